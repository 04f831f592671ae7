/*
 * Adapts seal records into rows showing each seal's name, its card number and an image chosen from
 * its terminal state. The constructor prepares a loading dialog through DialogUtil and an
 * ImageLoader2 helper. getView uses that helper to fetch a seal's icon when one is set. setItems
 * stores a shallow copy of the list, which getCount, getItem and getView all read.
 */
package com.example.xixin.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.seals.SealsListActiv;
import com.example.xixin.baen.SealListInfo;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:印章列表适配器
 */

public class SealListAdapter extends BaseAdapter {
    Context context;
    Dialog dialog;
    ImageLoader2 imageHelper;
    private SealsListActiv listActivity;
    private List<SealListInfo.DataBean> items;//存储印章数据的集合
    private int limit = 99;


    public SealListAdapter(Context context, SealsListActiv activity) {
        this.context = context;
        listActivity = activity;
        dialog = DialogUtil.createLoadingDialog(context);
        imageHelper = new ImageLoader2();
    }

    /**
     * A null list is ignored; otherwise the adapter keeps its own copy, so the caller's later list
     * changes don't show until the next call.
     */
    public void setItems(ArrayList<SealListInfo.DataBean> items) {
        if (items != null) {
            this.items = (ArrayList<SealListInfo.DataBean>) items.clone();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SealViewHolder holder = null;

        // New rows are inflated through LayoutInflater.from on the stored context and cache their
        // three views in the tag; recycled rows take the holder back from the tag.
        if (convertView == null) {
            holder = new SealViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_seal, null);
            holder.sealImage = (ImageView) convertView.findViewById(R.id.img_seal);
            holder.sealName = (TextView) convertView.findViewById(R.id.tv_seal);
            holder.cardNumber = (TextView) convertView.findViewById(R.id.seal_4g_numb);
            convertView.setTag(holder);
        } else {
            holder = (SealViewHolder) convertView.getTag();
        }

        //数据加载
        SealListInfo.DataBean bean = items.get(position);
        holder.sealName.setText(bean.getSignetName());
        holder.cardNumber.setText(bean.getCardNo());

        //印章图标加载
        if (bean.getTerminalState()
                .equals("2")) {
            if (bean.getIcon() == null || "".equals(bean.getIcon())) {
                holder.sealImage.setImageResource(R.mipmap.home_mr);
            } else {
                imageHelper.loadImage(holder.sealImage, bean.getIcon(), context);
            }
        } else if (bean.getTerminalState()
                .equals("3")) {
            holder.sealImage.setImageResource(R.mipmap.locked);
        } else if (bean.getTerminalState()
                .equals("4")) {
            holder.sealImage.setImageResource(R.mipmap.locked);
        }

        return convertView;
    }

    /**
     * Caches one row's image and two text views between binds.
     */
    class SealViewHolder {
        ImageView sealImage;
        TextView sealName;
        TextView cardNumber;
    }

}
