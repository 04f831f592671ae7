/*
 * Hosts the app's three main tabs (home, messages, me) in a pager with a custom tab strip, listens
 * for connectivity changes, and asks the server for a newer app version. loadSavedLogin, the setup
 * hook overriding BaseActivity's, builds the fragments and tabs, registers the network receiver
 * and starts checkUpdate. The Retrofit callback stores the reply in updateInfo, serverVersion and
 * downloadUrl, which showUpdateDialog and startDownload then read. onDestroy unregisters the
 * receiver registered during setup. The back key needs two presses within two seconds to send the
 * user to the home screen.
 */
package com.example.xixin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;

import com.example.xixin.R;
import com.example.xixin.adapter.TabPagerAdapter;
import com.example.xixin.baen.ApkUpdateInfo;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.fragment.MsgFrg;
import com.example.xixin.fragment.MyFrg;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.server.NetworkReceiver;
import com.example.xixin.uitl.AppVersionProvider;
import com.example.xixin.uitl.appUpdateService;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.view.MyViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * Filled by MainActivity$$ViewBinder from the layout; loadSavedLogin dereferences both without
     * null checks.
     */
    @Bind(R.id.vp_FindFragment_pager)
    MyViewPager vpFindFragmentPager;
    @Bind(R.id.tab_FindFragment_title)
    TabLayout tabFindFragmentTitle;

    private TabPagerAdapter pagerAdapter;
    private HomePageFrg homeFragment;
    private MyFrg myFragment;
    private MsgFrg msgFragment;

    private List<Fragment> fragmentList;
    private List<String> titleList;
    /**
     * Listed in the same order as fragmentList and titleList below: home, messages, me.
     */
    private int[] tabIcons = new int[]{
            R.drawable.home_selector,
            R.drawable.news_selector,
            R.drawable.setting_selector
    };

    private boolean isLoaded = true;
    private String placeholderText = "";
    private boolean exitFlag = false;
    private long lastBackPressTime = 0;
    public static boolean firstLaunch = true;
    /**
     * Stays 0 until a reply carrying data arrives; loadSavedLogin calls checkUpdate only while it
     * is 0.
     */
    private int updateChecked = 0;
    /**
     * First entry of the comma-separated download URL list from the last update reply; it is read
     * when the user confirms the update dialog.
     */
    private String downloadUrl;
    private String serverVersion;
    private NetworkReceiver networkReceiver;
    /**
     * Last parsed update reply; showUpdateDialog reads its update content, so it must hold data
     * before the dialog is built.
     */
    private ApkUpdateInfo updateInfo;
    AppVersionProvider versionProvider;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        versionProvider = new AppVersionProvider(context);

        //广播接受者判断网络状态
        networkReceiver = new NetworkReceiver();
        // From here NetworkReceiver gets CONNECTIVITY_ACTION broadcasts until onDestroy
        // unregisters it, so the register and unregister calls must stay paired.
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);

        //初始化三个主标签按钮
        homeFragment = new HomePageFrg();
        myFragment = new MyFrg();
        msgFragment = new MsgFrg();

        //把三个按钮添加到列表，并使用适配放到控件里
        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(msgFragment);
        fragmentList.add(myFragment);

        titleList = new ArrayList<>();
        titleList.add("首页");
        titleList.add("消息");
        titleList.add("我");

        //TabPagerAdapter为自定义的适配器，带图标标签
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), fragmentList, titleList, tabIcons);
        vpFindFragmentPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two other pages, so all three fragments stay alive once created
        // instead of being rebuilt when swiping.
        vpFindFragmentPager.setOffscreenPageLimit(3);

        // setupWithViewPager builds the tabs from the adapter, so the custom views have to be set
        // after it. Each tab gets the view the adapter creates for its index.
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);
        for (int i = 0; i < tabFindFragmentTitle.getTabCount(); i++) {
            TabLayout.Tab tab = tabFindFragmentTitle.getTabAt(i);
            if (tab != null)
                tab.setCustomView(pagerAdapter.createTabView(i));
        }

        //设置默认选中首页
        tabFindFragmentTitle.getTabAt(0).select();
        // The first tab is selected and its custom view painted directly: blue text and the
        // checked home icon.
        final View homeTabView = tabFindFragmentTitle.getTabAt(0).getCustomView();
        ImageView tabIcon = (ImageView) homeTabView.findViewById(R.id.ic_tab_img);
        TextView tabText = (TextView) homeTabView.findViewById(R.id.tv_tab_text);
        tabText.setTextColor(this.getResources().getColor(R.color.simple_blue));
        tabIcon.setImageResource(R.mipmap.tab_homecheck);

        //页面切换时控制首页标签的选中状态
        vpFindFragmentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the home tab's view is restyled here. Leaving page 0 resets it to black
                // text and the home_selector icon. Returning to page 0 sets the text blue again
                // and leaves the icon unchanged. Other tabs' views are not touched by this
                // listener.
                if (position != 0) {
                    //选中其他
                    final View homeTabView = tabFindFragmentTitle.getTabAt(0).getCustomView();
                    ImageView tabIcon = (ImageView) homeTabView.findViewById(R.id.ic_tab_img);
                    TextView tabText = (TextView) homeTabView.findViewById(R.id.tv_tab_text);
                    tabText.setTextColor(getResources().getColor(R.color.simple_black));
                    tabIcon.setImageResource(R.drawable.home_selector);
                } else {
                    //选中首页
                    final View homeTabView = tabFindFragmentTitle.getTabAt(0).getCustomView();
                    TextView tabText = (TextView) homeTabView.findViewById(R.id.tv_tab_text);
                    tabText.setTextColor(getResources().getColor(R.color.simple_blue));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // updateChecked is 0 for a fresh instance, so the check runs once per created activity.
        if (updateChecked == 0) checkUpdate();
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
    //检查更新
    public void checkUpdate() {
        // Builds a signed request header and queues an asynchronous version query; the results
        // land in the callback below. The sign covers the app key, openid, the literal "23",
        // timestamp and version, and the same literal is passed again to checkAppUpdate alongside
        // the sign.
        RequestHeader headerBean = new RequestHeader();
        headerBean.setAppKey("com.shuige.version.getVersion");
        String sign = SignUtil.signSysRequest(
                headerBean.getAppKey(),
                headerBean.getOpenid(),
                "23",
                headerBean.getTimestamp(),
                headerBean.getVersion());
        headerBean.setSign(sign);
        RetrofitClient.getService(context).checkAppUpdate(headerBean.getAppKey(), headerBean.getVersion(), headerBean.getTimestamp(), headerBean.getOpenid(), headerBean.getSecret(), "23", headerBean.getSign()).enqueue(new retrofit2.Callback<ApkUpdateInfo>() {
            @Override
            public void onResponse(Call<ApkUpdateInfo> call, Response<ApkUpdateInfo> response) {
                // updateInfo is overwritten before the null check, so a reply without a body
                // leaves it null and only shows the failure toast.
                updateInfo = response.body();
                Log.e("response:", response.code() + ", " + response.message() + ", " + "" + response.body());
                if (response.body() == null) {
                    MainActivity.this.showToast("请求失败");
                    return;
                }
                // Only a reply with data marks the check as done. A reply without data logs the
                // server message and leaves updateChecked at 0.
                if (updateInfo.getData() != null) {
                    updateChecked = 1;
                    Log.e("onResponse:", updateInfo.getData().getSysVersion() + ", " + updateInfo.getData().getDownloadUrl() + ", " + updateInfo.getData().getUpdateContent());
                    serverVersion = updateInfo.getData().getSysVersion();
                    String downloadUrls = updateInfo.getData().getDownloadUrl();
                    // A missing or empty URL list stops here with no dialog, although
                    // updateChecked and serverVersion are already set.
                    if ("".equals(downloadUrls) || downloadUrls == null) return;
                    // Only the first URL is kept: "u1,u2" gives downloadUrl "u1". A string of
                    // commas only, such as ",", splits to an empty array and returns.
                    String[] dataArr = downloadUrls.split(",");
                    if (dataArr.length > 0) downloadUrl = dataArr[0];
                    else return;
                    updateInfo.getData().getUpdateContent();
                    updateInfo.getData().getAddTime();
                    // The dialog appears only when the server version is strictly greater, compared
                    // part by part. An empty server version shows no dialog.
                    String localVersionName = versionProvider != null ? versionProvider.getVersionName() : "";
                    if (!"".equals(serverVersion) && AppVersionProvider.compareVersions(serverVersion, localVersionName) > 0) showUpdateDialog();
                } else Log.e("ssss", updateInfo.getMsg() + "");
            }

            @Override
            public void onFailure(Call<ApkUpdateInfo> call, Throwable t) {
                //加载失败
            }
        });
    }

    /**
     * The dialog cannot be dismissed by the back key. It shows the server's update text, and only
     * the confirm button starts the download using the stored downloadUrl.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("版本更新");
        builder.setMessage(updateInfo.getData().getUpdateContent());
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.startDownload(downloadUrl);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void startDownload(String downloadUrl) {
        // Passes the URL to appUpdateService under the "downloadUrl" extra key.
        Intent intent = new Intent(MainActivity.this, appUpdateService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in loadSavedLogin.
        unregisterReceiver(networkReceiver);
        ShareSDK.stopSDK(this);
    }

    /**
     * 监听返回键：两秒内再按一次回到桌面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Since lastBackPressTime starts at 0, the first press always lands here. So does any
            // press more than 2000 ms after the last recorded one; it only shows the hint and
            // records the time. Presses at t=0 and t=1500 ms leave the app, while t=0 and t=2500
            // ms show the hint twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return true;
            }
            // The second press launches the home screen; this activity itself is not finished
            // here.
            Intent backToHome = new Intent(Intent.ACTION_MAIN);
            backToHome.addCategory(Intent.CATEGORY_HOME);
            backToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(backToHome);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
