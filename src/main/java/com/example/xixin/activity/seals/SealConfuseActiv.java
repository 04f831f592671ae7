/*
 * Lets the user enter a reason for rejecting a seal application and send it. loadSavedLogin sets
 * the title and send icon, builds the loading dialog and reads applyId and taskId from the intent.
 * Tapping send shows the dialog and calls submitRejection, which builds a signed request for the
 * "com.shuige.signet.untread" action and runs it through ApiCaller. On success it flags the home
 * page for reload, sets result code 5 and closes. On error it only hides the dialog, so the user
 * can try again.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;

/**印章拒绝理由
 *
 */
public class SealConfuseActiv extends BaseActivity{

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.edit_confuse_reason)
    EditText editConfuseReason;

    String applyId;
    long taskId;
    String reason;
    Dialog  loadingDialog;

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tvTitle.setText("拒绝理由");
        imgRight.setImageResource(R.mipmap.ic_send);

        loadingDialog = DialogUtil.createLoadingDialog(this);

        Bundle bundle = getIntent().getExtras();
        applyId = bundle.getString("applyId");
        taskId = bundle.getLong("taskId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activ_seal_confuse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void listen(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_right:
                // The dialog is shown before the request and dismissed in both callbacks.
                loadingDialog.show();
                submitRejection();
                break;
        }
    }

    public void submitRejection() {

        // Nothing checks the text, so an empty field is sent as an empty remark.
        reason = editConfuseReason.getText().toString().trim();
        if(reason == null)
        {
            reason = "";
        }
        RequestHeader header = new RequestHeader();

        header.setAppKey("com.shuige.signet.untread");
        // The method parameter carries the same value as the app key set just above.
        header.params.put("method",header.getAppKey());

        header.params.put("applyId", applyId);
        header.params.put("remark", reason);
        // taskId is sent as a decimal string, for example 42 becomes "42".
        header.params.put("taskId",taskId+"");
        header.params.put("token", UserSession.getInstance(this).getToken());

        // The signature covers the same applyId, reason, taskId and token placed in params, plus
        // the header's openid, timestamp and version.
        String sign = SignUtil.signTaskRemarkRequest(applyId, header.getAppKey(), header.getOpenid(),
                reason, taskId, header.getTimestamp(), UserSession.getInstance(this).getToken(), header.getVersion());

        // The sign is added last, after every value it covers is in params.
        header.params.put("sign",sign);

        ApiCaller<BaseResponse> reCaller = new ApiCaller<>(this, RetrofitClient.getService(this)
                .runAction(header.params));
        reCaller.call(new ApiCaller.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                loadingDialog.dismiss();
                showToast("已拒绝该申请");

                // Static flag that makes the home page reload.
                HomePageFrg.needReload = true;

                // Result code 5 is returned to the launching activity if it started this screen
                // for a result.
                setResult(5);
                finish();
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
            }
        });
    }
}
