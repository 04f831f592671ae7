/*
 * Shows the images in the shared BitmapLoader.images list as full-screen zoomable pages in a
 * ViewPager, starting at the page index given by the "ID" extra. onCreate wraps each shared bitmap
 * in a ZoomableImageView and hands the views to GalleryPagerAdapter. The page listener keeps
 * currentPosition and the "n of total" indicator in step with the visible page. The delete
 * listener removes the same index from the shared list and from the local view list and lowers
 * imageCount. The back key, the back button and the send button each just close the screen.
 */
package com.example.xixin.activity.seals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.xixin.R;
import com.example.xixin.adapter.GalleryPagerAdapter;
import com.example.xixin.uitl.BitmapLoader;
import com.example.xixin.view.ViewPagerFixed;
import com.example.xixin.view.ZoomableImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends Activity {
    private ViewPagerFixed viewPager;
    private GalleryPagerAdapter pagerAdapter;
    private TextView indicator;
    private Button backButton;
    private Button sendButton;
    private Button deleteButton;
    private RelativeLayout bottomLayout;
    /**
     * Index of the visible page. It starts from the "ID" extra and is updated by
     * pageChangeListener, and the delete listener removes the item at this index.
     */
    private int currentPosition = 0;
    private Intent intent;
    private Context context;

    /**
     * Created by the first addImageView call.
     */
    private ArrayList<View> imageViews = null;

    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    public List<String> imagePaths = new ArrayList<String>();
    public List<String> thumbPaths = new ArrayList<String>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery);
        context = this;

        backButton = (Button) findViewById(R.id.gallery_back);
        sendButton = (Button) findViewById(R.id.send_button);
        deleteButton = (Button) findViewById(R.id.gallery_del);
        indicator = (TextView) findViewById(R.id.indicator);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

        backButton.setOnClickListener(new BackOnClickListener());
        sendButton.setOnClickListener(new FinishOnClickListener());
        deleteButton.setOnClickListener(new DeleteOnClickListener());

        intent = getIntent();
        Bundle bundle = intent.getExtras();
        currentPosition = intent.getIntExtra("ID", 0);
        // The delete button and the bottom bar start hidden.
        deleteButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        refreshSendButton();

        viewPager = (ViewPagerFixed) findViewById(R.id.gallery01);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Builds one page per shared image, in list order, so page i shows BitmapLoader.images
        // element i; the delete listener relies on this match when it removes by currentPosition.
        for (int i = 0; i < BitmapLoader.images.size(); i++) {
            addImageView(BitmapLoader.images.get(i).getBitmap());
        }

        pagerAdapter = new GalleryPagerAdapter(imageViews,this);
        viewPager.setAdapter(pagerAdapter);

        int id = intent.getIntExtra("ID", 0);
        viewPager.setCurrentItem(id);

        // The indicator shows the 1-based page and the total. With ID 2 and five images, the
        // string receives 3 and 5.
        String text = getString(R.string.viewpager_indicator, id + 1, viewPager
                .getAdapter().getCount());
        indicator.setText(text);

    }
    /**
     * Reports the resume to Umeng analytics; onPause reports the matching pause.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    private void addImageView(Bitmap bitmap) {
        if (imageViews == null) {
            imageViews = new ArrayList<View>();
        }

        ZoomableImageView img = new ZoomableImageView(this);
        img.setBackgroundColor(Color.BLACK);
        img.setImageBitmap(bitmap);
        // -1 is MATCH_PARENT, so each image fills its page in both directions.
        img.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        imageViews.add(img);
    }

    /**
     * The label counts selected images against a cap of 9, so three images give "完成(3/9)". With no
     * images the button is only greyed out and made unclickable, and its text is left unchanged.
     */
    public void refreshSendButton() {
        if (BitmapLoader.images.size() > 0) {
            sendButton.setText("完成" + "(" + BitmapLoader.images.size() + "/9)");
            sendButton.setPressed(true);
            sendButton.setClickable(true);
            sendButton.setTextColor(Color.WHITE);
        } else {
            sendButton.setPressed(false);
            sendButton.setClickable(false);
            sendButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    /**
     * Returns true for every key, so no key event reaches the default handling; only the back key
     * closes the screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            finish();
        }
        return true;
    }

    //实现ViewPageer的OnPageChangeListener接口，作为pageChangeListener的类型
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Records the new index so delete removes the right image, and rewrites the indicator the
        // same way onCreate does.
        public void onPageSelected(int arg0) {
            currentPosition = arg0;
            String text = getString(R.string.viewpager_indicator, arg0 + 1,
                    viewPager.getAdapter().getCount());
            indicator.setText(text);
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }
    };

    private class BackOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
               finish();
        }
    }

    private class FinishOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
               finish();
        }
    }

    /**
     * With one page left, this clears the shared selection, resets imageCount, sends the
     * "data.broadcast.action" broadcast and closes the screen rather than showing an empty pager.
     */
    private class DeleteOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (imageViews.size() == 1) {
                BitmapLoader.images.clear();
                BitmapLoader.imageCount = 0;
                sendButton.setText("完成" + "(" + BitmapLoader.images.size() + "/9)");
                Intent i = new Intent("data.broadcast.action");
                sendBroadcast(i);
                finish();
            }else {
                // Removes the index from the shared list and the local views and lowers
                // imageCount. It then clears the pager's child views and gives the adapter the
                // shorter list before notifyDataSetChanged redraws it.
                BitmapLoader.images.remove(currentPosition);
                BitmapLoader.imageCount--;
                viewPager.removeAllViews();
                imageViews.remove(currentPosition);
                pagerAdapter.setViews(imageViews);
                sendButton.setText("完成" + "(" + BitmapLoader.images.size() + "/9)");
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }
}
