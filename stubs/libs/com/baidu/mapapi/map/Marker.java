// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Marker (not served by any registry), written from this
// app's calls: a marker shown on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    final MarkerOptions options;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }
}
