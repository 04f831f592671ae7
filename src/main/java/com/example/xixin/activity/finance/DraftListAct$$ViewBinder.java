/*
 * Binds DraftListAct's header, list and empty-state views to its fields by id and routes clicks on
 * the return layout to onClick; unbind clears the same five fields.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class DraftListAct$$ViewBinder<T extends DraftListAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The return layout is both stored in a field and given a click listener, so its view is
        // looked up once and reused for both.
        view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
        target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        // Each required lookup throws if the id is missing from the inflated layout, so the layout
        // must contain every one of these views.
        target.tvHeadmiddle = finder.castView(finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'"), R.id.tv_headmiddle, "field 'tvHeadmiddle'");
        target.lsArt = finder.castView(finder.findRequiredView(source, R.id.ls_art, "field 'lsArt'"), R.id.ls_art, "field 'lsArt'");
        target.icHeadleft = finder.castView(finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'"), R.id.ic_headleft, "field 'icHeadleft'");
        target.relNoContent = finder.castView(finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent'"), R.id.rel_no_content, "field 'relNoContent'");
    }

    /**
     * Nulling the fields drops the activity's references to the view tree once it is unbound.
     */
    @Override public void unbind(T target) {
        target.layoutReturn = null;
        target.tvHeadmiddle = null;
        target.lsArt = null;
        target.icHeadleft = null;
        target.relNoContent = null;
    }
}
