// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.InfoWindow (not served by any registry), written from this
// app's calls: a view shown over the map at a place.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    final View view;

    /**
     * The position and yOffset are ignored here, whereas Baidu's InfoWindow draws the view at that
     * point, shifted by yOffset.
     */
    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
    }
}
