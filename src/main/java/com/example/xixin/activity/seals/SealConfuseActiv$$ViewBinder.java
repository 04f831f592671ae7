/*
 * Connects the four views of SealConfuseActiv's layout (back icon, title, send icon, reason field)
 * to its fields. Taps on the back and send icons pass through debouncing listeners into
 * target.listen, so a double tap does not send twice, and unbind clears all four fields.
 */
package com.example.xixin.activity.seals;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

// Generated code from Butter Knife. Do not modify!
public class SealConfuseActiv$$ViewBinder<T extends com.example.xixin.activity.seals.SealConfuseActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method names if the id is absent.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'listen'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.listen(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'listen'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.listen(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_confuse_reason, "field 'editConfuseReason'");
    target.editConfuseReason = finder.castView(view, R.id.edit_confuse_reason, "field 'editConfuseReason'");
  }

  /**
   * Clears all four fields set by bind.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.editConfuseReason = null;
  }
}
