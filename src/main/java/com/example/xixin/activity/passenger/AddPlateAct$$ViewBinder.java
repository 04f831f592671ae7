/*
 * Binds the views of AddPlateAct's layout into the activity's fields and sends clicks on three of
 * them to the activity's onClick. bind looks up each view by id, casts it to the field's type and
 * stores it on the target. The return layout, the right text and the send button also get a
 * listener that forwards to target.onClick. unbind undoes the field part by setting every bound
 * field back to null.
 */
package com.example.xixin.activity.passenger;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class AddPlateAct$$ViewBinder<T extends com.example.xixin.activity.passenger.AddPlateAct> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. findRequiredView fails when an id is missing
   * from the layout. The quoted description only labels that failure message, so renaming a field
   * means changing it here too.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap calls onClick
    // once. It is attached to the view found just above, so each listener must stay right after
    // its own lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onClick'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_addplate, "field 'lvAddplate'");
    target.lvAddplate = finder.castView(view, R.id.lv_addplate, "field 'lvAddplate'");
    view = finder.findRequiredView(source, R.id.edit_approve2, "field 'editApprove2'");
    target.editApprove2 = finder.castView(view, R.id.edit_approve2, "field 'editApprove2'");
    // The send button's clicks submit a request, so the debouncing here also keeps a double tap
    // from sending the same list twice.
    view = finder.findRequiredView(source, R.id.btn_send2, "field 'btnSend2' and method 'onClick'");
    target.btnSend2 = finder.castView(view, R.id.btn_send2, "field 'btnSend2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_input, "field 'layoutInput'");
    target.layoutInput = finder.castView(view, R.id.layout_input, "field 'layoutInput'");
  }

  /**
   * After this the activity no longer holds any view, and every bound field reads null. Code that
   * runs later must not touch them.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.layoutRight = null;
    target.textRight = null;
    target.lvAddplate = null;
    target.editApprove2 = null;
    target.btnSend2 = null;
    target.layoutInput = null;
  }
}
