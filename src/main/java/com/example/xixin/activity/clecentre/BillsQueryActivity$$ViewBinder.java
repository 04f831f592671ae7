/*
 * Connects a BillsQueryActivity to its layout: bind finds each required view by id in source,
 * casts it to its field's type and stores it on target. The date row, query button, back button
 * and both clear icons get debounced click listeners that all call target.onClick, which switches
 * on the view id. unbind sets every field back to null.
 */
package com.example.xixin.activity.clecentre;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

public class BillsQueryActivity$$ViewBinder<T extends BillsQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for the five entries that need a click listener as well as a field.
    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type, so the layout must match these field types.
    target.edit_bill_code = finder.castView(finder.findRequiredView(source, R.id.edit_bill_code, "field 'edit_bill_code'"), R.id.edit_bill_code, "field 'edit_bill_code'");
    target.edit_bill_numb = finder.castView(finder.findRequiredView(source, R.id.edit_bill_numb, "field 'edit_bill_numb'"), R.id.edit_bill_numb, "field 'edit_bill_numb'");
    view = finder.findRequiredView(source, R.id.rel_kaiPiao_date, "field 'rel_kaiPiao_date' and method 'onClick'");
    target.rel_kaiPiao_date = finder.castView(view, R.id.rel_kaiPiao_date, "field 'rel_kaiPiao_date'");
    // Debouncing keeps a quick double tap from opening two date pickers or sending two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onClick'");
    target.btn_query = finder.castView(view, R.id.btn_query, "field 'btn_query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_kaiPiao_time = finder.castView(finder.findRequiredView(source, R.id.text_kaiPiao_time, "field 'text_kaiPiao_time'"), R.id.text_kaiPiao_time, "field 'text_kaiPiao_time'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // ic_annul and ic_annul2 clear the code and number inputs respectively; both go through the
    // same onClick.
    view = finder.findRequiredView(source, R.id.ic_annul, "field 'icAnnul' and method 'onClick'");
    target.icAnnul = finder.castView(view, R.id.ic_annul, "field 'icAnnul'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_annul2, "field 'icAnnul2' and method 'onClick'");
    target.icAnnul2 = finder.castView(view, R.id.ic_annul2, "field 'icAnnul2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // lyContent and lyNodata are shown one at a time by the query callback, so both must be bound
    // before a query completes.
    target.lyContent = finder.castView(finder.findRequiredView(source, R.id.ly_content, "field 'lyContent'"), R.id.ly_content, "field 'lyContent'");
    target.lyNodata = finder.castView(finder.findRequiredView(source, R.id.ly_nodata, "field 'lyNodata'"), R.id.ly_nodata, "field 'lyNodata'");
  }

  @Override
  public void unbind(T target) {
    // Releases the view references; the fields stay null until bind runs again.
    target.edit_bill_code = null;
    target.edit_bill_numb = null;
    target.rel_kaiPiao_date = null;
    target.btn_query = null;
    target.text_kaiPiao_time = null;
    target.img_back = null;
    target.tv_title = null;
    target.icAnnul = null;
    target.icAnnul2 = null;
    target.lyContent = null;
    target.lyNodata = null;
  }
}
