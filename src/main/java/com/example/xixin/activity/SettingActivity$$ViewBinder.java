/*
 * Binds SettingActivity's view fields to the views with matching ids, and routes clicks on eight
 * of those views to the activity's single onclick method. bind looks up each required view in
 * source, casts it to the field's type and stores it on target. For clickable views it also
 * attaches a DebouncingOnClickListener that passes the clicked view on, so onclick can switch on
 * its id. bind must run before the activity reads any of these fields, and unbind sets all
 * nineteen fields back to null.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * The type parameter is bounded by SettingActivity so the binder can write the activity's
 * package-visible fields directly.
 */
public class SettingActivity$$ViewBinder<T extends com.example.xixin.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views, and target is the activity whose fields
   * are filled; for an activity both can be the same object.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is followed by a cast into the
    // matching field.
    View view;
    // The description string is used only in the error ButterKnife raises when the view is missing
    // or has the wrong type, so a missing id fails here rather than later as a null field.
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = finder.castView(view, R.id.pwd, "field 'pwd'");
    // The description names both the field and the method because this view fills a field and also
    // takes click handling.
    view = finder.findRequiredView(source, R.id.changepwd_layout, "field 'changepwdLayout' and method 'onclick'");
    target.changepwdLayout = finder.castView(view, R.id.changepwd_layout, "field 'changepwdLayout'");
    // The listener goes on the same view object that was just stored in the field, so the field
    // and the click source are one view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          // Every listener calls the same onclick, passing the clicked view so the activity can
          // tell the views apart by id.
          target.onclick(clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.update, "field 'update'");
    target.update = finder.castView(view, R.id.update, "field 'update'");
    view = finder.findRequiredView(source, R.id.update_layout, "field 'updateLayout' and method 'onclick'");
    target.updateLayout = finder.castView(view, R.id.update_layout, "field 'updateLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onclick(clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.clear, "field 'clear'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    view = finder.findRequiredView(source, R.id.temp_size, "field 'tempSize'");
    target.tempSize = finder.castView(view, R.id.temp_size, "field 'tempSize'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.clear_layout, "field 'clearLayout' and method 'onclick'");
    target.clearLayout = finder.castView(view, R.id.clear_layout, "field 'clearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onclick(clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onclick'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onclick(clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    view = finder.findRequiredView(source, R.id.download_layout, "field 'downloadLayout' and method 'onclick'");
    target.downloadLayout = finder.castView(view, R.id.download_layout, "field 'downloadLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onclick(clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.shut, "field 'shut'");
    target.shut = finder.castView(view, R.id.shut, "field 'shut'");
    view = finder.findRequiredView(source, R.id.shut_layout, "field 'shutLayout' and method 'onclick'");
    target.shutLayout = finder.castView(view, R.id.shut_layout, "field 'shutLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onclick(clickedView
          );
        }
      });
    // Unlike the other image fields, the push-message icon itself is clickable, so a tap on the
    // icon toggles message push.
    view = finder.findRequiredView(source, R.id.ic_pushmessage, "field 'icPushMessage' and method 'onclick'");
    target.icPushMessage = finder.castView(view, R.id.ic_pushmessage, "field 'icPushMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onclick(clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.now_bbh, "field 'now_bbh'");
    target.now_bbh = finder.castView(view, R.id.now_bbh, "field 'now_bbh'");
    // layout_return only gets a click listener and has no field, which is why it is missing from
    // unbind.
    view = finder.findRequiredView(source, R.id.layout_return, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.onclick(clickedView
          );
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views. After this call,
   * any activity code that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.pwd = null;
    target.changepwdLayout = null;
    target.update = null;
    target.updateLayout = null;
    target.clear = null;
    target.tempSize = null;
    target.right = null;
    target.clearLayout = null;
    target.share = null;
    target.shareLayout = null;
    target.download = null;
    target.downloadLayout = null;
    target.shut = null;
    target.shutLayout = null;
    target.icPushMessage = null;
    target.now_bbh = null;
  }
}
