/*
 * Binds SealActiv's back icon, title and three menu rows. bind looks up each required view and
 * casts it into its target field. img_back, lin_seal_list, lin_seal_userrecord and lin_seal_apply
 * each get their own debouncing listener, and every one forwards the clicked view to
 * target.onclick(View), which picks the action by view id. unbind nulls all five fields.
 */
package com.example.xixin.activity.seals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealActiv$$ViewBinder<T extends SealActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onclick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Passing p0 along is what lets the single onclick method tell the four clickable views apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_title gets no listener; it is only bound as a field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lin_seal_list, "field 'lin_seal_list' and method 'onclick'");
    target.lin_seal_list = finder.castView(view, R.id.lin_seal_list, "field 'lin_seal_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_seal_userrecord, "field 'lin_seal_userrecord' and method 'onclick'");
    target.lin_seal_userrecord = finder.castView(view, R.id.lin_seal_userrecord, "field 'lin_seal_userrecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_seal_apply, "field 'lin_seal_apply' and method 'onclick'");
    target.lin_seal_apply = finder.castView(view, R.id.lin_seal_apply, "field 'lin_seal_apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.lin_seal_list = null;
    target.lin_seal_userrecord = null;
    target.lin_seal_apply = null;
  }
}
