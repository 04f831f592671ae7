package com.example.xixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.xixin.R;
import com.example.xixin.activity.seals.AlbumActivity;
import com.example.xixin.baen.ImageBean;
import com.example.xixin.uitl.BitmapLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * AlbumActivity's grid of one folder's images. A tap ticks or unticks an image: the ticked paths are kept in
 * imageList and as ImageBeans in BitmapLoader.images (at most 9), and AlbumActivity's count is refreshed.
 */
public class ImageGridAdapter extends BaseAdapter {

    /**
     * Full paths of the chosen images, in the order they were chosen, shared by all instances.
     */
    public static List<String> imageList = new ArrayList<>();

    private final Context context;
    private final List<String> names;
    private final int layoutId;
    private final String dir;

    public ImageGridAdapter(Context context, List<String> names, int layoutId, String dir) {
        this.context = context;
        this.names = names;
        this.layoutId = layoutId;
        this.dir = dir;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        final String path = dir + "/" + names.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.id_item_image);
        final ImageView select = (ImageView) convertView.findViewById(R.id.id_item_select);
        ImageLoader.getInstance().displayImage("file://" + path, image);
        // Set both ways because a recycled cell may still show another image's tick.
        select.setVisibility(imageList.contains(path) ? View.VISIBLE : View.GONE);
        // The listener is set on every bind so it always captures the path of the current
        // position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageList.contains(path)) {
                    // Removing by the same index from both lists relies on them holding the same
                    // paths in the same order.
                    int index = imageList.indexOf(path);
                    imageList.remove(index);
                    BitmapLoader.images.remove(index);
                } else if (BitmapLoader.images.size() < 9) {
                    imageList.add(path);
                    ImageBean bean = new ImageBean();
                    bean.setPath(path);
                    BitmapLoader.images.add(bean);
                }
                notifyDataSetChanged();
                if (AlbumActivity.messageHandler != null) {
                    AlbumActivity.messageHandler.sendEmptyMessage(0);
                }
            }
        });
        return convertView;
    }
}
