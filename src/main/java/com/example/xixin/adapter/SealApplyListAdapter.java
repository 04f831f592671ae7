/*
 * Lists seal-use applications from ListBean items. setItems stores a copy of the list, and getView
 * binds reason, date, avatar, application id, use count, state text and state icon through a
 * holder cached in the row's tag. Each row's layout colour and icon for the state are captured
 * when it is first inflated. Rows whose state has no styling of its own are reset to those values.
 */
package com.example.xixin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.baen.SealApplyListInfo.DataBean.ListBean;
import com.example.xixin.uitl.ImageLoader2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SealApplyListAdapter extends BaseAdapter {

	private ArrayList<ListBean> items;
	Context context;

	public SealApplyListAdapter(Context context) {
		this.context = context;
	}

	public void setItems(ArrayList<ListBean> items) {
		if(items != null){
			// A clone is stored so that edits to the caller's list take effect only on the next
			// setItems; null is ignored.
			this.items = (ArrayList<ListBean>)items.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items==null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// No null check here, unlike getCount, so it is only valid after setItems.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SealApplyViewHolder holder = null;
		if(convertView==null){
			holder = new SealApplyViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_upload_file, null);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.img_user);
			holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.useCount = (TextView) convertView.findViewById(R.id.tv_apply_cishu);
			holder.sealName = (TextView) convertView.findViewById(R.id.tv_seal_name);
			holder.applyTime = (TextView) convertView.findViewById(R.id.tv_apply_time);
			holder.applyReason = (TextView) convertView.findViewById(R.id.tv_apply_reason);
			holder.stateText = (TextView) convertView.findViewById(R.id.tv_schdule_info);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.img_schdule_info);
			// Read right after inflation, before any binding, so these hold the layout's own
			// defaults; the final branch of the state check restores them on recycled rows.
			holder.defaultStateColor = holder.stateText.getTextColors();
			holder.defaultStateIcon = holder.stateIcon.getDrawable();
			holder.codeNumber = (TextView) convertView.findViewById(R.id.tv_code_numb);
			convertView.setTag(holder);
		}else{
			holder = (SealApplyViewHolder) convertView.getTag();
		}
		ListBean b = items.get(position);
		holder.applyReason.setText(b.getApplyReason());
		// addTime is expected as yyyy-MM-dd HH:mm:ss and shown as yyyy.MM.dd; if parsing fails,
		// the raw string is shown instead.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try{
			Date date = format.parse(b.getAddTime());
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy.MM.dd");
			holder.applyTime.setText(format1.format(date));
		}catch(ParseException e ){
			e.printStackTrace();

			holder.applyTime.setText(b.getAddTime());

		}
		// A null picUrl falls back to the default head image; setting it explicitly also replaces
		// a recycled row's earlier avatar.
		if(b.getPicUrl()!=null) {
			ImageLoader2.load(holder.avatar, b.getPicUrl(), context, R.mipmap.ic_loginhead);
		}else {
			holder.avatar.setImageResource(R.mipmap.ic_loginhead);
		}
		//申请编号
		holder.codeNumber.setText(b.getApplyId()+"");
		//使用次数
		if(b.getUseCount() == -1){
			holder.useCount.setText("次数不限");
		}else{
			holder.useCount.setText(b.getUseCount() + "次");
		}
		holder.stateText.setText(b.getStateText());
		// States "1" and "7" get their own icon and colour; getState must not be null since equals
		// is called on it.
		if (b.getState().equals("1")){
			holder.stateIcon.setImageResource(R.mipmap.list_appling);
			holder.stateText.setTextColor(context.getResources().getColor(R.color.sch_green));
		}else if(b.getState().equals("7")){
			holder.stateIcon.setImageResource(R.mipmap.list_pause);
			holder.stateText.setTextColor(context.getResources().getColor(R.color.list_pause));
		}else{
			holder.stateIcon.setImageDrawable(holder.defaultStateIcon);
			holder.stateText.setTextColor(holder.defaultStateColor);
		}

		holder.userName.setText(b.getUserName());
		return convertView;
	}

	/**
	 * Cached child views of one row plus the default state colour and icon captured from its
	 * layout.
	 */
	class SealApplyViewHolder{
		CircleImageView avatar;
		TextView userName;
		TextView useCount;
		TextView sealName;
		TextView applyTime;
		TextView applyReason;
		TextView stateText;
		ImageView stateIcon;
		TextView codeNumber;
		ColorStateList defaultStateColor;
		Drawable defaultStateIcon;
	}

}
