/*
 * Shows one news item: the newsId extra from the starting intent is signed into a detail request,
 * and the response fills the title, time and HTML body views. Links in the body are swapped for
 * click spans that do nothing, so linked text keeps its place but a tap on it goes nowhere. The
 * back image finishes the activity, and the swipe edge is set to the left.
 */
package com.example.xixin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.NewsDetailBean;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.view.SwipeBackLayout;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("JavascriptInterface")
public class NewsDetailActivity extends SwipeBackActivity {
    /**
     * Signature of the detail request, set in createContentLayout.
     */
    String sign;

    @Bind(R.id.root_view)
    ScrollView scrollView;
    @Bind(R.id.news_back)
    ImageView newsBack;
    @Bind(R.id.tv_newsTitle)
    TextView tvNewsTitle;
    @Bind(R.id.tv_newsTime)
    TextView tvNewTime;
    @Bind(R.id.tv_details)
    TextView  tvDetail;
    private String newsId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The starting intent must carry extras with newsId; NewsListAct puts it as the decimal
        // string of the item's id.
        newsId = bundle.getString("newsId");
        // The request goes out only after newsId is read, since the signature and the call both
        // use it.
        createContentLayout();
        setSwipeEdge(SwipeBackLayout.DragEdge.LEFT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.news_back)
    public void back() {
        finish();
    }

    /**
     * 请求新闻详情
     */
    private void createContentLayout() {
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.message.newsInfo.detail");
        // Signed over app key, version, newsId, openid and timestamp; the call below sends those
        // same header values.
        sign = SignUtil.signNewsRequest(requestHeader.getAppKey(), requestHeader.getVersion(), newsId, requestHeader.getOpenid(), requestHeader.getTimestamp());
        Log.e("Newsign:", sign);

        // Arguments are positional, so their order must match the getNewsDetail declaration.
        RetrofitClient.getService(context).getNewsDetail(requestHeader.getAppKey(),requestHeader.getVersion(),requestHeader.getTimestamp(),requestHeader.getOpenid(),requestHeader.getSecret(),newsId,sign)
                .enqueue(new Callback<NewsDetailBean>() {
                    @Override
                    public void onResponse(Call<NewsDetailBean> call, Response<NewsDetailBean> response) {
                        // Three outcomes: no body toasts 请求失败, a body without data toasts 没有数据,
                        // and otherwise the views are filled.
                        if (response.body() == null) {
                            showToast("请求失败");
                        } else if(response.body().getData()==null){
                                showToast("没有数据");
                        } else {
                            // A non-null msg is shown even when the data is filled in.
                            if (response.body().getMsg() != null) {
                                showToast(response.body().getMsg());
                            }
                            tvNewTime.setText(response.body().getData().getAddTime());
                            tvNewsTitle.setText(response.body().getData().getSTitle());

                            CharSequence htmlSequence = Html.fromHtml(response.body().getData().getSContent());
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(htmlSequence);
                            URLSpan[] urls = spannableString.getSpans(0, htmlSequence.length(), URLSpan.class);
                            // Each URLSpan is replaced by a no-op ClickableSpan over the same
                            // start, end and flags, so the link text stays marked but opens
                            // nothing.
                            for (final URLSpan span : urls) {
                                int start = spannableString.getSpanStart(span);
                                int end = spannableString.getSpanEnd(span);
                                int flags = spannableString.getSpanFlags(span);
                                String url = span.getURL();
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // 点击不做处理
                                    }
                                };
                                spannableString.setSpan(clickableSpan, start, end, flags);
                                // Removing the URLSpan after setting the new span keeps only the
                                // no-op handler on that range.
                                spannableString.removeSpan(span);
                            }
                            tvDetail.setLinksClickable(true);
                            // Without LinkMovementMethod, taps on ClickableSpans are not passed to
                            // them at all.
                            tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
                            tvDetail.setText(spannableString);
                        }
                    }
                    @Override
                    public void onFailure(Call<NewsDetailBean> call, Throwable t) {
                        // Called when the request itself fails, e.g. no network; the body checks
                        // above do not run then.
                        showToast(getString(R.string.toastmsg));
                    }
                });
    }
}
