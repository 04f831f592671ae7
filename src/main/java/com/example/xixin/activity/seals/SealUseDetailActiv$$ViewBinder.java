/*
 * Binds the views of SealUseDetailActiv's layout to the activity's fields by resource id and
 * routes taps on the back image to the activity's back method. unbind clears the same five fields
 * that bind set.
 */
package com.example.xixin.activity.seals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealUseDetailActiv$$ViewBinder<T extends SealUseDetailActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so each of these ids must exist in activ_sealuse_detail.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so back is not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rel_no_data, "field 'rel_no_data'");
    target.rel_no_data = finder.castView(view, R.id.rel_no_data, "field 'rel_no_data'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once they are released.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.rel_no_data = null;
    target.listView = null;
    target.img_right = null;
  }
}
