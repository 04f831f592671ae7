/*
 * Binds SealAllActivity's header views and its RecyclerView. bind finds each required view and
 * casts it into the target field, attaching a debouncing listener to layout_return that calls
 * target.onClick(). unbind clears all four fields.
 */
package com.example.xixin.activity.seals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealAllActivity$$ViewBinder<T extends SealAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    // home_gridlist is cast to the field's RecyclerView type, so a view of any other type under
    // this id makes castView fail during bind.
    view = finder.findRequiredView(source, R.id.home_gridlist, "field 'homeGridlist'");
    target.homeGridlist = finder.castView(view, R.id.home_gridlist, "field 'homeGridlist'");
  }

  /**
   * Nulling homeGridlist drops only the activity's reference; the adapter set on the RecyclerView
   * is not touched here.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.homeGridlist = null;
  }
}
