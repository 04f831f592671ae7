/*
 * Connects SealFinishedFragment's view fields to the views of its inflated layout and detaches
 * them again. bind looks up each view by id in the source, casts it to the field's type and stores
 * it on the target, and routes clicks on the send button and the empty-state panel to the target's
 * click method. unbind clears the same fields, so the fragment's listView != null checks see null
 * once its view is gone.
 */
package com.example.xixin.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

import medusa.theone.waterdroplistview.view.WaterDropListView;

public class SealFinishedFragment$$ViewBinder<T extends SealFinishedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the description string, if the id is missing from
   * the source, so every id here must exist in the fragment's layout; castView reports a wrong
   * view type with the same string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (WaterDropListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.layout_bt, "field 'bt'");
    target.bt = (LinearLayout) finder.castView(view, R.id.layout_bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.edit_approve, "field 'content'");
    target.content = (EditText) finder.castView(view, R.id.edit_approve, "field 'content'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'click'");
    target.btn_send = (Button) finder.castView(view, R.id.btn_send, "field 'btn_send'");
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // first one, so a rapid double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent' and method 'click'");
    target.relNoContent = (RelativeLayout) finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'");
    target.imgNoContent = (ImageView) finder.castView(view, R.id.img_no_content, "field 'imgNoContent'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = (TextView) finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = (ImageView) finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'topLayout'");
  }

  /**
   * Clears every field assigned in bind. The fragment calls this through ButterKnife.unbind in
   * onDestroyView, and after that its listView != null guards stop late network callbacks and
   * handler messages from touching views.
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
