/*
 * Connects the ChangeHeadPic screen to its layout. bind looks up each view in source through the
 * finder, casts it into the matching field of target, and hooks five clickable views to
 * target.onclick; unbind clears the ten view fields again. Every lookup is required, so a layout
 * lacking any of these ids stops binding with an error that quotes the description passed
 * alongside. Clicks go through debouncing listeners, so rapid repeated taps on the header, QR
 * code, save or name rows reach onclick only once.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ChangeHeadPic$$ViewBinder<T extends com.example.xixin.activity.ChangeHeadPic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only to name the field in the error raised when the id is
    // absent from source.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    // castView casts the found view to the declared field type, so the layout must use a widget
    // compatible with that field for this id.
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.ic_head, "field 'icHead'");
    target.icHead = finder.castView(view, R.id.ic_head, "field 'icHead'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.ic_qrcode, "field 'icQRcode' and method 'onclick'");
    target.icQRcode = finder.castView(view, R.id.ic_qrcode, "field 'icQRcode'");
    // One listener per view, all delegating to the same onclick, which tells the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onclick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onclick'");
    target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // layout_head has no field in the activity, so it only receives a click listener.
    view = finder.findRequiredView(source, R.id.layout_head, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.icHead = null;
    target.tvUser = null;
    target.icQRcode = null;
    target.layoutReturn = null;
    target.tvSave = null;
    target.layoutUser = null;
  }
}
