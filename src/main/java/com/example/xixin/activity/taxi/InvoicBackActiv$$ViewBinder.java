/*
 * Connects an InvoicBackActiv's header text, result icon, result text and payment button to its
 * fields by resource id. Clicks on the payment button are sent to its onClick. unbind clears those
 * four fields again.
 */
package com.example.xixin.activity.taxi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class InvoicBackActiv$$ViewBinder<T extends InvoicBackActiv> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvHeadmiddle = finder.castView(finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'"), R.id.tv_headmiddle, "field 'tvHeadmiddle'");
        target.ivTk = finder.castView(finder.findRequiredView(source, R.id.iv_tk, "field 'ivTk'"), R.id.iv_tk, "field 'ivTk'");
        target.tvTk = finder.castView(finder.findRequiredView(source, R.id.tv_tk, "field 'tvTk'"), R.id.tv_tk, "field 'tvTk'");
        // The payment view is stored in a field and also given a listener, so it is looked up once
        // and reused for both.
        view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment' and method 'onClick'");
        target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
        // The debouncing listener ignores rapid repeat taps, so onClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick();
          }
        });
    }

    /**
     * Clears the fields set in bind; the listener stays on the view.
     */
    @Override public void unbind(T target) {
        target.tvHeadmiddle = null;
        target.ivTk = null;
        target.tvTk = null;
        target.tvPayment = null;
    }
}
