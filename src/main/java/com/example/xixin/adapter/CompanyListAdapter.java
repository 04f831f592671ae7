/*
 * Lists the user's companies from company_list_item: each row shows the entry's name, and the
 * default label appears only for the default one. The two TextViews are looked up once per
 * inflated row and kept in a ViewHolder tag, so recycled rows skip findViewById. setData replaces
 * the list by reference and refreshes.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.QueryCompanyListBean;

import java.util.ArrayList;

/**
 * 我的企业列表（EnterPriseAct、StartEntListAct）：企业名称，默认企业带“默认”标记
 */
public class CompanyListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<QueryCompanyListBean.DataBean> companies = new ArrayList<>();

    public CompanyListAdapter(Context context, BaseActivity activity) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<QueryCompanyListBean.DataBean> companies) {
        this.companies = companies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.company_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.company_item_name);
            holder.isDefault = (TextView) convertView.findViewById(R.id.company_item_default);
            // The holder rides on the row view, so a recycled convertView always carries the
            // holder built for it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QueryCompanyListBean.DataBean company = companies.get(position);
        holder.name.setText(company.getEntName());
        // Only the exact string "1" shows the label; null or any other value hides it. Visibility
        // is set both ways because a recycled row may still show the previous company's label.
        holder.isDefault.setVisibility("1".equals(company.getIsDefault()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView isDefault;
    }
}
