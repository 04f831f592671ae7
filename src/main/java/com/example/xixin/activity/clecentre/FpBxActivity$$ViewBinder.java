/*
 * Connects FpBxActivity's eight view fields to views by id, and sends clicks on layout_return,
 * ly_fp and ly_bx to target.onclick through debouncing listeners. ic_headright and text_right are
 * bound without listeners, so taps on them reach no handler here. Each lookup throws if the id is
 * missing from source.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FpBxActivity$$ViewBinder<T extends FpBxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.ly_fp, "field 'lyFp' and method 'onclick'");
    target.lyFp = finder.castView(view, R.id.ly_fp, "field 'lyFp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_bx, "field 'lyBx' and method 'onclick'");
    target.lyBx = finder.castView(view, R.id.ly_bx, "field 'lyBx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears all eight fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.icHeadpic = null;
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.lyFp = null;
    target.lyBx = null;
  }
}
