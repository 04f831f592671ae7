/*
 * Connects the views of SealApplyActiv's layout to its fields and routes taps on six of them to
 * its click method. bind looks up each view by id, casts it into the matching target field, and
 * for imgBack, imgRight, tv01, tv02, tv03 and btnSealApply attaches a listener that calls
 * target.click. unbind clears all nine fields so the activity holds no view references afterwards.
 * The activity's code can only use these fields after bind has run.
 */
package com.example.xixin.activity.seals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

// Generated code from Butter Knife. Do not modify!
public class SealApplyActiv$$ViewBinder<T extends com.example.xixin.activity.seals.SealApplyActiv> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in layout order: pager, back, title, right icon, tab indicator, three tab
   * labels, then the apply button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.seal_vp_list, "field 'sealVpList'");
    target.sealVpList = finder.castView(view, R.id.seal_vp_list, "field 'sealVpList'");
    // The description names both the field and the click method, because this view feeds both.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'click'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // A debouncing listener drops rapid repeat taps, so one tap cannot, for example, start the
    // apply screen twice. The same listener shape is reused for each clickable view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'click'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_tab, "field 'imgTab'");
    target.imgTab = finder.castView(view, R.id.img_tab, "field 'imgTab'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01' and method 'click'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02' and method 'click'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv03' and method 'click'");
    target.tv03 = finder.castView(view, R.id.tv_03, "field 'tv03'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_seal_apply, "field 'btnSealApply' and method 'click'");
    target.btnSealApply = finder.castView(view, R.id.btn_seal_apply, "field 'btnSealApply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Sets every field that bind filled back to null; click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.sealVpList = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.imgTab = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.btnSealApply = null;
  }
}
