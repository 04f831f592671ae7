/*
 * Connects an InfoQueryListActiv's views to its fields by resource id, and sends clicks on the
 * back image and on the empty-state panel to its onclick method. unbind clears the same seven
 * fields again. findRequiredView throws when an id is missing from the source, so every id used
 * here must exist in the activity's layout.
 */
package com.example.xixin.activity.taxi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class InfoQueryListActiv$$ViewBinder<T extends InfoQueryListActiv> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back image is both stored in a field and given a listener, so it is looked up once
        // and kept in view for both steps.
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onclick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onclick(v);
          }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
        target.imgNoContent = finder.castView(finder.findRequiredView(source, R.id.img_no_content, "field 'imgNoContent'"), R.id.img_no_content, "field 'imgNoContent'");
        target.imgRefresh = finder.castView(finder.findRequiredView(source, R.id.img_refresh, "field 'imgRefresh'"), R.id.img_refresh, "field 'imgRefresh'");
        target.tvNoContent = finder.castView(finder.findRequiredView(source, R.id.tv_no_content, "field 'tvNoContent'"), R.id.tv_no_content, "field 'tvNoContent'");
        // As with the back image, the empty-state panel is stored and also wired to onclick, where
        // its id selects the retry branch.
        view = finder.findRequiredView(source, R.id.rel_no_content, "field 'relNoContent' and method 'onclick'");
        target.relNoContent = finder.castView(view, R.id.rel_no_content, "field 'relNoContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onclick(v);
          }
        });
    }

    /**
     * Clears every field that bind set so the target stops holding the views; the listeners stay
     * attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.img_back = null;
        target.tv_title = null;
        target.listView = null;
        target.imgNoContent = null;
        target.imgRefresh = null;
        target.tvNoContent = null;
        target.relNoContent = null;
    }
}
