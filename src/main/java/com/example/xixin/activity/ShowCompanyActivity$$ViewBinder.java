/*
 * Connects each view of the company screen's layout to the matching field of ShowCompanyActivity
 * (or a subclass). It also sends clicks on eleven of those views (nine detail rows, the return
 * area and the save label) to that activity's single onclick method. bind looks every id up in the
 * given source through the Finder and casts it to the field's type. For clickable ids it then
 * attaches a listener to the same view it just stored. unbind clears the same 24 fields again, so
 * bind must run before the activity touches any of them, and nothing should read them after
 * unbind.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * Generic over T so one binder serves ShowCompanyActivity and any subclass; it keeps no state of
 * its own, and every result is written into the target.
 */
public class ShowCompanyActivity$$ViewBinder<T extends ShowCompanyActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which fails with an error naming the quoted field
     * when the id is absent from source. A layout missing any of these ids therefore stops binding
     * at that point rather than leaving a null field behind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused for every id; castView converts it to the declared field type
        // (an ImageView here) and reports the quoted field name if the view is of another type.
        view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
        target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
        view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
        target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
        view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
        target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
        view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
        target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
        view = finder.findRequiredView(source, R.id.tv_entname, "field 'tvEntName'");
        target.tvEntName = finder.castView(view, R.id.tv_entname, "field 'tvEntName'");
        view = finder.findRequiredView(source, R.id.tv_taxpayer, "field 'tvTaxpayer'");
        target.tvTaxpayer = finder.castView(view, R.id.tv_taxpayer, "field 'tvTaxpayer'");
        view = finder.findRequiredView(source, R.id.tv_credit, "field 'tvCredit'");
        target.tvCredit = finder.castView(view, R.id.tv_credit, "field 'tvCredit'");
        view = finder.findRequiredView(source, R.id.tv_regaddress, "field 'tvRegaddress'");
        target.tvRegaddress = finder.castView(view, R.id.tv_regaddress, "field 'tvRegaddress'");
        view = finder.findRequiredView(source, R.id.tv_telephone, "field 'tvTelephone'");
        target.tvTelephone = finder.castView(view, R.id.tv_telephone, "field 'tvTelephone'");
        // For clickable ids the listener goes on the same view object just stored in the field, so
        // field and click source are one view; the description names both field and method for the
        // missing-view error.
        view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
        target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
        // DebouncingOnClickListener drops a second click arriving before the first has been
        // dispatched, so a quick double tap acts once; doClick hands the tapped view on so onclick
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Every detail row repeats this pattern with the identical target method; onclick alone
        // decides what each row does.
        view = finder.findRequiredView(source, R.id.layout_entname, "field 'layoutEntname' and method 'onclick'");
        target.layoutEntname = finder.castView(view, R.id.layout_entname, "field 'layoutEntname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_taxpayernum, "field 'layoutTaxpayernum' and method 'onclick'");
        target.layoutTaxpayernum = finder.castView(view, R.id.layout_taxpayernum, "field 'layoutTaxpayernum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_creditcode, "field 'layoutCreditcode' and method 'onclick'");
        target.layoutCreditcode = finder.castView(view, R.id.layout_creditcode, "field 'layoutCreditcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_regaddress, "field 'layoutRegaddress' and method 'onclick'");
        target.layoutRegaddress = finder.castView(view, R.id.layout_regaddress, "field 'layoutRegaddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_telephone, "field 'layoutTelephone' and method 'onclick'");
        target.layoutTelephone = finder.castView(view, R.id.layout_telephone, "field 'layoutTelephone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The bank card text view only displays the value; taps are taken by its enclosing row,
        // bound next.
        view = finder.findRequiredView(source, R.id.tv_bankcard, "field 'tvBankCard'");
        target.tvBankCard = finder.castView(view, R.id.tv_bankcard, "field 'tvBankCard'");
        view = finder.findRequiredView(source, R.id.layout_bankcard, "field 'layoutBankcard' and method 'onclick'");
        target.layoutBankcard = finder.castView(view, R.id.layout_bankcard, "field 'layoutBankcard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bankname, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tv_bankname, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.layout_bankname, "field 'layoutBankname' and method 'onclick'");
        target.layoutBankname = finder.castView(view, R.id.layout_bankname, "field 'layoutBankname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        // The save label is both a field and a click source; the activity hides it through this
        // field after a successful save.
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onclick'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cardno, "field 'tvCardNo'");
        target.tvCardNo = finder.castView(view, R.id.tv_cardno, "field 'tvCardNo'");
        view = finder.findRequiredView(source, R.id.layout_cardno, "field 'layoutCardno' and method 'onclick'");
        target.layoutCardno = finder.castView(view, R.id.layout_cardno, "field 'layoutCardno'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_legal_person, "field 'tvLegalPerson'");
        target.tvLegalPerson = finder.castView(view, R.id.tv_legal_person, "field 'tvLegalPerson'");
        view = finder.findRequiredView(source, R.id.layout_legal_person, "field 'layoutLegalPerson' and method 'onclick'");
        target.layoutLegalPerson = finder.castView(view, R.id.layout_legal_person, "field 'layoutLegalPerson'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * Sets the 24 fields that bind filled back to null so the activity no longer holds its views.
     * The click listeners stay attached to the views themselves, and any later read of these
     * fields from the activity throws NullPointerException.
     */
    @Override public void unbind(T target) {
        target.icHeadleft = null;
        target.tvHeadmiddle = null;
        target.icHeadright = null;
        target.textRight = null;
        target.tvEntName = null;
        target.tvTaxpayer = null;
        target.tvCredit = null;
        target.tvRegaddress = null;
        target.tvTelephone = null;
        target.layoutReturn = null;
        target.layoutEntname = null;
        target.layoutTaxpayernum = null;
        target.layoutCreditcode = null;
        target.layoutRegaddress = null;
        target.layoutTelephone = null;
        target.tvBankCard = null;
        target.layoutBankcard = null;
        target.tvBankName = null;
        target.layoutBankname = null;
        target.tvSave = null;
        target.tvCardNo = null;
        target.layoutCardno = null;
        target.tvLegalPerson = null;
        target.layoutLegalPerson = null;
    }
}
