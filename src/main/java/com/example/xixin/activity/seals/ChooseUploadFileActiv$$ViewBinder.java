/*
 * Binds ChooseUploadFileActiv to its layout. bind looks up each required view by id in source,
 * casts it into the matching package-visible field of target, and attaches click listeners to
 * img_back and layout_apply that forward to target.click. unbind clears the same nine fields. The
 * activity triggers this through ButterKnife.bind(this) in its onCreate.
 */
package com.example.xixin.activity.seals;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ChooseUploadFileActiv$$ViewBinder<T extends ChooseUploadFileActiv> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the field and method, and findRequiredView reports it when the id
        // is absent from the layout.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'click'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // The debouncing listener drops rapid repeat taps, so one quick double tap calls click
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
        target.imgSeal = finder.castView(finder.findRequiredView(source, R.id.img_seal, "field 'imgSeal'"), R.id.img_seal, "field 'imgSeal'");
        target.tvSealName = finder.castView(finder.findRequiredView(source, R.id.tv_seal_name, "field 'tvSealName'"), R.id.tv_seal_name, "field 'tvSealName'");
        target.imgApply = finder.castView(finder.findRequiredView(source, R.id.img_apply, "field 'imgApply'"), R.id.img_apply, "field 'imgApply'");
        target.tvApply = finder.castView(finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply'"), R.id.tv_apply, "field 'tvApply'");
        view = finder.findRequiredView(source, R.id.layout_apply, "field 'layoutApply' and method 'click'");
        target.layoutApply = finder.castView(view, R.id.layout_apply, "field 'layoutApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    /**
     * Clears every field bound above. The click listeners set on the views are not removed here.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.imgRight = null;
        target.imgSeal = null;
        target.tvSealName = null;
        target.imgApply = null;
        target.tvApply = null;
        target.layoutApply = null;
        target.listView = null;
    }
}
