/*
 * Shows one month of the user's invoices, queried with state 0, in a paged pull-to-refresh list
 * and submits the ticked ones for reimbursement. The month lives in year, month, lastDay and
 * queryMonth; changing it, pulling down or retrying calls reload, which clears billList and resets
 * paging before loadBills fetches page one, while loading more bumps pageNum and appends. Ticks
 * live in the adapter's checked map, keyed by billList index. Submitting is a chain: commit loads
 * departments, which opens the options dialog; its pickers turn names into codes, and confirm
 * validates them before submit sends the ids and reloads.
 */
package com.example.xixin.activity.copyfinance;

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

import com.bigkoo.pickerview.a_2;
import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.activity.clecentre.BillsQueryActivity;
import com.example.xixin.activity.clecentre.KPXXXQViewController;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseEntity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.BillsDetailQueryInfo;
import com.example.xixin.baen.BranchBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AnimationUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.SubmitBillsDialog;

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
 * Acts as the click handler for every bound view and as the list's listener through the c and h
 * methods below.
 */
public class UncommittedBillsActivity1 extends BaseActivity implements View.OnClickListener, WaterDropListView.a{
    public static int sequence = 0;

    /**
     * Picker labels: department names in branchList order, and the reimbursement names of the most
     * recently picked department.
     */
    private List<String> departmentNames;
    private List<String> reimbursementNames;
    /**
     * Branch list from the last successful loadDepartments; both picker branches look up codes in
     * it.
     */
    private List<BranchBean> branchList;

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
    @Bind(R.id.checkbox_all)
    CheckBox checkbox_all;
    @Bind(R.id.text_1)
    TextView text_1;
    @Bind(R.id.btn_commit1)
    Button btn_commit1;
    @Bind(R.id.listView)
     WaterDropListView listView;
    @Bind(R.id.all_layout)
    LinearLayout allLayout;
    @Bind(R.id.uncommitted_line)
    LinearLayout uncommitted_line;
    @Bind(R.id.tv_hj)
    TextView tvhj;

    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;


    Dialog loadingDialog;
    private Handler uiHandler;

    private UncommittedBillsAdapter billAdapter;
    /**
     * Rows of every loaded page in display order; its indexes are the keys of the adapter's
     * checked map.
     */
    private ArrayList<BillsDetailQueryInfo.DataBean> billList;

    /**
     * month is 0-based as in Calendar, so January is 0 and every label shows month + 1.
     */
    private int year,month;
    private String dateLabel;
    /**
     * lastDay is the selected month's day count as text and queryMonth its yyyy-MM form; loadBills
     * builds its date range from both, e.g. 2024-02 and 29.
     */
    private String lastDay;
    private String queryMonth;
    private int selectedCount;
    private List<String> selectedIds;

    private AnimationDrawable refreshAnimation;

    private a_2 pickerView;
    private SubmitBillsDialog optionsDialog;
    private String emptyMessage;
    private boolean loadingMore=false;
    /**
     * pageNum is 1-based; reload resets it to 1 and h increments it. pageSize is sent as tx.
     */
    private int pageNum=1;
    private int pageSize=10;
    /**
     * Used together to turn the label into queryMonth: parsing 2024年03月 with format1 and printing
     * with format gives 2024-03.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月");
    Calendar c = Calendar.getInstance(Locale.CHINA);

    private String tag="UncommittedBillsActivity";
    /**
     * Tell the shared picker callback which list is open; each dialog click sets one flag and
     * clears the other.
     */
    private boolean showingDepartments = false;
    private boolean showingCategories = false;

    /**
     * departmentCode briefly holds a department name between a pick and its lookup in branchList;
     * an empty string means nothing chosen, which validateSelection and the category click test.
     */
    private String departmentCode = "";
    private String categoryCode = "";
    private String remark = "";



