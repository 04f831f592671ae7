/*
 * Binds the vp1 ViewPager of a LoadActivity by resource id in bind, failing if the view is
 * missing, and clears that field in unbind.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.xixin.R;

public class LoadActivity$$ViewBinder<T extends LoadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp1, "field 'vp1'");
    target.vp1 = finder.castView(view, R.id.vp1, "field 'vp1'");
  }

  @Override public void unbind(T target) {
    target.vp1 = null;
  }
}
