/*
 * Binds the eleven views of a PersonalInfoActivity and releases them. bind finds each required
 * view by id in source and casts it into the matching field of target. Three of them, the head
 * image, the mobile icon and the return layout, also get a debouncing listener that passes the
 * clicked view to target.onclick, which branches on its id. unbind clears all eleven fields, after
 * which the activity must not touch them.
 */
package com.example.xixin.activity.addresslist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class PersonalInfoActivity$$ViewBinder<T extends com.example.xixin.activity.addresslist.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // The description names both the field and the onclick method, so a missing id reports both
    // dependants.
    view = finder.findRequiredView(source, R.id.personal_head, "field 'personalHead' and method 'onclick'");
    target.personalHead = finder.castView(view, R.id.personal_head, "field 'personalHead'");
    // The listener goes on the view just found; the debouncing base class drops rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view itself, which is what lets the single onclick method tell the
          // three sources apart by id.
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personalName'");
    target.personalName = finder.castView(view, R.id.personal_name, "field 'personalName'");
    view = finder.findRequiredView(source, R.id.personal_sex, "field 'personalSex'");
    target.personalSex = finder.castView(view, R.id.personal_sex, "field 'personalSex'");
    view = finder.findRequiredView(source, R.id.personal_mobile, "field 'personalMobile'");
    target.personalMobile = finder.castView(view, R.id.personal_mobile, "field 'personalMobile'");
    view = finder.findRequiredView(source, R.id.tv_deptname, "field 'tvDeptName'");
    target.tvDeptName = finder.castView(view, R.id.tv_deptname, "field 'tvDeptName'");
    view = finder.findRequiredView(source, R.id.tv_personalname, "field 'tvPersonalName'");
    target.tvPersonalName = finder.castView(view, R.id.tv_personalname, "field 'tvPersonalName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.address_mobile, "field 'addressMobile' and method 'onclick'");
    target.addressMobile = finder.castView(view, R.id.address_mobile, "field 'addressMobile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    // Same pattern as the head image: the layout is both a bound field and a click source routed
    // to onclick with itself as argument.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Clears every field that bind set, including the three click sources; this drops only the
   * activity's references, and the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.personalHead = null;
    target.personalName = null;
    target.personalSex = null;
    target.personalMobile = null;
    target.tvDeptName = null;
    target.tvPersonalName = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.addressMobile = null;
    target.layoutReturn = null;
  }
}
