/*
 * Binds each annotated view of the address-list screen: for every id it looks up the required view
 * in source, casts it to the field's type and stores it on target. The views for layout_return,
 * ic_headright, rel_to_organiz, ic_annul and rel_no_content also get a debouncing click listener
 * that forwards to target.click, which switches on the view id. unbind clears all twenty fields,
 * so target must not use them afterwards.
 */
package com.example.xixin.activity.addresslist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class AddressListActiv$$ViewBinder<T extends com.example.xixin.activity.addresslist.AddressListActiv> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it; source is the object the
   * views are searched in, which is the activity when it calls ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with an error that quotes the description
    // string, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // The description names both the field and the click method because this one view serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'click'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling the previous one, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright' and method 'click'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.rel_to_organiz, "field 'relToOrganiz' and method 'click'");
    target.relToOrganiz = finder.castView(view, R.id.rel_to_organiz, "field 'relToOrganiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_contact, "field 'lvContact'");
    target.lvContact = finder.castView(view, R.id.lv_contact, "field 'lvContact'");
    // dialog is a TextView that the activity later passes to the side bar through setTextView.
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sidrbar'");
    target.sidrbar = finder.castView(view, R.id.sidrbar, "field 'sidrbar'");
    view = finder.findRequiredView(source, R.id.add_etSearch, "field 'addEtSearch'");
    target.addEtSearch = finder.castView(view, R.id.add_etSearch, "field 'addEtSearch'");
    view = finder.findRequiredView(source, R.id.ly_body, "field 'lyBody'");
    target.lyBody = finder.castView(view, R.id.ly_body, "field 'lyBody'");
    view = finder.findRequiredView(source, R.id.ry_search, "field 'rySearch'");
    target.rySearch = finder.castView(view, R.id.ry_search, "field 'rySearch'");
    view = finder.findRequiredView(source, R.id.ic_annul, "field 'icAnnul' and method 'click'");
    target.icAnnul = finder.castView(view, R.id.ic_annul, "field 'icAnnul'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_con, "field 'lyCon'");
    target.lyCon = finder.castView(view, R.id.ly_con, "field 'lyCon'");
    view = finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'");
    target.imgNoContent = finder.castView(view, R.id.img_no_content, "field 'imgNoContent'");
    view = finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'");
    target.tvNoContent = finder.castView(view, R.id.tv_no_content, "field 'tvNoContent'");
    // Clicks on this view drive the retry path after a failed load.
    view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent' and method 'click'");
    target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_frame, "field 'layoutFrame'");
    target.layoutFrame = finder.castView(view, R.id.layout_frame, "field 'layoutFrame'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.icHeadpic = null;
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.relToOrganiz = null;
    target.lvContact = null;
    target.dialog = null;
    target.sidrbar = null;
    target.addEtSearch = null;
    target.lyBody = null;
    target.rySearch = null;
    target.icAnnul = null;
    target.lyCon = null;
    target.imgNoContent = null;
    target.imgRefresh = null;
    target.tvNoContent = null;
    target.relNoContent = null;
    target.layoutFrame = null;
  }
}
