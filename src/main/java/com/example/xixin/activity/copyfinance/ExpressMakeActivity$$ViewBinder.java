/*
 * Binds ExpressMakeActivity's header, its six text fields and the bottom button by resource id
 * into the activity's fields, and sends return-layout clicks to the activity's onClick. tv_next is
 * bound only as a field with no click handler, so the activity sets that button's listener itself
 * once its data arrives. unbind nulls all ten fields that bind filled.
 */
package com.example.xixin.activity.copyfinance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ExpressMakeActivity$$ViewBinder<T extends ExpressMakeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // This is the only view in this binder whose clicks are wired up, and a missing id makes
    // findRequiredView throw with this description.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    // The activity fills et_gsmc, et_jdr, et_dz, et_sj and et_bh from the server response. It
    // reads et_money rather than filling it, and checks it before starting IssueActivity.
    view = finder.findRequiredView(source, R.id.et_gsmc, "field 'etGsmc'");
    target.etGsmc = finder.castView(view, R.id.et_gsmc, "field 'etGsmc'");
    view = finder.findRequiredView(source, R.id.et_jdr, "field 'etJdr'");
    target.etJdr = finder.castView(view, R.id.et_jdr, "field 'etJdr'");
    view = finder.findRequiredView(source, R.id.et_dz, "field 'etDz'");
    target.etDz = finder.castView(view, R.id.et_dz, "field 'etDz'");
    view = finder.findRequiredView(source, R.id.et_sj, "field 'etSj'");
    target.etSj = finder.castView(view, R.id.et_sj, "field 'etSj'");
    view = finder.findRequiredView(source, R.id.et_bh, "field 'etBh'");
    target.etBh = finder.castView(view, R.id.et_bh, "field 'etBh'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    // No listener is attached here, so until the activity's success callback sets one, tapping
    // this button has no handler from this binder.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
  }

  /**
   * Clearing the fields drops the activity's references to the views; any access to them after
   * this sees null.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.etGsmc = null;
    target.etJdr = null;
    target.etDz = null;
    target.etSj = null;
    target.etBh = null;
    target.etMoney = null;
    target.tvNext = null;
  }
}