    /**
     * Set to this activity just before BillsQueryActivity opens; nothing here clears it.
     */
    public static UncommittedBillsActivity1 currentInstance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uncommittedbills;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);

        departmentNames = new ArrayList<>();
        reimbursementNames = new ArrayList<>();
        loadingDialog= DialogUtil.createLoadingDialog(context);
        // Starts on the current month: in March 2024 month is 2, the label is 2024年03月 and
        // queryMonth becomes 2024-03.
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        if (month + 1 < 10) {
            dateLabel = year + "年0" + (month + 1) + "月";
        } else {
            dateLabel = year + "年" + (month + 1) + "月";
        }
        lastDay = getLastDayOfMonth(year , month);
        text_date.setText(dateLabel);
        // The label is written before this parse because queryMonth is derived from text_date's
        // text, not from year and month; a parse failure only prints the trace and leaves
        // queryMonth as it was.
        try {
            Date date = format1.parse(text_date.getText().toString());
            queryMonth = format.format(date);
        }catch (ParseException e){
            e.printStackTrace();
        }
        // Created on the main thread, so messages from the background sleepers in c and h and from
        // the retry Timer are handled there: 1 calls listView.a, 2 calls listView.b and 5 reloads.
        uiHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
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

        billList = new ArrayList<BillsDetailQueryInfo.DataBean>();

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
                Intent intent = new Intent(UncommittedBillsActivity1.this, KPXXXQViewController.class);
                Bundle bundle = new Bundle();
                // Subtracts one from the click position to index billList, so position 1 opens the
                // first bill, passed to the detail screen as the Serializable extra Bean.
                bundle.putSerializable("Bean",(Serializable) billList.get(position-1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        listView.setWaterDropListViewListener(UncommittedBillsActivity1.this);
        // Load-more starts enabled; loadBills turns it off when a page comes back short or empty,
        // and reload turns it on again.
        listView.setPullLoadEnable(true);


        reload();
        billAdapter = new UncommittedBillsAdapter(this,this);
        listView.setAdapter(billAdapter);

        listView.setLayoutAnimation(AnimationUtil.getLayoutAnimation());

    }


    /**
     * Unticks the select-all box without touching the checked map; after a submit the reload that
     * follows clears every row through updateSelection.
     */
    public void clearSelectAll(){
        if (checkbox_all.isChecked()) {
            checkbox_all.setChecked(false);
        }
    }
    /**
     * Sums kphjje over the rows ticked in the checked map and shows it rounded half up to two
     * places, e.g. 12.3 and 4.5 give 16.80. The commit button reads this text and refuses an empty
     * one.
     */
    public void updateTotal(){
        double total = 0;
        if (checkbox_all.isChecked()) {

            for (int i = 0; i < billList.size(); i++) {
                if (UncommittedBillsAdapter.getCheckedMap().get(i)){
                    total+=billList.get(i).getKphjje();
                }
            }
        } else {
            for (int i = 0; i < billList.size(); i++) {
                if (UncommittedBillsAdapter.getCheckedMap().get(i)){
                    total+=billList.get(i).getKphjje();
                }
            }
        }
        BigDecimal b = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP);
        tvhj.setText(b.toString()+"");
    }
    /**
     * Fetches one page for the selected month and appends its rows to billList, so a fresh list
     * needs billList cleared and pageNum reset first, as reload does.
     */
    public void loadBills(){
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.dzfp.fpcx");

        // The range covers the whole month, e.g. 2024-02-01 to 2024-02-29.
        String start = queryMonth+ "-01";
        String end =queryMonth+"-"+lastDay;
        header.params.put("kprqq",start);
        header.params.put("kprqz",end);
        header.params.put("token", UserSession.getInstance(this).getToken());
        header.params.put("role","2");
        header.params.put("state","0");
        header.params.put("tx",""+pageSize);
        header.params.put("pagenum",""+pageNum);



        header.params.put("method",header.getAppKey());
        // The signature is built from the same dates, role, state, page size and page number put
        // into params, so a change to any of them must be made in both places.
        String sign = SignUtil.signInvoiceTxPageRequest(start,end,header.getAppKey(),header.getOpenid(),"2","0",header.getTimestamp(),""+pageSize,header.getVersion()
                ,""+pageNum,UserSession.getInstance(this).getToken());

        header.params.put("sign",sign);

        ApiCaller<List<BillsDetailQueryInfo.DataBean>> apiCaller =new ApiCaller<>(this, RetrofitClient.getService(this).listBillDetails(header.params));
        apiCaller.call(new ApiCaller.ResultCallback<List<BillsDetailQueryInfo.DataBean>>() {
            @Override
            public void onSuccess(List<BillsDetailQueryInfo.DataBean> data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                listView.setVisibility(View.VISIBLE);
                // An empty page shows the empty panel only on a fresh load; while loading more the
                // rows already shown stay and only load-more is switched off.
                if (data.size()==0){
                    if (!loadingMore){
                        relNoContent.setVisibility(View.VISIBLE);
                        imgRefresh.setVisibility(View.GONE);
                        imgNoContent.setVisibility(View.VISIBLE);
                        imgNoContent.setImageResource(R.mipmap.img_no_content);
                        tvNoContent.setText("暂无内容");
                    }


                    listView.setPullLoadEnable(false);
                }else {
                    relNoContent.setVisibility(View.GONE);
                    int length = data.size();
                    Log.e("返回的list大小：",length+"");
                    // A page shorter than 10 rows, the value of pageSize, is taken as the last
                    // page.
                    if (length<10){
                        listView.setPullLoadEnable(false);
                        listView.b();
                    }

                    // uncommitted_line is shown if any row on this page has fplxzt 0; reload hides
                    // it again.
                    for (int i =0;i<length;i++){//对未开票按钮的显示控制
                        if ("0".equals(data.get(i).getFplxzt())){
                            uncommitted_line.setVisibility(View.VISIBLE);
                        }
                        billList.add(data.get(i));
                    }
                    billAdapter.setData(billList);
                    // Applies the select-all state to the rows just appended, so a ticked box also
                    // ticks new rows whose fplxzt is 0.
                    updateSelection();
                }

            }

            @Override
            public void onError() {
               // Hides the list and shows the failure text; the rel_no_content click compares
               // against this exact string to allow a retry, so the two must stay identical.
               loadingDialog.dismiss();
                if(listView!=null){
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

    //未报销>>>>已报销
    public void submitBills(String ids){
        // ids is the comma-joined list from submit. departmentCode, categoryCode and remark go
        // into both the signature and the request, so the pickers must have filled them before
        // this runs.
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.billing.applyNew");

        //创建签名
        String sign = SignUtil.signReimbursementRequest(ids, header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken(), departmentCode, categoryCode, remark);

        //发送请求
        Call<BaseResponse> callSubmitReimbursement = RetrofitClient.getService(context).submitReimbursement(header.getAppKey(),header.getVersion(),header.getTimestamp(),header.getOpenid(),header.getSecret(), UserSession.getInstance(this).getToken(),ids,categoryCode,departmentCode,remark,sign);
        // Code 0 unticks select-all and reloads the month from page one; any other code only shows
        // a failure toast, and a null body is caught by isResponseInvalid before the code is read.
        callSubmitReimbursement.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                loadingDialog.dismiss();
                if (!isResponseInvalid(response)) {
                    if ("0".equals(response.body().getCode())) {
                        showToast("提交成功");
                        clearSelectAll();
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
     * Returns true and shows a toast when the body is null, so callers must not read the body
     * then; otherwise it logs any server message and returns false.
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
     * Resets everything tied to the current list (uncommitted line, total, load-more, rows, page
     * number) before fetching page one; loadingMore false lets an empty result show the empty
     * panel.
     */
    private void reload(){
        uncommitted_line.setVisibility(View.GONE);//对未开票按钮的显示控制
        tvhj.setText("");
        listView.setPullLoadEnable(true);
        loadingMore=false;

        emptyMessage = "暂无发票信息";
        billList.clear();
        pageNum = 1;
        loadBills();
    }
    /**
     * Returns the number of days in the given month as text, e.g. year 2024 and month 1 give 29.
     * The day is set to 1 before year and month so a current date such as the 31st cannot roll the
     * calendar into the next month.
     */
    public String getLastDayOfMonth(int year, int month)
    {
        String s = "";
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        int last = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (last + 1 < 10) {//对获取的lastDay做处理，若小于10则在前面直接加0
            s = "0" + (last + 1);
        } else if (last + 1 >= 10) {
            s = last + "";
        }
        return s;
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.img_query:
                // Publishes this instance through the static field and resets BillsQueryActivity's
                // pageIndex to 0 before opening the query screen.
                currentInstance = this;
                BillsQueryActivity.pageIndex = 0;
                startActivity(new Intent(UncommittedBillsActivity1.this, BillsQueryActivity.class));
                break;
            case R.id.text_lastMonth:
                // Clears the adapter's rows, then steps month back with a wrap, so 2024年01月
                // becomes 2023年12月; the label is rebuilt before lastDay and queryMonth because
                // queryMonth is parsed from it.
                billAdapter.clearData();

                if ((month + 1) > 1) {
                    month = month - 1;
                } else if (month == 0) {//一月的上个月为上一年的十二月
                    month = 11;
                    year = year - 1;
                }
                if ((month + 1) < 10) {//对获取的month做处理，若上个月的月份小于10，则在前面加上0
                    dateLabel = year + "年0" + (month + 1) + "月";
                    text_date.setText(dateLabel);
                } else {
                    dateLabel = year + "年" + (month + 1) + "月";
                    text_date.setText(dateLabel);
                }
                lastDay = getLastDayOfMonth(year, month);
                try {
                    Date date = format1.parse(text_date.getText().toString());
                    queryMonth = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                reload();
                break;
            case R.id.text_nextMonth:
                // Mirror of the previous-month case: 2024年12月 moves to 2025年01月.
                billAdapter.clearData();

                if ((month + 1) < 12) {
                    month = month + 1;
                } else if (month == 11) {//十二月的下个月为下一年的一月
                    month = 0;
                    year = year + 1;
                }
                if ((month + 1) < 10) {//对获取的month做处理，下个月月份小于10则在前面加上0
                    dateLabel = year + "年" + "0" + (month + 1) + "月";
                    text_date.setText(dateLabel);
                } else {
                    dateLabel = year + "年" + (month + 1) + "月";
                    text_date.setText(dateLabel);
                }
                lastDay = getLastDayOfMonth(year, month);
                try {
                    Date date = format1.parse(text_date.getText().toString());
                    queryMonth = format.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                reload();

                break;
            case R.id.checkbox_all:
                // Updates the checked map from the box first, so updateTotal then sums the new
                // selection.
                updateSelection();
                updateTotal();
                break;
            case R.id.btn_commit1:
                // A non-empty total is the only guard. Both codes are reset so a fresh department
                // and category must be picked, and the options dialog opens only once
                // loadDepartments gets its list.
                if (tvhj.getText().toString().trim().length()>0) {
                    departmentCode = "";
                    categoryCode = "";
                    loadDepartments();
                }else {
                    showToast("请先选择发票");
                }
                break;
            case R.id.rel_no_content:
                // Retries only after a load failure, recognised by its text; imgRefresh's
                // background must be an AnimationDrawable for the cast. The Timer thread is not
                // the main thread, so after 2 seconds it sends message 5 and uiHandler reloads
                // there.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    refreshAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    refreshAnimation.start();
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            uiHandler.sendEmptyMessage(5);
                        }
                    },2000);
                }
                break;
        }
    }

    /**
     * Collects the ids of rows ticked in the checked map, in billList order, and sends them as one
     * comma-joined string, e.g. ids 12 and 15 become 12,15. With nothing ticked no request is
     * made.
     */
    private void submit(){
        selectedIds = new ArrayList<>();
        // selectedCount ends as the number of ticked rows either way: counted down from the list
        // size when select-all is on, counted up from zero otherwise.
        selectedCount = billList.size();
        if (checkbox_all.isChecked()) {
            for (int i = 0 ;i<billList.size();i++){
                if (!UncommittedBillsAdapter.getCheckedMap().get(i)){
                    selectedCount--;
                }else {
                    selectedIds.add(""+billList.get(i).getId());
                }
            }
        }else {
            selectedCount = 0;
            for (int i = 0 ;i<billList.size();i++){
                if (UncommittedBillsAdapter.getCheckedMap().get(i)){
                    selectedCount++;
                    selectedIds.add(""+billList.get(i).getId());
                }
            }
        }
        if (selectedIds.size() >1) {
            String s = "";
            for (String id : selectedIds) {
                s = s + id + ",";
            }
            // Drops the trailing comma the loop leaves after the last id.
            s = s.substring(0,s.length() - 1);
            submitBills(s);
        } else if (selectedIds.size() == 1){
            submitBills(selectedIds.get(0));
        }

    }

    /**
     * Builds a new dialog on each commit and wires its callbacks; the department and category
     * clicks share showPicker, and the flags they set first tell the picker which list and which
     * code to update.
     */
    private void initOptionsDialog() {
        optionsDialog = new SubmitBillsDialog(this,getLayoutInflater());
        optionsDialog.setOnCategoryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The category list comes from the chosen department, so the category picker stays
                // closed until a department pick has set departmentCode.
                if ("".equals(departmentCode)){
                    showToast("请先选择部门");


                return;}

                showingCategories = true;
                showingDepartments = false;
                showPicker(reimbursementNames);
            }
        });
        optionsDialog.setOnDepartmentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingCategories = false;
                showingDepartments = true;

                showPicker(departmentNames);
            }
        });

        optionsDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (BranchBean branchBean: branchList) {

                }
                // Submits and dismisses only when both codes are set; a missing choice leaves the
                // dialog open with a toast.
                if (validateSelection())
                {
                    submit();
                    optionsDialog.dismiss();
                }


            }
        });

        optionsDialog.setOnRemarkChangedListener(new SubmitBillsDialog.OnRemarkChangedListener() {
            @Override
            public void onRemarkChanged(String r) {
                remark = r;
                // A null remark is stored as empty text, since remark goes into the signature and
                // the request.
                if (remark == null) remark = "";
            }
        });
        optionsDialog.show();
    }
    /**
     * Ticked: marks only rows whose fplxzt is 0 while selectedCount takes the full list size;
     * unticked: clears every row. Either way the list is redrawn.
     */
    private void updateSelection(){
        if (checkbox_all.isChecked()) {
            for (int i = 0 ;i<billList.size();i++){
                if("0".equals(billList.get(i).getFplxzt())) {
                    billAdapter.getCheckedMap().put(i, true);
                }
            }
            selectedCount = billList.size();
            notifyAdapter();
        } else if (!checkbox_all.isChecked()){
            for (int i = 0;i<billList.size();i++){
                billAdapter.getCheckedMap().put(i, false);
            }
            selectedCount = 0;
            notifyAdapter();
        }
    }
    /**
     * Redraws the rows from the adapter's data and checked map; does nothing while billAdapter is
     * null.
     */
    private void notifyAdapter(){
        if (billAdapter != null) {
            billAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void c() {
        reload();

        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    uiHandler.sendEmptyMessage(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    @Override
    public void h() {//加载更多时调用
        loadingMore=true;
        emptyMessage = "没有更多了";
        pageNum++;
        loadBills();
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    uiHandler.sendEmptyMessage(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Builds a fresh picker over the given names on every call and shows it; the selection
     * callback reads the flags to decide whether a department or a category was picked.
     */
    private void showPicker(List<String> options){
        pickerView = new a_2.a(this, new a_2.b() {
            //选中事件的监听
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (showingDepartments) {
                    optionsDialog.setDepartment(departmentNames.get(options1));

                    // The picked name is stored first and then swapped for the matching branch's
                    // department code, and reimbursementNames is rebuilt from that branch's
                    // categories; if branchList is null or no name matches, departmentCode keeps
                    // the name.
                    departmentCode = departmentNames.get(options1);
                    //更新报销类别列表
                    if (branchList == null)
                    {
                        return;
                    }

                    for (BranchBean branchBean: branchList) {
                        if (branchBean.getDepartmentName() != null && branchBean.getDepartmentName().equals(departmentCode))
                        {
                            departmentCode = branchBean.getDepartmentCode();
                            reimbursementNames = new ArrayList<String>();
                            for (BranchBean.AccReListBean bean : branchBean.getAccReList())
                                reimbursementNames.add(bean.getReimbursementName());
                        }
                    }

                }
                else if (showingCategories) {
                    optionsDialog.setCategory(reimbursementNames.get(options1));

                    // Likewise the category name is replaced by the reimbursementCategory of the
                    // matching entry under the branch whose code equals departmentCode; without a
                    // match the name stays.
                    categoryCode = reimbursementNames.get(options1);

                    if (branchList == null)
                    {
                        return;
                    }
                    for (BranchBean branchBean : branchList)
                    {
                        if (branchBean.getDepartmentCode() != null && branchBean.getDepartmentCode().equals(departmentCode))
                        {
                            departmentCode = branchBean.getDepartmentCode();
                            for (BranchBean.AccReListBean bean :branchBean.getAccReList())
                            {
                                if (bean.getReimbursementName().equals(categoryCode))
                                {
                                    categoryCode = bean.getReimbursementCategory();
                                }
                            }

                        }
                    }
                }
            }
        })
                .a(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.b.a() {
                    @Override
                    public void a(View v) {
                        // The custom layout supplies its own finish and cancel controls, so their
                        // listeners are attached here to the picker's a and h calls.
                        final TextView finish = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView cancel = (ImageView)v.findViewById(R.id.iv_cancel);
                        finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.a();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pickerView.h();
                            }
                        });
                    }
                })
                .a(options.size()/2)
                .b(true)
                .a(true)
                .a();
        pickerView.a(options);
        pickerView.f();
    }



    /**
     * Fetches the branch list for the user's token, keeps it in branchList and fills
     * departmentNames in the same order, so a picker index points at the same branch, then opens
     * the options dialog. A null list or an error opens nothing.
     */
    public void loadDepartments(){
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.billing.getAccReimbursementCategoryByToken");
        header.params.put("method",header.getAppKey());

        //创建参数
        header.params.put("token",UserSession.getInstance(this).getToken());

        //签名
        String sign = SignUtil.signTokenVRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken());

        header.params.put("sign",sign);

        //发送请求
        Call<BaseEntity<List<BranchBean>>> callDepartments = RetrofitClient.getService(this).listBranches(header.params);

        new ApiCaller<List<BranchBean>>(this, callDepartments).call(new ApiCaller.ResultCallback<List<BranchBean>>() {
            @Override
            public void onSuccess(List<BranchBean> data) {
                if (data != null )
                {
                    //保存branchlist用来进行后续交互
                    branchList = data;
                    //初始化departmentNames，添加部门名称
                    departmentNames = new ArrayList<String>();
                    for (BranchBean bean : data)
                    {
                        departmentNames.add(bean.getDepartmentName());
                    }
                    initOptionsDialog();
                }
            }

            @Override
            public void onError() {

            }
        });
    }
    /**
     * Category is tested before department, so when neither is chosen the toast asks for the
     * invoice category.
     */
    public boolean validateSelection(){
        if ("".equals(categoryCode)){
            showToast("请选择发票类别");
            return false;
        }

        if ("".equals(departmentCode)){
            showToast("请选择报销部门");
            return false;
        }

        return true;
    }
}
