// Stand-in for WaterDropListView's medusa.theone.waterdroplistview.view.WaterDropListView (not on any registry),
// under the names this app's callers use, written from those calls: a ListView with a pull-down refresh header
// (its first row, so data rows start at position 1) and a load-more footer. Pulling the header down far enough
// calls the listener's c() (refresh), pulling up at the end or tapping the footer calls h() (load more);
// a() and b() end them.
package medusa.theone.waterdroplistview.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class WaterDropListView extends ListView {

    /** c() refresh, h() load more. */
    public interface a {
        void c();

        void h();
    }

    private a listener;
    private final TextView header;
    private final TextView footer;
    private final int triggerHeight;
    private int headerHeight;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean pulling;
    private float lastY;
    private float pullUp;

    public WaterDropListView(Context context) {
        this(context, null);
    }

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);

        // The header here is only a grey text line whose height follows the finger (half the drag
        // distance), where the library draws an animated stretching water drop while the list is
        // pulled.
        LinearLayout headerBox = new LinearLayout(context);
        header = tip(context);
        headerBox.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        header.setText("下拉刷新");
        addHeaderView(headerBox, null, false);

        LinearLayout footerBox = new LinearLayout(context);
        footer = tip(context);
        footerBox.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, triggerHeight));
        footer.setText("查看更多");
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerBox, null, false);
    }

    private static TextView tip(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.GRAY);
        return tip;
    }

    public void setWaterDropListViewListener(a listener) {
        this.listener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Ends a refresh: the header closes. */
    public void a() {
        refreshing = false;
        header.setText("下拉刷新");
        setHeaderHeight(0);
    }

    /** Ends a load-more. */
    public void b() {
        loading = false;
        footer.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(0, height);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
        lp.height = headerHeight;
        header.setLayoutParams(lp);
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.h();
        }
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUp = 0;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pulling || (!refreshing && atTop() && (headerHeight > 0 || dy > 0))) {
                    if (!pulling) {
                        // The rows stop following this gesture, so releasing it is no row tap.
                        pulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    setHeaderHeight((int) (headerHeight + dy / 2));
                    header.setText(headerHeight >= triggerHeight ? "松开刷新" : "下拉刷新");
                    return true;
                }
                if (pullLoadEnable && dy < 0 && getLastVisiblePosition() == getCount() - 1) {
                    pullUp -= dy;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullUp > triggerHeight / 2) {
                    startLoadMore();
                }
                if (pulling) {
                    pulling = false;
                    if (headerHeight >= triggerHeight) {
                        refreshing = true;
                        setHeaderHeight(triggerHeight);
                        header.setText("正在刷新...");
                        if (listener != null) {
                            listener.c();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
