/*
 * Connects ChangeActivity's fields and click handling to its layout. bind finds each required view
 * by id in source through the finder, casts it to the field's type and stores it on the target.
 * For the save, clear and return views it also installs a listener that forwards clicks to
 * target.onclick. unbind nulls the same six fields, so it belongs after bind, and the target
 * should not use those views afterward.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class ChangeActivity$$ViewBinder<T extends ChangeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, and castView does the same
        // if the view has another type; the quoted field description appears in that error.
        target.icCancel = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.ic_cancel, "field 'icCancel'"), R.id.ic_cancel, "field 'icCancel'");
        target.tvHeadmiddle = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_headmiddle, "field 'tvHeadmiddle'"), R.id.tv_headmiddle, "field 'tvHeadmiddle'");

        // The view is held in a local because it is used twice: once to fill the field and once to
        // attach the click listener.
        View icSave = finder.findRequiredView(source, R.id.ic_save, "field 'icSave' and method 'onclick'");
        target.icSave = (TextView) finder.castView(icSave, R.id.ic_save, "field 'icSave'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // processed, so a quick double tap calls onclick once.
        icSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");

        View icAnnul = finder.findRequiredView(source, R.id.ic_annul, "field 'icAnnul' and method 'onclick'");
        target.icAnnul = (ImageView) finder.castView(icAnnul, R.id.ic_annul, "field 'icAnnul'");
        icAnnul.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        View layoutReturn = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
        target.layoutReturn = (LinearLayout) finder.castView(layoutReturn, R.id.layout_return, "field 'layoutReturn'");
        layoutReturn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });


    }

    /**
     * Clears every field that bind set; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.icCancel = null;
        target.tvHeadmiddle = null;
        target.icSave = null;
        target.etContent = null;
        target.icAnnul = null;
        target.layoutReturn = null;
    }
}
