/*
 * Shows approvers in a list, each row with an avatar, a name and a check mark driven by the bean's
 * isChecked string, "0" or "1". setApprovers copies the caller's list and refreshes the view.
 * Tapping an unchecked row marks it "1", stores it and its position in BaseApplication's static
 * fields, sets result code 2 on the hosting SelectApproverAct and finishes it. Avatars load
 * through the shared Universal Image Loader with the session token added to the URL.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.seals.SelectApproverAct;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.baen.GetTaskBean;
import com.example.xixin.uitl.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择审核人的列表适配器
 */
public class ApproverAdapter extends BaseAdapter {

    public String TAG = "SelectApproverAdapter";
    Context context;
    LayoutInflater inflater;
    /**
     * Null until setApprovers gets a non-null list; getCount then reports 0, but getItem would
     * throw.
     */
    private List<GetTaskBean.DataBean.RoleListBean.RoleUsersBean> approvers;
    /**
     * Position of the last tapped row, -1 before any tap; that row is not always the checked one,
     * because a tap can also uncheck.
     */
    private int checkedPosition = -1;

    // 加载头像
    protected ImageLoader imageLoader;
    private SelectApproverAct activity;


    public ApproverAdapter(Context context, SelectApproverAct activity){
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    public void setApprovers(ArrayList<GetTaskBean.DataBean.RoleListBean.RoleUsersBean> beans) {
        if (null != beans){
            // ArrayList.clone copies only the list, so the beans are shared with the caller and
            // setIsChecked changes show in the caller's beans too.
            this.approvers = (ArrayList<GetTaskBean.DataBean.RoleListBean.RoleUsersBean>) beans.clone();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return approvers == null ? 0 : approvers.size();
    }

    @Override
    public Object getItem(int position) {
        return approvers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApproverViewHolder holder = null;
        if (null == convertView) {
            holder = new ApproverViewHolder();
            convertView = inflater.inflate(R.layout.item_select_approver, null);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.img_approver);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_approver_name);
            holder.checkView = (ImageView) convertView.findViewById(R.id.approve_check);

            convertView.setTag(holder);
        } else {
            holder = (ApproverViewHolder) convertView.getTag();
        }

        GetTaskBean.DataBean.RoleListBean.RoleUsersBean bean = approvers.get(position);

        // A null picture path shows the default head image; any other value, including an empty
        // string, goes to loadAvatar.
        if (approvers.get(position).getUserPic() != null) {
            loadAvatar(holder.avatarView, approvers.get(position).getUserPic());
        } else {
            holder.avatarView.setImageResource(R.mipmap.ic_loginhead);
        }

        holder.nameView.setText(bean.getUserName());

        // Only "0" hides and "1" shows the check mark; any other value leaves its visibility
        // unchanged.
        if (bean.getIsChecked() != null) {
            if (bean.getIsChecked().equals("0")) {
                holder.checkView.setVisibility(View.GONE);
            } else if (bean.getIsChecked().equals("1")) {
                holder.checkView.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is made on each bind so the position matches the row shown now, since row
        // views are recycled.
        holder.layout.setOnClickListener(new ApproverClickListener(position, holder));

        return convertView;
    }

    /**
     * 设置头像显示
     */
    public void loadAvatar(CircleImageView iv, String avatarPath) {

        // 导入异步加载图片工具单例
        DisplayImageOptions optionsAvatar = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_loginhead)
                .showImageForEmptyUri(R.mipmap.ic_loginhead)
                .showImageOnFail(R.mipmap.ic_loginhead).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is one instance for the whole process and is already set up in
        // BaseApplication.onCreate; the library keeps its first configuration and only logs a
        // warning on later init calls.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        // The URL is fileViewUrl + path + "?token=" + session token; for example, path a.png and
        // token T give fileViewUrl + "a.png?token=T". The options show the default head image
        // while loading, for an empty URI and on failure.
        imageLoader.displayImage(
                ApiUrls.fileViewUrl+avatarPath+"?token="+UserSession.getInstance(context).getToken(), iv,
                optionsAvatar);
    }


    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    public final class ApproverViewHolder {
        public LinearLayout layout;
        public CircleImageView avatarView; // 头像
        public TextView nameView;
        public ImageView checkView;
    }

    /**
     * 监听点击事件
     */
    public class ApproverClickListener implements View.OnClickListener {
        private ApproverViewHolder holder;
        private int position;

        public ApproverClickListener(int position, ApproverViewHolder holder) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is attached only to the row view found by R.id.layout, so this case is
            // the one that runs.
            switch (v.getId()) {
                case R.id.layout: {

                    // 取消之前选中的审核人
                    if (checkedPosition != -1) {
                        // This clears the last tapped row even when it is the row tapped now; that
                        // row then reads "0" and is checked again below.
                        approvers.get(checkedPosition).setIsChecked("0");
                    }
                    // A null state counts as unchecked.
                    if (approvers.get(position).getIsChecked() == null || approvers.get(position).getIsChecked().equals("0")) {
                        approvers.get(position).setIsChecked("1");
                        notifyDataSetChanged();
                        BaseApplication.selectedApprover = approvers.get(position);
                        BaseApplication.selectedApproverPosition = position;
                        // The result carries no Intent data; the choice reaches other screens only
                        // through the two static fields set above.
                        activity.setResult(2);
                        activity.finish();
                    } else {
                        // Reached when the row already held "1" and was not the last tapped row,
                        // for example a row checked in the list passed to setApprovers; the screen
                        // stays open.
                        approvers.get(position).setIsChecked("0");
                    }
                    // Recorded in both branches, so the next tap clears this row first.
                    checkedPosition = position;
                }
                break;
            }


        }
    }


}
