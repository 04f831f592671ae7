/*
 * Wires a FillInSealsAct instance to its layout. bind looks up each required view in source
 * through the ButterKnife finder, casts it to the field's type and stores it on the target. For
 * the return, used-time, agreement-count, used-count and picture rows and the three send buttons,
 * it also attaches a click listener that forwards the tapped view to the target's on_click. unbind
 * sets every one of those fields back to null, so the target's fields hold views only from a bind
 * until the matching unbind.
 */
package com.example.xixin.activity.seals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * Generic over T, so one binder serves FillInSealsAct and any subclass of it. It assigns the
 * target's fields directly from this package, which is why those fields are declared
 * package-visible rather than private.
 */
public class FillInSealsAct$$ViewBinder<T extends com.example.xixin.activity.seals.FillInSealsAct> implements ButterKnife.ViewBinder<T> { 


  /**
   * findRequiredView fails with the quoted description when the id is absent from source, so a
   * layout that lacks any of these ids stops binding at that id and leaves the later fields unset.
   * castView then checks the found view against the field's declared type and reports the same
   * description on a mismatch.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // One local is reused for every lookup. Each click listener must be attached straight after
    // its own lookup, before the next findRequiredView overwrites view.
    View view;
      view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
      target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
      view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
      target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
      view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'on_click'");
      target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
      // DebouncingOnClickListener collapses rapid repeat taps into one doClick. Passing the view
      // on lets on_click switch on its id to pick the action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.on_click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollGridView'");
      target.noScrollGridView = finder.castView(view, R.id.noScrollgridview, "field 'noScrollGridView'");
      view = finder.findRequiredView(source, R.id.ed_agreement_name, "field 'edAgreementName'");
      target.edAgreementName = finder.castView(view, R.id.ed_agreement_name, "field 'edAgreementName'");
      view = finder.findRequiredView(source, R.id.ed_remark, "field 'edRemark'");
      target.edRemark = finder.castView(view, R.id.ed_remark, "field 'edRemark'");
      view = finder.findRequiredView(source, R.id.approver_layout, "field 'approverLayout'");
      target.approverLayout = finder.castView(view, R.id.approver_layout, "field 'approverLayout'");
      view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
      target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
      view = finder.findRequiredView(source, R.id.approver_list, "field 'approverList'");
      target.approverList = finder.castView(view, R.id.approver_list, "field 'approverList'");
      // The used-time row is both stored and clickable; on_click opens the usage-time popup for
      // it.
      view = finder.findRequiredView(source, R.id.used_time_layout, "field 'usedTimeLayout' and method 'on_click'");
      target.usedTimeLayout = finder.castView(view, R.id.used_time_layout, "field 'usedTimeLayout'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.on_click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.edit_approve, "field 'content'");
      target.content = finder.castView(view, R.id.edit_approve, "field 'content'");
      view = finder.findRequiredView(source, R.id.layout_bt, "field 'bt'");
      target.bt = finder.castView(view, R.id.layout_bt, "field 'bt'");
      // The btn_send, btn_send2 and btn_send_htfs buttons all route to on_click, which confirms
      // the typed time, use count or contract count respectively.
      view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'on_click'");
      target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.on_click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.edit_approve2, "field 'content2'");
      target.content2 = finder.castView(view, R.id.edit_approve2, "field 'content2'");
      view = finder.findRequiredView(source, R.id.layout_count, "field 'layoutCount'");
      target.layoutCount = finder.castView(view, R.id.layout_count, "field 'layoutCount'");
      view = finder.findRequiredView(source, R.id.btn_send2, "field 'btnSend2' and method 'on_click'");
      target.btnSend2 = finder.castView(view, R.id.btn_send2, "field 'btnSend2'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.on_click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.agreement_name_layout, "field 'agreementNameLayout'");
      target.agreementNameLayout = finder.castView(view, R.id.agreement_name_layout, "field 'agreementNameLayout'");
      view = finder.findRequiredView(source, R.id.ed_agreement_count, "field 'edAgreementCount'");
      target.edAgreementCount = finder.castView(view, R.id.ed_agreement_count, "field 'edAgreementCount'");
      // The agreement-count and used-count rows share on_click; the activity tells them apart by
      // id and sets its count mode before opening the count popup.
      view = finder.findRequiredView(source, R.id.agreement_count_layout, "field 'agreementCountLayout' and method 'on_click'");
      target.agreementCountLayout = finder.castView(view, R.id.agreement_count_layout, "field 'agreementCountLayout'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.on_click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
      target.remarkLayout = finder.castView(view, R.id.remark_layout, "field 'remarkLayout'");
      view = finder.findRequiredView(source, R.id.ed_used_count, "field 'edUsedCount'");
      target.edUsedCount = finder.castView(view, R.id.ed_used_count, "field 'edUsedCount'");
      view = finder.findRequiredView(source, R.id.used_count_layout, "field 'usedCountLayout' and method 'on_click'");
      target.usedCountLayout = finder.castView(view, R.id.used_count_layout, "field 'usedCountLayout'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.on_click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_used_time, "field 'tvUsedTime'");
      target.tvUsedTime = finder.castView(view, R.id.tv_used_time, "field 'tvUsedTime'");
      view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture'");
      target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
      // A tap on the picture row opens the photo-source popup through on_click.
      view = finder.findRequiredView(source, R.id.picture_layout, "field 'pictureLayout' and method 'on_click'");
      target.pictureLayout = finder.castView(view, R.id.picture_layout, "field 'pictureLayout'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.on_click(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_approver, "field 'tvApprover'");
      target.tvApprover = finder.castView(view, R.id.tv_approver, "field 'tvApprover'");
      view = finder.findRequiredView(source, R.id.scr_layout, "field 'scrLayout'");
      target.scrLayout = finder.castView(view, R.id.scr_layout, "field 'scrLayout'");
      view = finder.findRequiredView(source, R.id.add_picture, "field 'addPicture'");
      target.addPicture = finder.castView(view, R.id.add_picture, "field 'addPicture'");
      view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
      target.confirmButton = finder.castView(view, R.id.confirm_button, "field 'confirmButton'");
      view = finder.findRequiredView(source, R.id.pic_layout, "field 'picLayout'");
      target.picLayout = finder.castView(view, R.id.pic_layout, "field 'picLayout'");
      view = finder.findRequiredView(source, R.id.edit_approve_htfs, "field 'editApproveHtfs'");
      target.editApproveHtfs = finder.castView(view, R.id.edit_approve_htfs, "field 'editApproveHtfs'");
      // btn_send_htfs carries two click annotations, so a single listener serves both: it calls
      // on_click(v) first and the no-argument onClick second. on_click's confirm logic therefore
      // runs before onClick.
      view = finder.findRequiredView(source, R.id.btn_send_htfs, "field 'btnSendHtfs', method 'on_click', and method 'onClick'");
      target.btnSendHtfs = finder.castView(view, R.id.btn_send_htfs, "field 'btnSendHtfs'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.on_click(v);
          target.onClick();
        }
      });
      // The last lookup is the contract-count input bar, which the activity shows and hides in
      // showHtfsInput and confirmAgreementCount.
      view = finder.findRequiredView(source, R.id.ly_htfs, "");
      target.lyHtfs = finder.castView(view, R.id.ly_htfs, "");
  }

  /**
   * Nulls each field that bind set, in the same order, so the target stops holding the view
   * hierarchy. The click listeners attached in bind stay on the views themselves; they are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.layoutReturn = null;
    target.noScrollGridView = null;
    target.edAgreementName = null;
    target.edRemark = null;
    target.approverLayout = null;
    target.tvSave = null;
    target.approverList = null;
    target.usedTimeLayout = null;
    target.content = null;
    target.bt = null;
    target.btnSend = null;
    target.content2 = null;
    target.layoutCount = null;
    target.btnSend2 = null;
    target.agreementNameLayout = null;
    target.edAgreementCount = null;
    target.agreementCountLayout = null;
    target.remarkLayout = null;
    target.edUsedCount = null;
    target.usedCountLayout = null;
    target.tvUsedTime = null;
    target.tvPicture = null;
    target.pictureLayout = null;
    target.tvApprover = null;
    target.scrLayout = null;
    target.addPicture = null;
    target.confirmButton = null;
    target.picLayout = null;
    target.editApproveHtfs = null;
    target.btnSendHtfs = null;
    target.lyHtfs = null;
  }
}
