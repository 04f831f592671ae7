/*
 * Looks up each of the ten views that StartAct binds, by resource id, and stores it in the
 * matching field of the target, then clears those fields again in unbind. bind has to run before
 * the activity reads any of these fields, since it uses them directly. unbind sets all ten to
 * null, so the target stops holding the views.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.xixin.DanmuBase.DanmakuChannel;
import com.example.xixin.R;

public class StartAct$$ViewBinder<T extends StartAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found under source, so every id listed here must
    // exist in the layout; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.vImg, "field 'vImg'");
    // castView turns the found View into the field's declared type, which is ImageView here.
    target.vImg = finder.castView(view, R.id.vImg, "field 'vImg'");
    view = finder.findRequiredView(source, R.id.containervg, "field 'containervg'");
    target.containervg = finder.castView(view, R.id.containervg, "field 'containervg'");
    // The eight channels dana to danh are bound in the same two steps, each cast to
    // DanmakuChannel.
    view = finder.findRequiredView(source, R.id.dana, "field 'dana'");
    target.dana = finder.castView(view, R.id.dana, "field 'dana'");
    view = finder.findRequiredView(source, R.id.danb, "field 'danb'");
    target.danb = finder.castView(view, R.id.danb, "field 'danb'");
    view = finder.findRequiredView(source, R.id.danc, "field 'danc'");
    target.danc = finder.castView(view, R.id.danc, "field 'danc'");
    view = finder.findRequiredView(source, R.id.dand, "field 'dand'");
    target.dand = finder.castView(view, R.id.dand, "field 'dand'");
    view = finder.findRequiredView(source, R.id.dane, "field 'dane'");
    target.dane = finder.castView(view, R.id.dane, "field 'dane'");
    view = finder.findRequiredView(source, R.id.danf, "field 'danf'");
    target.danf = finder.castView(view, R.id.danf, "field 'danf'");
    view = finder.findRequiredView(source, R.id.dang, "field 'dang'");
    target.dang = finder.castView(view, R.id.dang, "field 'dang'");
    view = finder.findRequiredView(source, R.id.danh, "field 'danh'");
    target.danh = finder.castView(view, R.id.danh, "field 'danh'");
  }

  @Override
  public void unbind(T target) {
    // The same ten fields set in bind are cleared here.
    target.vImg = null;
    target.containervg = null;
    target.dana = null;
    target.danb = null;
    target.danc = null;
    target.dand = null;
    target.dane = null;
    target.danf = null;
    target.dang = null;
    target.danh = null;
  }
}
