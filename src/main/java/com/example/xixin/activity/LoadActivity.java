/*
 * Shows a three-page intro pager and moves on to LoginActivity when the image on the last page is
 * tapped. On Android 6 and later the tap first checks the storage-write permission. If it is
 * granted, login opens; otherwise both storage permissions are requested with code 1, and the
 * result handler opens login on grant or just finishes on denial. Below 6 the tap goes straight to
 * login, and each path that opens login also finishes this activity.
 */
package com.example.xixin.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.example.xixin.R;
import com.example.xixin.adapter.ViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LoadActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.vp1)
    ViewPager vp1;
    private ArrayList<View> views = new ArrayList<View>();
    ViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.load_act;
    }


    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // All three pages inflate the same load_item layout with a null parent and stretch their
        // image with FIT_XY; only the third image gets a click listener, so leaving the intro
        // needs a swipe to the last page.
        View v1 = getLayoutInflater().inflate(R.layout.load_item, null);
        ImageView img1 = (ImageView) v1.findViewById(R.id.vImg);
        img1.setScaleType(ImageView.ScaleType.FIT_XY);

        View v2 = getLayoutInflater().inflate(R.layout.load_item, null);
        ImageView img2 = (ImageView) v2.findViewById(R.id.vImg);
        img2.setScaleType(ImageView.ScaleType.FIT_XY);

        View v3 = getLayoutInflater().inflate(R.layout.load_item, null);
        ImageView img3 = (ImageView) v3.findViewById(R.id.vImg);
        img3.setScaleType(ImageView.ScaleType.FIT_XY);
        img3.setOnClickListener(this);

        views.add(v1);
        views.add(v2);
        views.add(v3);

        pagerAdapter = new ViewPagerAdapter(views);
        vp1.setAdapter(pagerAdapter);


    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE but requests it together with READ_EXTERNAL_STORAGE under
     * code 1, which handlePermissionResult matches.
     */
    @Override
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_CONTACTS);
        } else {

            startActivity(new Intent(LoadActivity.this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // Only grantResults[0], the write permission as listed in the request, decides the
                // outcome; an empty array counts as denial, and the activity just finishes.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(LoadActivity.this, LoginActivity.class));
                    finish();
                } else {

                    finish();
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Takes the major version from the release string: "8.1.0" gives 8 and runs
        // checkPermissions, while "5.1" gives 5 and opens login directly.
        int i = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);

        if (i >= 6) {
            checkPermissions();
        } else {
            startActivity(new Intent(LoadActivity.this, LoginActivity.class));
            finish();
        }
    }
}
