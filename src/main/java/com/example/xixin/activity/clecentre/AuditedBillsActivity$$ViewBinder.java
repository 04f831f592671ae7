/*
 * Looks up each view that AuditedBillsActivity's layout must contain by its resource id and stores
 * it, cast to the field's declared type, into the matching package-visible field of the target.
 * bind fills the fields and unbind sets the same fields back to null. Because findRequiredView is
 * used for every field, a missing id fails at bind time, and the quoted field name is used in the
 * error message.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;

import butterknife.ButterKnife;

import com.example.xixin.R;

public class AuditedBillsActivity$$ViewBinder<T extends AuditedBillsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object ButterKnife searches for the ids. The view local is reused for each
   * lookup, and castView converts it to the field's type, so an id that points to a view of
   * another class fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_return, "field 'imgReturn'");
    target.imgReturn = finder.castView(view, R.id.img_return, "field 'imgReturn'");
    view = finder.findRequiredView(source, R.id.tv_bills_title, "field 'tvBillsTitle'");
    target.tvBillsTitle = finder.castView(view, R.id.tv_bills_title, "field 'tvBillsTitle'");
    view = finder.findRequiredView(source, R.id.img_query, "field 'imgQuery'");
    target.imgQuery = finder.castView(view, R.id.img_query, "field 'imgQuery'");
    view = finder.findRequiredView(source, R.id.text_lastMonth, "field 'textLastMonth'");
    target.textLastMonth = finder.castView(view, R.id.text_lastMonth, "field 'textLastMonth'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate'");
    target.textDate = finder.castView(view, R.id.text_date, "field 'textDate'");
    view = finder.findRequiredView(source, R.id.text_nextMonth, "field 'textNextMonth'");
    target.textNextMonth = finder.castView(view, R.id.text_nextMonth, "field 'textNextMonth'");
    // The cast target is whatever type the activity declares for listView, here the
    // pull-to-refresh WaterDropListView, so the layout must use that class for this id.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'");
    target.imgNoContent = finder.castView(view, R.id.img_no_content, "field 'imgNoContent'");
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent'");
    target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
  }

  /**
   * Clears exactly the eleven fields that bind assigned, so the activity holds no view references
   * after unbinding; any field added to bind must be nulled here too.
   */
  @Override public void unbind(T target) {
    target.imgReturn = null;
    target.tvBillsTitle = null;
    target.imgQuery = null;
    target.textLastMonth = null;
    target.textDate = null;
    target.textNextMonth = null;
    target.listView = null;
    target.imgNoContent = null;
    target.imgRefresh = null;
    target.tvNoContent = null;
    target.relNoContent = null;
  }
}
