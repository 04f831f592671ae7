/*
 * Search screen for the address list: it shows a search icon, a text field with delete and a
 * cancel label, and it finishes itself when cancel is tapped. It also reports each resume and
 * pause to the Umeng analytics agent.
 */
package com.example.xixin.activity.addresslist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.view.EditTextWithDelete;
import com.umeng.analytics.MobclickAgent;

public class SearchMateActivity extends BaseActivity {


    @Bind(R.id.addresslist_search)
    ImageView addresslistSearch;
    @Bind(R.id.et_search)
    EditTextWithDelete etSearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.addresslist_searchmate;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        // The base hook runs first, and the loading dialog is then built from the inherited
        // context.
        super.loadSavedLogin(savedInstanceState);
        loadingDialog = DialogUtil.createLoadingDialog(context);
    }

    @OnClick(R.id.tv_cancel)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so the analytics library sees when this screen
        // becomes visible and when it leaves.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
