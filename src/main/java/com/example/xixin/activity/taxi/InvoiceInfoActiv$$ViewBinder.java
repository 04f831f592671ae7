/*
 * Wires InvoiceInfoActiv to its layout: bind looks up each view by id through the Finder, casts it
 * into the matching target field and hooks click listeners, and unbind nulls the same fields. The
 * close icons ic_annul1 to ic_annul7, ic_annul10 and img_back all call target.back(v), which tells
 * them apart by view id, while btn_nextstep calls target.next(). Every lookup is required, so bind
 * only works once the layout holding all these ids is in place.
 */
package com.example.xixin.activity.taxi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * Generic on the activity type, so one binder serves InvoiceInfoActiv or a subclass; the fields
 * are assigned directly, so they must stay non-private in the activity.
 */
public class InvoiceInfoActiv$$ViewBinder<T extends com.example.xixin.activity.taxi.InvoiceInfoActiv> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, such as the activity or a root view. Every lookup here
   * uses findRequiredView, so a layout lacking any of these ids makes bind throw, and the quoted
   * text names the field in that error; castView likewise fails when the found view does not fit
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // android.R.id.tabs and android.R.id.tabcontent are the framework ids a TabHost expects for
    // its tab widget and content frame, so the layout must use them for TabHost.setup() in the
    // activity to succeed.
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, android.R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.tabhost, "field 'tabhost'");
    target.tabhost = finder.castView(view, R.id.tabhost, "field 'tabhost'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.edit_spfdh1, "field 'edit_spfdh1'");
    target.edit_spfdh1 = finder.castView(view, R.id.edit_spfdh1, "field 'edit_spfdh1'");
    view = finder.findRequiredView(source, R.id.edit_spfmc1, "field 'edit_spfmc1'");
    target.edit_spfmc1 = finder.castView(view, R.id.edit_spfmc1, "field 'edit_spfmc1'");
    view = finder.findRequiredView(source, R.id.edit_spfdz1, "field 'edit_spfdz1'");
    target.edit_spfdz1 = finder.castView(view, R.id.edit_spfdz1, "field 'edit_spfdz1'");
    view = finder.findRequiredView(source, R.id.edit_spfsbh1, "field 'edit_spfsbh1'");
    target.edit_spfsbh1 = finder.castView(view, R.id.edit_spfsbh1, "field 'edit_spfsbh1'");
    view = finder.findRequiredView(source, R.id.et_xh, "field 'edit_xh'");
    target.edit_xh = finder.castView(view, R.id.et_xh, "field 'edit_xh'");
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view = finder.findRequiredView(source, R.id.edit_spfdh2, "field 'edit_spfdh2'");
    target.edit_spfdh2 = finder.castView(view, R.id.edit_spfdh2, "field 'edit_spfdh2'");
    view = finder.findRequiredView(source, R.id.edit_spfmc2, "field 'edit_spfmc2'");
    target.edit_spfmc2 = finder.castView(view, R.id.edit_spfmc2, "field 'edit_spfmc2'");
    view = finder.findRequiredView(source, R.id.edit_spfdz2, "field 'edit_spfdz2'");
    target.edit_spfdz2 = finder.castView(view, R.id.edit_spfdz2, "field 'edit_spfdz2'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // next() takes no View, so its listener discards v; debouncing here keeps a quick double tap
    // from running the validation and submission twice in a row.
    view = finder.findRequiredView(source, R.id.btn_nextstep, "field 'btn_nextstep' and method 'next'");
    target.btn_nextstep = finder.castView(view, R.id.btn_nextstep, "field 'btn_nextstep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.next();
      }
    });
    // ic_annulxh is bound with an empty description and no click listener; only the field is set,
    // and the card number watcher in the activity shows or hides it.
    view = finder.findRequiredView(source, R.id.ic_annulxh, "");
    target.cardNoClear = finder.castView(view, R.id.ic_annulxh, "");
    // Each ic_annul close icon routes to back(v), where a switch on view.getId() decides which
    // field to clear, so a new close icon needs both a listener here and a case in that switch.
    view = finder.findRequiredView(source, R.id.ic_annul5, "field 'icAnnul5' and method 'back'");
    target.icAnnul5 = finder.castView(view, R.id.ic_annul5, "field 'icAnnul5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_annul6, "field 'icAnnul6' and method 'back'");
    target.icAnnul6 = finder.castView(view, R.id.ic_annul6, "field 'icAnnul6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_annul7, "field 'icAnnul7' and method 'back'");
    target.icAnnul7 = finder.castView(view, R.id.ic_annul7, "field 'icAnnul7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_annul1, "field 'icAnnul1' and method 'back'");
    target.icAnnul1 = finder.castView(view, R.id.ic_annul1, "field 'icAnnul1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_annul2, "field 'icAnnul2' and method 'back'");
    target.icAnnul2 = finder.castView(view, R.id.ic_annul2, "field 'icAnnul2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_annul3, "field 'icAnnul3' and method 'back'");
    target.icAnnul3 = finder.castView(view, R.id.ic_annul3, "field 'icAnnul3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_annul4, "field 'icAnnul4' and method 'back'");
    target.icAnnul4 = finder.castView(view, R.id.ic_annul4, "field 'icAnnul4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    // Like ic_annulxh, et_gmfzh carries an empty description, so a missing view would throw with
    // no field name in the message.
    view = finder.findRequiredView(source, R.id.et_gmfzh, "");
    target.etGmfzh = finder.castView(view, R.id.et_gmfzh, "");
    view = finder.findRequiredView(source, R.id.ic_annul10, "field 'icAnnul10' and method 'back'");
    target.icAnnul10 = finder.castView(view, R.id.ic_annul10, "field 'icAnnul10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_legal, "field 'tvLegal'");
    target.tvLegal = finder.castView(view, R.id.tv_legal, "field 'tvLegal'");
    view = finder.findRequiredView(source, R.id.rv_legal, "field 'rvLegal'");
    target.rvLegal = finder.castView(view, R.id.rv_legal, "field 'rvLegal'");
    // Bound last, after every listener is attached; any missing id earlier aborts bind before this
    // field is set.
    view = finder.findRequiredView(source, android.R.id.tabcontent, "field 'tabcontent'");
    target.tabcontent = finder.castView(view, android.R.id.tabcontent, "field 'tabcontent'");
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no view references after
   * unbinding; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.tabhost = null;
    target.tab1 = null;
    target.edit_spfdh1 = null;
    target.edit_spfmc1 = null;
    target.edit_spfdz1 = null;
    target.edit_spfsbh1 = null;
    target.edit_xh = null;
    target.tab2 = null;
    target.edit_spfdh2 = null;
    target.edit_spfmc2 = null;
    target.edit_spfdz2 = null;
    target.img_back = null;
    target.tv_title = null;
    target.btn_nextstep = null;
    target.cardNoClear = null;
    target.icAnnul5 = null;
    target.icAnnul6 = null;
    target.icAnnul7 = null;
    target.icAnnul1 = null;
    target.icAnnul2 = null;
    target.icAnnul3 = null;
    target.icAnnul4 = null;
    target.etGmfzh = null;
    target.icAnnul10 = null;
    target.tvLegal = null;
    target.rvLegal = null;
    target.tabcontent = null;
  }
}
