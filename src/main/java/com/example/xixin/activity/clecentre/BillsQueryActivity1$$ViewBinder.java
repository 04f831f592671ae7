/*
 * Looks up BillsQueryActivity1's four views by id, casts them into its fields and routes taps on
 * img_back to its back method; unbind nulls the same four fields so the activity stops holding the
 * views.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class BillsQueryActivity1$$ViewBinder<T extends BillsQueryActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every id
    // bound here must exist in the layout the activity uses.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops a tap that arrives right after one it has already handled, so
    // back() is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rel_no_data, "field 'rel_no_data'");
    target.rel_no_data = finder.castView(view, R.id.rel_no_data, "field 'rel_no_data'");
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.listview = null;
    target.rel_no_data = null;
  }
}
