/*
 * Connects a MailBoxAct to its layout. bind looks up seven views by id in the given source, casts
 * each to its field's type and stores it on the target. It also gives the return area, the right
 * header text and the bind button a click listener that forwards to the target's onClick. unbind
 * clears the same seven fields so the views are no longer held.
 */
package com.example.xixin.activity.email;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class MailBoxAct$$ViewBinder<T extends MailBoxAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every listed
    // view must exist in the layout.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onClick'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_mail_user, "field 'etMailUser'");
    target.etMailUser = finder.castView(view, R.id.et_mail_user, "field 'etMailUser'");
    view = finder.findRequiredView(source, R.id.et_mail_pass, "field 'etMailPass'");
    target.etMailPass = finder.castView(view, R.id.et_mail_pass, "field 'etMailPass'");
    view = finder.findRequiredView(source, R.id.tv_bound, "field 'tvBound' and method 'onClick'");
    target.tvBound = finder.castView(view, R.id.tv_bound, "field 'tvBound'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.textRight = null;
    target.etMailUser = null;
    target.etMailPass = null;
    target.tvBound = null;
  }
}
