/*
 * Looks up each annotated view of ElectQueryListActiv in the given source by id, casts it to its
 * field's type and stores it in the matching field. It also routes clicks on the back image and
 * the no-content layout to the activity's onclick. unbind clears the same eight fields again.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ElectQueryListActiv$$ViewBinder<T extends ElectQueryListActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found view is kept in a local variable so that the click listener goes on the same view
    // that was stored in the field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onclick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Each required lookup fails with the quoted field description if the layout lacks that id.
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.imgNone = finder.castView(finder.findRequiredView(source, R.id.img_none, "field 'imgNone'"), R.id.img_none, "field 'imgNone'");
    target.imgNoContent = finder.castView(finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'"), R.id.img_no_content, "field 'imgNoContent'");
    target.imgRefresh = finder.castView(finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'"), R.id.img_refresh, "field 'imgRefresh'");
    target.tvNoContent = finder.castView(finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'"), R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent' and method 'onclick'");
    target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.listView = null;
    target.imgNone = null;
    target.imgNoContent = null;
    target.imgRefresh = null;
    target.tvNoContent = null;
    target.relNoContent = null;
  }
}
