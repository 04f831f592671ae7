/*
 * Binds the enterprise detail screen's views by id into the fields of a CollDetailActivity: the
 * header icons and title, the logo, the name and legal person, and the code, tax, address, phone,
 * bank and account lines. Every lookup is required, so a layout that lacks one of these ids fails
 * at bind time, and the quoted field description appears in the error. The return row and tv_next
 * get debounced listeners that both call the target's onClick, which then switches on the view id.
 * unbind nulls every field bind set.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class CollDetailActivity$$ViewBinder<T extends CollDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The value is assigned to a field declared as CircleImageView, so ic_headpic and iv_collect
    // must be that type in the layout or the assignment fails with a cast error.
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'onClick'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // Repeated quick taps on the return row are suppressed, so finish is not requested twice from
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.tv_dt_code, "field 'tvDtCode'");
    target.tvDtCode = finder.castView(view, R.id.tv_dt_code, "field 'tvDtCode'");
    view = finder.findRequiredView(source, R.id.tv_dt_taxcode, "field 'tvDtTaxcode'");
    target.tvDtTaxcode = finder.castView(view, R.id.tv_dt_taxcode, "field 'tvDtTaxcode'");
    view = finder.findRequiredView(source, R.id.tv_dt_address, "field 'tvDtAddress'");
    target.tvDtAddress = finder.castView(view, R.id.tv_dt_address, "field 'tvDtAddress'");
    view = finder.findRequiredView(source, R.id.tv_dt_phone, "field 'tvDtPhone'");
    target.tvDtPhone = finder.castView(view, R.id.tv_dt_phone, "field 'tvDtPhone'");
    view = finder.findRequiredView(source, R.id.tv_dt_banknumber, "field 'tvDtBanknumber'");
    target.tvDtBanknumber = finder.castView(view, R.id.tv_dt_banknumber, "field 'tvDtBanknumber'");
    view = finder.findRequiredView(source, R.id.tv_dt_accountnumber, "field 'tvDtAccountnumber'");
    target.tvDtAccountnumber = finder.castView(view, R.id.tv_dt_accountnumber, "field 'tvDtAccountnumber'");
    // tv_next is the second clickable view; it routes to the same onClick, where its id selects
    // the branch that opens the issuing screen.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_dt_legal, "field 'tvDtLegal'");
    target.tvDtLegal = finder.castView(view, R.id.tv_dt_legal, "field 'tvDtLegal'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bind assigned so the activity stops holding the views; a field added to
    // bind needs a matching line here.
    target.icHeadpic = null;
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.ivCollect = null;
    target.tvDtCode = null;
    target.tvDtTaxcode = null;
    target.tvDtAddress = null;
    target.tvDtPhone = null;
    target.tvDtBanknumber = null;
    target.tvDtAccountnumber = null;
    target.tvNext = null;
    target.tvName = null;
    target.tvDtLegal = null;
  }
}
