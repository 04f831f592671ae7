/*
 * Fills every view field of a PersonalActivity from a source, and gives ten of those views click
 * listeners. For each bound id, bind looks the view up through the finder, casts it to the field's
 * type and assigns it straight to the target's field. The ten listeners all forward to
 * target.onclick, which picks the action by view id. unbind nulls the same 25 fields.
 * PersonalActivity.onCreate triggers bind through ButterKnife.bind(this), so every view field
 * stays null until that call.
 */
package com.example.xixin.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * T is bounded by PersonalActivity so the same binder can also fill a subclass. The fields are
 * written directly, so they must stay non-private in the activity's package.
 */
public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails when the id is not in the source. The description string passed in
   * names the field, and the method where there is one, so that failure says which binding broke.
   * The cast uses the declared field type, so a layout view of another class fails at this point
   * and not later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup; it always holds the most recently found view, which is
    // the one the following setOnClickListener attaches to.
    View view;
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    // This description names both the field and 'onclick' because the same view carries both
    // bindings: it is stored in layoutUser and then given the listener below.
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onclick'");
    target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
    // DebouncingOnClickListener wraps doClick so a quick burst of taps is not passed on as several
    // onclick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // Every listener in this method calls the one onclick(View), so a new clickable view also
        // needs a matching case in that switch.
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "");
    target.tvSex = finder.castView(view, R.id.tv_sex, "");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'layoutSex' and method 'onclick'");
    target.layoutSex = finder.castView(view, R.id.layout_sex, "field 'layoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdCard'");
    target.tvIdCard = finder.castView(view, R.id.tv_idcard, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.layout_idcard, "field 'layoutIdcard' and method 'onclick'");
    target.layoutIdcard = finder.castView(view, R.id.layout_idcard, "field 'layoutIdcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel, "");
    target.tvTel = finder.castView(view, R.id.tv_tel, "");
    view = finder.findRequiredView(source, R.id.layout_tel, "field 'layoutTel' and method 'onclick'");
    target.layoutTel = finder.castView(view, R.id.layout_tel, "field 'layoutTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.layout_mobile, "field 'layoutMobile' and method 'onclick'");
    target.layoutMobile = finder.castView(view, R.id.layout_mobile, "field 'layoutMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // tvSave is both a field, whose visibility the activity toggles, and a click target that opens
    // the save confirmation.
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onclick'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // layoutReturn is a LinearLayout in the activity, and castView follows that declared field
    // type.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onclick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myapprove, "field 'tvMyapprove'");
    target.tvMyapprove = finder.castView(view, R.id.tv_myapprove, "field 'tvMyapprove'");
    view = finder.findRequiredView(source, R.id.layout_myapprove, "field 'layoutMyapprove' and method 'onclick'");
    target.layoutMyapprove = finder.castView(view, R.id.layout_myapprove, "field 'layoutMyapprove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // listview gets no listener; its rows come from the activity's PlateAdapter.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.rv_addplate, "field 'rvAddplate' and method 'onclick'");
    target.rvAddplate = finder.castView(view, R.id.rv_addplate, "field 'rvAddplate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // lyZh has no listener; loadDriverInfo only shows or hides it, depending on whether a main
    // plate is present.
    view = finder.findRequiredView(source, R.id.ly_zh, "");
    target.lyZh = finder.castView(view, R.id.ly_zh, "");
    view = finder.findRequiredView(source, R.id.tv_plate_code, "field 'tvPlateCode'");
    target.tvPlateCode = finder.castView(view, R.id.tv_plate_code, "field 'tvPlateCode'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onclick'");
    target.layoutAddress = finder.castView(view, R.id.layout_address, "field 'layoutAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // layoutAddtaxi is looked up last and has no listener; loadDriverInfo shows or hides it
    // together with lyZh and rvAddplate.
    view = finder.findRequiredView(source, R.id.layout_addtaxi, "field 'layoutAddtaxi'");
    target.layoutAddtaxi = finder.castView(view, R.id.layout_addtaxi, "field 'layoutAddtaxi'");
  }

  /**
   * Clears exactly the 25 fields that bind assigned, so the activity stops holding the views.
   * Listeners set on the views are not removed, and any field read after this gets null.
   */
  @Override public void unbind(T target) {
    target.icHeadleft = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.tvUser = null;
    target.layoutUser = null;
    target.tvSex = null;
    target.layoutSex = null;
    target.tvIdCard = null;
    target.layoutIdcard = null;
    target.tvTel = null;
    target.layoutTel = null;
    target.tvMobile = null;
    target.layoutMobile = null;
    target.tvSave = null;
    target.layoutReturn = null;
    target.tvMyapprove = null;
    target.layoutMyapprove = null;
    target.listview = null;
    target.rvAddplate = null;
    target.lyZh = null;
    target.tvPlateCode = null;
    target.tvAddress = null;
    target.layoutAddress = null;
    target.layoutAddtaxi = null;
  }
}
