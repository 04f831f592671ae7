/*
 * A list adapter whose rows show each item's text, with substring filtering. getView renders the
 * current items list into one TextView per row. ItemFilter copies the full list once and builds
 * matching sublists from that copy. publishResults then swaps the shown list and notifies the
 * view.
 */
package com.example.xixin.uitl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.example.xixin.R;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter<T> extends BaseAdapter implements Filterable {
    private Context context;
    private LayoutInflater inflater;
    private int layoutResId;
    /**
     * items is what is shown now; allItems is the full list copied on first filtering, so later
     * changes to the caller's list are not seen by the filter.
     */
    private List<T> items, allItems;
    private final Object filterLock = new Object();
    private ItemFilter filter = null;


    public FilterAdapter(Context context, int layoutId, List<T> items) {
        init(context, layoutId, items);
    }

    private void init(Context context, int layoutId, List<T> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context = context;
        this.layoutResId = layoutId;
        filter = new ItemFilter();
    }

    public int getCount() {
        return items.size();
    }

    public T getItem(int pos) {
        return items.get(pos);
    }

    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Rows are inflated from R.layout.auto_item and reuse a ViewHolder stored in the view's tag.
     */
    public View getView(int pos, View convertView, ViewGroup parent) {
        //用ViewHolder和convertView.setTag()的形式来减少findViewById()的消耗
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.auto_item, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.auto_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();//要cast成自定义的类才能用
        }

        T item = getItem(pos);

        // CharSequence items are set directly to keep any styling; other items show their
        // toString().
        if (item instanceof CharSequence) {
            holder.textView.setText((CharSequence) item);
        } else {
            holder.textView.setText(item.toString());
        }

        return convertView;
    }

    public Filter getFilter() {
        return filter;
    }



    static class ViewHolder {
        public TextView textView;
    }


    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    private class ItemFilter extends Filter {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();

            // The snapshot is taken once under the lock, before items is replaced by any filtered
            // result.
            if (allItems == null) {
                synchronized (filterLock) {
                    allItems = new ArrayList<T>(items);
                }
            }

            int count = allItems.size();
            ArrayList<T> values = new ArrayList<T>();

            for (int i = 0; i < count; i++) {
                T tmp = allItems.get(i);
                String itemStr = tmp.toString();
                if (itemStr != null) {
                    // Matching is a case-sensitive substring test. A null constraint matches
                    // nothing, so the list becomes empty rather than whole.
                    if (constraint != null) {
                        if (itemStr.contains(constraint)) {
                            values.add(tmp);
                        }
                    }
                }
            }

            results.values = values;
            results.count = values.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The filtered list replaces items, so getCount and getView from now on work on the
            // subset.
            items = (List<T>) results.values;

            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
