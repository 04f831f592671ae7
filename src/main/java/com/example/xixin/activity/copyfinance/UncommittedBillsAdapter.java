/*
 * Shows a list of bill records as rows with amount, title, product, issuer and issue date, plus a
 * checkbox whose per-row state lives in a static map keyed by row position. setData copies the
 * caller's list, resets its rows to unchecked and refreshes the list. getView then fills each row
 * from that copy and restores its checkbox from the map. Checkbox clicks write the new state into
 * the map, adjust a running count and call back into the owning activity so it can clear its
 * select-all and recompute totals.
 */
package com.example.xixin.activity.copyfinance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.baen.BillsDetailQueryInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UncommittedBillsAdapter extends BaseAdapter {
    private Context context;
    private UncommittedBillsActivity1 activity;
    private List<BillsDetailQueryInfo.DataBean> dataList;
    /**
     * Static, so one map is shared by every adapter instance and outlives any one of them; the key
     * is the row position and the value is whether that row is checked.
     */
    private static HashMap<Integer, Boolean> checkedMap;
    private int selectedCount;

    public UncommittedBillsAdapter(Context context, UncommittedBillsActivity1 activity) {
        this.context = context;
        this.activity = activity;
        // Only the first adapter creates the map; later instances reuse it with whatever entries
        // it already holds.
        if (checkedMap == null) {
            checkedMap = new HashMap<Integer, Boolean>();
        }
    }

    @Override
    public int getCount() {
        // Zero until setData has supplied a list.
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(ArrayList<BillsDetailQueryInfo.DataBean> dataBeen) {
        // A null argument is ignored, leaving the current rows and check states in place.
        if (dataBeen != null) {
            dataList = (ArrayList<BillsDetailQueryInfo.DataBean>) dataBeen.clone();//把另外的list对象替换成自己的
            initCheckedStates();
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Sets positions 0 to size-1 to false; entries at higher positions left from an earlier,
     * longer list stay in the map.
     */
    private void initCheckedStates() {
        for (int i = 0; i < dataList.size(); i++) {
            //默认都没选中
            getCheckedMap().put(i, false);
        }
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UncommittedItemHolder itemHolder;
        // Rows are recycled: a view is inflated and its child views cached in a holder only when
        // convertView is null; otherwise the holder is read back from the tag.
        if (convertView == null) {
            itemHolder = new UncommittedItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.uncommitted_list_item, null);
            itemHolder.moneyView = (TextView) convertView.findViewById(R.id.text_money);
            itemHolder.titleView = (TextView) convertView.findViewById(R.id.text_taiTou);
            itemHolder.productView = (TextView) convertView.findViewById(R.id.text_pinMing);
            itemHolder.partyView = (TextView) convertView.findViewById(R.id.text_kaiPiao_party);
            itemHolder.dateView = (TextView) convertView.findViewById(R.id.text_kaiPiao_date);
            itemHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_one);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (UncommittedItemHolder) convertView.getTag();
        }

        BillsDetailQueryInfo.DataBean dataBean = dataList.get(position);

        //金额
        BigDecimal bigDecimal = new BigDecimal(dataBean.getKphjje()).setScale(2, BigDecimal.ROUND_HALF_UP);
        // The amount is rounded half-up to two decimals before display, so 5 shows as 5.00 and 1.5
        // as 1.50.
        itemHolder.moneyView.setText("¥" + bigDecimal.toString() + "\u5143");
        //抬头
        itemHolder.titleView.setText("\u62ac\u5934\uff1a" + dataBean.getGhfmc());
        //品名
        itemHolder.productView.setText("\u54c1\u540d\uff1a" + dataBean.getKpxm());
        //开票方
        itemHolder.partyView.setText("\u5f00\u7968\u65b9\uff1a" + dataBean.getXhfmc());
        //开票日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The date is parsed and reformatted with the same pattern so month and day come out
        // zero-padded, then split on the dashes into year, month and day with a unit suffix after
        // each; on a ParseException the date text is not set and the stack trace is printed.
        try {
            Date strToDate = sdf.parse(dataBean.getKprq());
            if (strToDate != null) {
                String dateToStr = sdf.format(strToDate);
                String[] split = dateToStr.split("\\-");
                if (split != null) {
                    String year = split[0];
                    String month = split[1];
                    String day = split[2];
                    itemHolder.dateView.setText("\u5f00\u7968\u65e5\u671f\uff1a" + year + "\u5e74" + month + "\u6708" + day + "\u65e5");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //选中框
        itemHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            // The listener is set again on every getView call, so the captured position and holder
            // always match the row this view currently shows.
            @Override
            public void onClick(View v) {
                // A CheckBox toggles itself before its click listener runs, so isChecked here is
                // the state after the click.
                if (!itemHolder.checkBox.isChecked()) {
                    //取消全选
                    activity.clearSelectAll();
                    //没选中该条目为false,放入checkedMap进行记录
                    checkedMap.put(position, false);
                    setCheckedMap(checkedMap);
                    //统计选中总个数进行减一
                    selectedCount--;
                    activity.updateTotal();
                } else {
                    //选中该条目为true
                    checkedMap.put(position, true);
                    setCheckedMap(checkedMap);
                    //统计选中总个数点击后加一
                    selectedCount++;
                    activity.updateTotal();
                }
            }
        });
        // Only records whose status is the string "0" get a visible checkbox; calling equals on
        // the literal also handles a null status.
        if ("0".equals(dataList.get(position).getFplxzt())) {//根据后台返回的状态
            itemHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            itemHolder.checkBox.setVisibility(View.GONE);
        }
        // setData stored an entry for every position, so this lookup finds a value; setChecked
        // does not fire the click listener, so restoring the state here leaves the count
        // unchanged.
        boolean checked = getCheckedMap().get(position);//默认false
        itemHolder.checkBox.setChecked(checked);
        return convertView;
    }

    /**
     * Static accessors for the shared map, usable without an adapter instance.
     */
    public static HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public static void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        UncommittedBillsAdapter.checkedMap = checkedMap;
    }
}
