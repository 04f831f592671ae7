/*
 * Binds StatisListActiv's list view, pull-to-refresh layout, two date labels and return image by
 * id, casting each to its field type. Only img_return gets a click listener, a debouncing one that
 * calls returnLast and ignores quick repeated taps. The finder throws with the quoted description
 * if any id is missing from source. unbind nulls all five fields.
 */
package com.example.xixin.activity.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;
import com.example.xixin.view.PullToRefreshLayout2;
import com.example.xixin.view.PullableListView;

public class StatisListActiv$$ViewBinder<T extends StatisListActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // listView and refreshLayout are of the types PullableListView and PullToRefreshLayout2, so
    // castView needs views of those classes at these ids.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.text_start_date, "field 'text_start_date'");
    target.text_start_date = finder.castView(view, R.id.text_start_date, "field 'text_start_date'");
    view = finder.findRequiredView(source, R.id.text_end_date, "field 'text_end_date'");
    target.text_end_date = finder.castView(view, R.id.text_end_date, "field 'text_end_date'");
    view = finder.findRequiredView(source, R.id.img_return, "field 'img_return' and method 'returnLast'");
    target.img_return = finder.castView(view, R.id.img_return, "field 'img_return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.returnLast();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.refreshLayout = null;
    target.text_start_date = null;
    target.text_end_date = null;
    target.img_return = null;
  }
}
