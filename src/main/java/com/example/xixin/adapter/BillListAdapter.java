/*
 * Shows invoice query results in the platform two-line row: text1 gets ghfmc, and text2 joins
 * fphm, kphjje and kprq behind the labels written in the code. setData copies the list before
 * refreshing.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xixin.baen.BillsListBean;

import java.util.ArrayList;

/**
 * 开票信息查询结果：购买方名称，发票号码、金额和开票日期
 */
public class BillListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<BillsListBean.DataBean> bills = new ArrayList<>();

    public BillListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<BillsListBean.DataBean> bills) {
        // Copying means later changes to the caller's list do not reach the adapter until setData
        // is called again.
        this.bills = new ArrayList<>(bills);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; both text views are rewritten every
            // time.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BillsListBean.DataBean bill = bills.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bill.getGhfmc());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("发票号码:" + bill.getFphm()
                + "  金额:" + bill.getKphjje() + "  开票日期:" + bill.getKprq());
        return convertView;
    }
}
