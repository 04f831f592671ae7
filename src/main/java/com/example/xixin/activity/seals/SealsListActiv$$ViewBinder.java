/*
 * Binds the views of a SealsListActiv to its fields and sends clicks on the back and right icons
 * to its onclick method, then clears those fields on unbind. Each lookup uses findRequiredView, so
 * a layout missing any of the four ids fails the bind instead of leaving a field null.
 */
package com.example.xixin.activity.seals;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealsListActiv$$ViewBinder<T extends com.example.xixin.activity.seals.SealsListActiv> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view from one lookup is kept in view so that the cast field and the click listener both
    // use it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onclick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores a second click posted before the first one is handled, so
    // a fast double tap on back calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onclick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's view references. The click listeners stay set on the
    // views themselves.
    target.img_back = null;
    target.tv_title = null;
    target.listView = null;
    target.imgRight = null;
  }
}
