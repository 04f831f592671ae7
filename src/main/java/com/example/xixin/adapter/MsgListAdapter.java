/*
 * Lists messages from msg_list_item, one title per row, and opens MsgDetailAct when a row is
 * tapped, passing the title and id as "title" and "id" and starting it for a result with request
 * code 0. setItems replaces the list by reference and refreshes.
 */
package com.example.xixin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.MsgDetailAct;
import com.example.xixin.baen.MsgListInfo;

import java.util.ArrayList;

/**
 * 消息列表：每行一条消息的标题，点击打开消息详情（MsgDetailAct，带 "title" 和 "id"）
 */
public class MsgListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MsgListInfo.DataBean.ListBean> messages = new ArrayList<>();

    public MsgListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<MsgListInfo.DataBean.ListBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.msg_list_item, parent, false);
        }
        // Final so the click listener captures this row's message; the listener is replaced on
        // every bind, so a recycled row never opens the previous message.
        final MsgListInfo.DataBean.ListBean message = messages.get(position);
        ((TextView) convertView.findViewById(R.id.msg_item_title)).setText(message.getTitle());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MsgDetailAct.class);
                intent.putExtra("title", message.getTitle());
                intent.putExtra("id", message.getId());
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });
        return convertView;
    }
}
