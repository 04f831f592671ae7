/*
 * Drives the passenger invoicing screen, where the user types a company name or an 8-character
 * code into an autocomplete field. A text watcher fires asynchronous enterprise lookups as the
 * text changes. A successful exact lookup stores its response in companyBean, and the search
 * button opens IssueActivity only once that field is set, so the lookups and the button use
 * companyBean as their handshake. onResume clears the input and companyBean and reloads up to five
 * favorites into a RecyclerView, whose rows open a detail screen or toggle the favorite through
 * signed requests. The other buttons open the query, draft list and favorites screens.
 */
package com.example.xixin.activity.passenger;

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
import com.example.xixin.activity.finance.CollDetailActivity;
import com.example.xixin.activity.finance.DraftListAct;
import com.example.xixin.activity.finance.ElectQueryActiv;
import com.example.xixin.activity.finance.FavoriteActiv;
import com.example.xixin.activity.finance.IssueActivity;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 乘客开票页面
 */
public class PassengerMakeActiv extends BaseActivity {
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

    //进度框
    Dialog progressDialog;
    /**
     * Built once in loadSavedLogin from this activity's inflater. A favorite row's collect tap
     * sets its message and listener before each toggle.
     */
    MessageDialog progressPopup;
    private boolean autoSelect = true;
    //联想出的企业名
    private List<String> entNames;
    //接收弹框信息
    private List<DialogInfo> dialogInfos;
    //传递参数
    QueryCompanyBean companyBean;
    //收藏类型
    private String collectType = "1";

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose ids the @Bind fields and PassengerMakeActiv$$ViewBinder refer
        // to.
        return R.layout.activ_sealinvoice;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        // After the base class has handled the bundle, this creates the loading dialog and message
        // popup and attaches the text watcher that drives every enterprise lookup.
        super.loadSavedLogin(savedInstanceState);

        tvTitle.setText("");
        BaseApplication.getInstance().addActivity(this);
        // The single loading dialog is shared with favorite rows, whose collect and cancel
        // callbacks dismiss it.
        progressDialog = DialogUtil.createLoadingDialog(this);
        progressPopup = new MessageDialog(this, getLayoutInflater());
        /**
         * Auto搜索框，动态获取用户输入的公司名
         */
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matches one CJK ideograph in the range U+4E00 to U+9FA5. Its presence decides
                // whether the text is treated as a company name or as a code.
                Pattern p = Pattern.compile("[\\u4E00-\\u9FA5]");
                Matcher m = p.matcher(s);

