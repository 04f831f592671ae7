/*
 * Feeds a ListView with invoice rows from DataBean items and shows each item's review status.
 * setBills copies the caller's list and refreshes, while getCount and getView read the copy. Rows
 * are bound through a holder kept in the view's tag. Clicking a row's layout starts
 * KPXXXQViewController with the item put under "Bean". An empty adapter, before any non-null
 * setBills, reports zero rows.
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

public class BillsStatusListAdapter extends BaseAdapter {
	
	public String logTag="EnterListAdapter";
	LayoutInflater inflater;
	Context context;
	/**
	 * Filled only by setBills with a shallow copy; being public, it can also be replaced without
	 * notifying the list.
	 */
	public List<DataBean> bills;

	@Override
	public Object getItem(int position) {
		
		return getBill(position);
	}
	
	
	public void setBills(ArrayList<DataBean> bills) {
		if(bills != null){
			// Later edits to the caller's list are not seen until setBills runs again; a null
			// argument leaves the current rows unchanged.
			this.bills = (ArrayList<DataBean>)bills.clone();
			notifyDataSetChanged();
		}
	}
	
	public BillsStatusListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return bills == null ? 0: bills.size();
	}

	/**
	 * Unchecked access; position must be below getCount.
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
		BillsStatusViewHolder holder = null;
		// Inflates a new row only without a recycled view; a recycled view must hold a
		// BillsStatusViewHolder in its tag.
		if(convertView == null){
			holder = new BillsStatusViewHolder();
			convertView = inflater.inflate(R.layout.bills_list_item3, null);
			holder.moneyText = (TextView) convertView.findViewById(R.id.text_money);
			holder.titleText = (TextView) convertView.findViewById(R.id.text_taiTou);
			holder.productText = (TextView) convertView.findViewById(R.id.text_pinMing);
			holder.partyText = (TextView) convertView.findViewById(R.id.text_kaiPiao_party);
			holder.dateText = (TextView) convertView.findViewById(R.id.text_kaiPiao_date);
			holder.statusText =(TextView) convertView.findViewById(R.id.text_bill_type);
			holder.bllsLayout = (LinearLayout) convertView.findViewById(R.id.ly_blls);
			convertView.setTag(holder);
		}else{
			holder = (BillsStatusViewHolder) convertView.getTag();
		}
		DataBean bill = getBill(position);
		holder.moneyText.setText("¥" + bill.getKphjje()+"元");
		holder.titleText.setText("抬头："+bill.getGhfmc());
		holder.productText.setText("品名："+bill.getKpxm());
		holder.partyText.setText("开票方："+bill.getXhfmc());
		// The parsed date is formatted back with the same pattern and split on "-", giving three
		// parts shown as year, month and day; unparsable input only prints a stack trace and
		// leaves the label as it was.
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
		// Rzzt "1" and "3" each get their own label and colour; every other value, null included,
		// shows 审核通过 in the third colour.
		if("1".equals(bill.getRzzt())) {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText("审核中");
			holder.statusText.setTextColor(Color.parseColor("#67B89D"));
		}else if("3".equals(bill.getRzzt())){
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText("审核不通过");
			holder.statusText.setTextColor(Color.parseColor("#E66F60"));
		}else {
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText("审核通过");
			holder.statusText.setTextColor(Color.parseColor("#6FA6D7"));
		}
		// Each bind attaches a listener holding the row's current position, so recycling does not
		// mix up targets.
		holder.bllsLayout.setOnClickListener(new BillsStatusClickListener(position));
		return convertView;
	}

	public class BillsStatusClickListener implements View.OnClickListener {

		int position;

		public BillsStatusClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, KPXXXQViewController.class);
			Bundle bundle = new Bundle();
			// The item is looked up at click time from the current bills list.
			bundle.putSerializable("Bean",bills.get(position));
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}

	final class BillsStatusViewHolder{
		TextView moneyText;
		TextView titleText;
		TextView productText;
		TextView partyText;
		TextView dateText;
		TextView statusText;
		public LinearLayout bllsLayout;
	}

}
