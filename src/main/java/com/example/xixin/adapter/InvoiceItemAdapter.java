/*
 * Shows invoice line items in the platform two-line row: text1 gets xmmc and text2 gets xmje
 * behind the label in the code. The list passed to the constructor is kept by reference, must be
 * non-null and is never replaced.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xixin.baen.FpxqInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 发票详情的货物明细：项目名称和金额
 */
public class InvoiceItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FpxqInfo.DataBean.InfoListBean> items;

    public InvoiceItemAdapter(Context context, List<FpxqInfo.DataBean.InfoListBean> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; both texts are rewritten every time.
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        FpxqInfo.DataBean.InfoListBean item = items.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getXmmc());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("金额:" + BigDecimal.valueOf(item.getXmje()).toPlainString());
        return convertView;
    }
}
