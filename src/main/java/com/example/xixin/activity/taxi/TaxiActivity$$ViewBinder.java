/*
 * Wires TaxiActivity's three menu rows, back image and title to its fields. Each of the four
 * clickable views gets a debouncing listener that calls toInvoicing, toInfoQuery, toStatis or
 * toLast, so quick repeated taps do not each start a screen. The layout ids end in _layout while
 * the fields are czckp, kpxxcx and kpxxtj. The finder throws with the quoted description if an id
 * is absent, and unbind nulls all five fields.
 */
package com.example.xixin.activity.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class TaxiActivity$$ViewBinder<T extends TaxiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.czckp_layout, "field 'czckp' and method 'toInvoicing'");
    target.czckp = finder.castView(view, R.id.czckp_layout, "field 'czckp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toInvoicing();
      }
    });
    view = finder.findRequiredView(source, R.id.kpxxcx_layout, "field 'kpxxcx' and method 'toInfoQuery'");
    target.kpxxcx = finder.castView(view, R.id.kpxxcx_layout, "field 'kpxxcx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toInfoQuery();
      }
    });
    view = finder.findRequiredView(source, R.id.kpxxtj_layout, "field 'kpxxtj' and method 'toStatis'");
    target.kpxxtj = finder.castView(view, R.id.kpxxtj_layout, "field 'kpxxtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toStatis();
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
    // tv_title gets no listener; it is bound so that loadSavedLogin can set its text.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.czckp = null;
    target.kpxxcx = null;
    target.kpxxtj = null;
    target.img_back = null;
    target.tv_title = null;
  }
}
