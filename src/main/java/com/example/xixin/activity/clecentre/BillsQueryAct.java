/*
 * Shows the details of one invoice record passed in through the Intent and lets the user phone
 * either a fixed number or the number stored in that record. loadSavedLogin reads the serializable
 * "bills" extra and copies its rtnstr fields into the bound TextViews, reformatting the kprq date
 * from yyyyMMdd to yyyy-MM-dd. Clicks on the call icons go through call, which on Android 6 and
 * later stores the number in pendingCallNumber and asks for CALL_PHONE before dialling, and on
 * older releases dials straight away. onRequestPermissionsResult finishes the deferred call once
 * the permission is granted.
 */
package com.example.xixin.activity.clecentre;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BillsCheckInfo;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BillsQueryAct extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.text_time)
    TextView textTime;
    @Bind(R.id.text_bill_time)
    TextView textBillTime;
    @Bind(R.id.text_money)
    TextView textMoney;
    @Bind(R.id.text_bill_code)
    TextView textBillCode;
    @Bind(R.id.text_bill_numb)
    TextView textBillNumb;
    @Bind(R.id.text_cdKey)
    TextView textCdKey;

    @Bind(R.id.text_kaiPiao_company)
    TextView textKaiPiaoCompany;
    @Bind(R.id.text_kaiPiao_adress)
    TextView textKaiPiaoAdress;
    @Bind(R.id.text_kaiPiao_phone)
    TextView textKaiPiaoPhone;
    @Bind(R.id.img_call)
    ImageView kimgCall;
    @Bind(R.id.text_shouPiao_company)
    TextView textShouPiaoCompany;
    @Bind(R.id.text_shouPiao_adress)
    TextView textShouPiaoAdress;
    @Bind(R.id.text_shouPiao_phone)
    TextView textShouPiaoPhone;
    @Bind(R.id.img_call_)
    ImageView simgCall;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;
    @Bind(R.id.text3)
    TextView text3;
    @Bind(R.id.text4)
    TextView text4;
    /**
     * Null when the activity is started without a "bills" extra; call then ignores taps on the
     * second call icon.
     */
    BillsCheckInfo billsInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billscheck;
    }

    @Override
    protected void loadSavedLogin(Bundle saveInstanceState) {
        super.loadSavedLogin(saveInstanceState);
        tv_title.setText("发票查询");
        // getSerializableExtra returns null when the key is missing, which skips the block below
        // and leaves every detail field at its layout default.
        billsInfo = (BillsCheckInfo) getIntent().getSerializableExtra("bills");
        if (billsInfo != null) {
            // kprq is expected as eight digits, year then month then day; a value that fails to
            // parse throws ParseException, which is printed and leaves only the date field unset
            // while the fields below are still filled.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            Date date;
            try {
                date = simpleDateFormat.parse(billsInfo.getRtnstr().getKprq());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String str1 = formatter.format(date);
                textBillTime.setText(str1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            textBillCode.setText(billsInfo.getRtnstr().getFpdm());
            textBillNumb.setText(billsInfo.getRtnstr().getFphm());
            textMoney.setText(billsInfo.getRtnstr().getJe());
            // Concatenating with "" turns a null value into the text "null" rather than passing
            // null to setText.
            text2.setText(billsInfo.getRtnstr().getFpzlmc() + "");
            textCdKey.setText(billsInfo.getRtnstr().getKpfsbh());
            textKaiPiaoCompany.setText(billsInfo.getRtnstr().getKpfmc() + "");
            textShouPiaoCompany.setText(billsInfo.getRtnstr().getSpfmc() + "");
            textShouPiaoAdress.setText(billsInfo.getRtnstr().getSpfdz() + "");
            textShouPiaoPhone.setText(billsInfo.getRtnstr().getSpfdh());
        }
    }

    @Override
    public void checkPermissions() {

        //检查申请拨打电话权限的时候授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    1);
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
        } else {
            dialPhone(pendingCallNumber);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code checkPermissions uses, can lead to a call.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the number call stored before the request, so call must set
                    // pendingCallNumber before calling checkPermissions.
                    dialPhone(pendingCallNumber);
                }
            }
        }
    }

    /**
     * Set by call just before checkPermissions so the chosen number is still available when the
     * asynchronous permission result arrives.
     */
    private String pendingCallNumber;


    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page start to the analytics agent; it is paired with the onPause report
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why CALL_PHONE
     * must be granted first on Android 6 and later.
     */
    public void dialPhone(String mobile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + mobile));
        startActivity(intent);
    }

    @OnClick({R.id.img_call_, R.id.img_call, R.id.img_back})
    public void call(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_back:
                finish();
                break;
            case R.id.img_call: {
                // Takes the major version from the release string, e.g. "7.1.2" splits into 7, 1,
                // 2 and gives 7; runtime permissions start at 6, so only 6 and later go through
                // checkPermissions.
                String[] versionArray = Build.VERSION.RELEASE.split("\\.");//Split版本号
                int versionInt = Integer.parseInt(versionArray[0]);//取出第一个数
                if (versionInt >= 6) {
                    pendingCallNumber = "10086";
                    checkPermissions();
                } else {
                    dialPhone("10086");
                }
                break;
            }
            case R.id.img_call_: {
                // Without a loaded record there is no number to dial, so the click does nothing.
                if (billsInfo == null) {
                    break;
                }
                String[] versionArray = Build.VERSION.RELEASE.split("\\.");//Split版本号
                int versionInt = Integer.parseInt(versionArray[0]);//取出第一个数
                if (versionInt >= 6) {
                    // The spfdh value is the same one shown in textShouPiaoPhone.
                    pendingCallNumber = billsInfo.getRtnstr().getSpfdh();
                    checkPermissions();
                } else {
                    dialPhone(billsInfo.getRtnstr().getSpfdh());
                }
                break;
            }
        }
    }
}
