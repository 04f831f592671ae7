/*
 * Binds eleven SealInfoAct fields to their layout ids and sends clicks on the return, search and
 * used layouts to the activity's single on_click method. It passes the clicked view so that
 * on_click can switch on its id. bind must run before the fields are used, and unbind sets every
 * field back to null.
 */
package com.example.xixin.activity.seals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealInfoAct$$ViewBinder<T extends com.example.xixin.activity.seals.SealInfoAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the bound
    // layout, so every bound view must exist there.
    target.icHeadleft = finder.castView(finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'"), R.id.ic_headleft, "field 'icHeadleft'");
    target.tvHeadmiddle = finder.castView(finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'"), R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'on_click'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The listener forwards the clicked view itself, which on_click needs for its id switch.
    // Debouncing drops a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.on_click(clickedView);
      }
    });
    target.imgSeal = finder.castView(finder.findRequiredView(source, R.id.img_seal, "field 'imgSeal'"), R.id.img_seal, "field 'imgSeal'");
    target.tvSeal = finder.castView(finder.findRequiredView(source, R.id.tv_seal, "field 'tvSeal'"), R.id.tv_seal, "field 'tvSeal'");
    target.sealSerialNumb = finder.castView(finder.findRequiredView(source, R.id.seal_serial_numb, "field 'sealSerialNumb'"), R.id.seal_serial_numb, "field 'sealSerialNumb'");
    target.seal4gNumb = finder.castView(finder.findRequiredView(source, R.id.seal_4g_numb, "field 'seal4gNumb'"), R.id.seal_4g_numb, "field 'seal4gNumb'");
    target.sealState = finder.castView(finder.findRequiredView(source, R.id.seal_state, "field 'sealState'"), R.id.seal_state, "field 'sealState'");
    // The search and used layouts reuse the same view variable. Each listener is set right after
    // its own lookup, so each handler stays on the matching view.
    view = finder.findRequiredView(source, R.id.seal_search_layout, "field 'sealSearchLayout' and method 'on_click'");
    target.sealSearchLayout = finder.castView(view, R.id.seal_search_layout, "field 'sealSearchLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.seal_used_layout, "field 'sealUsedLayout' and method 'on_click'");
    target.sealUsedLayout = finder.castView(view, R.id.seal_used_layout, "field 'sealUsedLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.on_click(clickedView);
      }
    });
    // findSeal is bound only for its text and gets no click listener.
    target.findSeal = finder.castView(finder.findRequiredView(source, R.id.find_seal, "field 'findSeal'"), R.id.find_seal, "field 'findSeal'");
  }

  /**
   * Clearing the references lets the activity's views be released after unbinding; the fields stay
   * null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.layoutReturn = null;
    target.imgSeal = null;
    target.tvSeal = null;
    target.sealSerialNumb = null;
    target.seal4gNumb = null;
    target.sealState = null;
    target.sealSearchLayout = null;
    target.sealUsedLayout = null;
    target.findSeal = null;
  }
}
