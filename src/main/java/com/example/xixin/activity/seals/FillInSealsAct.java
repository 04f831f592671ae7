/*
 * Drives a seal-use application form. Startup resets the shared photo list, reads the seal id and
 * name from the intent, fetches the approval roles and watches the text fields. Time, use count
 * and contract count come from bottom popups or inline number bars whose confirm methods
 * range-check the value. Saving validates, uploads photos one by one through uploadImages and
 * uploadNext, each success starting the next, and when none is pending calls submitApply to sign
 * and post. The single popupWindow, agreementCountMode and the upload counters are state shared by
 * click handlers and network callbacks.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.adapter.ImageGridAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.api.GatewayApi;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.GetTaskBean;
import com.example.xixin.baen.ImageBean;
import com.example.xixin.baen.UserPicBean;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.ParamsInterceptor;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.BitmapLoader;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.HttpClientUtil;
import com.example.xixin.uitl.ImageFileUtil;
import com.example.xixin.uitl.ImageLoader2;
import com.example.xixin.uitl.ImageUtils;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.example.xixin.view.MyGridLayoutManger;
import com.example.xixin.view.PhotoPickPopup;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.Serializable;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Views are injected by FillInSealsAct$$ViewBinder. Chosen photos live in the static
 * BitmapLoader.images list rather than in this class, so the picture grid, the compress task, the
 * uploads and onDestroy all work on that shared list.
 */
