/*
 * Lists one month's invoice records in a WaterDropListView, lets the user tick rows, totals the
 * ticked amounts and submits the ticked ids. The selected year and month produce queryMonth and
 * lastDay, and loadBills turns them into a signed, paged request whose results are appended to
 * bills for the adapter to display. Tick state is kept in the adapter's static map keyed by row
 * index, and updateTotal, updateCheckState and the submit handler all read it by bills index.
 * reload resets paging and the list before each fresh load. It is called for month changes, a
 * successful submit, the retry tap and the list callback c().
 */
package com.example.xixin.activity.clecentre;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.adapter.UncommittedBillsAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.BillsDetailQueryInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AnimationUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import medusa.theone.waterdroplistview.view.WaterDropListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements WaterDropListView.a through c() and h(), which the list calls after
 * setWaterDropListViewListener(this).
 */
public class UncommittedBillsActivity extends BaseActivity implements View.OnClickListener,WaterDropListView.a {

    @Bind(R.id.img_return) ImageView img_return;                                                    //返回
    @Bind(R.id.img_query) LinearLayout img_query;                                                   //查询
    @Bind(R.id.text_lastMonth) TextView text_lastMonth;                                             //上个月
    @Bind(R.id.text_date) TextView text_date;                                                       //年月
    @Bind(R.id.text_nextMonth) TextView text_nextMonth;                                             //下个月
    @Bind(R.id.checkbox_all) CheckBox checkbox_all;                                                 //全选
    @Bind(R.id.text_1) TextView text_1;                                                             //合计
    @Bind(R.id.btn_commit1) Button btn_commit1;                                                     //提交
    @Bind(R.id.listView) WaterDropListView listView;                                                //List
    @Bind(R.id.all_layout) LinearLayout allLayout;                                                  //最外层布局
    @Bind(R.id.uncommitted_line) LinearLayout uncommitted_line;                                     //分隔线
    @Bind(R.id.tv_hj) TextView tvhj;                                                                //合计价格

    @Bind(R.id.img_no_content) ImageView imgNoContent;
    @Bind(R.id.img_refresh) ImageView imgRefresh;
    @Bind(R.id.tv_no_content) TextView tvNoContent;
    @Bind(R.id.rel_no_content) RelativeLayout relNoContent;

