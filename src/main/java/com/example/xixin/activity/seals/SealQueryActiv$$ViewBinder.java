/*
 * Wires SealQueryActiv's back image, title, selected-seal label, user-name input, next-step
 * button, field label and seal-chooser row to its fields by resource id. The back image, next-step
 * button and chooser row each get a debounced listener that calls the same click(View) with the
 * tapped view, so click tells them apart by view id. unbind nulls all seven fields.
 */
package com.example.xixin.activity.seals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class SealQueryActiv$$ViewBinder<T extends SealQueryActiv> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'click'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_seal_name, "field 'tv_seal_name'");
    target.tv_seal_name = finder.castView(view, R.id.tv_seal_name, "field 'tv_seal_name'");
    // The layout id et_username is bound to the field et_userName; the quoted description uses the
    // field name.
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_userName'");
    target.et_userName = finder.castView(view, R.id.et_username, "field 'et_userName'");
    view = finder.findRequiredView(source, R.id.btn_nextstep, "field 'query' and method 'click'");
    target.query = finder.castView(view, R.id.btn_nextstep, "field 'query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    // findRequiredView fails with the quoted description when a view is absent, so all seven ids
    // must be present in the bound layout.
    view = finder.findRequiredView(source, R.id.rel_seal_choose, "field 'rel_seal_choose' and method 'click'");
    target.rel_seal_choose = finder.castView(view, R.id.rel_seal_choose, "field 'rel_seal_choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_title = null;
    target.tv_seal_name = null;
    target.et_userName = null;
    target.query = null;
    target.textView3 = null;
    target.rel_seal_choose = null;
  }
}
