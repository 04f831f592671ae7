// Stand-in for PhotoPicker's picker screen (not served by any registry), written from what this app's callers
// expect of it: a grid of the device's images from MediaStore; the user ticks up to the requested count and taps
// 完成, and the activity returns their file paths under "SELECTED_PHOTOS" with RESULT_OK (RESULT_CANCELED if none).
package me.iwf.photopicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {

    private final ArrayList<String> photos = new ArrayList<String>();
    private final ArrayList<String> selected = new ArrayList<String>();
    private final LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>(60);
    private int maxCount;
    private int cellSize;
    private TextView title;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9));
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xff333333);
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView done = new TextView(this);
        done.setText("完成");
        done.setTextColor(Color.WHITE);
        done.setTextSize(17);
        done.setPadding(pad, pad, pad, pad);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position));
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateTitle();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        }
    }

    /**
     * Every image on the device goes into one grid, newest first; the library's picker can also
     * split images by folder and offer a camera tile, and neither exists in this stub.
     */
    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        if (selected.contains(path)) {
            selected.remove(path);
        } else {
            if (maxCount == 1) {
                selected.clear();
            }
            if (selected.size() < maxCount) {
                selected.add(path);
            }
        }
        updateTitle();
        adapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        title.setText("选择图片 " + selected.size() + "/" + maxCount);
    }

    private void finishWithSelection() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private Bitmap thumbnail(String path) {
        Bitmap bitmap = thumbnails.get(path);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= cellSize && options.outHeight / (sample * 2) >= cellSize) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                thumbnails.put(path, bitmap);
            }
        }
        return bitmap;
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(PhotoPickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                image.setPadding(6, 6, 6, 6);
            }
            String path = photos.get(position);
            image.setImageBitmap(thumbnail(path));
            image.setBackgroundColor(selected.contains(path) ? 0xff3a8ee6 : Color.TRANSPARENT);
            image.setAlpha(selected.contains(path) ? 0.7f : 1f);
            return image;
        }
    }
}
