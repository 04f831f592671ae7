/*
 * Connects SealApplyViewController's view fields to the views of its layout, and later releases
 * them. bind looks up each id through the supplied Finder, casts the view to the field's declared
 * type and stores it on the target. Eight of the views also get a debouncing click listener that
 * forwards to target.listen, which switches on the clicked view's id. unbind sets every field that
 * bind filled back to null, in the same order, so those fields are usable only between the two
 * calls.
 */
package com.example.xixin.activity.seals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T extends SealApplyViewController lets the binder write the controller's
 * package-private fields, and those of any subclass, directly; that field access works only
 * because both classes are in the same package.
 */
public class SealApplyViewController$$ViewBinder<T extends SealApplyViewController> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup and each lookup overwrites it, so a listener
        // must be attached right after its own lookup and before the next lookup runs.
        View view;
        // findRequiredView fails rather than returning null when the id is missing from source,
        // and the quoted text names the field in that error. castView then casts to the field's
        // type, so if img_person is not a CircleImageView the failure comes here, during binding,
        // and not at first use.
        view = (View) finder.findRequiredView(source, R.id.img_person, "field 'imgPerson'");
        target.imgPerson = finder.castView(view, R.id.img_person, "field 'imgPerson'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_seal_name, "field 'tvSealName'");
        target.tvSealName = finder.castView(view, R.id.tv_seal_name, "field 'tvSealName'");
        view = (View) finder.findRequiredView(source, R.id.tv_use_count, "field 'tvUseCount'");
        target.tvUseCount = finder.castView(view, R.id.tv_use_count, "field 'tvUseCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_contract_name, "field 'tvContractName'");
        target.tvContractName = finder.castView(view, R.id.tv_contract_name, "field 'tvContractName'");
        view = (View) finder.findRequiredView(source, R.id.tv_approve_content, "field 'tvApproveContent'");
        target.tvApproveContent = finder.castView(view, R.id.tv_approve_content, "field 'tvApproveContent'");
        view = (View) finder.findRequiredView(source, R.id.recycle_photos, "field 'recyclePhotos'");
        target.recyclePhotos = finder.castView(view, R.id.recycle_photos, "field 'recyclePhotos'");
        // The description names both the field and method 'listen' because this view fills
        // tvLeftRed and also feeds the click handler. The listener below captures the final
        // target, so every click calls back into this same controller instance.
        view = (View) finder.findRequiredView(source, R.id.tv_left_red, "field 'tvLeftRed' and method 'listen'");
        target.tvLeftRed = finder.castView(view, R.id.tv_left_red, "field 'tvLeftRed'");
        // DebouncingOnClickListener suppresses further taps for a short moment after one is
        // handled, so a rapid double tap does not fire listen twice. doClick passes the clicked
        // View through so listen can switch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked) {
                        target.listen(clicked);
                    }
                });
        // imgBack gets the same forwarding listener; listen tells it apart from the other wired
        // views only by R.id.img_back.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'listen'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked) {
                        target.listen(clicked);
                    }
                });
        // tvTitle and imgRight are bound without listeners, so taps on them never reach listen.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
        // The ids layout01, layout03 and so on differ from the field names layoutApprove01 and so
        // on, and the error text uses the field name. When tracing a missing-view failure, search
        // the layout for the id, not for the field name.
        view = (View) finder.findRequiredView(source, R.id.layout01, "field 'layoutApprove01'");
        target.layoutApprove01 = finder.castView(view, R.id.layout01, "field 'layoutApprove01'");
        view = (View) finder.findRequiredView(source, R.id.layout03, "field 'layoutApprove03'");
        target.layoutApprove03 = finder.castView(view, R.id.layout03, "field 'layoutApprove03'");
        view = (View) finder.findRequiredView(source, R.id.layout05, "field 'layoutApprove05'");
        target.layoutApprove05 = finder.castView(view, R.id.layout05, "field 'layoutApprove05'");
        view = (View) finder.findRequiredView(source, R.id.layout06, "field 'layoutApprove06'");
        target.layoutApprove06 = finder.castView(view, R.id.layout06, "field 'layoutApprove06'");
        view = (View) finder.findRequiredView(source, R.id.layout07, "field 'layoutApprove07'");
        target.layoutApprove07 = finder.castView(view, R.id.layout07, "field 'layoutApprove07'");
        // layout08 to layout10 use their id as the field name. Together with the layoutApprove
        // fields they are the panels that loadApplyInfo shows or hides for each application state.
        view = (View) finder.findRequiredView(source, R.id.layout08, "field 'layout08'");
        target.layout08 = finder.castView(view, R.id.layout08, "field 'layout08'");
        view = (View) finder.findRequiredView(source, R.id.layout09, "field 'layout09'");
        target.layout09 = finder.castView(view, R.id.layout09, "field 'layout09'");
        view = (View) finder.findRequiredView(source, R.id.layout10, "field 'layout10'");
        target.layout10 = finder.castView(view, R.id.layout10, "field 'layout10'");
        // In listen, tvSeal09 opens the seal-option action sheet and tvSeal10 opens the
        // end-stamping confirmation. Both reach listen through debounced listeners like the one
        // above.
        view = (View) finder.findRequiredView(source, R.id.tv_seal_09, "field 'tvSeal09' and method 'listen'");
        target.tvSeal09 = finder.castView(view, R.id.tv_seal_09, "field 'tvSeal09'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked) {
                        target.listen(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_seal_10, "field 'tvSeal10' and method 'listen'");
        target.tvSeal10 = finder.castView(view, R.id.tv_seal_10, "field 'tvSeal10'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked) {
                        target.listen(clicked);
                    }
                });
        // Of the fields suffixed 03, imgPerson03, personName03 and tvConfuse03 are written by
        // loadApplyInfo only in its state "2" branch.
        view = (View) finder.findRequiredView(source, R.id.img_person_03, "field 'imgPerson03'");
        target.imgPerson03 = finder.castView(view, R.id.img_person_03, "field 'imgPerson03'");
        view = (View) finder.findRequiredView(source, R.id.person_name_03, "field 'personName03'");
        target.personName03 = finder.castView(view, R.id.person_name_03, "field 'personName03'");
        view = (View) finder.findRequiredView(source, R.id.tv_confuse_03, "field 'tvConfuse03'");
        target.tvConfuse03 = finder.castView(view, R.id.tv_confuse_03, "field 'tvConfuse03'");
        view = (View) finder.findRequiredView(source, R.id.tv_time_03, "field 'tvTime03'");
        target.tvTime03 = finder.castView(view, R.id.tv_time_03, "field 'tvTime03'");
        // tvConfuseRed and tvAgreeBlue drive two actions in listen: the first opens
        // SealConfuseActiv for a result, the second starts approval.
        view = (View) finder.findRequiredView(source, R.id.tv_confuse_red, "field 'tvConfuseRed' and method 'listen'");
        target.tvConfuseRed = finder.castView(view, R.id.tv_confuse_red, "field 'tvConfuseRed'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked) {
                        target.listen(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_agree_blue, "field 'tvAgreeBlue' and method 'listen'");
        target.tvAgreeBlue = finder.castView(view, R.id.tv_agree_blue, "field 'tvAgreeBlue'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked) {
                        target.listen(clicked);
                    }
                });
        // The fields suffixed 06 are written by loadApplyInfo in its "3", "31", "32" and "33"
        // branches.
        view = (View) finder.findRequiredView(source, R.id.img_person_06, "field 'imgPerson06'");
        target.imgPerson06 = finder.castView(view, R.id.img_person_06, "field 'imgPerson06'");
        view = (View) finder.findRequiredView(source, R.id.person_name_06, "field 'personName06'");
        target.personName06 = finder.castView(view, R.id.person_name_06, "field 'personName06'");
        view = (View) finder.findRequiredView(source, R.id.tv_use_cishu_06, "field 'tvUseCishu06'");
        target.tvUseCishu06 = finder.castView(view, R.id.tv_use_cishu_06, "field 'tvUseCishu06'");
        view = (View) finder.findRequiredView(source, R.id.tv_stamp_addr_06, "field 'tvStampAddr06'");
        target.tvStampAddr06 = finder.castView(view, R.id.tv_stamp_addr_06, "field 'tvStampAddr06'");
        view = (View) finder.findRequiredView(source, R.id.tv_start_time_06, "field 'tvStartTime06'");
        target.tvStartTime06 = finder.castView(view, R.id.tv_start_time_06, "field 'tvStartTime06'");
        view = (View) finder.findRequiredView(source, R.id.tv_end_time_06, "field 'tvEndTime06'");
        target.tvEndTime06 = finder.castView(view, R.id.tv_end_time_06, "field 'tvEndTime06'");
        // recycleFile and linearFile become visible only in state "32" when userdFiles is
        // non-empty; states "3", "31" and "33" hide linearFile.
        view = (View) finder.findRequiredView(source, R.id.recycle_file, "field 'recycleFile'");
        target.recycleFile = finder.castView(view, R.id.recycle_file, "field 'recycleFile'");
        view = (View) finder.findRequiredView(source, R.id.linear_file, "field 'linearFile'");
        target.linearFile = finder.castView(view, R.id.linear_file, "field 'linearFile'");
        // tvUpload makes listen start UploadSealFilesActiv for a result; when that activity
        // returns, onActivityResult reloads the detail.
        view = (View) finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'listen'");
        target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked) {
                        target.listen(clicked);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_heto_numb, "field 'tvHetoNumb'");
        target.tvHetoNumb = finder.castView(view, R.id.tv_heto_numb, "field 'tvHetoNumb'");
        view = (View) finder.findRequiredView(source, R.id.tv_use_duration, "field 'tvUseDuration'");
        target.tvUseDuration = finder.castView(view, R.id.tv_use_duration, "field 'tvUseDuration'");
        // layoutPhoto is shown or hidden depending on whether applyFiles is empty. layoutAll is
        // hidden when the detail request fails.
        view = (View) finder.findRequiredView(source, R.id.layout_photo, "field 'layoutPhoto'");
        target.layoutPhoto = finder.castView(view, R.id.layout_photo, "field 'layoutPhoto'");
        view = (View) finder.findRequiredView(source, R.id.layout_all, "field 'layoutAll'");
        target.layoutAll = finder.castView(view, R.id.layout_all, "field 'layoutAll'");
        view = (View) finder.findRequiredView(source, R.id.img_person_08, "field 'imgPerson08'");
        target.imgPerson08 = finder.castView(view, R.id.img_person_08, "field 'imgPerson08'");
        view = (View) finder.findRequiredView(source, R.id.person_name_08, "field 'personName08'");
        target.personName08 = finder.castView(view, R.id.person_name_08, "field 'personName08'");
        view = (View) finder.findRequiredView(source, R.id.linear_fill, "field 'linearFill'");
        target.linearFill = finder.castView(view, R.id.linear_fill, "field 'linearFill'");
        view = (View) finder.findRequiredView(source, R.id.ry_btn, "field 'ryBtn'");
        target.ryBtn = finder.castView(view, R.id.ry_btn, "field 'ryBtn'");
        // listView holds the task steps. Its height is fixed by setListViewHeight from the
        // measured rows, not taken from the layout.
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.tv_code_numb, "field 'tvCodeNumb'");
        target.tvCodeNumb = finder.castView(view, R.id.tv_code_numb, "field 'tvCodeNumb'");
        // icQrcode is the last view wired to listen; tapping it shows a QR code of the apply id.
        view = (View) finder.findRequiredView(source, R.id.ic_qrcode, "field 'icQrcode' and method 'listen'");
        target.icQrcode = finder.castView(view, R.id.ic_qrcode, "field 'icQrcode'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked) {
                        target.listen(clicked);
                    }
                });
    }

    /**
     * unbind drops the controller's references to the views. The click listeners set in bind are
     * not removed: they stay on the views and still point at target.
     */
    @Override
    public void unbind(T target) {
        target.imgPerson = null;
        target.tvName = null;
        target.tvSealName = null;
        target.tvUseCount = null;
        target.tvContractName = null;
        target.tvApproveContent = null;
        target.recyclePhotos = null;
        target.tvLeftRed = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.imgRight = null;
        target.layoutApprove01 = null;
        target.layoutApprove03 = null;
        target.layoutApprove05 = null;
        target.layoutApprove06 = null;
        target.layoutApprove07 = null;
        target.layout08 = null;
        target.layout09 = null;
        target.layout10 = null;
        target.tvSeal09 = null;
        target.tvSeal10 = null;
        target.imgPerson03 = null;
        target.personName03 = null;
        target.tvConfuse03 = null;
        target.tvTime03 = null;
        target.tvConfuseRed = null;
        target.tvAgreeBlue = null;
        target.imgPerson06 = null;
        target.personName06 = null;
        target.tvUseCishu06 = null;
        target.tvStampAddr06 = null;
        target.tvStartTime06 = null;
        target.tvEndTime06 = null;
        target.recycleFile = null;
        target.linearFile = null;
        target.tvUpload = null;
        target.tvHetoNumb = null;
        target.tvUseDuration = null;
        target.layoutPhoto = null;
        target.layoutAll = null;
        target.imgPerson08 = null;
        target.personName08 = null;
        target.linearFill = null;
        target.ryBtn = null;
        target.listView = null;
        target.tvCodeNumb = null;
        target.icQrcode = null;

    }
}
