/*
 * Connects the view fields of InfoQueryDetailActiv to the views in its layout and wires its two
 * toolbar images to its click handler. bind looks up each id through the Finder, casts the view to
 * the field's type and stores it on the target. A missing id or a view of the wrong type fails at
 * once, and the error carries the quoted description. Both img_back and img_right get a debouncing
 * listener that calls returnLast, which then branches on the clicked view's id. unbind undoes the
 * field assignments.
 */
package com.example.xixin.activity.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * The type bound lets this binder fill subclasses of the activity too; it writes the
 * package-private fields directly, which works only because both classes share a package.
 */
public class InfoQueryDetailActiv$$ViewBinder<T extends InfoQueryDetailActiv> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for ids, and target is the object whose fields are
   * filled; when binding an activity, both can be the same instance.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines below overwrites it.
    View view;
    // findRequiredView throws when the id is absent, so a layout that lacks a view fails here
    // rather than with a null field later.
    view = finder.findRequiredView(source, R.id.text_taxi_company, "field 'taxi_company'");
    // castView returns the view as the field's declared type; if the layout holds a different
    // widget class, the error names this field.
    target.taxi_company = finder.castView(view, R.id.text_taxi_company, "field 'taxi_company'");
    view = finder.findRequiredView(source, R.id.text_duty_numb, "field 'text_duty_numb'");
    target.text_duty_numb = finder.castView(view, R.id.text_duty_numb, "field 'text_duty_numb'");
    view = finder.findRequiredView(source, R.id.text_plate_numb, "field 'text_plate_numb'");
    target.text_plate_numb = finder.castView(view, R.id.text_plate_numb, "field 'text_plate_numb'");
    view = finder.findRequiredView(source, R.id.text_code, "field 'text_code'");
    target.text_code = finder.castView(view, R.id.text_code, "field 'text_code'");
    view = finder.findRequiredView(source, R.id.text_bill_code, "field 'text_bill_code'");
    target.text_bill_code = finder.castView(view, R.id.text_bill_code, "field 'text_bill_code'");
    view = finder.findRequiredView(source, R.id.text_bill_numb, "field 'text_bill_numb'");
    target.text_bill_numb = finder.castView(view, R.id.text_bill_numb, "field 'text_bill_numb'");
    view = finder.findRequiredView(source, R.id.text_taker_identifier, "field 'text_taker_identifier'");
    target.text_taker_identifier = finder.castView(view, R.id.text_taker_identifier, "field 'text_taker_identifier'");
    view = finder.findRequiredView(source, R.id.text_taker_name, "field 'text_taker_name'");
    target.text_taker_name = finder.castView(view, R.id.text_taker_name, "field 'text_taker_name'");
    view = finder.findRequiredView(source, R.id.text_taker_adress, "field 'text_taker_adress'");
    target.text_taker_adress = finder.castView(view, R.id.text_taker_adress, "field 'text_taker_adress'");
    view = finder.findRequiredView(source, R.id.text_taker_phone, "field 'text_taker_phone'");
    target.text_taker_phone = finder.castView(view, R.id.text_taker_phone, "field 'text_taker_phone'");
    view = finder.findRequiredView(source, R.id.text_kaipiao_date, "field 'text_kaipiao_date'");
    target.text_kaipiao_date = finder.castView(view, R.id.text_kaipiao_date, "field 'text_kaipiao_date'");
    view = finder.findRequiredView(source, R.id.text_kaipiao_money, "field 'text_kaipiao_money'");
    target.text_kaipiao_money = finder.castView(view, R.id.text_kaipiao_money, "field 'text_kaipiao_money'");
    view = finder.findRequiredView(source, R.id.text_aboard_time, "field 'text_aboard_time'");
    target.text_aboard_time = finder.castView(view, R.id.text_aboard_time, "field 'text_aboard_time'");
    view = finder.findRequiredView(source, R.id.text_down_time, "field 'text_down_time'");
    target.text_down_time = finder.castView(view, R.id.text_down_time, "field 'text_down_time'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'text_price'");
    target.text_price = finder.castView(view, R.id.text_price, "field 'text_price'");
    view = finder.findRequiredView(source, R.id.text_bill_type1, "field 'text_bill_type1'");
    target.text_bill_type1 = finder.castView(view, R.id.text_bill_type1, "field 'text_bill_type1'");
    // The description names both the field and the method because this view is used for the
    // ImageView field and as a click source.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'returnLast'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not call returnLast twice, for example finishing twice or stacking two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        // The clicked view is passed on so returnLast can tell the two images apart by id.
        target.returnLast(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // img_right goes to the same handler; there, its id selects the open-or-download branch
    // instead of finish.
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'returnLast'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.returnLast(clicked);
      }
    });
  }

  /**
   * Each field set in bind is cleared, so the activity stops holding the views; any later access
   * to them in the activity sees null.
   */
  @Override public void unbind(T target) {
    target.taxi_company = null;
    target.text_duty_numb = null;
    target.text_plate_numb = null;
    target.text_code = null;
    target.text_bill_code = null;
    target.text_bill_numb = null;
    target.text_taker_identifier = null;
    target.text_taker_name = null;
    target.text_taker_adress = null;
    target.text_taker_phone = null;
    target.text_kaipiao_date = null;
    target.text_kaipiao_money = null;
    target.text_aboard_time = null;
    target.text_down_time = null;
    target.text_price = null;
    target.text_bill_type1 = null;
    target.img_back = null;
    target.tv_title = null;
    target.img_right = null;
  }
}
