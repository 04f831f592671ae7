/*
 * Binds each view field of a FavoriteActiv to the view with the matching id, found through the
 * finder, and clears those fields again on unbind. bind looks up each required view and casts it
 * to the field's type. For the return layout it also attaches a click listener that forwards to
 * the target's onClick. unbind nulls the same fourteen fields that bind set.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class FavoriteActiv$$ViewBinder<T extends com.example.xixin.activity.finance.FavoriteActiv> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes the finder fail instead
   * of leaving a null field. The quoted description names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // The description names both a field and a method because this one view also gets the click
    // listener attached just below.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The debouncing listener guards against rapid repeated taps before forwarding the click to
    // the target's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.rv_collect, "field 'rvCollect'");
    target.rvCollect = finder.castView(view, R.id.rv_collect, "field 'rvCollect'");
    view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent'");
    target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.img_none, "field 'imgNone'");
    target.imgNone = finder.castView(view, R.id.img_none, "field 'imgNone'");
    view = finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'");
    target.imgNoContent = finder.castView(view, R.id.img_no_content, "field 'imgNoContent'");
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.sfly, "field 'sfly'");
    target.sfly = finder.castView(view, R.id.sfly, "field 'sfly'");
  }

  /**
   * Only the fields are cleared. The click listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.icHeadpic = null;
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.rvCollect = null;
    target.relNoContent = null;
    target.layoutRight = null;
    target.imgNone = null;
    target.imgNoContent = null;
    target.imgRefresh = null;
    target.tvNoContent = null;
    target.sfly = null;
  }
}
