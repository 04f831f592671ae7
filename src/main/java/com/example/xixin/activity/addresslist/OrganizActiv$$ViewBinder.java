/*
 * Binds the views of an OrganizActiv screen and detaches them again. bind looks up each required
 * view by id in source and casts it into the matching field of target. It also wires the back
 * image so a tap calls target.over through a debouncing click listener. unbind nulls the same five
 * fields, so the activity must not use them afterwards.
 */
package com.example.xixin.activity.addresslist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class OrganizActiv$$ViewBinder<T extends com.example.xixin.activity.addresslist.OrganizActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // The description names both the field and the over method, so a failed lookup for this id
    // reports both uses that depend on it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'over'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.over();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.img_back = null;
    target.tv_title = null;
    target.img_right = null;
    target.flowLayout = null;
  }
}
