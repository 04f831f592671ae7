// Stand-in for the common-adapter library's list adapter com.mcxtzhang.commonadapter.a.a (not on any registry),
// under the names this app's callers use, written from those calls: rows inflated from one layout, bound by the
// caller's a(holder, item, position); c is the adapter's own copy of the items.
package com.mcxtzhang.commonadapter.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layoutId;
    /** The adapter's own list of items. */
    protected List<T> c;

    public a(Context context, List<T> items, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.c = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    /** Binds one row. */
    public abstract void a(b holder, T item, int position);

    @Override
    public int getCount() {
        return c.size();
    }

    @Override
    public T getItem(int position) {
        return c.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        b holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new b(convertView);
            convertView.setTag(holder);
        } else {
            holder = (b) convertView.getTag();
        }
        a(holder, c.get(position), position);
        return convertView;
    }
}
