/*
 * Binds BillCheckAct's eleven views by id into its fields and attaches click handlers to three of
 * them: tv_bill_btn calls check(v), layout_time calls time(v) and layout_return calls onclick().
 * Each handler is a ButterKnife DebouncingOnClickListener, which drops a further click until the
 * view has re-enabled clicks after the previous one. unbind clears the same fields.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * Each lookup uses findRequiredView, so the layout must contain all eleven ids, or bind fails with
 * the quoted description.
 */
public class BillCheckAct$$ViewBinder<T extends BillCheckAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.bill_code, "field 'billCode'");
    target.billCode = finder.castView(view, R.id.bill_code, "field 'billCode'");
    view = finder.findRequiredView(source, R.id.bill_number, "field 'billNumber'");
    target.billNumber = finder.castView(view, R.id.bill_number, "field 'billNumber'");
    view = finder.findRequiredView(source, R.id.bill_money, "field 'billMoney'");
    target.billMoney = finder.castView(view, R.id.bill_money, "field 'billMoney'");
    view = finder.findRequiredView(source, R.id.ic_next, "field 'icNext'");
    target.icNext = finder.castView(view, R.id.ic_next, "field 'icNext'");
    // The description names both the field and the method, because this one view feeds a field and
    // a click handler.
    view = finder.findRequiredView(source, R.id.tv_bill_btn, "field 'tvBillBtn' and method 'check'");
    target.tvBillBtn = finder.castView(view, R.id.tv_bill_btn, "field 'tvBillBtn'");
    // target is final so the anonymous listener can call check with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.check(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_billtime, "field 'tvBilltime'");
    target.tvBilltime = finder.castView(view, R.id.tv_billtime, "field 'tvBilltime'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'time'");
    target.layoutTime = finder.castView(view, R.id.layout_time, "field 'layoutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.time(v);
      }
    });
    // The return row's handler calls onclick() with no arguments, matching that method's empty
    // parameter list.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick();
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.billCode = null;
    target.billNumber = null;
    target.billMoney = null;
    target.icNext = null;
    target.tvBillBtn = null;
    target.tvBilltime = null;
    target.layoutTime = null;
    target.layoutReturn = null;
  }
}
