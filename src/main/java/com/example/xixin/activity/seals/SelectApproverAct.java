/*
 * Lists the approvers passed in the "roleUsers" extra, with each one reset to unchecked before it
 * is shown. If the extra is an empty list, the screen opens NoApproverAct and closes itself. If
 * the extra is absent, it shows a toast and attaches no list.
 */
package com.example.xixin.activity.seals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.ApproverAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.GetTaskBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SelectApproverAct extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.listview)
    ListView listview;
    ArrayList<GetTaskBean.DataBean.RoleListBean.RoleUsersBean> roleUsers;
    ArrayList<GetTaskBean.DataBean.RoleListBean.RoleUsersBean> selectedUsers = new ArrayList<>();
    ApproverAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_select_approver;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        imgBack.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("");
        // The extra must be an ArrayList for this cast to work. Its element type is not checked
        // here.
        roleUsers = (ArrayList<GetTaskBean.DataBean.RoleListBean.RoleUsersBean>) getIntent().getSerializableExtra("roleUsers");
        adapter = new ApproverAdapter(this, this);
        if (roleUsers != null) {
            int length = roleUsers.size();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    // Every user starts as "0", so none appears checked when the list opens, even
                    // if the caller passed some checked. All users are copied into selectedUsers,
                    // so it holds the full list the adapter shows.
                    roleUsers.get(i).setIsChecked("0");
                    selectedUsers.add(roleUsers.get(i));
                }
            }//无审批人跳转界面
            else {
                // finish removes this screen, so pressing back on NoApproverAct does not return to
                // an empty list.
                Intent intent = new Intent(SelectApproverAct.this, NoApproverAct.class);
                startActivity(intent);
                finish();
            }
            // This also runs in the empty-list case, right after finish has been requested.
            listview.setAdapter(adapter);
            adapter.setApprovers(selectedUsers);
        } else {
            showToast("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }
}
