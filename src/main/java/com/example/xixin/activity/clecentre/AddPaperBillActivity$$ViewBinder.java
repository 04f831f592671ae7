/*
 * Binds the seventeen views of the paper-bill form to the same-named fields of
 * AddPaperBillActivity, and clears them again on unbind. Each field takes two calls:
 * findRequiredView looks the id up in source, and castView casts the result to the field's
 * declared type. No listeners are attached here; the activity registers its own click handlers
 * after binding.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;

import butterknife.ButterKnife;

import com.example.xixin.R;

public class AddPaperBillActivity$$ViewBinder<T extends AddPaperBillActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted description in each call only feeds the exception message. findRequiredView
     * throws when an id is missing from the layout, so every id below must exist or binding fails
     * at the first absent one.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
        target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The picture view bound here is the one the activity later fills with the cropped bill
        // image.
        view = finder.findRequiredView(source, R.id.img_choose_pic, "field 'img_choose_pic'");
        target.img_choose_pic = finder.castView(view, R.id.img_choose_pic, "field 'img_choose_pic'");
        // The twelve EditText fields below are bound the same way. If a layout id refers to a view
        // that is not an EditText, castView fails the cast, and the description appears in its
        // message.
        view = finder.findRequiredView(source, R.id.edit_date, "field 'edit_date'");
        target.edit_date = finder.castView(view, R.id.edit_date, "field 'edit_date'");
        view = finder.findRequiredView(source, R.id.edit_money, "field 'edit_money'");
        target.edit_money = finder.castView(view, R.id.edit_money, "field 'edit_money'");
        view = finder.findRequiredView(source, R.id.edit_type, "field 'edit_type'");
        target.edit_type = finder.castView(view, R.id.edit_type, "field 'edit_type'");
        view = finder.findRequiredView(source, R.id.edit_bill_code, "field 'edit_bill_code'");
        target.edit_bill_code = finder.castView(view, R.id.edit_bill_code, "field 'edit_bill_code'");
        view = finder.findRequiredView(source, R.id.edit_bill_numb, "field 'edit_bill_numb'");
        target.edit_bill_numb = finder.castView(view, R.id.edit_bill_numb, "field 'edit_bill_numb'");
        view = finder.findRequiredView(source, R.id.edit_heading_code, "field 'edit_heading_code'");
        target.edit_heading_code = finder.castView(view, R.id.edit_heading_code, "field 'edit_heading_code'");
        // The kaiPiao and shouPiao fields form two matching groups of company, address and phone.
        view = finder.findRequiredView(source, R.id.edit_kaiPiao_company, "field 'edit_kaiPiao_company'");
        target.edit_kaiPiao_company = finder.castView(view, R.id.edit_kaiPiao_company, "field 'edit_kaiPiao_company'");
        view = finder.findRequiredView(source, R.id.edit_kaiPiao_adress, "field 'edit_kaiPiao_adress'");
        target.edit_kaiPiao_adress = finder.castView(view, R.id.edit_kaiPiao_adress, "field 'edit_kaiPiao_adress'");
        view = finder.findRequiredView(source, R.id.edit_kaiPiao_phone, "field 'edit_kaiPiao_phone'");
        target.edit_kaiPiao_phone = finder.castView(view, R.id.edit_kaiPiao_phone, "field 'edit_kaiPiao_phone'");
        view = finder.findRequiredView(source, R.id.edit_shouPiao_company, "field 'edit_shouPiao_company'");
        target.edit_shouPiao_company = finder.castView(view, R.id.edit_shouPiao_company, "field 'edit_shouPiao_company'");
        view = finder.findRequiredView(source, R.id.edit_shouPiao_adress, "field 'edit_shouPiao_adress'");
        target.edit_shouPiao_adress = finder.castView(view, R.id.edit_shouPiao_adress, "field 'edit_shouPiao_adress'");
        view = finder.findRequiredView(source, R.id.edit_shouPiao_phone, "field 'edit_shouPiao_phone'");
        target.edit_shouPiao_phone = finder.castView(view, R.id.edit_shouPiao_phone, "field 'edit_shouPiao_phone'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit'");
        target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    }

    /**
     * Setting each bound field back to null drops the activity's view references after teardown.
     * The list mirrors bind one for one, so a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.img_back = null;
        target.img_right = null;
        target.tv_title = null;
        target.img_choose_pic = null;
        target.edit_date = null;
        target.edit_money = null;
        target.edit_type = null;
        target.edit_bill_code = null;
        target.edit_bill_numb = null;
        target.edit_heading_code = null;
        target.edit_kaiPiao_company = null;
        target.edit_kaiPiao_adress = null;
        target.edit_kaiPiao_phone = null;
        target.edit_shouPiao_company = null;
        target.edit_shouPiao_adress = null;
        target.edit_shouPiao_phone = null;
        target.btn_commit = null;
    }
}
