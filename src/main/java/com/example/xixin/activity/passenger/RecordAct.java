/*
 * Shows a paged list of bill records for the signed-in user inside a pull-to-refresh scroll view,
 * plus two pairs of date fields that open a filter screen. onResume and pull-down call
 * reloadBills, which resets pageNum to 1, empties billList and then calls loadBills. Pull-up
 * instead increments pageNum and calls loadBills directly, so later pages accumulate in billList.
 * loadBills sends a signed request whose callback either appends rows and refreshes BillAdapter or
 * shows the no-content panel, and the refreshing flag decides whether an empty page should show
 * that panel. The panel doubles as a retry control that reloads through handler after two seconds.
 */
package com.example.xixin.activity.passenger;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BillsListBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DatePickerUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.PullToRefreshLayout2;
import com.example.xixin.view.PullableScrollView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receiving onRefresh and onLoadMore from swipeRefreshLayout is how pull-down and pull-up reach
 * the paging logic below.
 */
public class RecordAct extends BaseActivity implements PullToRefreshLayout2.OnRefreshListener {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.tv_starting_time)
    TextView tvStartingTime;
    @Bind(R.id.layout_starting_time)
    RelativeLayout layoutStartingTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.layout_end_time)
    RelativeLayout layoutEndTime;
    @Bind(R.id.tv_check)
    TextView tvCheck;
    @Bind(R.id.scr)
    PullableScrollView scr;
    @Bind(R.id.lv_v)
    LinearLayout lvV;
    @Bind(R.id.tv_starting_time_n)
    TextView tvStartingTimeN;
    @Bind(R.id.ly_starting_time_n)
    LinearLayout lyStartingTimeN;
    @Bind(R.id.tv_end_time_n)
    TextView tvEndTimeN;
    @Bind(R.id.ly_end_time_n)
    LinearLayout lyEndTimeN;
    @Bind(R.id.rv_n)
    LinearLayout rvN;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;
    @Bind(R.id.img_none)
    ImageView imgNone;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    /**
     * Set only when the retry panel is tapped and stopped by the next successful response that
     * carries a list; it stays null until the first tap.
     */
    private AnimationDrawable loadingAnim;
    @Bind(R.id.ly_check)
    LinearLayout lyCheck;
    @Bind(R.id.lv_list)
    RecyclerView listView;
    LinearLayoutManager layoutManager;
    @Bind(R.id.swipeRefreshLayout)
    PullToRefreshLayout2 swipeRefreshLayout;
    /**
     * Produces zero-padded year-month-day text, which both the initial labels and the date-order
     * check in onClick rely on.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private BillAdapter adapter;
    /**
     * Page number sent as pagenum and signed; it starts at 1, reloadBills resets it and onLoadMore
     * raises it by one.
     */
    private int pageNum = 1;
    /**
     * true after a load-more and false after a reload; it keeps an empty later page from hiding
     * rows that are already shown.
     */
    private boolean refreshing = false;
    /**
     * Shared by the request callback, BillAdapter and the layout manager's onMeasure, and created
     * in loadSavedLogin, so none of those may run before that method.
     */
    private ArrayList<BillsListBean.DataBean> billList;
    /**
     * startTime and endTime start empty and change only when a check button is pressed, after
     * which every later request signs the new values.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Put into the params and passed to the signature, so both always see the same value.
     */
    private String role = "3";

    @Override
    protected int getLayoutId() {
        return R.layout.record_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("");
        // Both date labels start at the current day, so pressing check without picking passes the
        // order test with a difference of 0.
        tvStartingTime.setText(dateFormat.format(new Date()));
        tvEndTime.setText(dateFormat.format(new Date()));
        // The list sits inside the outer scroll view scr, so this manager gives up its own
        // scrolling and measures itself tall enough to show every row.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                // chooseSize returns the exact spec size, or for other modes at most the offered
                // size but no less than the larger of the padding sum and the view's minimum size.
                int width = RecyclerView.LayoutManager.chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(),
                        ViewCompat.getMinimumWidth(listView));
                int height = RecyclerView.LayoutManager.chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(),
                        ViewCompat.getMinimumHeight(listView));

                // 高度乘以条目数，使列表在外层滚动视图中完全展开
                height = height * billList.size();
                // Worked example: if chooseSize yields 150 for height and billList holds 4 rows,
                // the list measures 600 tall; with an empty billList it measures 0.
                setMeasuredDimension(width, height);
            }
        };
        // billList is created before the manager is attached on the next line, so the first
        // measure pass finds it non-null.
        billList = new ArrayList<>();
        listView.setLayoutManager(layoutManager);
        adapter = new BillAdapter();
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    //加载发票列表
    public void loadBills() {
        // The header's app key is also sent as the method param, and the same header's openid,
        // timestamp and version feed the signature, so the signed values match those the header
        // carries.
        RequestHeader requestHeader = new RequestHeader("");
        requestHeader.setAppKey("com.shuige.dzfp.fpcx");
        requestHeader.params.put("method", requestHeader.getAppKey());
        requestHeader.params.put("token", UserSession.getInstance(this).getToken());
        requestHeader.params.put("role", role);
        requestHeader.params.put("pagenum", pageNum + "");
        // The signature covers the date range, app key, openid, role, timestamp, token, version
        // and page number, so changing any of these values here means changing it in the signature
        // call too.
        String sign = SignUtil.signInvoicePageRequest(endTime, startTime, requestHeader.getAppKey(),
                requestHeader.getOpenid(), role, requestHeader.getTimestamp(),
                UserSession.getInstance(this).getToken(), requestHeader.getVersion(), pageNum + "");
        requestHeader.params.put("sign", sign);
        new ApiCaller<>(this, RetrofitClient.getService(this).listBillSummaries(requestHeader.params))
                .call(new ApiCaller.ResultCallback<List<BillsListBean.DataBean>>() {
                    @Override
                    public void onSuccess(List<BillsListBean.DataBean> dataBeanList) {
                        // The list is made visible on every success, which undoes the hiding done
                        // by onError.
                        listView.setVisibility(View.VISIBLE);
                        if (dataBeanList != null) {
                            if (loadingAnim != null)
                                loadingAnim.stop();
                            // An empty page shows the no-content panel only on a reload; after a
                            // load-more it is ignored and the rows already shown stay.
                            if (dataBeanList.size() == 0) {
                                if (!refreshing) {
                                    relNoContent.setVisibility(View.VISIBLE);
                                    imgRefresh.setVisibility(View.GONE);
                                    imgNoContent.setVisibility(View.VISIBLE);
                                    imgNoContent.setImageResource(R.mipmap.img_no_content);
                                    tvNoContent.setText("");
                                }
                            } else {
                                // Rows are appended rather than replaced: reloadBills clears
                                // billList first, so page 1 starts fresh, while a load-more of 10
                                // rows onto a first page of 10 leaves 20.
                                relNoContent.setVisibility(View.GONE);
                                for (int i = 0, len = dataBeanList.size(); i < len; i++) {
                                    billList.add(dataBeanList.get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A null list with rows already present only shows a toast saying
                            // there is nothing more to load; with no rows it shows the same empty
                            // panel as an empty first page.
                            if (billList.size() != 0) {
                                showToast("没有更多可加载的发票信息");
                            } else {
                                if (!refreshing) {
                                    relNoContent.setVisibility(View.VISIBLE);
                                    imgRefresh.setVisibility(View.GONE);
                                    imgNoContent.setVisibility(View.VISIBLE);
                                    imgNoContent.setImageResource(R.mipmap.img_no_content);
                                    tvNoContent.setText("");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        // Skips all view work when the activity is finishing, or when listView is
                        // null, which is the state after unbind has cleared the fields.
                        if (RecordAct.this.isFinishing()) return;
                        if (listView == null) return;
                        // Hides the list and shows the panel with the refresh image, so a tap on
                        // the panel starts a retry.
                        listView.setVisibility(View.GONE);
                        relNoContent.setVisibility(View.VISIBLE);
                        imgRefresh.setVisibility(View.GONE);
                        imgNoContent.setVisibility(View.VISIBLE);
                        imgNoContent.setImageResource(R.mipmap.img_refresh_1);
                        tvNoContent.setText("");
                    }
                });
    }

    @OnClick({R.id.layout_return, R.id.layout_starting_time, R.id.layout_end_time, R.id.tv_check,
            R.id.ly_starting_time_n, R.id.ly_end_time_n, R.id.ly_check, R.id.rel_no_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.layout_starting_time:
                // The check cases below read the date back from this same label.
                DatePickerUtil.showDatePicker(RecordAct.this, tvStartingTime);
                break;
            case R.id.layout_end_time:
                DatePickerUtil.showDatePicker(RecordAct.this, tvEndTime);
                break;

            case R.id.tv_check:
                // startTime and endTime are copied before validation, so they take the label
                // values even when the check fails, and the next loadBills signs them.
                startTime = tvStartingTime.getText().toString();
                endTime = tvEndTime.getText().toString();
                // With the dashes removed each label becomes an eight-digit number, and because
                // month and day are zero-padded, numeric order matches calendar order; equal dates
                // give 0 and pass. Text that is not just digits and dashes makes parseInt throw.
                if ((Integer.parseInt(tvEndTime.getText().toString().trim().replaceAll("-", "")) -
                        Integer.parseInt(tvStartingTime.getText().toString().trim().replaceAll("-", ""))) >= 0) {
                    // FiltrateAct receives the range as the "start" and "end" extras.
                    Intent intent = new Intent(RecordAct.this, FiltrateAct.class);
                    intent.putExtra("start", startTime);
                    intent.putExtra("end", endTime);
                    startActivity(intent);
                } else {
                    showToast("结束时间需大于起始时间");
                }
                break;
            case R.id.ly_starting_time_n:
                DatePickerUtil.showDatePicker(RecordAct.this, tvStartingTimeN);
                break;
            case R.id.ly_end_time_n:
                DatePickerUtil.showDatePicker(RecordAct.this, tvEndTimeN);
                break;

            case R.id.ly_check:
                // Same validation and launch as tv_check, but reading the second pair of date
                // labels.
                startTime = tvStartingTimeN.getText().toString();
                endTime = tvEndTimeN.getText().toString();
                if ((Integer.parseInt(tvEndTimeN.getText().toString().trim().replaceAll("-", "")) -
                        Integer.parseInt(tvStartingTimeN.getText().toString().trim().replaceAll("-", ""))) >= 0) {
                    Intent intent = new Intent(RecordAct.this, FiltrateAct.class);
                    intent.putExtra("start", startTime);
                    intent.putExtra("end", endTime);
                    startActivity(intent);
                } else {
                    showToast("结束时间需大于起始时间");
                }
                break;
            case R.id.rel_no_content:
                // The retry only runs when tvNoContent still holds the text that the empty and
                // error branches of loadBills put there.
                if (tvNoContent.getText().toString().equals("")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    // The cast requires imgRefresh's background to be an AnimationDrawable,
                    // otherwise the tap throws ClassCastException.
                    loadingAnim = (AnimationDrawable) imgRefresh.getBackground();
                    loadingAnim.start();
                    // The Timer fires on its own thread after 2000 ms, so it touches no views and
                    // only sends message 5 to handler, which calls reloadBills on handler's
                    // thread. Each tap creates a new Timer.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields through RecordAct$$ViewBinder on the activity's own content
        // views.
        ButterKnife.bind(this);
    }


    /**
     * Reads billList directly, so every change to that list must be followed by a notify call, as
     * loadBills and reloadBills do.
     */
    class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {

        @Override
        public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false takes layout params from the RecyclerView while
            // leaving it to attach the row itself.
            return new BillViewHolder(LayoutInflater.from(RecordAct.this).inflate(R.layout.item_record,
                    parent, false));
        }


        @Override
        public void onBindViewHolder(BillViewHolder holder, int position) {
            // position indexes straight into billList, so getItemCount and the list must agree,
            // which the notify calls keep true.
            BillsListBean.DataBean billBean = billList.get(position);
            holder.companyName.setText(billBean.getGhfmc());
            // A null value is shown as an empty label, and the + "" turns a non-string value into
            // text.
            if (billBean.getCzccph() != null) {
                holder.licenseNumber.setText(billBean.getCzccph() + "");
            } else {
                holder.licenseNumber.setText("");
            }
            if (billBean.getCzczh() != null) {
                holder.cardNumber.setText(billBean.getCzczh() + "");
            } else {
                holder.cardNumber.setText("");
            }
            if (billBean.getFphm() != null) {
                holder.billNumber.setText(billBean.getFphm() + "");
            } else {
                holder.billNumber.setText("");
            }
            if (billBean.getFpdm() != null) {
                holder.billCode.setText(billBean.getFpdm() + "");
            } else {
                holder.billCode.setText("");
            }
            // Money and date are not checked; string concatenation turns a null value into the
            // text "null".
            holder.money.setText(billBean.getKphjje() + "");
            holder.makeDate.setText(billBean.getKprq() + "");
            // The label comes from kplx first and fpzt second; a kplx other than "1" or "2" sets
            // neither text nor color, so a recycled holder keeps the previous row's label.
            String kplx = billBean.getKplx();
            // Putting the literal first makes equals safe when kplx is null.
            if ("1".equals(kplx)) {
                holder.billType.setText("蓝色正常发票");
                // If fpzt matches none of the four codes, the text set just above stays and the
                // text color is left as it was.
                if ("0".equals(billBean.getFpzt())) {
                    holder.billType.setText("蓝色正常发票");
                    holder.billType.setTextColor(Color.parseColor("#1E88E5"));
                } else if ("1".equals(billBean.getFpzt())) {
                    holder.billType.setText("蓝色已冲红发票");
                    holder.billType.setTextColor(Color.parseColor(""));
                } else if ("2".equals(billBean.getFpzt())) {
                    holder.billType.setText("蓝色已作废发票");
                    holder.billType.setTextColor(Color.parseColor(""));
                } else if ("3".equals(billBean.getFpzt())) {
                    holder.billType.setText("蓝色预开具发票");
                    holder.billType.setTextColor(Color.parseColor("#E53935"));
                }
            } else if ("2".equals(kplx)) {
                holder.billType.setText("红色正常发票");
                if ("0".equals(billBean.getFpzt())) {
                    holder.billType.setText("红色正常发票");
                    holder.billType.setTextColor(Color.parseColor(""));
                } else if ("1".equals(billBean.getFpzt())) {
                    holder.billType.setText("红色已冲红发票");
                    holder.billType.setTextColor(Color.parseColor(""));
                } else if ("2".equals(billBean.getFpzt())) {
                    holder.billType.setText("红色已作废发票");
                    holder.billType.setTextColor(Color.parseColor(""));
                } else if ("3".equals(billBean.getFpzt())) {
                    holder.billType.setText("红色预开具发票");
                    holder.billType.setTextColor(Color.parseColor(""));
                }
            }
        }

        @Override
        public int getItemCount() {
            return billList.size();
        }

        class BillViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView companyName, licenseNumber, billNumber, cardNumber,
                    billCode, makeDate, money, billType;

            /**
             * Looks up the eight TextViews once per inflated row so that onBindViewHolder never
             * has to search the item view.
             */
            public BillViewHolder(View itemView) {
                super(itemView);
                companyName = (TextView) itemView.findViewById(R.id.tv_companyname);
                licenseNumber = (TextView) itemView.findViewById(R.id.tv_license_number);
                billNumber = (TextView) itemView.findViewById(R.id.tv_bill_number);
                cardNumber = (TextView) itemView.findViewById(R.id.tv_card_number);
                billCode = (TextView) itemView.findViewById(R.id.tv_bill_code);
                makeDate = (TextView) itemView.findViewById(R.id.tv_make_date);
                money = (TextView) itemView.findViewById(R.id.tv_money);
                billType = (TextView) itemView.findViewById(R.id.text_bill_type1);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

            }
        }
    }

    /**
     * Created while the activity is constructed, so its messages are handled on that thread; only
     * what 5 does anything and calls reloadBills.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    reloadBills();
                    break;
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout2 pullToRefreshLayout) {
        //下拉刷新操作
        reloadBills();
        // 千万别忘了告诉控件刷新完毕了哦！
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout2 pullToRefreshLayout) {
        // refreshing is set before loadBills so that an empty next page does not replace the
        // visible rows with the no-content panel.
        refreshing = true;
        pageNum++;
        loadBills();
        // 千万别忘了告诉控件刷新完毕了哦！
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, including coming back from FiltrateAct, restarts the list
        // at page 1.
        reloadBills();
    }

    private void reloadBills() {
        // The adapter is notified after clearing and before the request, so it never binds a
        // position that no longer exists in billList while the new page loads.
        refreshing = false;
        pageNum = 1;
        billList.clear();
        adapter.notifyDataSetChanged();
        loadBills();
    }
}
