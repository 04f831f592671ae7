/*
 * Lists the task entries of one application: the list starts empty, setTaskList swaps in a new one
 * and refreshes, and each row shows the entry's role name, user name and state text from
 * item_apply_task. Rows are recycled, so all three texts are written on every getView call.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.seals.SealApplyViewController;
import com.example.xixin.baen.SealapplyDetailInfo;

import java.util.ArrayList;

/**
 * The approval steps of one application on its detail screen: role, approver, state of the step.
 */
public class ApplyTaskAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<SealapplyDetailInfo.DataBean.TaskListBean> tasks = new ArrayList<>();

    public ApplyTaskAdapter(Context context, String applyId, SealApplyViewController controller) {
        this.context = context;
    }

    public void setTaskList(ArrayList<SealapplyDetailInfo.DataBean.TaskListBean> tasks) {
        // The caller's list is kept by reference, not copied; it must be non-null, and later
        // changes to it show up at the next refresh.
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_apply_task, parent, false);
        }
        SealapplyDetailInfo.DataBean.TaskListBean task = tasks.get(position);
        ((TextView) convertView.findViewById(R.id.tv_task_role)).setText(task.getRoleName());
        ((TextView) convertView.findViewById(R.id.tv_task_user)).setText(task.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_task_state)).setText(task.getStateText());
        return convertView;
    }
}
