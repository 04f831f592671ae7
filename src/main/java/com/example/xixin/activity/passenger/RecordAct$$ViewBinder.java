/*
 * Connects a RecordAct instance to the views of its inflated layout. bind looks up each view by
 * resource id, casts it to the field's declared type and stores it on the target. For eight of
 * those views it also attaches a click listener that forwards to the target's single onClick
 * method. unbind later clears every field that bind filled, so the calls form a pair, bind before
 * unbind, with source being whatever the finder searches.
 */
package com.example.xixin.activity.passenger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * The type parameter lets one binder serve RecordAct or a subclass of it, which is why every field
 * assigned here has to stay non-private on RecordAct.
 */
public class RecordAct$$ViewBinder<T extends RecordAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.icHeadleft = finder.castView(finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'"), R.id.ic_headleft, "field 'icHeadleft'");
        // The lookup result is held in the local view because the same object both fills the field
        // and receives the listener; view is reassigned for each clickable id further down.
        View view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
        target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled, so a quick double tap cannot, for example, open two date pickers; doClick
        // passes the view on to target.onClick, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvHeadmiddle = finder.castView(finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'"), R.id.tv_headmiddle, "field 'tvHeadmiddle'");
        target.tvStartingTime = finder.castView(finder.findRequiredView(source, R.id.tv_starting_time, "field 'tvStartingTime'"), R.id.tv_starting_time, "field 'tvStartingTime'");
        view = finder.findRequiredView(source, R.id.layout_starting_time, "field 'layoutStartingTime' and method 'onClick'");
        target.layoutStartingTime = finder.castView(view, R.id.layout_starting_time, "field 'layoutStartingTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvEndTime = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'"), R.id.tv_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onClick'");
        target.layoutEndTime = finder.castView(view, R.id.layout_end_time, "field 'layoutEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvCheck is a TextView, yet it gets a listener like the layouts because its id is among
        // those the target's onClick handles.
        view = finder.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
        target.tvCheck = finder.castView(view, R.id.tv_check, "field 'tvCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.scr = finder.castView(finder.findRequiredView(source, R.id.scr, "field 'scr'"), R.id.scr, "field 'scr'");
        target.lvV = finder.castView(finder.findRequiredView(source, R.id.lv_v, "field 'lvV'"), R.id.lv_v, "field 'lvV'");
        target.tvStartingTimeN = finder.castView(finder.findRequiredView(source, R.id.tv_starting_time_n, "field 'tvStartingTimeN'"), R.id.tv_starting_time_n, "field 'tvStartingTimeN'");
        view = finder.findRequiredView(source, R.id.ly_starting_time_n, "field 'lyStartingTimeN' and method 'onClick'");
        target.lyStartingTimeN = finder.castView(view, R.id.ly_starting_time_n, "field 'lyStartingTimeN'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvEndTimeN = finder.castView(finder.findRequiredView(source, R.id.tv_end_time_n, "field 'tvEndTimeN'"), R.id.tv_end_time_n, "field 'tvEndTimeN'");
        view = finder.findRequiredView(source, R.id.ly_end_time_n, "field 'lyEndTimeN' and method 'onClick'");
        target.lyEndTimeN = finder.castView(view, R.id.ly_end_time_n, "field 'lyEndTimeN'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvN = finder.castView(finder.findRequiredView(source, R.id.rv_n, "field 'rvN'"), R.id.rv_n, "field 'rvN'");
        // The no-content container gets a listener so that tapping it can start the target's retry
        // sequence.
        view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent' and method 'onClick'");
        target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgNone = finder.castView(finder.findRequiredView(source, R.id.img_none, "field 'imgNone'"), R.id.img_none, "field 'imgNone'");
        target.imgNoContent = finder.castView(finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'"), R.id.img_no_content, "field 'imgNoContent'");
        target.imgRefresh = finder.castView(finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'"), R.id.img_refresh, "field 'imgRefresh'");
        target.tvNoContent = finder.castView(finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'"), R.id.tv_no_content, "field 'tvNoContent'");
        view = finder.findRequiredView(source, R.id.ly_check, "field 'lyCheck' and method 'onClick'");
        target.lyCheck = finder.castView(view, R.id.ly_check, "field 'lyCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.listView = finder.castView(finder.findRequiredView(source, R.id.lv_list, "field 'listView'"), R.id.lv_list, "field 'listView'");
        target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.icHeadleft = null;
        target.layoutReturn = null;
        target.tvHeadmiddle = null;
        target.tvStartingTime = null;
        target.layoutStartingTime = null;
        target.tvEndTime = null;
        target.layoutEndTime = null;
        target.tvCheck = null;
        target.scr = null;
        target.lvV = null;
        target.tvStartingTimeN = null;
        target.lyStartingTimeN = null;
        target.tvEndTimeN = null;
        target.lyEndTimeN = null;
        target.rvN = null;
        target.relNoContent = null;
        target.imgNone = null;
        target.imgNoContent = null;
        target.imgRefresh = null;
        target.tvNoContent = null;
        target.lyCheck = null;
        target.listView = null;
        target.swipeRefreshLayout = null;
    }
}
