/*
 * Shows the user agreement as a web page inside a WebView, under a header with a back icon and a
 * title. loadSavedLogin sets up the header and then loads the page. Link taps stay inside the same
 * WebView. The return layout closes the activity, and the resume and pause callbacks report to
 * MobclickAgent.
 */
package com.example.xixin.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShowProtocolActivity extends BaseActivity {


    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.ic_headpic)
    CircleImageView icHeadpic;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.protocol_layout;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("用户协议");
        // The page is loaded after the header setup, once the bound WebView is available.
        loadProtocolPage();
    }

    private void loadProtocolPage() {
        webView.loadUrl("http://company.example/docs/appfltw.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with MobclickAgent.onPause in onPause for session timing.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.layout_return)
    public void back(){
        // Ends the page.
        finish();
    }
}
