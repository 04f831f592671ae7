/*
 * Binds FpActivity1's bill-center views by resource id into its fields and sends clicks on seven
 * of them to the activity's single onClick, which branches on the clicked view's id. The listeners
 * go on the three row layouts, the add-paper-bills layout, the return layout and both right-hand
 * header controls. The three arrow images, the round head picture, the left icon and the title are
 * bound as fields only. unbind clears all thirteen fields once the views are no longer needed.
 */
package com.example.xixin.activity.copyfinance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class FpActivity1$$ViewBinder<T extends FpActivity1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image beside each row is bound as a field only; the click listener for that row goes on
    // the layout bound next.
    view = finder.findRequiredView(source, R.id.uncommitted_more, "field 'uncommittedMore'");
    target.uncommittedMore = finder.castView(view, R.id.uncommitted_more, "field 'uncommittedMore'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne' and method 'onClick'");
    target.lineOne = finder.castView(view, R.id.line_one, "field 'lineOne'");
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so a quick double tap does not open the same screen twice.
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
    // The add-paper-bills layout shares the same onClick as the rows, which opens the route screen
    // for this id.
    view = finder.findRequiredView(source, R.id.linear_add_paperBills, "field 'linearAddPaperBills' and method 'onClick'");
    target.linearAddPaperBills = finder.castView(view, R.id.linear_add_paperBills, "field 'linearAddPaperBills'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView fails with this description if the view under this id is not of the field's
    // CircleImageView type.
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    // The left icon has no listener of its own; back navigation is handled by layout_return, bound
    // next.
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
    // Both right-hand header controls get listeners, and onClick sends either one to the same
    // query screen.
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright' and method 'onClick'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView throws when text_right is absent, so the layout must contain both
    // right-hand controls even if only one is shown.
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onClick'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, in the same order, so no view outlives its binding through
   * this activity.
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
