/*
 * Shows one address on a map. The address arrives as the intent extra "map_adr" and is geocoded
 * asynchronously; the result callback drops a single marker there and animates the camera to it. A
 * loading dialog opened before the request is closed by the forward-geocode callback whether or
 * not a location was found. Tapping the marker opens an info window repeating the address, and
 * tapping elsewhere hides it. The map view's resume, pause and destroy calls are forwarded from
 * the activity lifecycle, and page visits are reported to the analytics agent.
 */
package com.example.xixin.activity.seals;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SealMapAct extends BaseActivity implements OnGetGeoCoderResultListener {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.bd_map)
    MapView bdMap;
    private GeoCoder geoCoder = null;
    private BaiduMap baiduMap = null;
    BitmapDescriptor markerIcon;
    InfoWindow infoWindow;
    String address;
    Dialog loadingDialog;


    @Override
    protected int getLayoutId() {
        // The map SDK is initialized here only when the current process is not the one named after
        // the package; the layout id is returned in both cases.
        if (!isMainProcess()) {
            SDKInitializer.initialize(getApplicationContext());
        }
        return R.layout.baidu_map_layout;
    }
    /**
     * Returns true only when some entry from getRunningAppProcesses has this process's pid and a
     * process name equal to the package name; a matching pid under another name, such as a
     * secondary process, gives false.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // Precondition: the starting intent carries extras with "map_adr"; the same string is
        // later shown in the marker pop-up.
        address = getIntent().getExtras().getString("map_adr");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("");
        loadingDialog = DialogUtil.createLoadingDialog(context);
        loadingDialog.show();
        baiduMap = bdMap.getMap();
        // The geocoder reports back to this activity's onGetGeoCodeResult, so the listener is set
        // before the request is sent; the city is left empty and only the address text is
        // searched.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        geoCoder.geocode(new GeoCodeOption()
                .city("")
                .address(address));
        /**
         * 点击地图标志点的弹框
         */
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LayoutInflater inflater= LayoutInflater.from(getApplicationContext());
                View contentView = inflater.inflate(R.layout.show_map_pop, null);
                TextView textView= (TextView) contentView.findViewById(R.id.tv_name);
                textView.setText(address);
                LatLng latLng = marker.getPosition();
                // The pop-up is anchored at the tapped marker's position, with -30 passed as the
                // InfoWindow offset argument; returning true tells the map the tap was handled.
                infoWindow = new InfoWindow(contentView, latLng, -30);
                baiduMap.showInfoWindow(infoWindow);
                return true;
            }
        });
        /**
         * 点击地图其他地方时隐藏弹框
         */
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {/**
         * 地图单击事件回调函数
         * @param latLng 点击的地理坐标
         */
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();//hideInfoWindow()方法去掉界面点击Maker后的弹框
            }
            /**
             * 地图内 Poi 单击事件回调函数
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves point-of-interest taps unhandled here, so the info window
                // stays as it is.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own teardown, the same map-first order
        // used in onResume and onPause.
        bdMap.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        bdMap.onResume();
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        bdMap.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * 正向地理编码
     * @param geoCodeResult 地理编码查询结果
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result or any error code ends the request: the dialog is dismissed and a toast is
        // shown, with no marker added.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            loadingDialog.dismiss();
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }else{
            loadingDialog.dismiss();
            // Clearing first leaves only the new marker on the map if a result arrives again.
            baiduMap.clear();
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mar);
            baiduMap.addOverlay(new MarkerOptions().title(geoCodeResult.getAddress())
                    .position(geoCodeResult.getLocation()).icon(markerIcon));
            //设置地图中心点以及缩放级别
           float maxZoom= baiduMap.getMaxZoomLevel();
            // Zoom is three levels under the map's maximum, so a maximum of 21 gives level 18,
            // centred on the geocoded location.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(geoCodeResult.getLocation(), maxZoom-3);
            baiduMap.animateMapStatus(mapStatusUpdate);
        }
    }
    /**
     * 反向地理编码
     * @param reverseGeoCodeResult 反向地理编码查询结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Unlike the forward callback, this one leaves the loading dialog untouched; on success it
        // clears overlays and recentres on the location without changing zoom.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        baiduMap.clear();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(reverseGeoCodeResult.getLocation()));
    }
    @OnClick(R.id.layout_return)
    public void onClick() {
        finish();
    }


}
