/*
 * Binds the view fields of ShowMyCodeAct from a source view tree and routes taps on the return
 * layout to the activity's back(). For each field, bind finds the view by id with findRequiredView
 * and converts it with castView to the field's declared type; the quoted text names the field in
 * any lookup error. The activity can use these fields only after bind has run. unbind sets the
 * same nine fields back to null, so the activity no longer holds the views.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShowMyCodeAct$$ViewBinder<T extends ShowMyCodeAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    // This lookup's description names both the field and the click method, because one view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'back'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The debouncing listener drops a second tap that arrives right after the first, so a quick
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.personal_head, "field 'personalHead'");
    target.personalHead = finder.castView(view, R.id.personal_head, "field 'personalHead'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName'");
    target.personalName = finder.castView(view, R.id.personal_name, "field 'personalName'");
    view = finder.findRequiredView(source, R.id.ECoder_image, "field 'ECoderImage'");
    target.ECoderImage = finder.castView(view, R.id.ECoder_image, "field 'ECoderImage'");
  }

  /**
   * Clears exactly the fields that bind assigned, so any use of them after this point sees null.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.layoutReturn = null;
    target.icHeadpic = null;
    target.icHeadright = null;
    target.textRight = null;
    target.personalHead = null;
    target.personalName = null;
    target.ECoderImage = null;
  }
}
