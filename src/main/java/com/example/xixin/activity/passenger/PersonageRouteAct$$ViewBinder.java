/*
 * Looks up each view that PersonageRouteAct uses, casts it to the field's type and stores it on
 * the activity, and attaches click listeners to the five views that call the activity's on_click.
 * bind walks the layout in one pass with a single reused view variable, so each listener is
 * attached right after its own lookup and before the variable is reassigned. unbind reverses this
 * by clearing every field bind filled, so the activity stops referring to the old views; the
 * listeners stay on the views.
 */
package com.example.xixin.activity.passenger;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * T is bounded to PersonageRouteAct so the binder can write the activity's package-private fields
 * and call on_click directly.
 */
public class PersonageRouteAct$$ViewBinder<T extends com.example.xixin.activity.passenger.PersonageRouteAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched through finder; every lookup is required, so a layout lacking
   * one of these ids makes bind fail with an exception whose message names the field, instead of
   * leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = (ImageView) finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // The description names both the field and on_click because this view serves both, and it is
    // what the error reports if the id is missing.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'on_click'");
    target.layoutReturn = (LinearLayout) finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to on_click; target
    // is final so the anonymous listener can still reach it later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = (TextView) finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.tv_starting_time_n, "field 'tvStartingTimeN'");
    target.tvStartingTimeN = (TextView) finder.castView(view, R.id.tv_starting_time_n, "field 'tvStartingTimeN'");
    view = finder.findRequiredView(source, R.id.ly_starting_time_n, "field 'lyStartingTimeN'");
    target.lyStartingTimeN = (LinearLayout) finder.castView(view, R.id.ly_starting_time_n, "field 'lyStartingTimeN'");
    view = finder.findRequiredView(source, R.id.tv_end_time_n, "field 'tvEndTimeN'");
    target.tvEndTimeN = (TextView) finder.castView(view, R.id.tv_end_time_n, "field 'tvEndTimeN'");
    view = finder.findRequiredView(source, R.id.ly_end_time_n, "field 'lyEndTimeN'");
    target.lyEndTimeN = (LinearLayout) finder.castView(view, R.id.ly_end_time_n, "field 'lyEndTimeN'");
    view = finder.findRequiredView(source, R.id.rv_n, "field 'rvN'");
    target.rvN = (LinearLayout) finder.castView(view, R.id.rv_n, "field 'rvN'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (TextView) finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.tv_starting_time, "field 'tvStartingTime'");
    target.tvStartingTime = (TextView) finder.castView(view, R.id.tv_starting_time, "field 'tvStartingTime'");
    view = finder.findRequiredView(source, R.id.ic_next, "field 'icNext'");
    target.icNext = (ImageView) finder.castView(view, R.id.ic_next, "field 'icNext'");
    // Tapping the start-date row goes to on_click, which opens a date picker writing into
    // tvStartingTime.
    view = finder.findRequiredView(source, R.id.layout_starting_time, "field 'layoutStartingTime' and method 'on_click'");
    target.layoutStartingTime = (RelativeLayout) finder.castView(view, R.id.layout_starting_time, "field 'layoutStartingTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.left2, "field 'left2'");
    target.left2 = (TextView) finder.castView(view, R.id.left2, "field 'left2'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ic_next2, "field 'icNext2'");
    target.icNext2 = (ImageView) finder.castView(view, R.id.ic_next2, "field 'icNext2'");
    view = finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'on_click'");
    target.layoutEndTime = (RelativeLayout) finder.castView(view, R.id.layout_end_time, "field 'layoutEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click(v);
      }
    });
    // Here tv_check gets the query listener; the ly_check container bound further down is only
    // stored as a field, with no click handling attached.
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'on_click'");
    target.tvCheck = (TextView) finder.castView(view, R.id.tv_check, "field 'tvCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_v, "field 'lvV'");
    target.lvV = (LinearLayout) finder.castView(view, R.id.lv_v, "field 'lvV'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");
    // ly_all opens the filter popup by way of on_click.
    view = finder.findRequiredView(source, R.id.ly_all, "field 'lyAll' and method 'on_click'");
    target.lyAll = (LinearLayout) finder.castView(view, R.id.ly_all, "field 'lyAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.on_click(v);
      }
    });
    // lvList is a RecyclerView, unlike the LinearLayout rows around it, so the cast type must
    // match the layout element or castView fails.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = (RecyclerView) finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.scr, "field 'scr'");
    target.scr = (NestedScrollView) finder.castView(view, R.id.scr, "field 'scr'");
    view = finder.findRequiredView(source, R.id.ly_check, "field 'lyCheck'");
    target.lyCheck = (LinearLayout) finder.castView(view, R.id.ly_check, "field 'lyCheck'");
  }

  /**
   * There is one null assignment for each lookup in bind; a field added to bind without a matching
   * line here would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.tvStartingTimeN = null;
    target.lyStartingTimeN = null;
    target.tvEndTimeN = null;
    target.lyEndTimeN = null;
    target.rvN = null;
    target.left = null;
    target.tvStartingTime = null;
    target.icNext = null;
    target.layoutStartingTime = null;
    target.left2 = null;
    target.tvEndTime = null;
    target.icNext2 = null;
    target.layoutEndTime = null;
    target.tvCheck = null;
    target.lvV = null;
    target.tvAll = null;
    target.lyAll = null;
    target.lvList = null;
    target.scr = null;
    target.lyCheck = null;
  }
}
