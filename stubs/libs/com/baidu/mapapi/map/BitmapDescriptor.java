// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptor (not served by any registry), written from
// this app's calls: a marker's picture, as a resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
