/*
 * Binds the views of SealUserRecordActiv's layout to its fields by resource id. Taps on both the
 * back image and the right-hand query image go to the activity's single onclick(View) method,
 * which tells the two apart by view id.
 */
package com.example.xixin.activity.seals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealUserRecordActiv$$ViewBinder<T extends SealUserRecordActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing id reports both in
    // the error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onclick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so onclick can switch on its id.
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rel_no_data, "field 'rel_no_data'");
    target.rel_no_data = finder.castView(view, R.id.rel_no_data, "field 'rel_no_data'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // img_right also gets a click listener, although the activity may hide this view when it is
    // opened with extras.
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onclick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.rel_no_data = null;
    target.listView = null;
    target.img_right = null;
  }
}