                // For example, "12345678" (length 8, no ideograph) runs an exact lookup with the
                // text as cardNo. "123456789" clears companyBean, so the search button refuses
                // until a later lookup succeeds.
                if (s.length() == 8 && !m.find()) {
                    //按号码查询企业信息
                    queryEnterpriseByCard("", s + "", "");

                } else if (s.length() > 8 && !m.find()) {
                    companyBean = null;

                }
                // Text containing an ideograph, as reported by find, starts a fuzzy name search
                // that fills the dropdown suggestions.
                if (m.find()) {
                    //发送查询接口信息
                    fuzzyQueryEnterprise("", "", s + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /***
     * 模糊查询信息，返回提示信息
     *
     * @param cardNo   卡号
     * @param cardType 卡类型
     * @param entName  公司名称
     */
    public void fuzzyQueryEnterprise(String cardNo, String cardType, final String entName) {
        // A fresh header supplies openid, timestamp and version. The same instance must be used
        // for the sign and for the call, because the server checks the sign against the values
        // actually sent.
        RequestHeader header = new RequestHeader();
        String sign = SignUtil.signEnterpriseCardCheckRequest(cardType, cardNo, entName, "com.shuige.business.Enterprise.getByFuzzyEntName", header.getOpenid(),
                header.getTimestamp(), header.getVersion());
        header.setSign(sign);
        Call<EntNameInfo> call = RetrofitClient.getService(context).checkEnterpriseName(
                "com.shuige.business.Enterprise.getByFuzzyEntName", header.getVersion(), header.getTimestamp(),
                header.getOpenid(), header.getSecret(), header.getSign(), entName, cardNo, cardType);
        // Retrofit delivers the callback on the main thread, so it can touch etName and show
        // toasts directly. Each keystroke enqueues its own call, and the responses replace one
        // another in arrival order.
        call.enqueue(new Callback<EntNameInfo>() {
            @Override
            public void onResponse(Call<EntNameInfo> call, Response<EntNameInfo> response) {
                if (response.body() != null) {

                    // A body with null data only shows a toast, so the previous suggestions and
                    // item listener stay in place.
                    if (response.body().getData() == null) {
                        showToast("没有相关企业");
                    } else {
                        // Both lists are rebuilt from the same loop, so index i in entNames and
                        // dialogInfos refers to the same enterprise. Only the first entry gets
                        // flag true.
                        dialogInfos = new ArrayList<>();
                        entNames = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            EntNameInfo.DataBean dataBean = response.body().getData().get(i);
                            boolean flag = false;
                            if (i == 0) {
                                flag = true;
                            }
                            entNames.add(dataBean.getEntName());
                            dialogInfos.add(new DialogInfo(i, dataBean.getEntName(), flag));
                        }
                        FilterAdapter adapter = new FilterAdapter<String>(PassengerMakeActiv.this, android.R.layout.simple_list_item_1, entNames);
                        // The clicked position indexes dialogInfos. companyBean is cleared before
                        // the exact lookup, so the search button refuses until that lookup's
                        // response arrives.
                        etName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    if (dialogInfos.get(position).getName() != null && !"".equals(dialogInfos.get(position).getName())) {
                                        companyBean = null;
                                        queryEnterpriseByCard(dialogInfos.get(position).getName(), "", "");
                                    }
                                } catch (Exception e) {

                                }

                            }
                        });
                        // The adapter is replaced on every response rather than updated, so the
                        // dropdown always shows the latest result set.
                        etName.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("没有相关信息");
                }
            }

            @Override
            public void onFailure(Call<EntNameInfo> call, Throwable arg0) {
                // Network or conversion failures show a generic message from resources and leave
                // companyBean unchanged.
                showToast(getString(R.string.toastmsg));
            }

        });
    }

    /***
     * 按企业名称或卡号查询企业信息
     */
    public void queryEnterpriseByCard(String entName, String cardNo, String cardType) {
        // Performs an exact lookup by entName or cardNo. Unlike the fuzzy search, it includes the
        // user's session token both in the sign and in the request.
        RequestHeader header = new RequestHeader();

        String sign = SignUtil.signEnterpriseCardRequest(cardType, cardNo, entName, "com.shuige.business.Enterprise.getByEntNameCardNo",
                header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken());
        header.setSign(sign);
        Call<QueryCompanyBean> call = RetrofitClient.getService(context).searchCompany(
                "com.shuige.business.Enterprise.getByEntNameCardNo", header.getVersion(), header.getTimestamp(),
                header.getOpenid(), header.getSecret(), header.getSign(), entName, cardNo, cardType,
                UserSession.getInstance(this).getToken());
        call.enqueue(new Callback<QueryCompanyBean>() {
            @Override
            public void onResponse(Call<QueryCompanyBean> call, Response<QueryCompanyBean> response) {
                if (response.body() != null) {

                    // The server message is shown whether or not the lookup succeeded.
                    if (response.body().getMsg() != null) {
                        showToast(response.body().getMsg());
                    }
                    // companyBean is set only when code is "0" and data is present. Any other
                    // outcome leaves the existing value, which onResume or the text watcher may
                    // already have cleared.
                    if ("0".equals(response.body().getCode())) {
                        if (response.body().getData() != null) {
                            companyBean = response.body();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryCompanyBean> call, Throwable arg0) {
                showToast(getString(R.string.toastmsg));
            }

        });
    }

    /**
     * 获取收藏列表
     */
    private List<FavoriteInfo.DataBean.ListBean> favorites;

    /**
     * The params map is what is sent, and the same values are passed to the sign. pagesize "5",
     * pagenum "1" and collectType must match in both places, or the sign will not match the
     * request.
     */
    public void loadFavorites() {
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.user.myCollection");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(this).getToken());
        header.params.put("type", collectType);
        header.params.put("pagesize", "5");//页容量
        header.params.put("pagenum", "1");//页码
        String sign = SignUtil.signPagedTypeRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken(), collectType, "5", "1");
        header.params.put("sign", sign);

        // ApiCaller unwraps the response to FavoriteInfo.DataBean before onSuccess. onError is
        // empty, so a failed load leaves the list as it was.
        new ApiCaller<>(this, RetrofitClient.getService(this).getFavorites(header.params)).call(new ApiCaller.ResultCallback<FavoriteInfo.DataBean>() {
            @Override
            public void onSuccess(FavoriteInfo.DataBean data) {

                // A null data or null list returns without touching visibility. Only a non-null
                // list decides between showing the rows and hiding the section.
                if (data != null) {
                    if (data.getList() != null) {
                        favorites = data.getList();
                        if (favorites != null) {
                            // One or more favorites shows both the header text and the list, and
                            // attaches a new adapter over the freshly loaded favorites.
                            if (favorites.size() > 0) {
                                lvFavorite.setVisibility(View.VISIBLE);
                                tvLately.setVisibility(View.VISIBLE);
                                lvFavorite.addItemDecoration(new DividerItemDecoration(PassengerMakeActiv.this, 1));
                                lvFavorite.setLayoutManager(new LinearLayoutManager(PassengerMakeActiv.this));
                                lvFavorite.setAdapter(new FavoriteAdapter());

                            } else {
                                // An empty list hides the "lately" label together with the list,
                                // so no empty header is left on screen.
                                tvLately.setVisibility(View.GONE);
                                lvFavorite.setVisibility(View.GONE);

                            }
                        } else {
                            tvLately.setVisibility(View.GONE);
                            lvFavorite.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(){

            }
        });
    }

    /**
     * 列表适配器
     */
    class FavoriteAdapter extends RecyclerView.Adapter {
        /**
         * The cast is sound because onCreateViewHolder only ever returns FavoriteViewHolder.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((FavoriteViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }


        public FavoriteViewHolder inflateItemView(ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView can add the row itself, while the parent
            // still supplies layout params.
            return new FavoriteViewHolder(LayoutInflater.from(PassengerMakeActiv.this).inflate(R.layout.favorite_itme, parent, false));
        }

        public void bindItem(FavoriteViewHolder holder, int position) {
            // A null card number is replaced in the model with an empty string, because "" + null
            // would display the text "null".
            if (favorites.get(position).getCardNo() == null) {
                favorites.get(position).setCardNo("");
            }
            holder.tvSealCode.setText("" + favorites.get(position).getCardNo());
            holder.tvCompanyName.setText(favorites.get(position).getObjectTitle());
            // State "0" means collected: it shows the checked icon, and onClick sends an uncollect
            // request for it. Any other state shows the cancelled icon.
            if ("0".equals(favorites.get(position).getState())) {
                holder.ivCollect.setImageResource(R.mipmap.collect_check);
            } else {
                holder.ivCollect.setImageResource(R.mipmap.collect_cancel);

            }


        }


        @Override
        public int getItemCount() {
            // This reads the activity's favorites list, which is non-empty whenever this adapter
            // is attached. A reload replaces that list, so later binds read the new data.
            return favorites.size();
        }

        /**
         * item视图
         */
        class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView tvSealCode, tvCompanyName;
            ImageView ivCollect;
            RelativeLayout rvLayout;
            LinearLayout layoutCollect;

            /**
             * Tapping the row body opens the detail screen. Tapping the collect area toggles the
             * favorite. Both go through the onClick below.
             */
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
             * 收藏
             */
            public void collectFavorite(final Activity activity, String type, String objectId, final Dialog progressDialog) {
                // Collects the item. The type and objectId parameters are both sent and signed
                // under the collect method name.
                RequestHeader header = new RequestHeader();
                //collect
                header.setAppKey("com.shuige.message.collect");
                header.params.put("method", header.getAppKey());
                header.params.put("token", UserSession.getInstance(activity).getToken());
                header.params.put("type", type);
                header.params.put("objectId", objectId);
                String sign = SignUtil.signObjectTypeRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(activity).getToken(), type, objectId);
                header.params.put("sign", sign);

                new ApiCaller<>(activity, RetrofitClient.getService(activity).submitCollect(header.params))
                        .call(new ApiCaller.ResultCallback<CollectSuccess.DataBean>() {
                                     @Override
                                     public void onSuccess(CollectSuccess.DataBean data) {
                                         // The returned userCollectionId is stored on the item
                                         // because cancelCollect later sends exactly that id to
                                         // undo the collection.
                                         if (data != null) {
                                             //修改指定id的item
                                             favorites.get(getPosition()).setUserCollectionId("" + data.getUserCollectionId());
                                         }


                                         // State "0" is set even when data is null, so the next
                                         // tap on this row sends an uncollect request.
                                         favorites.get(getPosition()).setState("0");
                                         ivCollect.setImageResource(R.mipmap.collect_check);
                                         progressDialog.dismiss();
                                         showToast("");
                                     }

                                     @Override
                                     public void onError() {

                                         // Nothing is dismissed or shown once the activity is
                                         // finishing, because its window is going away.
                                         if (!activity.isFinishing()) {
                                             progressDialog.dismiss();
                                             showToast("");
                                         }

                                     }
                                 }
                        );

            }

            /***
             * 取消收藏
             */
            public void cancelCollect(final Activity activity, String collectionId, final Dialog progressDialog) {
                // Undoes a collection using the userCollectionId held on the item, which came from
                // the list load or from an earlier collect response.
                RequestHeader header = new RequestHeader();
                //cancel collect
                header.setAppKey("com.shuige.message.unCollect");
                header.params.put("method", header.getAppKey());
                header.params.put("token", UserSession.getInstance(activity).getToken());
                header.params.put("collectionId", collectionId);
                String sign = SignUtil.signCollectionRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(activity).getToken(), collectionId);
                header.params.put("sign", sign);

                new ApiCaller<>(activity, RetrofitClient.getService(activity).runAction(header.params))
                        .call(new ApiCaller.ResultCallback<BaseResponse>() {
                                     @Override
                                     public void onSuccess(BaseResponse data) {

                                         // The icon is updated before the state flips to "1",
                                         // which makes the next tap on this row collect the item
                                         // again.
                                         if (ivCollect != null) {
                                             ivCollect.setImageResource(R.mipmap.collect_cancel);
                                         }
                                         //修改成未收藏状态
                                         favorites.get(getPosition()).setState("1");
                                         progressDialog.dismiss();
                                         showToast("");

                                     }

                                     @Override
                                     public void onError() {

                                         if (!activity.isFinishing()) {
                                             progressDialog.dismiss();
                                             showToast("");
                                         }

                                     }
                                 }
                        );

            }

            @Override
            public void onClick(View v) {
                // The row positions used below come from getPosition, which indexes the same
                // favorites list the adapter binds from.
                switch (v.getId()) {
                    case R.id.rv_layout:

                        if (favorites != null && favorites.size() > 0) {
                            // The url field holds JSON. Gson parses it into FavoriteUrlBean, which
                            // is passed to CollDetailActivity as a Serializable extra under
                            // "FavoriteUrlBean". Malformed JSON throws, is caught, and the tap
                            // does nothing.
                            String url = favorites.get(getPosition()).getUrl();
                            if (url != null && !"".equals(url)) {
                                try {

                                    Gson gson = new Gson();
                                    FavoriteUrlBean favoriteUrlBean = gson.fromJson(url, FavoriteUrlBean.class);
                                    if (favoriteUrlBean != null) {
                                        Intent intent = new Intent(PassengerMakeActiv.this, CollDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("FavoriteUrlBean", favoriteUrlBean);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                        break;
                    case R.id.layout_collect:

                        progressPopup.setCancelable(false);
                        progressPopup.setMessage("");
                        progressPopup.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                progressPopup.dismiss();

                            }
                        });

                        // The dialog is shown before the request. Only the success and error
                        // callbacks of cancelCollect or collectFavorite dismiss it.
                        progressDialog.show();
                        if (favorites != null) {
                            // State "0" (collected) sends uncollect with the stored collection id.
                            // State "1" collects again using the entId as objectId.
                            if ("0".equals(favorites.get(getPosition()).getState())) {
                                cancelCollect(PassengerMakeActiv.this, favorites.get(getPosition()).getUserCollectionId(), progressDialog);
                            } else if ("1".equals(favorites.get(getPosition()).getState())) {
                                collectFavorite(PassengerMakeActiv.this, "1", favorites.get(getPosition()).getEntId() + "", progressDialog);
                            }
                        }
                        break;
                }
            }
        }


    }


    @Override
    protected void onResume() {
        // Every return to this screen resets the search. Clearing the text reaches the watcher
        // with length 0, which matches none of its branches, and companyBean is then cleared
        // explicitly.
        super.onResume();
        // The MobclickAgent onResume and onPause calls are paired across the lifecycle for session
        // tracking.
        MobclickAgent.onResume(this);
        etName.setText("");
        companyBean = null;
        //加载收藏列表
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked. 0 equals Activity.RESULT_CANCELED, which is also what a
        // child returns when it sets no result, so returning from the draft list without a result
        // closes this screen as well.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0:
                finish();
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.btn_seach, R.id.kpxxcx_layout, R.id.draft_layout, R.id.tv_favorite})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.kpxxcx_layout:
                //查询信息
                Intent intent = new Intent(PassengerMakeActiv.this, ElectQueryActiv.class);
                startActivity(intent);
                break;
            case R.id.draft_layout:
                //草稿列表
                Intent intentDraft = new Intent(PassengerMakeActiv.this, DraftListAct.class);
                // Request code 0 pairs this launch with onActivityResult, which ignores the
                // request code and acts on the result code alone.
                startActivityForResult(intentDraft, 0);
                break;
            case R.id.btn_seach:
                // The text is trimmed, so input made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                if (name.length() > 0) {
                    // companyBean is null when no exact lookup has succeeded since the last reset,
                    // or while one is still pending, hence the "retry" message.
                    if (companyBean != null) {
                        Intent intent2 = new Intent(PassengerMakeActiv.this, IssueActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("companyBean", companyBean);
                        intent2.putExtras(b);
                        startActivity(intent2);
                    } else {
                        showToast("没有查询到相关企业或正在查询中,请重试");
                    }
                } else {
                    showToast("");
                }

                break;
            case R.id.tv_favorite:
                //收藏列表
                Intent intent3 = new Intent(PassengerMakeActiv.this, FavoriteActiv.class);
                startActivity(intent3);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and fills the @Bind fields and click wiring through
        // PassengerMakeActiv$$ViewBinder.
        ButterKnife.bind(this);
    }
}
