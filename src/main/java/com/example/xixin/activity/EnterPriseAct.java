/*
 * Lists the user's enterprises from the server with the default one on top, and lets the user
 * open, add or unbind one. loadCompanies sends a signed request. On code "0" it clears companies,
 * stores the reply in CompanyListCache, and sortCompanies rebuilds companies from that cache and
 * hands it to the adapter. The adapter, row taps and the unbind dialog all share companies, so a
 * row position is also an index into it. Returning from the add or detail screen, a successful
 * unbind, or a set refreshOnResume flag each trigger a reload.
 */
package com.example.xixin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.CompanyListAdapter;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.baen.QueryCompanyListBean;
import com.example.xixin.baen.SetDefaultEntBean;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AppDataHolder;
import com.example.xixin.uitl.CompanyListCache;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;
import com.yydcdut.sdlv.SlideAndDragListView;
import com.yydcdut.sdlv.c;
import com.yydcdut.sdlv.d;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterPriseAct extends BaseActivity implements SlideAndDragListView.e {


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
    @Bind(R.id.listView)
    SlideAndDragListView listView;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    CompanyListAdapter adapter;
    /**
     * Rows in display order, default company first; sortCompanies only appends to it, so every
     * rebuild must start from an empty list.
     */
    ArrayList<QueryCompanyListBean.DataBean> companies = new ArrayList<>();
    String sign;
    /**
     * Static and checked in onResume: when true, the list and the home page are reloaded once and
     * the flag is reset.
     */
    public static boolean refreshOnResume = false;
    /**
     * Set by sortCompanies when an entry with isDefault "1" is seen; the back key marks the home
     * page for reload only while this is false.
     */
    private boolean hasDefault = false;

    @Override
    protected int getLayoutId() {
        return R.layout.enterprise_list;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tvHeadmiddle.setText("");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        c menu = new c(false, true, 0);
        menu.a(new d.a().a((int) getResources().getDimension(R.dimen.slv_item_bg_btn2_width)).a(new ColorDrawable(Color.RED)).a("").d(Color.WHITE).c(Color.WHITE).b(15).a());
        listView.setMenu(menu);

        // enqueue returns before the reply arrives, so the adapter created next is already in
        // place when sortCompanies calls setData.
        loadCompanies();
        adapter = new CompanyListAdapter(EnterPriseAct.this, EnterPriseAct.this);
        listView.setAdapter(adapter);
        listView.setOnMenuItemClickListener(this);
        // A tapped enterprise becomes the current company, which ShowCompanyActivity shows and edits.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Wraps the tapped row's entry in a QueryCompanyBean before storing it; request
                // code 2 leads back to onActivityResult, which reloads the list.
                QueryCompanyBean company = new QueryCompanyBean();
                company.setData(companies.get(position));
                AppDataHolder.saveCompany(getApplication(), company);
                startActivityForResult(new Intent(EnterPriseAct.this, ShowCompanyActivity.class), 2);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the reload is queued, so one set of the flag gives exactly one
        // reload.
        if (refreshOnResume) {
            HomePageFrg.needReload = true;
            loadCompanies();
            refreshOnResume = false;
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public int a(View view, final int position, int buttonPosition, int direction) {
        final MessageDialog dialog = new MessageDialog(this.context, this.getLayoutInflater());
        dialog.setCancelable(true);
        dialog.setTitle("");
        dialog.setMessage("");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                unbindEnterprise(companies.get(position).getEntId());

                companies.remove(position);
                adapter.setData(companies);
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return 0;
    }

    /**
     * The signature covers entID, the method name, openid, timestamp, token and version; it is
     * stored on the header so that getSign passes it along with the call.
     */
    public void unbindEnterprise(long entID) {
        RequestHeader head = new RequestHeader();

        sign = SignUtil.signEnterpriseIdOnlyRequest(entID, "com.shuige.user.liftEnterprise",
                head.getOpenid(), head.getTimestamp(), UserSession.getInstance(this).getToken(),
                head.getVersion());

        Log.e("QueryCompanySign:", sign);
        head.setSign(sign);
        Call<SetDefaultEntBean> call = RetrofitClient.getService(context).setDefaultEnterprise("com.shuige.user.liftEnterprise",
                head.getVersion(), head.getTimestamp(), head.getOpenid(),
                head.getSecret(), head.getSign(), UserSession.getInstance(this).getToken(), entID);

        call.enqueue(new Callback<SetDefaultEntBean>() {
            @Override
            public void onResponse(Call<SetDefaultEntBean> call, Response<SetDefaultEntBean> response) {
                if (response.body() == null) {
                    showToast("");
                } else {
                    // Only code "0" counts as success: the list is reloaded and the home page is
                    // marked stale. Any other code shows nothing.
                    if ("0".equals(response.body().getCode())) {
                        loadCompanies();
                        HomePageFrg.needReload = true;
                        showToast("解除企业绑定成功");
                    }
                }


            }

            @Override
            public void onFailure(Call<SetDefaultEntBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));

            }
        });
    }

    // Puts the default company first, followed by the others.
    public void sortCompanies() {

        // Runs two passes over the cached list. The first appends each entry whose isDefault is
        // "1"; the second appends each entry whose entId differs from the first row's. Example:
        // cache [A id 1, B id 2 default, C id 3] gives [B, A, C]. With no default, the second pass
        // adds A first and compares the rest with it, giving [A, B, C]. An empty cache leaves the
        // adapter untouched.
        int size = CompanyListCache.get(getApplication()).getData().size();
        if (size != 0) {
            for (int i = 0; i < size; i++) {

                if (CompanyListCache.get(getApplication()).getData().get(i).getIsDefault() != null
                        && CompanyListCache.get(getApplication()).getData().get(i).getIsDefault().equals("1")) {
                    companies.add(CompanyListCache.get(getApplication()).getData().get(i));
                    hasDefault = true;
                }
                Log.e("",
                        CompanyListCache.get(getApplication()).getData().get(i)
                                .getEntName());
            }


            for (int i = 0; i < size; i++) {

                if (companies.size() > 0) {
                    if (companies.get(0).getEntId() != CompanyListCache.get(getApplication()).getData().get(i).getEntId()) {
                        companies.add(CompanyListCache.get(getApplication()).getData().get(i));
                    }
                } else {
                    companies.add(CompanyListCache.get(getApplication()).getData().get(i));
                }

            }
            adapter.setData(companies);
        }
    }

    /**
     * Fetches the user's enterprise list with a request signed by method name, openid, timestamp,
     * token and version; a null body or a network failure only shows a toast.
     */
    public void loadCompanies() {
        final RequestHeader head = new RequestHeader();

        sign = SignUtil.signBasicTokenRequest("com.shuige.business.Enterprise.getUserEntList",
                head.getOpenid(), head.getTimestamp(), UserSession.getInstance(this).getToken(),
                head.getVersion());

        Log.e("QueryCompanySign:", sign);
        head.setSign(sign);

        Call<QueryCompanyListBean> call = RetrofitClient.getService(context)
                .listCompanies("com.shuige.business.Enterprise.getUserEntList",
                        head.getVersion(), head.getTimestamp(), head.getOpenid(),
                        head.getSecret(), head.getSign(), UserSession
                                .getInstance(this).getToken());
        call.enqueue(new Callback<QueryCompanyListBean>() {
            @Override
            public void onResponse(Call<QueryCompanyListBean> call, Response<QueryCompanyListBean> response) {
                if (response.body() == null) {
                    showToast("");
                } else {
                    if (response.body().getData() != null) {
                        if ("0".equals(response.body().getCode())) {
                            // Clearing must come first because sortCompanies appends. The reply is
                            // saved before sorting because sortCompanies reads the entries back
                            // through CompanyListCache.get.
                            companies.clear();
                            CompanyListCache.save(getApplication(), response.body());
                            sortCompanies();
                        }

                    }
                }


            }

            @Override
            public void onFailure(Call<QueryCompanyListBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every return, whatever the request or result code: 0 from the add screen, 2
        // from the detail screen.
        loadCompanies();
    }


    @OnClick({R.id.layout_return, R.id.tv_add})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.layout_return:
                // Leaves with result code 1 like the back key, but does not check hasDefault.
                setResult(1);
                finish();

                break;
            case R.id.tv_add:
                startActivityForResult(new Intent(EnterPriseAct.this, AddCompanyActivity.class), 0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: marks the home page for reload when no default company was seen,
        // then leaves with result 1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (!hasDefault) {
                HomePageFrg.needReload = true;
            }
            setResult(1);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
