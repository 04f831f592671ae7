/*
 * Connects the seal usage detail screen to its layout. bind looks up each required view by
 * resource id, casts it to the target's field type and stores it. It also gives the back image a
 * debounced click listener that calls the screen's back method. unbind nulls the same nine fields.
 */
package com.example.xixin.activity.seals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class YZSYJLDetailViewController$$ViewBinder<T extends YZSYJLDetailViewController> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each message string names the field, and the method
   * where there is one, so a missing or wrongly typed view reports which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_seal_type, "field 'imgSealType'");
    target.imgSealType = finder.castView(view, R.id.img_seal_type, "field 'imgSealType'");
    view = finder.findRequiredView(source, R.id.tv_seal_type, "field 'tvSealType'");
    target.tvSealType = finder.castView(view, R.id.tv_seal_type, "field 'tvSealType'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_use_place, "field 'tvUsePlace'");
    target.tvUsePlace = finder.castView(view, R.id.tv_use_place, "field 'tvUsePlace'");
    view = finder.findRequiredView(source, R.id.tv_use_time, "field 'tvUseTime'");
    target.tvUseTime = finder.castView(view, R.id.tv_use_time, "field 'tvUseTime'");
    view = finder.findRequiredView(source, R.id.tv_apply_type, "field 'tvApplyType'");
    target.tvApplyType = finder.castView(view, R.id.tv_apply_type, "field 'tvApplyType'");
    // The back image is stored in a field and also gets a click handler, so this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'back'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been dispatched, so a quick double tap does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
  }

  /**
   * Clears every field that bind set; the click listener set in bind is not removed here.
   */
  @Override public void unbind(T target) {
    target.imgSealType = null;
    target.tvSealType = null;
    target.tvUsername = null;
    target.tvUsePlace = null;
    target.tvUseTime = null;
    target.tvApplyType = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgRight = null;
  }
}
