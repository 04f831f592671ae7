/*
 * Shows a list of strings, each row with a delete button, and reports row taps and delete taps by
 * position to listeners set through the two setters. The last row gets a white background and the
 * rest grey. The list passed to the constructor is held, not copied, and the adapter never changes
 * it itself.
 */
package com.example.xixin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xixin.R;

import java.util.ArrayList;

public class InputSelectAdapter extends BaseAdapter {
    private OnItemClickListener itemClickListener;
    private OnDeleteListener deleteListener;

    private LayoutInflater inflater;
    /**
     * The empty list here is replaced by the constructor's data, so changes the caller makes to
     * that list show after notifyDataSetChanged.
     */
    private ArrayList<String> items = new ArrayList<String>();



    public InputSelectAdapter(Context context, ArrayList<String> data) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = data;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.input_selectitem, null);

            holder.rootLayout = (RelativeLayout) convertView
                    .findViewById(R.id.input_selectitem_item);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.input_selectitem_account);
            holder.deleteButton = (ImageButton) convertView
                    .findViewById(R.id.input_selectitem_delete);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        /** 最后一项使用白色背景 **/
        if (position == this.items.size() - 1) {
            // Set on every bind because row views are recycled; for example, with 3 items, row 2
            // is white and rows 0 and 1 are grey.
            holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
        }

        // The empty-string prefix turns a null entry into the text "null".
        holder.textView.setText("" + this.items.get(position));

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both listeners must be set before the first tap; a tap with no listener set
                // throws NullPointerException.
                itemClickListener.onItemClick(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the position is reported; the listener has to remove the item and refresh
                // the list itself.
                deleteListener.onDelete(position);
            }
        });

        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.deleteListener = onDeleteListener;
    }

    /**
     * Caches the row's child views so a recycled row skips the lookups.
     */
    private static class ItemViewHolder {
        RelativeLayout rootLayout;
        TextView textView;
        ImageButton deleteButton;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public interface OnDeleteListener {
        public void onDelete(int position);
    }
}