    private UncommittedBillsAdapter adapter;
    /**
     * Accumulates every page loaded since the last reload. Indexes here must line up with the
     * adapter's checked-state map and with the list positions.
     */
    private ArrayList<BillsDetailQueryInfo.DataBean> bills;
    Dialog loadingDialog;
    public static UncommittedBillsActivity instance = null;
    private int checkedCount;
    private boolean loadingMore = false;
    /**
     * monthFormat and displayFormat convert the displayed "yyyy年MM月" text into the "yyyy-MM"
     * prefix used for the request dates.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月");
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * month is zero-based like Calendar.MONTH, and the displayed month is month + 1.
     */
    private int year, month;
    /**
     * pageNum starts at 1 and is reset to 1 by reload; h() increments it. pageSize is sent as "tx"
     * and signed with the request.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private String dateText,lastDay,queryMonth;
    private List<String> selectedIds;
    public static int pendingCount = 0;
    private String tag = UncommittedBillsActivity.class.getSimpleName();
    private AnimationDrawable refreshAnimation;
    private String emptyMessage;
    /**
     * The Handler is created on the thread that builds the activity, which is the main thread, so
     * messages posted from the Timer and executor threads run their list calls and reload on the
     * UI thread. What 1 and 2 do is up to the list's a() and b().
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    listView.a();
                    break;
                case 2:
                    listView.b();
                    break;
                case 5:
                    reload();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uncommittedbills;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here lets UncommittedBillsActivity$$ViewBinder fill the @Bind fields before
        // loadSavedLogin uses them.
        ButterKnife.bind(this);
    }

    /**
     * Does the one-time screen setup: it registers the activity with BaseApplication, creates the
     * loading dialog, sets the current month, wires the listeners and starts the first load.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {

        super.loadSavedLogin(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        loadingDialog = DialogUtil.createLoadingDialog(context);

        /**
         获取当前时间年月
         */
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);      // 因为按0~11返回月份
        // Zero-pads months below 10, so that month 7 becomes "2016年08月"-style text with two
        // digits.
        if (month + 1 < 10) {
            dateText = year + "年" + "0"+(month + 1) + "月";
        } else {
            dateText = year + "年" + (month + 1) + "月";
        }
        /**
         * 获取当月最后一天
         */
        lastDay = getLastDayOfMonth(year, month);

        text_date.setText(dateText);
        try {
            // Parses the text just set on text_date rather than dateText, so the two must agree.
            // On a parse failure the exception is only printed and queryMonth keeps its old value.
            Date date = displayFormat.parse(text_date.getText().toString());
            queryMonth = monthFormat.format(date);                                  //将2016年月转成2016-08方便拼接
        } catch (ParseException e) {
            e.printStackTrace();
        }

        bills = new ArrayList<>();
        img_return.setOnClickListener(this);
        img_query.setOnClickListener(this);
        text_lastMonth.setOnClickListener(this);
        text_date.setOnClickListener(this);
        text_nextMonth.setOnClickListener(this);
        checkbox_all.setOnClickListener(this);
        btn_commit1.setOnClickListener(this);
        uncommitted_line.setOnClickListener(this);
        relNoContent.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens KPXXXQViewController with the clicked bill as the serializable extra
                // "Bean". The list position is one larger than the bills index, so position 1
                // opens bills.get(0).
                Intent intent = new Intent(UncommittedBillsActivity.this, KPXXXQViewController.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Bean",(Serializable) bills.get(position-1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true);
        // reload runs before the adapter is created two lines below; the adapter is only used when
        // the request's callback runs.
        reload();
        adapter = new UncommittedBillsAdapter(this,this);
        listView.setAdapter(adapter);
        listView.setLayoutAnimation(AnimationUtil.getLayoutAnimation());
    }

    /**
     * Clears the select-all box; only changes it when it is currently ticked.
     */
    public void uncheckAll() {
        if (checkbox_all.isChecked()) {
            checkbox_all.setChecked(false);
        }
    }
    /**
     * Adds getKphjje of every bill whose checked state at the same index is true. Both branches
     * run the same loop, so the select-all box does not change the result.
     */
    public void updateTotal() {                                                                      //计算合计
        double y=0;
        if (checkbox_all.isChecked()) {
            for (int i = 0; i < bills.size(); i++) {
                boolean check = UncommittedBillsAdapter.getCheckedStates().get(i);
                if (check)
                    y = y + bills.get(i).getKphjje();
            }
        } else {
            for (int i = 0; i < bills.size(); i++) {
                boolean check = UncommittedBillsAdapter.getCheckedStates().get(i);
                if (check)
                    y = y + bills.get(i).getKphjje();
            }
        }
        // Rounds the sum half-up to two decimals for display. For example, ticked amounts 12.5 and
        // 7.25 give "19.75", and a single 3.0 gives "3.00".
        BigDecimal bigDecimal=new BigDecimal(y).setScale(2, BigDecimal.ROUND_HALF_UP);
        tvhj.setText("" + bigDecimal.toString());
    }

    /**
     * Builds a paged query for invoices of queryMonth with role "2" and state "0", signs it, and
     * appends the returned page to bills. It shows the loading dialog, and both callbacks dismiss
     * it.
     */
    public void loadBills() {
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.dzfp.fpcx");
        // The request covers the whole selected month. For queryMonth "2016-02" and lastDay "29"
        // this gives kprqq "2016-02-01" and kprqz "2016-02-29".
        String kprqStartDate = queryMonth + "-01";
        String kprqEndDate = queryMonth + "-" +lastDay;
        header.params.put("kprqq", kprqStartDate);
        header.params.put("kprqz", kprqEndDate);
        header.params.put("token", UserSession.getInstance(this).getToken());
        header.params.put("role", "2");
        header.params.put("state", "0");
        header.params.put("tx", ""+pageSize);
        header.params.put("pagenum", ""+pageNum);
        header.params.put("method", header.getAppKey());

        // The signature is built from the same values placed in params, in this argument order.
        // Any change to a parameter value must be made in both places.
        String kpSign = SignUtil.signInvoiceTxPageRequest(
                kprqStartDate,
                kprqEndDate,
                header.getAppKey(),
                header.getOpenid(),
                "2",
                "0",
                header.getTimestamp(),
                ""+pageSize,
                header.getVersion(),
                ""+pageNum,
                UserSession.getInstance(this).getToken());
        header.params.put("sign", kpSign);

        // ApiCaller delivers the parsed data list to onSuccess, or calls onError.
        new ApiCaller<>(this, RetrofitClient.getService(this).listBillDetails(header.params))
                .call(new ApiCaller.ResultCallback<List<BillsDetailQueryInfo.DataBean>>() {
                    @Override
                    public void onSuccess(List<BillsDetailQueryInfo.DataBean> data) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        listView.setVisibility(View.VISIBLE);
                        // An empty page turns off further page loads. The "暂无内容" placeholder is
                        // shown only for a first-page load, because after h() the rows already
                        // loaded stay visible.
                        if (data.size() == 0) {
                            if (!loadingMore) {
                                relNoContent.setVisibility(View.VISIBLE);
                                imgRefresh.setVisibility(View.GONE);
                                imgNoContent.setVisibility(View.VISIBLE);
                                imgNoContent.setImageResource(R.mipmap.img_no_content);
                                tvNoContent.setText("暂无内容");
                            }
                            listView.setPullLoadEnable(false);
                        } else {

                            relNoContent.setVisibility(View.GONE);
                            int size = data.size();
                            Log.e("返回的list大小：", ""+size);
                            // Compares against the literal 10, not pageSize. A page with fewer
                            // rows is treated as the last one: paging is turned off and
                            // listView.b() is called. For example, 7 rows disable paging, while 10
                            // rows leave it on.
                            if (size < 10) {
                                listView.setPullLoadEnable(false);
                                listView.b();
                            }
                            // Appends rather than replaces, which is why reload clears bills
                            // first. Any row whose getFplxzt is "0" makes uncommitted_line
                            // visible.
                            for (int i = 0; i < size; i++) {
                                String str = data.get(i).getFplxzt();
                                if ("0".equals(str)) {
                                    uncommitted_line.setVisibility(View.VISIBLE);
                                }
                                bills.add(data.get(i));
                            }
                            adapter.setData(bills);
                            // Reapplies the select-all state so that newly appended rows are
                            // ticked when the box is already checked.
                            updateCheckState();
                        }
                    }

                    @Override
                    public void onError() {
                        loadingDialog.dismiss();
                        if (listView != null) {
                            listView.setVisibility(View.GONE);
                            relNoContent.setVisibility(View.VISIBLE);
                            imgRefresh.setVisibility(View.GONE);
                            imgNoContent.setVisibility(View.VISIBLE);
                            imgNoContent.setImageResource(R.mipmap.img_refresh_1);
                            tvNoContent.setText("加载失败，点击屏幕重试");
                        }
                    }
                });
    }

    /**
     * Submits the given comma-separated id string under the appKey "com.shuige.billing.apply". On
     * code "0" it clears select-all and reloads the month; any other code only shows a toast.
     */
    public void commitBills(String str) {
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.billing.apply");
        // The signature covers the id string, appKey, openid, timestamp, version and token, and
        // the same values are passed to archiveBills.
        String kpSign = SignUtil.signBillListRequest(str, header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken());
        Call<BaseResponse> request = RetrofitClient.getService(context).archiveBills(header.getAppKey(), header.getVersion(), header.getTimestamp(), header.getOpenid(), header.getSecret(), UserSession.getInstance(this).getToken(), str, kpSign);
        request.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                loadingDialog.dismiss();
                // A null body shows "请求失败" and stops here. Otherwise the server message, if
                // present, is logged before the code is checked.
                if (!isResponseInvalid(response)) {
                    if ("0".equals(response.body().getCode())) {
                        showToast("提交成功");
                        uncheckAll();
                        reload();
                    } else {
                        showToast("提交失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                loadingDialog.dismiss();
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    /**
     * Returns true only when the response body is null; a body with any code counts as valid here.
     */
    private boolean isResponseInvalid(Response<BaseResponse> response) {
        if (response.body() == null) {
            showToast("请求失败");
            return true;
        }
        if (response.body().getMsg() != null) {
            Log.e("TAG:msg", response.body().getMsg());
        }
        return false;
    }

    /**
     * 重新加载
     */
    private void reload() {
        // Resets the total, re-enables paging, clears the rows and the loadingMore flag and goes
        // back to page 1 before loading. Because of this, a later empty response shows the
        // placeholder.
        tvhj.setText("");
        listView.setPullLoadEnable(true);
        loadingMore = false;
        emptyMessage = "暂无发票信息";
        bills.clear();
        pageNum = 1;
        loadBills();
    }

    /**
     * 得到指定月份最后一天
     */
    //                                      Calendar类中月份的表示是这样的：0--11 而date中月份的表示是这样的：1--12
    //                                      Calendar类中代表月的是MONTH,其代表的值为0--11，而Date类中代表月的是Month，为1--12。
    public String getLastDayOfMonth(int year, int month) {
       // Takes a zero-based month and returns the month's last day as text. The actual maximum is
       // between 28 and 31, so the else-if branch produces it. For example, year 2016 with month 1
       // (February) gives "29".
       String str="";
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if ((lastDay + 1) < 10) {
            str="0"+(lastDay+1);
        } else if ((lastDay + 1) >= 10) {
            str=""+lastDay;
        }
        return str;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The no-content layout's click is handled, but text_date and
        // uncommitted_line have no case here.
        switch (v.getId()) {
            case R.id.img_return://返回
                finish();
                break;
            case R.id.img_query://查询
                // Publishes this activity through the static instance field and resets
                // BillsQueryActivity.pageIndex to 0 before opening the query screen.
                instance = this;
                BillsQueryActivity.pageIndex = 0;
                startActivity(new Intent(this, BillsQueryActivity.class));
                break;
            case R.id.text_lastMonth://点击日期变动
                // Steps back one month, wrapping January (month 0) to December of the previous
                // year. For example, 2016 month 0 becomes 2015 month 11. The text, lastDay and
                // queryMonth are then rebuilt and the list is reloaded.
                adapter.clearData();
                if ((month + 1) > 1) {
                    month = month - 1;
                } else if (month == 0) {
                    month = 11;
                    year = year - 1;
                }
                if ((month + 1) < 10) {
                    dateText = year + "年" + "0" + (month + 1) + "月";
                    text_date.setText(dateText);
                } else {
                    dateText = year + "年" + (month + 1) + "月";
                    text_date.setText(dateText);
                }
                lastDay = getLastDayOfMonth(year, month);
                try {

                    Date date = displayFormat.parse(text_date.getText().toString());
                    queryMonth = monthFormat.format(date);                                  //将2016年月转成2016-08方便拼接
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                reload();
                break;
            case R.id.text_nextMonth://点击日期变动
                // Steps forward one month, wrapping December (month 11) to January of the next
                // year. For example, 2016 month 11 becomes 2017 month 0.
                adapter.clearData();
                if ((month + 1) < 12) {
                    month = month + 1;
                } else if (month == 11) {
                    month = 0;
                    year = year + 1;
                }
                if ((month + 1) < 10) {
                    dateText = year + "年" + "0" + (month + 1) + "月";
                    text_date.setText(dateText);
                } else {
                    dateText = year + "年" + (month + 1) + "月";
                    text_date.setText(dateText);
                }
                lastDay = getLastDayOfMonth(year, month);
                try {

                    Date date = displayFormat.parse(text_date.getText().toString());
                    queryMonth = monthFormat.format(date);                                  //将2016年月转成2016-08方便拼接
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                reload();
                break;
            case R.id.checkbox_all://点击全选框
                // The box's state has already toggled when the click arrives. The row ticks are
                // rewritten to match it, then the total is recomputed.
                updateCheckState();
                updateTotal();
                break;
            case R.id.btn_commit1://点击提交

                // Collects the ids of all ticked rows by bills index. checkedCount ends as the
                // number of ticked rows in both branches.
                selectedIds = new ArrayList<>();
                checkedCount = bills.size();
                if (checkbox_all.isChecked()) {

                    for (int i = 0; i < bills.size(); i++) {
                        boolean aBoolean = UncommittedBillsAdapter.getCheckedStates().get(i);
                        if (!aBoolean) {

                            checkedCount--;
                        } else {
                            selectedIds.add(""+bills.get(i).getId());
                        }
                    }
                } else {
                    checkedCount = 0;
                    for (int i = 0; i < bills.size(); i++) {
                        boolean aBoolean = UncommittedBillsAdapter.getCheckedStates().get(i);
                        if (aBoolean) {
                            checkedCount++;
                            selectedIds.add(""+bills.get(i).getId());

                        }
                    }
                }
                // Joins the ids with commas and drops the trailing comma, so ids 7 and 9 become
                // "7,9". A single id is sent as is. With no ticked rows no request is made.
                if (selectedIds.size() > 1) {

                    String str = "";
                    for (String s:selectedIds) {

                        str = str + s + ",";
                    }
                    String substring = str.substring(0, str.length() - 1);
                    commitBills(substring);
                } else if (selectedIds.size() == 1) {
                    commitBills(selectedIds.get(0));
                }
                break;
            case R.id.rel_no_content:
                // Retries only when the placeholder shows the failure text, not for an empty
                // month. It shows the refresh animation and then reloads after 2000 ms.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    refreshAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    refreshAnimation.start();
                    // The TimerTask runs off the UI thread, so it posts message 5 and the handler
                    // performs reload on the main thread.
                    Timer tExit = new Timer();
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(5);

                        }
                    }, 2000);
                }
                break;
        }
    }

    /**
     * 根据全选框更新各项选中状态
     */
    private void updateCheckState() {
        // Checking the box ticks only rows whose getFplxzt is "0", but checkedCount is still set
        // to bills.size(). Unchecking clears every row. Either way the adapter is told to redraw.
        if (checkbox_all.isChecked()) {
            for (int i = 0; i < bills.size(); i++) {
                String str = bills.get(i).getFplxzt();
                if ("0".equals(str)) {
                    UncommittedBillsAdapter.getCheckedStates().put(i, true);
                }
            }
            checkedCount = bills.size();
            notifyAdapter();
        } else if (!checkbox_all.isChecked()) {
            for (int i = 0; i < bills.size(); i++) {
                UncommittedBillsAdapter.getCheckedStates().put(i, false);
            }
            checkedCount = 0;
            notifyAdapter();
        }
    }

    /**
     * Skips the redraw when the adapter has not been created yet.
     */
    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void c() {

        reload();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000L);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void h() {
        loadingMore = true;
        emptyMessage = "没有更多了";
        pageNum++;
        loadBills();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000L);
                    handler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