public class FillInSealsAct extends BaseActivity{

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.noScrollgridview)
    RecyclerView noScrollGridView;
    @Bind(R.id.ed_agreement_name)
    EditText edAgreementName;
    @Bind(R.id.ed_remark)
    EditText edRemark;
    @Bind(R.id.approver_layout)
    RelativeLayout approverLayout;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.approver_list)
    RecyclerView approverList;
    @Bind(R.id.used_time_layout)
    RelativeLayout usedTimeLayout;
    @Bind(R.id.edit_approve)
    EditText content;
    @Bind(R.id.layout_bt)
    LinearLayout bt;
    @Bind(R.id.btn_send)
    Button btnSend;

    @Bind(R.id.edit_approve2)
    EditText content2;
    @Bind(R.id.layout_count)
    LinearLayout layoutCount;
    @Bind(R.id.btn_send2)
    Button btnSend2;
    @Bind(R.id.agreement_name_layout)
    RelativeLayout agreementNameLayout;
    @Bind(R.id.ed_agreement_count)
    TextView edAgreementCount;
    @Bind(R.id.agreement_count_layout)
    RelativeLayout agreementCountLayout;
    @Bind(R.id.remark_layout)
    RelativeLayout remarkLayout;
    @Bind(R.id.ed_used_count)
    TextView edUsedCount;
    @Bind(R.id.used_count_layout)
    RelativeLayout usedCountLayout;
    @Bind(R.id.tv_used_time)
    TextView tvUsedTime;
    @Bind(R.id.tv_picture)
    TextView tvPicture;
    @Bind(R.id.picture_layout)
    RelativeLayout pictureLayout;
    @Bind(R.id.tv_approver)
    TextView tvApprover;
    @Bind(R.id.scr_layout)
    ScrollView scrLayout;
    @Bind(R.id.add_picture)
    ImageView addPicture;
    @Bind(R.id.confirm_button)
    LinearLayout confirmButton;
    @Bind(R.id.pic_layout)
    RelativeLayout picLayout;
    @Bind(R.id.edit_approve_htfs)
    EditText editApproveHtfs;
    @Bind(R.id.btn_send_htfs)
    Button btnSendHtfs;
    @Bind(R.id.ly_htfs)
    LinearLayout lyHtfs;

    /**
     * Read only in the false branches of the show*Input methods to hide the keyboard. The other
     * keyboard calls fetch an InputMethodManager from getSystemService each time.
     */
    InputMethodManager inputMethodManager;
    /**
     * Comma-joined server paths of the uploaded photos, recomputed after each successful upload.
     * submitApply sends it as applyFiles when it is non-null and non-empty.
     */
    String picturePaths;
    /**
     * Holds the signature computed in loadApproveTask for the getTask request.
     */
    String taskJson;
    /**
     * The approver handed back through BaseApplication after SelectApproverAct returns.
     */
    GetTaskBean.DataBean.RoleListBean.RoleUsersBean selectedUser;

    /**
     * Set by on_click just before a count popup opens. True sends popup choices to the contract
     * count, false to the use count.
     */
    private boolean agreementCountMode = true;
    /**
     * Approval roles from getTask. Each role lists candidate users, and isChecked "1" marks the
     * chosen one. validateInput, ApproverAdapter and onActivityResult all read or change this
     * list.
     */
    private ArrayList<GetTaskBean.DataBean.RoleListBean> roleList = new ArrayList<>();
    private ApproverAdapter approverAdapter = new ApproverAdapter();
    /**
     * Reset to false for each role inside validateInput and set true when that role has a checked
     * user.
     */
    private boolean hasChecked = true;
    /**
     * Comes from the "id" extra and stays 0 when the intent has no extras. It feeds both
     * signatures, the getTask query and the submit params.
     */
    private int signetId;
    private String signetName = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fill_in_seals_layout;
    }

    private FillInSealsAct activity;
    Dialog loadingDialog;
    private PopupWindow popupWindow;
    PictureAdapter pictureAdapter;
    /**
     * Collects "path," for each uploaded file during one save run; resetUploadState empties it.
     */
    private String picPathsJoined = "";
    public ArrayList<ImageBean> images = null;
    MultipartBody multipartBody = null;//http请求的body
    /**
     * Static token, read once in loadSavedLogin and sent as the token header on every photo
     * upload.
     */
    private static String savedToken;
    private List<String> uploadedPaths;// 照片的上传路径
    /**
     * Becomes true after the first failed upload of a save run. A second failure then shows the
     * network dialog instead of retrying again.
     */
    private boolean retrying = false;
    /**
     * Index of the photo last handed to getPhotoFiles, or -1 before any. uploadNext compares
     * lastPhotoIndex with uploadStep to decide whether the next photo may be sent.
     */
    private int selectedIndex = -1;
    private int lastPhotoIndex = -1;

    /**
     * Comma-terminated ids of the checked approvers, e.g. "7,9,". validateInput builds it and
     * submitApply trims it.
     */
    String userIds = "";
    /**
     * Replaces the static photo lists with new empty ones so the grid starts empty, then reads the
     * extras, sets both grids to 4 columns, attaches the focus listeners and starts
     * loadApproveTask before binding the watchers. signetId must be read from the bundle before
     * loadApproveTask runs, because the getTask signature and query use it.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        app.addActivity(this);
        savedToken = UserSession.getInstance(context).getToken();
        selectedPhotos = new ArrayList<>();
        // A value of 1 means the first photo, at index 0, is the next to upload.
        uploadStep = 1;
        BitmapLoader.images = new ArrayList<>();//初始化照片列表
        ImageGridAdapter.imageList = new ArrayList<>();
        pictureAdapter = new PictureAdapter();
        uploadedPaths = new ArrayList<>();
        activity = this;
        loadingDialog = DialogUtil.createLoadingDialog(context);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            signetName = bundle.getString("signetName");
            signetId = bundle.getInt("id");
        }
        tvHeadmiddle.setText(""+signetName);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        noScrollGridView.setLayoutManager(new MyGridLayoutManger(this,4));
        noScrollGridView.setAdapter(pictureAdapter);
        approverList.setLayoutManager(new MyGridLayoutManger(this, 4));
        approverList.setAdapter(approverAdapter);
        content.setOnFocusChangeListener(contentFocusListener);
        content2.setOnFocusChangeListener(content2FocusListener);
        loadApproveTask();
        bindSaveClick();
        bindRemarkWatcher();
        bindNameWatcher();
        bindTimeWatcher();
        bindCountWatcher();
    }

    /**
     * Checks name, use count, contract count and time in that order, toasting the first empty one
     * and returning false. The three numbers must then parse above zero, and every role needs a
     * checked user whose id is appended to userIds. Example: roles A (user 7 checked) and B (user
     * 9 checked) give "7,9," and true. An empty roleList returns true with userIds empty, which
     * bindSaveClick treats as nothing to submit.
     */
    public boolean validateInput(){
        boolean flag = false;
        // userIds is rebuilt from scratch on each call, so a repeated save does not append the
        // same ids twice.
        userIds = "";
        if(edAgreementName.getText().toString().trim().length()==0){
            showToast("请输入合同名称");
        } else if(edUsedCount.getText().toString().trim().length()==0) {
            showToast("请输入使用次数");
        } else if(edAgreementCount.getText().toString().trim().length()==0) {
            showToast("请输入合同份数");
        } else if(tvUsedTime.getText().toString().trim().length()==0) {
            showToast("请输入使用时间");
        } else {
            if(!edUsedCount.getText().toString().trim().equals("")) {
                if (Integer.parseInt(edUsedCount.getText().toString().trim().replace("", "")) <= 0) {
                    showToast("使用次数必须大于0次");
                    return flag;
                }
                if(Integer.parseInt(edAgreementCount.getText().toString().trim().replace("", "")) <= 0 ) {
                    showToast("合同份数必须大于0份");
                    return flag;
                }
                if(Integer.parseInt(tvUsedTime.getText().toString().trim().replace("", "")) <= 0) {
                    showToast("盖章时间必须大于0分钟");
                    return flag;
                }
            }
            // Because hasChecked is cleared for each role, one role without a checked user fails
            // the whole form even when every other role passes.
            for(int i=0; i<roleList.size(); i++){
                hasChecked = false;
                for(GetTaskBean.DataBean.RoleListBean.RoleUsersBean roleUsersBean : roleList.get(i).getRoleUsers()){
                    if(roleUsersBean.getIsChecked()!=null) {
                        if(roleUsersBean.getIsChecked().equals("1")){
                            userIds= userIds + roleUsersBean.getUserId() + ",";
                            hasChecked = true;
                        }
                    }
                }
                if(!hasChecked){
                    showToast("请选择审批人");
                    return flag;
                }
            }
            return true;
        }
        return flag;
    }

    /**
     * Builds a full-width focusable popup from the time layout, dims the window to alpha 0.8 and
     * anchors the popup at the bottom of scr_layout. It stores the popup in the shared popupWindow
     * so dismissPopup and toggleTimePopup can close it. A touch on the popup's root view dismisses
     * it; returning false leaves that touch unconsumed.
     */
    public void showUsedTimePopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.seal_choose_time_dialog,null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        popupWindow.setWidth(width);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });

        popupWindow.showAtLocation((View) findViewById(R.id.scr_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Closes the popup if one is open, otherwise shows the time popup. dismissPopup nulls
     * popupWindow, which is how the next call tells the two cases apart.
     */
    private void toggleTimePopup(){
        if(popupWindow != null){
            dismissPopup();
        } else {
            showUsedTimePopup();
        }
    }

    /**
     * Same setup as showUsedTimePopup but with the count layout; it offers the use-count choices.
     */
    public void showUsedCountPopup(){
        View view = LayoutInflater.from(this).inflate(R.layout.seal_choose_count_dialog, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        popupWindow.setWidth(width);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });
        popupWindow.showAtLocation((View) findViewById(R.id.scr_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Reuses the count layout for the contract count. It retitles the popup, resets the four
     * option labels and hides the unlimited row, whose on_click case always writes edUsedCount.
     * Otherwise it shows the popup exactly like showUsedCountPopup.
     */
    public void showAgreementCountPopup(){
        View view = LayoutInflater.from(this).inflate(R.layout.seal_choose_count_dialog,null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tv0 = (TextView) view.findViewById(R.id.tv_0);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tv3 = (TextView) view.findViewById(R.id.tv_3);
        LinearLayout ll4 = (LinearLayout) view.findViewById(R.id.unlimited_count_layout);
        /* change the title text */
        tvTitle.setText("请选择合同份数");
        tv0.setText("");
        tv1.setText("");
        tv2.setText("");
        tv3.setText("");
		/* hide unlimited */
        ll4.setVisibility(View.GONE);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        popupWindow.setWidth(width);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissPopup();
                return false;
            }
        });
        popupWindow.showAtLocation((View) findViewById(R.id.scr_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * With any popup open, including the contract-count one, this closes it. With none open it
     * always opens the use-count popup, whatever agreementCountMode says.
     */
    private void toggleCountPopup(){
        if(popupWindow != null){
            dismissPopup();
        } else {
            showUsedCountPopup();
        }
    }

    /**
     * Acts only on a popup that is showing. It dismisses it, clears the shared field and restores
     * window alpha to 1, undoing the 0.8 dim set by the show methods.
     */
    private void dismissPopup(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }

    /**
     * When true, shows the time bar, focuses content, toggles the keyboard and limits input to
     * digits with at most 8 characters. When false, makes the field unfocusable and hides the bar
     * and keyboard. Eight digits still fit in an int (at most 99,999,999), and confirmUsedTime
     * then rejects anything above 4320.
     */
    public void showTimeInput(boolean inputMode){
        if(inputMode) {//get focus
            bt.setVisibility(View.VISIBLE);
            content.setFocusable(true);
            content.setFocusableInTouchMode(true);
            content.requestFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //open keyboard
            if (im.isActive()) {
                // toggleSoftInput flips the keyboard's current state rather than forcing it open.
                im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            SpannableString ss = new SpannableString("请输入使用时间（单位：分钟）");//定义hint的值
            content.setHint(new SpannedString(ss));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);//设置字体大小 true表示单位是sp
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setInputType(InputType.TYPE_CLASS_NUMBER);
            content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else { //lose focus
            content.setFocusable(false);
            content.setFocusableInTouchMode(false);
            bt.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(),0);
        }
    }

    /**
     * Same pattern as showTimeInput, applied to content2 and the count bar that feeds the use
     * count.
     */
    public void showCountInput(boolean inputMode){
        if(inputMode){
            layoutCount.setVisibility(View.VISIBLE);
            content2.setFocusable(true);
            content2.setFocusableInTouchMode(true);
            content2.requestFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(im.isActive()){
                im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            SpannableString ss = new SpannableString("");//设置hint的值
            content2.setHint(new SpannedString(ss));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content2.setInputType(InputType.TYPE_CLASS_NUMBER);
            content2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else {
            content2.setFocusable(false);
            content2.setFocusableInTouchMode(false);
            layoutCount.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(),0);
        }
    }

    /**
     * Same pattern again, for editApproveHtfs and the lyHtfs bar that feed the contract count.
     */
    public void showHtfsInput(boolean inputMode){
        if(inputMode){
            lyHtfs.setVisibility(View.VISIBLE);
            editApproveHtfs.setFocusable(true);
            editApproveHtfs.setFocusableInTouchMode(true);
            editApproveHtfs.requestFocus();
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(im.isActive()){
                im.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            SpannableString ss = new SpannableString("");//设置hint的值
            editApproveHtfs.setHint(new SpannedString(ss));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
            ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editApproveHtfs.setInputType(InputType.TYPE_CLASS_NUMBER);
            editApproveHtfs.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            editApproveHtfs.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else {
            editApproveHtfs.setFocusable(false);
            editApproveHtfs.setFocusableInTouchMode(false);
            lyHtfs.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(editApproveHtfs.getWindowToken(),0);
        }
    }

    /**
     * Photo paths returned by the picker; CompressTask iterates this field.
     */
    ArrayList<String> selectedPhotos;

    private PhotoPickPopup photoPopup;
    /**
     * Shows PhotoPickPopup at the bottom of scr_layout; taps on its items go to popupListener.
     */
    private void showPhotoPicker() {//show pictures
        photoPopup = new PhotoPickPopup(this, popupListener);
        photoPopup.showAtLocation((View) findViewById(R.id.scr_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Closes the popup, then on the photo item starts the picker with request code 233, whose
     * result arrives in onActivityResult. The total stays within 30 photos: a pick normally allows
     * 6, but from 24 photos on it allows 30 minus the current count. Example: 26 photos give 4,
     * and at 30 the picker is not started.
     */
    private View.OnClickListener popupListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            photoPopup.dismiss();
            switch (v.getId()) {
                case R.id.item_popupwindows_Photo:
                    int count = 6;
                    if (BitmapLoader.images.size() >= 24) {
                        count = 30 - BitmapLoader.images.size();
                    }
                    if (BitmapLoader.images.size() >= 30) {
                        showToast("");
                    } else {
                        PhotoPicker.builder()
                                .a(count)
                                .b(true)
                                .a(true)
                                .c(false)
                                .start(FillInSealsAct.this, 233);
                    }
                    break;
            }
        }
    };

    /**
     * Parses the typed minutes; text that does not parse leaves usedTime at 0. Zero and anything
     * above 4320 clear the field with a toast. Any other value goes into tvUsedTime, and the bar
     * and keyboard are hidden. Example: "90" sets tvUsedTime to "90", while "5000" is rejected.
     */
    public void confirmUsedTime(){
        String string = content.getText().toString();
        int usedTime = 0;
        try {
            usedTime = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (usedTime == 0) {
            showToast("使用时间必须大于0分钟");
            content.setText("");
        } else if (usedTime > 4320) {
            showToast("盖章时间不能超过4320分钟");
            content.setText("");
        }
        else {
            tvUsedTime.setText(usedTime + "");
            bt.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
        }
    }

    /**
     * Same flow as confirmUsedTime for content2, with a 1000 cap, writing the accepted value into
     * edUsedCount.
     */
    public void confirmUsedCount(){
        String string = content2.getText().toString();
        int count = 0;
        try {
            count = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if(count == 0){
            showToast("使用次数必须大于0次");
            content2.setText("");
        }else if (count > 1000) {
            showToast("使用次数不能超过1000次，建议使用“次数不限”的选项");
            content2.setText("");
        } else {
            edUsedCount.setText(count + "");
            layoutCount.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(content2.getWindowToken(), 0);
        }

    }

    /**
     * Same flow for editApproveHtfs, with a 1000 cap, writing the accepted value into
     * edAgreementCount and hiding lyHtfs.
     */
    public void confirmAgreementCount() {
		/* agreement count */
        String string = editApproveHtfs.getText().toString();
        int count = 0;
        try {
            count = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (count == 0) {//the count is 0
            showToast("合同份数必须大于0份");
            editApproveHtfs.setText("");
        } else if(count > 1000){//the count is larger than 1000
            showToast("合同份数不能超过1000份");
            editApproveHtfs.setText("");
        } else {
            edAgreementCount.setText(count + "");
            lyHtfs.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editApproveHtfs.getWindowToken(), 0);
        }

    }

    /**
     * One dispatcher for the annotated views and for ids inside the popup layouts. Row taps open a
     * popup and hide the keyboard, and send buttons confirm typed values. Popup option cases close
     * the popup through a toggle and reset the target field and input bar, with agreementCountMode
     * choosing contract count or use count. The custom options open the matching typed-input bar.
     */
    @OnClick({R.id.btn_send, R.id.used_time_layout, R.id.layout_return, R.id.btn_send2, R.id.agreement_count_layout, R.id.btn_send_htfs, R.id.used_count_layout, R.id.picture_layout})
    public void on_click(View v) {
        switch (v.getId()) {
            // Finishes directly, without the SealApplyActiv refresh that onKeyDown does on back.
            case R.id.layout_return:
                finish();
                break;
            case R.id.used_time_layout:
                showUsedTimePopup();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.agreement_count_layout:
                // The mode must be set before the popup opens, because the option cases read it
                // later to pick their target field.
                agreementCountMode = true;
                showAgreementCountPopup();
                InputMethodManager im1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                im1.hideSoftInputFromWindow(v.getWindowToken(),0);
                break;
            case R.id.used_count_layout:
                agreementCountMode = false;
                showUsedCountPopup();
                InputMethodManager im2 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                im2.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.picture_layout:
                showPhotoPicker();
                break;
            case R.id.btn_send:
                confirmUsedTime();
                break;
            case R.id.btn_send2:
                confirmUsedCount();
                break;
            case R.id.btn_send_htfs:
                confirmAgreementCount();
                break;
            // Each fixed-count option closes the popup via toggleCountPopup, then updates
            // whichever count field agreementCountMode selects and clears and hides the
            // typed-count bar.
            case R.id.one_counts_layout:
                toggleCountPopup();
                if (agreementCountMode) {
                    edAgreementCount.setText("");
                } else {
                    edUsedCount.setText("");
                }
                content2.setText("");
                layoutCount.setVisibility(View.GONE);
                break;
            case R.id.two_counts_layout:
                toggleCountPopup();
                if (agreementCountMode) {
                    edAgreementCount.setText("");
                } else {
                    edUsedCount.setText("");
                }
                content2.setText("");
                layoutCount.setVisibility(View.GONE);
                break;
            case R.id.three_counts_layout:
                toggleCountPopup();
                if (agreementCountMode) {
                    edAgreementCount.setText("");
                } else {
                    edUsedCount.setText("");
                }
                content2.setText("");
                layoutCount.setVisibility(View.GONE);
                break;
            case R.id.four_counts_layout:
                toggleCountPopup();
                if (agreementCountMode) {
                    edAgreementCount.setText("");
                } else {
                    edUsedCount.setText("");
                }
                content2.setText("");
                layoutCount.setVisibility(View.GONE);
                break;
            // Always targets the use count, since the contract-count popup hides this row.
            case R.id.unlimited_count_layout:
                toggleCountPopup();
                edUsedCount.setText("");
                content2.setText("");
                layoutCount.setVisibility(View.GONE);
                break;
            // Closes the popup, then opens the contract-count bar or the use-count bar depending
            // on agreementCountMode.
            case R.id.custom_count_layout:
                toggleCountPopup();
                if (agreementCountMode) {
                    showHtfsInput(true);
                } else {
                    showCountInput(true);
                }
                break;
            // The cancel cases only close the popup and reset the typed text; values already on
            // the form stay.
            case R.id.count_cancel:
                dismissPopup();
                content2.setText("");
                layoutCount.setVisibility(View.GONE);
                break;
            case R.id.time_cancel:
                dismissPopup();
                content.setText("");
                bt.setVisibility(View.GONE);
                break;
            // Each fixed-time option closes the time popup, updates tvUsedTime and clears and
            // hides the typed-time bar.
            case R.id.one_minute_layout:
                toggleTimePopup();
                tvUsedTime.setText("");
                content.setText("");
                bt.setVisibility(View.GONE);
                break;
            case R.id.two_minutes_layout:
                toggleTimePopup();
                tvUsedTime.setText("");
                content.setText("");
                bt.setVisibility(View.GONE);
                break;
            case R.id.five_minutes_layout:
                toggleTimePopup();
                tvUsedTime.setText("");
                content.setText("");
                bt.setVisibility(View.GONE);
                break;
            case R.id.custom_layout:
                toggleTimePopup();
                showTimeInput(true);
                break;
        }
    }

    /**
     * While content holds text, btnSend gets the pressed background and is clickable; when the
     * text becomes empty it gets the no-focus background and is made unclickable.
     */
    private void bindTimeWatcher() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    btnSend.setBackgroundResource(R.drawable.button_pressed_shape);
                    btnSend.setClickable(true);
                } else {
                    btnSend.setBackgroundResource(R.drawable.button_nofocus_shape);
                    btnSend.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Same rule for content2 and btnSend2.
     */
    private void bindCountWatcher() {
        content2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    btnSend2.setBackgroundResource(R.drawable.button_pressed_shape);
                    btnSend2.setClickable(true);
                } else {
                    btnSend2.setBackgroundResource(R.drawable.button_nofocus_shape);
                    btnSend2.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * After each edit, shows a message dialog once the remark length exceeds 199, i.e. reaches
     * 200. It does not cut the text, so every further edit at that length shows another dialog.
     * The isFinishing check keeps a dialog from opening on a closing activity.
     */
    private void bindRemarkWatcher(){
        edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (editable.length() > 199) {
                        if (!isFinishing()) {
                            final MessageDialog messageDialog = new MessageDialog(context, getLayoutInflater());
                            messageDialog.setShowTitle(false);
                            messageDialog.setTitle("");
                            messageDialog.setMessage("字数不能超过200字");
                            messageDialog.setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dismiss();
                                }
                            });
                            messageDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same idea for the contract name at 50 characters (length above 49), without an isFinishing
     * check.
     */
    private void bindNameWatcher() {
        edAgreementName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length() > 0){
                    if(s.length()>49){
                        final MessageDialog messageDialog = new MessageDialog(context, getLayoutInflater());
                        messageDialog.setShowTitle(false);
                        messageDialog.setTitle("");
                        messageDialog.setMessage("字数不能超过50字");
                        messageDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        });
                        messageDialog.show();
                    }
                }
            }
        });
    }



    /**
     * Tests content's own focus. When it has none, hides the time bar and clears the typed text,
     * so a half-typed value is not kept.
     */
    View.OnFocusChangeListener contentFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (content.hasFocus() == false) {
                bt.setVisibility(View.GONE);
                content.setText("");
            }

        }
    };

    /**
     * Same rule for content2 and the count bar.
     */
    View.OnFocusChangeListener content2FocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (content2.hasFocus() == false) {
                layoutCount.setVisibility(View.GONE);
                content2.setText("");
            }

        }
    };

    /**
     * Grid over BitmapLoader.images plus one trailing slot. For example, 3 photos give 4 items,
     * and the last one hides both the photo and the delete icon.
     */
    class PictureAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createPhotoHolder(parent,viewType);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPhoto((PictureHolder)holder,position);
        }

        public PictureHolder createPhotoHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(FillInSealsAct.this).inflate(R.layout.item_published_singal_item, parent, false);
            return new PictureHolder(view);
        }

        public void bindPhoto(PictureHolder holder, int position) {
            // A position equal to the list size is the extra slot. The inner check at 30 sets the
            // same visibility again.
            if (position == BitmapLoader.images.size()) {
                holder.photo.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                if (position == 30) {
                    holder.photo.setVisibility(View.GONE);
                    holder.deleteButton.setVisibility(View.GONE);
                }
            } else {
                holder.photo.setVisibility(View.VISIBLE);
                // Loads the jpeg file that addPhoto saved, by its file Uri.
                Uri uri = Uri.fromFile(new File(BitmapLoader.images.get(position).getPath()));
                holder.photo.setImageURI(uri);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public int getItemCount() {
            return BitmapLoader.images.size() + 1;
        }

        /**
         * Photo and delete taps share one onClick that switches on the view id. getPosition gives
         * the row at the moment of the tap.
         */
        class PictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            SimpleDraweeView photo;
            public ImageView deleteButton;
            public PictureHolder(View itemView) {
                super(itemView);
                photo = (SimpleDraweeView) itemView.findViewById(R.id.item_grida_image);
                deleteButton = (ImageView) itemView.findViewById(R.id.pic_delete);
                deleteButton.setOnClickListener(this);
                photo.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // A photo tap on the extra slot opens the picker popup; on a real photo it opens
                // GalleryActivity with the position as "ID". Delete removes that photo from the
                // shared list and hides picLayout once the list is empty. notifyDataSetChanged
                // then rebinds every slot so the positions match the list again.
                switch (v.getId()){
                    case R.id.item_grida_image:
                        if(getPosition() == BitmapLoader.getImages().size()){
                            showPhotoPicker();
                        } else {
                            Intent intent = new Intent(activity, GalleryActivity.class);
                            intent.putExtra("ID", getPosition());
                            startActivity(intent);
                        }
                        break;
                    case R.id.pic_delete:
                        BitmapLoader.images.remove(getPosition());
                        if(BitmapLoader.images.size()==0) {
                            picLayout.setVisibility(View.GONE);
                        }
                        PictureAdapter.this.notifyDataSetChanged();
                        break;
                }
            }
        }

    }

    class ApproverAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createApproverHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindApprover((ApproverHolder)holder,position);
        }

        public ApproverHolder createApproverHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(FillInSealsAct.this).inflate(R.layout.item_approver,parent,false);
            return new ApproverHolder(view);
        }

        /**
         * Shows the role name. A role with exactly one user marks that user checked while binding,
         * so validateInput counts it without a tap. With several users, the name loop shows the
         * first user with a non-empty name and isChecked "1", blanking the name for earlier users
         * whose isChecked is non-null. Example: [u1 "0", u2 "1" named B] blanks, then shows B. The
         * avatar follows the same rule with the user picture, defaulting to ic_loginhead. The
         * arrow is hidden on the last role.
         */
        public void bindApprover(ApproverHolder holder, int position) {
            holder.postText.setText(roleList.get(position).getRoleName());
            holder.position = position;
            if(roleList.get(position).getRoleUsers()!=null) {
                if (roleList.get(position).getRoleUsers().size() != 1) {
                    for (GetTaskBean.DataBean.RoleListBean.RoleUsersBean roleUsersBean : roleList.get(position).getRoleUsers()) {
                        if(roleUsersBean.getIsChecked()!=null) {
                            if (roleUsersBean.getUserName() != null && !"".equals(roleUsersBean.getUserName())
                                    && "1".equals(roleUsersBean.getIsChecked())) {
                                holder.nameText.setText(roleUsersBean.getUserName());
                                break;
                            } else {
                                holder.nameText.setText("");
                            }
                        }
                    }

                } else {
                    roleList.get(position).getRoleUsers().get(0).setIsChecked("1");
                    holder.nameText.setText(roleList.get(position).getRoleUsers().get(0).getUserName());
                }
            }

            if(roleList.get(position).getRoleUsers()!=null) {
                if (roleList.get(position).getRoleUsers().size() != 1) {
                    for (GetTaskBean.DataBean.RoleListBean.RoleUsersBean roleUsersBean : roleList.get(position).getRoleUsers()) {
                        if(roleUsersBean.getIsChecked()!=null) {
                            if(roleUsersBean.getUserName()!=null) {
                                if (roleUsersBean.getUserPic() != null && !"".equals(roleUsersBean.getUserPic())
                                        && "1".equals(roleUsersBean.getIsChecked())) {
                                    ImageLoader2.load(holder.avatar, roleUsersBean.getUserPic(), context, R.mipmap.ic_loginhead);
                                    break;
                                } else {
                                    holder.avatar.setImageResource(R.mipmap.ic_loginhead);
                                }
                            } else {
                                holder.avatar.setImageResource(R.mipmap.ic_loginhead);
                            }
                        }
                    }
                } else {
                    roleList.get(position).getRoleUsers().get(0).setIsChecked("1");
                    if (roleList.get(position).getRoleUsers().get(0).getUserPic() != null) {
                        ImageLoader2.load(holder.avatar, roleList.get(position).getRoleUsers().get(0).getUserPic(), context, R.mipmap.ic_loginhead);
                    } else {
                        holder.avatar.setImageResource(R.mipmap.ic_loginhead);
                    }
                }
            }
            holder.arrowIcon.setImageResource(R.mipmap.approve_approver_arrow);
            if(position == roleList.size()-1){
                holder.arrowIcon.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Null lists are ignored. Otherwise roleList is replaced by a shallow ArrayList clone, so
         * it is a new list that shares the same role objects, and the grid is rebound.
         */
        public void setRoles(ArrayList<GetTaskBean.DataBean.RoleListBean> list) {
            if (list != null) {
                FillInSealsAct.this.roleList = (ArrayList<GetTaskBean.DataBean.RoleListBean>) list.clone();
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return roleList == null ? 0 : roleList.size();
        }

        class ApproverHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            CircleImageView avatar;
            TextView nameText;
            TextView postText;
            ImageView arrowIcon;
            int position;
            public ApproverHolder(View itemView) {
                super(itemView);
                avatar = (CircleImageView) itemView.findViewById(R.id.img_person);
                arrowIcon = (ImageView) itemView.findViewById(R.id.img_arrows);
                nameText = (TextView) itemView.findViewById(R.id.tv_person_name);
                postText = (TextView) itemView.findViewById(R.id.tv_person_post);
                itemView.setOnClickListener(this);
            }
            /**
             * Stores the role id in BaseApplication.lastActiveTime and the position in
             * approverIndex, which onActivityResult reads. It then opens SelectApproverAct with
             * this role's users under request code 2.
             */
            @Override
            public void onClick(View v) {
                BaseApplication.lastActiveTime = roleList.get(position).getRoleId();
                approverIndex = position;
                Intent intent = new Intent(FillInSealsAct.this, SelectApproverAct.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("roleUsers",(Serializable)roleList.get(position).getRoleUsers());
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * Flow id from getTask, sent in submitApply and used in both signatures.
     */
    private long flowId;
    /**
     * Two independent checks. Photos: requestCode 233 with RESULT_OK shows the loading dialog,
     * starts CompressTask and reveals picLayout. Approver: matched on resultCode 2 alone. It
     * overwrites the user at userIndex in the role at approverIndex with the chosen id, name and
     * picture, sets every user in that role to "0", copies the chosen isChecked onto that slot and
     * rebinds. Example: approverIndex 1, userIndex 2 changes roleList[1]'s users[2].
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 233 && data != null) {
            selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            loadingDialog.show();
            new CompressTask().execute(selectedPhotos);
            picLayout.setVisibility(View.VISIBLE);
        }
        if (resultCode == 2) {//select approver
            //the same post only choose one approver
            selectedUser = BaseApplication.selectedApprover;
            userIndex = BaseApplication.selectedApproverPosition;
            if(selectedUser!=null) {
                // Skips the update when approverIndex is beyond the current role list.
                if (roleList.size() > approverIndex) {
                    roleList.get(approverIndex).getRoleUsers().get(userIndex).setUserId(selectedUser.getUserId());
                    roleList.get(approverIndex).getRoleUsers().get(userIndex).setUserName(selectedUser.getUserName());
                    roleList.get(approverIndex).getRoleUsers().get(userIndex).setUserPic(selectedUser.getUserPic());
                    for (GetTaskBean.DataBean.RoleListBean.RoleUsersBean roleUsersBean : roleList.get(approverIndex).getRoleUsers()) {
                        roleUsersBean.setIsChecked("0");
                    }
                    roleList.get(approverIndex).getRoleUsers().get(userIndex).setIsChecked(selectedUser.getIsChecked());
                    approverAdapter.setRoles(roleList);
                }
            }
        }
    }

    /**
     * Both stay -1 until an approver cell is tapped or a selection result arrives.
     */
    private int approverIndex = -1;
    private int userIndex = -1;

    /**
     * Runs addPhoto on a worker thread for each path in the activity's selectedPhotos field.
     * Exceptions are swallowed per photo, so one bad file does not stop the rest. onPostExecute
     * runs on the main thread, dismisses the loading dialog and refreshes the photo grid.
     */
    class CompressTask extends AsyncTask<List<String>, Void, Boolean> {
        @Override
        protected Boolean doInBackground(List<String>... selectedPhotos) {
            return compressPhotos(selectedPhotos);
        }
        @Override
        protected void onPostExecute(Boolean result) {
            onCompressDone(result);
        }

        protected Boolean compressPhotos(List<String>... selectedPhotos) {
            for(String photoPath : FillInSealsAct.this.selectedPhotos){
                try{
                    addPhoto(photoPath);
                } catch (Exception e){
                }
            }
            return true;
        }

        protected void onCompressDone(Boolean result) {
            loadingDialog.dismiss();
            pictureAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Each file becomes a form-data part named "files" carrying its file name. uploadNext only
     * passes the one-file list from getPhotoFiles here.
     */
    public static MultipartBody buildMultipartBody(List<File> fileList) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        for (File file : fileList) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            multipartBuilder.addFormDataPart("files",file.getName(),requestFile);
        }
        multipartBuilder.setType(MultipartBody.FORM);
        return multipartBuilder.build();
    }

    /**
     * Decodes the rotated bitmap, saves it under the current-millisecond name and records the path
     * (dirPath + name + ".jpeg") and the bitmap in a new ImageBean appended to the shared list.
     * The bitmap stays in memory until onDestroy recycles it.
     */
    public void addPhoto(String photoPath) {
        try {
            Bitmap mBitmap = ImageUtils.loadRotatedBitmap(this, photoPath);
            String fileName = String.valueOf(System.currentTimeMillis());
            ImageFileUtil.saveBitmap(mBitmap, fileName);
            ImageBean image = new ImageBean();
            image.setPath(ImageFileUtil.dirPath + fileName + ".jpeg");
            image.setBitmap(mBitmap);
            BitmapLoader.images.add(image);
        } catch (Exception e) {
            showToast("");
        }
    }

    /**
     * Returns a list holding the file at index, or an empty list when index is out of range.
     * Recording index in lastPhotoIndex lets the next uploadNext call see that this photo was
     * sent.
     */
    public List<File> getPhotoFiles(int index) {
        List<File> files = new ArrayList<>();
        if(index < BitmapLoader.images.size()) {
            ImageBean mImage = BitmapLoader.images.get(index);
            files.add(new File(mImage.getPath()));
            selectedIndex = index;
            lastPhotoIndex = index;
        }
        return files;
    }
    /**
     * One-based number of the next photo; uploadNext(n) sends index n-1.
     */
    private int uploadStep = 1;
    /**
     * Builds a client with the app's SSL socket factory, connection retry, 50-second timeouts and
     * token and modify headers, then posts the body to uploadUserPic under ApiUrls.fileBaseUrl. A
     * null body or null data counts as failure and goes to retryUpload. On success the paths are
     * appended and the next photo is started; when none is started and userIds is non-empty,
     * submitApply runs. A transport failure only dismisses the loading dialog.
     */
    private void uploadImages(MultipartBody body) {
        OkHttpClient okHttpClient = null;
        try {
            okHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(HttpClientUtil.createSslSocketFactory(context.getApplicationContext()))
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new ParamsInterceptor() {
                        @Override
                        public Map<String, String> getBodyParams() {
                            return new HashMap<String, String>();
                        }
                        @Override
                        public Map<String, String> getQueryParams() {
                            return null;
                        }

                        @Override
                        public Map<String, String> getHeaders() {
                            Map<String, String> codes = new HashMap<String, String>();
                            codes.put("token", savedToken);
                            codes.put("modify", "false");
                            return codes;
                        }
                    })
                    .connectTimeout(50, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .writeTimeout(50, TimeUnit.SECONDS)
                    .build();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.fileBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        GatewayApi service = retrofit.create(GatewayApi.class);
        Call<UserPicBean> call = service.uploadUserPic(body);
        call.enqueue(new Callback<UserPicBean>() {
            @Override
            public void onResponse(Call<UserPicBean> call, Response<UserPicBean> response) {
                if (response.body() == null) {
                    loadingDialog.dismiss();
                    // Stepping back, together with lastPhotoIndex-- in retryUpload, makes
                    // uploadNext send the same photo again.
                    --uploadStep;
                    retryUpload();
                } else if (response.body().getData() == null) {
                    loadingDialog.dismiss();
                    --uploadStep;
                    retryUpload();
                } else {
                    //upload successfully :get the url path to array
                    for (UserPicBean.DataBean dataBean : response.body().getData()) {
                        uploadedPaths.add(dataBean.getPath() + ",");
                        picPathsJoined += dataBean.getPath() + ",";
                    }
                    //delete the ',' of the last position
                    StringBuffer stringBuffer = new StringBuffer(picPathsJoined);
                    stringBuffer.replace(picPathsJoined.length() - 1, picPathsJoined.length(), "");
                    picturePaths = stringBuffer.toString();
                    // Cleared before uploadNext, which sets it only if it starts another upload,
                    // so the check below detects that the last photo has finished.
                    uploadPending = false;
                    uploadNext(uploadStep);
                    if (!uploadPending && !"".equals(userIds)) {
                        submitApply();
                    }
                }
            }
            @Override
            public void onFailure(Call<UserPicBean> call, Throwable t) {
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
    /**
     * True while uploadNext has started another upload; it gates the call to submitApply.
     */
    private boolean uploadPending = false;

    /**
     * The loop condition ignores i, so this is a single check made only when photos exist. A photo
     * is sent only if it exists and the previous one was the last sent. Example with 2 photos:
     * uploadNext(1) (lastPhotoIndex -1) sends index 0 and uploadStep becomes 2. After success,
     * uploadNext(2) sends index 1 and uploadStep becomes 3. After that success, uploadNext(3)
     * fails 2 >= 3, so nothing is pending and submit follows.
     */
    public void uploadNext(int step) {
        for(int i=0;i<BitmapLoader.images.size();i++){
            if (BitmapLoader.images.size() >= step && lastPhotoIndex == step - 2){
                uploadPending = true;
                uploadImages(buildMultipartBody(getPhotoFiles(step - 1)));
                ++uploadStep;
                break;
            }
        }

    }

    /**
     * The first failure of a save run shows the loading dialog, marks retrying and steps
     * lastPhotoIndex back. Example: index 1 fails, uploadStep returns to 2, lastPhotoIndex goes
     * from 1 to 0, and uploadNext(2) resends index 1. A later failure shows the network dialog
     * instead; its confirm resets the upload state, so the next save starts from the first photo.
     * Only resetUploadState clears retrying, so each save run allows one retry.
     */
    private void retryUpload() {
        if (!retrying) {
            loadingDialog.show();
            retrying = true;
            uploadPending = false;
            lastPhotoIndex--;
            uploadNext(uploadStep);
            if (uploadPending) {
            }
        } else if (!isFinishing()) {
            final MessageDialog messageDialog = new MessageDialog(FillInSealsAct.this, getLayoutInflater());
            messageDialog.setShowTitle(false);
            messageDialog.setTitle("");
            messageDialog.setMessage("当前网络比较差,请切换到网络较好的地点重新上传");
            messageDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetUploadState();
                    messageDialog.dismiss();
                }
            });
            messageDialog.show();
        }

    }

    /**
     * Runs only when validateInput passes, then shows the loading dialog. With photos, it resets
     * the counters and starts the chain at photo 1. Without photos, it submits directly when
     * userIds is non-empty. Either way, the loading dialog closes only from a network callback.
     */
    private void bindSaveClick() {
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()){
                    loadingDialog.show();
                    if (BitmapLoader.images.size() > 0) {
                        resetUploadState();
                        uploadNext(uploadStep);

                    } else {
                        if(!"".equals(userIds)) {
                            submitApply();
                        }
                    }
                }


            }
        });
    }

    /**
     * Puts the upload chain back at its start: photo 1 next, no retry used, no joined paths.
     */
    private void resetUploadState(){
        retrying = false;
        selectedIndex = -1;
        lastPhotoIndex = -1;
        picPathsJoined = "";
        uploadStep = 1;
    }


    /**
     * Back is ignored with a toast while the loading dialog shows, i.e. during an upload or
     * submit. Otherwise it refreshes SealApplyActiv's current fragment and finishes. Returning
     * true stops the default back handling in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if(loadingDialog.isShowing()){
                showToast("正在上传中...请稍等片刻");
            } else {
                SealApplyActiv.refreshCurrentFragment();
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears temp files through ImageFileUtil and recycles every bitmap in the shared list that is
     * not already recycled, nulling each reference. The ImageBean entries stay in
     * BitmapLoader.images until loadSavedLogin replaces the list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageFileUtil.clearTempFiles();
        for (ImageBean img : BitmapLoader.images) {
            if (img.getBitmap() != null && !img.getBitmap().isRecycled()) {
                img.getBitmap().recycle();
                img.setBitmap(null);
            }
        }
    }

    /**
     * Strips userIds' trailing comma, so callers pass it only when non-empty, as both do. Time is
     * minutes × 60, e.g. "90" is sent as surplusTimes "5400". An empty use count is sent as "-1".
     * With picturePaths it adds applyFiles and uses the files signature, otherwise the detail
     * signature. Success dismisses the dialog, refreshes the list, sets RESULT_CANCELED, finishes
     * and flags the home page to reload. An error toasts and resets the upload state.
     */
    public void submitApply(){
        RequestHeader req = new RequestHeader();
        req.setAppKey("com.shuige.signet.apply");
        String sign = "";
        StringBuffer stringBuffer = new StringBuffer(userIds);
        // validateInput rebuilds userIds on every save, so this trim applies once to each freshly
        // built string.
        stringBuffer.replace(userIds.length()-1, userIds.length(),"");
        userIds = stringBuffer.toString();
        if(edRemark.getText().toString().trim().length()==0){
            edRemark.setText(" ");
        }
        // Multiplies the minutes in tvUsedTime by 60 before signing and sending.
        int surplusTime = Integer.parseInt(tvUsedTime.getText().toString().trim().replace("","")) * 60;
        String usedCount = edUsedCount.getText().toString().trim();
        String agreementCount = edAgreementCount.getText().toString().trim();
        // An empty use count becomes "-1"; the same value goes into both the signature and the
        // useCount param.
        if("".equals(usedCount)){
            usedCount = "-1";
        } else {
            usedCount = usedCount.replace("", "");
        }
        agreementCount = agreementCount.replace("", "");
        // Photo paths decide which signature is computed and whether applyFiles is added.
        if(!"".equals(picturePaths) && picturePaths !=null) {
            req.params.put("applyFiles",picturePaths);
            sign = SignUtil.signSealApplyFilesRequest(usedCount, agreementCount, "" + surplusTime,
                    edRemark.getText().toString().trim(), flowId + "", userIds,
                    edAgreementName.getText().toString().trim(), picturePaths, req.getAppKey(), req.getOpenid(),
                    signetId, req.getTimestamp(), UserSession.getInstance(this).getToken(), usedCount.trim(),
                    req.getVersion());
        } else {
            sign = SignUtil.signSealApplyDetailRequest(usedCount, agreementCount, "" + surplusTime,
                    edRemark.getText().toString().trim(), flowId + "", userIds,
                    edAgreementName.getText().toString().trim(), req.getAppKey(), req.getOpenid(),
                    signetId, req.getTimestamp(), UserSession.getInstance(this).getToken(), usedCount.trim(), req.getVersion());
        }

        // The params are read from the same fields that were passed to SignUtil, so the sent
        // values match what was signed.
        req.params.put("method", req.getAppKey());
        req.params.put("token",UserSession.getInstance(this).getToken());
        req.params.put("signetId", ""+signetId);
        req.params.put("applyReason",edAgreementName.getText().toString().trim());
        req.params.put("useCount", usedCount.trim());
        req.params.put("contractCount", agreementCount);
        req.params.put("surplusTimes", surplusTime+"");
        req.params.put("remark",edRemark.getText().toString().trim());
        req.params.put("flowId", flowId + "");
        req.params.put("userIds", userIds);
        req.params.put("sign", sign);
        new ApiCaller<>(this, RetrofitClient.getService(context).submitSealApply(req.params)).call(new ApiCaller.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                loadingDialog.dismiss();
                showToast("");
                SealApplyActiv.refreshCurrentFragment();
                setResult(RESULT_CANCELED);
                finish();
                HomePageFrg.needReload = true;
            }

            // Resetting the upload state means the next save uploads the photos again from the
            // first one.
            @Override
            public void onError() {
                if(!isFinishing()) {
                    loadingDialog.dismiss();
                    showToast(getString(R.string.toastmsg));
                    resetUploadState();
                }
            }
        });
    }

    /**
     * Shows a dialog whose confirm dismisses it and finishes the activity. If the activity is
     * already finishing, nothing is shown.
     */
    public void showMessageAndFinish(String message) {
        if (!isFinishing()) {
            final MessageDialog messageDialog = new MessageDialog(FillInSealsAct.this, getLayoutInflater());
            messageDialog.setShowTitle(false);
            messageDialog.setTitle("");
            messageDialog.setMessage(message);
            messageDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                    FillInSealsAct.this.finish();
                }
            });
            messageDialog.show();
        }
    }

    /**
     * Signs a getTask request for signetId with flag "1" and sends it. A null body hides
     * confirmButton. Any msg opens a dialog that finishes on confirm, but handling still
     * continues. Null data hides the button, and a null role list returns leaving its visibility
     * unchanged. Otherwise it shows the button, stores flowId, appends the roles to roleList and
     * rebinds through setRoles. A failure toasts and hides the button.
     */
    public void loadApproveTask() {
        RequestHeader req = new RequestHeader();
        taskJson = SignUtil.signObjectRequest("com.shuige.signet.getTask",
                signetId, "1", req.getOpenid(), req.getTimestamp(), UserSession.getInstance(this).getToken(), req.getVersion());
        Log.e("GetTaskBean:",taskJson);
        req.setSign(taskJson);
        RetrofitClient.getService(context).
                getTask("com.shuige.signet.getTask", req.getVersion(), req.getTimestamp(), req.getOpenid(),
                        req.getSecret(), req.getSign(), UserSession.getInstance(this).getToken(),
                        signetId, "1").enqueue(new Callback<GetTaskBean>() {
            @Override
            public void onResponse(Call<GetTaskBean> call, Response<GetTaskBean> response) {
                if(response.body()==null) {
                    confirmButton.setVisibility(View.GONE);
                    return;
                }
                if(response.body().getMsg()!=null) {
                    showMessageAndFinish(response.body().getMsg());
                }
                if(response.body().getData()==null){
                    confirmButton.setVisibility(View.GONE);
                    return;
                } else {
                    if(response.body().getData().getRoleList()!=null) {
                        confirmButton.setVisibility(View.VISIBLE);
                    } else {
                        return;
                    }
                }
                flowId = response.body().getData().getFlowId();
                int listSize = response.body().getData().getRoleList().size();
                // An empty role list leaves roleList empty, which lets validateInput pass with no
                // approvers.
                if(listSize != 0){
                    for (int i = 0; i < listSize; i++) {
                        roleList.add(response.body().getData().getRoleList().get(i));
                    }
                }
                approverAdapter.setRoles(roleList);
            }
            @Override
            public void onFailure(Call<GetTaskBean> call, Throwable t) {
                if(!isFinishing()){
                    showToast(getString(R.string.toastmsg));
                    confirmButton.setVisibility(View.GONE);
                    return;
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Second click handler for btn_send_htfs; the binder calls it after on_click, and its body is
     * empty.
     */
    @OnClick(R.id.btn_send_htfs)
    public void onClick() {
    }

    /**
     * Paired with onPause so Umeng analytics can track this screen's session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
