/*
 * Connects the change-password screen's views to its fields and routes their taps to one handler.
 * bind looks up each required view in the given source by id, casts it to the field's declared
 * type, and stores it on the target. Seven of those views also get a listener that calls
 * target.onclick, which then branches on the view id. bind must run before the target touches any
 * of these fields. unbind clears the same eighteen fields afterwards.
 */
package com.example.xixin.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.xixin.R;
import com.example.xixin.view.EditTextWithDelete;

public class ChangePwdActivity1$$ViewBinder<T extends ChangePwdActivity1>
    implements ButterKnife.ViewBinder<T>
{
  /**
   * The description string passed with each id is what the finder puts in its error when a view is
   * missing or has the wrong type. A layout without any one of these ids therefore fails during
   * bind, not later on first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // A tappable view is looked up once and kept in a local, so the same instance gets both the
    // field assignment and the click listener.
    View backView = (View) finder.findRequiredView(source, R.id.changepwd1_back, "field 'changepwd1Back' and method 'onclick'");
    target.changepwd1Back = ((ImageView) finder.castView(backView, R.id.changepwd1_back, "field 'changepwd1Back'"));
    // A debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so a double tap does not call onclick twice. Every listener here forwards to the
    // same target.onclick, so adding a clickable id means adding it both here and to that method's
    // switch.
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    // Views that only show or take text need no listener, so they are found and cast in a single
    // expression.
    target.etCode = ((EditTextWithDelete) finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'"));
    View commitView = (View) finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onclick'");
    target.tv_commit = ((TextView) finder.castView(commitView, R.id.tv_commit, "field 'tv_commit'"));
    commitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    View codeView = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onclick'");
    target.tv_code = ((TextView) finder.castView(codeView, R.id.tv_code, "field 'tv_code'"));
    codeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    // The phone field and both new-password fields are cast to the custom EditTextWithDelete type,
    // so a layout that uses a plain EditText for these ids fails the cast.
    target.et_phone = ((EditTextWithDelete) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'"));
    target.et_newpwd1 = ((EditTextWithDelete) finder.castView((View) finder.findRequiredView(source, R.id.et_newpwd1, "field 'et_newpwd1'"), R.id.et_newpwd1, "field 'et_newpwd1'"));
    target.et_newpwd2 = ((EditTextWithDelete) finder.castView((View) finder.findRequiredView(source, R.id.et_newpwd2, "field 'et_newpwd2'"), R.id.et_newpwd2, "field 'et_newpwd2'"));
    View showPwdView = (View) finder.findRequiredView(source, R.id.ic_showpwd, "field 'ic_showpwd' and method 'onclick'");
    target.ic_showpwd = ((ImageView) finder.castView(showPwdView, R.id.ic_showpwd, "field 'ic_showpwd'"));
    showPwdView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    View hidePwdView = (View) finder.findRequiredView(source, R.id.ic_hidepwd, "field 'ic_hidepwd' and method 'onclick'");
    target.ic_hidepwd = ((ImageView) finder.castView(hidePwdView, R.id.ic_hidepwd, "field 'ic_hidepwd'"));
    hidePwdView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    View showPwdAgainView = (View) finder.findRequiredView(source, R.id.ic_showpwd_again, "field 'ic_showpwd_again' and method 'onclick'");
    target.ic_showpwd_again = ((ImageView) finder.castView(showPwdAgainView, R.id.ic_showpwd_again, "field 'ic_showpwd_again'"));
    showPwdAgainView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    View hidePwdAgainView = (View) finder.findRequiredView(source, R.id.ic_hidepwd_again, "field 'ic_hidepwd_again' and method 'onclick'");
    target.ic_hidepwd_again = ((ImageView) finder.castView(hidePwdAgainView, R.id.ic_hidepwd_again, "field 'ic_hidepwd_again'"));
    hidePwdAgainView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    target.tv_tishi_phone = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tishi_phone, "field 'tv_tishi_phone'"), R.id.tv_tishi_phone, "field 'tv_tishi_phone'"));
    target.tv_tishi_capcha = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tishi_capcha, "field 'tv_tishi_capcha'"), R.id.tv_tishi_capcha, "field 'tv_tishi_capcha'"));
    target.tv_tishi_pwd = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tishi_pwd, "field 'tv_tishi_pwd'"), R.id.tv_tishi_pwd, "field 'tv_tishi_pwd'"));
    target.tv_tishi_pwdagain = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tishi_pwdagain, "field 'tv_tishi_pwdagain'"), R.id.tv_tishi_pwdagain, "field 'tv_tishi_pwdagain'"));
    // The title view's id is title_changpwd, spelled differently from the field name, so the two
    // are not meant to match.
    target.titleChangePwd = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_changpwd, "field 'titleChangePwd'"), R.id.title_changpwd, "field 'titleChangePwd'"));
    target.mInputLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_changepwd, "field 'mInputLayout'"), R.id.layout_changepwd, "field 'mInputLayout'"));
    target.mArrow = ((ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.input_arrow, "field 'mArrow'"), R.id.input_arrow, "field 'mArrow'"));
  }
  
  /**
   * Only the field references are set back to null. The click listeners set in bind stay attached
   * to the views.
   */
  @Override
  public void unbind(T target)
  {
    target.changepwd1Back = null;
    target.etCode = null;
    target.tv_commit = null;
    target.tv_code = null;
    target.et_phone = null;
    target.et_newpwd1 = null;
    target.et_newpwd2 = null;
    target.ic_showpwd = null;
    target.ic_hidepwd = null;
    target.ic_showpwd_again = null;
    target.ic_hidepwd_again = null;
    target.tv_tishi_phone = null;
    target.tv_tishi_capcha = null;
    target.tv_tishi_pwd = null;
    target.tv_tishi_pwdagain = null;
    target.titleChangePwd = null;
    target.mInputLayout = null;
    target.mArrow = null;
  }
}
