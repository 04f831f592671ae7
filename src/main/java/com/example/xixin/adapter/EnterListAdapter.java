/*
 * Lists billing records, each row showing the amount, title, product, issuing party, billing date
 * and an entry status of entered or not entered. setBeans copies the caller's list and refreshes
 * the view. Tapping a row opens KPXXXQViewController with that record as a serializable extra
 * under the key "Bean".
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.clecentre.KPXXXQViewController;
import com.example.xixin.baen.BillsDetailQueryInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *    入账详情
 */
public class EnterListAdapter extends BaseAdapter {
    public String TAG = "EnterListAdapter";

    Context context;
    // 填充数据的list
    public List<BillsDetailQueryInfo.DataBean> beans;

    LayoutInflater inflater;

    public EnterListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setBeans(ArrayList<BillsDetailQueryInfo.DataBean> beans) {
        if (null != beans){
            // A shallow copy: later adds or removes on the caller's list do not show until
            // setBeans is called again, but the beans themselves are shared.
            this.beans = (ArrayList<BillsDetailQueryInfo.DataBean>) beans
                    .clone();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == beans ? 0 : beans.size();
    }

    public  BillsDetailQueryInfo.DataBean getBean(int position) {
        return beans.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BillViewHolder holder = null;
        if (null == convertView) {
            holder = new BillViewHolder();
            convertView = inflater.inflate(R.layout.bills_list_item3, null);

            holder.moneyText = (TextView) convertView.findViewById(R.id.text_money);
            holder.titleText = (TextView) convertView.findViewById(R.id.text_taiTou);
            holder.productText = (TextView) convertView.findViewById(R.id.text_pinMing);
            holder.partyText = (TextView) convertView.findViewById(R.id.text_kaiPiao_party);
            holder.dateText = (TextView) convertView.findViewById(R.id.text_kaiPiao_date);
            holder.statusText = (TextView) convertView.findViewById(R.id.text_bill_type);
            holder.listLayout = (LinearLayout) convertView.findViewById(R.id.ly_blls);

            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }

        BillsDetailQueryInfo.DataBean bean = getBean(position);
        // The amount is placed between a yuan sign and 元; for example, 120.5 shows as "¥120.5元".
        holder.moneyText.setText("¥" + bean.getKphjje() +"元");
        holder.titleText.setText("抬头：" + bean.getGhfmc()); //购货方名称
        holder.productText.setText( "品名：" + bean.getKpxm());
        holder.partyText.setText("开票方：" + bean.getXhfmc());  //销售方名称
        //开票日期获取
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // DateFormat.parse reads a date from the start of the text and may ignore what
            // follows, such as a time part. Formatting it back turns single-digit month and day
            // into two digits, so month 7, day 3 become 07 and 03.
            Date dateStr3  = formatter.parse(bean.getKprq());//获取字符串对应的date对象
            if(dateStr3!=null){
                String s=formatter.format(dateStr3);
                // The yyyy-MM-dd pattern always gives three parts: year, month and day.
                String[] bws2=s.split("\\-");
                if(bws2!=null){
                    //解析开票时间
                    String mysj="开票日期："+bws2[0]+"年"+bws2[1]+"月"+bws2[2]+"日";
                    holder.dateText.setText(mysj);

                }
            }
        } catch (ParseException e) {
            // For a date it cannot parse, only the stack trace is printed and dateText is left
            // unchanged.
            e.printStackTrace();
        }

        // Only the string "2" counts as entered; null or any other value shows the not-entered
        // text in red.
        if ("2".equals(bean.getRzzt())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("已入账");
            holder.statusText.setTextColor(Color.parseColor("#6FA6D7"));
        } else {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText("未入账");
            holder.statusText.setTextColor(Color.parseColor("#E66F60"));
        }

        // A new listener is made on each bind so the position matches the row shown now.
        holder.listLayout.setOnClickListener(new DetailClickListener(position));

        return convertView;
    }

    public class DetailClickListener implements View.OnClickListener {
        int position;

        public DetailClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The context from the constructor starts the screen, and no new-task flag is set, so
            // it should be an Activity context.
            Intent permissionsIntent = new Intent(context, KPXXXQViewController.class);
            Bundle mBundle = new Bundle();
            // The record is read from the list at tap time by the position stored when the row was
            // bound.
            mBundle.putSerializable("Bean", beans.get(position));
            permissionsIntent.putExtras(mBundle);
            context.startActivity(permissionsIntent);

        }
    }

    public final class BillViewHolder {
        TextView moneyText;
        TextView titleText;
        public LinearLayout listLayout;
        TextView productText;
        TextView partyText;
        TextView dateText;
        TextView statusText;

    }
}
