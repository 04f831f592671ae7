/*
 * Wires a BillsQueryAct's layout to its fields: bind looks up each required view by resource id in
 * source, casts it to the field's type and stores it on target. The back button and both call
 * icons also get debounced click listeners, and all three route to target.call. unbind sets every
 * field it filled back to null, so the fields are only usable between bind and unbind.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class BillsQueryAct$$ViewBinder<T extends BillsQueryAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the three views that need both a field and a listener; the plain fields are
    // looked up and cast in one expression.
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout held
    // by source, so every id here must exist in that layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'call'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches call only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so the listener can capture it; call switches on the view id to choose
        // between finishing and dialling.
        target.call(v);
      }
    });
    // Each remaining TextView is found and cast in one step; a view of the wrong type makes
    // castView fail with the quoted field name in its message.
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.textTime = finder.castView(finder.findRequiredView(source, R.id.text_time, "field 'textTime'"), R.id.text_time, "field 'textTime'");
    target.textBillTime = finder.castView(finder.findRequiredView(source, R.id.text_bill_time, "field 'textBillTime'"), R.id.text_bill_time, "field 'textBillTime'");
    target.text1 = finder.castView(finder.findRequiredView(source, R.id.text1, "field 'text1'"), R.id.text1, "field 'text1'");
    target.textMoney = finder.castView(finder.findRequiredView(source, R.id.text_money, "field 'textMoney'"), R.id.text_money, "field 'textMoney'");
    target.text3 = finder.castView(finder.findRequiredView(source, R.id.text3, "field 'text3'"), R.id.text3, "field 'text3'");
    target.textBillCode = finder.castView(finder.findRequiredView(source, R.id.text_bill_code, "field 'textBillCode'"), R.id.text_bill_code, "field 'textBillCode'");
    target.text2 = finder.castView(finder.findRequiredView(source, R.id.text2, "field 'text2'"), R.id.text2, "field 'text2'");
    target.textBillNumb = finder.castView(finder.findRequiredView(source, R.id.text_bill_numb, "field 'textBillNumb'"), R.id.text_bill_numb, "field 'textBillNumb'");
    target.text4 = finder.castView(finder.findRequiredView(source, R.id.text4, "field 'text4'"), R.id.text4, "field 'text4'");
    target.textCdKey = finder.castView(finder.findRequiredView(source, R.id.text_cdKey, "field 'textCdKey'"), R.id.text_cdKey, "field 'textCdKey'");
    target.textKaiPiaoCompany = finder.castView(finder.findRequiredView(source, R.id.text_kaiPiao_company, "field 'textKaiPiaoCompany'"), R.id.text_kaiPiao_company, "field 'textKaiPiaoCompany'");
    target.textKaiPiaoAdress = finder.castView(finder.findRequiredView(source, R.id.text_kaiPiao_adress, "field 'textKaiPiaoAdress'"), R.id.text_kaiPiao_adress, "field 'textKaiPiaoAdress'");
    target.textKaiPiaoPhone = finder.castView(finder.findRequiredView(source, R.id.text_kaiPiao_phone, "field 'textKaiPiaoPhone'"), R.id.text_kaiPiao_phone, "field 'textKaiPiaoPhone'");
    // This icon shares the handler with the back button; call tells them apart by R.id.img_call.
    view = finder.findRequiredView(source, R.id.img_call, "field 'kimgCall' and method 'call'");
    target.kimgCall = finder.castView(view, R.id.img_call, "field 'kimgCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call(v);
      }
    });
    target.textShouPiaoCompany = finder.castView(finder.findRequiredView(source, R.id.text_shouPiao_company, "field 'textShouPiaoCompany'"), R.id.text_shouPiao_company, "field 'textShouPiaoCompany'");
    target.textShouPiaoAdress = finder.castView(finder.findRequiredView(source, R.id.text_shouPiao_adress, "field 'textShouPiaoAdress'"), R.id.text_shouPiao_adress, "field 'textShouPiaoAdress'");
    target.textShouPiaoPhone = finder.castView(finder.findRequiredView(source, R.id.text_shouPiao_phone, "field 'textShouPiaoPhone'"), R.id.text_shouPiao_phone, "field 'textShouPiaoPhone'");
    // The id with a trailing underscore is a separate view from R.id.img_call, and call dials a
    // different number for each, so the two must not be swapped.
    view = finder.findRequiredView(source, R.id.img_call_, "field 'simgCall' and method 'call'");
    target.simgCall = finder.castView(view, R.id.img_call_, "field 'simgCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to its views; after this the fields must
    // not be read until bind runs again.
    target.img_back = null;
    target.tv_title = null;
    target.textTime = null;
    target.textBillTime = null;
    target.text1 = null;
    target.textMoney = null;
    target.text3 = null;
    target.textBillCode = null;
    target.text2 = null;
    target.textBillNumb = null;
    target.text4 = null;
    target.textCdKey = null;
    target.textKaiPiaoCompany = null;
    target.textKaiPiaoAdress = null;
    target.textKaiPiaoPhone = null;
    target.kimgCall = null;
    target.textShouPiaoCompany = null;
    target.textShouPiaoAdress = null;
    target.textShouPiaoPhone = null;
    target.simgCall = null;
  }
}
