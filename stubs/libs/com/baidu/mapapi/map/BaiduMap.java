// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (not served by any registry), written from this
// app's calls. No map is drawn: markers show as their titles on the MapView, tapping one calls the marker
// listener, tapping elsewhere the map listener; an info window shows its view under the markers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView view;
    private OnMarkerClickListener markerListener;
    private OnMapClickListener mapListener;
    private MapStatusUpdate status;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        view.addMarker(marker);
        return marker;
    }

    public void clear() {
        view.clear();
    }

    public void showInfoWindow(InfoWindow window) {
        view.showInfo(window.view);
    }

    public void hideInfoWindow() {
        view.showInfo(null);
    }

    public float getMaxZoomLevel() {
        return 21f;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = update;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update;
    }

    void markerClicked(Marker marker) {
        if (markerListener != null) markerListener.onMarkerClick(marker);
    }

    void mapClicked() {
        if (mapListener != null) mapListener.onMapClick(status == null ? null : status.target);
    }
}
