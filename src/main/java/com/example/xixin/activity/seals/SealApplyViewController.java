/*
 * Shows one seal-use application fetched from the server and offers the actions its state allows:
 * approve, revoke, open SealConfuseActiv, stamp by fingerprint or by scan, end stamping, upload
 * files and show the apply id as a QR code. loadSavedLogin reads applyId and a source code from
 * the launching Intent and calls loadApplyInfo. That method's callback fills the bound views,
 * records unlimitedCount and taskId, and toggles panel visibility by the state string. listen
 * dispatches taps by view id to request methods. Each builds a RequestHeader, signs it with
 * SignUtil and enqueues a Retrofit or ApiCaller call, whose callbacks dismiss the shared
 * loadingDialog and then reload, finish or toast.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.ApplyTaskAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.activity.ImagePagerActivity;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseEntity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.OverBean;
import com.example.xixin.baen.SealapplyDetailInfo;
import com.example.xixin.listener.OnSealOptionListener;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.ActionSheetDialog;
import com.example.xixin.view.MessageDialog;
import com.example.xixin.view.MyGridLayoutManger;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import obrino.library.zxing.android.CaptureActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SealApplyViewController extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_person)
    CircleImageView imgPerson;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_seal_name)
    TextView tvSealName;
    @Bind(R.id.tv_use_count)
    TextView tvUseCount;
    @Bind(R.id.tv_contract_name)
    TextView tvContractName;
    @Bind(R.id.tv_approve_content)
    TextView tvApproveContent;
    @Bind(R.id.recycle_photos)
    RecyclerView recyclePhotos;
    @Bind(R.id.tv_left_red)
    TextView tvLeftRed;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.layout01)
    RelativeLayout layoutApprove01;
    @Bind(R.id.layout03)
    LinearLayout layoutApprove03;
    @Bind(R.id.layout05)
    RelativeLayout layoutApprove05;
    @Bind(R.id.layout06)
    LinearLayout layoutApprove06;
    @Bind(R.id.layout07)
    RelativeLayout layoutApprove07;
    @Bind(R.id.layout08)
    LinearLayout layout08;
    @Bind(R.id.layout09)
    RelativeLayout layout09;
    @Bind(R.id.layout10)
    RelativeLayout layout10;
    @Bind(R.id.tv_seal_09)
    TextView tvSeal09;
    @Bind(R.id.tv_seal_10)
    TextView tvSeal10;
    @Bind(R.id.img_person_03)
    CircleImageView imgPerson03;
    @Bind(R.id.person_name_03)
    TextView personName03;
    @Bind(R.id.tv_confuse_03)
    TextView tvConfuse03;
    @Bind(R.id.tv_time_03)
    TextView tvTime03;
    @Bind(R.id.tv_confuse_red)
    TextView tvConfuseRed;
    @Bind(R.id.tv_agree_blue)
    TextView tvAgreeBlue;
    @Bind(R.id.img_person_06)
    CircleImageView imgPerson06;
    @Bind(R.id.person_name_06)
    TextView personName06;
    @Bind(R.id.tv_use_cishu_06)
    TextView tvUseCishu06;
    @Bind(R.id.tv_stamp_addr_06)
    TextView tvStampAddr06;
    @Bind(R.id.tv_start_time_06)
    TextView tvStartTime06;
    @Bind(R.id.tv_end_time_06)
    TextView tvEndTime06;
    @Bind(R.id.recycle_file)
    RecyclerView recycleFile;
    @Bind(R.id.linear_file)
    LinearLayout linearFile;
    @Bind(R.id.tv_upload)
    TextView tvUpload;
    @Bind(R.id.tv_heto_numb)
    TextView tvHetoNumb;
    @Bind(R.id.tv_use_duration)
    TextView tvUseDuration;
    @Bind(R.id.layout_photo)
    LinearLayout layoutPhoto;
    @Bind(R.id.layout_all)
    LinearLayout layoutAll;
    @Bind(R.id.img_person_08)
    CircleImageView imgPerson08;
    @Bind(R.id.person_name_08)
    TextView personName08;
    @Bind(R.id.linear_fill)
    LinearLayout linearFill;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ry_btn)
    RelativeLayout ryBtn;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.tv_code_numb)
    TextView tvCodeNumb;

    @Bind(R.id.ic_qrcode)
    ImageView icQrcode;
    /**
     * loadingDialog is created once in loadSavedLogin and shared by every request. Callbacks
     * dismiss it, and some paths show it again just before sending a request.
     */
    Dialog loadingDialog;
    /**
     * sourceCode starts as "" but is replaced by the "code" extra, which getStringExtra may return
     * as null. Every check is written "0".equals(sourceCode), so null is tolerated. Only "0" makes
     * back, approve and revoke call SealApplyActiv.refreshCurrentFragment.
     */
    String sourceCode = "";
    ActionSheetDialog actionDialog;
    /**
     * applyId is read from the Intent once. loadApplyInfo and revokeApply send nothing when it is
     * null or empty.
     */
    String applyId;
    /**
     * applyDetail keeps the last non-null detail result, and each successful reload overwrites it.
     */
    SealapplyDetailInfo.DataBean applyDetail;
    /**
     * applyPhotoUrls and userdFileUrls hold full viewing URLs built by toImageUrls. The adapters
     * read these lists on every bind, so a list must be assigned before setupPhotoList or
     * setupFileList attaches an adapter to it.
     */
    ArrayList<String> applyPhotoUrls;
    ArrayList<String> userdFileUrls;
    private ImageLoader imageLoader;
    /**
     * taskId is copied from the detail only when the detail's value is non-zero, so a reload that
     * returns 0 keeps the earlier id. It is sent with the approve request and passed to
     * SealConfuseActiv.
     */
    long taskId;
    /**
     * endSeal returns this value. It becomes 1 after a network failure of the end-seal call and 0
     * after a successful one.
     */
    int endSealStatus = 0;
    MessageDialog messageDialog;
    private String pendingText = "";
    /**
     * unlimitedCount mirrors getUseCount() == -1 from the last detail. It decides whether tapping
     * agree shows the unlimited-use warning before approving.
     */
    private boolean unlimitedCount = false;
    private static boolean debugMode = false;
    /**
     * taskList takes the detail's task list through a cast, so the model must return an ArrayList
     * or null there.
     */
    ArrayList<SealapplyDetailInfo.DataBean.TaskListBean> taskList;

    /**
     * Creates the message, action-sheet and loading dialogs once, shows the loading dialog and
     * starts the first fetch. The bound views must already exist, because recyclePhotos is used
     * here.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        messageDialog = new MessageDialog(this, getLayoutInflater());
        actionDialog = new ActionSheetDialog(this);
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        actionDialog.setCanceledOnTouchOutside(true);
        loadingDialog=DialogUtil.createLoadingDialog(this);
        // The dialog stays up until a request callback dismisses it. If applyId is null or empty,
        // loadApplyInfo sends no request, so nothing dismisses it.
        loadingDialog.show();

        // setHasFixedSize tells RecyclerView that adapter changes do not change its own size, so
        // it can skip asking its parent to re-measure.
        recyclePhotos.setHasFixedSize(true);

        // Both extras can be absent, in which case applyId or sourceCode becomes null.
        Intent extra=getIntent();
        applyId=extra.getStringExtra("applyId");
        sourceCode=extra.getStringExtra("code");
        loadApplyInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activ_seal_approve;
    }

    /**
     * MyGridLayoutManger with span 4 lays the photos out four per row; for example, 6 photos fill
     * one row and two cells of a second. A new adapter is attached on each reload that has photos.
     */
    public void setupPhotoList() {
        recyclePhotos.setLayoutManager(new MyGridLayoutManger(this, 4));
        recyclePhotos.setAdapter(new SealPhotoAdapter());
    }

    /**
     * Inflates item_seal_file for each cell and loads one URL from applyPhotoUrls into it.
     * SealFileAdapter below does the same over userdFileUrls.
     */
    class SealPhotoAdapter extends RecyclerView.Adapter<SealPhotoAdapter.PhotoViewHolder> {
        public SealPhotoAdapter() {
        }

        class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            ImageView photoView;
            public PhotoViewHolder(View itemView) {
                super(itemView);
                photoView = (ImageView) itemView.findViewById(R.id.img_apply_photo);
                itemView.setOnClickListener(this);
            }

            /**
             * A tap opens ImagePagerActivity at the tapped index with the whole list, so the
             * viewer can move to the other photos.
             */
            @Override
            public void onClick(View v) {
                openImagePager(getPosition(),applyPhotoUrls);
            }
        }

        @Override
        public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPhotoViewHolder(parent, viewType);
        }

        public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(LayoutInflater.from(SealApplyViewController.this)
                    .inflate(R.layout.item_seal_file, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhotoViewHolder holder, int position) {
            bindPhotoViewHolder(holder, position);
        }

        /**
         * The image is loaded asynchronously through loadImage, which shows a placeholder until
         * the download finishes.
         */
        public void bindPhotoViewHolder(PhotoViewHolder holder, final int position) {
            loadImage(holder.photoView,applyPhotoUrls.get(position));
        }

        @Override
        public int getItemCount() {
            if (applyPhotoUrls.size() == 0 || applyPhotoUrls == null) {
                return 0;
            } else {
                return applyPhotoUrls.size();
            }
        }
    }

    /**
     * Uses the same four-column grid as setupPhotoList, but over userdFileUrls. Only the state
     * "32" branch of loadApplyInfo calls it.
     */
    public void setupFileList() {
        recycleFile.setLayoutManager(new MyGridLayoutManger(this, 4));
        recycleFile.setAdapter(new SealFileAdapter());
    }

    class SealFileAdapter extends RecyclerView.Adapter<SealFileAdapter.FileViewHolder> {
        public SealFileAdapter() {
        }

        class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            ImageView photoView;
            public FileViewHolder(View itemView) {
                super(itemView);
                photoView = (ImageView) itemView.findViewById(R.id.img_apply_photo);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                openImagePager(getPosition(),userdFileUrls);
            }
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createFileViewHolder(parent, viewType);
        }

        public FileViewHolder createFileViewHolder(ViewGroup parent, int viewType) {
            return new FileViewHolder(LayoutInflater.from(SealApplyViewController.this)
                    .inflate(R.layout.item_seal_file, parent, false));

        }

        @Override
        public void onBindViewHolder(final FileViewHolder holder, int position) {
            bindFileViewHolder(holder, position);
        }

        public void bindFileViewHolder(FileViewHolder holder, final int position) {
            loadImage(holder.photoView,userdFileUrls.get(position));
        }

        @Override
        public int getItemCount() {
            if (userdFileUrls.size() != 0 && userdFileUrls != null) {
                return userdFileUrls.size();
            } else {
                return 0;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) runs the ViewBinder's bind, which fills every @Bind field and
        // wires the listen listeners. Those fields are null until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity triggers a fresh detail fetch, whatever its requestCode (3 for
        // upload, 5 for SealConfuseActiv) or resultCode, so the screen shows changes made there.
        loadApplyInfo();
    }

    /**
     * Every id in this list is wired to listen by the ViewBinder. The switch below needs a
     * matching case, or a tap on that view does nothing.
     */
    @OnClick({R.id.img_back,R.id.ic_qrcode,R.id.tv_confuse_red, R.id.tv_agree_blue, R.id.tv_upload, R.id.tv_left_red, R.id.tv_seal_09, R.id.tv_seal_10})
    public void listen(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Before closing, a screen opened with code "0" also refreshes the current
                // fragment through the static SealApplyActiv.refreshCurrentFragment.
                if ("0".equals(sourceCode)) {
                    SealApplyActiv.refreshCurrentFragment();
                }
                finish();
                break;
            case R.id.ic_qrcode:
				// showQrCode is given applyId as the text to encode.
				showQrCode(applyId);
            break;
            case R.id.tv_confuse_red://混淆
                // requestCode 5 only routes the result back to onActivityResult. taskId travels as
                // a long extra.
                Intent intentConfuse = new Intent(this, SealConfuseActiv.class);
                intentConfuse.putExtra("applyId", applyId);
                intentConfuse.putExtra("taskId",taskId);
                startActivityForResult(intentConfuse, 5);
                break;
            case R.id.tv_agree_blue://同意
                // The loading dialog is dismissed here and approveApply does not show it again.
                // When the use count is unlimited, the warning dialog must be confirmed before
                // approveApply runs.
                loadingDialog.dismiss();
                if (unlimitedCount) {
                    showUnlimitedWarning();
                } else {
                    approveApply();
                }
                break;
            case R.id.tv_upload:
                // UploadSealFilesActiv receives only applyId; when it returns, onActivityResult
                // reloads the detail.
                Intent intentUpload = new Intent(this, UploadSealFilesActiv.class);
                intentUpload.putExtra("applyId", applyId);
                startActivityForResult(intentUpload, 3);
                break;
            case R.id.tv_left_red:
                // The dialog is shown before revokeApply runs, and revokeApply's callbacks dismiss
                // it. With an empty applyId no request is sent, so the dialog stays.
                loadingDialog.show();
                revokeApply();
                break;
            case R.id.tv_seal_09:

                // The option listener is replaced on every tap. Fingerprint sealing keeps this
                // screen open until its tip dialog closes it. Scan sealing starts CaptureActivity
                // with the id under the lowercase key "applyid" and finishes this screen
                // immediately.
                actionDialog.show();
                actionDialog.setOnSealOptionListener(new OnSealOptionListener() {
                    @Override
                    public void onCancel() {
                        actionDialog.dismiss();
                    }

                    @Override
                    public void onFingerprintSeal() {
                        actionDialog.dismiss();
                        requestFingerprintSeal(applyId);
                    }

                    @Override
                    public void onScanSeal() {
                        actionDialog.dismiss();

                        Intent intent = new Intent(SealApplyViewController.this, CaptureActivity.class);
                        intent.putExtra("applyid", applyId);
                        startActivity(intent);
                        finish();
                    }

                });
                break;

            case R.id.tv_seal_10:

                // The dialog asks whether to end this stamping session: the negative button
                // continues stamping and the confirm button ends it. The confirm handler dismisses
                // and reloads only when endSeal returns 0. endSeal returns endSealStatus as it
                // stands at the moment the request is enqueued.
                messageDialog.setTitle("");
                messageDialog.setMessage("确定结束本次盖章？");
                messageDialog.setShowCancel(true);
                messageDialog.setNegativeText("继续盖");
                messageDialog.setConfirmText("结束盖章");
                messageDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (endSeal()==0) {
                            messageDialog.dismiss();
                            loadApplyInfo();
                        }
                    }
                });
                messageDialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
                messageDialog.show();
                break;
        }

    }

    /**
     * Shows the loading dialog if it is not already visible, signs applyId with the
     * fingerprint-seal method key and enqueues getApplyOver. A body with code "0" shows the
     * fingerprint tip using the seal name currently in tvSealName. Any other body, or a network
     * failure, toasts 操作失败 unless the activity is finishing. The returned 0 says nothing about how
     * the request ended.
     */
    public int requestFingerprintSeal(String applyId) {
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
        RequestHeader heard = new RequestHeader();
        heard.setAppKey("com.shuige.signet.sealbyFingerprint");
        // signApplyPlainRequest takes applyId, method key, openid, timestamp, token and version.
        // The call below passes values read from this same header and the same session.
        String sign = SignUtil.signApplyPlainRequest(applyId,
                heard.getAppKey(), heard.getOpenid(), heard.getTimestamp(),
                UserSession.getInstance(this).getToken(), heard.getVersion());
        // heard.params is filled with the same values that are passed as separate arguments below;
        // the map itself is not handed to getApplyOver here.
        heard.params.put("method",heard.getAppKey());
        heard.params.put("v",heard.getVersion());
        heard.params.put("timestamp", heard.getTimestamp());
        heard.params.put("openid", heard.getOpenid());
        heard.params.put("secret",heard.getSecret());
        heard.params.put("token", UserSession.getInstance(getApplicationContext()).getToken());
        heard.params.put("applyId",applyId);
        heard.params.put("sign", sign);
        Call<OverBean> call = RetrofitClient.getService(this).getApplyOver(heard.getAppKey(), heard.getVersion(), heard.getTimestamp(), heard.getOpenid(), heard.getSecret(),
                UserSession.getInstance(this).getToken(),applyId,  sign);
        call.enqueue(new Callback<OverBean>() {
            @Override
            public void onResponse(Call<OverBean> call, Response<OverBean> response) {
                if(response!=null&&response.body()!=null&&"0".equals(response.body().getCode())){
                    loadingDialog.dismiss();
                    showFingerprintTip(tvSealName.getText().toString());
                } else if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("操作失败");
                }
            }

            @Override
            public void onFailure(Call<OverBean> call, Throwable t) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("操作失败");
                }
            }
        });
        return 0;
    }

    /**
     * Shows a single-button dialog telling the user to identify by fingerprint on the named seal
     * within 24 hours. Closing it also finishes the activity, which ends the fingerprint flow.
     */
    public void showFingerprintTip(String sealName) {

        messageDialog.setTitle("");
        messageDialog.setMessage("请前往"+sealName+"上进行指纹身份识别来盖章该文件，24小时内有效");
        messageDialog.setShowCancel(false);
        messageDialog.setConfirmText("我知道了");
        messageDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                finish();
            }
        });
        messageDialog.show();


    }

    /**
     * Confirm dismisses the dialog and calls approveApply. The negative button only dismisses,
     * leaving the application unapproved.
     */
    public void showUnlimitedWarning() {
        messageDialog.setTitle("");
        // Html.fromHtml renders the quoted "unlimited count" phrase in red inside the warning
        // text.
        messageDialog.setMessage(Html.fromHtml("申请人选择了<font color=\"#ff0000\">“不限次数”</font>的盖章方式会存在不可控的风险，确定同意？"));
        messageDialog.setShowCancel(true);
        messageDialog.setConfirmText("同意");
        messageDialog.setNegativeText("再想想");
        messageDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
                approveApply();
            }
        });
        messageDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.dismiss();

            }
        });
        messageDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(SealApplyViewController.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(SealApplyViewController.this);
    }

    /**
     * 同意申请
     */

    public void approveApply() {
        // Unlike the other requests, this one is signed with signTaskRequest, which also takes
        // taskId as a string, so a taskId still at 0 is signed and sent as "0". approveApply takes
        // openid, secret and timestamp in a different order from getApplyOver, so arguments must
        // follow each service method's own order.
        RequestHeader heard = new RequestHeader();
        heard.setAppKey("com.shuige.signet.approve");
        String sign = SignUtil.signTaskRequest(applyId,
                heard.getAppKey(), heard.getOpenid(), taskId+"",heard.getTimestamp(),
               UserSession.getInstance(this).getToken(), heard.getVersion());
        Call<BaseEntity<BaseResponse>> call = RetrofitClient.getService(this).approveApply(heard.getAppKey(), heard.getVersion(), heard.getOpenid(), heard.getSecret(), heard.getTimestamp(),
                applyId, UserSession.getInstance(this).getToken(), taskId+"",sign);
        call.enqueue(new Callback<BaseEntity<BaseResponse>>() {
            @Override
            public void onResponse(Call<BaseEntity<BaseResponse>> call, Response<BaseEntity<BaseResponse>> response) {
                // The dialog is dismissed for any response. A null body produces neither a toast
                // nor a finish.
                loadingDialog.dismiss();
                if(response.body()!=null){
                    if("0".equals(response.body().getCode())){
                        showToast("已同意该申请");
                        // HomePageFrg.needReload is set on every successful approve, but
                        // refreshCurrentFragment runs only for code "0".
                        if("0".equals(sourceCode)){
                            SealApplyActiv.refreshCurrentFragment();
                            HomePageFrg.needReload = true;
                        }
                        HomePageFrg.needReload = true;
                        finish();
                    }
                    // A non-null server message is toasted after the success handling, so a
                    // successful approve can show two toasts while the activity finishes.
                    if(response.body().getMsg()!=null){
                        showToast(response.body().getMsg());
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseEntity<BaseResponse>> call, Throwable t) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toastmsg));
                }
            }
        });
    }

    /**
     * 结束盖章
     */
    public int endSeal() {
        // Uses the same signature and getApplyOver call as requestFingerprintSeal, but with the
        // end-seal method key. On code "0" it toasts success, sets endSealStatus to 0 and reloads
        // the detail. A response with any other code changes nothing. A network failure sets
        // endSealStatus to 1 unless the activity is finishing.
        RequestHeader heard = new RequestHeader();
        heard.setAppKey("com.shuige.signet.endSeal");
        String sign = SignUtil.signApplyPlainRequest(applyId,
                heard.getAppKey(), heard.getOpenid(), heard.getTimestamp(),
                UserSession.getInstance(this).getToken(), heard.getVersion());
        heard.params.put("method",heard.getAppKey());
        heard.params.put("v",heard.getVersion());
        heard.params.put("timestamp", heard.getTimestamp());
        heard.params.put("openid", heard.getOpenid());
        heard.params.put("secret",heard.getSecret());
        heard.params.put("token", UserSession.getInstance(getApplicationContext()).getToken());
        heard.params.put("applyId",applyId);
        heard.params.put("sign", sign);
        Call<OverBean> call = RetrofitClient.getService(this).getApplyOver(heard.getAppKey(), heard.getVersion(), heard.getTimestamp(), heard.getOpenid(), heard.getSecret(),
                UserSession.getInstance(this).getToken(),applyId,  sign);
        call.enqueue(new Callback<OverBean>() {
            @Override
            public void onResponse(Call<OverBean> call, Response<OverBean> response) {
                if (response != null && response.body() != null && "0".equals(response.body().getCode())) {
                    loadingDialog.dismiss();
                    showToast("结束盖章成功");
                    endSealStatus=0;
                    loadApplyInfo();
                }
            }
            @Override
            public void onFailure(Call<OverBean> call, Throwable t) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("结束盖章失败");
                    endSealStatus=1;
                }
            }
        });
        // enqueue returns at once, so this value is read before either callback above has run for
        // this request.
        return endSealStatus;
    }

	//生成二维码并显示
	public void showQrCode(String url) {

		// rView is inflated without a parent because it becomes the dialog's content view. The
		// head and name views are hidden next so that only the code image shows.
		View rView = LayoutInflater.from(this).inflate(R.layout.coder_act, null);



		ImageView ecoderImg = (ImageView) rView.findViewById(R.id.ECoder_image);
		ImageView personHead = (ImageView) rView.findViewById(R.id.personal_head);
		TextView personName = (TextView) rView.findViewById(R.id.personal_name);
		personHead.setVisibility(View.GONE);
		personName.setVisibility(View.GONE);

		try {
			// encodeAsBitmap turns the given string into a QR bitmap. On WriterException the trace
			// is printed and the dialog still opens with an empty image.
			ecoderImg.setImageBitmap(obrino.library.zxing.encode.QRCodeEncoder.encodeAsBitmap(url));


		} catch (WriterException e) {
			e.printStackTrace();
		}

		// A new Dialog is built on every tap rather than being reused.
		Dialog qrCodeDialog = new Dialog(this);
		qrCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		qrCodeDialog.setContentView(rView);
		Window dialogWindow = qrCodeDialog.getWindow();
		Display mDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window is sized from the display: a 1080x1920 display gives 960 px high and 648 px
		// wide, and the int casts drop any fraction.
		lp.height = (int) (mDisplay.getHeight() * 0.5);
		lp.width = (int) (mDisplay.getWidth() * 0.6);

		dialogWindow.setAttributes(lp);
		qrCodeDialog.show();
	}


    /**
     * Gives the ListView a fixed height that fits all rows at once. Each row is built with
     * getView, measured without constraints and counted with an extra 50 px, then one divider
     * between each pair of rows is added. Example: 3 rows of 40 px with a 2 px divider give
     * 3*(40+50) + 2*2 = 274. loadApplyInfo calls it only with a non-empty task list.
     */
    public static void setListViewHeight(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 计算所有子项的高度
            totalHeight += listItem.getMeasuredHeight()+50;
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // Setting the layout params again makes the ListView lay out with the new height.
        listView.setLayoutParams(params);
    }

    /**
     * Unlike approve and end-seal, this sends the whole params map through revokeSealApply and
     * gets the result through ApiCaller's onSuccess and onError. On success it toasts, refreshes
     * the caller for code "0", flags HomePageFrg for reload and finishes. On error it toasts only
     * when the activity is not finishing.
     */
    public void revokeApply() {
        if (applyId != null && !applyId.equals("")) {
            final RequestHeader requestHeaderparams = new RequestHeader();
            requestHeaderparams.setAppKey("com.shuige.signet.revoke");
            requestHeaderparams.params.put("method", requestHeaderparams.getAppKey());
            requestHeaderparams.params.put("v", requestHeaderparams.getVersion());
            requestHeaderparams.params.put("timestamp", requestHeaderparams.getTimestamp());
            requestHeaderparams.params.put("openid", requestHeaderparams.getOpenid());
            requestHeaderparams.params.put("secret",requestHeaderparams.getSecret());
            requestHeaderparams.params.put("token", UserSession.getInstance(getApplicationContext()).getToken());
            requestHeaderparams.params.put("applyId", applyId);
            // The signature is computed after the map is filled, from the same header and session
            // values, and is then added as "sign".
            String sign = SignUtil.signApplyPlainRequest(applyId,requestHeaderparams.getAppKey(),
                    requestHeaderparams.getOpenid(),requestHeaderparams.getTimestamp(),
                    UserSession.getInstance(getApplicationContext()).getToken(),requestHeaderparams.getVersion());
            requestHeaderparams.params.put("sign", sign);
            new ApiCaller<BaseResponse>(this, RetrofitClient.getService(context).revokeSealApply(requestHeaderparams.params))
                    .call(new ApiCaller.ResultCallback<BaseResponse>() {

                        @Override
                        public void onSuccess(BaseResponse data) {
                            loadingDialog.dismiss();
                            showToast("撤销成功");
                            if("0".equals(sourceCode)){
                                SealApplyActiv.refreshCurrentFragment();
                            }
                            HomePageFrg.needReload = true;
                            finish();
                        }

                        @Override
                        public void onError() {
                            if (!isFinishing()) {
                                loadingDialog.dismiss();
                                showToast("撤销失败");
                            }

                        }
                    });
        }

    }


    /**
     * Fetches the detail for applyId and renders it. It runs on first load, after any returning
     * activity, after a successful end-seal and from the end-seal confirm button. Views that a
     * branch does not touch keep the visibility they had from the layout or from the previous
     * render.
     */
    public void loadApplyInfo() {
        if (applyId != null && !applyId.equals("")) {
            final RequestHeader requestHeaderparams = new RequestHeader();
            requestHeaderparams.setAppKey("com.shuige.signet.applyInfonew");
            requestHeaderparams.params.put("method", requestHeaderparams.getAppKey());
            requestHeaderparams.params.put("v", requestHeaderparams.getVersion());
            requestHeaderparams.params.put("timestamp", requestHeaderparams.getTimestamp());
            requestHeaderparams.params.put("openid", requestHeaderparams.getOpenid());
            requestHeaderparams.params.put("secret",requestHeaderparams.getSecret());
            requestHeaderparams.params.put("token", UserSession.getInstance(this).getToken());
            requestHeaderparams.params.put("applyId", applyId);
            String sign = SignUtil.signApplyPlainRequest(applyId,requestHeaderparams.getAppKey(),
                    requestHeaderparams.getOpenid(),requestHeaderparams.getTimestamp(),
                    UserSession.getInstance(this).getToken(),requestHeaderparams.getVersion());

            requestHeaderparams.params.put("sign", sign);
            // ApiCaller wraps the Retrofit call built from the params map and reports either a
            // parsed DataBean to onSuccess or a bare onError.
            new ApiCaller<SealapplyDetailInfo.DataBean>(SealApplyViewController.this, RetrofitClient.getService(context).getSealApplyDetail(requestHeaderparams.params))
                    .call(new ApiCaller.ResultCallback<SealapplyDetailInfo.DataBean>() {


                        @Override
                        public void onSuccess(SealapplyDetailInfo.DataBean result) {
                            // The dialog is dismissed before the null check, so a null result
                            // leaves the previous content on screen.
                            loadingDialog.dismiss();
                            if (result != null) {
                                tvTitle.setText(result.getUserName()+"的印章申请");
                                applyDetail = result;
                                tvName.setText(result.getUserName());
                                tvSealName.setText(result.getSignetName());

                                tvCodeNumb.setText(result.getApplyId());
                                // A use count of -1 means unlimited: the label reads 次数不限 in red,
                                // and unlimitedCount makes a later approve ask for confirmation
                                // first. Any other count, such as 3, shows 3次 in black.
                                if (result.getUseCount() == -1) {
                                    unlimitedCount = true;
                                    tvUseCount.setText("次数不限");
                                    tvUseCount.setTextColor(getResources().getColor(R.color.red));
                                } else {
                                    unlimitedCount = false;
                                    tvUseCount.setText(result.getUseCount()+"次");
                                    tvUseCount.setTextColor(getResources().getColor(R.color.black));
                                }

                                tvContractName.setText(result.getApplyReason());
                                tvApproveContent.setText(result.getRemark());
                                // A zero contract count or a zero surplus time shows as empty text
                                // rather than 0.
                                if (result.getContractCount() == 0) {
                                    tvHetoNumb.setText("");
                                } else {
                                    tvHetoNumb.setText(result.getContractCount() + "份");
                                }
                                if (result.getSurplusTimes() == 0) {
                                    tvUseDuration.setText("");
                                } else {
                                    // Integer division by 60, so 150 shows 2分钟 and 59 shows 0分钟;
                                    // only exactly 0 is blanked.
                                    tvUseDuration.setText(result.getSurplusTimes()/60  + "分钟");
                                }
                                if (result.getTaskId() != 0) {
                                    taskId = result.getTaskId();
                                }

                                //印章使用人头像
                                if (result.getPicUrl() != null) {
                                    // Avatar URLs are fileViewUrl + relative path + "?token=" +
                                    // session token. A null picUrl falls back to the bundled
                                    // default head image.
                                    loadCircleImage(imgPerson,ApiUrls.fileViewUrl + result.getPicUrl()+"?token="+UserSession.getInstance(SealApplyViewController.this).getToken());
                                } else {
                                    imgPerson.setImageResource(R.mipmap.ic_loginhead);
                                }

                                if (result.getApplyFiles() != null && !result.getApplyFiles().equals("")) {
                                    // applyFiles is a comma-separated list of paths, so
                                    // "a.jpg,b.jpg" becomes two viewing URLs. A string of only
                                    // commas splits to zero entries, which gives an empty grid
                                    // while layoutPhoto is still shown.
                                    String[] photosUrl = result.getApplyFiles().split(",");
                                    applyPhotoUrls = toImageUrls(photosUrl);
                                    layoutPhoto.setVisibility(View.VISIBLE);
                                    setupPhotoList();
                                } else {
                                    layoutPhoto.setVisibility(View.GONE);
                                }

                                //盖章步骤列表
                                ApplyTaskAdapter applyTaskAdapter = new ApplyTaskAdapter(SealApplyViewController.this,applyId,SealApplyViewController.this);
                                // With no tasks, taskList is stored but the ListView keeps its
                                // earlier adapter and height. Otherwise a fresh ApplyTaskAdapter
                                // is attached and the list is resized to show every step.
                                if (result.getTaskList() == null || result.getTaskList().size() == 0) {
                                    taskList = (ArrayList<SealapplyDetailInfo.DataBean.TaskListBean>) result.getTaskList();

                                } else {
                                    taskList = (ArrayList<SealapplyDetailInfo.DataBean.TaskListBean>) result.getTaskList();
                                    applyTaskAdapter.setTaskList(taskList);
                                    listView.setAdapter(applyTaskAdapter);
                                    setListViewHeight(listView);
                                }
                                // 按申请状态切换各区域的显示
                                if ("01".equals(result.getState())) {
                                    // State "01" shows the button bar, layoutApprove07 and
                                    // linearFill, and hides the other panels.
                                    ryBtn.setVisibility(View.VISIBLE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.VISIBLE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.GONE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.VISIBLE);

                                } else if ("02".equals(result.getState())) {
                                    // State "02" matches "01", except that layoutApprove01 is
                                    // shown in place of layoutApprove07.
                                    ryBtn.setVisibility(View.VISIBLE);
                                    layoutApprove01.setVisibility(View.VISIBLE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.GONE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.VISIBLE);


                                } else if ("1".equals(result.getState())) {
                                    // State "1" hides the buttons and linearFill. layoutApprove01
                                    // is not touched, so it keeps its earlier visibility.
                                    ryBtn.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.GONE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.GONE);


                                } else if ("10".equals(result.getState())) {
                                    // State "10" shows the button bar and layout09. The label on
                                    // tvSeal09 carries the remaining count and minutes: useCount 2
                                    // with surplus 600 gives 去盖章(2次,10分钟).
                                    ryBtn.setVisibility(View.VISIBLE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.VISIBLE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.GONE);

                                    if (result.getUseCount() != -1) {
                                        tvSeal09.setText("去盖章(" + result.getUseCount() + "次" + "," + result.getSurplusTimes()/60 + "分钟)");
                                    } else {
                                        tvSeal09.setText("去盖章(不限次数," + result.getSurplusTimes()/60 + "分钟)");
                                    }

                                }else if ("70".equals(result.getState())) {
                                    // State "70" shows the same panels as "10", but the label
                                    // reads 继续盖章 with no count or time.
                                    ryBtn.setVisibility(View.VISIBLE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.VISIBLE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.GONE);
                                    tvSeal09.setText("继续盖章");

                                } else if ("2".equals(result.getState())) {
                                    // State "2" shows layoutApprove03 with the user who sent the
                                    // application back and the reason, or 无 when the reason is
                                    // null or empty. layout09 is not touched.
                                    ryBtn.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.VISIBLE);
                                    loadCircleImage(imgPerson03,ApiUrls.fileViewUrl + result.getUntreadUserPic()+"?token="+UserSession.getInstance(SealApplyViewController.this).getToken());
                                    personName03.setText(result.getUntreadUserName());
                                    if (result.getBackReason() != null && !result.getBackReason().equals("")) {
                                        tvConfuse03.setText(result.getBackReason());
                                    } else {
                                        tvConfuse03.setText("无");
                                    }

                                    layout08.setVisibility(View.GONE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.GONE);
                                } else if ("3".equals(result.getState())) {
                                    // States "3", "31", "32" and "33" all show layoutApprove06
                                    // with the applicant's usage. "3" also hides the file grid and
                                    // the whole file section.
                                    ryBtn.setVisibility(View.GONE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.VISIBLE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.VISIBLE);
                                    recycleFile.setVisibility(View.GONE);
                                    loadCircleImage(imgPerson06, ApiUrls.fileViewUrl + result.getPicUrl()+"?token="+UserSession.getInstance(SealApplyViewController.this).getToken());
                                    personName06.setText(result.getUserName());
                                    tvUseCishu06.setText("已盖章" + result.getUsedCount() + "次");
                                    tvStampAddr06.setText(result.getUseAddr());
                                    tvStartTime06.setText(result.getStartDate());
                                    tvEndTime06.setText(result.getEndDate());

                                    linearFile.setVisibility(View.GONE);

                                    layout10.setVisibility(View.GONE);


                                } else if ("31".equals(result.getState())) {
                                    // State "31" shows the same usage details as "3", and
                                    // additionally shows the button bar and layoutApprove05.
                                    ryBtn.setVisibility(View.VISIBLE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.VISIBLE);
                                    layoutApprove06.setVisibility(View.VISIBLE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.GONE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.VISIBLE);
                                    recycleFile.setVisibility(View.GONE);
                                    loadCircleImage(imgPerson06, ApiUrls.fileViewUrl + result.getPicUrl()+"?token="+UserSession.getInstance(SealApplyViewController.this).getToken());
                                    personName06.setText(result.getUserName());
                                    tvUseCishu06.setText("已盖章" + result.getUsedCount() + "次");
                                    tvStampAddr06.setText(result.getUseAddr());
                                    tvStartTime06.setText(result.getStartDate());
                                    tvEndTime06.setText(result.getEndDate());

                                    linearFile.setVisibility(View.GONE);

                                }else if ("32".equals(result.getState())) {
                                    ryBtn.setVisibility(View.GONE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.VISIBLE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.GONE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.GONE);
                                    loadCircleImage(imgPerson06, ApiUrls.fileViewUrl + result.getPicUrl()+"?token="+UserSession.getInstance(SealApplyViewController.this).getToken());
                                    personName06.setText(result.getUserName());
                                    // In state "32", a used count of 0 leaves tvUseCishu06 with
                                    // whatever text it had before.
                                    if(result.getUsedCount()!=0){
                                        tvUseCishu06.setText("已盖章" + result.getUsedCount() + "次");
                                    }

                                    tvStampAddr06.setText(result.getUseAddr());
                                    tvStartTime06.setText(result.getStartDate());
                                    tvEndTime06.setText(result.getEndDate());
                                    // Only state "32" builds the used-file grid, splitting the
                                    // comma-separated userdFiles the same way as the photos.
                                    if (result.getUserdFiles() == null || result.getUserdFiles().equals("")) {
                                        linearFile.setVisibility(View.GONE);
                                    } else {
                                        linearFile.setVisibility(View.VISIBLE);
                                        recycleFile.setVisibility(View.VISIBLE);
                                        String[] fileUrl = result.getUserdFiles().split(",");
                                        userdFileUrls = toImageUrls(fileUrl);
                                        setupFileList();
                                    }


                                } else if ("33".equals(result.getState())) {
                                    ryBtn.setVisibility(View.GONE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.VISIBLE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.GONE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.GONE);
                                    linearFile.setVisibility(View.GONE);
                                    loadCircleImage(imgPerson06, ApiUrls.fileViewUrl + result.getPicUrl()+"?token="+UserSession.getInstance(SealApplyViewController.this).getToken());
                                    // State "33" sets the count text to zero uses and leaves the
                                    // name, address and dates as they were.
                                    tvUseCishu06.setText("已盖章0次");


                                } else if ("4".equals(result.getState())) {
                                    // State "4" shows only layout08, with the applicant's avatar
                                    // and name.
                                    ryBtn.setVisibility(View.GONE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.VISIBLE);
                                    layout09.setVisibility(View.GONE);
                                    layout10.setVisibility(View.GONE);

                                    linearFill.setVisibility(View.GONE);
                                    loadCircleImage(imgPerson08,ApiUrls.fileViewUrl + result.getPicUrl()+"?token="+UserSession.getInstance(SealApplyViewController.this).getToken());
                                    personName08.setText(result.getUserName());
                                } else if ("60".equals(result.getState())) {
                                    // State "60" shows the button bar and layout10, whose tvSeal10
                                    // opens the end-stamping confirmation.
                                    ryBtn.setVisibility(View.VISIBLE);
                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);
                                    layout09.setVisibility(View.GONE);
                                    layout10.setVisibility(View.VISIBLE);

                                    linearFill.setVisibility(View.GONE);

                                }else {
                                    // Any other state hides the buttons, linearFill and most
                                    // panels; layout09 and layout10 keep their previous
                                    // visibility.
                                    ryBtn.setVisibility(View.GONE);


                                    linearFill.setVisibility(View.GONE);

                                    layoutApprove01.setVisibility(View.GONE);
                                    layoutApprove03.setVisibility(View.GONE);
                                    layoutApprove05.setVisibility(View.GONE);
                                    layoutApprove06.setVisibility(View.GONE);
                                    layoutApprove07.setVisibility(View.GONE);
                                    layout08.setVisibility(View.GONE);

                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if(!isFinishing()){
                                loadingDialog.dismiss();
                                Log.e("fail:", "申请详情获取失败");
                                // On failure the whole layoutAll content area is hidden, so no
                                // stale detail stays visible next to the toast.
                                layoutAll.setVisibility(View.GONE);
                                showToast("申请详情获取失败");
                            }

                        }
                    });
        }
    }

    /**
     * Builds the display options on every call. Images are cached in memory and on disk, and
     * RGB_565 stores 2 bytes per pixel instead of 4. A null or empty URL shows the default head
     * image.
     */
    public void loadCircleImage(CircleImageView view,String Url) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.addresslist_headpic)
                .showImageForEmptyUri(R.mipmap.ic_loginhead)
                .showImageOnFail(R.mipmap.ic_loginhead)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        // init runs on every call. ImageLoader.getInstance returns a process-wide object, so this
        // configuration is shared with every other caller.
        imageLoader.init(ImageLoaderConfiguration.createDefault(SealApplyViewController.this));
        imageLoader.displayImage(Url,view , options);
    }

    public void loadImage(ImageView view,String Url) {
        // Works like loadCircleImage but with placeholder images, and IN_SAMPLE_INT decodes large
        // files subsampled by an integer factor.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.placeholder)
                .showImageForEmptyUri(R.mipmap.place_broken)
                .showImageOnFail(R.mipmap.placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(SealApplyViewController.this));
        imageLoader.displayImage(Url,view , options);
    }

    /**
     * Prefixes each relative path with fileViewUrl and appends the current session token. For
     * example, ["x.png"] becomes [fileViewUrl + "x.png?token=" + token], and an empty array yields
     * an empty list.
     */
    public ArrayList<String> toImageUrls(String[] urls) {
        ArrayList<String> imgUrls = new ArrayList<String>();
        if (urls.length == 0) {
        } else {
            for (int i = 0; i < urls.length; i++) {
                imgUrls.add(ApiUrls.fileViewUrl + urls[i]+"?token="+UserSession.getInstance(this).getToken());
            }
        }
        return imgUrls;
    }
    /**
     * 打开大图查看页面
     * @param position 当前要显示的大图索引
     * @param urls 图片地址的ArrayList
     */
    protected void openImagePager(int position, ArrayList<String> urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
}
