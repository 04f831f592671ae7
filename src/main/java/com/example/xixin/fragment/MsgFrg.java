/*
 * Inflates the message tab and wires its two entries to open MsgListAct and NewsListAct. It also
 * shows or hides the push-off notice from the static isAcceptMsg flag. The flag is read in
 * onResume rather than onCreateView, so a change made on another screen shows as soon as this tab
 * comes back into view.
 */
package com.example.xixin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xixin.R;
import com.example.xixin.activity.MsgListAct;
import com.example.xixin.activity.NewsListAct;

/**
 * 主页面的“消息”标签：进入消息列表和新闻资讯；消息推送关闭时（设置页切换 isAcceptMsg）显示提示。
 */
public class MsgFrg extends Fragment {

    /**
     * 是否接收消息推送，设置页开关时同步修改
     */
    public static boolean isAcceptMsg = true;

    /**
     * These views are kept as fields because onResume needs tvPushOff after onCreateView has set
     * it.
     */
    View rootView;
    View tvPushOff;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.msg_frg, container, false);
        tvPushOff = rootView.findViewById(R.id.msg_frg_push_off);
        rootView.findViewById(R.id.msg_frg_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MsgListAct.class));
            }
        });
        // 消息标签的图标是 news_selector：新闻资讯也从这里进入
        rootView.findViewById(R.id.msg_frg_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NewsListAct.class));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // GONE, not INVISIBLE, means the notice takes no space while push is on.
        tvPushOff.setVisibility(isAcceptMsg ? View.GONE : View.VISIBLE);
    }
}
