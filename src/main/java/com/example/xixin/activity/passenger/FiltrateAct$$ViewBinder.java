/*
 * Wires FiltrateAct's layout into its fields. bind looks up each view by id in the source, casts
 * it to the field's declared type and assigns it, and attaches click forwarding to the return bar
 * and the no-content panel. unbind clears the same nine fields. bind must run before the activity
 * touches any of these fields.
 */
package com.example.xixin.activity.passenger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

import medusa.theone.waterdroplistview.view.WaterDropListView;

public class FiltrateAct$$ViewBinder<T extends FiltrateAct> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id makes the whole bind fail. The quoted text
   * names the field, and the method where there is one, so the failure says which binding broke.
   * The single view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = (ImageView) finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = (View) finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = (LinearLayout) finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // Both clickable views route into the one target.onClick, which tells them apart by view id.
    // The debouncing wrapper drops a repeated click that arrives right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = (TextView) finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (WaterDropListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.img_none, "field 'imgNone'");
    target.imgNone = (ImageView) finder.castView(view, R.id.img_none, "field 'imgNone'");
    view = (View) finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'");
    target.imgNoContent = (ImageView) finder.castView(view, R.id.img_no_content, "field 'imgNoContent'");
    view = (View) finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = (ImageView) finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = (View) finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = (TextView) finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = (View) finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent' and method 'onClick'");
    target.relNoContent = (RelativeLayout) finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.listView = null;
    target.imgNone = null;
    target.imgNoContent = null;
    target.imgRefresh = null;
    target.tvNoContent = null;
    target.relNoContent = null;
  }
}
