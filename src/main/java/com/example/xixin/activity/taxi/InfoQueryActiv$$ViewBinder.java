/*
 * Connects the invoice query screen to its layout. bind finds each required view by id and stores
 * it in the matching field. It attaches debounced click listeners to the query button, the back
 * image and the two date rows, which call query, toLast, changeStartDate and changeEndDate. unbind
 * nulls the seven fields again.
 */
package com.example.xixin.activity.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class InfoQueryActiv$$ViewBinder<T extends InfoQueryActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The query control is a TextView used as a button; one lookup feeds both its field and its
    // click handler.
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'query'");
    target.btn_query = finder.castView(view, R.id.btn_query, "field 'btn_query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.query();
      }
    });
    // The back image both fills img_back and routes taps to toLast, which finishes the screen.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'toLast'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLast();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // The whole start-date row, not just its text, is clickable and opens the picker through
    // changeStartDate.
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'changeStartDate'");
    target.layoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'layoutStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeStartDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stop_time, "field 'tvStopTime'");
    target.tvStopTime = finder.castView(view, R.id.tv_stop_time, "field 'tvStopTime'");
    // The end-date row follows the same pattern and is routed to changeEndDate.
    view = finder.findRequiredView(source, R.id.layout_stop_time, "field 'layoutStopTime' and method 'changeEndDate'");
    target.layoutStopTime = finder.castView(view, R.id.layout_stop_time, "field 'layoutStopTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeEndDate();
      }
    });
  }

  /**
   * Only the fields are cleared; listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.btn_query = null;
    target.img_back = null;
    target.tv_title = null;
    target.tvStartTime = null;
    target.layoutStartTime = null;
    target.tvStopTime = null;
    target.layoutStopTime = null;
  }
}
