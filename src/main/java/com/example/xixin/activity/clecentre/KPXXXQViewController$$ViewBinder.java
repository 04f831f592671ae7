/*
 * Binds the invoice detail screen's views into the controller's fields, and later clears them.
 * bind looks up 17 layout ids in the source and casts each view into its matching field. unbind
 * sets those same 17 fields back to null, so the fields hold views only between the two calls.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.xixin.R;

/**
 * The type bound T lets this code assign straight to the controller's package-visible fields,
 * which works because it sits in the same package.
 */
public class KPXXXQViewController$$ViewBinder<T extends com.example.xixin.activity.clecentre.KPXXXQViewController> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the activity itself. Every lookup goes
   * through findRequiredView, so a missing id stops binding with the quoted field description
   * instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    // castView converts the found View to the field's declared type (ImageView here). If the
    // layout holds a different widget under that id, it reports the same description.
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.text_bill_time, "field 'text_bill_time'");
    target.text_bill_time = finder.castView(view, R.id.text_bill_time, "field 'text_bill_time'");
    view = finder.findRequiredView(source, R.id.text_money, "field 'text_money'");
    target.text_money = finder.castView(view, R.id.text_money, "field 'text_money'");
    view = finder.findRequiredView(source, R.id.text_bill_code, "field 'text_bill_code'");
    target.text_bill_code = finder.castView(view, R.id.text_bill_code, "field 'text_bill_code'");
    view = finder.findRequiredView(source, R.id.text_bill_numb, "field 'text_bill_numb'");
    target.text_bill_numb = finder.castView(view, R.id.text_bill_numb, "field 'text_bill_numb'");
    view = finder.findRequiredView(source, R.id.text_cdKey, "field 'text_cdKey'");
    target.text_cdKey = finder.castView(view, R.id.text_cdKey, "field 'text_cdKey'");
    view = finder.findRequiredView(source, R.id.text_kaiPiao_company, "field 'text_kaiPiao_company'");
    target.text_kaiPiao_company = finder.castView(view, R.id.text_kaiPiao_company, "field 'text_kaiPiao_company'");
    view = finder.findRequiredView(source, R.id.text_kaiPiao_adress, "field 'text_kaiPiao_adress'");
    target.text_kaiPiao_adress = finder.castView(view, R.id.text_kaiPiao_adress, "field 'text_kaiPiao_adress'");
    view = finder.findRequiredView(source, R.id.text_kaiPiao_phone, "field 'text_kaiPiao_phone'");
    target.text_kaiPiao_phone = finder.castView(view, R.id.text_kaiPiao_phone, "field 'text_kaiPiao_phone'");
    view = finder.findRequiredView(source, R.id.text_shouPiao_company, "field 'text_shouPiao_company'");
    target.text_shouPiao_company = finder.castView(view, R.id.text_shouPiao_company, "field 'text_shouPiao_company'");
    view = finder.findRequiredView(source, R.id.text_shouPiao_adress, "field 'text_shouPiao_adress'");
    target.text_shouPiao_adress = finder.castView(view, R.id.text_shouPiao_adress, "field 'text_shouPiao_adress'");
    view = finder.findRequiredView(source, R.id.text_shouPiao_phone, "field 'text_shouPiao_phone'");
    target.text_shouPiao_phone = finder.castView(view, R.id.text_shouPiao_phone, "field 'text_shouPiao_phone'");
    view = finder.findRequiredView(source, R.id.img_call, "field 'img_call'");
    target.img_call = finder.castView(view, R.id.img_call, "field 'img_call'");
    view = finder.findRequiredView(source, R.id.img_call_, "field 'img_call_'");
    target.img_call_ = finder.castView(view, R.id.img_call_, "field 'img_call_'");
    // The id text_bill_type maps to the camel-case field textBillType, so the description names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.text_bill_type, "field 'textBillType'");
    target.textBillType = finder.castView(view, R.id.text_bill_type, "field 'textBillType'");
  }

  /**
   * Nulls exactly the fields that bind set, in the same order, so the controller stops holding
   * view references. Reading any of them afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.img_right = null;
    target.tv_title = null;
    target.text_bill_time = null;
    target.text_money = null;
    target.text_bill_code = null;
    target.text_bill_numb = null;
    target.text_cdKey = null;
    target.text_kaiPiao_company = null;
    target.text_kaiPiao_adress = null;
    target.text_kaiPiao_phone = null;
    target.text_shouPiao_company = null;
    target.text_shouPiao_adress = null;
    target.text_shouPiao_phone = null;
    target.img_call = null;
    target.img_call_ = null;
    target.textBillType = null;
  }
}
