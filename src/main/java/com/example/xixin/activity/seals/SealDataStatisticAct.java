/*
 * Shows how often one seal was used, as per-week and per-month totals with a per-department,
 * per-user breakdown, on a two-tab screen. On start it reads the seal id and name from the
 * launching intent and builds the tabs. It then requests the current month and the current week
 * from the server. Each response is copied into the shared `deptList`/`userLists` pair, and a
 * fresh adapter is built over them for that tab's expandable list. Picking a week or month in a
 * dialog repeats the same request-and-fill path for that period. Both tabs write the same two list
 * fields, so whichever response arrives last owns them.
 */
package com.example.xixin.activity.seals;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.SealDataAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.SignetDateBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.DateUtil;
import com.example.xixin.uitl.MonthPickerDialog;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.WeekPickerDialog;
import com.example.xixin.view.PinnedHeaderExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//用印数据详情
public class SealDataStatisticAct extends BaseActivity {
    /**
     * Read from the intent extra "signetId"; it stays 0 when the activity is started without
     * extras. It is passed to every statistics request.
     */
    private int signetId;
    private String signetName;
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind({android.R.id.tabs})
    TabWidget tabs;
    @Bind(R.id.times_by_week)
    TextView timesByWeek;
    @Bind(R.id.choose_week)
    LinearLayout chooseWeek;
    @Bind(R.id.list_by_week)
    PinnedHeaderExpandableListView listByWeek;
    @Bind(R.id.tab1)
    LinearLayout tab1;
    @Bind(R.id.times_by_month)
    TextView timesByMonth;
    @Bind(R.id.choose_month)
    LinearLayout chooseMonth;
    @Bind(R.id.list_by_month)
    PinnedHeaderExpandableListView listByMonth;
    @Bind(R.id.tab2)
    LinearLayout tab2;
    @Bind(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @Bind(R.id.tabhost)
    TabHost tabhost;
    @Bind(R.id.lt_issue_page2)
    LinearLayout ltIssuePage2;
    @Bind(R.id.week_date)
    TextView weekDate;
    @Bind(R.id.month_date)
    TextView monthDate;
    @Bind(R.id.week_times_layout)
    LinearLayout weekTimesLayout;
    @Bind(R.id.month_times_layout)
    LinearLayout monthTimesLayout;
    SealDataAdapter adapter;
    /**
     * Department rows and, at the same index in `userLists`, that department's users. Both are
     * replaced together on each successful response, before `setupList` hands them to a new
     * adapter.
     */
    private List<SignetDateBean.DataBean.DeptResListBean> deptList = new ArrayList<>();
    private List<List<SignetDateBean.DataBean.DeptResListBean.UserResListBean>> userLists = new ArrayList<>();

    private int selectedIndex=-1;
    /**
     * Holds the signature of the most recent request, week or month, and is overwritten by each
     * call.
     */
    String sign;
    @Override
    protected int getLayoutId() {
        return R.layout.seal_data_statistics;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){
            signetId=bundle.getInt("signetId");
            signetName=bundle.getString("signetName");
        }

        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText(signetName+"的使用统计");
        LayoutInflater mInflater = getLayoutInflater();

        // Both tab indicators inflate the same `tabmini` layout and differ only in label text.
        // `refreshTabs` later finds the label by `R.id.tab_lable` in each indicator to restyle it.
        View tabview1 = mInflater.inflate(
                R.layout.tabmini, null);
        TextView title1 = (TextView) tabview1
                .findViewById(R.id.tab_lable);
        title1.setText("周报");

        View tabview2 = mInflater.inflate(
                R.layout.tabmini, null);
        TextView title2 = (TextView) tabview2
                .findViewById(R.id.tab_lable);
        title2.setText("月报");

        // `setup` must come before `addTab`, because a `TabHost` outside a `TabActivity` only
        // finds its widget and content frame there.
        tabhost.setup();

        tabhost.addTab(tabhost.newTabSpec("tab1").setIndicator(tabview1)
                .setContent(R.id.tab1));
        tabhost.addTab(tabhost.newTabSpec("tab2").setIndicator(tabview2)
                .setContent(R.id.tab2));

        tabhost.setCurrentTab(0);
        tabhost.getTabWidget().setDividerDrawable(null);
        // Styles the indicators once for the initial tab; later changes are restyled by
        // `TabChangeListener`.
        refreshTabs(tabhost);
        tabhost.setOnTabChangedListener(new TabChangeListener());

        // Starts the month request and the week request in parallel; neither waits for the other.
        loadCurrentPeriod();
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
    //数据处理
    private void setupList(PinnedHeaderExpandableListView expandableListView){
        expandableListView.setHeaderView(getLayoutInflater().inflate(
                R.layout.seal_data_item_head, expandableListView, false));
        adapter=new SealDataAdapter(deptList,userLists,getApplicationContext(),expandableListView);
        expandableListView.setAdapter(adapter);
    }

    /**
     * Builds new department beans carrying only the name and the count. The user breakdown is
     * copied separately by `copyUsers` into a list aligned with this one by index. A null input
     * yields an empty list.
     */
    private List<SignetDateBean.DataBean.DeptResListBean> copyDepts(List<SignetDateBean.DataBean.DeptResListBean> deptResListBeen){
        List<SignetDateBean.DataBean.DeptResListBean> dsts=new ArrayList<>();
        if (deptResListBeen!=null){
            for (int i=0;i<deptResListBeen.size();i++){
                SignetDateBean.DataBean.DeptResListBean deprs=new SignetDateBean.DataBean.DeptResListBean();
                deprs.setDeptName(deptResListBeen.get(i).getDeptName());
                deprs.setDeptSignetCount(deptResListBeen.get(i).getDeptSignetCount());
                dsts.add(deprs);
            }
        }

        return dsts;
    }
    private List<List<SignetDateBean.DataBean.DeptResListBean.UserResListBean>> copyUsers(List<SignetDateBean.DataBean.DeptResListBean> deptResList){
        List<List<SignetDateBean.DataBean.DeptResListBean.UserResListBean>> usersss=new ArrayList<>();
        if (deptResList!=null){
            for (int i=0;i<deptResList.size();i++){
                List<SignetDateBean.DataBean.DeptResListBean.UserResListBean> users=new ArrayList<>();
                // Each department's user list must be non-null here, because the loop calls
                // `size()` on it without a check.
                for (int j=0;j<deptResList.get(i).getUserResList().size();j++){
                    SignetDateBean.DataBean.DeptResListBean.UserResListBean userNew=new SignetDateBean.DataBean.DeptResListBean.UserResListBean();
                    userNew.setUserName(deptResList.get(i).getUserResList().get(j).getUserName());
                    userNew.setUserCount(deptResList.get(i).getUserResList().get(j).getUserCount());
                    users.add(userNew);
                }
                usersss.add(users);
            }
        }
        return usersss;
    }

    //加载当前时间按月和周查询的印章使用情况
    private void loadCurrentPeriod() {
        Calendar c = Calendar.getInstance();
        String curMonth = DateFormat.format("yyy年MM月", c) + "";
        monthDate.setText(curMonth);
        String date = DateFormat.format("yyy-MM", c) + "";
        loadMonthStats(date,signetId);

        // With Monday as the first day, a Sunday belongs to the week that began six days earlier.
        // Stepping back to Saturday keeps the offset below from jumping forward to the next
        // Monday.
        if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
            c.add(Calendar.DATE, -1);
        }
        c.setFirstDayOfWeek(Calendar.MONDAY);
        int day_of_week = c.get(Calendar.DAY_OF_WEEK);
        // `DAY_OF_WEEK` runs from Sunday=1 to Saturday=7, so the offset is 2 minus the weekday.
        // Wednesday (4) moves by -2 to Monday; a Sunday, already moved to Saturday (7), moves by
        // -5 to that same Monday.
        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day_of_week);
        String curWeekStart = DateFormat.format("MM月dd日", c) + "";
        String start = DateFormat.format("yyyy-MM-dd", c) + "";
        // Six days after Monday is the Sunday that closes the range; `start` and `end` are both
        // inclusive dates.
        c.add(Calendar.DATE, 6);
        String curWeekEnd = DateFormat.format("MM月dd日", c) + "";
        String end = DateFormat.format("yyyy-MM-dd", c) + "";
        String week = curWeekStart + " — " + curWeekEnd;
        weekDate.setText(week);
        loadWeekStats(start, end,signetId);
    }

    @Override
    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 50);
        toast.show();
    }

    //周选择器
    private void showWeekPicker() {
        final Calendar c = Calendar.getInstance();
        new WeekPickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The shared calendar is overwritten with the picked date before the week
                        // is computed; only its year, month and day are changed.
                        c.set(year, monthOfYear, dayOfMonth);
                        if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
                            c.add(Calendar.DATE, -1);
                        }
                        c.setFirstDayOfWeek(Calendar.MONDAY);
                        int day_of_week = c.get(Calendar.DAY_OF_WEEK);
                        c.add(Calendar.DATE, c.getFirstDayOfWeek() - day_of_week);
                        String curWeekStart = DateFormat.format("MM月dd日", c) + "";
                        String start = DateFormat.format("yyyy-MM-dd", c) + "";
                        c.add(Calendar.DATE, 6);
                        String curWeekEnd = DateFormat.format("MM月dd日", c) + "";
                        String end = DateFormat.format("yyyy-MM-dd", c) + "";
                        String week = curWeekStart + " — " + curWeekEnd;
                        weekDate.setText(week);
                        loadWeekStats(start, end,signetId);
                    }

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    //月选择器
    private void showMonthPicker() {
        final Calendar c = Calendar.getInstance();
        new MonthPickerDialog(this,
                DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Only year and month are taken from the dialog; the day of month is set
                        // to the first so a shorter month does not roll over.
                        c.set(Calendar.DAY_OF_MONTH, 1);
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, monthOfYear);

                        String monthRes = DateFormat.format("yyyy年MM月", c) + "";
                        monthDate.setText(monthRes);
                        String month = DateUtil.formatDate(c, "yyyy-MM");
                        loadMonthStats(month,signetId);
                    }
                },
                // 设置初始日期
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    // 按周网络查询
    public void loadWeekStats(String startDate, String endDate, int signetId) {

        RequestHeader req = new RequestHeader();
        sign = SignUtil.signBeginEndRequest(startDate, endDate, "com.shuige.signet.count", req.getOpenid(),
                signetId, req.getTimestamp(),
                UserSession.getInstance(this).getToken(), req.getVersion());
        Log.e("ChangeHeadPicSign", sign);
        req.setSign( sign);
        RetrofitClient.getService(context).getSignetDatesRange("com.shuige.signet.count", req.getVersion(), req.getTimestamp(), req.getOpenid(), req.getSecret(), req.getSign(),UserSession.getInstance(this).getToken(), startDate,endDate,signetId).enqueue(new Callback<SignetDateBean>() {
            @Override
            public void onResponse(Call<SignetDateBean> call, Response<SignetDateBean> response) {
                // A missing body, which covers HTTP errors, only shows a generic message and
                // leaves the earlier week data on screen.
                if(response.body()==null){
                    showToast("数据异常");
                    return;
                }else if(response.body().getCode().equals("0")){
                    // A null department list is treated as having no usage in that week: the count
                    // is set to 0 and the list hidden. An empty but non-null list still goes
                    // through the normal branch.
                    if(response.body().getData().getDeptResList()!=null){
                        timesByWeek.setText(response.body().getData().getSignetCount()+"");
                        deptList=copyDepts(response.body().getData().getDeptResList());
                        userLists=copyUsers(response.body().getData().getDeptResList());
                        setupList(listByWeek);
                        listByWeek.setVisibility(View.VISIBLE);
                        weekTimesLayout.setVisibility(View.VISIBLE);
                    } else {
                        timesByWeek.setText("0");
                        listByWeek.setVisibility(View.GONE);
                        showToast("当前选择的日期暂无印章使用记录");
                        weekTimesLayout.setVisibility(View.INVISIBLE);
                    }
                }
                // Runs for successful and failed codes alike, so a server message is shown as a
                // toast even when data was shown.
                if (response.body().getMsg()!=null){
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<SignetDateBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    // 按月网络查询
    public void loadMonthStats(String startDate, int signetId) {

        RequestHeader req = new RequestHeader();
        sign = SignUtil.signBeginRequest(startDate, "com.shuige.signet.count", req.getOpenid(),
                signetId, req.getTimestamp(),
                UserSession.getInstance(this).getToken(), req.getVersion());
        Log.e("ChangeHeadPicSign", sign);
        req.setSign( sign);

        RetrofitClient.getService(context).getSignetDates("com.shuige.signet.count", req.getVersion(), req.getTimestamp(), req.getOpenid(), req.getSecret(), req.getSign(), UserSession.getInstance(this).getToken(), startDate,signetId).enqueue(new Callback<SignetDateBean>() {
            @Override
            public void onResponse(Call<SignetDateBean> call, Response<SignetDateBean> response) {
                if (response.body() == null) {
                    showToast("数据异常");
                    return;
                } else if (response.body().getCode().equals("0")) {
                    if (response.body().getData().getDeptResList() != null) {
                        timesByMonth.setText(response.body().getData().getSignetCount() + "");
                        // Writes the same fields the week response writes, so the month list's new
                        // adapter gets fresh list objects rather than the week's.
                        deptList=copyDepts(response.body().getData().getDeptResList());
                        userLists=copyUsers(response.body().getData().getDeptResList());
                        setupList(listByMonth);
                        listByMonth.setVisibility(View.VISIBLE);
                        monthTimesLayout.setVisibility(View.VISIBLE);
                    }else {
                        timesByMonth.setText("0");
                        listByMonth.setVisibility(View.GONE);
                        showToast("当前选择的日期暂无印章使用记录");
                        monthTimesLayout.setVisibility(View.INVISIBLE);
                    }
                }
                if (response.body().getMsg() != null) {
                    showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<SignetDateBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    /**
     * One handler serves the back area and both picker triggers, branching on the clicked view's
     * id.
     */
    @OnClick({R.id.layout_return, R.id.choose_week, R.id.choose_month})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.choose_week:
                showWeekPicker();
                break;
            case R.id.choose_month:
                showMonthPicker();
                break;
        }
    }

    /**
     * Restyles the indicators after each tab switch; the branches on the tab tag do nothing.
     */
    private class TabChangeListener implements TabHost.OnTabChangeListener {

        @Override
        public void onTabChanged(String tabId) {
            tabhost.setCurrentTabByTag(tabId);
            if (tabId.equals("tab1")) {
            } else if (tabId.equals("tab2")) {
            }
            refreshTabs(tabhost);
        }

    }

    /**
     * Gives every indicator label the same white 16sp serif style. It then sets one background on
     * the whole tab strip, not on each tab.
     */
    private void refreshTabs(TabHost mTabHost) {
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            View tab = mTabHost.getTabWidget().getChildAt(i);
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i)
                    .findViewById(R.id.tab_lable);
            tv.setTextColor(getResources().getColorStateList(R.color.white));
            tv.setTextSize(16);
            tv.setTypeface(Typeface.SERIF, 0);
            // The background is rewritten once per tab, so the last pass (i=1) decides it. Tab 1
            // selected gives `tab_by_month`; tab 0 selected gives `tab_by_week`.
            if (mTabHost.getCurrentTab() == i) {
                tabs.setBackground(getResources().getDrawable(
                        R.mipmap.tab_by_month));
            } else {
                tabs.setBackground(getResources().getDrawable(
                        R.mipmap.tab_by_week));
            }
        }
    }
}
