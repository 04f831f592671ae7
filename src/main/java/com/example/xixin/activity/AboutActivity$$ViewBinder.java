/*
 * Connects AboutActivity's header icon, title, return layout and version text to views found in
 * the given source, and clears those fields again on unbind. bind looks up each required view by
 * id, casts it to the field's type and stores it in the target. The return layout also gets a
 * click listener that calls target.back().
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class AboutActivity$$ViewBinder<T extends com.example.xixin.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is missing, findRequiredView throws, and the quoted description names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'back'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The debouncing listener drops repeat clicks that come in quick succession, so back() is not
    // run several times for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.layoutReturn = null;
    target.tvVersion = null;
  }
}
