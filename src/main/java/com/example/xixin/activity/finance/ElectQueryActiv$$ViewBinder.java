/*
 * Binds ElectQueryActiv's form views to its fields by id. It wires four click targets to separate
 * methods: the query button runs query, the back image runs toLast, and the start-date and
 * stop-date rows run changeStartDate and changeEndDate. The other views are bound as fields only.
 * unbind nulls all ten fields.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ElectQueryActiv$$ViewBinder<T extends ElectQueryActiv> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The query button is stored in a TextView field, so any view that can be cast to TextView
        // works for this id.
        view = finder.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'query'");
        target.btn_query = finder.castView(view, R.id.btn_query, "field 'btn_query'");
        // Debouncing stops a quick double tap from running query twice and opening the result list
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.query();
            }
        });
        // The back image closes the screen through toLast.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'toLast'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toLast();
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
        target.icNext1 = finder.castView(finder.findRequiredView(source, R.id.ic_next1, "field 'icNext1'"), R.id.ic_next1, "field 'icNext1'");
        // Tapping anywhere on the start-date row opens the picker for tvStartTime through
        // changeStartDate.
        view = finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'changeStartDate'");
        target.layoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'layoutStartTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeStartDate();
            }
        });
        target.tvStopTime = finder.castView(finder.findRequiredView(source, R.id.tv_stop_time, "field 'tvStopTime'"), R.id.tv_stop_time, "field 'tvStopTime'");
        target.icNext2 = finder.castView(finder.findRequiredView(source, R.id.ic_next2, "field 'icNext2'"), R.id.ic_next2, "field 'icNext2'");
        // Tapping the stop-date row opens the picker for tvStopTime through changeEndDate.
        view = finder.findRequiredView(source, R.id.layout_stop_time, "field 'layoutStopTime' and method 'changeEndDate'");
        target.layoutStopTime = finder.castView(view, R.id.layout_stop_time, "field 'layoutStopTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.changeEndDate();
            }
        });
        // The name field is bound only; query reads it directly when it builds the intent.
        target.etSpfName = finder.castView(finder.findRequiredView(source, R.id.et_spf_name, "field 'etSpfName'"), R.id.et_spf_name, "field 'etSpfName'");
    }

    @Override public void unbind(T target) {
        target.btn_query = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.tvStartTime = null;
        target.icNext1 = null;
        target.layoutStartTime = null;
        target.tvStopTime = null;
        target.icNext2 = null;
        target.layoutStopTime = null;
        target.etSpfName = null;
    }
}
