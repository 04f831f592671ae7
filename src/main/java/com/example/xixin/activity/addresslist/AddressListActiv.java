/*
 * Shows the employee contact list. loadSavedLogin sets up the header, hooks the search box and the
 * side bar, and sends a signed request for the employee list. On success the rows are copied with
 * a first letter taken from their pinyin, the side-bar index is filled with the distinct letters,
 * and the list is sorted and handed to a ContactAdapter, which the search text then filters and
 * the side bar scrolls. An empty result shows a placeholder panel. After a failure, tapping that
 * panel shows a loading animation and retries two seconds later through a Timer and the Handler.
 */
package com.example.xixin.activity.addresslist;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.adapter.ContactAdapter;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.QueryEmpListBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.UitlEditText;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.view.SideBar;
import com.example.xixin.view.PinyinComparator;
import com.example.xixin.view.PinyinUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddressListActiv extends BaseActivity {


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
    @Bind(R.id.rel_to_organiz)
    RelativeLayout relToOrganiz;
    @Bind(R.id.lv_contact)
    ListView lvContact;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    @Bind(R.id.add_etSearch)
    UitlEditText addEtSearch;
    @Bind(R.id.ly_body)
    LinearLayout lyBody;
    @Bind(R.id.ry_search)
    RelativeLayout rySearch;
    @Bind(R.id.ic_annul)
    ImageView icAnnul;
    @Bind(R.id.ly_con)
    LinearLayout lyCon;
    @Bind(R.id.img_no_content)
    ImageView imgNoContent;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;
    @Bind(R.id.tv_no_content)
    TextView tvNoContent;
    @Bind(R.id.rel_no_content)
    RelativeLayout relNoContent;
    @Bind(R.id.layout_frame)
    FrameLayout layoutFrame;
    /**
     * Replaced by a freshly built list on every non-empty successful load.
     */
    private List<QueryEmpListBean.DataBean> contacts;

    private AnimationDrawable loadingAnimation;

    /**
     * Static, so every instance shares it; it is reset to an empty string on each pause.
     */
    public static String searchText = "";
    /**
     * Stays null until the first non-empty load succeeds.
     */
    private ContactAdapter contactAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_addresslist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        contacts = new ArrayList<>();
        tvHeadmiddle.setText("通讯录");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        // initSearch also hands the side bar its overlay TextView. The request started by
        // loadContacts answers later through callbacks.
        initSearch();
        initSideBar();
        loadContacts();
    }

    @OnClick({R.id.layout_return, R.id.ic_headright, R.id.rel_to_organiz, R.id.ic_annul, R.id.rel_no_content})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                finish();
                break;
            case R.id.rel_to_organiz:
                startActivity(new Intent(this, OrganizActiv.class));
                break;
            case R.id.ic_annul:
                // Clearing the text fires onTextChanged with an empty string, which refilters the
                // adapter with "" and hides icAnnul.
                addEtSearch.setText("");
                addEtSearch.setHint("搜索");
                break;
            case R.id.rel_no_content:
                // Retries only while the failure message is showing; when the empty-list message
                // '暂无内容' is showing, the tap does nothing.
                if (tvNoContent.getText().toString().equals("加载失败，点击屏幕重试")) {
                    imgNoContent.setVisibility(View.GONE);
                    imgRefresh.setVisibility(View.VISIBLE);
                    tvNoContent.setText("");
                    // The background of img_refresh must be an AnimationDrawable, or this cast
                    // throws.
                    loadingAnimation = (AnimationDrawable) imgRefresh.getBackground();
                    loadingAnimation.start();

                    // The TimerTask runs on the timer's own thread, so after 2000 ms it only posts
                    // message 5 to handler, which then calls loadContacts on the main thread.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(5);
                        }
                    }, 2000);


                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void initSearch() {
        sidrbar.setTextView(dialog);
        addEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // There is no adapter before the first successful load, so until then typing only
                // toggles icAnnul.
                if (contactAdapter != null) {
                    contactAdapter.getFilter().filter(AddressListActiv.this.addEtSearch.getText().toString());
                }
                // The clear icon shows only while the box holds text.
                if (s.length() == 0) {
                    AddressListActiv.this.icAnnul.setVisibility(View.GONE);
                } else {
                    AddressListActiv.this.icAnnul.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initSideBar() {

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                //调用当前的联系人显示
                int position = contactAdapter.getPositionForSection(letter.charAt(0));
                // A result of -1 leaves the list at its current position.
                if (position != -1) {
                    lvContact.setSelection(position);
                }
            }
        });
    }


    /**
     * Copies each bean into a new DataBean that carries the name, mobile, department, sex, email
     * and picture. A null or empty name becomes '@'. The first letter is the upper-cased first
     * character of the name's pinyin when that character is A–Z, and '@' otherwise. The distinct
     * A–Z letters are sorted and set as the side-bar index, so names whose pinyin starts with w, l
     * and w give the index [L, W]. The returned list keeps the input order, and the caller sorts
     * it.
     */
    private List<QueryEmpListBean.DataBean> buildContactList(List<QueryEmpListBean.DataBean> contact) {
        List<QueryEmpListBean.DataBean> sorted = new ArrayList<QueryEmpListBean.DataBean>();
        List<String> letters = new ArrayList<>();//存放字母索引，将其排序去重,用于后面配置SideBar的索引

        for (int i = 0; i < contact.size(); i++) {
            QueryEmpListBean.DataBean item = new QueryEmpListBean.DataBean();
            if (contact.get(i).getUserName() != null && !"".equals(contact.get(i).getUserName())) {
                item.setUserName(contact.get(i).getUserName());
            } else {
                item.setUserName("@");
            }
            item.setMobile(contact.get(i).getMobile());
            item.setDeptName(contact.get(i).getDeptName());
            item.setSex(contact.get(i).getSex());
            item.setUserEmail(contact.get(i).getUserEmail());
            item.setUserPic(contact.get(i).getUserPic());
            // The name is never null or empty here, because of the '@' substitution above.
            String first = PinyinUtil.getPinyin(item.getUserName()).substring(0, 1).toUpperCase();
            // Digits and symbols get '@' and are left out of the side-bar index.
            if (first.matches("[A-Z]")) {
                item.setFirstLetter(first.toUpperCase());
                if (!letters.contains(first)) {
                    letters.add(first);
                }
            } else {
                item.setFirstLetter("@");
            }
            sorted.add(item);
        }
        //排序
        Collections.sort(letters);
        //设置SideBar
        sidrbar.setIndexText(letters);
        return sorted;
    }

    /**
     * 获取通讯录
     */
    public void loadContacts() {
        // The request carries the session token, a method equal to the app key, and a sign built
        // from the app key, openid, timestamp, token and version. The header values are read after
        // setAppKey, so the sign covers the method that is sent.
        RequestHeader requestHeader = new RequestHeader();
        requestHeader.setAppKey("com.shuige.business.getEmpList");
        requestHeader.params.put("token", UserSession.getInstance(this).getToken());
        requestHeader.params.put("method", requestHeader.getAppKey());
        String sign = SignUtil.signTokenTRequest(requestHeader.getAppKey(), requestHeader.getOpenid(),
                requestHeader.getTimestamp(), UserSession.getInstance(this).getToken(), requestHeader.getVersion());
        requestHeader.params.put("sign", sign);
        // Each success rebuilds the list and the adapter; each error shows the retry panel.
        new ApiCaller<>(this, RetrofitClient.getService(this).listEmployeesByDept(requestHeader.params))
                .call(new ApiCaller.ResultCallback<List<QueryEmpListBean.DataBean>>() {
            @Override
            public void onSuccess(List<QueryEmpListBean.DataBean> list) {
                // All view updates are skipped when lvContact is null.
                if (lvContact != null) {
                    // An empty list shows the '暂无内容' panel, which click does not treat as
                    // retryable.
                    if (list.size() == 0) {
                        layoutFrame.setVisibility(View.GONE);
                        lyCon.setVisibility(View.GONE);
                        relNoContent.setVisibility(View.VISIBLE);
                        imgRefresh.setVisibility(View.GONE);
                        imgNoContent.setVisibility(View.VISIBLE);
                        imgNoContent.setImageResource(R.mipmap.img_no_content);
                        tvNoContent.setText("暂无内容");
                    } else {
                        layoutFrame.setVisibility(View.VISIBLE);
                        lyCon.setVisibility(View.VISIBLE);
                        lvContact.setVisibility(View.VISIBLE);
                        relNoContent.setVisibility(View.GONE);
                        // The list is built, then sorted with PinyinComparator, then wrapped in a
                        // new adapter; the side-bar index is set inside buildContactList.
                        contacts = buildContactList(list);
                        Collections.sort(contacts, new PinyinComparator());
                        contactAdapter = new ContactAdapter(AddressListActiv.this, contacts);
                        lvContact.setAdapter(contactAdapter);
                        //启用搜索
                        lvContact.setTextFilterEnabled(true);
                    }
                }
            }

            @Override
            public void onError() {
                if (lvContact != null) {
                    layoutFrame.setVisibility(View.GONE);
                    lvContact.setVisibility(View.GONE);
                    relNoContent.setVisibility(View.VISIBLE);
                    imgRefresh.setVisibility(View.GONE);
                    imgNoContent.setVisibility(View.VISIBLE);
                    imgNoContent.setImageResource(R.mipmap.img_refresh_1);
                    // click compares against this exact text before it retries, so the two strings
                    // must stay identical.
                    tvNoContent.setText("加载失败，点击屏幕重试");
                }
            }
        });
    }


    /**
     * Created on the main thread with the activity, so handleMessage runs there. Only message 5,
     * the delayed retry, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    loadContacts();
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // searchText is cleared whenever the screen leaves the foreground.
        searchText = "";
    }

}
