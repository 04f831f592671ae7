/*
 * Binds LoginStartAct's image and its two text views by id, and sends clicks on both texts through
 * a debouncing listener to onclick. unbind clears all three fields again.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class LoginStartAct$$ViewBinder<T extends com.example.xixin.activity.LoginStartAct>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vImg, "field 'vImg'");
    target.vImg = finder.castView(view, R.id.vImg, "field 'vImg'");
    // tv_login and tv_rigist share the onclick handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onclick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rigist, "field 'tvRigist' and method 'onclick'");
    target.tvRigist = finder.castView(view, R.id.tv_rigist, "field 'tvRigist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay on the views.
    target.vImg = null;
    target.tvLogin = null;
    target.tvRigist = null;
  }
}
