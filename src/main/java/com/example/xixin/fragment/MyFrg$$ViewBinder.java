/*
 * Connects MyFrg's view fields and its click handling to an inflated layout. bind looks up each
 * view by resource id inside the given source, casts it to the field's type and stores it on the
 * target. For nine of the rows it also installs a click listener that forwards to target.onclick.
 * unbind sets the same 22 fields back to null, and MyFrg's network callbacks check for that null
 * to tell whether the view still exists. bind must run before any of those fields is read.
 */
package com.example.xixin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * T is bounded by MyFrg, so the binder can assign MyFrg's package-private fields directly and also
 * serves any subclass of it.
 */
public class MyFrg$$ViewBinder<T extends MyFrg> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and finder resolves every id inside it.
   * The single view variable is reused for each lookup, so every setOnClickListener call must come
   * straight after the lookup of the view it belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception carrying the quoted description when the id is absent,
    // so a layout missing any of these ids makes bind fail instead of leaving a null field.
    // castView likewise reports the field when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.personal_head, "field 'personalHead'");
    target.personalHead = finder.castView(view, R.id.personal_head, "field 'personalHead'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName'");
    target.personalName = finder.castView(view, R.id.personal_name, "field 'personalName'");
    // The description names both the field and the onclick method because this view serves both
    // roles. The string only appears in failure messages.
    view = finder.findRequiredView(source, R.id.my_layout, "field 'myLayout' and method 'onclick'");
    target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a rapid double tap reaches onclick once and opens one activity or
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Every clickable row forwards in the same way, and target.onclick tells the rows apart by
        // v.getId().
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personal_layout, "field 'personalLayout' and method 'onclick'");
    target.personalLayout = finder.castView(view, R.id.personal_layout, "field 'personalLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.company_layout, "field 'companylayout' and method 'onclick'");
    target.companylayout = finder.castView(view, R.id.company_layout, "field 'companylayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.other_layout, "field 'otherlayout' and method 'onclick'");
    target.otherlayout = finder.castView(view, R.id.other_layout, "field 'otherlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onclick'");
    target.settingLayout = finder.castView(view, R.id.setting_layout, "field 'settingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.check_mycode, "field 'checkMyCode' and method 'onclick'");
    target.checkMyCode = finder.castView(view, R.id.check_mycode, "field 'checkMyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onclick'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    // From here on the views are bound as fields only and receive no click listener from this
    // binder.
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.personal_message, "field 'personalMessage'");
    target.personalMessage = finder.castView(view, R.id.personal_message, "field 'personalMessage'");
    view = finder.findRequiredView(source, R.id.personal_next, "field 'personalNext'");
    target.personalNext = finder.castView(view, R.id.personal_next, "field 'personalNext'");
    view = finder.findRequiredView(source, R.id.company_message, "field 'companyMessage'");
    target.companyMessage = finder.castView(view, R.id.company_message, "field 'companyMessage'");
    view = finder.findRequiredView(source, R.id.company_next, "field 'companyNext'");
    target.companyNext = finder.castView(view, R.id.company_next, "field 'companyNext'");
    view = finder.findRequiredView(source, R.id.other_message, "field 'otherMessage'");
    target.otherMessage = finder.castView(view, R.id.other_message, "field 'otherMessage'");
    view = finder.findRequiredView(source, R.id.other_next, "field 'otherNext'");
    target.otherNext = finder.castView(view, R.id.other_next, "field 'otherNext'");
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
    view = finder.findRequiredView(source, R.id.setting_next, "field 'settingNext'");
    target.settingNext = finder.castView(view, R.id.setting_next, "field 'settingNext'");
    view = finder.findRequiredView(source, R.id.approve, "field 'approve'");
    target.approve = finder.castView(view, R.id.approve, "field 'approve'");
    view = finder.findRequiredView(source, R.id.approve_next, "field 'approveNext'");
    target.approveNext = finder.castView(view, R.id.approve_next, "field 'approveNext'");
    // approveLayout gets its listener even though MyFrg may later set it to GONE, and a GONE view
    // receives no clicks.
    view = finder.findRequiredView(source, R.id.approve_layout, "field 'approveLayout' and method 'onclick'");
    target.approveLayout = finder.castView(view, R.id.approve_layout, "field 'approveLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.about_layout, "field 'aboutLayout' and method 'onclick'");
    target.aboutLayout = finder.castView(view, R.id.about_layout, "field 'aboutLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. MyFrg.onDestroyView reaches this through
   * ButterKnife.unbind, and MyFrg's async callbacks treat a null personalName or approveLayout as
   * a sign that the view is gone. Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.personalHead = null;
    target.personalName = null;
    target.myLayout = null;
    target.personalLayout = null;
    target.companylayout = null;
    target.otherlayout = null;
    target.settingLayout = null;
    target.checkMyCode = null;
    target.tvExit = null;
    target.tvHeadmiddle = null;
    target.personalMessage = null;
    target.personalNext = null;
    target.companyMessage = null;
    target.companyNext = null;
    target.otherMessage = null;
    target.otherNext = null;
    target.setting = null;
    target.settingNext = null;
    target.approve = null;
    target.approveNext = null;
    target.approveLayout = null;
    target.aboutLayout = null;
  }
}
