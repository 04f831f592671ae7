/*
 * Wires the news list screen's views: bind finds each required view in source by id, casts it into
 * the matching field of target, and makes the ic_headleft image call target.back() through a
 * debounced click listener; unbind nulls those five fields.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class NewsListAct$$ViewBinder<T extends com.example.xixin.activity.NewsListAct> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft' and method 'back'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // The back arrow image itself is the click target here, so a tap on it finishes NewsListAct
    // with no result set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    // listView_newslist fills listViewNewslist, the list that NewsListAct pages into.
    view = finder.findRequiredView(source, R.id.listView_newslist, "field 'listViewNewslist'");
    target.listViewNewslist = finder.castView(view, R.id.listView_newslist, "field 'listViewNewslist'");
  }

  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.listViewNewslist = null;
  }
}
