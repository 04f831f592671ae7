/*
 * Binds the views of SealsChooseActiv's layout to its fields by resource id. Both the cancel text
 * and the right-hand confirm text send their taps to the activity's single onclick(View), which
 * decides by view id whether to close or to save the chosen seal.
 */
package com.example.xixin.activity.seals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealsChooseActiv$$ViewBinder<T extends SealsChooseActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Cancel is required in the layout and is routed to onclick together with its view, so the id
    // switch can pick the close branch.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onclick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The confirm text uses the same handler and the same debouncing, so a quick double tap does
    // not save twice.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onclick'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * All four view fields set by bind are cleared; selectedSeal and the list data are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.tv_cancel = null;
    target.tv_right = null;
    target.tv_title = null;
    target.listView = null;
  }
}
