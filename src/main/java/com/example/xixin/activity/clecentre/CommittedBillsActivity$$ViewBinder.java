/*
 * Binds CommittedBillsActivity's twelve view fields by finding each id with ButterKnife's Finder
 * and casting it to the field's declared type; unbind sets the same twelve fields back to null. No
 * click listeners are set here, because the activity registers its own in loadSavedLogin.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;

import butterknife.ButterKnife;

import com.example.xixin.R;

public class CommittedBillsActivity$$ViewBinder<T extends CommittedBillsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each findRequiredView call fails with its description string if the id is absent, so adding
    // a field here also needs the matching view in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.img_return, "field 'img_return'");
    target.img_return = finder.castView(view, R.id.img_return, "field 'img_return'");
    view = finder.findRequiredView(source, R.id.img_query, "field 'img_query'");
    target.img_query = finder.castView(view, R.id.img_query, "field 'img_query'");
    view = finder.findRequiredView(source, R.id.text_lastMonth, "field 'text_lastMonth'");
    target.text_lastMonth = finder.castView(view, R.id.text_lastMonth, "field 'text_lastMonth'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'text_date'");
    target.text_date = finder.castView(view, R.id.text_date, "field 'text_date'");
    view = finder.findRequiredView(source, R.id.text_nextMonth, "field 'text_nextMonth'");
    target.text_nextMonth = finder.castView(view, R.id.text_nextMonth, "field 'text_nextMonth'");
    // From here on, several field names differ from their ids (tvBillsTitle for tv_bills_title).
    // The description string gives the field name, and that name is what a failure message
    // reports.
    view = finder.findRequiredView(source, R.id.tv_bills_title, "field 'tvBillsTitle'");
    target.tvBillsTitle = finder.castView(view, R.id.tv_bills_title, "field 'tvBillsTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.img_none, "field 'imgNone'");
    target.imgNone = finder.castView(view, R.id.img_none, "field 'imgNone'");
    view = finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'");
    target.imgNoContent = finder.castView(view, R.id.img_no_content, "field 'imgNoContent'");
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    // relNoContent is the empty-state container; the activity treats a click on it as a retry
    // after a failed load.
    view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent'");
    target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
  }

  /**
   * After unbind, any activity code that still runs sees null in these fields; loadBills' error
   * path checks listView for that reason.
   */
  @Override
  public void unbind(T target) {
    target.img_return = null;
    target.img_query = null;
    target.text_lastMonth = null;
    target.text_date = null;
    target.text_nextMonth = null;
    target.tvBillsTitle = null;
    target.listView = null;
    target.imgNone = null;
    target.imgNoContent = null;
    target.imgRefresh = null;
    target.tvNoContent = null;
    target.relNoContent = null;
  }
}
