/*
 * Lists the seals of one type, given by the intent extras "title" and "typeid", as a three-column
 * grid, and opens SealApplyActiv for a tapped seal. loadSealList sends a signed list request. On
 * success it turns each returned seal into a HomeInfo with id, name and an icon chosen by terminal
 * state and seal type, then rebuilds the grid; on error it offers a dialog that can close the
 * screen. The list is fetched on first load and again on every restart. homeInfos and seals are
 * built from the same response, so position i in one matches position i in the other.
 */
package com.example.xixin.activity.seals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.HomeInfo;
import com.example.xixin.baen.SealListInfo;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.IconResolver;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.GridSpacingDecoration;
import com.example.xixin.view.MessageDialog;
import com.example.xixin.view.MyGridLayoutManger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一类型的印章列表
 */

public class SealTypeListActivity extends BaseActivity {
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.home_gridlist)
    RecyclerView homeGridlist;
    private String title;
    private String typeId;
    Dialog loadingDialog;
    /**
     * Grid rows shown by the adapter; the list is replaced, not appended to, on each successful
     * load.
     */
    private List<HomeInfo> homeInfos;
    /**
     * The raw response, index-aligned with homeInfos and read by the item click handler for the
     * extras it forwards.
     */
    private List<SealListInfo.DataBean> seals;

    @Override
    protected int getLayoutId() {
        return R.layout.all_seal_layout2;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        loadingDialog = DialogUtil.createLoadingDialog(this);
        homeInfos = new ArrayList<>();
        // Precondition: the intent carries extras; typeid is used both in the signature and as the
        // signetType parameter.
        title = getIntent().getExtras().getString("title");
        typeId= getIntent().getExtras().getString("typeid");
        tvHeadmiddle.setText(title);
        icHeadleft.setImageResource(R.mipmap.ic_back);
        loadSealList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetching again on restart refreshes the grid from the server each time the user returns
        // to this screen.
        loadSealList();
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
    public void loadSealList() {
        loadingDialog.show();
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.shuige.signet.list");
        // The request carries method (equal to the app key), token, signetType and sign. sign is
        // computed by SignUtil from app key, openid, timestamp, version, token and type id, so the
        // same header values must feed both the signature and the parameters.
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(this).getToken());
        String result = SignUtil.signSignetTypeRequest(header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken(), typeId);
        header.params.put("signetType", typeId);
        header.params.put("sign", result);
        ApiCaller<List<SealListInfo.DataBean>> listApiCaller = new ApiCaller<>(this, RetrofitClient.getService(this).listSeals(header.params));
        listApiCaller.call(new ApiCaller.ResultCallback<List<SealListInfo.DataBean>>() {
            @Override
            public void onSuccess(List<SealListInfo.DataBean> data) {
                loadingDialog.dismiss();
                homeInfos = new ArrayList<>();
                seals = data;
                // Each seal becomes one HomeInfo in response order; an empty list yields an empty
                // grid.
                for (SealListInfo.DataBean dataBean : data) {
                    HomeInfo homeInfo = new HomeInfo();
                    // The long id is narrowed to int for HomeInfo; ids above Integer.MAX_VALUE
                    // wrap, so 4294967297 becomes 1.
                    homeInfo.setId((int) dataBean.getSignetId());
                    homeInfo.setTitle(dataBean.getSignetName());
                    // 终端状态为 "2" 时用另一套图标
                    if (dataBean.getTerminalState().equals("2")) {
                        homeInfo.setIcon(IconResolver.getActiveIcon(dataBean.getSignetType()));
                    } else {
                        homeInfo.setIcon(IconResolver.getInactiveIcon(dataBean.getSignetType()));
                    }
                    homeInfos.add(homeInfo);
                }
                setupGrid();
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
                // The confirm button dismisses the dialog and finishes the activity, while the
                // negative button only dismisses it and leaves the empty or previous grid in
                // place.
                final MessageDialog messageDialog = new MessageDialog(context, getLayoutInflater());
                messageDialog.setCancelable(true);
                messageDialog.setTitle("");
                messageDialog.setMessage("该企业没有使用电子印章，请先购买电子印章!");
                messageDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        finish();
                    }
                });
                messageDialog.setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
                messageDialog.show();
            }
        });
    }

    public void setupGrid() {
        // Spacing is added only once, since setupGrid runs after every successful load and
        // repeated decorations would stack; the layout manager and adapter are replaced each time.
        if (homeGridlist.getItemDecorationCount() == 0) {
            homeGridlist.addItemDecoration(new GridSpacingDecoration(this));
        }
        homeGridlist.setLayoutManager(new MyGridLayoutManger(this, 3));
        homeGridlist.setAdapter(new SealTypeListActivity.Adapter());
    }

    @OnClick(R.id.layout_return)
    public void onClick() {
        finish();
    }

    class Adapter extends RecyclerView.Adapter{
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((SealTypeListActivity.Adapter.ItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }
        public SealTypeListActivity.Adapter.ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new SealTypeListActivity.Adapter.ItemViewHolder(LayoutInflater.from(SealTypeListActivity.this).inflate(R.layout.item_homelist, parent, false));
        }

        /**
         * Reads homeInfos at call time, so the adapter shows whichever list the field currently
         * points to.
         */
        public void bindItemHolder(SealTypeListActivity.Adapter.ItemViewHolder holder, final int position) {
            holder.titleView.setText(homeInfos.get(position).getTitle());
            holder.iconView.setImageResource(homeInfos.get(position).getIcon());
        }
        @Override
        public int getItemCount() {
            return homeInfos.size();
        }
        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView titleView;
            ImageView iconView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_tab);
                iconView = (ImageView) itemView.findViewById(R.id.ic_tab);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SealTypeListActivity.this, SealApplyActiv.class);
                // The id is sent as a String here, and the remaining extras come from the seal at
                // the same position in seals.
                intent.putExtra("signetId", homeInfos.get(getPosition()).getId() + "");
                intent.putExtra("position", getPosition());
                SealListInfo.DataBean seal = seals.get(getPosition());
                intent.putExtra("signetName", seal.getSignetName());
                intent.putExtra("cardNo", seal.getCardNo());
                intent.putExtra("signetIcon", seal.getIcon());
                intent.putExtra("state", seal.getTerminalState());
                intent.putExtra("serialNo", seal.getSerialNo());
                startActivity(intent);
            }
        }
    }

}
