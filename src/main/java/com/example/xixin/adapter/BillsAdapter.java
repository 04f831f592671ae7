/*
 * Shows bill records, one row per DataBean, filling labelled text fields and a type label chosen
 * from the bean's getKplx and getFpzt codes. setBills stores a shallow copy of the given list and
 * refreshes the list; getView reuses rows through a holder kept in the row tag.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.baen.BillsListBean.DataBean;

import java.util.ArrayList;

public class BillsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<DataBean> bills;
	
	public BillsAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Null input is ignored, leaving the current rows in place. Cloning copies the list but not
	 * the beans, so adds or removes on the caller's list do not reach the rows until setBills is
	 * called again, while edits to a shared bean still show after the next redraw.
	 */
	public void setBills(ArrayList<DataBean> items){
		if (items!=null) {
			this.bills=(ArrayList<DataBean>) items.clone();
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return this.bills == null ? 0 : this.bills.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes setBills has run and position is within range.
		return this.bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BillViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new BillViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_record, null);
			viewHolder.companyName = (TextView) convertView.findViewById(R.id.tv_companyname);
			viewHolder.licenseNumber = (TextView) convertView.findViewById(R.id.tv_license_number);
			viewHolder.billNumber = (TextView) convertView.findViewById(R.id.tv_bill_number);
			viewHolder.cardNumber = (TextView) convertView.findViewById(R.id.tv_card_number);
			viewHolder.billCode = (TextView) convertView.findViewById(R.id.tv_bill_code);
			viewHolder.makeDate = (TextView) convertView.findViewById(R.id.tv_make_date);
			viewHolder.money = (TextView) convertView.findViewById(R.id.tv_money);
			viewHolder.billType = (TextView) convertView.findViewById(R.id.text_bill_type1);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (BillViewHolder) convertView.getTag();
		}
		DataBean bean=this.bills.get(position);
		viewHolder.companyName.setText(bean.getGhfmc());
		// A null value still sets the bare label, so a recycled row never keeps the previous
		// bill's number; the same rule holds for the fields below.
		if (bean.getCzccph()!=null) {
			viewHolder.licenseNumber.setText("车牌号:"+bean.getCzccph());
		}else {
			viewHolder.licenseNumber.setText("车牌号:");
		}
		if (bean.getCzczh()!=null) {
			viewHolder.cardNumber.setText("证号:"+bean.getCzczh());
		}else {
			viewHolder.cardNumber.setText("证号:");
		}
		viewHolder.money.setText(bean.getKphjje()+"");
		if (bean.getFphm()!=null) {
			viewHolder.billNumber.setText("发票号码:"+bean.getFphm());
		}else {
			viewHolder.billNumber.setText("发票号码:");
		}
		if (bean.getFpdm()!=null) {
			viewHolder.billCode.setText("发票代码:"+bean.getFpdm());
		}else {
			viewHolder.billCode.setText("发票代码:");
		}
		viewHolder.makeDate.setText("开票日期:"+bean.getKprq());
		String type="";
		type=bean.getKplx();
		// getKplx "1" and "2" select the two label families; inside each, getFpzt "0" to "3" picks
		// the final label and its colour. For example, getKplx "2" with getFpzt "1" ends as
		// 红色已冲红发票 in #F9A7AE. The label set before the inner check is the one shown when getFpzt
		// matches none of the four codes.
		if ("1".equals(type)) {
			viewHolder.billType.setText("蓝色正常发票");
			if ("0".equals(bean.getFpzt())) {
				viewHolder.billType.setText("蓝色正常发票");
				viewHolder.billType.setTextColor(Color.parseColor("#4A9FD3"));
			}else if ("1".equals(bean.getFpzt())) {
				viewHolder.billType.setText("蓝色已冲红发票");
				viewHolder.billType.setTextColor(Color.parseColor("#F9A7AE"));
			}else if ("2".equals(bean.getFpzt())) {
				viewHolder.billType.setText("蓝色已作废发票");
				viewHolder.billType.setTextColor(Color.parseColor("#6C8BB6"));
			}else if("3".equals(bean.getFpzt())){
				viewHolder.billType.setText("蓝色预开具发票");
				viewHolder.billType.setTextColor(Color.parseColor("#FF0000"));
			}
		}else if ("2".equals(type)) {
			viewHolder.billType.setText("红色正常发票");
			if ("0".equals(bean.getFpzt())) {
				viewHolder.billType.setText("红色正常发票");
				viewHolder.billType.setTextColor(Color.parseColor("#4A9FD3"));
			}else if ("1".equals(bean.getFpzt())) {
				viewHolder.billType.setText("红色已冲红发票");
				viewHolder.billType.setTextColor(Color.parseColor("#F9A7AE"));
			}else if ("2".equals(bean.getFpzt())) {
				viewHolder.billType.setText("红色已作废发票");
				viewHolder.billType.setTextColor(Color.parseColor("#6C8BB6"));
			}else if("3".equals(bean.getFpzt())){
				viewHolder.billType.setText("红色预开具发票");
				viewHolder.billType.setTextColor(Color.parseColor("#FF0000"));
			}
		}
		return convertView;
	}

	/**
	 * Holds the row's eight text views so each inflated row looks them up only once.
	 */
	class BillViewHolder{
		TextView companyName,licenseNumber,billNumber,cardNumber,billCode,
		makeDate,money,billType;
	}
}
