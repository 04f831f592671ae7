/*
 * Runs a driver's home screen: the company card number and name, the latest trip's times, mileage
 * and fares, and the chosen plate, plus a search box that finds an invoicing company by name, card
 * number or phone. onCreateView binds views, installs the search watcher (which also shows the
 * loading state) and requests home data. onResume clears the search box and refetches driver info,
 * and the reload icon posts to a Handler that fetches the latest trip. Results land in
 * driverAccount, plateNumbers, selectedPlate, travelOrder and companyBean, which onClick checks
 * before the invoice-permission check that opens the invoice or pre-booked invoice screen.
 */
package com.example.xixin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.a_2;
import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.passenger.BeforehandAct;
import com.example.xixin.activity.passenger.RecordAct;
import com.example.xixin.activity.taxi.InvoiceInfoActiv;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.DialogInfo;
import com.example.xixin.baen.DriverInfo;
import com.example.xixin.baen.EntNameInfo;
import com.example.xixin.baen.HomeBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DateUtil;
import com.example.xixin.uitl.FilterAdapter;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.HintDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageFrg extends BaseFragment {

    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_company)
    TextView tvCompany;
    @Bind(R.id.iv_timer)
    ImageView ivTimer;
    @Bind(R.id.ly_loading)
    LinearLayout lyLoading;
    @Bind(R.id.pick_up_time)
    TextView pickUpTime;
    @Bind(R.id.get_off_time)
    TextView getOffTime;
    @Bind(R.id.await_time)
    TextView awaitTime;
    @Bind(R.id.tv_mileage)
    TextView tvMileage;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.ly_content)
    LinearLayout lyContent;
    @Bind(R.id.et_name)
    AutoCompleteTextView etName;
    @Bind(R.id.btn_seach)
    TextView btnSeach;
    @Bind(R.id.sealinvoice_layout)
    FrameLayout sealinvoiceLayout;
    @Bind(R.id.iv_load)
    ImageView ivLoad;
    @Bind(R.id.tv_make)
    TextView tvMake;
    @Bind(R.id.tv_plate)
    TextView tvPlate;
    @Bind(R.id.ly_plate)
    LinearLayout lyPlate;
    @Bind(R.id.iv_hint)
    ImageView ivHint;
    /**
     * Dropdown names, filled in step with entInfos so that one dropdown position indexes both
     * lists.
     */
    private List<String> entNames;
    private List<DialogInfo> entInfos;
    /**
     * Latest trip from loadTravelOrder. It is null until that call succeeds, and while it is null
     * the search, record and make actions do nothing.
     */
    private HomeBean.DataBean.TravelOrderBean travelOrder;
    /**
     * Company from queryEnterpriseByCardNo. It is cleared on every change to the search text and
     * set again only when a lookup returns code "0" with data; openInvoicePage prefers it over a
     * phone number.
     */
    QueryCompanyBean companyBean;
    /**
     * Plates parsed from driver info. It is recreated empty at the start of each loadDriverInfo,
     * so it stays empty for a driver with no plates.
     */
    private List<String> plateNumbers;
    /**
     * Plate preselected from driver info or picked in the plate picker. The invoice actions toast
     * a prompt until it is set.
     */
    private String selectedPlate;
    /**
     * Set only from a non-empty account in driver info. Every click except the hint icon returns
     * early while it is null or empty.
     */
    private String driverAccount;
    private Animation loadingAnimation;
    private a_2 platePicker;
    private Timer loadingTimer;
    /**
     * Static, so it is shared by all instances. When true, the next onResume shows the loading
     * state and resets the flag to false.
     */
    public static boolean needReload = false;

    /**
     * Created without a looper argument, so handleMessage runs on the looper of the thread that
     * builds the fragment. Any message starts loadTravelOrder, whatever its what value.
     */
    @SuppressLint("HandlerLeak")
    private Handler reloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadTravelOrder();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_layout, container, false);
        // Binding must come first, because initSearchWatcher and showLoading use etName,
        // lyContent, lyLoading and ivLoad, which are null until bound.
        ButterKnife.bind(this, v);

        initSearchWatcher();
        loadHomeData();

        return v;
    }

    /**
     * 获取车辆信息
     */
    public void loadDriverInfo() {
        // The list is reset before the request, so a plate list from an earlier resume is dropped
        // even when this request fails.
        plateNumbers = new ArrayList<>();
        RequestHeader header = new RequestHeader("1.0.1");
        //获取车辆信息
        header.setAppKey("com.shuige.admin.getdriverinfo");
        // The key must be set before signing, since the signature takes header.getAppKey()
        // together with the session token, openid, timestamp and version. The same key and token
        // are then repeated in params next to the signature.
        String signString = SignUtil.signObjectTypeRequestTokenVerify(header.getAppKey(),
                UserSession.getInstance(getActivity()).getToken(),
                header.getOpenid(),
                header.getTimestamp(),
                header.getVersion());

        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(getActivity()).getToken());
        header.params.put("sign", signString);

        ApiCaller<DriverInfo> apiCaller2 = new ApiCaller<>(getActivity(), RetrofitClient.getService(getActivity()).getDriverInfo(header.params));
        apiCaller2.call(new ApiCaller.ResultCallback<DriverInfo>() {
            @Override
            public void onSuccess(DriverInfo response) {
                // tvPlate is null once ButterKnife.unbind has run in onDestroyView.
                if (tvPlate == null) {//界面已关闭
                    return;
                }
                // The account is stored only when non-empty; a stored account is what unlocks the
                // click actions.
                if (response.getZh() != null && !"".equals(response.getZh())) {
                    driverAccount = response.getZh();
                }

                if (response.getCph() != null && !"".equals(response.getCph())) {
                    // cph is a comma-separated plate list; for example "A1,B2" splits into two
                    // entries.
                    String[] plates = response.getCph().split(",");
                    // A single plate is selected at once and saved through AccountUtil so that it
                    // survives to later visits.
                    if (plates.length == 1) {//1个车辆默认选中
                        tvPlate.setText(plates[0]);
                        selectedPlate = plates[0];

                        AccountUtil.saveSelectedPlate(getActivity(), tvPlate.getText().toString());
                    }
                    // A plate equal to the stored AccountUtil.getCarNumber value overrides the
                    // selection, and the last match wins. For example, "A1,B2" with a stored "B2"
                    // gives selectedPlate "B2" and plateNumbers [A1, B2].
                    for (int i = 0; i < plates.length; i++) {
                        if (AccountUtil.getCarNumber(getActivity()) != null) {
                            if (AccountUtil.getCarNumber(getActivity()).equals(plates[i])) {
                                tvPlate.setText(plates[i]);
                                selectedPlate = plates[i];
                            }
                        }
                        plateNumbers.add(plates[i]);
                    }
                } else {
                    //无车辆
                    tvPlate.setText("请选择车牌号");
                }
            }

            // Errors are ignored, so if driver info never loads, driverAccount stays empty and the
            // click actions stay blocked.
            @Override
            public void onError() {

            }
        });
    }

    /**
     * 验证开票权限AppKey --com.shuige.billing.checkTaixTicketByDDH
     *
     * @param orderNo 订单号
     */
    public void checkTicketByOrder(String orderNo, final int step) {
        // step 1 comes from the search button and leads to openInvoicePage; step 2 comes from the
        // make label and leads to BeforehandAct. Any other step value does nothing on success.
        RequestHeader header = new RequestHeader("1.0.1");
        header.setAppKey("com.shuige.billing.checkTaixTicketByDDH");
        //时间戳和其他
        String signString = SignUtil.signOrderNoRequest(header.getAppKey(), orderNo,
                header.getOpenid(), header.getTimestamp(), header.getVersion());
        header.setSign(signString);

        // The check goes through the service's cancelInvoice call, passing the key, version,
        // timestamp, openid, secret, order number and signature as separate arguments rather than
        // through params.
        RetrofitClient.getService(getActivity()).cancelInvoice(header.getAppKey(),
                header.getVersion(),
                header.getTimestamp(),
                header.getOpenid(),
                header.getSecret(),
                orderNo,
                header.getSign()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A null body shows nothing at all.
                if (response.body() != null) {
                    // A null code and any code other than "0" both end in the already-invoiced
                    // toast; only "0" continues.
                    if (response.body().getCode() == null) {
                        showToast("该行程已完成开票，无需再次开票");
                    } else {
                        //继续向下执行
                        if ("0".equals(response.body().getCode())) {
                            if (step == 1) {//开具发票
                                openInvoicePage();
                            } else if (step == 2) {//开具预约发票
                                // The current trip is passed under "TravelOrderBean", the same key
                                // openInvoicePage uses.
                                Intent intent = new Intent(getActivity(), BeforehandAct.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("TravelOrderBean", travelOrder);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } else {
                            showToast("该行程已完成开票，无需再次开票");
                        }
                    }
                }
            }

            // Network failures are silent; the user sees no response to the tap.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * A company found by a query takes precedence. Otherwise the trimmed text must be 11
     * characters and pass DateUtil.isMobileNo, and it is then sent as "telnumber".
     */
    private void openInvoicePage() {
        if (companyBean != null) {
            Intent intent = new Intent(getActivity(), InvoiceInfoActiv.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("companyBean", companyBean);
            // The trip is attached only when one has loaded, so the invoice screen may receive
            // just the company.
            if (travelOrder != null) {
                bundle.putSerializable("TravelOrderBean", travelOrder);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (etName.getText().toString().trim().length() == 11 && DateUtil.isMobileNo(etName.getText().toString().trim())) {
            Intent intent = new Intent(getActivity(), InvoiceInfoActiv.class);
            Bundle bundle = new Bundle();
            if (travelOrder != null) {
                bundle.putSerializable("TravelOrderBean", travelOrder);
            }
            intent.putExtras(bundle);
            intent.putExtra("telnumber", etName.getText().toString().trim());
            startActivity(intent);
        } else {
            // This branch is reached when no company was found and the text is not a valid phone
            // number.
            showToast("你输入的信息有误,没有搜索到相关企业");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (etName != null) {
            // Setting the text fires the watcher's onTextChanged, which clears companyBean, so a
            // returning user starts with no company chosen.
            etName.setText("");
        }

        // Driver info is fetched on every resume, which rebuilds plateNumbers and may reselect the
        // stored plate.
        loadDriverInfo();

        // The flag is consumed once. This branch only switches to the loading view; it does not
        // request data itself.
        if (needReload) {

            showLoading();
            needReload = false;

        }
    }

    public void initSearchWatcher() {
        // The screen starts in the loading state, and the content layout appears only after
        // loadTravelOrder succeeds.
        showLoading();
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit voids the company found for the previous text.
                companyBean = null;

                // The pattern matches one character in U+4E00 to U+9FA5, the CJK unified
                // ideographs.
                Pattern p = Pattern.compile("[\\u4E00-\\u9FA5]");
                Matcher m = p.matcher(s);
                // The && operator means find runs here only when the length is 8. For example,
                // "12345678" has no CJK character, so it is sent to queryEnterpriseByCardNo as the
                // tin argument.
                if (s.length() == 8 && !m.find()) {//纳税人识别号之类的
                    queryEnterpriseByCardNo("", s.toString(), "");
                } else if (s.length() > 8 && !m.find()) {//长度超出后制空
                    companyBean = null;
                }

                // Matcher.find resumes after the previous match, so when a check above already
                // consumed a match, this call looks for a further CJK character. On a match, the
                // text goes to searchEnterpriseFuzzy as its third parameter, taxNo.
                if (m.find()) {//含中文时模糊查询企业
                    searchEnterpriseFuzzy("", "", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void showLoading() {
        // Hides the trip content and shows the loading layout in its place.
        lyContent.setVisibility(View.GONE);
        lyLoading.setVisibility(View.VISIBLE);
        loadingTimer = new Timer();

        // The animation is kept in loadingAnimation because loadTravelOrder's success path cancels
        // it, and that path relies on this method having run first.
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.home_loading);
        ivLoad.setAnimation(loadingAnimation);
        loadingAnimation.start();

    }

    public void loadHomeData() {
        // This request uses version "1.0.2" and signTokenRequest, whose arguments come in a
        // different order from loadDriverInfo's signing call.
        RequestHeader header = new RequestHeader("1.0.2");
        //获取所有企业AppKey
        header.setAppKey("com.shuige.dxt.index");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(getActivity()).getToken());
        String signString = SignUtil.signTokenRequest(header.getAppKey(),
                header.getOpenid(),
                header.getTimestamp(),
                header.getVersion(),
                UserSession.getInstance(getActivity()).getToken());
        header.params.put("sign", signString);

        ApiCaller<HomeBean.DataBean> apiCaller = new ApiCaller<>(getActivity(), RetrofitClient.getService(getActivity()).getHome(header.params));
        apiCaller.call(new ApiCaller.ResultCallback<HomeBean.DataBean>() {
            @Override
            public void onSuccess(HomeBean.DataBean response) {
                // tvCode is null after unbind, so this callback does nothing once the view is
                // gone.
                if (tvCode == null) {//界面已关闭
                    return;
                }
                if (response != null) {
                    // Only the first company in the list is shown, with the card number placed
                    // after a label prefix. An empty list leaves both views unchanged.
                    if (response.getEntList().size() > 0) {
                        tvCode.setText("玺号:" + response.getEntList().get(0).getCardNo());
                        tvCompany.setText(response.getEntList().get(0).getEntName());
                    }
                }
            }

            @Override
            public void onError() {
                // The guard skips the toast and view change after unbind or while the activity
                // finishes.
                if (lyContent != null && !getActivity().isFinishing()) {
                    showToast("加载失败");
                    lyContent.setVisibility(View.GONE);
                }
            }
        });
    }

    public void loadTravelOrder() {
        RequestHeader header = new RequestHeader("1.0.2");
        //最近一笔数据AppKey
        header.setAppKey("com.shuige.taxi.getTravelOrder");
        header.params.put("method", header.getAppKey());
        header.params.put("token", UserSession.getInstance(getActivity()).getToken());

        //时间戳和其他
        String signString = SignUtil.signTokenRequest(header.getAppKey(),
                header.getOpenid(),
                header.getTimestamp(),
                header.getVersion(),
                UserSession.getInstance(getActivity()).getToken());

        header.params.put("sign", signString);

        ApiCaller<HomeBean.DataBean.TravelOrderBean> apiCaller = new ApiCaller<>(getActivity(), RetrofitClient.getService(getActivity()).getTravelOrder(header.params));
        apiCaller.call(new ApiCaller.ResultCallback<HomeBean.DataBean.TravelOrderBean>() {
            @Override
            public void onSuccess(HomeBean.DataBean.TravelOrderBean travelOrderList) {
                // lyContent is null after unbind, so this callback does nothing once the view is
                // gone.
                if (lyContent == null) {//界面已关闭
                    return;
                }
                if (travelOrderList != null) {
                    // A trip swaps the loading layout for the content and stops the spinner
                    // started by showLoading.
                    lyContent.setVisibility(View.VISIBLE);
                    lyLoading.setVisibility(View.GONE);
                    loadingAnimation.cancel();
                    if (travelOrderList != null) {
                        // Stored for onClick, which needs it for the search, record and make
                        // actions.
                        travelOrder = travelOrderList;
                        pickUpTime.setText(travelOrderList.getStart());
                        getOffTime.setText(travelOrderList.getEnd());
                        awaitTime.setText(travelOrderList.getWait());
                        // Units are appended as text; for example, a mileage of 12.5 shows
                        // "12.5km" and a total of 20 shows "20元".
                        tvMileage.setText(travelOrderList.getMileage() + "km");
                        tvPrice.setText(travelOrderList.getPrice() + "元");
                        tvMoney.setText(travelOrderList.getTotal() + "元");
                        // The order number is also stored through BaseApplication.setOrderNo, so
                        // it is available beyond this fragment.
                        BaseApplication.setOrderNo(travelOrder.getDdh());
                    } else {
                        lyContent.setVisibility(View.GONE);
                    }
                } else {
                    // A null trip hides the content, but the loading layout stays visible.
                    lyContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError() {
                if (lyContent != null && !getActivity().isFinishing()) {
                    showToast("加载失败");
                    lyContent.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 根据公司名模糊查询相关企业AppKey ---com.shuige.business.Enterprise.getByFuzzyEntName
     */
    public void searchEnterpriseFuzzy(String fuzzyEntName, String cardNo, String taxNo) {
        // This constructor has no version argument, unlike the trip and home requests.
        RequestHeader header = new RequestHeader();
        //时间戳和其他
        String signString = SignUtil.signEnterpriseCardCheckRequest(cardNo, fuzzyEntName, taxNo,
                "com.shuige.business.Enterprise.getByFuzzyEntName", header.getOpenid(), header.getTimestamp(), header.getVersion());
        header.setSign(signString);

        // The signature took cardNo, fuzzyEntName and taxNo in that order, but the service call
        // takes taxNo, fuzzyEntName and cardNo, so both orders must be kept if either is edited.
        RetrofitClient.getService(getActivity()).checkEnterpriseName("com.shuige.business.Enterprise.getByFuzzyEntName",
                header.getVersion(),
                header.getTimestamp(),
                header.getOpenid(),
                header.getSecret(),
                header.getSign(),
                taxNo,
                fuzzyEntName,
                cardNo).enqueue(new Callback<EntNameInfo>() {

            @Override
            public void onResponse(Call<EntNameInfo> call, Response<EntNameInfo> response) {
                if (response.body() != null) {
                    if (response.body().getData() == null) {
                        showToast("没有相关企业");
                    } else {
                        // Each response replaces the previous suggestion lists rather than adding
                        // to them.
                        entInfos = new ArrayList<>();
                        entNames = new ArrayList<>();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // This local variable shadows the field of the same name, which is why
                            // the field is reached below as HomePageFrg.this.entNames.
                            EntNameInfo.DataBean entNames = response.body().getData().get(i);
                            boolean b = false;
                            // Only the first entry is flagged true in its DialogInfo; the others
                            // are false.
                            if (i == 0) {
                                b = true;
                            }
                            HomePageFrg.this.entNames.add(entNames.getEntName());
                            entInfos.add(new DialogInfo(i, entNames.getEntName(), b));
                        }

                        // By this point the local variable is out of scope, so the adapter
                        // receives the field list built above.
                        FilterAdapter<String> adapter = new FilterAdapter<>(getActivity(), android.R.layout.simple_list_item_1, entNames);
                        // The click position indexes entInfos. Picking an entry clears companyBean
                        // and looks up that name as entName; any exception thrown in this lookup
                        // is swallowed.
                        etName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    if (entInfos.get(position).getName() != null && !"".equals(entInfos.get(position).getName())) {
                                        companyBean = null;
                                        queryEnterpriseByCardNo(entInfos.get(position).getName(), "", "");
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                        etName.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("没有相关信息");
                }
            }

            @Override
            public void onFailure(Call<EntNameInfo> call, Throwable t) {

            }
        });
    }

    /**
     * 查询开票企业AppKey com.shuige.business.Enterprise.getByEntNameCardNo
     */
    public void queryEnterpriseByCardNo(final String entName, final String tin, final String showid) {
        // The signature takes showid, tin and entName in the reverse of the order the service call
        // receives them, and it also includes the session token.
        RequestHeader header = new RequestHeader();
        //时间戳和其他
        String signString = SignUtil.signEnterpriseCardRequest(showid, tin, entName,
                "com.shuige.business.Enterprise.getByEntNameCardNo", header.getOpenid(), header.getTimestamp(),
                header.getVersion(),
                UserSession.getInstance(getActivity()).getToken());
        header.setSign(signString);

        RetrofitClient.getService(getActivity()).searchCompany("com.shuige.business.Enterprise.getByEntNameCardNo",
                header.getVersion(),
                header.getTimestamp(),
                header.getOpenid(),
                header.getSecret(),
                header.getSign(),
                entName,
                tin,
                showid,
                UserSession.getInstance(getActivity()).getToken()).enqueue(new Callback<QueryCompanyBean>() {
            @Override
            public void onResponse(Call<QueryCompanyBean> call, Response<QueryCompanyBean> response) {

                if (response.body() != null) {
                    // The server message is shown whatever the code is.
                    if (response.body().getMsg() != null) {
                        showToast(response.body().getMsg());
                    }

                    // companyBean is set only for code "0" with data. Otherwise it keeps its
                    // current value, which the watcher has usually already set to null.
                    if ("0".equals(response.body().getCode())) {
                        if (response.body().getData() != null) {
                            companyBean = response.body();
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<QueryCompanyBean> call, Throwable t) {
                // Failures show a generic message from the string resources.
                showToast(getString(R.string.toastmsg));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the asynchronous callbacks test for that to detect
        // a closed screen.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_seach, R.id.ly_plate, R.id.iv_timer, R.id.iv_load, R.id.tv_make, R.id.iv_hint})
    public void onClick(View v) {
        // Every case except iv_hint returns early until driver info has supplied an account.
        switch (v.getId()) {
            case R.id.btn_seach:
                if (driverAccount == null || "".equals(driverAccount)) {
                    return;
                }
                // With no trip loaded, the tap does nothing and shows no message.
                if (travelOrder == null) {//空的时候也不需要请求开票接口提示了 最新的数据为空 当前没有开票信息

                } else {
                    if (selectedPlate == null || "".equals(selectedPlate)) {
                        showToast("请先选择车牌号");
                    } else {
                        // A non-empty search text is required before the invoice-permission check
                        // runs with step 1.
                        if (etName.getText().toString().trim().length() > 0) {
                            if (travelOrder != null) {
                                if (travelOrder.getDdh() != null) {
                                    // A trip without an order number does nothing.
                                    checkTicketByOrder(travelOrder.getDdh(), 1);
                                }
                            } else {
                                showToast("没有行程信息");

                            }
                        } else {
                            showToast("请输入搜索信息");
                        }
                    }
                }
                break;

            case R.id.ly_plate:
                if (driverAccount == null || "".equals(driverAccount)) {
                    return;
                }
                // The picker opens only when driver info supplied at least one plate.
                if (plateNumbers.size() > 0) {
                    showPlatePicker(plateNumbers);
                } else {
                    showToast("无车牌信息");
                }
                break;
            case R.id.iv_timer:
                if (driverAccount == null || "".equals(driverAccount)) {
                    return;
                }
                // The record screen opens only once a trip has loaded.
                if (travelOrder == null) {

                } else {
                    startActivity(new Intent(getActivity(), RecordAct.class));
                }
                break;
            case R.id.iv_load:
                if (driverAccount == null || "".equals(driverAccount)) {
                    return;
                }
                // The what value 1 has no effect, because handleMessage ignores it.
                reloadHandler.sendEmptyMessage(1);
                break;
            case R.id.tv_make:
                if (driverAccount == null || "".equals(driverAccount)) {
                    return;
                }
                if (travelOrder == null) {//空的时候也不需要请求开票接口提示了 最新的数据为空 当前没有开票信息

                } else {
                    if (selectedPlate == null || "".equals(selectedPlate)) {
                        showToast("请先选择车牌号");
                    } else {
                        if (travelOrder != null) {
                            // step 2 routes a successful check to BeforehandAct instead of
                            // openInvoicePage.
                            checkTicketByOrder(travelOrder.getDdh(),2);
                        } else {
                            showToast("当前没有行程");

                        }
                    }
                }
                break;
            case R.id.iv_hint:

                // The hint dialog is the only action available without a driver account.
                HintDialog dialog_tip = new HintDialog(getActivity(), this.getActivity().getLayoutInflater());
                dialog_tip.setMessage(getString(R.string.hint_text));
                dialog_tip.show();
                break;
        }
    }


    private void showPlatePicker(final List<String> strings) {

        // The selection callback reads only the first position and uses it to index plateNumbers.
        // It then updates the label and the selection and saves the plate as loadDriverInfo does.
        platePicker = new a_2.a(getActivity(), new a_2.b() {
            @Override
            public void a(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvPlate.setText(plateNumbers.get(options1));
                selectedPlate = plateNumbers.get(options1);
                AccountUtil.saveSelectedPlate(getActivity(), tvPlate.getText().toString());
            }
        })
                .a(R.layout.pickerview_custom_taxi, new com.bigkoo.pickerview.b.a() {
                    @Override
                    public void a(View v) {
                        // The custom layout must contain tv_finish, iv_cancel and tv_title; each
                        // button forwards to a call on platePicker.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                        tvTitle.setText("请选择车牌号");

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                platePicker.a();

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                platePicker.h();

                            }
                        });

                    }
                })
                .a(strings.size() / 2)
                .b(true)
                .a(true)
                .a();
        // The picker receives the list whose positions the selection callback reads back from
        // plateNumbers, and the caller passes that same list.
        platePicker.a(strings);
        platePicker.f();

    }
}
