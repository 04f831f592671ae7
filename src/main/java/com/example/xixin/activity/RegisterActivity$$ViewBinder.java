/*
 * Connects RegisterActivity's annotated fields and its click handler to the inflated layout. bind
 * finds each required view by id in source through the Finder, casts it to the field's type and
 * stores it on the target. The six clickable views also get a debouncing listener that forwards
 * every click to the single target.onclick, which then branches on the view id. unbind only undoes
 * the field assignments, so it belongs after bind and before the target is thrown away.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;
import com.example.xixin.view.EditTextWithDelete;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener attaches to the view found just
    // before it, so a lookup and its setOnClickListener must stay next to each other.
    View view;
    // findRequiredView fails with the given description when the layout has no view with this id,
    // so a missing id stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onclick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    // The anonymous listener captures the final target, so every click reaches the same activity
    // instance; the debouncing base class filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onclick'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Input fields and hint labels get fields only and no listener; the activity attaches its own
    // text watchers to them.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etUser'");
    target.etUser = finder.castView(view, R.id.et_phone, "field 'etUser'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onclick'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_showpwd, "field 'icShowPwd' and method 'onclick'");
    target.icShowPwd = finder.castView(view, R.id.ic_showpwd, "field 'icShowPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_hidepwd, "field 'icHidePwd' and method 'onclick'");
    target.icHidePwd = finder.castView(view, R.id.ic_hidepwd, "field 'icHidePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onclick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_tishi_phone, "field 'tv_tishi_phone'");
    target.tv_tishi_phone = finder.castView(view, R.id.tv_tishi_phone, "field 'tv_tishi_phone'");
    view = finder.findRequiredView(source, R.id.tv_tishi_capcha, "field 'tv_tishi_capcha'");
    target.tv_tishi_capcha = finder.castView(view, R.id.tv_tishi_capcha, "field 'tv_tishi_capcha'");
    view = finder.findRequiredView(source, R.id.tv_tishi_pwd, "field 'tv_tishi_pwd'");
    target.tv_tishi_pwd = finder.castView(view, R.id.tv_tishi_pwd, "field 'tv_tishi_pwd'");
    // The field name differs from the layout id here; the id passed to findRequiredView and to
    // castView must be the same.
    view = finder.findRequiredView(source, R.id.layout_register, "field 'mInputLayout'");
    target.mInputLayout = finder.castView(view, R.id.layout_register, "field 'mInputLayout'");
    view = finder.findRequiredView(source, R.id.input_arrow, "field 'mArrow'");
    target.mArrow = finder.castView(view, R.id.input_arrow, "field 'mArrow'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the click listeners set in bind stay on the views, and
    // activity code that dereferences these fields after unbind would throw a
    // NullPointerException.
    target.register = null;
    target.tvCode = null;
    target.etUser = null;
    target.etPwd = null;
    target.etCode = null;
    target.tvProtocol = null;
    target.icShowPwd = null;
    target.icHidePwd = null;
    target.img_back = null;
    target.tv_title = null;
    target.tv_tishi_phone = null;
    target.tv_tishi_capcha = null;
    target.tv_tishi_pwd = null;
    target.mInputLayout = null;
    target.mArrow = null;
  }
}
