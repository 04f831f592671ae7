/*
 * Connects the detail screen's fields to the views of its inflated layout and disconnects them
 * again. bind looks up each view by id in the source with findRequiredView, which fails with the
 * given description when the id is missing, casts it to the field's type and stores it on the
 * target. unbind sets the same seventeen fields back to null, so the fields are only usable
 * between a bind and the matching unbind.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class KPXXXQViewController$$ViewBinder<T extends com.example.xixin.activity.finance.KPXXXQViewController>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Wires views into target in the fixed order below; img_back is the only view that gets a
     * click listener here, while btn_go and img_right get theirs from the activity itself.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The lookup result is kept in view so the same instance can receive both the field
        // assignment and the click listener.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'toLast'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener drops further clicks that arrive before the pending one has
        // been handled, so a double tap calls toLast once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toLast();
            }
        });
        // From here each view is found and cast in one step because no listener is needed; a
        // missing id in the layout makes bind fail at that lookup.
        target.img_right = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'img_right'"), R.id.img_right, "field 'img_right'");
        target.tv_buyer_phone = finder.castView(finder.findRequiredView(source, R.id.tv_buyer_phone, "field 'tv_buyer_phone'"), R.id.tv_buyer_phone, "field 'tv_buyer_phone'");
        target.tv_buyer_nsrsbh = finder.castView(finder.findRequiredView(source, R.id.tv_buyer_nsrsbh, ""), R.id.tv_buyer_nsrsbh, "");
        target.tv_buyer_name = finder.castView(finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'"), R.id.tv_buyer_name, "field 'tv_buyer_name'");
        target.tv_buyer_adress = finder.castView(finder.findRequiredView(source, R.id.tv_buyer_adress, "field 'tv_buyer_adress'"), R.id.tv_buyer_adress, "field 'tv_buyer_adress'");
        target.tv_buyer_bank = finder.castView(finder.findRequiredView(source, R.id.tv_buyer_bank, "field 'tv_buyer_bank'"), R.id.tv_buyer_bank, "field 'tv_buyer_bank'");
        // The field name differs from the view id here (kpfName for tv_kpf_name), so renaming the
        // id means changing both this line and the matching @Bind in the activity.
        target.kpfName = finder.castView(finder.findRequiredView(source, R.id.tv_kpf_name, "field 'kpfName'"), R.id.tv_kpf_name, "field 'kpfName'");
        target.kpfSbh = finder.castView(finder.findRequiredView(source, R.id.tv_kpf_sbh, ""), R.id.tv_kpf_sbh, "");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.tv_billNumb = finder.castView(finder.findRequiredView(source, R.id.tv_buyer_billNumb, "field 'tv_billNumb'"), R.id.tv_buyer_billNumb, "field 'tv_billNumb'");
        target.tv_billCode = finder.castView(finder.findRequiredView(source, R.id.tv_buyer_billCode, "field 'tv_billCode'"), R.id.tv_buyer_billCode, "field 'tv_billCode'");
        target.tv_allPrice = finder.castView(finder.findRequiredView(source, R.id.tv_allPrice, "field 'tv_allPrice'"), R.id.tv_allPrice, "field 'tv_allPrice'");
        target.btn_go = finder.castView(finder.findRequiredView(source, R.id.btn_go, "field 'btn_go'"), R.id.btn_go, "field 'btn_go'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_beizhu = finder.castView(finder.findRequiredView(source, R.id.tv_beizhu, ""), R.id.tv_beizhu, "");
        target.tv_kprq = finder.castView(finder.findRequiredView(source, R.id.tv_kprq, ""), R.id.tv_kprq, "");
    }

    /**
     * Clears every view reference set by bind so the target no longer holds the views once it is
     * unbound.
     */
    @Override public void unbind(T target) {
        target.img_back = null;
        target.img_right = null;
        target.tv_buyer_phone = null;
        target.tv_buyer_nsrsbh = null;
        target.tv_buyer_name = null;
        target.tv_buyer_adress = null;
        target.tv_buyer_bank = null;
        target.kpfName = null;
        target.kpfSbh = null;
        target.listView = null;
        target.tv_billNumb = null;
        target.tv_billCode = null;
        target.tv_allPrice = null;
        target.btn_go = null;
        target.tv_title = null;
        target.tv_beizhu = null;
        target.tv_kprq = null;
    }
}
