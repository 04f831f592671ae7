/*
 * Wires the seal-invoice screen's views into SealCodeInvoiceActiv. bind looks up each of thirteen
 * views by resource id and casts it to its field's type before storing it on the target. For five
 * of those views it also attaches a debouncing click listener that forwards to target.onclick.
 * unbind clears the same thirteen fields so the activity stops holding references to its views,
 * and bind must run before the activity reads any of these fields.
 */
package com.example.xixin.activity.finance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealCodeInvoiceActiv$$ViewBinder<T extends SealCodeInvoiceActiv> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the given description if the id is not found in source. A
   * layout edit that drops one of these ids therefore breaks binding outright instead of leaving a
   * null field, and the description strings only feed that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onclick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // All five listeners call the same onclick, which tells the views apart by v.getId(), so a new
    // clickable view also needs a case there. DebouncingOnClickListener drops a repeat tap that
    // arrives before clicks are re-enabled, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.btn_seach, "field 'btnSeach' and method 'onclick'");
    target.btnSeach = finder.castView(view, R.id.btn_seach, "field 'btnSeach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sealinvoice_layout, "field 'sealinvoiceLayout'");
    target.sealinvoiceLayout = finder.castView(view, R.id.sealinvoice_layout, "field 'sealinvoiceLayout'");
    view = finder.findRequiredView(source, R.id.tv_lately, "field 'tvLately'");
    target.tvLately = finder.castView(view, R.id.tv_lately, "field 'tvLately'");
    view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite' and method 'onclick'");
    target.tvFavorite = finder.castView(view, R.id.tv_favorite, "field 'tvFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_favorite, "field 'lvFavorite'");
    target.lvFavorite = finder.castView(view, R.id.lv_favorite, "field 'lvFavorite'");
    // The empty description only changes the wording of the error raised when kpxxcx is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.kpxxcx, "");
    target.kpxxcx = finder.castView(view, R.id.kpxxcx, "");
    view = finder.findRequiredView(source, R.id.kpxxcx_layout, "field 'kpxxcxLayout' and method 'onclick'");
    target.kpxxcxLayout = finder.castView(view, R.id.kpxxcx_layout, "field 'kpxxcxLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_draft, "field 'icDraft'");
    target.icDraft = finder.castView(view, R.id.ic_draft, "field 'icDraft'");
    view = finder.findRequiredView(source, R.id.draft_layout, "field 'draftLayout' and method 'onclick'");
    target.draftLayout = finder.castView(view, R.id.draft_layout, "field 'draftLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.imgRight = null;
    target.etName = null;
    target.btnSeach = null;
    target.sealinvoiceLayout = null;
    target.tvLately = null;
    target.tvFavorite = null;
    target.lvFavorite = null;
    target.kpxxcx = null;
    target.kpxxcxLayout = null;
    target.icDraft = null;
    target.draftLayout = null;
  }
}
