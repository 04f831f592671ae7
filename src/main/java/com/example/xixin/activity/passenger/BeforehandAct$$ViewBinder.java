/*
 * Connects each view field of BeforehandAct to the view with the matching id under source and
 * casts it to the field's type. bind also sends taps on layout_return, tv_payment and tv_online to
 * the activity's single onClick, and unbind clears all fourteen fields afterwards.
 */
package com.example.xixin.activity.passenger;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * Binds and clears the fields of any BeforehandAct or subclass. The activity must call bind before
 * touching these fields.
 */
public class BeforehandAct$$ViewBinder<T extends com.example.xixin.activity.passenger.BeforehandAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is only needed long enough to cast it and,
    // for the clickable ones, to attach a listener.
    View view;
    // findRequiredView fails with an error built from the quoted description if the id is absent
    // from the layout, so a renamed id breaks binding at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // The description names both the field and the method because this view gets a click listener
    // as well as being stored.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The debouncing listener drops a repeated tap that arrives before the previous one is
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.pick_up_time, "field 'pickUpTime'");
    target.pickUpTime = finder.castView(view, R.id.pick_up_time, "field 'pickUpTime'");
    view = finder.findRequiredView(source, R.id.pick_up_date, "field 'pickUpDate'");
    target.pickUpDate = finder.castView(view, R.id.pick_up_date, "field 'pickUpDate'");
    view = finder.findRequiredView(source, R.id.get_off_time, "field 'getOffTime'");
    target.getOffTime = finder.castView(view, R.id.get_off_time, "field 'getOffTime'");
    view = finder.findRequiredView(source, R.id.get_off_date, "field 'getOffDate'");
    target.getOffDate = finder.castView(view, R.id.get_off_date, "field 'getOffDate'");
    view = finder.findRequiredView(source, R.id.await_time, "field 'awaitTime'");
    target.awaitTime = finder.castView(view, R.id.await_time, "field 'awaitTime'");
    view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
    target.tvMileage = finder.castView(view, R.id.tv_mileage, "field 'tvMileage'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ly_content, "field 'lyContent'");
    target.lyContent = finder.castView(view, R.id.ly_content, "field 'lyContent'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onClick'");
    target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_online, "field 'tvOnline' and method 'onClick'");
    target.tvOnline = finder.castView(view, R.id.tv_online, "field 'tvOnline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulling the fields lets the activity's references to its views go after unbinding. The click
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.pickUpTime = null;
    target.pickUpDate = null;
    target.getOffTime = null;
    target.getOffDate = null;
    target.awaitTime = null;
    target.tvMileage = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.lyContent = null;
    target.tvPayment = null;
    target.tvOnline = null;
  }
}
