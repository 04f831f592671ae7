/*
 * Connects ChangeMarAct to its layout. bind fetches each required view from source, casts it into
 * the target's field, and routes clicks on ic_save to save and on layout_return to back through
 * debouncing listeners; unbind nulls the seven fields. A missing id makes binding fail, and the
 * three checkboxes are bound only as fields, with no listeners.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ChangeMarAct$$ViewBinder<T extends com.example.xixin.activity.ChangeMarAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_cancel, "field 'icCancel'");
    target.icCancel = finder.castView(view, R.id.ic_cancel, "field 'icCancel'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    // One lookup serves both the icSave field and the save listener, so the view must be castable
    // to the field's TextView type.
    view = finder.findRequiredView(source, R.id.ic_save, "field 'icSave' and method 'save'");
    target.icSave = finder.castView(view, R.id.ic_save, "field 'icSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'back'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_yh, "");
    target.rbYh = finder.castView(view, R.id.rb_yh, "");
    view = finder.findRequiredView(source, R.id.rb_wh, "");
    target.rbWh = finder.castView(view, R.id.rb_wh, "");
    view = finder.findRequiredView(source, R.id.rb_bm, "");
    target.rbBm = finder.castView(view, R.id.rb_bm, "");
  }

  /**
   * Listeners set in bind stay on the views; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.icCancel = null;
    target.tvHeadmiddle = null;
    target.icSave = null;
    target.layoutReturn = null;
    target.rbYh = null;
    target.rbWh = null;
    target.rbBm = null;
  }
}
