/*
 * Binds SearchMateActivity's three @Bind fields to views found in source, and sends clicks on the
 * cancel view to its onclick method. unbind clears the same fields, so bind must run before the
 * views are used and unbind at teardown.
 */
package com.example.xixin.activity.addresslist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SearchMateActivity$$ViewBinder<T extends SearchMateActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addresslist_search, "field 'addresslistSearch'");
        target.addresslistSearch = finder.castView(view, R.id.addresslist_search, "field 'addresslistSearch'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        // findRequiredView throws instead of returning null when the id is absent, so the layout
        // must contain all three ids. The listener below debounces repeated taps before it calls
        // onclick.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onclick'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    @Override public void unbind(T target) {
        target.addresslistSearch = null;
        target.etSearch = null;
        target.tvCancel = null;
    }
}
