/*
 * Binds OtherActivity's seven annotated view fields from a layout source through the ButterKnife
 * Finder, and clears them again. bind looks up each id as a required view, casts it to the field's
 * type and stores it on the target. It also routes clicks on the return layout to target.onclick.
 * unbind nulls the same seven fields, so the activity holds no view references after it runs.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class OtherActivity$$ViewBinder<T extends OtherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the id is missing from the source,
    // so a layout without any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.tv_carnumber, "field 'tvCarNumber'");
    target.tvCarNumber = finder.castView(view, R.id.tv_carnumber, "field 'tvCarNumber'");
    view = finder.findRequiredView(source, R.id.tv_cardnumber, "field 'tvCardNumber'");
    target.tvCardNumber = finder.castView(view, R.id.tv_cardnumber, "field 'tvCardNumber'");
    // This one view serves as both a field and a click target, so the same lookup result is kept
    // for the listener below.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onclick and finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.tvCarNumber = null;
    target.tvCardNumber = null;
    target.layoutReturn = null;
  }
}
