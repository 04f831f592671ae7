/*
 * Pages through ready-made views, one per position, with the view itself as the page key; a null
 * list counts as zero pages. getItemPosition always answers POSITION_NONE, so each
 * notifyDataSetChanged destroys and re-creates every page from the current list, including one set
 * by setViews.
 */
package com.example.xixin.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * GalleryActivity's pages: one prepared view per picture; after setViews every page is rebuilt.
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public GalleryPagerAdapter(ArrayList<View> views, Activity activity) {
        this.views = views;
    }

    public void setViews(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached elsewhere is detached first, because adding a view that already
        // has a parent throws.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
