/*
 * Shows a personal trip screen: a header, a start and end date defaulting to today, a filter
 * label, and a list of trip rows inside a NestedScrollView. onCreate injects the views, and
 * loadSavedLogin fills the defaults, installs the list adapter and a scroll listener that swaps
 * the full date panel for a compact bar. Clicks, including those from the filter popup, go through
 * on_click, which dispatches on view id: date rows open a picker, the query button compares the
 * two dates, and filter options rename the label and close the popup. popupWindow holds the open
 * popup so showRouteDialog and dismissRouteDialog share it.
 */
package com.example.xixin.activity.passenger;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.activity.finance.IssueActivity;
import com.example.xixin.uitl.DatePickerUtil;
import com.example.xixin.view.RotateTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 行程
 */

public class PersonageRouteAct extends BaseActivity {


    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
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
    @Bind(R.id.left)
    TextView left;
    @Bind(R.id.tv_starting_time)
    TextView tvStartingTime;
    @Bind(R.id.ic_next)
    ImageView icNext;
    @Bind(R.id.layout_starting_time)
    RelativeLayout layoutStartingTime;
    @Bind(R.id.left2)
    TextView left2;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.ic_next2)
    ImageView icNext2;
    @Bind(R.id.layout_end_time)
    RelativeLayout layoutEndTime;
    @Bind(R.id.tv_check)
    TextView tvCheck;
    @Bind(R.id.lv_v)
    LinearLayout lvV;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.ly_all)
    LinearLayout lyAll;
    @Bind(R.id.lv_list)
    RecyclerView lvList;
    @Bind(R.id.scr)
    NestedScrollView scr;
    @Bind(R.id.ly_check)
    LinearLayout lyCheck;

    /**
     * Produces the yyyy-MM-dd labels; the query check depends on this pattern, since it strips the
     * dashes and parses the digits as an int, and any non-digit text would make parseInt throw
     * NumberFormatException.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Null whenever dismissRouteDialog has closed the popup; showRouteDialog replaces it with a
     * new window on each call.
     */
    private PopupWindow popupWindow;
    private String filterType = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_route;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("个人行程");
        tvStartingTime.setText(dateFormat.format(new Date()));
        tvEndTime.setText(dateFormat.format(new Date()));
        // With vertical scrolling turned off in the list's layout manager, the page scrolls as a
        // whole in the enclosing NestedScrollView, whose offset drives the listener below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lvList.setLayoutManager(linearLayoutManager);
        lvList.setAdapter(new RouteAdapter());

        scr.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new vertical scroll offset. Between 50 and 150 nothing changes, so at
                // 100 whichever panel is showing stays, which keeps the panels from flickering
                // around one threshold; at 150 or more the compact bar rvN replaces lvV, at 50 or
                // less the reverse.
                if (i1 >= 150) {
                    lvV.setVisibility(View.GONE);
                    rvN.setVisibility(View.VISIBLE);
                } else if (i1 <= 50) {
                    lvV.setVisibility(View.VISIBLE);
                    rvN.setVisibility(View.GONE);

                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click bindings from the activity's current views; a required
        // id not found there causes an exception.
        ButterKnife.bind(this);
    }


    /**
     * The annotation lists five ids, but the popup options also reach this method through
     * optionListener in showRouteDialog, which is why their ids appear as cases too.
     */
    @OnClick({R.id.layout_return, R.id.layout_starting_time, R.id.layout_end_time, R.id.tv_check, R.id.ly_all})
    public void on_click(View view) {
        switch (view.getId()) {
            case R.id.layout_return://返回
                finish();
                break;
            case R.id.ly_all://行程过滤
                showRouteDialog();
                break;
            case R.id.ly_check://查询
                Integer endDate = Integer.parseInt(tvEndTime.getText().toString().trim().replaceAll("-", ""));
                Integer startDate = Integer.parseInt(tvStartingTime.getText().toString().trim().replaceAll("-", ""));
                if (endDate - startDate >= 0) {
                    showToast("查询");
                } else {
                    showToast("结束时间需大于起始时间");
                }
                break;
            case R.id.layout_starting_time://开始时间
                DatePickerUtil.showDatePicker(this, tvStartingTime);
                break;
            case R.id.layout_end_time://结束时间
                DatePickerUtil.showDatePicker(this, tvEndTime);
                break;
            case R.id.tv_check://查询
                // Removing the dashes turns each label into an eight-digit yyyyMMdd number; with
                // year, month and day zero-padded in that order, numeric order equals calendar
                // order, so a difference of zero or more means the end is on or after the start,
                // the same day included.
                Integer checkEndDate = Integer.parseInt(tvEndTime.getText().toString().trim().replaceAll("-", ""));
                Integer checkStartDate = Integer.parseInt(tvStartingTime.getText().toString().trim().replaceAll("-", ""));
                if (checkEndDate - checkStartDate >= 0) {
                    showToast("查询");
                } else {
                    showToast("结束时间需大于起始时间");
                }
                break;
            // Each filter option sets the text in tvAll and closes the popup through
            // dismissRouteDialog, which also restores the page brightness.
            case R.id.already_layout:
                tvAll.setText("已开票");
                dismissRouteDialog();
                break;
            case R.id.not_layout:
                tvAll.setText("未开票");
                dismissRouteDialog();
                break;
            case R.id.all_layout:
                tvAll.setText("全部");
                dismissRouteDialog();
                break;


        }

    }

    /**
     * 打开开票类型选择框
     */
    public void showRouteDialog() {
        // The true argument makes the popup focusable, so it takes touches and the back key while
        // open; its width is then widened to the full screen width.
        View menuView = LayoutInflater.from(this).inflate(R.layout.route_dialog, null);
        popupWindow = new PopupWindow(menuView, ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(menuView);
        View.OnClickListener optionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                on_click(v);
            }
        };
        menuView.findViewById(R.id.already_layout).setOnClickListener(optionListener);
        menuView.findViewById(R.id.not_layout).setOnClickListener(optionListener);
        menuView.findViewById(R.id.all_layout).setOnClickListener(optionListener);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        popupWindow.setWidth(screenWidth);
        //popupWindow显示时设置页面背景，获取window并设置背景色
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.8 dims the whole activity window while the popup is open; both the dismiss
        // listener and dismissRouteDialog set it back to 1.0, so the page is restored however the
        // popup closes.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        //popupWindow消失时恢复页面背景色
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        menuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch unconsumed, so normal touch handling still runs
                // after the popup is told to close.
                dismissRouteDialog();
                return false;
            }
        });

        // Only when no navigation bar height is detected is the soft keyboard toggled with
        // HIDE_NOT_ALWAYS before the popup appears.
        if (getNavigationBarHeight() == 0) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Anchored on scr_layout, the popup sits at the bottom of the window, centred horizontally
        // with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.scr_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void dismissRouteDialog() {
        // The null and isShowing guard makes a second call harmless, for example when the touch
        // listener and an option click both try to dismiss; clearing the field lets the next
        // showRouteDialog start fresh.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
        }


    }

    //判断虚拟键盘状态
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        // Compares the usable display height with the real height, which getRealMetrics needs API
        // 17 for. For example a real height of 2160 and a usable height of 2016 returns 144; equal
        // heights return 0.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }

    }


    /**
     * Always reports five rows of item_route, each created through createItemViewHolder and passed
     * to bindItem with its position.
     */
    class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.RouteViewHolder> {
        @Override
        public void onBindViewHolder(RouteAdapter.RouteViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return 5;
        }

        @Override
        public RouteAdapter.RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public RouteViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new RouteAdapter.RouteViewHolder(LayoutInflater.from(PersonageRouteAct.this).inflate(R.layout.item_route, parent, false));
        }

        public void bindItem(RouteAdapter.RouteViewHolder holder, int position) {
        }

        /**
         * Each row looks up its text views once in the constructor and acts as its own click
         * listener, so tapping any row opens IssueActivity whatever its position.
         */
        class RouteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView upTime;//上车时间
            TextView downTime;//下车时间
            TextView waitTime;//等待时间
            TextView mileage;//里程
            TextView price;//价格
            TextView money;//支付金额
            RotateTextView state;
            public RouteViewHolder(View itemView) {
                super(itemView);
                money=(TextView) itemView.findViewById(R.id.tv_money);
                upTime=(TextView) itemView.findViewById(R.id.tv_uptime);
                downTime=(TextView) itemView.findViewById(R.id.tv_downtime);
                waitTime=(TextView) itemView.findViewById(R.id.tv_waittime);
                mileage=(TextView) itemView.findViewById(R.id.tv_mileage);
                price=(TextView) itemView.findViewById(R.id.tv_price);
                state=(RotateTextView) itemView.findViewById(R.id.tv_state);
                itemView.setOnClickListener(this);

            }

            @Override
            public void onClick(View view) {
                startActivity(new Intent(PersonageRouteAct.this,IssueActivity.class));
            }
        }
    }

}
