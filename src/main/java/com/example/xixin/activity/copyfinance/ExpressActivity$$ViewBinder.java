/*
 * Binds ExpressActivity's header and checkbox views by resource id into the activity's fields. It
 * sends clicks on the return layout and the next button to the activity's one onClick, which tells
 * them apart by view id. bind has to run after the layout is inflated, because each lookup fails
 * when its id is absent. unbind clears the same six fields afterwards.
 */
package com.example.xixin.activity.copyfinance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ExpressActivity$$ViewBinder<T extends ExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.cb_gr, "field 'cbGr'");
    target.cbGr = finder.castView(view, R.id.cb_gr, "field 'cbGr'");
    view = finder.findRequiredView(source, R.id.cb_qy, "field 'cbQy'");
    target.cbQy = finder.castView(view, R.id.cb_qy, "field 'cbQy'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // The same debouncing applies to the next button, so one burst of taps starts
    // ExpressMakeActivity once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views, and any later access to them
   * sees null.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.cbGr = null;
    target.cbQy = null;
    target.tvNext = null;
  }
}
