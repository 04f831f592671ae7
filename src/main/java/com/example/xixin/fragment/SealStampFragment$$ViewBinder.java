/*
 * Generated by ButterKnife for SealStampFragment: bind looks up nine views by id in the inflated
 * layout and stores each one in the fragment field of the same role, and unbind clears those
 * fields again. findRequiredView fails the bind when an id is absent, so the layout must contain
 * every listed view. bind must run before the fragment touches any bound field.
 */
package com.example.xixin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.example.xixin.R;

public class SealStampFragment$$ViewBinder<T extends com.example.xixin.fragment.SealStampFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.layout_bt, "field 'bt'");
    target.bt = finder.castView(view, R.id.layout_bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.edit_approve, "field 'content'");
    target.content = finder.castView(view, R.id.edit_approve, "field 'content'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'click'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession. Both
    // registered listeners forward to the same target.click, which then branches on the view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent' and method 'click'");
    target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'");
    target.imgNoContent = finder.castView(view, R.id.img_no_content, "field 'imgNoContent'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views. Code holding the
   * fragment must therefore check fields for null after this runs.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.bt = null;
    target.content = null;
    target.btn_send = null;
    target.relNoContent = null;
    target.imgNoContent = null;
    target.tvNoContent = null;
    target.imgRefresh = null;
    target.topLayout = null;
  }
}
