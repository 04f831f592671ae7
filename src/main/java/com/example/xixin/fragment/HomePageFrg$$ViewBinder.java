/*
 * Wires HomePageFrg's layout into its view fields. bind looks up each of the nineteen views by
 * resource id in the inflated source, casts it to the field's type and stores it on the target. It
 * also routes clicks on six of those views to the single target.onClick method. HomePageFrg calls
 * ButterKnife.bind in onCreateView, which runs bind, and ButterKnife.unbind in onDestroyView,
 * which runs unbind. The fragment's network callbacks read a null field afterward as the sign that
 * its screen has gone.
 */
package com.example.xixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class HomePageFrg$$ViewBinder<T extends HomePageFrg> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field when an id is missing from the
     * layout, so a layout edit that drops any of these ids breaks binding at once instead of
     * leaving a null field. The quoted text is used only in those error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
        // This view both fills a field and gets a click listener. The listener goes on the located
        // view after the cast and forwards to target.onClick, which branches on the view id.
        view = finder.findRequiredView(source, R.id.iv_timer, "field 'ivTimer' and method 'onClick'");
        target.ivTimer = finder.castView(view, R.id.iv_timer, "field 'ivTimer'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap on these controls gives one onClick and one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly_loading, "field 'lyLoading'");
        target.lyLoading = finder.castView(view, R.id.ly_loading, "field 'lyLoading'");
        view = finder.findRequiredView(source, R.id.pick_up_time, "field 'pickUpTime'");
        target.pickUpTime = finder.castView(view, R.id.pick_up_time, "field 'pickUpTime'");
        view = finder.findRequiredView(source, R.id.get_off_time, "field 'getOffTime'");
        target.getOffTime = finder.castView(view, R.id.get_off_time, "field 'getOffTime'");
        view = finder.findRequiredView(source, R.id.await_time, "field 'awaitTime'");
        target.awaitTime = finder.castView(view, R.id.await_time, "field 'awaitTime'");
        view = finder.findRequiredView(source, R.id.tv_mileage, "field 'tvMileage'");
        target.tvMileage = finder.castView(view, R.id.tv_mileage, "field 'tvMileage'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.ly_content, "field 'lyContent'");
        target.lyContent = finder.castView(view, R.id.ly_content, "field 'lyContent'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        // The button, load icon, make label, plate row and hint icon below repeat the
        // field-plus-listener pattern. The six ids given listeners here must match the ids in
        // HomePageFrg's @OnClick list and the cases of its switch.
        view = finder.findRequiredView(source, R.id.btn_seach, "field 'btnSeach' and method 'onClick'");
        target.btnSeach = finder.castView(view, R.id.btn_seach, "field 'btnSeach'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sealinvoice_layout, "field 'sealinvoiceLayout'");
        target.sealinvoiceLayout = finder.castView(view, R.id.sealinvoice_layout, "field 'sealinvoiceLayout'");
        view = finder.findRequiredView(source, R.id.iv_load, "field 'ivLoad' and method 'onClick'");
        target.ivLoad = finder.castView(view, R.id.iv_load, "field 'ivLoad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_make, "field 'tvMake' and method 'onClick'");
        target.tvMake = finder.castView(view, R.id.tv_make, "field 'tvMake'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_plate, "field 'tvPlate'");
        target.tvPlate = finder.castView(view, R.id.tv_plate, "field 'tvPlate'");
        view = finder.findRequiredView(source, R.id.ly_plate, "field 'lyPlate' and method 'onClick'");
        target.lyPlate = finder.castView(view, R.id.ly_plate, "field 'lyPlate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_hint, "field 'ivHint' and method 'onClick'");
        target.ivHint = finder.castView(view, R.id.iv_hint, "field 'ivHint'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the same nineteen fields that bind set; the click listeners stay attached to the
     * views themselves. HomePageFrg's asynchronous callbacks test tvCode, tvPlate or lyContent for
     * null to skip work once this has run.
     */
    @Override public void unbind(T target) {
        target.tvCode = null;
        target.tvCompany = null;
        target.ivTimer = null;
        target.lyLoading = null;
        target.pickUpTime = null;
        target.getOffTime = null;
        target.awaitTime = null;
        target.tvMileage = null;
        target.tvPrice = null;
        target.tvMoney = null;
        target.lyContent = null;
        target.etName = null;
        target.btnSeach = null;
        target.sealinvoiceLayout = null;
        target.ivLoad = null;
        target.tvMake = null;
        target.tvPlate = null;
        target.lyPlate = null;
        target.ivHint = null;
    }
}
