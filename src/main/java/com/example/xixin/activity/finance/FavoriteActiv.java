/*
 * Shows the signed-in user's favorites as a paged list with a swipe button to delete a row, inside
 * a pull layout that supports refresh and load-more. loadSavedLogin sets up the header, the
 * loading dialog, the swipe menu, the adapter and an empty favorites list. onResume and
 * pull-to-refresh clear the list, reset pageNum to 1 and call loadCollections, while load-more
 * increments pageNum and appends. loadCollections sends a signed request for one page, appends the
 * returned rows to favorites and hands the whole list to the adapter. Deleting goes through a
 * confirm dialog, then cancelCollection, which reloads from page 1 on success.
 */
package com.example.xixin.activity.finance;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.adapter.FavoriteAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.FavoriteInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.view.PullToRefreshLayout2;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.yydcdut.sdlv.SlideAndDragListView;
import com.yydcdut.sdlv.c;
import com.yydcdut.sdlv.d;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FavoriteActiv extends BaseActivity implements PullToRefreshLayout2.OnRefreshListener, SlideAndDragListView.e {
    @Bind(R.id.ic_headpic)
    CircleImageView icHeadpic;
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.ic_headright)
    ImageView icHeadright;
    @Bind(R.id.text_right)
    TextView textRight;
    @Bind(R.id.rv_collect)
    SlideAndDragListView rvCollect;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.img_none)
    ImageView imgNone;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.sfly)
    PullToRefreshLayout2 sfly;

    /**
     * Sent as the type parameter and also fed into the signature, so the two always use the same
     * value.
     */
    private String collectType = "1";
    /**
     * One-based page index. It is reset to 1 on resume, on refresh and after a delete, and only
     * load-more increments it.
     */
    private int pageNum = 1;
    /**
     * Load-more sets this true and refresh sets it false. While it is true, an empty or null page
     * leaves the current rows on screen instead of switching to the empty panel.
     */
    private boolean loadingMore = false;

    /**
     * Rows from all loaded pages. The adapter is given this list, and the delete callback indexes
     * it by row position, so it must hold exactly the rows the list shows.
     */
    private ArrayList<FavoriteInfo.DataBean.ListBean> favorites;

    Dialog loadingDialog;
    FavoriteAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.favorite_listact;
    }

    /**
     * Creates favorites and the adapter, which onResume and loadCollections dereference, so this
     * setup must run before the first resume.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tvHeadmiddle.setText("");
        loadingDialog = DialogUtil.createLoadingDialog(FavoriteActiv.this);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        BaseApplication.getInstance().addActivity(this);
        // The object built here is handed to rvCollect through setMenu. Its button width comes
        // from a dimension resource cast to whole pixels.
        c menu = new c(true, false);
        menu.a(new d.a().a((int) getResources().getDimension(R.dimen.slv_item_bg_btn2_width)).a(
                new ColorDrawable(Color.RED)).a("删除").d(-1).
                c(-1).b(15).a());
        rvCollect.setMenu(menu);
        // Clicks on the swipe button arrive in this activity's a method.
        rvCollect.setOnMenuItemClickListener(this);
        adapter = new FavoriteAdapter(FavoriteActiv.this);
        rvCollect.setAdapter(adapter);
        sfly.setOnRefreshListener(this);
        favorites = new ArrayList<>();
    }

    /**
     * Shows the loading dialog and requests one page of 10 favorites of collectType at pageNum.
     * The result is handled asynchronously in the callback below.
     */
    public void loadCollections() {

        loadingDialog.show();
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.user.myCollection");
        requestHeader.params.put("method", requestHeader.getAppKey());
        requestHeader.params.put("token", UserSession.getInstance(FavoriteActiv.this).getToken());
        requestHeader.params.put("type", collectType);
        requestHeader.params.put("pagesize", "10");
        requestHeader.params.put("pagenum", "" + pageNum);
        // The signature covers the same app key, token, type, page size and page number that go
        // into params. Any parameter changed above must change here too, or the two will disagree.
        String sign = SignUtil.signPagedTypeRequest(requestHeader.getAppKey(), requestHeader.getOpenid(),
                requestHeader.getTimestamp(), requestHeader.getVersion(), UserSession.getInstance(FavoriteActiv.this).getToken(), collectType, "10", "" + pageNum);
        requestHeader.params.put("sign", sign);
        // ApiCaller runs the service call for these params and reports back through onSuccess or
        // onError.
        ApiCaller<FavoriteInfo.DataBean> apiCaller = new ApiCaller<>(FavoriteActiv.this, RetrofitClient.getService(FavoriteActiv.this).getFavorites(requestHeader.params));
        apiCaller.call(new ApiCaller.ResultCallback<FavoriteInfo.DataBean>() {
            @Override
            public void onSuccess(FavoriteInfo.DataBean data) {
                // The dialog is dismissed before the data is examined, so it also closes when data
                // is null.
                loadingDialog.dismiss();
                if (data != null) {
                    if (data != null) {
                        if (data.getList() != null) {
                            if (data.getList().size() > 0) {
                                rvCollect.setVisibility(View.VISIBLE);
                                // Rows are appended, not replaced. For example, page 1 with 10
                                // rows followed by page 2 with 10 rows leaves 20 entries.
                                for (FavoriteInfo.DataBean.ListBean item : data.getList()) {
                                    favorites.add(item);
                                }
                                relNoContent.setVisibility(View.GONE);
                                adapter.setData(favorites);
                                // Called after the adapter has the new rows, so every row is
                                // counted in the height.
                                setListHeight(rvCollect);
                            } else {
                                // During load-more an empty page keeps the existing rows. For
                                // example, if page 3 returns nothing, the 20 rows from pages 1 and
                                // 2 stay visible.
                                if (!loadingMore) {
                                    relNoContent.setVisibility(View.VISIBLE);
                                    rvCollect.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (!loadingMore) {
                                rvCollect.setVisibility(View.GONE);
                                relNoContent.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError() {
                // The dismiss is skipped once the activity is finishing.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    // Sizes the list to the summed height of all its rows.
    public static void setListHeight(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        int mHeight = 0;
        int lines = mAdapter.getCount();
        for (int i = 0; i < lines; i++) {
            // Each row is built fresh (no recycled view) and measured with zero specs, which means
            // unspecified size, so it reports its natural height.
            View mListItem = mAdapter.getView(i, null, listView);
            mListItem.measure(0, 0);
            mHeight += mListItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams mParams = listView.getLayoutParams();
        // One divider is added between each pair of rows. For example, 3 rows of 50 px with 2 px
        // dividers give 150 + 2 × 2 = 154.
        mParams.height = mHeight + (listView.getDividerHeight() * (lines - 1));
        listView.setLayoutParams(mParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each return to the foreground reloads from page 1. Clearing first keeps the old rows
        // from being appended twice.
        favorites.clear();
        pageNum = 1;
        loadCollections();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Removes the favorite whose id is passed as messageId, sending it as collectionId. The token
     * and the service call both use the given activity.
     */
    public void cancelCollection(final Activity activity, String messageId, final MessageDialog dialog, ImageView
                                 heartCollection, final Dialog loadingDialog) {
        final RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.message.unCollect");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(activity).getToken());
        header.params.put("collectionId", messageId);

        // Signed over the same app key, token and id that go into params.
        String sign = SignUtil.signCollectionRequest(header.getAppKey(), header.getOpenid(),
                header.getTimestamp(), header.getVersion(), UserSession.getInstance(activity).getToken(), messageId);
        header.params.put("sign", sign);
        ApiCaller<BaseResponse> caller = new ApiCaller<>(activity, RetrofitClient.getService(activity).runAction(header.params));
        caller.call(new ApiCaller.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                loadingDialog.dismiss();
                // Clearing both the list and the adapter, then reloading page 1, makes the list
                // show the server's state after the removal.
                favorites.clear();
                adapter.clear();
                pageNum = 1;
                loadCollections();

                showToast("");
            }

            @Override
            public void onError() {
                // Once the activity is finishing, both the dismiss and the toast are skipped.
                if (!activity.isFinishing()) {
                    loadingDialog.dismiss();
                    showToast("");
                }
            }

        });
    }

    // Swipe-menu button: confirms before removing the favorite at this position.
    @Override
    public int a(View v, final int position, int itemPosition, int buttonPosition) {
        // A new confirm dialog is built for each swipe-button click. Nothing is sent to the server
        // until the user confirms.
        final MessageDialog dialog = new MessageDialog(context, getLayoutInflater());
        dialog.setCancelable(true);
        dialog.setTitle("");
        dialog.setMessage("");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // position is captured at click time and looked up in favorites only on confirm,
                // so favorites must still hold the same rows then. The numeric id becomes a string
                // by concatenation.
                cancelCollection(FavoriteActiv.this, favorites.get(position).getUserCollectionId() + "", dialog,
                        null, loadingDialog);

            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        return 0;
    }

    /**
     * layout_return is the only id handled here. It closes the activity.
     */
    @OnClick({R.id.layout_return})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(final PullToRefreshLayout2 pullToRefreshLayout) {
        loadingMore = false;
        favorites.clear();
        adapter.clear();
        pageNum = 1;
        loadCollections();
        // The pull indicator is stopped after a fixed 2000 ms delay, not when the request
        // completes.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout2 pullToRefreshLayout) {
        loadingMore = true;
        pageNum++;
        loadCollections();
        // As with refresh, the indicator stops after 2000 ms, whatever the state of the request.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 2000);

    }
}
