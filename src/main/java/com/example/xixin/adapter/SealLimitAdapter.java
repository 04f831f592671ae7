/*
 * Adapts a list of seal limit records into rows showing the searcher's name, the applicant's
 * company, the add time and the application id, next to a fixed default avatar. setItems stores a
 * shallow copy that getCount, getItem and getView read, and clearItems empties that copy. getView
 * reuses child views through a LimitViewHolder kept as each row's tag.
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
import com.example.xixin.baen.SealLimitBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SealLimitAdapter extends BaseAdapter {
    Context context;
    public List<SealLimitBean.DataBean.ListBean> items;
    LayoutInflater inflater;

    public SealLimitAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Null is ignored; otherwise a shallow copy is kept, so list changes the caller makes
     * afterwards are not seen until setItems is called again.
     */
    public void setItems(ArrayList<SealLimitBean.DataBean.ListBean> items) {
        if (items != null) {
            this.items = (ArrayList<SealLimitBean.DataBean.ListBean>) items.clone();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the adapter's copy and refreshes the view even when no list was ever set.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Zero rows while no list has been set, so getView is not reached with a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order rather than records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LimitViewHolder holder = null;
        // New rows inflate item_seal_limit and cache their child views in the tag; recycled rows
        // read the holder back.
        if (convertView == null) {
            holder = new LimitViewHolder();
            convertView = inflater.inflate(R.layout.item_seal_limit, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.applyCount = (TextView) convertView.findViewById(R.id.tv_apply_cishu);
            holder.companyName = (TextView) convertView.findViewById(R.id.textView2);
            holder.applyTime = (TextView) convertView.findViewById(R.id.tv_apply_time);
            holder.applyReason = (TextView) convertView.findViewById(R.id.tv_apply_reason);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_schdule_info);
            holder.scheduleIcon = (ImageView) convertView.findViewById(R.id.img_schdule_info);
            holder.codeNumber = (TextView) convertView.findViewById(R.id.tv_code_numb);
            convertView.setTag(holder);
        } else {
            holder = (LimitViewHolder) convertView.getTag();
        }

        SealLimitBean.DataBean.ListBean bean = items.get(position);
        // A null add time leaves the time text unwritten in this call.
        if (bean.getAddTime() != null) {
            String timeStr = bean.getAddTime();
            holder.applyTime.setText(timeStr);
        }
        holder.userName.setText(bean.getSearcher());
        // The company name follows a label, so "X" shows as "申请人公司:X", and a null name becomes the
        // text "null" by Java string concatenation.
        holder.companyName.setText("申请人公司:"+bean.getEntName());
        // Every row gets the default head image; no picture is fetched for this list.
        holder.avatar.setImageResource(R.mipmap.ic_loginhead);
        holder.codeNumber.setText("" + bean.getApplyId());

        return convertView;
    }

    class LimitViewHolder {
        CircleImageView avatar;
        TextView userName;
        TextView applyCount;
        TextView companyName;
        TextView applyTime;
        TextView applyReason;
        TextView stateText;
        TextView codeNumber;
        ImageView scheduleIcon;
    }
}
