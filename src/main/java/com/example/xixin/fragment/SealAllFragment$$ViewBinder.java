/*
 * Binds SealAllFragment's view fields to views found by resource id in the inflated layout, and
 * clears them again. bind must run before the fragment touches any of these fields. unbind nulls
 * them, so callbacks that outlive the view can detect this with a null check.
 */
package com.example.xixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealAllFragment$$ViewBinder<T extends com.example.xixin.fragment.SealAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, if the id is absent from the layout,
    // so every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.layout_bt, "field 'bt'");
    target.bt = finder.castView(view, R.id.layout_bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.edit_approve, "field 'content'");
    target.content = finder.castView(view, R.id.edit_approve, "field 'content'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'click'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    // The send button's clicks go through a debouncing listener, so taps in quick succession do
    // not each reach target.click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_no_data, "field 'relNoData'");
    target.relNoData = finder.castView(view, R.id.rel_no_data, "field 'relNoData'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field is what lets the fragment's null checks on listView tell that its
    // view has been torn down.
    target.listView = null;
    target.bt = null;
    target.content = null;
    target.btn_send = null;
    target.relNoData = null;
    target.topLayout = null;
  }
}
