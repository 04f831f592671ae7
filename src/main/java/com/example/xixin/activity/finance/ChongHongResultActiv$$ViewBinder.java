/*
 * Looks up each view the invoice-reversal result screen needs, by id in the given source, and
 * stores it in the matching field of the target activity. Taps on tv_01 and on layout_reg both
 * reach the target's listen method through debounced click listeners. The quoted description
 * strings only label a lookup in the error raised when a required view is absent. unbind clears
 * the same fields bind assigns, so the two methods must change together.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ChongHongResultActiv$$ViewBinder<T extends ChongHongResultActiv> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_chongh_result, "field 'img_result'");
    target.img_result = finder.castView(view, R.id.img_chongh_result, "field 'img_result'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01' and method 'listen'");
    target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
    // The debouncing listener suppresses repeated clicks in quick succession, so one fast double
    // tap runs listen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.listen(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_reg, "field 'layout_reg' and method 'listen'");
    target.layout_reg = finder.castView(view, R.id.layout_reg, "field 'layout_reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.listen(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.tv_02, "field 'tv_02'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
  }

  @Override
  public void unbind(T target) {
    target.img_result = null;
    target.tv_01 = null;
    target.layout_reg = null;
    target.tv_02 = null;
    target.tv_title = null;
    target.img_back = null;
  }
}
