/*
 * Drives a screen where the user picks a company before issuing an invoice. Typing in etName
 * starts either a fuzzy name search, whose results fill the field's dropdown, or a direct lookup
 * by code; a successful lookup leaves its result in companyBean. The search button moves on to
 * IssueActivity only when companyBean is set, passing it as a serializable extra, so the lookup
 * must finish before that tap. onResume clears the field and companyBean and reloads up to five
 * favorites into lvFavorite, whose rows open a detail screen or toggle their favorite state
 * through collect and uncollect requests. Each request is built on a RequestHeader and carries a
 * SignUtil signature computed from the values it sends.
 */
package com.example.xixin.activity.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.CollectSuccess;
import com.example.xixin.baen.DialogInfo;
import com.example.xixin.baen.EntNameInfo;
import com.example.xixin.baen.FavoriteInfo;
import com.example.xixin.baen.FavoriteUrlBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.DividerItemDecoration;
import com.example.xixin.uitl.FilterAdapter;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 印章开票  企业名称核查
 */
public class SealCodeInvoiceActiv extends BaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.et_name)
    AutoCompleteTextView etName;
    @Bind(R.id.btn_seach)
    TextView btnSeach;
    @Bind(R.id.sealinvoice_layout)
    FrameLayout sealinvoiceLayout;
    @Bind(R.id.tv_lately)
    TextView tvLately;
    @Bind(R.id.tv_favorite)
    TextView tvFavorite;
    @Bind(R.id.lv_favorite)
    RecyclerView lvFavorite;
    @Bind(R.id.kpxxcx)
    ImageView kpxxcx;
    @Bind(R.id.kpxxcx_layout)
    RelativeLayout kpxxcxLayout;
    @Bind(R.id.ic_draft)
    ImageView icDraft;
    @Bind(R.id.draft_layout)
    RelativeLayout draftLayout;
    /**
     * Rebuilt together with entNames on each successful name search, with one entry per returned
     * company in response order and only index 0 marked selected; the dropdown's item handler
     * reads names from it by position.
     */
    private List<DialogInfo> entItems;
    private List<String> entNames;
    /**
     * Result of the last successful queryCompany. It is null until one succeeds and is reset in
     * onResume and when a dropdown item is picked; the search button checks it before navigating.
     */
    QueryCompanyBean companyBean;
    MessageDialog actionSheet;
    Dialog loadingDialog;
    /**
     * Current favorites page, replaced on each load; the adapter reads it live, and the row
     * handlers write state changes back into its items.
     */
    private List<FavoriteInfo.DataBean.ListBean> favorites;
    private boolean firstLoad = true;
    /**
     * Sent as the type value both in the favorites request and in its signature.
     */
    private String favoriteType = "1";
    @Override
    protected int getLayoutId() {
        return R.layout.activ_sealinvoice;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tvTitle.setText("");
        BaseApplication.getInstance().addActivity(this);
        // Created once here and shared with the favorite rows, which show it while a collect or
        // uncollect request runs.
        loadingDialog= DialogUtil.createLoadingDialog(this);
        actionSheet = new MessageDialog(this,getLayoutInflater());
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new matcher over the whole text on every change, looking for characters in the
                // range U+4E00–U+9FA5, the common CJK ideographs.
                Matcher matcher=Pattern.compile("[\\u4E00-\\u9FA5]").matcher(s);
                // Text of exactly 8 characters for which find() reports no such character is
                // treated as a code: for example, typing an 8-character code sends it as entcode,
                // with empty name and attribute.
                if(s.length()==8&&!matcher.find()){
                    queryCompany("",s.toString(),"");
                }
                // When find() reports a match here, the text goes to the fuzzy name search as
                // entname, so every edit of such text can start a new request.
                if(matcher.find()){
                    searchEnterprises("","",s.toString());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 企业名称核查
     */
    public void searchEnterprises(String entregaddr,String entcode,String entname) {
        RequestHeader header = new RequestHeader();
        // The signature is computed over the same method name, codes, openid, timestamp and
        // version that the call sends, so these must stay in step with the call's arguments.
        String sign = SignUtil.signEnterpriseCardCheckRequest(entcode,entregaddr,entname, "com.shuige.business.Enterprise.getByFuzzyEntName", header.getOpenid(), header.getTimestamp(), header.getVersion());
        header.setSign(sign);
        Call<EntNameInfo> query = RetrofitClient.getService(context).checkEnterpriseName("com.shuige.business.Enterprise.getByFuzzyEntName", header.getVersion(), header.getTimestamp(),header.getOpenid(),header.getSecret(),
                header.getSign(),entname,entregaddr,entcode);
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callback on the main thread, which lets it update etName directly.
        query.enqueue(new retrofit2.Callback<EntNameInfo>() {
            @Override
            public void onResponse(Call<EntNameInfo> call, Response<EntNameInfo> response) {
                if (response.body() != null) {
                    // A body with null data means no company matched; a missing body, as Retrofit
                    // gives for a non-2xx reply, falls to the other branch.
                    if (response.body().getData() == null) {
                        showToast("没有相关企业");
                    } else {
                        entItems = new ArrayList<DialogInfo>();
                        entNames = new ArrayList<String>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            EntNameInfo.DataBean dataBean = response.body().getData().get(i);
                            boolean selected = i == 0; // 选中 状态
                            entNames.add(dataBean.getEntName());
                            entItems.add(new DialogInfo(i, dataBean.getEntName(), selected));
                        }
                        // A new adapter replaces the previous one on every response, so the
                        // dropdown shows only the latest results.
                        FilterAdapter<String> adapter1 = new FilterAdapter<String>(SealCodeInvoiceActiv.this, android.R.layout.simple_list_item_1, entNames);
                        etName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // Picking a suggestion clears companyBean before the new
                                    // lookup, so an earlier company cannot be passed on while the
                                    // request for the picked name is pending.
                                    if (entItems.get(position).getName()!=null&&!"".equals(entItems.get(position).getName())){
                                        companyBean=null;
                                        queryCompany(entItems.get(position).getName(),"","");
                                    }
                                }catch (Exception e){

                                }
                            }
                        });
                        etName.setAdapter(adapter1);// 输入框绑定适配器
                        adapter1.notifyDataSetChanged();
                    }
                } else {
                    showToast("没有相关信息");
                }
            }

            @Override
            public void onFailure(Call<EntNameInfo> call, Throwable t) {
                showToast(getString(R.string.toastmsg));
            }
        });
    }
    /**
     * 查询企业信息
     */
    public void queryCompany(String entname,String entcode,String attribute){
           RequestHeader header = new RequestHeader();
           // Unlike the name search, this request and its signature also carry the session token.
           String signStr = SignUtil.signEnterpriseCardRequest(attribute,entcode,entname,"com.shuige.business.Enterprise.getByEntNameCardNo", header.getOpenid(),
                                                               header.getTimestamp(),header.getVersion(), UserSession.getInstance(this).getToken());
           header.setSign(signStr);
        Call<QueryCompanyBean> response = RetrofitClient.getService(context).searchCompany("com.shuige.business.Enterprise.getByEntNameCardNo",header.getVersion(), header.getTimestamp(),header.getOpenid(),
                                                                                header.getSecret(),header.getSign(),entname ,entcode ,attribute, UserSession.getInstance(this).getToken());
        response.enqueue(new retrofit2.Callback<QueryCompanyBean>() {
            @Override
            public void onResponse(Call<QueryCompanyBean> call, Response<QueryCompanyBean> response) {
               // Any non-null msg is shown whatever the code, so success and failure messages from
               // the server both appear as toasts.
               if (response.body()!=null){
                   if (response.body().getMsg()!=null){
                       showToast(response.body().getMsg());
                   }
                   // Only code "0" with non-null data sets companyBean; any other reply leaves the
                   // value it had before.
                   if ("0".equals(response.body().getCode())){
                       if (response.body().getData()!=null){
                       companyBean=response.body(); // 查询成功之后 赋值全局变量 方便跳转接收值
                       }
                   }
               }
            }

            @Override
            public void onFailure(Call<QueryCompanyBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. 0 is Activity.RESULT_CANCELED, which Android
        // also reports when the child finishes without setting a result, so returning from
        // DraftListAct that way closes this screen too.
        switch (resultCode) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Single handler for the five views given click listeners; each id maps to one action.
     */
    @OnClick({R.id.img_back, R.id.tv_favorite,R.id.kpxxcx_layout,R.id.draft_layout,R.id.btn_seach})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.kpxxcx_layout: // 开票信息查询
                startActivity(new Intent(this,ElectQueryActiv.class));
                break;
            case R.id.draft_layout: // 电票草稿箱 列表
                // Started for a result so that onActivityResult runs when the draft list closes.
                startActivityForResult(new Intent(this,DraftListAct.class),0);
                break;
            case R.id.btn_seach: // 查询
                // The trimmed text must not be empty; for example, input of only spaces shows the
                // empty-text toast without checking companyBean.
                if (etName.getText().toString().trim().length()>0){
                    // companyBean stays null until queryCompany succeeds, so a tap while that
                    // request is still running shows the retry message.
                    if (companyBean!=null){
                        Intent	intent = new Intent(this, IssueActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("companyBean",companyBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        }else{
                        showToast("没有查询到相关企业或正在查询中,请重试");
                    }
                }else{
                    showToast("");
                }
                break;
            case R.id.tv_favorite: // 收藏
                 startActivity(new Intent(this,FavoriteActiv.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the view binder; they stay null until this call returns.
        ButterKnife.bind(this);
    }
    /**
     * 加载收藏夹数据
     */
    public void loadFavorites() {
        // Asks for page 1 with page size 5; the same type, page size and page number strings go to
        // SignUtil, so the signature matches the params map.
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.user.myCollection");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(this).getToken());
        header.params.put("type",favoriteType);
        header.params.put("pagesize", "5");
        header.params.put("pagenum", 1 + "");
        String sign = SignUtil.signPagedTypeRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken(),
                favoriteType, "5", 1 + "");
        header.params.put("sign", sign);
        ApiCaller<FavoriteInfo.DataBean> apiCallBack = new ApiCaller<FavoriteInfo.DataBean>(this, RetrofitClient.getService(this).getFavorites(header.params));
        apiCallBack.call(new ApiCaller.ResultCallback<FavoriteInfo.DataBean>() {
            @Override
            public void onSuccess(FavoriteInfo.DataBean data) {
                // When data or its list is null, nothing changes and the views keep the visibility
                // from the previous load.
                if (data != null) {
                    if (data.getList() != null) {
                        favorites = data.getList();
                        if (favorites != null) {
                            // An empty list hides both the heading and the list; a non-empty one
                            // gets a new layout manager and a new adapter on each load.
                            if (favorites.size()>0) {
                            lvFavorite.setVisibility(View.VISIBLE);
                            tvLately.setVisibility(View.VISIBLE);
                            lvFavorite.addItemDecoration(new DividerItemDecoration(SealCodeInvoiceActiv.this, 1));
                            lvFavorite.setLayoutManager(new LinearLayoutManager(SealCodeInvoiceActiv.this));
                            lvFavorite.setAdapter(new FavoriteAdapter());
                        }else{
                                tvLately.setVisibility(View.GONE);
                                lvFavorite.setVisibility(View.GONE);
                            }
                        }else{
                            tvLately.setVisibility(View.GONE);
                            lvFavorite.setVisibility(View.GONE);
                        }
                    }
                }
            }
            @Override
            public void onError() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // setText("") fires onTextChanged, but empty text matches neither branch and starts no
        // request. Clearing companyBean as well means a company must be looked up again after
        // every return to this screen.
        etName.setText("");
        companyBean=null;
        // Runs on every resume, including the first, so the favorites list is fetched again each
        // time the screen comes to the front.
        loadFavorites();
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

    /**
     * Reads the activity's favorites list directly, so it must only be attached once that list is
     * non-null, as loadFavorites does.
     */
    class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder> {
        @Override
        public void onBindViewHolder(FavoriteViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public FavoriteViewHolder createHolder(ViewGroup parent, int viewType) {
            return new FavoriteViewHolder(LayoutInflater.from(SealCodeInvoiceActiv.this).inflate(R.layout.favorite_itme, parent, false));
        }

        public void bindItem(FavoriteViewHolder holder, int position) {
            // A null card number is replaced with "" on the item itself, so the string
            // concatenation on the next line does not print "null".
            if (favorites.get(position).getCardNo()==null){
                favorites.get(position).setCardNo("");
            }
            holder.tvSealCode.setText(""+favorites.get(position).getCardNo());
            holder.tvCompanyName.setText(favorites.get(position).getObjectTitle());
            // State "0" shows as collected and any other value as not collected; the row handlers
            // set it to "0" or "1".
            if ("0".equals(favorites.get(position).getState())) {
                 holder.ivCollect.setImageResource(R.mipmap.collect_check); // 收藏状态
            }else{
                holder.ivCollect.setImageResource(R.mipmap.collect_cancel); //取消收藏状态
            }
        }

        @Override
        public int getItemCount() {
            // Requires favorites to be non-null; loadFavorites sets this adapter only after
            // checking that the list has items.
            return favorites.size();
        }
        /**
         * Handles both the row tap, which opens details, and the collect toggle in one onClick,
         * using getPosition() to find its item in favorites.
         */
        class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvSealCode;
            TextView tvCompanyName;
            ImageView ivCollect;
            RelativeLayout rvLayout;
            LinearLayout layoutCollect;

            public FavoriteViewHolder(View itemView) {
                super(itemView);
                tvSealCode = (TextView) itemView.findViewById(R.id.tv_sealcode);
                tvCompanyName = (TextView) itemView.findViewById(R.id.tv_companyname);
                ivCollect = (ImageView) itemView.findViewById(R.id.iv_collect);
                rvLayout = (RelativeLayout) itemView.findViewById(R.id.rv_layout);
                layoutCollect = (LinearLayout) itemView.findViewById(R.id.layout_collect);
                rvLayout.setOnClickListener(this);
                layoutCollect.setOnClickListener(this);
            }

            /**
             * Marks an item as collected. On success the server's new collection id is stored on
             * the item, where removeCollection later reads it, and the state becomes "0" even when
             * the returned data is null.
             */
            public void addCollection(final Activity activity, String type, String objectId, final Dialog loadingDialog) {
                RequestHeader header = new RequestHeader();
                header.setAppKey("com.shuige.message.collect");
                header.params.put("method", header.getAppKey());
                header.params.put("token", UserSession.getInstance(activity).getToken());
                header.params.put("type", type);
                header.params.put("objectId", objectId);
                String sign = SignUtil.signObjectTypeRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(activity).getToken(), type, objectId);
                header.params.put("sign", sign);
                ApiCaller<CollectSuccess.DataBean> apiCaller = new ApiCaller<CollectSuccess.DataBean>(activity, RetrofitClient.getService(activity).submitCollect(header.params));
                apiCaller.call(new ApiCaller.ResultCallback<CollectSuccess.DataBean>() {
                    @Override
                    public void onSuccess(CollectSuccess.DataBean BaseResponse) {
                        if (BaseResponse != null) {
                            favorites.get(getPosition()).setUserCollectionId(BaseResponse.getUserCollectionId()+"");
                        }
                        favorites.get(getPosition()).setState("0"); // 收藏成功
                        ivCollect.setImageResource(R.mipmap.collect_check);
                        loadingDialog.dismiss();
                        showToast("");
                    }

                    @Override
                    public void onError() {
                        // Dismissing the dialog and showing the toast are skipped once the
                        // activity is finishing.
                        if (!activity.isFinishing()) {
                            loadingDialog.dismiss();
                            showToast("");
                        }
                    }
                });
            }

            /**
             * Undoes a collection by its collection id. On success the icon and the item's state
             * switch to "1", so the next tap on the toggle calls addCollection.
             */
            public void removeCollection(final Activity activity, String collectionId, final Dialog loadingDialog) {
                RequestHeader header = new RequestHeader();
                header.setAppKey("com.shuige.message.unCollect");
                header.params.put("method", header.getAppKey());
                header.params.put("token", UserSession.getInstance(activity).getToken());
                header.params.put("collectionId", collectionId);
                String sign = SignUtil.signCollectionRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(activity).getToken(), collectionId);
                header.params.put("sign", sign);
                ApiCaller<BaseResponse> apiCallBack = new ApiCaller<BaseResponse>(activity, RetrofitClient.getService(activity).runAction(header.params));
                apiCallBack.call(new ApiCaller.ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (ivCollect!=null){
                            ivCollect.setImageResource(R.mipmap.collect_cancel);
                        }
                        favorites.get(getPosition()).setState("1"); // 取消收藏
                        loadingDialog.dismiss();
                        showToast("");
                    }

                    @Override
                    public void onError() {
                        if (!activity.isFinishing()) {
                            loadingDialog.dismiss();
                            showToast("");
                        }
                    }
                });
            }
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.rv_layout: // 点击进入收藏详情
                        if (favorites!=null){
                            if (favorites.size()>0){
                                // The url field holds JSON, which is parsed into FavoriteUrlBean
                                // and passed to CollDetailActivity; an empty value or JSON that
                                // fails to parse opens nothing.
                                String url = favorites.get(getPosition()).getUrl(); // 收藏返回的url 字段
                                if (url!=null&&!"".equals(url)){
                                    try {
                                        FavoriteUrlBean favoriteUrlBean = new Gson().fromJson(url, FavoriteUrlBean.class);
                                        if (favoriteUrlBean!=null){
                                            Intent intent = new Intent(SealCodeInvoiceActiv.this, CollDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("FavoriteUrlBean",favoriteUrlBean);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }
                                    }catch (Exception e){

                                    }
                                }
                            }
                        }
                        break;
                    case R.id.layout_collect: // 点击收藏 取消收藏
                        actionSheet.setCancelable(false);
                        actionSheet.setMessage("");
                        actionSheet.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               actionSheet.dismiss();
                            }
                        });
                        loadingDialog.show(); // 网络请求 显示小菊花
                        if (favorites!=null){
                        // State "0" sends an uncollect with the stored collection id, and "1"
                        // sends a collect with type "1" and the item's entity id. The loading
                        // dialog shown just above is dismissed in those requests' callbacks.
                        if ("0".equals(favorites.get(getPosition()).getState())){
                            removeCollection(SealCodeInvoiceActiv.this, favorites.get(getPosition()).getUserCollectionId(),loadingDialog);
                        }else if ("1".equals(favorites.get(getPosition()).getState())){
                            addCollection(SealCodeInvoiceActiv.this, "1", favorites.get(getPosition()).getEntId()+"",loadingDialog);
                        }
                        }
                        break;
                }
            }
        }
    }
}
