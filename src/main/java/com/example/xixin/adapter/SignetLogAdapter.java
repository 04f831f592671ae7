/*
 * Adapts seal usage log entries into rows showing the user's name, the place and time of use, the
 * seal name and an icon chosen by seal type. setItems stores a shallow copy of the list, which
 * getCount, getItem and getView read. getView reuses each row's child views through a
 * LogViewHolder held in the row's tag.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.baen.SignetLogListBean;

import java.util.ArrayList;
import java.util.List;

public class SignetLogAdapter extends BaseAdapter {
    Context context;
    public List<SignetLogListBean.DataBean.ListBean> items;
    LayoutInflater inflater;

    public SignetLogAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Null input is ignored and the old rows stay; other input is cloned, so the caller's list can
     * change without affecting the adapter until the next setItems.
     */
    public void setItems(ArrayList<SignetLogListBean.DataBean.ListBean> items) {
        if (items != null) {
            this.items = (ArrayList<SignetLogListBean.DataBean.ListBean>) items.clone();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Zero rows while no list has been set.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to log entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogViewHolder holder = null;
        // Inflates item_seal_userrecord once per new row and stores the looked-up views in the tag
        // for recycled rows.
        if (convertView == null) {

            holder = new LogViewHolder();
            convertView = inflater.inflate(R.layout.item_seal_userrecord, null);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.img_seal_type);
            holder.typeName = (TextView) convertView.findViewById(R.id.tv_seal_type);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.usePlace = (TextView) convertView.findViewById(R.id.tv_use_place);
            holder.useTime = (TextView) convertView.findViewById(R.id.tv_use_time);
            holder.applyType = (TextView) convertView.findViewById(R.id.tv_apply_type) ;

            convertView.setTag(holder);
        } else {
            holder = (LogViewHolder) convertView.getTag();
        }

        SignetLogListBean.DataBean.ListBean bean = items.get(position);
        holder.userName.setText(bean.getUserName());
        holder.usePlace.setText(bean.getUserAddr());
        holder.useTime.setText(bean.getUseTime());
        holder.typeName.setText(bean.getSignetName());

        // Types 1, 2 and 3 each get their own icon, and any other value, such as 0 or 4, falls
        // back to seal_default. Every row therefore sets an icon, and a recycled row never keeps
        // the previous one.
        if(bean.getSignetType()==1){
            holder.typeIcon.setImageResource(R.mipmap.seal_legalpers);
        }else if(bean.getSignetType()==2){
            holder.typeIcon.setImageResource(R.mipmap.seal_contract);
        }else if(bean.getSignetType()==3){
            holder.typeIcon.setImageResource(R.mipmap.seal_finance);
        }else{
            holder.typeIcon.setImageResource(R.mipmap.seal_default);
        }


        return convertView;
    }


    /**
     * One instance per inflated row, reused each time that row is recycled.
     */
    class LogViewHolder {
        ImageView typeIcon;     //类型图标
        TextView typeName;      //类型名称
        TextView userName;      //用户名
        TextView usePlace;      //使用地点
        TextView useTime;      //使用时间
        TextView applyType;     //申请类型
    }
}
