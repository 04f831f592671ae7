/*
 * Binds each annotated view field of the statistics activity to its view, looked up by resource id
 * in the given source, and attaches click handlers to the three clickable views. `bind` must run
 * before the activity touches any of these fields. `unbind` clears the same fields afterwards.
 */
package com.example.xixin.activity.seals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealDataStatisticAct$$ViewBinder<T extends com.example.xixin.activity.seals.SealDataStatisticAct> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, the view is fetched with `findRequiredView`, which fails with the quoted
   * description if the id is absent from the layout. It is then cast to the field's declared type
   * with `castView`, so a type mismatch also fails here rather than later.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below attaches to whichever view was
    // fetched just before it.
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    // The description mentions both the field and the `onclick` method because this one view
    // serves both, and an error message for it names both uses.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // Every click on this view goes to the activity's single `onclick`, which branches on the
    // clicked view's id. The debouncing base class drops rapid repeat clicks, so one tap cannot
    // open two dialogs or call `finish` twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onclick(clicked);
        }
      });
    // The tab strip and tab content use the platform ids `android.R.id.tabs` and
    // `android.R.id.tabcontent`, which a `TabHost` looks up on its own during setup; the layout
    // has to use exactly these ids.
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, android.R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.times_by_week, "field 'timesByWeek'");
    target.timesByWeek = finder.castView(view, R.id.times_by_week, "field 'timesByWeek'");
    // Like `layout_return`, this view is both a bound field and a click source that is routed to
    // `onclick`.
    view = finder.findRequiredView(source, R.id.choose_week, "field 'chooseWeek' and method 'onclick'");
    target.chooseWeek = finder.castView(view, R.id.choose_week, "field 'chooseWeek'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onclick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.list_by_week, "field 'listByWeek'");
    target.listByWeek = finder.castView(view, R.id.list_by_week, "field 'listByWeek'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.times_by_month, "field 'timesByMonth'");
    target.timesByMonth = finder.castView(view, R.id.times_by_month, "field 'timesByMonth'");
    // The third and last click source; the other bound views get no listener.
    view = finder.findRequiredView(source, R.id.choose_month, "field 'chooseMonth' and method 'onclick'");
    target.chooseMonth = finder.castView(view, R.id.choose_month, "field 'chooseMonth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onclick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.list_by_month, "field 'listByMonth'");
    target.listByMonth = finder.castView(view, R.id.list_by_month, "field 'listByMonth'");
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view = finder.findRequiredView(source, android.R.id.tabcontent, "field 'tabcontent'");
    target.tabcontent = finder.castView(view, android.R.id.tabcontent, "field 'tabcontent'");
    view = finder.findRequiredView(source, R.id.tabhost, "field 'tabhost'");
    target.tabhost = finder.castView(view, R.id.tabhost, "field 'tabhost'");
    view = finder.findRequiredView(source, R.id.lt_issue_page2, "field 'ltIssuePage2'");
    target.ltIssuePage2 = finder.castView(view, R.id.lt_issue_page2, "field 'ltIssuePage2'");
    view = finder.findRequiredView(source, R.id.week_date, "field 'weekDate'");
    target.weekDate = finder.castView(view, R.id.week_date, "field 'weekDate'");
    view = finder.findRequiredView(source, R.id.month_date, "field 'monthDate'");
    target.monthDate = finder.castView(view, R.id.month_date, "field 'monthDate'");
    view = finder.findRequiredView(source, R.id.week_times_layout, "field 'weekTimesLayout'");
    target.weekTimesLayout = finder.castView(view, R.id.week_times_layout, "field 'weekTimesLayout'");
    view = finder.findRequiredView(source, R.id.month_times_layout, "field 'monthTimesLayout'");
    target.monthTimesLayout = finder.castView(view, R.id.month_times_layout, "field 'monthTimesLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in `bind` stay attached to
    // their views.
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.layoutReturn = null;
    target.tabs = null;
    target.timesByWeek = null;
    target.chooseWeek = null;
    target.listByWeek = null;
    target.tab1 = null;
    target.timesByMonth = null;
    target.chooseMonth = null;
    target.listByMonth = null;
    target.tab2 = null;
    target.tabcontent = null;
    target.tabhost = null;
    target.ltIssuePage2 = null;
    target.weekDate = null;
    target.monthDate = null;
    target.weekTimesLayout = null;
    target.monthTimesLayout = null;
  }
}
