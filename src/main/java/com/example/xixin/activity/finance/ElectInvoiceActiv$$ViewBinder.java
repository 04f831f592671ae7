/*
 * Binds ElectInvoiceActiv's header and menu-row views to its fields by id. Clicks on the back
 * image, the query row, the issue row and the draft row all go to the same onclick(View). Passing
 * the clicked view lets onclick tell the four apart by its id. The remaining rows are bound as
 * fields only and get no listener here. unbind nulls all ten fields.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ElectInvoiceActiv$$ViewBinder<T extends ElectInvoiceActiv> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back image both fills the field and receives a click listener, so one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onclick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // The debouncing listener passes the clicked view p0 through, and onclick switches on p0's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // These four rows, and kpxxtj_layout below, have no click handling, so tapping them does
        // nothing.
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.pzhdcx_layout = finder.castView(finder.findRequiredView(source, R.id.pzhdcx_layout, "field 'pzhdcx_layout'"), R.id.pzhdcx_layout, "field 'pzhdcx_layout'");
        target.fpkccx_layout = finder.castView(finder.findRequiredView(source, R.id.fpkccx_layout, "field 'fpkccx_layout'"), R.id.fpkccx_layout, "field 'fpkccx_layout'");
        target.fpglcx_layout = finder.castView(finder.findRequiredView(source, R.id.fpglcx_layout, "field 'fpglcx_layout'"), R.id.fpglcx_layout, "field 'fpglcx_layout'");
        target.fpsl_layout = finder.castView(finder.findRequiredView(source, R.id.fpsl_layout, "field 'fpsl_layout'"), R.id.fpsl_layout, "field 'fpsl_layout'");
        // The query row forwards to onclick, which opens ElectQueryActiv.
        view = finder.findRequiredView(source, R.id.kpxxcx_layout, "field 'kpxxcx_layout' and method 'onclick'");
        target.kpxxcx_layout = finder.castView(view, R.id.kpxxcx_layout, "field 'kpxxcx_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.kpxxtj_layout = finder.castView(finder.findRequiredView(source, R.id.kpxxtj_layout, "field 'kpxxtj_layout'"), R.id.kpxxtj_layout, "field 'kpxxtj_layout'");
        // The issue row forwards to onclick, which starts IssueActivity for a result.
        view = finder.findRequiredView(source, R.id.fpkj_layout, "field 'fpkj_layout' and method 'onclick'");
        target.fpkj_layout = finder.castView(view, R.id.fpkj_layout, "field 'fpkj_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The draft row forwards to onclick, which starts DraftListAct for a result.
        view = finder.findRequiredView(source, R.id.draft_layout, "field 'draftLayout' and method 'onclick'");
        target.draftLayout = finder.castView(view, R.id.draft_layout, "field 'draftLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Clears all ten fields bound above, including the views that only hold a field.
     */
    @Override public void unbind(T target) {
        target.img_back = null;
        target.tv_title = null;
        target.pzhdcx_layout = null;
        target.fpkccx_layout = null;
        target.fpglcx_layout = null;
        target.fpsl_layout = null;
        target.kpxxcx_layout = null;
        target.kpxxtj_layout = null;
        target.fpkj_layout = null;
        target.draftLayout = null;
    }
}
