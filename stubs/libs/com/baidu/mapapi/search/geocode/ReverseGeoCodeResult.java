// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (not served by any
// registry), written from this app's calls: the place of a reverse look-up.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    /**
     * Nothing here ever sets location, so getLocation always returns null, whereas Baidu's result
     * carries the place that was looked up.
     */
    private LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
