/*
 * Wires the message list screen's views into its activity: bind looks up each required view in
 * source by id, casts it and stores it in the matching field of target, and gives the return
 * layout a debounced click listener that calls target.back(). unbind nulls the same seven fields.
 * bind has to run before any of those fields is read.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class MsgListAct$$ViewBinder<T extends com.example.xixin.activity.MsgListAct> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // The description names both the field and the back() method, so the error for a missing
    // layout_return view points at both uses.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'back'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The listener goes on the same layout_return view; debouncing keeps one quick double tap from
    // calling back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.icHeadpic = null;
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.listView = null;
  }
}
