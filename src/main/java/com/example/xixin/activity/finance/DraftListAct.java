/*
 * Shows the current account's saved invoice drafts in a swipe-menu list, with one row per date.
 * loadSavedLogin opens the draft store, queries the account's invoices and sets up a red delete
 * menu. It then either shows the empty placeholder or merges same-date entries in place and
 * attaches the adapter. Tapping a row opens DraftAct for that row's date with request code 0.
 * Swiping delete removes every stored draft for that date and the row itself. A result code of 0
 * reloads and re-merges the list, and 1 closes this screen; the adapter reads the shared invoices
 * list directly.
 */
package com.example.xixin.activity.finance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DraftUtil;
import com.example.xixin.uitl.DateUtil;
import com.umeng.analytics.MobclickAgent;
import com.yydcdut.sdlv.SlideAndDragListView;
import com.yydcdut.sdlv.c;
import com.yydcdut.sdlv.d;

import java.util.Date;
import java.util.List;

import me.itangqi.greendao.Invoice;

public class DraftListAct extends BaseActivity implements SlideAndDragListView.b, SlideAndDragListView.e {

    private String TAG2 = "DraftListAct";
    /**
     * Shared by the adapter, the merge and both list callbacks; after merging, each date appears
     * at most once.
     */
    private List<Invoice> invoices;
    /**
     * Reset at the start of each outer merge step and holds the money of the later same-date rows
     * removed in that step.
     */
    private double totalMoney = 0;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ls_art)
    SlideAndDragListView lsArt;
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;
    /**
     * Reads invoices on every call, so invoices must be non-null before the adapter is attached.
     */
    private BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return invoices.size();
        }

        @Override
        public Object getItem(int position) {
            return invoices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they shift when a row is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, which avoids repeating
            // findViewById for every row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(DraftListAct.this).inflate(R.layout.dra_list_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.dateView = (TextView) convertView.findViewById(R.id.date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Invoice map = (Invoice) getItem(position);
            holder.nameView.setText(map.getTradename());
            // The stored date string is parsed and then re-formatted through DateUtil before it is
            // shown.
            Date date = DateUtil.parseDate(map.getDate());
            String stt = DateUtil.formatDate(date);
            holder.dateView.setText(stt);
            return convertView;
        }

        class ViewHolder {
            public TextView nameView;
            public TextView dateView;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.draftlist_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        //初始化 数据库
        DraftUtil.init(context);
        //查询所有 发票信息
        invoices = DraftUtil.queryInvoices(UserSession.getInstance(getApplicationContext()).getAccount());
        tvHeadmiddle.setText("草稿箱");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        c slideAndDragMenu = new c(false, true, 0);
        slideAndDragMenu.a(new d.a()
                .a((int) getResources().getDimension(R.dimen.slv_item_bg_btn2_width))
                .a(new ColorDrawable(Color.RED))
                .a("删除")
                .d(Color.WHITE)
                .c(-1)
                .b(15)
                .a());
        //初始化list 列表
        lsArt.setMenu(slideAndDragMenu);
        // The adapter is attached only when there are drafts; with none, only the placeholder and
        // a toast are shown.
        if (invoices.size() > 0) {
            relNoContent.setVisibility(View.GONE);
            mergeAndShowList();
        } else {
            relNoContent.setVisibility(View.VISIBLE);
            showToast("没有草稿信息");
        }
    }

    /**
     * 合并同一天记录，并刷新List列表
     */
    private void mergeAndShowList() {

        // The bound invoices.size() - 1 is re-read on every pass because the inner loop shrinks
        // the list. Example: A:10, B:5, A:20, A:30 gives j=0 removing A:30 and A:20 (total 50), so
        // row 0 gets sumpic 60, the list becomes A, B, and the loop stops.
        for (int j = 0; j < invoices.size() - 1; j++) {
            totalMoney = 0;
            if (invoices.size() > 1) {
                // Walking from the end down to j+1 means a removal never shifts an index that is
                // still to be visited.
                for (int i = (invoices.size() - 1); i > j; i--) {
                    if (invoices.get(i).getDate().equals(invoices.get(j).getDate())) {
                        // parseDouble throws NumberFormatException if a money string is not
                        // numeric.
                        totalMoney += Double.parseDouble(invoices.get(i).getMoney());
                        invoices.remove(i);
                    }
                }
            }
            // sumpic is set only when later rows were merged into row j. If the merged amounts add
            // up to exactly 0, row j keeps its old sumpic.
            if (!(totalMoney == 0)) {
                invoices.get(j).setSumpic((totalMoney + Double.parseDouble(invoices.get(j).getMoney())) + "");
            }
        }
        lsArt.setAdapter(adapter);

        // This activity serves as both the swipe-menu and the row-click listener, and the
        // registration repeats on every reload.
        lsArt.setOnMenuItemClickListener(this);
        lsArt.setOnListItemClickListener(this);
        lsArt.setDivider(new ColorDrawable(Color.GRAY));
        lsArt.setDividerHeight(1);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // The switch is on the result code, not the request code. A child that finishes without
        // calling setResult reports RESULT_CANCELED, which is 0, so it takes the reload branch.
        switch (arg1) {
            case 0:
                // The list is reloaded from the store and merged again; the placeholder visibility
                // set in loadSavedLogin is not changed here.
                invoices = DraftUtil.queryInvoices(UserSession.getInstance(getApplicationContext()).getAccount());
                mergeAndShowList();
                break;
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so Umeng analytics can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.layout_return)
    public void onClick() {
        finish();
    }



    @Override
    public void a(View view, int position) {
        // Opens DraftAct for the tapped row's date under the key dradate. Request code 0 sends its
        // result back to onActivityResult.
        Intent intent = new Intent(DraftListAct.this, DraftAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dradate", invoices.get(position).getDate());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public int a(View view, int position, int slideIndex, int slideDirection) {
        //删除数据库对应日期的草稿记录
        DraftUtil.deleteByDate(invoices.get(position).getDate());
        // The row is removed from the shared list before notifyDataSetChanged, so the adapter's
        // count matches the list when it redraws.
        invoices.remove(position);
        adapter.notifyDataSetChanged();
        return 0;
    }
}
