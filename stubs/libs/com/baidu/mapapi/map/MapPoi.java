// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi (not served by any registry): a point of interest
// tapped on the map (this stand-in shows none).
package com.baidu.mapapi.map;

public class MapPoi {
}
