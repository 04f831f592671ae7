/*
 * Binds MsgDetailAct's header and message views. bind finds each required view by resource ID,
 * casts it to the field's type and stores it on the target. It also routes clicks on the return
 * layout to target.back(). unbind nulls every field that bind set.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgDetailAct$$ViewBinder<T extends MsgDetailAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ic_headpic, "field 'icHeadpic'");
        target.icHeadpic = (CircleImageView) finder.castView(view, R.id.ic_headpic, "field 'icHeadpic'");
        view = (View) finder.findRequiredView(source, R.id.ic_headleft, "field 'icHeadleft'");
        target.icHeadleft = (ImageView) finder.castView(view, R.id.ic_headleft, "field 'icHeadleft'");
        // This view is both the layoutReturn field and the click source, so its description names
        // the field and the back method together. The listener is attached before the variable is
        // reused for the next lookup.
        view = (View) finder.findRequiredView(source, R.id.layout_return, "field 'layoutReturn' and method 'back'");
        target.layoutReturn = (LinearLayout) finder.castView(view, R.id.layout_return, "field 'layoutReturn'");
        // DebouncingOnClickListener filters clicks that arrive in quick succession before passing
        // them to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
        target.tvHeadmiddle = (TextView) finder.castView(view, R.id.tv_headmiddle, "field 'tvHeadmiddle'");
        view = (View) finder.findRequiredView(source, R.id.ic_headright, "field 'icHeadright'");
        target.icHeadright = (ImageView) finder.castView(view, R.id.ic_headright, "field 'icHeadright'");
        view = (View) finder.findRequiredView(source, R.id.text_right, "field 'textRight'");
        target.textRight = (TextView) finder.castView(view, R.id.text_right, "field 'textRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the fields but leaves the click listener attached to the return view.
        target.icHeadpic = null;
        target.icHeadleft = null;
        target.layoutReturn = null;
        target.tvHeadmiddle = null;
        target.icHeadright = null;
        target.textRight = null;
        target.tvTitle = null;
        target.tvContent = null;
    }
}
