/*
 * Binds MainActivity's pager and tab strip. bind looks up each required view in the source by
 * resource ID, casts it to the field's type and assigns it to the target. unbind clears both
 * fields so the target no longer holds the views.
 */
package com.example.xixin.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.example.xixin.R;
import com.example.xixin.view.MyViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field description if the ID is absent, so the layout
        // must contain both views.
        view = (View) finder.findRequiredView(source, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
        target.vpFindFragmentPager = (MyViewPager) finder.castView(view, R.id.vp_FindFragment_pager, "field 'vpFindFragmentPager'");
        view = (View) finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
        target.tabFindFragmentTitle = (TabLayout) finder.castView(view, R.id.tab_FindFragment_title, "field 'tabFindFragmentTitle'");
    }

    @Override
    public void unbind(T target) {
        target.vpFindFragmentPager = null;
        target.tabFindFragmentTitle = null;
    }
}
