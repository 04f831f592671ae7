/*
 * Builds the department path bar from plain TextViews made in code: the first level is shown as
 * its name with left padding, every later one as " > " plus its name, and a level whose ischeck is
 * true is coloured simple_blue, the rest simple_black. setData replaces the path by reference and
 * refreshes.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.baen.AddressOrganizBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构的路径栏：全公司 > 部门 …，选中（当前）的一级显示为蓝色。
 */
public class DeptPathAdapter extends BaseAdapter {

    private Context context;
    private List<AddressOrganizBean.DataBean> path = new ArrayList<>();

    public DeptPathAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AddressOrganizBean.DataBean> path) {
        this.path = path;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return path.size();
    }

    @Override
    public Object getItem(int position) {
        return path.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        AddressOrganizBean.DataBean dept = path.get(position);
        tv.setText(position == 0 ? dept.getDeptName() : " > " + dept.getDeptName());
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // Padding and colour are set on every call because a recycled TextView may come from
        // another level; 24 is in pixels.
        tv.setPadding(position == 0 ? 24 : 0, 0, 0, 0);
        tv.setTextColor(ContextCompat.getColor(context, dept.ischeck() ? R.color.simple_blue : R.color.simple_black));
        return tv;
    }
}
