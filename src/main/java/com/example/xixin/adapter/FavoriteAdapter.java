/*
 * Lists favourites from favorite_itme: each row shows the card number, the object title and a
 * collect icon chosen by the state field. setData copies the given list and clear empties that
 * copy, each followed by a refresh, so the caller's list is never changed.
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
import com.example.xixin.baen.FavoriteInfo;

import java.util.ArrayList;

/**
 * 收藏夹列表：玺号、企业名称和收藏标记
 */
public class FavoriteAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<FavoriteInfo.DataBean.ListBean> favorites = new ArrayList<>();

    public FavoriteAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<FavoriteInfo.DataBean.ListBean> favorites) {
        this.favorites = new ArrayList<>(favorites);
        notifyDataSetChanged();
    }

    public void clear() {
        // Clears only the adapter's own list, either the copy from setData or the initial empty
        // list.
        favorites.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return favorites.size();
    }

    @Override
    public Object getItem(int position) {
        return favorites.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.favorite_itme, parent, false);
        }
        // Every view in the row is rewritten for each position, since rows are recycled.
        FavoriteInfo.DataBean.ListBean item = favorites.get(position);
        ((TextView) convertView.findViewById(R.id.tv_sealcode)).setText(item.getCardNo() == null ? "" : item.getCardNo());
        ((TextView) convertView.findViewById(R.id.tv_companyname)).setText(item.getObjectTitle());
        ((ImageView) convertView.findViewById(R.id.iv_collect)).setImageResource(
                "0".equals(item.getState()) ? R.mipmap.collect_check : R.mipmap.collect_cancel);
        return convertView;
    }
}
