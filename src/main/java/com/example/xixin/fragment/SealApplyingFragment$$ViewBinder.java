/*
 * Binds the fragment's views to its fields after its layout is inflated, and clears them again on
 * unbind. bind looks up each required view by id in the source, casts it to the field's type and
 * stores it on the target. The send button and the empty-state panel also get debounced click
 * listeners that route to target.click. unbind nulls every field that bind set, so the fragment
 * must not use those views between unbind and a later bind.
 */
package com.example.xixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealApplyingFragment$$ViewBinder<T extends com.example.xixin.fragment.SealApplyingFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description instead of returning null when the id
        // is missing from the layout, so the casts below always receive a view.
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.layout_bt, "field 'bt'");
        target.bt = finder.castView(view, R.id.layout_bt, "field 'bt'");
        view = finder.findRequiredView(source, R.id.edit_approve, "field 'content'");
        target.content = finder.castView(view, R.id.edit_approve, "field 'content'");
        // One view here backs both a field and a click handler, so the description names both.
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'click'");
        target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap
        // reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent' and method 'click'");
        target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.click(v);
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
   * Listeners stay on the views and only the fragment's references are cleared, which is why the
   * fragment checks listView for null before later use.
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
