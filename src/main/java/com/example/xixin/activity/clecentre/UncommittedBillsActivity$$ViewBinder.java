/*
 * Binds every view field of UncommittedBillsActivity to the view with its layout id, and clears
 * those fields again. In bind, each field is looked up with findRequiredView and then converted to
 * the field's type with castView. The quoted field description is passed to the finder so that a
 * lookup or cast failure can name the field. unbind sets the same sixteen fields back to null, so
 * the activity no longer holds views after unbinding.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;

import butterknife.ButterKnife;

import com.example.xixin.R;

public class UncommittedBillsActivity$$ViewBinder<T extends UncommittedBillsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required, so every id must exist in the inflated layout. The source object
   * decides where the finder searches; here that is the activity passed to ButterKnife.bind. The
   * view local is reused for each field in turn.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    // The pattern is the same for every field: find the view by id, then cast it to the type
    // declared on the target field. The cast uses that field's declared type, so an ImageView
    // field bound to a non-ImageView fails here.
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

    view = finder.findRequiredView(source, R.id.checkbox_all, "field 'checkbox_all'");
    target.checkbox_all = finder.castView(view, R.id.checkbox_all, "field 'checkbox_all'");

    view = finder.findRequiredView(source, R.id.text_1, "field 'text_1'");
    target.text_1 = finder.castView(view, R.id.text_1, "field 'text_1'");

    view = finder.findRequiredView(source, R.id.btn_commit1, "field 'btn_commit1'");
    target.btn_commit1 = finder.castView(view, R.id.btn_commit1, "field 'btn_commit1'");

    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");

    // Field names do not always match ids: all_layout goes to allLayout and tv_hj goes to tvhj.
    // The description string uses the field name.
    view = finder.findRequiredView(source, R.id.all_layout, "field 'allLayout'");
    target.allLayout = finder.castView(view, R.id.all_layout, "field 'allLayout'");

    view = finder.findRequiredView(source, R.id.uncommitted_line, "field 'uncommitted_line'");
    target.uncommitted_line = finder.castView(view, R.id.uncommitted_line, "field 'uncommitted_line'");

    view = finder.findRequiredView(source, R.id.tv_hj, "field 'tvhj'");
    target.tvhj = finder.castView(view, R.id.tv_hj, "field 'tvhj'");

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
   * Clears exactly the fields set in bind. Any field added to bind needs a matching null
   * assignment here.
   */
  @Override
  public void unbind(final T target) {
    target.img_return = null;
    target.img_query = null;
    target.text_lastMonth = null;
    target.text_date = null;
    target.text_nextMonth = null;
    target.checkbox_all = null;
    target.text_1 = null;
    target.btn_commit1 = null;
    target.listView = null;
    target.allLayout = null;
    target.uncommitted_line = null;
    target.tvhj = null;
    target.imgNoContent = null;
    target.imgRefresh = null;
    target.tvNoContent = null;
    target.relNoContent = null;
  }
}
