/*
 * Connects the views of a ChangeSexAct layout to the activity's fields and click handlers, and
 * clears those fields again. bind looks up each view by id in the source and casts it into the
 * matching field. For the save and return views it also installs a listener that calls save or
 * back with the clicked view. unbind nulls the same seven fields so the activity stops referring
 * to its views.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ChangeSexAct$$ViewBinder<T extends ChangeSexAct> implements ButterKnife.ViewBinder<T> {
  /**
   * If any id is absent from source, findRequiredView fails with the quoted description naming the
   * field. The single view variable is reused, so each listener must be set before the next lookup
   * replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_cancel, "field 'icCancel'");
    target.icCancel = finder.castView(view, R.id.ic_cancel, "field 'icCancel'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_save, "field 'icSave' and method 'save'");
    target.icSave = finder.castView(view, R.id.ic_save, "field 'icSave'");
    // Attached to the ic_save view just found. The debouncing base class stops a quick double tap
    // from calling save twice.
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
    view = finder.findRequiredView(source, R.id.rb_male, "field 'rbMale'");
    target.rbMale = finder.castView(view, R.id.rb_male, "field 'rbMale'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'rbFemale'");
    target.rbFemale = finder.castView(view, R.id.rb_female, "field 'rbFemale'");
    view = finder.findRequiredView(source, R.id.rb_other, "field 'rbOther'");
    target.rbOther = finder.castView(view, R.id.rb_other, "field 'rbOther'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.icCancel = null;
    target.tvHeadmiddle = null;
    target.icSave = null;
    target.layoutReturn = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rbOther = null;
  }
}
