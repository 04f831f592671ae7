/*
 * Shows one seal: reads its id, name, card number, serial and icon from the launching intent, then
 * shows a three-page pager of applying, stamping and finished fragments with a tab indicator image
 * kept in step with the page. The static currentPage is written by the page listener and read by
 * refreshCurrentFragment, so other code can flag only the visible fragment for reload through that
 * fragment's static flag. Tab labels switch pages. The apply button opens FillInSealsAct and the
 * right icon opens SealInfoAct, both carrying this seal's data.
 */
package com.example.xixin.activity.seals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseFragmentActivity;
import com.example.xixin.fragment.SealApplyingFragment;
import com.example.xixin.fragment.SealFinishedFragment;
import com.example.xixin.fragment.SealStampFragment;
import com.example.xixin.uitl.ImageLoader2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SealApplyActiv extends BaseFragmentActivity {
    @Bind(R.id.seal_vp_list)
    ViewPager sealVpList;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.img_tab)
    ImageView imgTab;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.btn_seal_apply)
    Button btnSealApply;

    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private boolean loaded = true;
    /**
     * Static, so it is shared by every instance of this screen. It is reset to 0 in onInitData and
     * updated on each page change. It indexes pages 0 applying, 1 stamping, 2 finished.
     */
    public static int currentPage = 0;

    /**
     * Parsed from a string extra, then passed on as an int to FillInSealsAct and SealInfoAct.
     */
    int signetId;
    String serialNo,signetName,cardNo,state,signetIcon ;
    private Bundle intentExtras;
    ImageLoader2 sealUtil;

    public int getSignetId() {
        return signetId;
    }

    @Override
    protected int getLayoutId() {
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return R.layout.activ_sealapply;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Clears reload flags that an earlier instance may have left set, so the new fragments do
        // not reload because of them.
        currentPage = 0;
        SealApplyingFragment.needsReload = SealStampFragment.needsReload = SealFinishedFragment.needRefresh = false;

        app.addActivity(this);

        sealUtil = new ImageLoader2();
        imgRight.setImageResource(R.mipmap.img_i);
        intentExtras = getIntent().getExtras();
        serialNo = intentExtras.getString("serialNo");

        signetName = intentExtras.getString("signetName");
        // The layout's default title stays when the name is null or empty.
        if (signetName != null && !"".equals(signetName)) {
            tvTitle.setText(signetName);
        }
        // The intent must carry a decimal string under signetId: "12" gives 12, while a missing or
        // non-numeric value makes parseInt throw.
        signetId = Integer.parseInt(intentExtras.getString("signetId"));
        cardNo = intentExtras.getString("cardNo");
        // The cast means a non-String value under this key throws.
        signetIcon = (String) intentExtras.get("signetIcon");
        if(intentExtras.getString("state")!=null)
            state = intentExtras.getString("state");

        setupViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);    //友盟
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);    //友盟
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fragment order fixes the page index used by onPageSelected, click and
     * refreshCurrentFragment. Only the applying fragment receives a reference back to this
     * activity.
     */
    public void setupViewPager() {
        loaded = false;
        fragments = new ArrayList<>();

        SealApplyingFragment applyingFrg = new SealApplyingFragment();
        applyingFrg.activity = SealApplyActiv.this;
        final SealStampFragment stampFrg = new SealStampFragment();
        final SealFinishedFragment finishedFrg = new SealFinishedFragment();

        fragments.add(applyingFrg);
        fragments.add(stampFrg);
        fragments.add(finishedFrg);

        // FragmentPagerAdapter keeps the fragments in the support fragment manager and asks
        // getItem for each position.
        final SealPagerAdapter adapter = new SealPagerAdapter(getSupportFragmentManager(), fragments);
        sealVpList.setAdapter(adapter);

        sealVpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tapping a tab label also ends up here, because setCurrentItem fires
                // onPageSelected when the page changes.
                currentPage = position;
                if (position==0){
                    imgTab.setImageResource(R.mipmap.img_applying);
                }else if(position==1){
                    imgTab.setImageResource(R.mipmap.img_sealing);
                }else if(position==2){
                    imgTab.setImageResource(R.mipmap.img_finished);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Flags only the page being shown. For example, currentPage 1 sets
     * SealStampFragment.needsReload, and any value outside 0 to 2 sets nothing.
     */
    public static void refreshCurrentFragment() {
        switch (currentPage) {
            case 0:
                SealApplyingFragment.needsReload = true;
                break;
            case 1:
                SealStampFragment.needsReload = true;
                break;
            case 2:
                SealFinishedFragment.needRefresh = true;
                break;
        }
    }

    /**
     * The tab branches set the indicator directly as well as moving the pager, so the image
     * changes at once.
     */
    @OnClick({R.id.img_back, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.btn_seal_apply, R.id.img_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_01:
                sealVpList.setCurrentItem(0);
                imgTab.setImageResource(R.mipmap.img_applying);
                break;
            case R.id.tv_02:
                sealVpList.setCurrentItem(1);
                imgTab.setImageResource(R.mipmap.img_sealing);
                break;
            case R.id.tv_03:
                sealVpList.setCurrentItem(2);
                imgTab.setImageResource(R.mipmap.img_finished);
                break;
            case R.id.btn_seal_apply://申请刻章
                // The seal id goes under the key "id" here, unlike the "signetId" key used for
                // SealInfoAct below.
                Intent msafIntent = new Intent(SealApplyActiv.this, FillInSealsAct.class);
                msafIntent.putExtra("id", signetId);
                msafIntent.putExtra("signetName", signetName);
                startActivity(msafIntent);
                break;
            case R.id.img_right:
                // Card and serial numbers are passed under different keys, "fourGNumb" and
                // "serialNumb".
                Intent infoIntent = new Intent(this,SealInfoAct.class);
                infoIntent.putExtra("signetName", signetName);
                infoIntent.putExtra("signetId", signetId);
                infoIntent.putExtra("fourGNumb", cardNo);
                infoIntent.putExtra("serialNumb", serialNo);
                infoIntent.putExtra("signetIcon", signetIcon);
                startActivity(infoIntent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call after super.onCreate has set the content.
        ButterKnife.bind(this);
    }

    /**
     * Serves the shared fragment list by position, and its count is the list size, three here.
     */
    class SealPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList;

        public SealPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragmentList) {
            super(fm);

            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }

        /**
         * Deferring to the base class keeps each page in place when the data changes, so existing
         * fragments are not recreated.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

}
