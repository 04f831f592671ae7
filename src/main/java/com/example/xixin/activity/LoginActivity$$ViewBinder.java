/*
 * Connects LoginActivity's annotated fields and its click handler to views in the layout. bind
 * looks up each view by resource id through the Finder and casts it into the matching field on the
 * target. For five ids it also attaches a debouncing listener that forwards the click to
 * target.onclick. unbind clears those fields again, so bind has to run before the activity touches
 * them.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class LoginActivity$$ViewBinder<T extends com.example.xixin.activity.LoginActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is absent from the layout, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.et_user, "field 'etUser'");
    target.etUser = finder.castView(view, R.id.et_user, "field 'etUser'");
    view = finder.findRequiredView(source, R.id.et_pwd, "");
    target.etPwd = finder.castView(view, R.id.et_pwd, "");
    view = finder.findRequiredView(source, R.id.ic_showpwd, "field 'icShowPwd' and method 'onclick'");
    target.icShowPwd = finder.castView(view, R.id.ic_showpwd, "field 'icShowPwd'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // calls onclick once. Every wired view shares that single handler, which tells them apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_hidepwd, "field 'icHidePwd' and method 'onclick'");
    target.icHidePwd = finder.castView(view, R.id.ic_hidepwd, "field 'icHidePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onclick'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onclick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tishi_phone, "field 'tv_tishi_phone'");
    target.tv_tishi_phone = finder.castView(view, R.id.tv_tishi_phone, "field 'tv_tishi_phone'");
    view = finder.findRequiredView(source, R.id.tv_tishi_pwd, "field 'tv_tishi_pwd'");
    target.tv_tishi_pwd = finder.castView(view, R.id.tv_tishi_pwd, "field 'tv_tishi_pwd'");
    view = finder.findRequiredView(source, R.id.layout_login, "field 'mInputLayout'");
    target.mInputLayout = finder.castView(view, R.id.layout_login, "field 'mInputLayout'");
    view = finder.findRequiredView(source, R.id.input_arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.input_arrow, "field 'mArrow'");
    view = finder.findRequiredView(source, R.id.ic_head, "field 'icHead'");
    target.icHead = finder.castView(view, R.id.ic_head, "field 'icHead'");
    // layout_reg gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_reg, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.etUser = null;
    target.etPwd = null;
    target.icShowPwd = null;
    target.icHidePwd = null;
    target.forgetPwd = null;
    target.tvLogin = null;
    target.tv_tishi_phone = null;
    target.tv_tishi_pwd = null;
    target.mInputLayout = null;
    target.mArrow = null;
    target.icHead = null;
  }
}
