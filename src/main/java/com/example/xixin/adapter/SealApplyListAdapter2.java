/*
 * Adapts a list of seal application records into recycled rows. Each row shows the applicant's
 * avatar, name, seal name, time, reason, use count and application id, plus a state icon and
 * colored state text. Callers hand in data through setItems, which stores a shallow copy and
 * refreshes the view, and clearItems empties that copy. getCount, getItem and getView all read the
 * same items field, which stays null until the first non-null setItems. getView caches each row's
 * child views in an ApplyViewHolder kept as the row's tag, and loadImage fetches avatars through
 * the Universal Image Loader singleton using a URL that carries the session token.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.baen.SealApplyListInfo;
import com.example.xixin.api.ApiUrls;
import com.example.xixin.fragment.SealApplyingFragment;
import com.example.xixin.fragment.SealFinishedFragment;
import com.example.xixin.fragment.SealStampFragment;
import com.example.xixin.uitl.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SealApplyListAdapter2 extends BaseAdapter {
    Context context;
    /**
     * Public so callers can read the current rows directly; it holds the adapter's own copy made
     * by setItems, so clearing it does not touch the caller's list.
     */
    public List<SealApplyListInfo.DataBean.ListBean> items;
    LayoutInflater inflater;


    private SealApplyingFragment applyingFragment;
    private SealFinishedFragment finishedFragment;
    private SealStampFragment stampFragment;

    /**
     * Assigned from the library singleton on each loadImage call, so it stays null until the first
     * row with a picture URL is bound.
     */
    protected ImageLoader imageLoader;

    /**
     * Each constructor keeps the context for resources and image loading and builds the inflater
     * used by getView; the fragment passed in goes to its own field and the other two stay null.
     */
    public SealApplyListAdapter2(Context context, SealApplyingFragment fragment) {
        this.context = context;
        this.applyingFragment = fragment;
        inflater = LayoutInflater.from(context);
    }
    public SealApplyListAdapter2(Context context, SealFinishedFragment fragment) {
        this.context = context;
        this.finishedFragment = fragment;
        inflater = LayoutInflater.from(context);
    }
    public SealApplyListAdapter2(Context context, SealStampFragment fragment) {
        this.context = context;
        this.stampFragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    public SealApplyListAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * A null argument is ignored and the previous rows stay shown. ArrayList.clone copies the list
     * but not the beans, so later adds or removes on the caller's list don't reach the adapter,
     * while edits to a shared bean do.
     */
    public void setItems(ArrayList<SealApplyListInfo.DataBean.ListBean> items) {
        if (items != null) {
            this.items = (ArrayList<SealApplyListInfo.DataBean.ListBean>) items.clone();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Clears only the adapter's copy, and notifyDataSetChanged runs even when no list was ever
     * set, so the view refreshes to zero rows either way.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is not asked for rows before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different record after setItems
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyViewHolder holder = null;
        // Child views are looked up once per newly inflated row; recycled rows reuse the holder
        // stored in the tag, so findViewById is not repeated while scrolling.
        if (convertView == null) {
            holder = new ApplyViewHolder();
            convertView = inflater.inflate(R.layout.item_normal_seal, null);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.applyCount = (TextView) convertView.findViewById(R.id.tv_apply_cishu);
            holder.sealName = (TextView) convertView.findViewById(R.id.tv_seal_name);
            holder.applyTime = (TextView) convertView.findViewById(R.id.tv_apply_time);
            holder.applyReason = (TextView) convertView.findViewById(R.id.tv_apply_reason);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_schdule_info);
            holder.scheduleIcon = (ImageView) convertView.findViewById(R.id.img_schdule_info);
            holder.codeNumber = (TextView) convertView.findViewById(R.id.tv_code_numb);
            convertView.setTag(holder);
        } else {
            holder = (ApplyViewHolder) convertView.getTag();
        }

        SealApplyListInfo.DataBean.ListBean bean = items.get(position);
        // When the time is null the time text is not written in this call.
        if (bean.getApplyTimeStr() != null) {
            String timeStr = bean.getApplyTimeStr();
            holder.applyTime.setText(timeStr);
        }
        holder.sealName.setText(bean.getSignetName());
        // A use count of -1 shows the unlimited label; any other value gets a suffix, for example
        // 3 becomes "3次".
        if (bean.getUseCount() == -1) {
            holder.applyCount.setText("次数不限");
        } else {
            holder.applyCount.setText(bean.getUseCount() + "次");
        }

        //加载头像
        if(bean.getPicUrl()!=null){
            loadImage(holder.avatar,bean.getPicUrl());
        }else{
            holder.avatar.setImageResource(R.mipmap.ic_loginhead);
        }


        holder.userName.setText(bean.getUserName());
        holder.applyReason.setText(bean.getApplyReason());
        holder.stateText.setText(bean.getStateText());
        // Concatenating with an empty string turns the id into text, for example an id of 1024
        // shows as "1024".
        holder.codeNumber.setText("" + bean.getApplyId());

        // The state string picks both icon and text color, and several codes share a look: "3" and
        // "31" both use list_upload, while "1" and "32" both use list_appling. A code not listed
        // here sets neither icon nor color, and equals is called on getState, so every item needs
        // a non-null state.
        if (bean.getState().equals("0")) {
            holder.scheduleIcon.setImageResource(R.mipmap.list_wait);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.orange));
        } else if (bean.getState().equals("1")) {
            holder.scheduleIcon.setImageResource(R.mipmap.list_appling);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.sch_green));
        } else if (bean.getState().equals("2")) {
            holder.scheduleIcon.setImageResource(R.mipmap.list_confused);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.red));
        } else if (bean.getState().equals("3")) {
            holder.scheduleIcon.setImageResource(R.mipmap.list_upload);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.sch_upload));
        }else if(bean.getState().equals("31")){
            holder.scheduleIcon.setImageResource(R.mipmap.list_upload);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.sch_upload));
        }else if(bean.getState().equals("32")){
            holder.scheduleIcon.setImageResource(R.mipmap.list_appling);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.sch_green));
        } else if (bean.getState().equals("4")) {
            holder.scheduleIcon.setImageResource(R.mipmap.img_backout);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.grey));
        } else if (bean.getState().equals("33")) {
            holder.scheduleIcon.setImageResource(R.mipmap.list_cha);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.dark_red));
        } else if (bean.getState().equals("6")) {
            holder.scheduleIcon.setImageResource(R.mipmap.list_sealing);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.list_sealing));
        } else if (bean.getState().equals("7")) {
            holder.scheduleIcon.setImageResource(R.mipmap.list_pause);
            holder.stateText.setTextColor(this.context.getResources().getColor(R.color.list_pause));
        }


        return convertView;
    }

    /**
     * Options are rebuilt on every call. The default head image stands in while loading, for an
     * empty URI and on failure. Results are cached in memory and on disk, and RGB_565 decoding
     * takes two bytes per pixel instead of four. The URL is fileViewUrl, then the picture path,
     * then the token as a query parameter, so a path "a.png" gives fileViewUrl + "a.png?token=" +
     * token.
     */
    public void loadImage(CircleImageView imageView, String uriPre) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_loginhead) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.ic_loginhead)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.ic_loginhead)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565) //设置图片以如何的编码方式显示
                .build();//构建完成
        //实例化ImageLoader
        imageLoader=ImageLoader.getInstance();
        //初始化ImageLoader
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));

        imageLoader.displayImage(ApiUrls.fileViewUrl+uriPre+"?token="+UserSession.getInstance(context).getToken(),imageView,options);
    }

    /**
     * Holds one row's child views so getView can rebind a recycled row without searching its view
     * tree again.
     */
    class ApplyViewHolder {
        CircleImageView avatar;
        TextView userName;
        TextView applyCount;
        TextView sealName;
        TextView applyTime;
        TextView applyReason;
        TextView stateText;
        TextView codeNumber;
        ImageView scheduleIcon;
    }
}
