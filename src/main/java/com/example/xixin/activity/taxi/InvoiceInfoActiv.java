/*
 * Collects buyer details for a taxi invoice on one of two tabs and submits them, or forwards them
 * to InvoicingActiv when no trip was passed in. On the first tab, typing drives server lookups (an
 * 8-character card number, a tax number of 15 or more characters, an 11-character phone, or any
 * change to the name), and each reply fills the other fields; boolean suppression flags let the
 * code fill a field without its watcher starting another lookup. The second tab looks up a user by
 * an 11-character mobile and fills name and address. tabType, kept by setupTabs and the tab
 * listener, picks which tab next() validates and is both sent and signed with the request, whose
 * outcome opens InvoicBackActiv with "0" or "1".
 */
package com.example.xixin.activity.taxi;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.DialogInfo;
import com.example.xixin.baen.EntNameInfo;
import com.example.xixin.baen.HomeBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.baen.QueryUserBean;
import com.example.xixin.baen.UserCompaListBean;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DateUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.EmojiUtil;
import com.example.xixin.uitl.FilterAdapter;
import com.example.xixin.uitl.JsonUtil;
import com.example.xixin.uitl.MaskUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开发票第一步
 */

public class InvoiceInfoActiv extends BaseActivity {
    /**
     * Filled by the generated InvoiceInfoActiv$$ViewBinder when ButterKnife.bind runs; these
     * fields stay package-private so the binder can assign them, and each id must exist in the
     * layout or binding throws.
     */
    @Bind(android.R.id.tabs)
    TabWidget tabs;
    @Bind(R.id.tabhost)
    TabHost tabhost;
    @Bind(R.id.tab1)
    LinearLayout tab1;
    @Bind(R.id.edit_spfdh1)
    AutoCompleteTextView edit_spfdh1;
    @Bind(R.id.edit_spfmc1)
    AutoCompleteTextView edit_spfmc1;
    @Bind(R.id.edit_spfdz1)
    EditText edit_spfdz1;
    @Bind(R.id.edit_spfsbh1)
    AutoCompleteTextView edit_spfsbh1;
    @Bind(R.id.et_xh)
    AutoCompleteTextView edit_xh;
    @Bind(R.id.tab2)
    LinearLayout tab2;
    @Bind(R.id.edit_spfdh2)
    EditText edit_spfdh2;
    @Bind(R.id.edit_spfmc2)
    EditText edit_spfmc2;
    @Bind(R.id.edit_spfdz2)
    EditText edit_spfdz2;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_nextstep)
    TextView btn_nextstep;
    @Bind(R.id.ic_annulxh)
    ImageView cardNoClear;
    @Bind(R.id.ic_annul5)
    ImageView icAnnul5;
    @Bind(R.id.ic_annul6)
    ImageView icAnnul6;
    @Bind(R.id.ic_annul7)
    ImageView icAnnul7;
    @Bind(R.id.ic_annul1)
    ImageView icAnnul1;
    @Bind(R.id.ic_annul2)
    ImageView icAnnul2;
    @Bind(R.id.ic_annul3)
    ImageView icAnnul3;
    @Bind(R.id.ic_annul4)
    ImageView icAnnul4;
    @Bind(R.id.et_gmfzh)
    EditText etGmfzh;
    @Bind(R.id.ic_annul10)
    ImageView icAnnul10;
    @Bind(R.id.tv_legal)
    TextView tvLegal;
    @Bind(R.id.rv_legal)
    RelativeLayout rvLegal;
    @Bind(android.R.id.tabcontent)
    FrameLayout tabcontent;
    /**
     * Set by submitInvoice from a SimpleDateFormat of the current time and sent as the kplsh
     * parameter.
     */
    String invoiceDate;
    /**
     * Buyer values that next() copies from the active tab and submitInvoice sends and signs;
     * buyerTaxNo and buyerAddress are reset to null on every next() call, while buyerName and
     * buyerPhone keep earlier values until overwritten.
     */
    String buyerTaxNo;
    String buyerName;
    String buyerPhone;
    String buyerAddress;
    /**
     * Taken from companyBean's bank name in submitInvoice and passed into the signature; stays
     * null when companyBean carries none.
     */
    private String bankName;
    /**
     * "0" after a successful submission and "1" after an error; passed to InvoicBackActiv as the
     * result extra.
     */
    String result;
    Dialog loadingDialog;
    public static int tabIndex = 0;

    /**
     * Static reference to the running activity, assigned in loadSavedLogin.
     */
    public static InvoiceInfoActiv instance;
    Bundle extras;

    /**
     * Trip read from the TravelOrderBean extra; when null, submitInvoice forwards to
     * InvoicingActiv instead of sending a request.
     */
    HomeBean.DataBean.TravelOrderBean travelOrder;
    /**
     * Parallel lists rebuilt by each name or phone lookup: entNames feeds the dropdown adapter,
     * and dialogItems at the same index holds the record an item click reads.
     */
    private List<DialogInfo> dialogItems;
    private List<String> entNames;
    /**
     * "0" while tab1 is chosen and "1" for tab2; setupTabs replaces this starting value before any
     * use, and next() and submitInvoice branch on it and send it as ghflx.
     */
    private String tabType = "2";

    /**
     * Phone from the telnumber extra; when set, setupTabs opens tab2 with it, and each switch to
     * tab1 copies it into edit_spfdh1.
     */
    private String telNumber;
    /**
     * Last card number and tax number typed by the user that started a lookup; a lookup reply
     * lacking that value writes these back into the field instead.
     */
    private String cardNo;
    private String taxNo;
    /**
     * The 11-character phone that started loadEnterpriseByPhone; mode-1 replies and phone-list
     * picks write it back into edit_spfdh1.
     */
    private String sellerPhone;
    /**
     * Signature computed for the most recent phone-based company list request.
     */
    String cardSign;

    /**
     * Company passed in the companyBean extra; it prefills tab1 and supplies the bank name that
     * submitInvoice sends.
     */
    QueryCompanyBean companyBean;
    /**
     * One-shot flags that stop a watcher from starting a lookup on text the code set itself: a
     * flag is raised right before setText on its field, and that field's onTextChanged clears it
     * instead of searching. Without them a reply filling a field would start another lookup for
     * that field. A flag raised with no text change after it stays pending and swallows the user's
     * next edit.
     */
    private boolean phoneSuppressed = false;
    private boolean taxNoSuppressed = false;
    private boolean nameSuppressed = false;
    private boolean cardNoSuppressed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activ_invoiceinfo;
    }

    /**
     * Setup runs in a fixed order: read extras, prefill from companyBean, build the tabs, then
     * attach watchers. Because bindTextWatchers comes last, the setText calls made during setup
     * reach no watcher and start no lookups.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        tv_title.setText("");
        instance = this;
        // Must be read before fillCompanyInfo, which returns without doing anything when extras is
        // null.
        extras = getIntent().getExtras();
        app.addActivity(this);
        // Hidden by default; fillCompanyInfo shows it only when a companyBean extra is present.
        rvLegal.setVisibility(View.GONE);
        fillCompanyInfo();
        loadingDialog = DialogUtil.createLoadingDialog(context);
        // Static flag on HomePageFrg asking it to reload; set again after a successful submission.
        HomePageFrg.needReload = true;

        setupTabs();
        bindTextWatchers();
    }

    /**
     * Prefills tab1 from the companyBean extra. Each fill first raises its field's suppression
     * flag, although no watcher is attached yet at this point. The legal person is masked with
     * MaskUtil, or a fixed notice is shown when it is empty or null.
     */
    private void fillCompanyInfo() {
        if (extras != null) {
            telNumber = getIntent().getExtras().getString("telnumber");
            travelOrder = (HomeBean.DataBean.TravelOrderBean) getIntent().getExtras().getSerializable("TravelOrderBean");
            companyBean = (QueryCompanyBean) extras.getSerializable("companyBean");
            if (companyBean != null) {
                rvLegal.setVisibility(View.VISIBLE);
                if (!"".equals(companyBean.getData().getLegalPerson()) && companyBean.getData().getLegalPerson() != null)
                    tvLegal.setText(MaskUtil.mask(companyBean.getData().getLegalPerson()));
                else tvLegal.setText("该企业暂无法人代表信息");

                // Without a card number in the bean, the cardNo field is written instead, which is
                // still null on this first pass, so the field shows empty.
                if (companyBean.getData().getCardNo() != null && !"".equals(companyBean.getData().getCardNo())) {
                    cardNoSuppressed = true;
                    edit_xh.setText(companyBean.getData().getCardNo());
                } else {
                    cardNoSuppressed = true;
                    edit_xh.setText(cardNo);
                }
                // The address is written unconditionally, so a null registered address leaves the
                // field empty.
                edit_spfdz1.setText(companyBean.getData().getRegisteredAddress());

                if (companyBean.getData().getPhone() != null && !"".equals(companyBean.getData().getPhone())) {
                    phoneSuppressed = true;
                    edit_spfdh1.setText(companyBean.getData().getPhone());
                }
                if (companyBean.getData().getTaxpayerNum() != null && !"".equals(companyBean.getData().getTaxpayerNum())) {
                    taxNoSuppressed = true;
                    edit_spfsbh1.setText(companyBean.getData().getTaxpayerNum());
                } else {
                    taxNoSuppressed = true;
                    edit_spfsbh1.setText(taxNo);
                }
                if (companyBean.getData().getEntName() != null && !"".equals(companyBean.getData().getEntName())) {
                    nameSuppressed = true;
                    edit_spfmc1.setText(companyBean.getData().getEntName());
                }
                // Bank name and card are only shown when both are non-empty, joined with no
                // separator: a name "B" and card "123" show as "B123".
                if (companyBean.getData().getBankCard() != null && !"".equals(companyBean.getData().getBankCard()) && companyBean.getData().getBankName() != null && !"".equals(companyBean.getData().getBankName())) {
                    etGmfzh.setText(companyBean.getData().getBankName() + companyBean.getData().getBankCard());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports page resume and pause to Umeng analytics; each onResume report pairs with the
        // onPause report below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Fetches one enterprise by name, card number or tax number (every shown caller passes one and
     * leaves the others empty) and fills tab1 from the reply. mode says who asked: 1 for a name or
     * phone pick, 2 for the card number watcher, 3 for the tax number watcher.
     */
    public void loadEnterpriseById(String entName, String cardNo, String taxNo, final int mode) {
        final RequestHeader header = new RequestHeader();
        // The signature is built from the same values and header fields sent below, so changing
        // the request means changing SignUtil.signEnterpriseCardRequest's inputs to match.
        header.setSign(SignUtil.signEnterpriseCardRequest(taxNo, cardNo, entName,
                "com.shuige.business.Enterprise.getByEntId", header.getOpenid(),
                header.getTimestamp(), header.getVersion(), UserSession.getInstance(this).getToken()));
        RetrofitClient.getService(context).searchCompany("com.shuige.business.Enterprise.getByEntId", header.getVersion(), header.getTimestamp(),
                header.getOpenid(), header.getSecret(), header.getSign(), entName, cardNo, taxNo, UserSession.getInstance(this).getToken()).enqueue(new Callback<QueryCompanyBean>() {
            @Override
            public void onResponse(Call<QueryCompanyBean> call, Response<QueryCompanyBean> response) {
                // A null body is ignored with no message; a code other than "0" shows the generic
                // toastmsg string.
                if (response.body() != null) {
                    if ("0".equals(response.body().getCode())) {
                        if (response.body().getData() != null) {
                            QueryCompanyBean bean = response.body();
                            // Each fill raises the field's flag before setText so its watcher
                            // swallows the change instead of calling back into this method.
                            if (bean.getData().getCardNo() != null && !"".equals(bean.getData().getCardNo())) {
                                cardNoSuppressed = true;
                                edit_xh.setText(bean.getData().getCardNo());
                            } else {
                                cardNoSuppressed = true;
                                edit_xh.setText(InvoiceInfoActiv.this.cardNo);
                            }
                            edit_spfdz1.setText(bean.getData().getRegisteredAddress());
                            if (bean.getData().getPhone() != null && !"".equals(bean.getData().getPhone())) {
                                phoneSuppressed = true;
                                edit_spfdh1.setText(bean.getData().getPhone());
                                // In mode 1 the phone the user typed (sellerPhone) replaces the
                                // returned one; this only happens when the reply carries a phone.
                                if (mode == 1) {
                                    phoneSuppressed = true;
                                    edit_spfdh1.setText(sellerPhone);
                                }
                            }
                            if (bean.getData().getTaxpayerNum() != null && !"".equals(bean.getData().getTaxpayerNum())) {
                                taxNoSuppressed = true;
                                edit_spfsbh1.setText(bean.getData().getTaxpayerNum());
                            } else {
                                taxNoSuppressed = true;
                                edit_spfsbh1.setText(InvoiceInfoActiv.this.taxNo);
                            }
                            if (bean.getData().getEntName() != null && !"".equals(bean.getData().getEntName())) {
                                nameSuppressed = true;
                                // The name is only written back for mode 2, the card number
                                // lookup.
                                if (mode == 2) {
                                    edit_spfmc1.setText(bean.getData().getEntName());
                                }
                            }
                        }
                    } else {
                        showToast(getString(R.string.toastmsg));
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryCompanyBean> call, Throwable t) {
                // Network or parsing failures share the generic toastmsg string with non-zero
                // reply codes.
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    /**
     * Fuzzy-searches enterprises by the typed name and turns the matches into the dropdown of
     * edit_spfmc1; picking one loads that enterprise through loadEnterpriseById in mode 1.
     */
    public void searchEnterpriseByName(String taxNo, String cardNo, String entName, int model) {
        final RequestHeader header = new RequestHeader();
        // The signature covers cardNo, taxNo and entName in that order, while the request passes
        // them as entName, taxNo, cardNo; every shown caller leaves both numbers empty.
        header.setSign(SignUtil.signEnterpriseCardCheckRequest(cardNo, taxNo, entName,
                "com.shuige.business.Enterprise.getByFuzzyEntName", header.getOpenid(),
                header.getTimestamp(), header.getVersion()));
        RetrofitClient.getService(context).checkEnterpriseName("com.shuige.business.Enterprise.getByFuzzyEntName", header.getVersion(), header.getTimestamp(),
                header.getOpenid(), header.getSecret(), header.getSign(), entName, taxNo, cardNo).enqueue(new Callback<EntNameInfo>() {
            @Override
            public void onResponse(Call<EntNameInfo> call, Response<EntNameInfo> response) {
                if (response.body() != null) {
                    // A body with no data list means no match and shows a toast; a null body shows
                    // a different one.
                    if (response.body().getData() == null) {
                        showToast("没有相关企业");
                    } else {
                        dialogItems = new ArrayList<DialogInfo>();
                        entNames = new ArrayList<String>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            EntNameInfo.DataBean dataBean = response.body().getData().get(i);

                            // b marks the first match: index 0 gets true, every later one false.
                            boolean b;
                            if (i == 0)
                                b = true;
                            else
                                b = false;
                            entNames.add(dataBean.getEntName());
                            dialogItems.add(new DialogInfo(i, dataBean.getEntName(), b));
                        }
                        // nameSuppressed is raised so the text a dropdown pick writes into
                        // edit_spfmc1 starts no fresh search.
                        taxNoSuppressed = true;
                        cardNoSuppressed = true;
                        nameSuppressed = true;
                        FilterAdapter<String> adapter = new FilterAdapter<String>(InvoiceInfoActiv.this,
                                android.R.layout.simple_list_item_1, entNames);
                        // arg2 is the clicked row's position, used as the index into dialogItems;
                        // the catch swallows any failure there, such as an out-of-range index, and
                        // only raises nameSuppressed.
                        edit_spfmc1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View arg1,
                                                    int arg2, long arg3) {
                                try {
                                    if (dialogItems.get(arg2).getName() != null && !"".equals(dialogItems.get(arg2).getName())) {
                                        loadEnterpriseById(dialogItems.get(arg2).getName(), "", "", 1);
                                        nameSuppressed = true;
                                    }
                                } catch (Exception e) {
                                    nameSuppressed = true;
                                }
                            }
                        });
                        // Replaces the previous adapter, so only the latest search's names are
                        // offered.
                        edit_spfmc1.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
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
     * Attaches one watcher per editable field. Each watcher toggles its clear icon, gone for empty
     * text and visible otherwise. The tab1 card number, tax number, phone and name fields also
     * start lookups unless their suppression flag is pending; the free-text fields strip emoji in
     * afterTextChanged, and tab2's phone field loads the user or clears name and address.
     */
    private void bindTextWatchers() {
        edit_xh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before, int count) {
                if (arg0.length() == 0) {
                    cardNoClear.setVisibility(View.GONE);
                } else {
                    cardNoClear.setVisibility(View.VISIBLE);
                }
                // A pending cardNoSuppressed is consumed here, so exactly one change after a
                // programmatic fill is skipped.
                if (!cardNoSuppressed) {
                    // Only an exact length of 8 triggers, so typing the 8th character sends one
                    // request and a 9th sends none; the value is kept in cardNo for fallback
                    // fills.
                    if (arg0.length() == 8) {
                        cardNo = arg0.toString();
                        loadEnterpriseById("", arg0.toString(), "", 2);
                    }
                } else {
                    cardNoSuppressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        edit_spfsbh1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before, int count) {
                if (arg0.length() == 0) {
                    icAnnul2.setVisibility(View.GONE);
                } else {
                    icAnnul2.setVisibility(View.VISIBLE);
                }
                if (!taxNoSuppressed) {
                    // This uses >= 15, so each change at or past 15 characters sends a request:
                    // typing an 18-character number sends four, at 15, 16, 17 and 18.
                    if (arg0.length() >= 15) {
                        taxNo = arg0.toString();
                        loadEnterpriseById("", "", arg0.toString(), 3);
                    }
                } else {
                    taxNoSuppressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        edit_spfdh1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int start, int before, int count) {
                if (arg0.length() == 0) {
                    icAnnul1.setVisibility(View.GONE);
                } else {
                    icAnnul1.setVisibility(View.VISIBLE);
                }
                if (!phoneSuppressed) {
                    // Needs exactly 11 characters and an empty name field, so a phone typed after
                    // a company name is already present starts no lookup.
                    if (arg0.length() == 11 && edit_spfmc1.getText().toString().length() == 0) {
                        sellerPhone = arg0.toString();
                        loadEnterpriseByPhone(edit_spfdh1.getText().toString());
                    }
                } else {
                    phoneSuppressed = false;
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        edit_spfdh2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() == 0) {
                    icAnnul5.setVisibility(View.GONE);
                } else {
                    icAnnul5.setVisibility(View.VISIBLE);
                }
                // Any length other than 11 clears tab2's name and address, so deleting one digit
                // from a complete number wipes what the last lookup filled.
                if (s.length() == 11) {
                    loadUserByMobile(edit_spfdh2.getText().toString());
                } else {
                    edit_spfmc2.setText("");
                    edit_spfdz2.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_spfmc1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() == 0) {
                    icAnnul3.setVisibility(View.GONE);
                } else {
                    icAnnul3.setVisibility(View.VISIBLE);
                }
                // Searches on every unsuppressed change, including one that empties the field.
                if (!nameSuppressed) {
                    searchEnterpriseByName("", "", s.toString(), 1);
                } else nameSuppressed = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stripping emoji calls setText, which runs this watcher again on the stripped
                // text, and also reaches onTextChanged, where a cleared nameSuppressed starts
                // another search.
                if (!TextUtils.isEmpty(edit_spfmc1.getText().toString())) {
                    if (EmojiUtil.containsEmoji(edit_spfmc1.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                        edit_spfmc1.setText(EmojiUtil.removeEmoji(edit_spfmc1.getText().toString()));
                    }
                }
            }
        });
        edit_spfmc2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() == 0) {
                    icAnnul6.setVisibility(View.GONE);
                } else {
                    icAnnul6.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edit_spfmc2.getText().toString())) {
                    if (EmojiUtil.containsEmoji(edit_spfmc2.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                        edit_spfmc2.setText(EmojiUtil.removeEmoji(edit_spfmc2.getText().toString()));
                    }
                }
            }
        });
        edit_spfdz1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() == 0) {
                    icAnnul4.setVisibility(View.GONE);
                } else {
                    icAnnul4.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edit_spfdz1.getText().toString())) {
                    if (EmojiUtil.containsEmoji(edit_spfdz1.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                        edit_spfdz1.setText(EmojiUtil.removeEmoji(edit_spfdz1.getText().toString()));
                    }
                }
            }
        });
        edit_spfdz2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() == 0) {
                    icAnnul7.setVisibility(View.GONE);
                } else {
                    icAnnul7.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(edit_spfdz2.getText().toString())) {
                    if (EmojiUtil.containsEmoji(edit_spfdz2.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                        edit_spfdz2.setText(EmojiUtil.removeEmoji(edit_spfdz2.getText().toString()));
                    }
                }
            }
        });
        etGmfzh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if (arg0.length() == 0) {
                    icAnnul10.setVisibility(View.GONE);
                } else {
                    icAnnul10.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (!TextUtils.isEmpty(etGmfzh.getText().toString())) {
                    if (EmojiUtil.containsEmoji(etGmfzh.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                        etGmfzh.setText(EmojiUtil.removeEmoji(etGmfzh.getText().toString()));
                        // Only this field moves the cursor to the end of the stripped text after
                        // removal.
                        etGmfzh.setSelection(EmojiUtil.removeEmoji(etGmfzh.getText().toString()).length());
                    }
                }
            }
        });
    }

    /**
     * Builds the two tabs with tabmini indicators and content views tab1 and tab2, then chooses
     * the starting tab. setup() must run before addTab because this TabHost comes from a layout
     * rather than a TabActivity.
     */
    public void setupTabs() {
        LayoutInflater inflter = getLayoutInflater();
        View tabview1 = inflter.inflate(R.layout.tabmini, null);
        ((TextView) tabview1.findViewById(R.id.tab_lable)).setText("");
        View tabview2 = inflter.inflate(R.layout.tabmini, null);
        ((TextView) tabview2.findViewById(R.id.tab_lable)).setText("");

        tabhost.setup();
        tabhost.addTab(tabhost.newTabSpec("tab1")
                .setIndicator(tabview1)
                .setContent(R.id.tab1));
        tabhost.addTab(tabhost.newTabSpec("tab2")
                .setIndicator(tabview2)
                .setContent(R.id.tab2));

        // With a telnumber extra, tab2 opens and its user lookup starts at once; the setText on
        // edit_spfdh2 reaches no watcher yet because watchers are attached later, so the lookup
        // runs only once.
        if (telNumber != null && !"".equals(telNumber)) {
            loadUserByMobile(telNumber);
            edit_spfdh2.setText(telNumber);
            tabhost.setCurrentTab(1);
            // tabType is set by hand because the change listener is attached only after
            // setCurrentTab, so this first selection never reaches TabChangeListener.
            tabType = "1";
        } else {
            tabType = "0";
            tabhost.setCurrentTab(0);
        }
        tabhost.getTabWidget().setDividerDrawable(null);
        // Must come after the starting tab is chosen, since the styling reads getCurrentTab().
        updateTabStyles(tabhost);
        tabhost.setOnTabChangedListener(new TabChangeListener());
    }

    /**
     * Restyles every indicator from getCurrentTab(): each label gets size 16 serif, the current
     * one turns blue with its line view shown, and the rest turn gray3 with the line gone. It
     * relies on each indicator holding tab_lable and line views, as the tabmini layout inflated in
     * setupTabs provides.
     */
    private void updateTabStyles(final TabHost host) {
        for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
            View childAt = host.getTabWidget().getChildAt(i);
            TextView tab_lable = (TextView) host.getTabWidget().getChildAt(i).findViewById(R.id.tab_lable);
            TextView tv_line = (TextView) host.getTabWidget().getChildAt(i).findViewById(R.id.line);
            tab_lable.setTextSize(16);
            tab_lable.setTypeface(Typeface.SERIF, Typeface.NORMAL);
            if (host.getCurrentTab() == i) {
                tab_lable.setTextColor(getResources().getColorStateList(R.color.blue));
                tv_line.setVisibility(View.VISIBLE);
            } else {
                tab_lable.setTextColor(getResources().getColorStateList(R.color.gray3));
                tv_line.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated binder, which fills every @Bind field and attaches the @OnClick
        // handlers.
        ButterKnife.bind(this);
    }

    /**
     * Shared click handler: img_back finishes the activity, and each close icon empties one field
     * and restores its hint. Clearing goes through setText, so the field's watcher runs; an
     * unsuppressed clear of the tab1 name field, for example, starts a search with empty text.
     */
    @OnClick({R.id.img_back, R.id.ic_annul5, R.id.ic_annul6, R.id.ic_annul7, R.id.ic_annul1, R.id.ic_annul3,
            R.id.ic_annul2, R.id.ic_annul4, R.id.ic_annul10})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ic_annul5:
                edit_spfdh2.setText("");
                edit_spfdh2.setHint("请输入手机号码");
                break;
            case R.id.ic_annul6:
                edit_spfmc2.setText("");
                edit_spfmc2.setHint("请输入购买方名称");
                break;
            case R.id.ic_annul7:
                edit_spfdz2.setText("");
                edit_spfdz2.setHint("请输入联系地址");
                break;
            case R.id.ic_annul1:
                edit_spfdh1.setText("");
                edit_spfdh1.setHint("请输入手机号码");
                break;
            case R.id.ic_annul3:
                edit_spfmc1.setText("");
                edit_spfmc1.setHint("");
                break;
            case R.id.ic_annul2:
                edit_spfsbh1.setText("");
                edit_spfsbh1.setHint("请输入购买方企业纳税人识别号");
                break;
            case R.id.ic_annul4:
                edit_spfdz1.setText("");
                edit_spfdz1.setHint("请输入联系地址");
                break;
            case R.id.ic_annul10:
                etGmfzh.setText("");
                etGmfzh.setHint("请输入购买方开户行及账号");
                break;
        }
    }

    /**
     * Validates the active tab and stores buyer values before submitInvoice. For tabType "0", the
     * name must be non-empty and the trimmed phone at least 11 characters and accepted by
     * DateUtil.isMobileNo; each failure shows a toast and stops. Tax number and address are
     * optional and stay null when blank. Tab "1" applies the same name and phone checks to its own
     * fields and never sets a tax number.
     */
    @OnClick(R.id.btn_nextstep)
    public void next() {
        buyerTaxNo = null;
        buyerAddress = null;
        if (tabType.equals("0")) {
            // Holds for any non-blank phone text; when validation passes below, buyerPhone is
            // stored again just before submitting.
            if (!edit_spfdh1.getText().toString().trim().equals("") || edit_spfdh1.getText().length() == 11) {
                buyerPhone = edit_spfdh1.getText().toString();
            }
            if (edit_spfdz1.getText().toString().trim().length() > 0) {
                buyerAddress = edit_spfdz1.getText().toString();
            }
            if (edit_spfsbh1.getText().toString().trim().length() > 0) {
                buyerTaxNo = edit_spfsbh1.getText().toString();
            }

            if (edit_spfmc1.getText().toString().trim().equals("")) {
                showToast("请填写购买方名称");
            } else if (edit_spfdh1.getText().toString().trim().length() != 0 && edit_spfdh1.getText().toString().trim().length() >= 11) {
                if (DateUtil.isMobileNo(edit_spfdh1.getText().toString().trim())) {
                    buyerName = edit_spfmc1.getText().toString();
                    buyerPhone = edit_spfdh1.getText().toString();
                    submitInvoice();
                } else {
                    showToast("请输入正确的手机号码");
                }
            } else {
                showToast("请输入正确的手机号码");
            }
        } else if (tabType.equals("1")) {
            if (!edit_spfdz2.getText().toString().equals("")) {
                buyerAddress = edit_spfdz2.getText().toString();
            }
            // buyerPhone changes only when the trimmed text is non-blank or the raw text is
            // exactly 11 characters long.
            if (edit_spfdh2.getText().toString().trim().equals("") && !(edit_spfdh2.getText().length() == 11)) {
            } else {
                buyerPhone = edit_spfdh2.getText().toString();
            }
            if (edit_spfmc2.getText().toString().trim().equals("")) {

                showToast("请填写购买方名称");
            } else if ((edit_spfdh2.getText().toString().trim().length() != 0) && (edit_spfdh2.getText().toString().trim().length() >= 11)) {
                if (DateUtil.isMobileNo(edit_spfdh2.getText().toString().trim())) {

                    buyerName = edit_spfmc2.getText().toString();
                    submitInvoice();
                } else {
                    showToast("请输入正确的手机号码");
                }
            } else {
                showToast("请输入正确的手机号码");
            }
        }
    }

    /**
     * Shows the loading dialog, fills header.params with the buyer values, car number, token and
     * tabType, signs them and posts through ApiCaller. Without a trip it forwards the buyer values
     * to InvoicingActiv and returns before signing. The signature call takes the same variables
     * that go into params, so changing a parameter means changing that call too.
     */
    public void submitInvoice() {
        loadingDialog.show();
        RequestHeader header = new RequestHeader("");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");
        invoiceDate = "" + simpleDateFormat.format(new Date());
        String orderInfo = "";
        header.setAppKey("com.shuige.billing.taxiticketquick");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(InvoiceInfoActiv.this).getToken());
        header.params.put("kplsh", invoiceDate);
        header.params.put("ghflx", tabType);
        header.params.put("cph", AccountUtil.getCarNumber(InvoiceInfoActiv.this));
        // ghfNsrsbh is only added when a tax number was entered; the name, phone and address keys
        // are always put, even when null.
        if (buyerTaxNo != null) {
            header.params.put("ghfNsrsbh", buyerTaxNo);
        }
        header.params.put("ghfMc", buyerName);
        header.params.put("ghfDh", buyerPhone);
        header.params.put("ghfDz", buyerAddress);
        // ghfYh and bankName come from companyBean, not from the etGmfzh text the user can edit.
        if (companyBean != null && companyBean.getData() != null && companyBean.getData().getBankName() != null) {
            bankName = companyBean.getData().getBankName();
            header.params.put("ghfYh", companyBean.getData().getBankName());
        }
        // The trip is serialised to JSON, sent as orderInfo and included in the signature.
        if (travelOrder != null) {
            orderInfo = JsonUtil.toJson(travelOrder);
            header.params.put("orderInfo", orderInfo);
        } else {
            showToast("没有行程信息");
            // no trip (opened from the taxi menu): the meter amount is entered on InvoicingActiv
            loadingDialog.dismiss();
            startActivity(new Intent(this, InvoicingActiv.class).putExtra("ghfdh", buyerPhone).putExtra("ghfmc", buyerName)
                    .putExtra("ghfdz", buyerAddress).putExtra("ghfsbh", buyerTaxNo));
            return;
        }

        String sign = SignUtil.signTaxpayerInvoiceRequest(tabType, AccountUtil.getCarNumber(InvoiceInfoActiv.this), header.getAppKey(),
                header.getOpenid(), header.getTimestamp(), header.getVersion(), UserSession.getInstance(InvoiceInfoActiv.this).getToken(),
                invoiceDate, buyerTaxNo, buyerName, buyerPhone, buyerAddress, bankName, orderInfo);
        header.params.put("sign", sign);

        // ApiCaller wraps the runAction call and reports onSuccess or onError; both paths lead to
        // InvoicBackActiv, with result "0" or "1".
        ApiCaller<BaseResponse> apiCaller = new ApiCaller<>(InvoiceInfoActiv.this, RetrofitClient.getService(InvoiceInfoActiv.this).runAction(header.params)
        );
        apiCaller.call(new ApiCaller.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse body) {
                loadingDialog.dismiss();
                result = "0";
                HomePageFrg.needReload = true;
                Intent intent = new Intent(InvoiceInfoActiv.this, InvoicBackActiv.class);
                intent.putExtra("result", result);
                startActivity(intent);
            }

            @Override
            public void onError() {
                // The error path skips its dismissal and navigation once the activity is
                // finishing; the success path has no such check.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                    result = "1";
                    Intent intent = new Intent(InvoiceInfoActiv.this, InvoicBackActiv.class);
                    intent.putExtra("result", result);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up a user by mobile number and fills tab2's name and address, writing empty text for
     * any missing value so nothing from an earlier number remains. Called from setupTabs with the
     * telnumber extra and from tab2's phone watcher at exactly 11 characters.
     */
    public void loadUserByMobile(String mobile) {

        RequestHeader header = new RequestHeader("");
        header.setAppKey("com.shuige.user.getByMobile");
        header.params.put("method", header.getAppKey());
        header.params.put("", header.getVersion());
        header.params.put("timestamp", header.getTimestamp());
        header.params.put("openid", header.getOpenid());
        header.params.put("secret", header.getSecret());
        header.params.put("mobile", mobile);


        // The signature covers appKey, mobile, openid, timestamp and version, the same header
        // values placed in params above.
        String sign = SignUtil.signMobileCheckRequest(header.getAppKey(), mobile, header.getOpenid(), header.getTimestamp(), header.getVersion());
        header.params.put("sign", sign);

        ApiCaller<QueryUserBean.DataBean> apiCaller = new ApiCaller<>(InvoiceInfoActiv.this, RetrofitClient.getService(context).getUserInfo(header.params)
        );
        apiCaller.call(new ApiCaller.ResultCallback<QueryUserBean.DataBean>() {
                        @Override
                        public void onSuccess(QueryUserBean.DataBean body) {
                            if (null != body) {
                                if (null != body.getUserName() && !"".equals(body.getUserName()))
                                    edit_spfmc2.setText(body.getUserName());
                                else edit_spfmc2.setText("");
                                if (null != body.getAddr() && !"".equals(body.getAddr()))
                                    edit_spfdz2.setText(body.getAddr());
                                else edit_spfdz2.setText("");
                            } else showToast("");
                        }

                        @Override
                        public void onError() {
                            showToast("");
                        }
                    }

        );
    }

    /**
     * Lists the enterprises tied to a phone number. With exactly one it loads that enterprise by
     * name in mode 1 and returns; with several it offers their names as the dropdown of
     * edit_spfdh1, and a pick fills tab1 from the stored record without another request; with none
     * it asks the user to type the details.
     */
    public void loadEnterpriseByPhone(String phoneNo) {
        final RequestHeader header = new RequestHeader();
        // The phone travels in the header's language slot, which is both signed and sent as a
        // request argument.
        header.setLanguage(phoneNo);
        header.setAppKey("com.shuige.business.Enterprise.getByCardNo");
        cardSign = SignUtil.signCardNoRequest(header.getLanguage(),
                header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion());
        RetrofitClient.getService(context).listUserCompanies(header.getAppKey(), header.getVersion(), header.getTimestamp(),
                header.getOpenid(), header.getSecret(), header.getLanguage(), cardSign).enqueue(new Callback<UserCompaListBean>() {
            @Override
            public void onResponse(Call<UserCompaListBean> call, Response<UserCompaListBean> response) {
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        dialogItems = new ArrayList<DialogInfo>();
                        entNames = new ArrayList<String>();
                        // The single-match path returns early, so the msg toast at the end only
                        // shows for zero or several matches, or when there is no data.
                        if (response.body().getData().size() == 1) {
                            loadEnterpriseById(response.body().getData().get(0).getEntName(), "", "", 1);
                            nameSuppressed = true;
                            return;
                        } else {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                UserCompaListBean.DataBean dataBean = response.body().getData().get(i);
                                boolean b;
                                if (i == 0)
                                    b = true;
                                else
                                    b = false;
                                entNames.add(dataBean.getEntName());
                                dialogItems.add(new DialogInfo(i, dataBean.getEntName(), b,
                                        dataBean.getRegisteredAddress(), dataBean.getTaxpayerNum(),
                                        dataBean.getBankCard(), dataBean.getBankName(), dataBean.getCardNo(), dataBean.getPhone()));
                            }
                            if (response.body().getData().size() == 0) {
                                showToast("该手机号尚未绑定企业，请手动输入");
                            } else {
                                // Raised so the change a dropdown pick makes to edit_spfdh1 starts
                                // no new phone lookup.
                                phoneSuppressed = true;
                                FilterAdapter<String> adapter = new FilterAdapter<String>(InvoiceInfoActiv.this,
                                        android.R.layout.simple_list_item_1, entNames);
                                edit_spfdh1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                                            int arg2, long arg3) {
                                        try {
                                            // Fields are only filled while tab1 is active; on tab2
                                            // a pick does nothing further.
                                            if (tabType.equals("0")) {

                                                if (dialogItems.get(arg2).getCardNo() != null && !"".equals(dialogItems.get(arg2).getCardNo())) {
                                                    cardNoSuppressed = true;
                                                    edit_xh.setText(dialogItems.get(arg2).getCardNo());
                                                }
                                                if (dialogItems.get(arg2).getName() != null && !"".equals(dialogItems.get(arg2).getName())) {
                                                    nameSuppressed = true;
                                                    edit_spfmc1.setText(dialogItems.get(arg2).getName());
                                                }
                                                if (dialogItems.get(arg2).getSbh() != null && !"".equals(dialogItems.get(arg2).getSbh())) {
                                                    taxNoSuppressed = true;
                                                    edit_spfsbh1.setText(dialogItems.get(arg2).getSbh());
                                                }
                                                if (dialogItems.get(arg2).getPhone() != null && !"".equals(dialogItems.get(arg2).getPhone())) {
                                                    phoneSuppressed = true;
                                                    edit_spfdh1.setText(dialogItems.get(arg2).getPhone());
                                                } else {
                                                    // Without a stored phone, the number the user typed,
                                                    // sellerPhone, is written back.
                                                    phoneSuppressed = true;
                                                    edit_spfdh1.setText(sellerPhone);
                                                }

                                                edit_spfdz1.setText(dialogItems.get(arg2).getAddress());

                                                // Bank name and account are joined with no separator
                                                // whenever neither is null; unlike fillCompanyInfo,
                                                // empty strings pass this check.
                                                if (dialogItems.get(arg2).getBankName() != null && dialogItems.get(arg2).getZh() != null) {
                                                    etGmfzh.setText(dialogItems.get(arg2).getBankName() + dialogItems.get(arg2).getZh());
                                                }
                                            }
                                        } catch (Exception e) {
                                            // Any failure while reading the pick raises all four
                                            // flags, so each of those fields skips its next
                                            // lookup.
                                            cardNoSuppressed = true;
                                            nameSuppressed = true;
                                            taxNoSuppressed = true;
                                            phoneSuppressed = true;
                                        }
                                    }
                                });
                                edit_spfdh1.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Shown whenever the reply carries a message, alongside any no-company toast
                    // above.
                    if (response.body().getMsg() != null) {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserCompaListBean> call, Throwable t) {
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    /**
     * Keeps tabType in step with the visible tab and restyles the indicators. Entering tab1
     * rewrites edit_spfdh1 with telNumber, which may start a company lookup through its watcher,
     * and one second later asks delayHandler to open the phone dropdown.
     */
    private class TabChangeListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            tabhost.setCurrentTabByTag(tabId);
            if (tabId.equals("tab1")) {
                edit_spfdh1.setText(telNumber);
                // A Timer runs its task on a background thread, which must not touch views, so the
                // task only sends a message; delayHandler, created with the activity on the main
                // thread, shows the dropdown there. Each switch to tab1 creates a new Timer.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        delayHandler.sendEmptyMessage(0);
                    }
                }, 1000);
                // Set after the phone rewrite, so the watcher fired by that setText still runs
                // under the previous tabType.
                tabType = "0";
                Log.e("tabId", "" + tabType);
            } else if (tabId.equals("tab2")) {
                tabType = "1";
                Log.e("tabId", "" + tabType);
            }
            // Called on every change so the highlight and line follow the newly current tab.
            updateTabStyles(tabhost);
        }
    }

    /**
     * 延迟弹出手机号下拉列表
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Opens the phone dropdown only while the name field is still empty, so returning to
            // tab1 with a company already named shows no list.
            if (edit_spfmc1.getText().toString().length() == 0) {
                edit_spfdh1.showDropDown();
            }
        }
    };
}
