/*
 * Base for list adapters that hand view reuse to ViewHolder.obtain and leave only data binding to
 * subclasses. getView obtains a holder for layoutId, calls bindViewHolder with the item at that
 * position, and returns the holder's root view. The list passed in is kept by reference, so
 * changes to it appear after notifyDataSetChanged.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.xixin.adapter2.ViewHolder;

import java.util.List;

public abstract class CommonListAdapter<T> extends BaseAdapter {

	protected LayoutInflater inflater;
	protected Context context;
	protected List<T> items;
	protected final int layoutId;

	public CommonListAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// items is not null-checked, so the constructor must receive a non-null list.
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = createViewHolder(position, convertView, parent);
		bindViewHolder(viewHolder, getItem(position));
		// The holder's root view is returned, whichever view convertView was.
		convertView = viewHolder.getRootView();
		return convertView;
	}

	/**
	 * 创建ViewHolder
	 *
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	private ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.obtain(context, layoutId, position, convertView, parent);
		return viewHolder;
	}

	/**
	 * 给viewHolder里的组件绑定数据
	 *
	 * @param viewHodler
	 * @param item
	 */
	public abstract void bindViewHolder(ViewHolder viewHodler, T item);
}
