/*
 * Wires the seal upload screen's views into its fields. bind looks up each required view by id
 * from the source, casts it and stores it on the target. It also hooks the back label to
 * target.back(). unbind drops those four references again.
 */
package com.example.xixin.activity.seals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class UploadSealFilesActiv$$ViewBinder<T extends UploadSealFilesActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a missing
    // view shows up at bind time rather than later.
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'back'");
    target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of clicks makes a single
    // back() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  /**
   * Clears only the fields that bind set; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.noScrollgridview = null;
    target.tv_confirm = null;
    target.tv_title = null;
    target.tv_back = null;
  }
}
