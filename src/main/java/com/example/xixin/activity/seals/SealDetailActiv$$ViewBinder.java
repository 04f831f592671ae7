/*
 * Wires SealDetailActiv's views to their layout ids and sends clicks on the back image and the
 * apply button to the activity's back() and apply() methods. bind must run before the four fields
 * are used, and unbind sets them back to null.
 */
package com.example.xixin.activity.seals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealDetailActiv$$ViewBinder<T extends com.example.xixin.activity.seals.SealDetailActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same looked-up view is both stored in the field and given the click listener, so the
    // field and the handler always refer to one view.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // double tap does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_seal_apply, "field 'btn_seal_apply' and method 'apply'");
    target.btn_seal_apply = finder.castView(view, R.id.btn_seal_apply, "field 'btn_seal_apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.apply();
      }
    });
  }

  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.listView = null;
    target.btn_seal_apply = null;
  }
}
