/*
 * Connects a MailBoxBoundAct to its layout. bind finds thirteen views by id in the source, casts
 * each to its field's type and assigns it on the target. It also wires the return area and the
 * bind button to the target's onClick through a debouncing listener, and unbind sets the same
 * thirteen fields back to null. Each id, field name and description must agree with the layout and
 * the annotated fields, because the lookup reports the description when a view is missing.
 */
package com.example.xixin.activity.email;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class MailBoxBoundAct$$ViewBinder<T extends MailBoxBoundAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required: a missing id stops binding with the quoted description, so a
    // layout lacking any of these views cannot be bound.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // Debounced, so a second tap that arrives before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    // The tab strip is only stored as a field here; the activity handles its tab selection.
    view = finder.findRequiredView(source, R.id.tab_layou, "field 'tabLayou'");
    target.tabLayou = finder.castView(view, R.id.tab_layou, "field 'tabLayou'");
    view = finder.findRequiredView(source, R.id.et_mail_user, "field 'etMailUser'");
    target.etMailUser = finder.castView(view, R.id.et_mail_user, "field 'etMailUser'");
    view = finder.findRequiredView(source, R.id.et_mail_pass, "field 'etMailPass'");
    target.etMailPass = finder.castView(view, R.id.et_mail_pass, "field 'etMailPass'");
    view = finder.findRequiredView(source, R.id.et_put_service, "field 'etPutService'");
    target.etPutService = finder.castView(view, R.id.et_put_service, "field 'etPutService'");
    view = finder.findRequiredView(source, R.id.et_put_port, "field 'etPutPort'");
    target.etPutPort = finder.castView(view, R.id.et_put_port, "field 'etPutPort'");
    view = finder.findRequiredView(source, R.id.ic_pushmessage, "field 'icPushmessage'");
    target.icPushmessage = finder.castView(view, R.id.ic_pushmessage, "field 'icPushmessage'");
    view = finder.findRequiredView(source, R.id.et_send_service, "field 'etSendService'");
    target.etSendService = finder.castView(view, R.id.et_send_service, "field 'etSendService'");
    view = finder.findRequiredView(source, R.id.et_send_port, "field 'etSendPort'");
    target.etSendPort = finder.castView(view, R.id.et_send_port, "field 'etSendPort'");
    view = finder.findRequiredView(source, R.id.ic_pushmessage2, "field 'icPushmessage2'");
    target.icPushmessage2 = finder.castView(view, R.id.ic_pushmessage2, "field 'icPushmessage2'");
    view = finder.findRequiredView(source, R.id.tv_bound, "field 'tvBound' and method 'onClick'");
    target.tvBound = finder.castView(view, R.id.tv_bound, "field 'tvBound'");
    // Only the return area and the bind button get listeners; the inputs and icons are bound as
    // plain fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing each field lets the views be released together with the layout after unbind.
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.tabLayou = null;
    target.etMailUser = null;
    target.etMailPass = null;
    target.etPutService = null;
    target.etPutPort = null;
    target.icPushmessage = null;
    target.etSendService = null;
    target.etSendPort = null;
    target.icPushmessage2 = null;
    target.tvBound = null;
  }
}
