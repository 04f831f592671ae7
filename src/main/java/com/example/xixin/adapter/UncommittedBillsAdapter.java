/*
 * Lists invoices with checkboxes so the user can select them, and reports changes to
 * UncommittedBillsActivity. setData copies the list and sets a position-keyed map of checked flags
 * to false. getView binds each row and restores its checkbox from that map. Each click updates the
 * map and a counter, then asks the activity to recompute its total. Checkboxes are visible only
 * for rows whose getFplxzt is "0".
 */
package com.example.xixin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.activity.clecentre.UncommittedBillsActivity;
import com.example.xixin.baen.BillsDetailQueryInfo.DataBean;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UncommittedBillsAdapter extends BaseAdapter {

	private Context context;
	private List<DataBean> data;
	/**
	 * Static, so all instances share one map, and each constructor replaces it; keys are list
	 * positions and hold only for the current data.
	 */
	private static HashMap<Integer, Boolean> checkedStates;
	/**
	 * Changed by one per click; neither setData nor clearData resets it.
	 */
	private int checkedCount;
	private UncommittedBillsActivity activity;

	
	
	public UncommittedBillsAdapter(Context context, UncommittedBillsActivity activity) {
		this.context = context;
		this.activity = activity;
		// 初始化数据
		checkedStates = new HashMap<Integer, Boolean>();

	}
	
	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public void setData(ArrayList<DataBean> data) {
		if(data != null){
			this.data = (ArrayList<DataBean>)data.clone();
			// Must run after data is assigned because it loops over data.size(); it sets positions
			// 0 to size-1 to false and leaves other keys in place.
			initCheckedStates();
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the copied list in place; checkedStates is left unchanged.
	 */
	public void clearData() {
		if(data != null){
			data.clear();
		}
		notifyDataSetChanged();
	}
	private void initCheckedStates() {
		for (int i = 0; i < data.size(); i++) {
			getCheckedStates().put(i, false);
		}
	}


	@Override
	public Object getItem(int postion) {
		return data.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		return postion;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UncommittedViewHolder holder;
		if(convertView == null){
			holder = new UncommittedViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.uncommitted_list_item, null);

			holder.moneyText = (TextView) convertView.findViewById(R.id.text_money);
			holder.titleText = (TextView) convertView.findViewById(R.id.text_taiTou);
			holder.productText = (TextView) convertView.findViewById(R.id.text_pinMing);
			holder.partyText = (TextView) convertView.findViewById(R.id.text_kaiPiao_party);
			holder.dateText = (TextView) convertView.findViewById(R.id.text_kaiPiao_date);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_one);
			convertView.setTag(holder);
		}else{
			holder = (UncommittedViewHolder) convertView.getTag();
		}
		DataBean b = data.get(position);
		// The getKphjje string is parsed by BigDecimal and rounded half-up to two places, so
		// "12.345" shows as ¥12.35元 and "5" as ¥5.00元.
		BigDecimal big = new BigDecimal(b.getKphjje()).setScale(2, BigDecimal.ROUND_HALF_UP);
		holder.moneyText.setText("¥" + big.toString()+"元");
		holder.titleText.setText("抬头："+b.getGhfmc());
		holder.productText.setText("品名："+b.getKpxm());
		holder.partyText.setText("开票方："+b.getXhfmc());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = format.parse(b.getKprq());
			if(date != null) {
				String[] formatTime = format.format(date).split("\\-");
				if (formatTime != null) {
					holder.dateText.setText("开票日期："+ formatTime[0] +"年"+ formatTime[1] + "月" + formatTime[2] +"日");
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// isChecked is read after the click has toggled the box, so false means the user just
		// cleared it; in that case activity.uncheckAll runs before the map entry is set to false.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (holder.checkBox.isChecked() == false) {
					activity.uncheckAll();
					getCheckedStates().put(position, false);
					setCheckedStates(getCheckedStates());
					checkedCount--;
					activity.updateTotal();
				}else {
					getCheckedStates().put(position, true);
					setCheckedStates(getCheckedStates());
					checkedCount++;
					activity.updateTotal();
				}
			}
		});
		if("0".equals(data.get(position).getFplxzt())) {
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
		// Unboxes the stored flag, so every visible position needs an entry from
		// initCheckedStates; this is an OnClickListener, so setChecked here does not fire it.
		holder.checkBox.setChecked(getCheckedStates().get(position));

		return convertView;
	}

	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
		UncommittedBillsAdapter.checkedStates = checkedStates;
	}

}
