/*
 * Wires AlterPassActivity to its layout. bind looks up each required view by id in the source and
 * casts it into the matching field of the target. For the six clickable views, it attaches a
 * listener that forwards to target.onclick. unbind clears the same eight fields. ButterKnife picks
 * this class by the target's class name when BaseActivity.onCreate calls ButterKnife.bind(this),
 * so bind runs after the layout is set.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class AlterPassActivity$$ViewBinder<T extends com.example.xixin.activity.AlterPassActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an id is missing from the layout, and the description string
     * names the field and method in its message; the single view variable is reused for each id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onclick'");
      target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
      // DebouncingOnClickListener suppresses near-simultaneous repeat clicks before it passes the
      // view to onclick, so a fast double tap on back or confirm is handled once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
      // The two password fields get no listener; only their references are bound.
      view = finder.findRequiredView(source, R.id.et_oldPass, "field 'et_oldPass'");
      target.et_oldPass = finder.castView(view, R.id.et_oldPass, "field 'et_oldPass'");
      view = finder.findRequiredView(source, R.id.et_newPass, "field 'et_newPass'");
      target.et_newPass = finder.castView(view, R.id.et_newPass, "field 'et_newPass'");
      view = finder.findRequiredView(source, R.id.tv_beSure, "field 'tv_beSure' and method 'onclick'");
      target.tv_beSure = finder.castView(view, R.id.tv_beSure, "field 'tv_beSure'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ic_showpwd, "field 'ic_showpwd' and method 'onclick'");
      target.ic_showpwd = finder.castView(view, R.id.ic_showpwd, "field 'ic_showpwd'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ic_hidepwd, "field 'ic_hidepwd' and method 'onclick'");
      target.ic_hidepwd = finder.castView(view, R.id.ic_hidepwd, "field 'ic_hidepwd'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ic_showpwd_again, "field 'ic_showpwd_again' and method 'onclick'");
      target.ic_showpwd_again = finder.castView(view, R.id.ic_showpwd_again, "field 'ic_showpwd_again'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ic_hidepwd_again, "field 'ic_hidepwd_again' and method 'onclick'");
      target.ic_hidepwd_again = finder.castView(view, R.id.ic_hidepwd_again, "field 'ic_hidepwd_again'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    }

    /**
     * Only the references are cleared; the listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
      target.img_back = null;
      target.et_oldPass = null;
      target.et_newPass = null;
      target.tv_beSure = null;
      target.ic_showpwd = null;
      target.ic_hidepwd = null;
      target.ic_showpwd_again = null;
      target.ic_hidepwd_again = null;
    }
  }
