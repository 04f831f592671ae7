/*
 * Feeds a ListView with invoice rows built from DataBean items. setBills stores a copy of the
 * caller's list and refreshes the view, and getCount and getView read that copy. Each row is bound
 * from the item's getters through a cached holder. Tapping a row's layout opens
 * KPXXXQViewController with the tapped item in the extras under the key "Bean". Until setBills
 * receives a non-null list, getCount returns 0 and no rows appear.
 */
package com.example.xixin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.clecentre.KPXXXQViewController;
import com.example.xixin.baen.BillsDetailQueryInfo.DataBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BillsListAdapter2 extends BaseAdapter {
	
	public String logTag="EnterListAdapter";
	LayoutInflater inflater;
	Context context;
	/**
	 * Holds the shallow copy made by setBills; it is public, so a direct assignment from outside
	 * skips notifyDataSetChanged.
	 */
	public List<DataBean> bills;

	@Override
	public Object getItem(int position) {
		
		return getBill(position);
	}
	
	
	public void setBills(ArrayList<DataBean> bills) {
		if(bills != null){
			// Cloning means later edits to the caller's list do not reach the adapter until
			// setBills is called again; a null argument is ignored and the previous rows stay.
			this.bills = (ArrayList<DataBean>)bills.clone();
			notifyDataSetChanged();
		}
	}
	
	public BillsListAdapter2(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return bills == null ? 0: bills.size();
	}

	/**
	 * There is no bounds or null check, so callers rely on getCount to keep position in range.
	 */
	public DataBean getBill(int position) {
		return bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BillViewHolder holder = null;
		// A row is inflated only when no recycled view is offered, and its children are kept in
		// the tag; a recycled view is assumed to carry a BillViewHolder set by this method.
		if(convertView == null){
			holder = new BillViewHolder();
			convertView = inflater.inflate(R.layout.bills_list_item3, null);
			holder.moneyText = (TextView) convertView.findViewById(R.id.text_money);
			holder.titleText = (TextView) convertView.findViewById(R.id.text_taiTou);
			holder.productText = (TextView) convertView.findViewById(R.id.text_pinMing);
			holder.partyText = (TextView) convertView.findViewById(R.id.text_kaiPiao_party);
			holder.dateText = (TextView) convertView.findViewById(R.id.text_kaiPiao_date);
			holder.typeText =(TextView) convertView.findViewById(R.id.text_bill_type);
			holder.bllsLayout = (LinearLayout) convertView.findViewById(R.id.ly_blls);
			convertView.setTag(holder);
		}else{
			holder = (BillViewHolder) convertView.getTag();
		}
		DataBean bill = getBill(position);
		holder.moneyText.setText("¥" + bill.getKphjje()+"元");
		holder.titleText.setText("抬头："+bill.getGhfmc());
		holder.productText.setText("品名："+bill.getKpxm());
		holder.partyText.setText("开票方："+bill.getXhfmc());
		// The date string is parsed and re-formatted with the same pattern, so splitting on the
		// dashes yields year, month and day parts that become 年/月/日 text; on ParseException the
		// date label is not updated for this bind.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = format.parse(bill.getKprq());
			if(date != null) {
				String[] formatTime = format.format(date).split("\\-");
				if (formatTime != null) {
					holder.dateText.setText("开票日期："+ formatTime[0] +"年"+ formatTime[1] + "月" + formatTime[2] +"日");
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Fplxzt codes "0" to "3" each select their own label and colour; any other value, null
		// included, takes the final branch.
		if("0".equals(bill.getFplxzt())) {
			holder.typeText.setVisibility(View.VISIBLE);
			holder.typeText.setText("蓝色正常发票");
			holder.typeText.setTextColor(Color.parseColor("#4A9FD3"));
		}else if("1".equals(bill.getFplxzt())) {
			holder.typeText.setVisibility(View.VISIBLE);
			holder.typeText.setText("蓝色已冲红发票");
			holder.typeText.setTextColor(Color.parseColor("#F9A7AE"));
		}else if("2".equals(bill.getFplxzt())) {
			holder.typeText.setVisibility(View.VISIBLE);
			holder.typeText.setText("蓝色作废发票");
			holder.typeText.setTextColor(Color.parseColor("#6C8BB6"));
		}else if("3".equals(bill.getFplxzt())){
			holder.typeText.setVisibility(View.VISIBLE);
			holder.typeText.setText("红色正常发票");
			holder.typeText.setTextColor(Color.parseColor("#E66F60"));
		}else{
			holder.typeText.setVisibility(View.VISIBLE);
			holder.typeText.setText("红色作废发票");
			holder.typeText.setTextColor(Color.parseColor("#B48278"));
		}
		// A fresh listener per bind captures the current position, so a recycled row opens the
		// item it now shows.
		holder.bllsLayout.setOnClickListener(new BillClickListener(position));
		return convertView;
	}

	/**
	 * Reads bills when clicked, so the position indexes whatever list setBills last stored.
	 */
	public class BillClickListener implements View.OnClickListener {

		int position;

		public BillClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, KPXXXQViewController.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("Bean",bills.get(position));
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	/**
	 * Caches the child views of one inflated row; it is stored as that row's tag.
	 */
	final class BillViewHolder{
		TextView moneyText;
		TextView titleText;
		TextView productText;
		TextView partyText;
		TextView dateText;
		TextView typeText;
		public LinearLayout bllsLayout;
	}

}
