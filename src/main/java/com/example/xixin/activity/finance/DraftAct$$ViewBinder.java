/*
 * Connects the draft screen's layout to its fields and click handler. `bind` looks up each
 * required view by id in `source`, casts it to the field's type and stores it on the activity.
 * Four of those views also get a debouncing click listener that forwards to the activity's `back`
 * method. `unbind` clears the same fields so the activity no longer holds the views. The
 * activity's fields are package-private, so this class must stay in the same package to assign
 * them.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class DraftAct$$ViewBinder<T extends com.example.xixin.activity.finance.DraftAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through ButterKnife's `findRequiredView`, which throws if the id is absent
   * from the layout. The quoted description string appears in that error message, so a missing
   * view is reported by field name. `source` is the object the views are searched in, typically
   * the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'back'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // `DebouncingOnClickListener` is ButterKnife's listener that ignores a rapid repeat click.
    // `layout_return`, `tv_kp`, `tv_01` and `tv_02` all share the single `back(View)` handler,
    // which branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.lv_draft, "field 'lvDraft'");
    target.lvDraft = finder.castView(view, R.id.lv_draft, "field 'lvDraft'");
    view = finder.findRequiredView(source, R.id.tv_gmfphone, "field 'tvGmfphone'");
    target.tvGmfphone = finder.castView(view, R.id.tv_gmfphone, "field 'tvGmfphone'");
    view = finder.findRequiredView(source, R.id.tv_gmfsbh, "field 'tvGmfsbh'");
    target.tvGmfsbh = finder.castView(view, R.id.tv_gmfsbh, "field 'tvGmfsbh'");
    view = finder.findRequiredView(source, R.id.tv_gmfmc, "field 'tvGmfmc'");
    target.tvGmfmc = finder.castView(view, R.id.tv_gmfmc, "field 'tvGmfmc'");
    view = finder.findRequiredView(source, R.id.tv_gmfdz, "field 'tvGmfdz'");
    target.tvGmfdz = finder.castView(view, R.id.tv_gmfdz, "field 'tvGmfdz'");
    view = finder.findRequiredView(source, R.id.tv_gmfzh, "field 'tvGmfzh'");
    target.tvGmfzh = finder.castView(view, R.id.tv_gmfzh, "field 'tvGmfzh'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.ly_content, "field 'lyContent'");
    target.lyContent = finder.castView(view, R.id.ly_content, "field 'lyContent'");
    view = finder.findRequiredView(source, R.id.ly_sbh, "field 'lySbh'");
    target.lySbh = finder.castView(view, R.id.ly_sbh, "field 'lySbh'");
    // `tv_kp` is both a bound field and a click source. The listener is set on the same `view`
    // just cast, before `view` is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.tv_kp, "field 'tvKp' and method 'back'");
    target.tvKp = finder.castView(view, R.id.tv_kp, "field 'tvKp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lt_issue_page4, "field 'ltIssuePage4'");
    target.ltIssuePage4 = finder.castView(view, R.id.lt_issue_page4, "field 'ltIssuePage4'");
    view = finder.findRequiredView(source, R.id.img_chongh_result, "field 'imgChonghResult'");
    target.imgChonghResult = finder.castView(view, R.id.img_chongh_result, "field 'imgChonghResult'");
    view = finder.findRequiredView(source, R.id.layout_reg, "field 'layoutReg'");
    target.layoutReg = finder.castView(view, R.id.layout_reg, "field 'layoutReg'");
    view = finder.findRequiredView(source, R.id.issue_page5, "field 'issuePage5'");
    target.issuePage5 = finder.castView(view, R.id.issue_page5, "field 'issuePage5'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01' and method 'back'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02' and method 'back'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
  }

  /**
   * Nulls every field set in `bind`, and only those fields. The listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.lvDraft = null;
    target.tvGmfphone = null;
    target.tvGmfsbh = null;
    target.tvGmfmc = null;
    target.tvGmfdz = null;
    target.tvGmfzh = null;
    target.tvSum = null;
    target.lyContent = null;
    target.lySbh = null;
    target.tvKp = null;
    target.ltIssuePage4 = null;
    target.imgChonghResult = null;
    target.layoutReg = null;
    target.issuePage5 = null;
    target.tv01 = null;
    target.tv02 = null;
  }
}
