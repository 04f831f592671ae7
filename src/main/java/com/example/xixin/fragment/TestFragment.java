/*
 * Base fragment that reports resume and pause to MobclickAgent and runs the abstract loadData each
 * time the user visible hint turns true. This makes loading lazy and repeated on every visible
 * switch.
 */
package com.example.xixin.fragment;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class TestFragment extends Fragment {

    protected boolean userVisible = false;

    /**
     * onUserVisible, and so loadData, runs when the hint becomes visible. userVisible follows the
     * hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onUserVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Overriding this instead of loadData changes what a visible switch triggers.
     */
    protected void onUserVisible() {
        loadData();        // 懒加载
    }

    protected abstract void loadData();

}
