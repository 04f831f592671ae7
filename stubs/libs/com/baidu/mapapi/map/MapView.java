// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView (not served by any registry), written from this
// app's calls. No map is rendered: the view lists its markers by title (with their picture) and the info window.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final LinearLayout content;
    private View info;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(232, 238, 242));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.mapClicked();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This is empty, as are onPause and onDestroy, whereas Baidu's MapView needs these calls
     * passed on from the activity to run its map and to free it.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void addMarker(final Marker marker) {
        TextView title = new TextView(getContext());
        title.setText(marker.options.title);
        title.setGravity(Gravity.CENTER);
        if (marker.options.icon != null) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, marker.options.icon.resourceId, 0, 0);
        }
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker);
            }
        });
        content.addView(title, info == null ? content.getChildCount() : content.getChildCount() - 1);
    }

    void showInfo(View view) {
        if (info != null) content.removeView(info);
        info = view;
        if (view != null) content.addView(view);
    }

    void clear() {
        content.removeAllViews();
        info = null;
    }
}
