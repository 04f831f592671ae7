/*
 * Wires the issue screen's layout to IssueActivity for ButterKnife. bind looks up each id in the
 * inflated hierarchy through the Finder, casts the view to the type of the matching field on the
 * target and stores it there. For some views it also attaches a debounced click listener that
 * forwards to the target's on_click. unbind later clears every field that bind set. The binder
 * keeps no state of its own; all state lives in the target's fields, so bind must run once the
 * layout is in place and before the target reads any of those fields.
 */
package com.example.xixin.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

/**
 * Generic over T so the same binder serves IssueActivity or any subclass of it. Every bound field
 * must be reachable from this package, because this class assigns the fields directly on the
 * target.
 */
public class IssueActivity$$ViewBinder<T extends IssueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step follows the same pattern. findRequiredView resolves the id against source and fails
   * with the quoted description if the view is absent. castView then converts the view to the
   * field's type and fails with the same description if the type does not match. Steps run in
   * order, so a failure midway leaves earlier fields assigned and later ones untouched. target is
   * final so the anonymous listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call must stay directly after
    // the lookup of its own id, because the next lookup overwrites view and the listener would
    // land on the wrong widget.
    View view;
    // Of the first six lookups (ic_headpic through text_right), only layout_return gets a click
    // listener; the others just store the view on the target.
    view = finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
    target.icHeadpic = finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
    view = finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
    target.icHeadleft = finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
    // The description names both the field and the method. If layout_return is missing, the
    // failure reports that neither the field nor the on_click binding could be made.
    view = finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'on_click'");
    target.layoutReturn = finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posted to the
    // view has run. That enabled flag is shared by every instance, so a fast double tap on two
    // different buttons here reaches on_click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        // Every click binding in this method calls the same on_click with no extra argument. The
        // clicked view, for example its id, is therefore the only thing that tells the target
        // which control was pressed.
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    target.tvHeadmiddle = finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
    view = finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
    target.icHeadright = finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
    view = finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
    target.textRight = finder.castView(view, R.id.text_right, "field 'textRight'");
    // The numbered icAnnul icons are bound out of numeric order: 2, 1, 4 and 5 here, and 3 near
    // the end. The order only decides which fields are already set if a later lookup fails.
    view = finder.findRequiredView(source, R.id.ic_annul2, "field 'icAnnul2' and method 'on_click'");
    target.icAnnul2 = finder.castView(view, R.id.ic_annul2, "field 'icAnnul2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_gmfmc, "field 'etGmfmc'");
    target.etGmfmc = finder.castView(view, R.id.et_gmfmc, "field 'etGmfmc'");
    view = finder.findRequiredView(source, R.id.ic_annul1, "field 'icAnnul1' and method 'on_click'");
    target.icAnnul1 = finder.castView(view, R.id.ic_annul1, "field 'icAnnul1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_gmfaddress, "field 'etGmfaddress'");
    target.etGmfaddress = finder.castView(view, R.id.et_gmfaddress, "field 'etGmfaddress'");
    view = finder.findRequiredView(source, R.id.ic_annul4, "field 'icAnnul4' and method 'on_click'");
    target.icAnnul4 = finder.castView(view, R.id.ic_annul4, "field 'icAnnul4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_gmfzh, "field 'etGmfzh'");
    target.etGmfzh = finder.castView(view, R.id.et_gmfzh, "field 'etGmfzh'");
    view = finder.findRequiredView(source, R.id.ic_annul5, "field 'icAnnul5' and method 'on_click'");
    target.icAnnul5 = finder.castView(view, R.id.ic_annul5, "field 'icAnnul5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    // ltIssuePage2, ltIssuePage3, ltIssuePage4 and issuePage5 are bound as plain fields. Nothing
    // here changes their visibility, so switching between them is left entirely to the target.
    view = finder.findRequiredView(source, R.id.lt_issue_page2, "field 'ltIssuePage2'");
    target.ltIssuePage2 = finder.castView(view, R.id.lt_issue_page2, "field 'ltIssuePage2'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'on_click'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lt_issue_page3, "field 'ltIssuePage3'");
    target.ltIssuePage3 = finder.castView(view, R.id.lt_issue_page3, "field 'ltIssuePage3'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'on_click'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    // The run of lookups from ry_sbh to tv_gmfzh attaches no listeners. Clicks on these views are
    // not routed to on_click by this binder.
    view = finder.findRequiredView(source, R.id.ry_sbh, "field 'rySbh'");
    target.rySbh = finder.castView(view, R.id.ry_sbh, "field 'rySbh'");
    view = finder.findRequiredView(source, R.id.tv_gmfphone, "field 'tvGmfphone'");
    target.tvGmfphone = finder.castView(view, R.id.tv_gmfphone, "field 'tvGmfphone'");
    view = finder.findRequiredView(source, R.id.tv_gmfsbh, "field 'tvGmfsbh'");
    target.tvGmfsbh = finder.castView(view, R.id.tv_gmfsbh, "field 'tvGmfsbh'");
    view = finder.findRequiredView(source, R.id.ly_sbh, "field 'lySbh'");
    target.lySbh = finder.castView(view, R.id.ly_sbh, "field 'lySbh'");
    view = finder.findRequiredView(source, R.id.tv_gmfmc, "field 'tvGmfmc'");
    target.tvGmfmc = finder.castView(view, R.id.tv_gmfmc, "field 'tvGmfmc'");
    view = finder.findRequiredView(source, R.id.tv_gmfdz, "field 'tvGmfdz'");
    target.tvGmfdz = finder.castView(view, R.id.tv_gmfdz, "field 'tvGmfdz'");
    view = finder.findRequiredView(source, R.id.tv_gmfzh, "field 'tvGmfzh'");
    target.tvGmfzh = finder.castView(view, R.id.tv_gmfzh, "field 'tvGmfzh'");
    view = finder.findRequiredView(source, R.id.lt_issue_page4, "field 'ltIssuePage4'");
    target.ltIssuePage4 = finder.castView(view, R.id.lt_issue_page4, "field 'ltIssuePage4'");
    view = finder.findRequiredView(source, R.id.tv_kp, "field 'tvKp' and method 'on_click'");
    target.tvKp = finder.castView(view, R.id.tv_kp, "field 'tvKp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    // imgChonghResult is stored only, while tv_01 and tv_02 right after it each forward clicks to
    // on_click.
    view = finder.findRequiredView(source, R.id.img_chongh_result, "field 'imgChonghResult'");
    target.imgChonghResult = finder.castView(view, R.id.img_chongh_result, "field 'imgChonghResult'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01' and method 'on_click'");
    target.tv01 = finder.castView(view, R.id.tv_01, "field 'tv01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02' and method 'on_click'");
    target.tv02 = finder.castView(view, R.id.tv_02, "field 'tv02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_reg, "field 'layoutReg'");
    target.layoutReg = finder.castView(view, R.id.layout_reg, "field 'layoutReg'");
    view = finder.findRequiredView(source, R.id.issue_page5, "field 'issuePage5'");
    target.issuePage5 = finder.castView(view, R.id.issue_page5, "field 'issuePage5'");
    // android.R.id.tabs and android.R.id.tabcontent are framework ids, not app ids. TabHost.setup
    // looks for children with exactly these ids, so the layout must keep them for tabhost to work.
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, android.R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.tab1, "field 'tab1'");
    // The pape2 fields mirror the et_gmf and icAnnul fields above but use separate ids, for
    // example pape2_et_gmfmc versus et_gmfmc. Both sets are required lookups, so both must exist
    // in the layout at once, each bound to its own field.
    view = finder.findRequiredView(source, R.id.pape2_et_gmfphone, "field 'pape2EtGmfphone'");
    target.pape2EtGmfphone = finder.castView(view, R.id.pape2_et_gmfphone, "field 'pape2EtGmfphone'");
    view = finder.findRequiredView(source, R.id.pape2_ic_annul3, "field 'pape2IcAnnul3' and method 'on_click'");
    target.pape2IcAnnul3 = finder.castView(view, R.id.pape2_ic_annul3, "field 'pape2IcAnnul3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pape2_et_gmfmc, "field 'pape2EtGmfmc'");
    target.pape2EtGmfmc = finder.castView(view, R.id.pape2_et_gmfmc, "field 'pape2EtGmfmc'");
    view = finder.findRequiredView(source, R.id.pape2_ic_annul1, "field 'pape2IcAnnul1' and method 'on_click'");
    target.pape2IcAnnul1 = finder.castView(view, R.id.pape2_ic_annul1, "field 'pape2IcAnnul1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pape2_et_gmfaddress, "field 'pape2EtGmfaddress'");
    target.pape2EtGmfaddress = finder.castView(view, R.id.pape2_et_gmfaddress, "field 'pape2EtGmfaddress'");
    view = finder.findRequiredView(source, R.id.pape2_ic_annul4, "field 'pape2IcAnnul4' and method 'on_click'");
    target.pape2IcAnnul4 = finder.castView(view, R.id.pape2_ic_annul4, "field 'pape2IcAnnul4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pape2_et_gmfzh, "field 'pape2EtGmfzh'");
    target.pape2EtGmfzh = finder.castView(view, R.id.pape2_et_gmfzh, "field 'pape2EtGmfzh'");
    view = finder.findRequiredView(source, R.id.pape2_ic_annul5, "field 'pape2IcAnnul5' and method 'on_click'");
    target.pape2IcAnnul5 = finder.castView(view, R.id.pape2_ic_annul5, "field 'pape2IcAnnul5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab2, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.tab2, "field 'tab2'");
    view = finder.findRequiredView(source, android.R.id.tabcontent, "field 'tabcontent'");
    target.tabcontent = finder.castView(view, android.R.id.tabcontent, "field 'tabcontent'");
    // tabhost is found by the app id R.id.tabhost rather than a framework id, so the TabHost in
    // the layout must carry that id while its children keep the framework ids above.
    view = finder.findRequiredView(source, R.id.tabhost, "field 'tabhost'");
    target.tabhost = finder.castView(view, R.id.tabhost, "field 'tabhost'");
    view = finder.findRequiredView(source, R.id.et_gmfphone, "field 'etGmfphone'");
    target.etGmfphone = finder.castView(view, R.id.et_gmfphone, "field 'etGmfphone'");
    view = finder.findRequiredView(source, R.id.goodlist, "field 'goodlist'");
    target.goodlist = finder.castView(view, R.id.goodlist, "field 'goodlist'");
    view = finder.findRequiredView(source, R.id.lv_draft, "field 'lvDraft'");
    target.lvDraft = finder.castView(view, R.id.lv_draft, "field 'lvDraft'");
    // Among the pape3 views, only pape3_et_fwmc, pape3_et_dw and pape3_et_slv forward clicks to
    // on_click. The pape3 annul icons 6 to 13 are bound as fields only and get no listener here.
    view = finder.findRequiredView(source, R.id.pape3_et_fwmc, "field 'pape3EtFwmc' and method 'on_click'");
    target.pape3EtFwmc = finder.castView(view, R.id.pape3_et_fwmc, "field 'pape3EtFwmc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pape3_ic_annul6, "field 'pape3IcAnnul6'");
    target.pape3IcAnnul6 = finder.castView(view, R.id.pape3_ic_annul6, "field 'pape3IcAnnul6'");
    view = finder.findRequiredView(source, R.id.pape3_et_ggxh, "field 'pape3EtGgxh'");
    target.pape3EtGgxh = finder.castView(view, R.id.pape3_et_ggxh, "field 'pape3EtGgxh'");
    view = finder.findRequiredView(source, R.id.pape3_ic_annul7, "field 'pape3IcAnnul7'");
    target.pape3IcAnnul7 = finder.castView(view, R.id.pape3_ic_annul7, "field 'pape3IcAnnul7'");
    view = finder.findRequiredView(source, R.id.pape3_et_dw, "field 'pape3EtDw' and method 'on_click'");
    target.pape3EtDw = finder.castView(view, R.id.pape3_et_dw, "field 'pape3EtDw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pape3_ic_annul8, "field 'pape3IcAnnul8'");
    target.pape3IcAnnul8 = finder.castView(view, R.id.pape3_ic_annul8, "field 'pape3IcAnnul8'");
    view = finder.findRequiredView(source, R.id.pape3_et_sl, "field 'pape3EtSl'");
    target.pape3EtSl = finder.castView(view, R.id.pape3_et_sl, "field 'pape3EtSl'");
    view = finder.findRequiredView(source, R.id.pape3_ic_annul9, "field 'pape3IcAnnul9'");
    target.pape3IcAnnul9 = finder.castView(view, R.id.pape3_ic_annul9, "field 'pape3IcAnnul9'");
    view = finder.findRequiredView(source, R.id.pape3_et_dj, "field 'pape3EtDj'");
    target.pape3EtDj = finder.castView(view, R.id.pape3_et_dj, "field 'pape3EtDj'");
    view = finder.findRequiredView(source, R.id.pape3_ic_annul10, "field 'pape3IcAnnul10'");
    target.pape3IcAnnul10 = finder.castView(view, R.id.pape3_ic_annul10, "field 'pape3IcAnnul10'");
    view = finder.findRequiredView(source, R.id.pape3_et_je, "field 'pape3EtJe'");
    target.pape3EtJe = finder.castView(view, R.id.pape3_et_je, "field 'pape3EtJe'");
    view = finder.findRequiredView(source, R.id.pape3_ic_annul11, "field 'pape3IcAnnul11'");
    target.pape3IcAnnul11 = finder.castView(view, R.id.pape3_ic_annul11, "field 'pape3IcAnnul11'");
    view = finder.findRequiredView(source, R.id.pape3_et_slv, "field 'pape3EtSlv' and method 'on_click'");
    target.pape3EtSlv = finder.castView(view, R.id.pape3_et_slv, "field 'pape3EtSlv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.pape3_ic_annul12, "field 'pape3IcAnnul12'");
    target.pape3IcAnnul12 = finder.castView(view, R.id.pape3_ic_annul12, "field 'pape3IcAnnul12'");
    // The field is named pape3Etse, unlike its siblings such as pape3EtSl, and the description
    // quotes that exact name. Any lookup or cast error for pape3_et_se will therefore mention
    // pape3Etse.
    view = finder.findRequiredView(source, R.id.pape3_et_se, "field 'pape3Etse'");
    target.pape3Etse = finder.castView(view, R.id.pape3_et_se, "field 'pape3Etse'");
    view = finder.findRequiredView(source, R.id.pape3_ic_annul13, "field 'pape3IcAnnul13'");
    target.pape3IcAnnul13 = finder.castView(view, R.id.pape3_ic_annul13, "field 'pape3IcAnnul13'");
    view = finder.findRequiredView(source, R.id.ic_annul3, "field 'icAnnul3' and method 'on_click'");
    target.icAnnul3 = finder.castView(view, R.id.ic_annul3, "field 'icAnnul3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    // page4Expandablelistview, tvMoney and goodlist1 are stored without listeners. Any adapter or
    // content they show has to be set by the target after bind returns.
    view = finder.findRequiredView(source, R.id.page4_expandablelistview, "field 'page4Expandablelistview'");
    target.page4Expandablelistview = finder.castView(view, R.id.page4_expandablelistview, "field 'page4Expandablelistview'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.goodlist1, "field 'goodlist1'");
    target.goodlist1 = finder.castView(view, R.id.goodlist1, "field 'goodlist1'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'on_click'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_xh, "field 'etXh'");
    target.etXh = finder.castView(view, R.id.et_xh, "field 'etXh'");
    // icAnnulxh forwards clicks, like the other icAnnul icons with listeners, while etXh before it
    // and ryXh after it are field-only.
    view = finder.findRequiredView(source, R.id.ic_annulxh, "field 'icAnnulxh' and method 'on_click'");
    target.icAnnulxh = finder.castView(view, R.id.ic_annulxh, "field 'icAnnulxh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ry_xh, "field 'ryXh'");
    target.ryXh = finder.castView(view, R.id.ry_xh, "field 'ryXh'");
    // layoutRight forwards clicks like layoutReturn at the top. Both are therefore handled by the
    // same on_click and must be told apart by the clicked view.
    view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'on_click'");
    target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.on_click(clickedView);
      }
    });
    // The remaining lookups through rv_projectrate are field-only. If any of these ids is missing
    // from the layout, bind fails here after all earlier fields and all 21 click listeners have
    // already been set.
    view = finder.findRequiredView(source, R.id.et_gmfnsrsbh, "field 'etGmfnsrsbh'");
    target.etGmfnsrsbh = finder.castView(view, R.id.et_gmfnsrsbh, "field 'etGmfnsrsbh'");
    view = finder.findRequiredView(source, R.id.tv_legal, "field 'tvLegal'");
    target.tvLegal = finder.castView(view, R.id.tv_legal, "field 'tvLegal'");
    view = finder.findRequiredView(source, R.id.rv_legal, "field 'rvLegal'");
    target.rvLegal = finder.castView(view, R.id.rv_legal, "field 'rvLegal'");
    view = finder.findRequiredView(source, R.id.rv_projectname, "field 'rvProjectname'");
    target.rvProjectname = finder.castView(view, R.id.rv_projectname, "field 'rvProjectname'");
    view = finder.findRequiredView(source, R.id.rv_projectunit, "field 'rvProjectunit'");
    target.rvProjectunit = finder.castView(view, R.id.rv_projectunit, "field 'rvProjectunit'");
    view = finder.findRequiredView(source, R.id.rv_projectrate, "field 'rvProjectrate'");
    target.rvProjectrate = finder.castView(view, R.id.rv_projectrate, "field 'rvProjectrate'");
  }

  /**
   * Sets each of the 78 fields that bind assigned back to null, in the same order, so the target
   * stops holding the views. It does not remove the click listeners, which stay on the views and
   * still reference the target.
   */
  @Override public void unbind(T target) {
    target.icHeadpic = null;
    target.icHeadleft = null;
    target.layoutReturn = null;
    target.tvHeadmiddle = null;
    target.icHeadright = null;
    target.textRight = null;
    target.icAnnul2 = null;
    target.etGmfmc = null;
    target.icAnnul1 = null;
    target.etGmfaddress = null;
    target.icAnnul4 = null;
    target.etGmfzh = null;
    target.icAnnul5 = null;
    target.ltIssuePage2 = null;
    target.tvAdd = null;
    target.ltIssuePage3 = null;
    target.tvNext = null;
    target.rySbh = null;
    target.tvGmfphone = null;
    target.tvGmfsbh = null;
    target.lySbh = null;
    target.tvGmfmc = null;
    target.tvGmfdz = null;
    target.tvGmfzh = null;
    target.ltIssuePage4 = null;
    target.tvKp = null;
    target.imgChonghResult = null;
    target.tv01 = null;
    target.tv02 = null;
    target.layoutReg = null;
    target.issuePage5 = null;
    target.tabs = null;
    target.tab1 = null;
    target.pape2EtGmfphone = null;
    target.pape2IcAnnul3 = null;
    target.pape2EtGmfmc = null;
    target.pape2IcAnnul1 = null;
    target.pape2EtGmfaddress = null;
    target.pape2IcAnnul4 = null;
    target.pape2EtGmfzh = null;
    target.pape2IcAnnul5 = null;
    target.tab2 = null;
    target.tabcontent = null;
    target.tabhost = null;
    target.etGmfphone = null;
    target.goodlist = null;
    target.lvDraft = null;
    target.pape3EtFwmc = null;
    target.pape3IcAnnul6 = null;
    target.pape3EtGgxh = null;
    target.pape3IcAnnul7 = null;
    target.pape3EtDw = null;
    target.pape3IcAnnul8 = null;
    target.pape3EtSl = null;
    target.pape3IcAnnul9 = null;
    target.pape3EtDj = null;
    target.pape3IcAnnul10 = null;
    target.pape3EtJe = null;
    target.pape3IcAnnul11 = null;
    target.pape3EtSlv = null;
    target.pape3IcAnnul12 = null;
    target.pape3Etse = null;
    target.pape3IcAnnul13 = null;
    target.icAnnul3 = null;
    target.page4Expandablelistview = null;
    target.tvMoney = null;
    target.goodlist1 = null;
    target.tvSave = null;
    target.etXh = null;
    target.icAnnulxh = null;
    target.ryXh = null;
    target.layoutRight = null;
    target.etGmfnsrsbh = null;
    target.tvLegal = null;
    target.rvLegal = null;
    target.rvProjectname = null;
    target.rvProjectunit = null;
    // This list must stay in step with bind. A field added there but not here keeps its view
    // reachable from the target after unbind.
    target.rvProjectrate = null;
  }
}
