/*
 * Looks up the two required views, img_big and the progress bar with id loading, stores them on an
 * ImageShower target, and sets both to null on unbind.
 */
package com.example.xixin.activity.addresslist;

import android.view.View;

import butterknife.ButterKnife;

import com.example.xixin.R;

public class ImageShower$$ViewBinder<T extends com.example.xixin.activity.addresslist.ImageShower> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_big, "field 'img_big'");
    target.img_big = finder.castView(view, R.id.img_big, "field 'img_big'");
    // The field pBar is bound to the id loading.
    view = finder.findRequiredView(source, R.id.loading, "field 'pBar'");
    target.pBar = finder.castView(view, R.id.loading, "field 'pBar'");
  }

  @Override public void unbind(T target) {
    target.img_big = null;
    target.pBar = null;
  }
}
