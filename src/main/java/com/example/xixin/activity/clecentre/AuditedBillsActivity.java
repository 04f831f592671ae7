/*
 * Shows a paged list of invoices for one calendar month, fetched with role "2" and state "5", and
 * lets the user move between months, pull to refresh, load further pages or retry after a failure.
 * loadSavedLogin wires the views and calls refreshBills, which resets paging and calls loadBills.
 * loadBills sends a signed request for the range from the first to the last day of queryMonth and
 * appends the rows to billList. The month buttons change currentYear/currentMonth and the label,
 * then updateQueryMonth re-parses the label, then refreshBills runs. The list's refresh and
 * load-more callbacks post handler messages 2000 ms later.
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

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.adapter.EnterListAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BillsDetailQueryInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AnimationUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;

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

//已审核发票
public class AuditedBillsActivity extends BaseActivity implements View.OnClickListener, WaterDropListView.a {

    /**
     * These fields are filled by the generated ViewBinder when onCreate calls ButterKnife.bind,
     * and they are nulled again on unbind.
     */
    @Bind(R.id.img_return)
    ImageView imgReturn;
    @Bind(R.id.tv_bills_title)
    TextView tvBillsTitle;
    @Bind(R.id.img_query)
    LinearLayout imgQuery;
    @Bind(R.id.text_lastMonth)
    TextView textLastMonth;
    @Bind(R.id.text_date)
    TextView textDate;
    @Bind(R.id.text_nextMonth)
    TextView textNextMonth;
    @Bind(R.id.listView)
    WaterDropListView listView;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;

    /**
     * Read only in initDate, to take the starting year and month from the system clock; later
     * month moves change currentYear/currentMonth, not this object.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月");
    /**
     * currentMonth follows Calendar.MONTH and is 0-based (0 is January), so every displayed month
     * is currentMonth + 1.
     */
    private int currentMonth, currentYear;
    private String displayDate;
    /**
     * Kept in yyyy-MM form and produced only by parsing textDate's label, so it is stale until
     * updateQueryMonth runs after a month change.
     */
    private String queryMonth;//发票月份
    /**
     * The two-digit day count of the selected month, used as the end day of the query range.
     */
    private String lastDayOfMonth;//当前月份的最后一天
    Dialog loadingDialog;

    public static String queryTag = "";
    /**
     * True while a next page is loading, so an empty page keeps the rows already shown instead of
     * switching to the empty-content view.
     */
    private boolean loadingMore = false; //加载更多
    private int pageOffset = 0;
    /**
     * A 1-based page index sent as "pagenum": refreshBills resets it to 1, and h() increments it
     * before each load.
     */
    private int pageNum = 1;
    /**
     * Sent as "tx"; the last-page check in loadBills compares the returned row count against the
     * literal 10, so the two numbers must agree.
     */
    private int pageSize = 10;//每页数据量

    /**
     * Collects the rows from every loaded page; only refreshBills clears it, and the adapter is
     * always given this whole list.
     */
    private ArrayList<BillsDetailQueryInfo.DataBean> billList;//发票数据列表
    private EnterListAdapter billAdapter;//发票列表适配器
    private String tag = "CommittedBillsActivity";

    private String loadMessage;//加载更多时的提示文字
    private AnimationDrawable refreshAnimation;//刷新中动画
    @Override
    protected int getLayoutId() {
        return R.layout.activity_audited;
    }
    /**
     * Builds the dialog, date state, list and adapter before registering listeners. refreshBills
     * is called last because it clears billList and loadBills reads queryMonth, lastDayOfMonth and
     * loadingDialog, all of which must already exist.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
        loadingDialog = DialogUtil.createLoadingDialog(context);
        // Must run before the first load so that queryMonth and lastDayOfMonth hold the current
        // month.
        initDate();
        billList = new ArrayList<>();
        billAdapter = new EnterListAdapter(this);
        listView.setAdapter(billAdapter);
        listView.setLayoutAnimation(AnimationUtil.getLayoutAnimation());
        imgReturn.setOnClickListener(this);
        imgQuery.setOnClickListener(this);
        textLastMonth.setOnClickListener(this);
        textDate.setOnClickListener(this);
        textNextMonth.setOnClickListener(this);
        relNoContent.setOnClickListener(this);
        listView.setWaterDropListViewListener(this);
        listView.setPullLoadEnable(true);

        tvBillsTitle.setText("已审核的发票");
        refreshBills();

    }
    /**
     * Pads the 1-based month to two digits, so month index 2 gives a label ending 年03月. Then it
     * computes the day count and derives queryMonth by parsing that label back through
     * displayFormat.
     */
    public void initDate() {
        //年份、月份、日期的初始化，以当前系统时间为准
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);

        //拼接年月显示格式：yyyy年MM月
        if ((currentMonth + 1) < 10) {
            displayDate = currentYear + "年" + 0 + (currentMonth + 1) + "月";
        } else {
            displayDate = currentYear + "年" + (currentMonth + 1) + "月";
        }
        lastDayOfMonth = getLastDayOfMonth(currentYear, currentMonth);
        textDate.setText(displayDate);
        try {
            // If the label doesn't parse, queryMonth keeps its previous value, which is null on
            // the first call.
            Date date = displayFormat.parse(textDate.getText().toString());
            queryMonth = monthFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps from January to December of the previous year: with currentMonth 0 the first test
     * fails, so the month becomes 11 and the year drops by one. This method updates the label and
     * lastDayOfMonth but not queryMonth.
     */
    public void prevMonth() {
        if ((currentMonth + 1) > 1) {
            currentMonth = (currentMonth - 1);
        } else if (currentMonth == 0) {
            currentMonth = (11);
            currentYear = (currentYear - 1);
        }
        if ((currentMonth + 1) < 10) {
            displayDate = currentYear + "年" + 0 + (currentMonth + 1) + "月";
            textDate.setText(displayDate);
        } else {
            displayDate = currentYear + "年" + (currentMonth + 1) + "月";
            textDate.setText(displayDate);
        }
        lastDayOfMonth = getLastDayOfMonth(currentYear, currentMonth);
    }

    /**
     * Wraps from December to January of the next year: with currentMonth 11, 11 + 1 < 12 fails, so
     * the month becomes 0 and the year rises by one.
     */
    public void nextMonth() {
        if ((currentMonth + 1) < 12) {
            currentMonth = (currentMonth + 1);
        } else if (currentMonth == 11) {
            currentMonth = (0);
            currentYear = (currentYear + 1);
        }
        if ((currentMonth + 1) < 10) {
            displayDate = currentYear + "年" + 0 + (currentMonth + 1) + "月";
            textDate.setText(displayDate);
        } else {
            displayDate = currentYear + "年" + (currentMonth + 1) + "月";
            textDate.setText(displayDate);
        }
        lastDayOfMonth = getLastDayOfMonth(currentYear, currentMonth);
    }

    //点击切换月份，查询发票信息时的日期格式（yyyy-MM）
    public void updateQueryMonth() {
        try {
            Date date = displayFormat.parse(textDate.getText().toString());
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
                // The value written to the static field is the same number loadBills sends as
                // "state".
                BillsQueryActivity.pageIndex = 5;//标识查询的是已审核的发票
                startActivity(new Intent(AuditedBillsActivity.this, BillsQueryActivity.class));
                break;
            case R.id.text_lastMonth:
                prevMonth();
                updateQueryMonth();
                refreshBills();
                break;
            case R.id.text_nextMonth:
                nextMonth();
                updateQueryMonth();
                refreshBills();
                break;
            case R.id.rel_no_content:
                // A tap on the empty area retries only when the label holds the exact failure text
                // set by onError; after "暂无内容" the tap does nothing.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    // The cast requires imgRefresh's background to be an AnimationDrawable.
                    refreshAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    refreshAnimation.start();
                    // The Timer thread only posts message 5, so refreshBills runs on the handler's
                    // thread and touches the views from there.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(5);
                        }
                    }, 2000);
                }
                break;
        }
    }

    //获取某年某月最后一天日期
    public String getLastDayOfMonth(int year, int month) {
        String day = "";
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if ((lastDay + 1) < 10) {
            lastDay++;
            day = 0 + "" + lastDay;
        } else {
            day = "" + lastDay;
        }

        return day;
    }

    //加载发票信息
    public void loadBills() {
        // The dialog is shown here and dismissed in whichever callback runs.
        loadingDialog.show();

        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.dzfp.fpcx");
        // The range covers the whole month: with a queryMonth ending in -04 and lastDayOfMonth
        // "30", kprqq ends in -04-01 and kprqz ends in -04-30.
        String kprqq = queryMonth + "-01";
        String kprqz = queryMonth + "-" + lastDayOfMonth;
        requestHeader.params.put("kprqq", kprqq);
        requestHeader.params.put("kprqz", kprqz);
        requestHeader.params.put("token", UserSession.getInstance(AuditedBillsActivity.this).getToken());
        requestHeader.params.put("role", "2");
        requestHeader.params.put("state", "5");
        requestHeader.params.put("tx", pageSize + "");
        requestHeader.params.put("pagenum", pageNum + "");
        requestHeader.params.put("method", requestHeader.getAppKey());
        // The signature is computed from the same values that are put into params: both dates, the
        // app key, role "2", state "5", page size, page number and token. Any change to a
        // parameter must be mirrored in this call.
        String sign = SignUtil.signInvoiceTxPageRequest(kprqq, kprqz, requestHeader.getAppKey(), requestHeader.getOpenid(), "2", "5",
                requestHeader.getTimestamp(), pageSize + "", requestHeader.getVersion(), pageNum + "", UserSession.getInstance(AuditedBillsActivity.this).getToken());
        requestHeader.params.put("sign", sign);
        ApiCaller<List<BillsDetailQueryInfo.DataBean>> billsCaller = new ApiCaller<>(this, RetrofitClient.getService(this).listBillDetails(requestHeader.params));
        billsCaller.call(new ApiCaller.ResultCallback<List<BillsDetailQueryInfo.DataBean>>() {
            @Override
            public void onSuccess(List<BillsDetailQueryInfo.DataBean> dataBeanList) {
                if(loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                 listView.setVisibility(View.VISIBLE);
                // An empty page on a fresh load gives billList, already cleared by refreshBills,
                // to the adapter and shows the empty state. During load-more the existing rows
                // stay. In both cases pull-load is switched off.
                if(dataBeanList.size() == 0) {//本月发票简要信息列表为空
                    if(!loadingMore){//上拉加载更多时无需显示无内容
                        billAdapter.setBeans(billList);
                        imgNoContent.setVisibility(View.VISIBLE);
                        imgRefresh.setVisibility(View.GONE);
                        relNoContent.setVisibility(View.VISIBLE);
                        imgNoContent.setImageResource(R.mipmap.img_no_content);
                        tvNoContent.setText("暂无内容");

                    }
                    listView.setPullLoadEnable(false);

                } else {
                    relNoContent.setVisibility(View.GONE);
                    int size = dataBeanList.size();
                    Log.e("返回的list大小：", ""+size);
                    // Fewer than 10 rows is taken as the last page, so load-more is disabled and
                    // listView.b() is called at once.
                    if (size < 10){
                        listView.setPullLoadEnable(false);
                        listView.b();
                    }
                    // Rows are appended, not replaced, so successive pages pile up in billList
                    // until the next refresh.
                    for (int i = 0; i < size; i++) {
                        billList.add(dataBeanList.get(i));
                    }
                    billAdapter.setBeans(billList);
                }

            }
            @Override
            public void onError() {
                // Hides the list and shows the failure text; that text must stay identical to the
                // string onClick tests for, or the retry tap stops working.
                loadingDialog.dismiss();
                if(listView != null){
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
     * Reloads page one, then a background thread waits 2000 ms and posts message 1, so the handler
     * calls listView.a() on its own thread.
     */
    @Override
    public void c() {
        refreshBills();
        Executors.newSingleThreadExecutor()
                .execute(new Runnable() {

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

    //刷新：重置分页并重新加载第一页
    private void refreshBills(){
        listView.setPullLoadEnable(true);
        loadingMore = false;
        loadMessage = "";
        billList.clear();
        pageNum = 1;
        loadBills();
    }

    /**
     * Advances to the next page with loadingMore set, so an empty result doesn't blank the list.
     * About 2000 ms later it posts message 2, which makes the handler call listView.b().
     */
    @Override
    public void h() {
        loadingMore = true;
        loadMessage = "没有更多了";
        pageNum ++;
        loadBills();
        Executors.newSingleThreadExecutor()
                .execute(new Runnable() {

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
     * Created on the thread that builds the activity, and handles the three codes posted from
     * background threads: 1 from c(), 2 from h(), 5 from the retry timer.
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
                    refreshBills();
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
