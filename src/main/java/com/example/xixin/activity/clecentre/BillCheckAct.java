/*
 * Screen for checking one invoice by hand. It pre-fills the code, number and amount fields from
 * the intent extras "code", "number" and "money", and turns the "date" extra from yyyyMMdd into
 * yyyy-MM-dd for the date row. Tapping the date row opens a date picker that writes into
 * tvBilltime. The check button shows the loading dialog, calls submitCheck and dismisses the
 * dialog within the same call. The Umeng analytics calls in onResume and onPause mark this
 * screen's visible period.
 */
package com.example.xixin.activity.clecentre;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.DatePickerUtil;
import com.example.xixin.uitl.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

//手动查验
public class BillCheckAct extends BaseActivity {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.bill_code)
    EditText billCode;
    @Bind(R.id.bill_number)
    EditText billNumber;
    @Bind(R.id.bill_money)
    EditText billMoney;
    @Bind(R.id.ic_next)
    ImageView icNext;
    @Bind(R.id.tv_bill_btn)
    TextView tvBillBtn;
    @Bind(R.id.tv_billtime)
    TextView tvBilltime;
    @Bind(R.id.layout_time)
    RelativeLayout layoutTime;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    /**
     * Created in loadSavedLogin; check uses it and needs it to exist before the button can be
     * tapped.
     */
    Dialog loadingDialog;
    Bundle extras;

    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    private String codeValue,numberValue,moneyValue,dateValue;
    private String tag = "BillCheckAct";
    @Override
    protected int getLayoutId() {
        return R.layout.avtivity_billcheck;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        loadingDialog = DialogUtil.createLoadingDialog(this);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("手动查验");

        // Without extras all fields stay as the layout defines them and the value fields remain
        // null.
        extras = getIntent().getExtras();
        if (extras != null) {

            codeValue = extras.getString("code");
            billCode.setText(codeValue);
            numberValue = extras.getString("number");
            billNumber.setText(numberValue);
            moneyValue = extras.getString("money");
            billMoney.setText(moneyValue);
            dateValue = extras.getString("date");

            // The extra must be eight digits in yyyyMMdd order. If it doesn't parse, the stack
            // trace is printed and tvBilltime keeps its layout text.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            //将字符串转为Date类型
            Date date = null;
            try {
                date = formatter.parse(dateValue);
                //将Date类型转为String类型
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String showDate = format.format(date);
                tvBilltime.setText(showDate);
            } catch (ParseException  e) {
                e.printStackTrace();
            }

        }
    }

    @OnClick({R.id.layout_return})
    public void onclick() {finish();  }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's session tracking expects this onResume call to be paired with the onPause call
        // below.
        MobclickAgent.onResume( this );
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.layout_time})
    public void time(View view) {
        // The picker receives tvBilltime and writes the chosen date into it, replacing the date
        // taken from the extras.
        DatePickerUtil.showDatePicker(this,tvBilltime);
    }

    public void submitCheck(){}
    /**
     * Runs on the click thread: the dialog is shown, submitCheck runs, and the dialog is dismissed
     * as soon as submitCheck returns.
     */
    @OnClick({R.id.tv_bill_btn})
    public void check(View view) {
        loadingDialog.show();
        submitCheck();
        loadingDialog.dismiss();
    }
}
