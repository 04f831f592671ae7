/*
 * Lists the invoices from a paged, signed network query, one calendar month at a time, and shows
 * that month in a label the user steps backward and forward. The label text drives the query:
 * month changes rewrite text_date, parseQueryMonth turns it into a yyyy-MM string, and lastDayOf
 * supplies the month's end day. refreshData then clears the accumulated list and loadBills fetches
 * page 1. h() appends later pages to the same bills list. A failed load turns the empty-state
 * layout into a retry prompt, and delayed work from other threads returns to the UI thread through
 * the handler's codes 1, 2 and 5.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.xixin.R;
import com.example.xixin.adapter.BillsStatusListAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BillsDetailQueryInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AnimationUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.umeng.analytics.MobclickAgent;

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

public class CommittedBillsActivity extends BaseActivity implements View.OnClickListener, WaterDropListView.a {

    @Bind(R.id.img_return)
    ImageView img_return;
    @Bind(R.id.img_query)
    LinearLayout img_query;
    @Bind(R.id.text_lastMonth)
    TextView text_lastMonth;
    @Bind(R.id.text_date)
    TextView text_date;
    @Bind(R.id.text_nextMonth)
    TextView text_nextMonth;
    @Bind(R.id.tv_bills_title)
    TextView tvBillsTitle;
    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.img_none)
    ImageView imgNone;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;


    /**
     * month holds Calendar's zero-based value (0 is January), so each label adds 1 while lastDayOf
     * receives it unchanged.
     */
    private int year, month;
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * displayFormat parses the label text back into a Date, and monthFormat renders that Date as
     * yyyy-MM, the prefix of the request's start and end dates.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月");
    /**
     * lastDay is the selected month's end day as text, e.g. "30" for April; queryMonth is the
     * yyyy-MM string that loadBills uses.
     */
    private String lastDay, dateText, queryMonth;
    Dialog loadingDialog;
    private AnimationDrawable refreshAnimation;

    /**
     * isLoadMore tells an appended later page apart from a page-1 load, so an empty later page
     * only disables further loading and does not show the empty state.
     */
    private boolean isLoadMore = false;
    private String emptyText;
    private int offset = 0;
    /**
     * pageIndex counts from 1 and is sent as pagenum; pageSize is sent as tx.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String tag = "CommittedBillsActivity";

    /**
     * bills accumulates every loaded page, and the adapter gets this same list after each load.
     */
    private ArrayList<BillsDetailQueryInfo.DataBean> bills;  // 发票状态列表
    private BillsStatusListAdapter billsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_committedbills;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        loadingDialog = DialogUtil.createLoadingDialog(context);
        // initDate must run before refreshData at the end of this method, so that queryMonth and
        // lastDay are set when loadBills builds its date range.
        initDate();
        bills = new ArrayList<>();
        billsAdapter = new BillsStatusListAdapter(this);
        listView.setAdapter(billsAdapter);
        listView.setLayoutAnimation(AnimationUtil.getLayoutAnimation());
        img_return.setOnClickListener(this);
        img_query.setOnClickListener(this);
        text_lastMonth.setOnClickListener(this);
        text_date.setOnClickListener(this);
        text_nextMonth.setOnClickListener(this);
        relNoContent.setOnClickListener(this);

        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true);
        tvBillsTitle.setText("已提交的发票");
        refreshData();
    }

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

    public void initDate() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        // Zero-pads months 1 to 9 so the label matches displayFormat's MM, e.g. month 2 gives
        // "03月".
        if (month + 1 < 10) {
            dateText = year + "年" + "0" + (month + 1) + "月";
        }else {
            dateText = year + "年" + (month + 1) + "月";
        }
        lastDay = lastDayOf(year, month);
        text_date.setText(dateText);
        try {
            // If parsing fails, queryMonth is not assigned and stays null on this first run.
            Date date = displayFormat.parse(text_date.getText().toString());
            queryMonth = monthFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void previousMonth() {
        // At January (0) the month wraps to December (11) of the previous year. Only the label and
        // lastDay change here; queryMonth changes in the parseQueryMonth call that onClick makes
        // next.
        if (month + 1 > 1) {
            month -= 1;
        } else if (month == 0) {
            month = 11;
            year -= 1;
        }
        if (month + 1 < 10) {
            dateText = year + "年" + "0" + (month + 1) + "月";
            text_date.setText(dateText);
        } else {
            dateText = year + "年" + (month + 1) + "月";
            text_date.setText(dateText);
        }
        lastDay = lastDayOf(year, month);
    }

    public void nextMonth() {
        // At December (11) the month wraps to January (0) of the next year.
        if (month + 1 < 12) {
            month += 1;
        } else if (month == 11) {
            month = 0;
            year += 1;
        }
        if (month + 1 < 10) {
            dateText = year + "年" + "0" + (month + 1) + "月";
            text_date.setText(dateText);
        } else {
            dateText = year + "年" + (month + 1) + "月";
            text_date.setText(dateText);
        }
        lastDay = lastDayOf(year, month);
    }

    // 解析数据：转换为日期
    public void parseQueryMonth() {
        // Rebuilds queryMonth from the label text, so it must follow previousMonth or nextMonth,
        // which change only the label and lastDay.
        try {
            Date date = displayFormat.parse(text_date.getText().toString());
            queryMonth = monthFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.img_query:
                // Sets BillsQueryActivity's static pageIndex to 1 before opening that screen.
                BillsQueryActivity.pageIndex = 1;
                startActivity(new Intent(this, BillsQueryActivity.class));
                break;
            case R.id.text_lastMonth:
                // Order matters: the label changes first, parseQueryMonth reads it into
                // queryMonth, and then refreshData loads page 1 for the new month.
                previousMonth();
                parseQueryMonth();
                refreshData();
                break;
            case R.id.text_nextMonth:
                nextMonth();
                parseQueryMonth();
                refreshData();
                break;
            case R.id.rel_no_content:
                // A retry runs only while onError's failure text is showing. Clearing the text
                // below makes further taps do nothing until another failure sets it again.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    refreshAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    refreshAnimation.start();
                    // The Timer fires on its own thread, so it only posts message 5, and the
                    // handler runs refreshData on the UI thread two seconds later.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(5);
                        }
                    }, 2000);

                }
                break;
        }
    }

    // 返回指定年月的最后一天（两位数字字符串）
    public String lastDayOf(int Year, int Month) {
        String dateText = "";
        Calendar cal = Calendar.getInstance();
        // Day 1 is set first so that today's day of month, e.g. 31, cannot roll a shorter target
        // month into the next one before getActualMaximum reads it.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, Year);
        cal.set(Calendar.MONTH, Month);
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Month lengths are 28 to 31, so the second branch applies and the plain number is
        // returned, e.g. "28" or "31".
        if (lastDay + 1 < 10) {
            lastDay += 1;
            dateText = "0" + lastDay;
        } else if (lastDay + 1 >= 10) {
            dateText = "" + lastDay;
        }
        return dateText;
    }

    //  加载发票列表信息：kprqq-kprqz-role=2-state=1-tx--pagenum:
    public void loadBills() {
        loadingDialog.show();
        final RequestHeader head = new RequestHeader();
        head.setAppKey("com.shuige.dzfp.fpcx");
        // The range covers the whole selected month: with lastDay "30" it runs from queryMonth-01
        // to queryMonth-30.
        String startTime = queryMonth + "-01";
        String endTime = queryMonth + "-" + lastDay;
        head.params.put("kprqq", startTime);
        head.params.put("kprqz", endTime);
        head.params.put("token", UserSession.getInstance(this).getToken());
        head.params.put("role", "2");
        head.params.put("state", "1");
        head.params.put("tx", pageSize + "");
        head.params.put("pagenum", pageIndex + "");
        head.params.put("method", head.getAppKey());
        // 获取签名
        String sign = SignUtil.signInvoiceTxPageRequest(startTime, endTime, head.getAppKey(), head.getOpenid(), "2", "1", head.getTimestamp(), pageSize + "", head.getVersion(), pageIndex + "", UserSession.getInstance(this).getToken());
        head.params.put("sign", sign);

        new ApiCaller<List<BillsDetailQueryInfo.DataBean>>(this, RetrofitClient.getService(this).listBillDetails(head.params)).call(new ApiCaller.ResultCallback<List<BillsDetailQueryInfo.DataBean>>() {
            @Override
            public void onSuccess(List<BillsDetailQueryInfo.DataBean> data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                listView.setVisibility(View.VISIBLE);
                // An empty response stops paging. Only a page-1 load shows the "暂无内容" empty state;
                // an empty later page leaves the rows already shown.
                if (data.size() == 0) {
                    if (!isLoadMore) {
                        relNoContent.setVisibility(View.VISIBLE);
                        imgRefresh.setVisibility(View.GONE);
                        imgNoContent.setVisibility(View.VISIBLE);
                        imgNoContent.setImageResource(R.mipmap.img_no_content);
                        tvNoContent.setText("暂无内容");
                        billsAdapter.setBills(bills);
                    }
                    listView.setPullLoadEnable(false);
                } else {
                    relNoContent.setVisibility(View.GONE);
                    int listSize = data.size();
                    Log.e("返回的list大小：", listSize + "");
                    // A page with fewer than 10 items is treated as the last one. For example, 7
                    // items on page 2 are appended and loading stops, while 10 items leave it
                    // enabled so h() can request page 3.
                    if (listSize < 10) {
                        listView.setPullLoadEnable(false);
                        listView.b();
                    }
                    // Results are appended rather than replacing the list, because bills holds all
                    // earlier pages; only refreshData empties it.
                    for (int i = 0; i < listSize; i++) {
                        bills.add(data.get(i));
                    }
                    billsAdapter.setBills(bills);
                }
            }
            @Override
            public void onError() {
                loadingDialog.dismiss();
                // View updates are skipped when listView is null, as it is after unbind clears the
                // fields.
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
     * This callback is registered through setWaterDropListViewListener. It reloads page 1, then a
     * background thread waits two seconds and posts message 1, so the handler calls listView.a()
     * on the UI thread.
     */
    @Override
    public void c() {
        refreshData();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    handler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clearing bills and setting pageIndex to 1 before loadBills keeps the new month's rows from
     * mixing with the rows already loaded.
     */
    private void refreshData() {
        listView.setPullLoadEnable(true);
        isLoadMore = false;
        emptyText = "暂无发票信息";
        bills.clear();
        pageIndex = 1;
        loadBills();
    }

    /**
     * isLoadMore is set before loadBills so that an empty response does not show the empty state.
     * After two seconds, message 2 makes the handler call listView.b().
     */
    @Override
    public void h() {
        isLoadMore = true;
        emptyText = "没有更多了";
        pageIndex += 1;
        loadBills();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    handler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handler() binds to the looper of the thread that creates it, which is the UI thread for an
     * activity field, so these cases can safely touch views. Codes 1 and 2 come from c() and h(),
     * and code 5 comes from the retry timer.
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
                    refreshData();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
