/*
 * Wires the news detail screen's views: bind finds each required view in source by id, casts it
 * into the matching field of target and gives the news_back view a debounced click listener
 * calling target.back(), and unbind nulls those five fields. The root_view id fills the scrollView
 * field and tv_newsTime fills tvNewTime.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class NewsDetailActivity$$ViewBinder<T extends com.example.xixin.activity.NewsDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.root_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.news_back, "field 'newsBack' and method 'back'");
    target.newsBack = finder.castView(view, R.id.news_back, "field 'newsBack'");
    // Attached to the news_back image, so a tap there runs back(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_newsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_newsTitle, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_newsTime, "field 'tvNewTime'");
    target.tvNewTime = finder.castView(view, R.id.tv_newsTime, "field 'tvNewTime'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_details, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
    target.newsBack = null;
    target.tvNewsTitle = null;
    target.tvNewTime = null;
    target.tvDetail = null;
  }
}
