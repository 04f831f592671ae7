/*
 * Connects FpActivity's view fields to the views with matching ids in source, and sends clicks on
 * seven of them to target.onClick. bind looks each id up with findRequiredView, which throws when
 * the view is missing, so every id must exist in the layout. castView then converts each view to
 * the field's type. unbind sets all thirteen fields back to null but leaves the listeners on the
 * views.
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

public class FpActivity$$ViewBinder<T extends FpActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only label the field or method in the error raised when a lookup or cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uncommitted_more, "field 'uncommittedMore'");
    target.uncommittedMore = finder.castView(view, R.id.uncommitted_more, "field 'uncommittedMore'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne' and method 'onClick'");
    target.lineOne = finder.castView(view, R.id.line_one, "field 'lineOne'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap on a row doesn't start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.committed_more, "field 'committedMore'");
    target.committedMore = finder.castView(view, R.id.committed_more, "field 'committedMore'");
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo' and method 'onClick'");
    target.lineTwo = finder.castView(view, R.id.line_two, "field 'lineTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checked_more, "field 'checkedMore'");
    target.checkedMore = finder.castView(view, R.id.checked_more, "field 'checkedMore'");
    view = finder.findRequiredView(source, R.id.line_three, "field 'lineThree' and method 'onClick'");
    target.lineThree = finder.castView(view, R.id.line_three, "field 'lineThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is wired for clicks even though loadSavedLogin hides it with GONE.
    view = finder.findRequiredView(source, R.id.linear_add_paperBills, "field 'linearAddPaperBills' and method 'onClick'");
    target.linearAddPaperBills = finder.castView(view, R.id.linear_add_paperBills, "field 'linearAddPaperBills'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    // ic_headright and text_right both route to onClick, which sends each of them to the same
    // query screen.
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright' and method 'onClick'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onClick'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Afterwards the target's fields no longer reference any view, and code that reads them gets
   * null.
   */
  @Override public void unbind(T target) {
    target.uncommittedMore = null;
    target.lineOne = null;
    target.committedMore = null;
    target.lineTwo = null;
    target.checkedMore = null;
    target.lineThree = null;
    target.linearAddPaperBills = null;
    target.icHeadpic = null;
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
  }
}
