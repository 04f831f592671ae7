/*
 * Connects the add-company screen's layout views to the activity's fields and sends four clickable
 * views to its single onclick handler. bind looks up each view by id in the source, casts it to
 * the field's type and stores it on the target, then attaches click listeners; unbind clears the
 * same fields afterwards. Every lookup is required, so a layout missing any of these ids makes
 * binding fail instead of leaving a null field.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class AddCompanyActivity$$ViewBinder<T extends AddCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    // castView casts to the declared type of icHeadleft, so a layout view of an incompatible type
    // fails here with a message naming the field.
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_credit, "field 'etCredit'");
    target.etCredit = finder.castView(view, R.id.et_credit, "field 'etCredit'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_taxpayer, "field 'etTaxpayer'");
    target.etTaxpayer = finder.castView(view, R.id.et_taxpayer, "field 'etTaxpayer'");
    // tv_save is both stored and clickable; the listener is attached to this view before the local
    // variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onclick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables clicks
    // after the previous one, so a quick double tap on save reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bankcard, "field 'etBankCard'");
    target.etBankCard = finder.castView(view, R.id.et_bankcard, "field 'etBankCard'");
    view = finder.findRequiredView(source, R.id.et_bankname, "field 'etBankName'");
    target.etBankName = finder.castView(view, R.id.et_bankname, "field 'etBankName'");
    view = finder.findRequiredView(source, R.id.et_cardno, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.et_cardno, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.layout_cardno, "field 'layoutCardNo'");
    target.layoutCardNo = finder.castView(view, R.id.layout_cardno, "field 'layoutCardNo'");
    view = finder.findRequiredView(source, R.id.ic_annul, "field 'icAnnul' and method 'onclick'");
    target.icAnnul = finder.castView(view, R.id.ic_annul, "field 'icAnnul'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_annul02, "field 'icAnnul02' and method 'onclick'");
    target.icAnnul02 = finder.castView(view, R.id.ic_annul02, "field 'icAnnul02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onclick(v);
      }
    });
    // layout_return only gets a click listener and is never stored, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.layout_return, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onclick(v);
      }
    });
  }

  /**
   * Only the view references are dropped; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.etName = null;
    target.etCredit = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etTaxpayer = null;
    target.tvSave = null;
    target.etBankCard = null;
    target.etBankName = null;
    target.etCardNo = null;
    target.layoutCardNo = null;
    target.icAnnul = null;
    target.icAnnul02 = null;
  }
}
