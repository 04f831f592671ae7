/*
 * Base for list adapters whose rows all come from one layout resource. getView gets a reused or
 * new ViewHolder for the row, passes it with the item to the subclass's bindView, then returns the
 * holder's root view.
 */
package com.example.xixin.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    private int layoutRes;

    public BaseListAdapter(Context context,List<T> list,int layoutRes){
        // The list is held by reference, not copied, and must be non-null because getCount calls
        // size on it.
        this.items=list;
        this.context=context;
        this.inflater=LayoutInflater.from(this.context);
        this.layoutRes=layoutRes;
    }

    @Override
    public int getCount(){
        return items.size();
    }

    @Override
    public T getItem(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position,View convertView,ViewGroup parent){
        ViewHolder holder=ViewHolder.obtain(context,layoutRes,position,convertView,parent);
        bindView(items.get(position),holder);
        return holder.getRootView();
    }

    public abstract void bindView(T bean,ViewHolder holder);

}
