/*
 * Binds the invoicing screen's views to InvoicingActiv's fields and sends two kinds of click to
 * its methods; unbind clears the same nine fields. bind finds each view by id in source through
 * the finder, which throws with the quoted description if the view is missing, then casts it to
 * the field's type. The btn_tj and img_back views also get debouncing click listeners that call
 * commit and getBack, so quick repeated taps are dropped.
 */
package com.example.xixin.activity.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;
import com.example.xixin.view.EditTextWithDelete;

public class InvoicingActiv$$ViewBinder<T extends InvoicingActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_scsj, "field 'tv_scsj'");
    target.tv_scsj = finder.castView(view, R.id.tv_scsj, "field 'tv_scsj'");
    view = finder.findRequiredView(source, R.id.tv_xcsj, "field 'tv_xcsj'");
    target.tv_xcsj = finder.castView(view, R.id.tv_xcsj, "field 'tv_xcsj'");
    view = finder.findRequiredView(source, R.id.tv_lc, "field 'tv_lc'");
    target.tv_lc = finder.castView(view, R.id.tv_lc, "field 'tv_lc'");
    view = finder.findRequiredView(source, R.id.edit_kphjje, "field 'edit_kphjje'");
    target.edit_kphjje = finder.castView(view, R.id.edit_kphjje, "field 'edit_kphjje'");
    view = finder.findRequiredView(source, R.id.btn_tj, "field 'btn_tj' and method 'commit'");
    target.btn_tj = finder.castView(view, R.id.btn_tj, "field 'btn_tj'");
    // The listener attaches to the btn_tj view because view is reassigned only after this call.
    // target is final so the anonymous listener can reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'getBack'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_wait_time, "field 'tvWaitTime'");
    target.tvWaitTime = finder.castView(view, R.id.tv_wait_time, "field 'tvWaitTime'");
    view = finder.findRequiredView(source, R.id.tv_dj, "field 'tvDj'");
    target.tvDj = finder.castView(view, R.id.tv_dj, "field 'tvDj'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding.
   * This list must match the fields in bind.
   */
  @Override public void unbind(T target) {
    target.tv_scsj = null;
    target.tv_xcsj = null;
    target.tv_lc = null;
    target.edit_kphjje = null;
    target.btn_tj = null;
    target.img_back = null;
    target.tv_title = null;
    target.tvWaitTime = null;
    target.tvDj = null;
  }
}
