// Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLng (not served by any registry), written from this
// app's calls: a latitude and longitude.
package com.baidu.mapapi.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
