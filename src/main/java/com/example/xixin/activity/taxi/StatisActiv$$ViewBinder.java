/*
 * Connects StatisActiv's two date labels, query button and back image to its fields. Each of the
 * four gets a debouncing click listener, which calls changeStartDate, changeEndDate, query or
 * toLast. Views are found by id through the finder, which throws with the quoted description when
 * one is missing, and are cast to the field type. unbind nulls the four fields again.
 */
package com.example.xixin.activity.taxi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class StatisActiv$$ViewBinder<T extends StatisActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout ids text_date_start and text_date_end differ from the field names text_start and
    // text_end; the description strings use the field names.
    view = finder.findRequiredView(source, R.id.text_date_start, "field 'text_start' and method 'changeStartDate'");
    target.text_start = finder.castView(view, R.id.text_date_start, "field 'text_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeStartDate();
      }
    });
    view = finder.findRequiredView(source, R.id.text_date_end, "field 'text_end' and method 'changeEndDate'");
    target.text_end = finder.castView(view, R.id.text_date_end, "field 'text_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeEndDate();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'query'");
    target.btn_query = finder.castView(view, R.id.btn_query, "field 'btn_query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.query();
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'toLast'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toLast();
      }
    });
  }

  /**
   * Only the activity's references are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.text_start = null;
    target.text_end = null;
    target.btn_query = null;
    target.img_back = null;
  }
}
