// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdateFactory (not served by any registry),
// written from this app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(target, -1);
    }
}
