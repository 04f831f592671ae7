/*
 * Shows one fixed web page in a WebView under a header bar with a back area. loadSavedLogin sets
 * the header, reads an optional "appid" extra and turns on JavaScript and DOM storage for the
 * WebView. It then exposes a JsInterface object to page scripts and installs clients that tie a
 * loading dialog to page loads, and only after that loads the page. The page can close the
 * activity through closeH5(), and the header's back area closes it through onClick().
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.uitl.DialogUtil;

public class MyTaskWebView extends BaseActivity {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Created in loadSavedLogin before the first loadUrl. The WebViewClient callbacks show it at
     * every page start and dismiss it when the page finishes or fails.
     */
    Dialog progressDialog;

    /**
     * Stays null when the intent carries no extras.
     */
    private String appId;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Fills the @Bind fields, which loadSavedLogin dereferences directly (icHeadleft,
        // tvHeadmiddle, webView).
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mytask_weview;
    }


    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        tvHeadmiddle.setText("关于示例出行");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            appId = bundle.getString("appid");
        }

        progressDialog = DialogUtil.createLoadingDialog(MyTaskWebView.this);
        WebSettings web = webView.getSettings();
        web.setPluginState(WebSettings.PluginState.ON);
        web.setAllowFileAccess(true);
        web.setAllowContentAccess(true);
        web.setSupportZoom(true);
        web.setJavaScriptEnabled(true);
        web.setDomStorageEnabled(true);

        // Page scripts reach the @JavascriptInterface methods of this object through the global
        // name "JSInterface", for example JSInterface.closeH5().
        webView.addJavascriptInterface(new JsInterface(), "JSInterface");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                progressDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps all navigation under this client. A tel: link
                // is handed to whatever app handles ACTION_VIEW for that URI, and any other link
                // is loaded again in this same WebView rather than in an outside browser.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.loadUrl("http://www.company.example/about/travel.html");

    }

    final class JsInterface {
        @JavascriptInterface
        public void closeH5() {
            // Runs on the WebView's JavaScript thread rather than the main thread; it ends this
            // activity from the page.
            MyTaskWebView.this.finish();
        }
    }

    @OnClick(R.id.layout_return)
    public void onClick() {
        finish();
    }
}
