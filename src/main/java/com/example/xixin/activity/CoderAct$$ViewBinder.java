/*
 * Binds CoderAct's five views by id into its fields and hooks up the back arrow; unbind clears
 * those fields again. findRequiredView fails for any id missing from the source. The ic_headleft
 * view gets a debounced listener that calls the no-argument back, so a quick double tap calls it
 * once.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class CoderAct$$ViewBinder<T extends CoderAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ECoder_image, "field 'ECoderImage'");
    target.ECoderImage = finder.castView(view, R.id.ECoder_image, "field 'ECoderImage'");
    // Only ic_headleft gets a click handler here. layout_return is bound as a field but gets no
    // listener.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft' and method 'back'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName'");
    target.personalName = finder.castView(view, R.id.personal_name, "field 'personalName'");
  }

  /**
   * Clears exactly the fields that bind filled and leaves the listener on the view.
   */
  @Override public void unbind(T target) {
    target.ECoderImage = null;
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.personalName = null;
  }
}
