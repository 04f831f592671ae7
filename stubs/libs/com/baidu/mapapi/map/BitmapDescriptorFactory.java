// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory (not served by any registry),
// written from this app's calls.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
