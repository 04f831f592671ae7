/*
 * Binds a list of apply-list entries to rows that show each entry's user name and add time,
 * reusing inflated rows through a view holder kept in the row's tag. The list is the public items
 * field, which callers assign directly; clearItems empties that list and triggers a redraw.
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
import com.example.xixin.baen.SealApplyListInfo.DataBean.ListBean;

import java.util.List;

public class ApplyListAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * Assigned from outside the adapter; while it is null the adapter reports zero rows.
	 */
	public List<ListBean> items;
	
	public ApplyListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}


	/**
	 * Empties the list in place, so any caller holding the same list sees it emptied too; the
	 * redraw is requested even when items is null.
	 */
	public void clearItems(){
		if (this.items!=null) {
			this.items.clear();
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes items has been assigned and position is within its size.
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ApplyListViewHolder{
		TextView nameText;
		TextView timeText;
		ImageView moreImage;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplyListViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ApplyListViewHolder();
			convertView=inflater.inflate(R.layout.item_one_applylist,null);
			viewHolder.nameText=(TextView) convertView.findViewById(R.id.tv_apply_name);
			viewHolder.timeText=(TextView) convertView.findViewById(R.id.tv_apply_time);
			viewHolder.moreImage=(ImageView) convertView.findViewById(R.id.img_more);
			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ApplyListViewHolder) convertView.getTag();
		}
		viewHolder.nameText.setText(this.items.get(position).getUserName());
		viewHolder.timeText.setText(this.items.get(position).getAddTime());
		
		return convertView;
	}

}
