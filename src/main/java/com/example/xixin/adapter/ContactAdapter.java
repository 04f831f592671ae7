/*
 * Shows contacts from item_contact with a letter header on the first row of each first-letter
 * group, and filters them by name or phone number. all keeps the full list given to the
 * constructor; shown is what the rows read, starting as that same list and replaced by each filter
 * result. getPositionForSection finds a group's first row and is reused by getView to pick header
 * rows.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.baen.QueryEmpListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表：每个首字母组的第一行带字母标题；过滤按姓名或手机号包含输入的文字，输入为空时显示全部。
 */
public class ContactAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private List<QueryEmpListBean.DataBean> all;
    private List<QueryEmpListBean.DataBean> shown;

    public ContactAdapter(Context context, List<QueryEmpListBean.DataBean> contacts) {
        this.context = context;
        this.all = contacts;
        this.shown = contacts;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 首字母为 section 的第一行的位置，没有则 -1 */
    public int getPositionForSection(char section) {
        // Linear scan over the rows currently shown, comparing only the first char of
        // getFirstLetter. For letters A, A, B it returns 0 for 'A' and 2 for 'B'.
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getFirstLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false);
        }
        QueryEmpListBean.DataBean contact = shown.get(position);
        TextView letter = (TextView) convertView.findViewById(R.id.tv_letter);
        letter.setText(contact.getFirstLetter());
        // A header shows only where this row is the first of its letter, so rows must be grouped
        // by letter for each group to get exactly one header; this costs a scan of shown for every
        // row drawn.
        letter.setVisibility(position == getPositionForSection(contact.getFirstLetter().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(contact.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_mobile)).setText(contact.getMobile());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                List<QueryEmpListBean.DataBean> found = new ArrayList<>();
                // A null or blank input trims to an empty key, which keeps every contact.
                String key = text == null ? "" : text.toString().trim();
                for (QueryEmpListBean.DataBean c : all) {
                    // Matching is a case-sensitive substring test; the phone number is
                    // null-checked, the name is not. Key "138" keeps everyone whose mobile
                    // contains 138.
                    if (key.isEmpty() || c.getUserName().contains(key) || (c.getMobile() != null && c.getMobile().contains(key))) {
                        found.add(c);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                shown = (List<QueryEmpListBean.DataBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
