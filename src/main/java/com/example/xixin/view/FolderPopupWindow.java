/*
 * Wraps a caller-inflated content view in a focusable popup, fills its id_list_dir ListView with
 * one text row per folder, and maps a tapped row back to the folder at the same index. The
 * listener is read at click time, so it can be set after construction; taps before then do
 * nothing.
 */
package com.example.xixin.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.xixin.R;
import com.example.xixin.baen.ImageFloder;

import java.util.ArrayList;
import java.util.List;

/**
 * AlbumActivity's list of the device's image folders ("name (count张)"); a tap hands the folder to the listener.
 */
public class FolderPopupWindow extends PopupWindow {

    public interface OnFolderSelectListener {
        void onFolderSelected(ImageFloder folder);
    }

    private OnFolderSelectListener listener;

    public FolderPopupWindow(int width, int height, final List<ImageFloder> folders, View contentView) {
        super(contentView, width, height, true);
        // A background drawable, here fully transparent, lets setOutsideTouchable dismiss the
        // popup on outside taps on older platforms.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        List<String> rows = new ArrayList<>();
        for (ImageFloder folder : folders) {
            // Example: a folder named "Camera" with 12 images shows as "Camera (12张)".
            rows.add(folder.getName() + " (" + folder.getCount() + "张)");
        }
        ListView list = (ListView) contentView.findViewById(R.id.id_list_dir);
        list.setAdapter(new ArrayAdapter<>(contentView.getContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Row positions match list indices because the rows were built in the folders'
                    // order.
                    listener.onFolderSelected(folders.get(position));
                }
            }
        });
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }
}
