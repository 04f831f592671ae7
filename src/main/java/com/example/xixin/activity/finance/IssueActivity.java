/*
 * Runs a multi-step invoice-issuing screen. The user enters buyer details on an enterprise tab or
 * an individual tab (buyerType), adds goods lines whose amount and tax are worked out while
 * typing, previews a summary, and then submits the invoice or saves the lines as drafts.
 * Enterprise fields fill themselves from Retrofit lookups started by text watchers; the *Changed
 * flags mark writes made by the code so the watcher skips its next lookup. Pages are LinearLayouts
 * that switchPage shows and hides, and currentStep holds the switchPage case that Next runs. Goods
 * lines live in goodsList, with a one-item child list at the same index in groupChildren;
 * DraftAdapter displays them and buildRequestParams turns them into request parameters.
 */
package com.example.xixin.activity.finance;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.xixin.BaseApplication;
import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestBody;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.DialogInfo;
import com.example.xixin.baen.EntNameInfo;
import com.example.xixin.baen.IssueListData;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.baen.QueryUserBean;
import com.example.xixin.baen.RequstParams;
import com.example.xixin.baen.UserCompaListBean;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.ApiCaller;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.CollectHelper;
import com.example.xixin.uitl.DateUtil;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.DraftUtil;
import com.example.xixin.uitl.EmojiUtil;
import com.example.xixin.uitl.FilterAdapter;
import com.example.xixin.uitl.JsonUtil;
import com.example.xixin.uitl.MaskUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.CustomExpandableListView;
import com.example.xixin.view.MessageDialog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 业务说明
 * 使用购买方类型（个人和企业）来控制跳转和输入信息
 * 是否变化字段用于控制 每次查出数据来根据查询数据控制填入输入框中
 */

public class IssueActivity extends BaseActivity {
    public static int selectMode=0;
    /**
     * Static, so it keeps its value across instances of this activity. The favourite handler uses
     * it in place of userCollectionId whenever that id is null or empty.
     */
    public static String defaultCollectionId="";//默认收藏id
    /**
     * Static copy of isCollected, refreshed from the passed company and after each successful
     * company lookup. The favourite handler branches on it: "0" (icon ic_ct_ck) calls
     * CollectHelper.uncollect, and "1" (icon ic_ct_un) calls CollectHelper.collect.
     */
    public static String collectedState="";//收藏状态

    /**
     * Shown by the submit button and by the favourite button. The submit callbacks dismiss it, and
     * the favourite path passes it to CollectHelper along with the icon.
     */
    Dialog loadingDialog;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;//返回按钮所在布局（公用）
    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;//返回按钮（公用）
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;//标题（公用）
    @Bind(R.id.ic_headright)
    ImageView icHeadright;//收藏图标按钮（公用）
    @Bind(R.id.tv_next)
    TextView tvNext;//下一步文本按钮（公用）
    @Bind(R.id.tab1)
    LinearLayout tab1;
    @Bind(R.id.tab2)
    LinearLayout tab2;
    @Bind(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @Bind(R.id.tabhost)
    TabHost tabhost;
    @Bind(android.R.id.tabs)
    TabWidget tabs;
    @Bind(R.id.text_right)
    TextView textRight;
    LinearLayout layoutRight;//收藏按钮所在布局（公用）
    @Bind(R.id.ic_headpic)
    CircleImageView icHeadpic;

    /*开票界面1*/
    @Bind(R.id.tv_legal)
    TextView tvLegal;
    @Bind(R.id.rv_legal)
    RelativeLayout rvLegal;

    /**
     * Enterprise buyer phone. When the user types the 11th character while the name field is
     * empty, queryCompanyByCardNo runs, and its results become this field's dropdown.
     */
    @Bind(R.id.et_gmfphone)
    AutoCompleteTextView etGmfphone;//购方手机号
    @Bind(R.id.ic_annul3)
    ImageView icAnnul3;//手机号删除按钮
    /**
     * Enterprise tax number. Once it holds 15 or more characters, each further user edit sends a
     * company lookup in mode 3.
     */
    @Bind(R.id.et_gmfnsrsbh)
    AutoCompleteTextView etGmfnsrsbh;//购方纳税人识别号
    @Bind(R.id.ic_annul2)
    ImageView icAnnul2;//纳税人识别号删除按钮
    /**
     * Enterprise buyer name. Each user edit, deletions included, starts a fuzzy name search, and
     * its results become this field's dropdown.
     */
    @Bind(R.id.et_gmfmc)
    AutoCompleteTextView etGmfmc;//购方名称
    @Bind(R.id.ic_annul1)
    ImageView icAnnul1;//名称删除按钮
    @Bind(R.id.et_gmfaddress)
    EditText etGmfaddress;//购方地址
    @Bind(R.id.ic_annul4)
    ImageView icAnnul4;//购方地址删除按钮
    @Bind(R.id.et_gmfzh)
    EditText etGmfzh;//购方开户及账号
    @Bind(R.id.ic_annul5)
    ImageView icAnnul5;//购方开户及账号删除按钮
    /**
     * Set to the success or failure image when a response to the submit request arrives.
     */
    @Bind(R.id.img_chongh_result)
    ImageView imgChonghResult;//开票结果
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    /**
     * Made visible on the result page for both outcomes of a received response.
     */
    @Bind(R.id.layout_reg)
    LinearLayout layoutReg;//开票后界面
    /**
     * Card number. When a user edit leaves it exactly 8 characters long, it starts a company
     * lookup by card number in mode 2.
     */
    @Bind(R.id.et_xh)
    AutoCompleteTextView etXh;//包含下拉的卡号
    @Bind(R.id.ic_annulxh)
    ImageView icAnnulxh;//卡号删除按钮
    @Bind(R.id.ry_xh)
    RelativeLayout ryXh;//卡号布局
    /**
     * Row wrapping the tax number on the preview. showPreview hides it for individual buyers, who
     * have no tax number.
     */
    @Bind(R.id.ly_sbh)
    LinearLayout lySbh;//纳税人识别号布局
    @Bind(R.id.ry_sbh)
    RelativeLayout rySbh;//纳税人识别号布局

    /*开票界面3*/
    /*开票界面3商品明细*/
    @Bind(R.id.pape3_et_fwmc)
    EditText pape3EtFwmc;//服务名称
    @Bind(R.id.pape3_et_ggxh)
    EditText pape3EtGgxh;//型号
    @Bind(R.id.pape3_ic_annul6)
    ImageView pape3IcAnnul6;//服务名称删除按钮
    @Bind(R.id.pape3_ic_annul7)
    ImageView pape3IcAnnul7;//型号删除按钮
    @Bind(R.id.pape3_ic_annul8)
    ImageView pape3IcAnnul8;//单位删除按钮
    @Bind(R.id.pape3_ic_annul9)
    ImageView pape3IcAnnul9;//数量删除按钮
    @Bind(R.id.pape3_ic_annul10)
    ImageView pape3IcAnnul10;//单价删除按钮
    @Bind(R.id.pape3_et_dw)
    EditText pape3EtDw;//单位
    /**
     * Quantity. It accepts digits and a decimal point (set in initViews). When the unit price is
     * filled, its watcher recomputes the amount and tax.
     */
    @Bind(R.id.pape3_et_sl)
    EditText pape3EtSl;//数量
    /**
     * Unit price. It mirrors the quantity: when the quantity is filled, its watcher recomputes the
     * amount and tax.
     */
    @Bind(R.id.pape3_et_dj)
    EditText pape3EtDj;//单价
    /**
     * Amount. The quantity and price watchers usually write it as quantity times price with two
     * decimals, and its own watcher then derives the tax from it.
     */
    @Bind(R.id.pape3_et_je)
    EditText pape3EtJe;//金额
    @Bind(R.id.pape3_ic_annul11)
    ImageView pape3IcAnnul11;//金额删除按钮
    /**
     * Tax rate as a decimal fraction such as 0.03. It is picked from the popup or typed in custom
     * mode, and its input filter keeps typed values in a "0."-prefixed form.
     */
    @Bind(R.id.pape3_et_slv)
    EditText pape3EtSlv;//税率
    @Bind(R.id.pape3_ic_annul12)
    ImageView pape3IcAnnul12;//税率删除按钮
    /**
     * Tax amount. It is only written by the watchers of amount, quantity, price and rate, using
     * amount / (1 + rate) * rate.
     */
    @Bind(R.id.pape3_et_se)
    EditText pape3Etse;//税额
    @Bind(R.id.pape3_ic_annul13)
    ImageView pape3IcAnnul13;//税额删除按钮
    /**
     * Adds the current line and stays on the goods page. Only visible while the goods page is
     * shown.
     */
    @Bind(R.id.tv_add)
    TextView tvAdd;//确认增加商品明细按钮

    @Bind(R.id.rv_projectname)
    RelativeLayout rvProjectname;//项目名称

    @Bind(R.id.rv_projectunit)
    RelativeLayout rvProjectunit;//单位

    @Bind(R.id.rv_projectrate)
    RelativeLayout rvProjectrate;//税率

    /*开票界面4*/
    @Bind(R.id.tv_gmfphone)
    TextView tvGmfphone;//购方手机号
    @Bind(R.id.tv_gmfsbh)
    TextView tvGmfsbh;//购方纳税人识别号
    @Bind(R.id.tv_gmfmc)
    TextView tvGmfmc;//购方名称
    @Bind(R.id.tv_gmfdz)
    TextView tvGmfdz;//购方地址
    @Bind(R.id.tv_gmfzh)
    TextView tvGmfzh;//购方账号
    /**
     * Total of the item amounts as formatted by calculateTotal. The same text is stored with every
     * draft record when saving.
     */
    @Bind(R.id.tv_money)
    TextView tvMoney;//商品及服务合计
    @Bind(R.id.tv_kp)
    TextView tvKp;//开票按钮
    /**
     * Saves one draft record per goods line using the preview labels, then closes the screen.
     */
    @Bind(R.id.tv_save)
    TextView tvSave;//保存至草稿箱按钮


    @Bind(R.id.lt_issue_page2)
    LinearLayout ltIssuePage2;//开票界面2
    @Bind(R.id.lt_issue_page3)
    LinearLayout ltIssuePage3;//开票界面3
    @Bind(R.id.lt_issue_page4)
    LinearLayout ltIssuePage4;//开票界面4
    @Bind(R.id.issue_page5)
    LinearLayout issuePage5;//开票界面5
    /**
     * Individual buyer phone. At exactly 11 characters it looks up the user's name; at any other
     * length it clears the name, address and account fields.
     */
    @Bind(R.id.pape2_et_gmfphone)
    EditText pape2EtGmfphone;//个人购方手机号
    @Bind(R.id.pape2_ic_annul3)
    ImageView pape2IcAnnul3;//个人购方手机号删除按钮
    @Bind(R.id.pape2_et_gmfmc)
    EditText pape2EtGmfmc;//个人购方名称
    @Bind(R.id.pape2_ic_annul1)
    ImageView pape2IcAnnul1;//个人购方名称删除按钮
    @Bind(R.id.pape2_et_gmfaddress)
    EditText pape2EtGmfaddress;//个人购方地址
    @Bind(R.id.pape2_ic_annul4)
    ImageView pape2IcAnnul4;//个人购方地址删除按钮
    @Bind(R.id.pape2_et_gmfzh)
    EditText pape2EtGmfzh;//个人购方开户及账号
    @Bind(R.id.pape2_ic_annul5)
    ImageView pape2IcAnnul5;//个人购方开户及账号删除按钮


    @Bind(R.id.goodlist)
    LinearLayout goodlist;//开票界面4商品列表
    @Bind(R.id.goodlist1)
    LinearLayout goodlist1;



    /**
     * Shares goodsAdapter with the preview list, so a single notifyDataSetChanged refreshes both.
     */
    @Bind(R.id.lv_draft)
    ExpandableListView lvDraft;//草稿箱列表

    /**
     * The switchPage case that Next runs from the visible page: 3 on the buyer page, 4 on goods, 5
     * on the preview, 6 on the result. Back runs switchPage(currentStep - 2). From goods (4) that
     * reaches case 2, the buyer page. From the preview (5) it re-runs case 3, the goods page. From
     * the buyer page (3) it reaches case 1 and closes. From the result (6) it finishes directly.
     */
    private int currentStep = 3;//当前步骤
    /**
     * Parallel lists rebuilt by each name search or phone lookup. dialogNames feeds the dropdown
     * adapter, and dialogItems holds the record at the same index, which the item-click handlers
     * read by position.
     */
    private List<String> dialogNames;//推荐填入的名称
    private List<DialogInfo> dialogItems;//推荐填入的数据
    private boolean isFirstLoad = true;

    /**
     * Ordered goods lines. Index i here matches index i in groupChildren, because addGoodsItem
     * appends to both and RemoveItemListener removes the same index from both.
     */
    private ArrayList<IssueListData> goodsList;//商品数据列表
    private List<IssueListData> currentGroup;//单条商品分组
    /**
     * One single-item list per goods line, holding the same item as goodsList. It gives each group
     * row a detail child.
     */
    private List<List<IssueListData>> groupChildren;//各分组的子项
    private ArrayList<IssueListData> goodsListTemp;
    /**
     * Recomputed from goodsList by calculateTotal. buildRequestParams sends totalAmount as the
     * invoice total and totalAmount minus totalTax as the pre-tax total.
     */
    private double totalAmount;//商品总金额
    private double totalTax;//商品税额
    private String logTag = "IssueActivity";
    /**
     * Set by TabChangeListener: tab1 gives "2" and the etGmf* fields, tab2 gives "1" and the
     * pape2EtGmf* fields. Validation, the buyer snapshot, the preview and the phone dropdown all
     * branch on it. It is also sent as "ghflx".
     */
    private String buyerType = "2";//购买方类型：1表示个人，2为企业
    /**
     * Each flag is raised just before the code writes the matching field. That field's watcher
     * then skips its lookup once and lowers the flag, so autofilled text does not start another
     * query.
     */
    private boolean phoneChanged = false;
    private boolean taxNoChanged = false;
    private boolean nameChanged = false;
    private boolean cardNoChanged = false;
    private long objectId;
    private String userCollectionId;//收藏id
    /**
     * Two fixed decimals with no grouping: 7.5 becomes "7.50" and 1234567.891 becomes
     * "1234567.89".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    public int pageState = 0;
    List<String> nameList;
    List<String> phoneList;
    List<String> taxNoList;
    List<String> bankList;

    DraftAdapter goodsAdapter;

    /**
     * Company passed in the launching intent under "companyBean". When present, loadSavedLogin
     * fills the enterprise fields, the legal-person row and the favourite state from its data.
     */
    private QueryCompanyBean companyBean;


    /**
     * Buyer snapshot copied from the active tab's fields when switchPage(3) passes validation. The
     * preview and the submit request read these values, not the live fields.
     */
    String buyerName, buyerTaxNo, buyerAddress, buyerPhone, buyerBankAccount;

    /**
     * When true, tapping the item-name field opens the choice popup. It is false while custom
     * typing is active, or when a card number and price came in the extras, and taps then do
     * nothing.
     */
    private boolean nameEditable=true;
    private boolean taxRateEditable=true;


    /**
     * Non-cancelable notice shown by the quantity and price watchers when quantity times price
     * reaches 1e10. Its confirm button only dismisses it.
     */
    MessageDialog tipDialog;

    private boolean unitEditable=true;

    @Bind(R.id.page4_expandablelistview)
    CustomExpandableListView page4Expandablelistview;//开票界面4商品列表

    /**
     * Last card number, tax number and phone the user typed. When a lookup returns no value for
     * one of these fields, the handlers write the cached text back.
     */
    private String cardNoCache;
    private String taxNoCache;
    private String phoneCache;

    @Override
    protected int getLayoutId() {
        return R.layout.bill_issue_page1;
    }

    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);


        // Registers this activity with the BaseApplication singleton before any view setup.
        BaseApplication.getInstance().addActivity(this);
        nameList = new ArrayList<>();
        phoneList = new ArrayList<>();
        taxNoList = new ArrayList<>();
        bankList = new ArrayList<>();

        DraftUtil.init(context);//初始化草稿存储

        // Sets the title and back icon and restricts quantity to numeric decimal input. The
        // quantity InputFilter is added later, in bindTextWatchers.
        initViews();
        loadingDialog = DialogUtil.createLoadingDialog(this);

        // One dialog instance is reused for every over-limit amount, so repeated triggers show the
        // same dialog again.
        tipDialog = new MessageDialog(this, getLayoutInflater());
        tipDialog.setCancelable(false);
        tipDialog.setTitle("");
        tipDialog.setMessage("亲，开票项目金额不能大于100亿");
        tipDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tipDialog.dismiss();

            }
        });
        // Watchers are attached before the extras below are applied, so those writes go through
        // the watchers. That is why each lookup field's flag is raised just before it is written.
        bindTextWatchers();

        //TabHost tab切换
        LayoutInflater inflater = getLayoutInflater();
        // Both tab indicators come from the tabmini layout with blank labels. updateTabStyle
        // restyles the tab_lable and line views inside them.
        View view1 = inflater.inflate(R.layout.tabmini, null);
        TextView tab1 = (TextView) view1.findViewById(R.id.tab_lable);
        tab1.setText("");
        View view2 = inflater.inflate(R.layout.tabmini, null);
        TextView tab2 = (TextView) view2.findViewById(R.id.tab_lable);
        tab2.setText("");
        //一定要调用该方法,否则tabHost无法使用

        tabhost.setup();

        //添加第一个标签项
        tabhost.addTab(tabhost.newTabSpec("tab1").setIndicator(view1).setContent(R.id.tab1));
        //第二个标签项
        tabhost.addTab(tabhost.newTabSpec("tab2").setIndicator(view2).setContent(R.id.tab2));

        // Starts on the enterprise tab, matching buyerType's initial "2". The change listener is
        // attached only after this call, so it does not fire for this selection.
        tabhost.setCurrentTab(0);
        tabhost.getTabWidget().setDividerDrawable
                (null);
        // Styles the initial selection by hand, because the listener that normally calls
        // updateTabStyle is not attached yet.
        updateTabStyle(tabhost);
        tabhost.setOnTabChangedListener(new TabChangeListener());
        //自定义适配器
        goodsAdapter = new DraftAdapter(context);
        groupChildren = new ArrayList<List<IssueListData>>();
        goodsList = new ArrayList<IssueListData>();
        // The same adapter instance backs the draft list and the preview list.
        lvDraft.setAdapter(goodsAdapter);
        page4Expandablelistview.setAdapter(goodsAdapter);
        lvDraft.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the default expand and collapse behaviour when a group row
                // is tapped.
                return false;
            }
        });

        /**
         * 限制项目名称、单位，税率不可自动弹出键盘
         */
        pape3EtFwmc.setFocusable(false);
        // Making these fields non-focusable lets a tap reach on_click, which opens the choice
        // popup. custom_count_layout turns focus back on, and the focus-loss listeners in
        // bindTextWatchers turn it off again.
        pape3EtFwmc.setFocusableInTouchMode(false);

        pape3EtDw.setFocusable(false);
        pape3EtDw.setFocusableInTouchMode(false);

        pape3EtSlv.setFocusable(false);
        pape3EtSlv.setFocusableInTouchMode(false);

        /**
         * 初始化收藏类型
         */
        icHeadright.setVisibility(View.GONE);
        // The legal-person row and favourite icon stay hidden unless a company was passed in; a
        // later successful lookup shows the icon.
        rvLegal.setVisibility(View.GONE);


        //初始化填入企业信息
        Bundle bundle = getIntent().getExtras();

        // Without extras, the screen starts blank on the enterprise tab.
        if (bundle!=null){

            companyBean = (QueryCompanyBean) bundle.getSerializable("companyBean");
            if (companyBean!=null){
                rvLegal.setVisibility(View.VISIBLE);

                // An empty or null legal person shows a fixed notice; otherwise the name is shown
                // through MaskUtil.mask.
                if ("".equals(companyBean.getData().getLegalPerson())||companyBean.getData().getLegalPerson()==null){
                    tvLegal.setText("该企业暂无法人代表信息");
                }else
                    tvLegal.setText(MaskUtil.mask(companyBean.getData().getLegalPerson()));

                icHeadright.setVisibility(View.VISIBLE);
                // Favourite ids and state are copied from the passed company, so the icon and the
                // layout_right handler work before any lookup runs.
                objectId=companyBean.getData().getObjectId();
                userCollectionId=companyBean.getData().getUserCollectionId();
                isCollected = companyBean.getData().getIsCollected();
                collectedState = isCollected;
                // "0" shows ic_ct_ck and "1" shows ic_ct_un; any other value leaves the icon's
                // existing image.
                if("0".equals(isCollected)){
                    icHeadright.setImageResource(R.mipmap.ic_ct_ck);
                }else if("1".equals(isCollected)){
                    icHeadright.setImageResource(R.mipmap.ic_ct_un);
                }
                // Each non-empty value raises its field's flag first, so the field's watcher skips
                // a lookup for this write.
                if (companyBean.getData().getCardNo() != null && !"".equals(companyBean.getData().getCardNo())) {
                    cardNoChanged = true;
                    etXh.setText( companyBean.getData().getCardNo());
                }
                // Address is written without a flag because its watcher only toggles the delete
                // icon and strips emoji.
                etGmfaddress.setText( companyBean.getData().getRegisteredAddress());

                if (companyBean.getData().getMobile() != null && !"".equals(companyBean.getData().getMobile())) {
                    phoneChanged = true;
                    etGmfphone.setText( companyBean.getData().getMobile());
                }
                if (companyBean.getData().getTaxpayerNum() != null && !"".equals(companyBean.getData().getTaxpayerNum())) {
                    taxNoChanged = true;
                    etGmfnsrsbh.setText( companyBean.getData().getTaxpayerNum());
                }

                if (companyBean.getData().getEntName() != null && !"".equals(companyBean.getData().getEntName())) {
                    nameChanged = true;
                    etGmfmc.setText( companyBean.getData().getEntName());

                }

                // Bank field is filled only when both bank name and card are non-empty, joined
                // with no separator.
                if (companyBean.getData().getBankCard() != null && !"".equals(companyBean.getData().getBankCard()) &&
                        companyBean.getData().getBankName() != null && !"".equals(companyBean.getData().getBankName())) {
                    etGmfzh.setText(companyBean.getData().getBankName()+companyBean.getData().getBankCard());
                }

            }

            /**
             * 部分填入商品数据
             */

            initCardNo=bundle.getString("cardNo");
            // Card number and price extras are read even when no companyBean was passed.
            initPrice=bundle.getString("price");

            /**
             * 判断是否带入了卡号和价格
             */
            if (initCardNo!=null&&initPrice!=null){

                cardNoCache=initCardNo;
                queryCompany("",initCardNo,"",2);

                nameEditable=false;
                unitEditable=false;
                taxRateEditable=false;

            }
        }


    }

    /**
     * Builds a bottom popup of choices for the goods field picked by mode: 1 item name, 2 unit, 3
     * tax rate with 3%, 5% and 17%. The four-choice row is shown only for units. Each call
     * replaces popup, and the window stays dimmed to alpha 0.8 until dismissCountDialog restores
     * it. The chosen row's case in on_click uses countTarget to decide which field to fill.
     */
    public  void showCountDialog(int mode) {


        final View view = LayoutInflater.from(this).inflate(R.layout.seal_choose_count_dialog, null);//调取布局;

        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);//提示文字
        final TextView tvZero = (TextView) view.findViewById(R.id.tv_0);
        final TextView tvOne = (TextView) view.findViewById(R.id.tv_1);
        final TextView tvTwo = (TextView) view.findViewById(R.id.tv_2);
        final TextView tvThree = (TextView) view.findViewById(R.id.tv_3);
        final LinearLayout fourCountsLayout = (LinearLayout) view.findViewById(R.id.four_counts_layout);
        final LinearLayout countLayout = (LinearLayout) view.findViewById(R.id.unlimited_count_layout);

        if (mode==1){//项目名称

            tvTitle.setText("");
            tvZero.setText("");
            tvOne.setText("");
            tvTwo.setText("");
            fourCountsLayout.setVisibility(View.GONE);
        }else if (mode==2){//单位
            tvTitle.setText("");
            tvZero.setText("");
            tvOne.setText("");
            tvTwo.setText("");
            tvThree.setText("");
            fourCountsLayout.setVisibility(View.VISIBLE);
        }else if (mode==3){//税率

            tvTitle.setText("");
            tvZero.setText("3%");
            tvOne.setText("5%");
            tvTwo.setText("17%");
            fourCountsLayout.setVisibility(View.GONE);
        }

        // The unlimited-count row is hidden in every mode.
        countLayout.setVisibility(View.GONE);


        // Created focusable, so the popup takes touch and key input while it is open.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setContentView(view);//setContentView设置PopUpWindow的内容，其参数可以是一个布局文件或者一个view
        // Stretched to the full display width, whatever the content measures.
        int w = getWindowManager().getDefaultDisplay().getWidth();
        popup.setWidth(w);
        //弹层透明化
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
        // Any touch on the popup content dismisses it. Returning false leaves the touch unconsumed
        // by this listener.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismissCountDialog();
                return false;
            }
        });
        // When getKeyboardHeight reports no gap between the real and usable display heights, the
        // soft keyboard is toggled with HIDE_NOT_ALWAYS before the popup appears.
        if (getKeyboardHeight() == 0) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        }

        // Anchored to the bottom centre of scr_layout with no offset.
        popup.showAtLocation((View) findViewById(R.id.scr_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Does nothing unless a popup is showing. After dismissing, it sets popup to null so
     * togglePopup's next call opens a fresh one, and it restores full window opacity.
     */
    private void dismissCountDialog(){

        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            popup = null;
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        }
    }
    /**
     * Raw favourite state from the latest company data. It is copied into the static
     * collectedState each time it changes.
     */
    private String isCollected = "";

    /**
     * 企业名称模糊查询
     */
    public void searchEntByName(final String cardNo, final String entCode, final String nickName,final int mode){
        // The signature covers the card number, tax code, name, method string and the header's
        // openid, timestamp and version. The same values are then sent as separate request fields.
        RequestHeader rHeader = new RequestHeader();
        String signV = SignUtil.signEnterpriseCardCheckRequest(entCode, cardNo, nickName,
                "com.shuige.business.Enterprise.getByFuzzyEntName", rHeader.getOpenid(), rHeader.getTimestamp(), rHeader.getVersion());

        rHeader.setSign(signV);
        RetrofitClient.getService(context).checkEnterpriseName("com.shuige.business.Enterprise.getByFuzzyEntName", rHeader.getVersion(), rHeader.getTimestamp(), rHeader.getOpenid(),
                rHeader.getSecret(), rHeader.getSign(), nickName, cardNo, entCode).enqueue(new Callback<EntNameInfo>() {
            @Override
            public void onResponse(Call<EntNameInfo> call, Response<EntNameInfo> response) {
                if (response.body() != null) {
                    // A body with null data means no match and only shows a toast; a null body
                    // shows a different toast.
                    if (response.body().getData() == null){
                        showToast("没有相关企业");
                    }else {
                        dialogNames = new ArrayList<String>();
                        dialogItems = new ArrayList<DialogInfo>();
                        // Only the first record is marked checked. Each DialogInfo's index equals
                        // its position in dialogNames.
                        boolean checked = false;
                        for (int i = 0; i < response.body().getData().size(); i++) {

                            String name = "";

                            EntNameInfo.DataBean data = response.body().getData().get(i);
                            if (i == 0) {
                                checked = true;
                            } else {
                                checked = false;
                            }

                            name = data.getEntName();
                            dialogNames.add(name);
                            dialogItems.add(new DialogInfo(i, name, checked));
                        }
                        // These flags are raised without writing the fields here. The next change
                        // in each of those fields skips its lookup and lowers the flag.
                        taxNoChanged = true;
                        cardNoChanged = true;

                        nameChanged = true;
                        FilterAdapter adapter = new FilterAdapter<>(IssueActivity.this, android.R.layout.simple_list_item_1, dialogNames);
                        etGmfmc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Picking a suggestion looks the company up by name in mode 1. Any
                                // exception while reading the selection is swallowed and only
                                // leaves nameChanged raised.
                                try {
                                    if (dialogItems.get(position).getName() != null && !"".equals(dialogItems.get(position).getName())) {
                                        queryCompany(dialogItems.get(position).getName(), "", "",1);
                                        nameChanged = true;
                                    }

                                }catch (Exception e){
                                    nameChanged = true;

                                }

                            }
                        });
                        // The listener is set before the adapter, so a suggestion can be picked as
                        // soon as the dropdown shows.
                        etGmfmc.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }


                }else {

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
     * 根据企业名称、卡号或纳税人识别号查询企业
     */
    public void queryCompany(final String nickname,final String cardNo,final String taxpayerNum,final int mode) {
        // Looks a company up by name, card number or tax number, passing empty strings for the
        // others; the session token goes into both the signature and the request. mode says who
        // asked: 1 a name suggestion, 2 a card number (typed or from the extras), 3 a tax number.
        // It decides whether the phone is blanked (1) and whether the name is written (2).
        RequestHeader rHeader = new RequestHeader();



        String signV = SignUtil.signEnterpriseCardRequest(taxpayerNum, cardNo, nickname,
                "com.shuige.business.Enterprise.getByEntNameCardNo", rHeader.getOpenid(), rHeader.getTimestamp(), rHeader.getVersion(),UserSession.getInstance(IssueActivity.this).getToken());
        rHeader.setSign(signV);
        RetrofitClient.getService(context).searchCompany("com.shuige.business.Enterprise.getByEntNameCardNo", rHeader.getVersion(), rHeader.getTimestamp(), rHeader.getOpenid(), rHeader.getSecret()
                , rHeader.getSign(),nickname,cardNo,taxpayerNum, UserSession.getInstance(IssueActivity.this).getToken()
        )
                .enqueue(new Callback<QueryCompanyBean>() {
                    @Override
                    public void onResponse(Call<QueryCompanyBean> call, Response<QueryCompanyBean> response) {
                        if (response.body() != null) {

                            // Only code "0" with non-null data updates the screen. Any other code
                            // shows a toast, and a null body does nothing.
                            if("0".equals(response.body().getCode())) {
                                //请求成功
                                if (response.body().getData() != null) {

                                    // A found company shows the favourite icon and refreshes
                                    // objectId, userCollectionId, isCollected and the static
                                    // collectedState.
                                    icHeadright.setVisibility(View.VISIBLE);
                                    QueryCompanyBean myBean=response.body();
                                    userCollectionId=myBean.getData().getUserCollectionId();
                                    isCollected = myBean.getData().getIsCollected();
                                    objectId=    myBean.getData().getObjectId();
                                    collectedState = isCollected;
                                    if("0".equals(myBean.getData().getIsCollected())){
                                        icHeadright.setImageResource(R.mipmap.ic_ct_ck);
                                    }else if("1".equals(myBean.getData().getIsCollected())){
                                        icHeadright.setImageResource(R.mipmap.ic_ct_un);
                                    }
                                        // When the response has no card number, cardNoCache is
                                        // written back so the user's typed number stays. The flag
                                        // is raised in both branches because both write the field.
                                        if (myBean.getData().getCardNo() != null && !"".equals(myBean.getData().getCardNo())) {
                                        cardNoChanged = true;
                                        etXh.setText( myBean.getData().getCardNo());
                                    }else {
                                            cardNoChanged = true;
                                            etXh.setText(cardNoCache);
                                        }

                                    // Address is overwritten even when the response value is null,
                                    // which leaves the field empty.
                                    etGmfaddress.setText( myBean.getData().getRegisteredAddress());
                                    if (myBean.getData().getMobile() != null && !"".equals(myBean.getData().getMobile())) {
                                        phoneChanged = true;
                                        etGmfphone.setText( myBean.getData().getMobile());

                                        // In mode 1 the mobile is written and then blanked, so the
                                        // field ends empty. The blanking write is unflagged, but
                                        // an empty text never reaches 11 characters, so no lookup
                                        // follows.
                                        if (mode==1){
                                            etGmfphone.setText("");
                                        }
                                    }
                                    if (myBean.getData().getTaxpayerNum() != null && !"".equals(myBean.getData().getTaxpayerNum())) {
                                        taxNoChanged = true;
                                        etGmfnsrsbh.setText( myBean.getData().getTaxpayerNum());
                                    }else {
                                        taxNoChanged = true;
                                        etGmfnsrsbh.setText( taxNoCache);
                                    }

                                    // nameChanged is raised whenever a name came back, but the
                                    // name is written only in mode 2; in modes 1 and 3 the field
                                    // keeps its text.
                                    if (myBean.getData().getEntName() != null && !"".equals(myBean.getData().getEntName())) {
                                     nameChanged = true;
                                   if (mode==2){
                                           etGmfmc.setText( myBean.getData().getEntName());
                                    }
                                    }
                                    // Bank name and card are concatenated with no separator, as in
                                    // loadSavedLogin.
                                    if (myBean.getData().getBankCard() != null && !"".equals(myBean.getData().getBankCard()) &&
                                            myBean.getData().getBankName() != null && !"".equals(myBean.getData().getBankName())) {
                                        etGmfzh.setText(myBean.getData().getBankName()+myBean.getData().getBankCard());
                                    }


                                }
                            }else {
                                showToast(getString(R.string.toastmsg));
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
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the analytics agent so it can track sessions for this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private  void updateTabStyle(TabHost tabhost) {
        // Restyles every tab indicator. The current tab gets a blue 16sp serif label with the
        // underline shown; the others get gray labels with the underline removed.
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            tabhost.getTabWidget().getChildAt(i);
            TextView text = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.tab_lable);//获取到tab里面的文本
            TextView line = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(R.id.line);//获取到tab里面的下划线
            text.setTextSize(16);
            text.setTypeface(Typeface.SERIF, 0);
            if (tabhost.getCurrentTab() == i) {//选中
                text.setTextColor(getResources().getColorStateList(R.color.blue));
                line.setVisibility(View.VISIBLE);
            } else {//不选
                text.setTextColor(getResources().getColorStateList(R.color.gray3));
                line.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);


    }



    /**
     * 查询企业列表，结果用于手机号输入框的下拉提示
     * @param cardNo
     */
    public void queryCompanyByCardNo(final String cardNo){
        // Called from the enterprise phone watcher with the phone text. The value travels in the
        // header's language slot, which is both signed and sent as the lookup argument. Matching
        // companies become the phone field's dropdown, and picking one fills the enterprise
        // fields.
        RequestHeader header = new RequestHeader();
        header.setLanguage(cardNo);

        header.setAppKey("com.shuige.business.Enterprise.getByCardNo");
       String sign = SignUtil.signCardNoRequest(header.getLanguage(), header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion());
        RetrofitClient.getService(context).listUserCompanies(header.getAppKey(),header.getVersion(),header.getTimestamp(),header.getOpenid(),
                header.getSecret(),header.getLanguage(),sign)
                .enqueue(new Callback<UserCompaListBean>() {
                    @Override
                    public void onResponse(Call<UserCompaListBean> call, Response<UserCompaListBean> response) {
                        // A null body returns silently, with no toast.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getData() != null) {
                            dialogNames = new ArrayList<String>();
                            dialogItems = new ArrayList<DialogInfo>();
                            boolean checked = false;
                            for (int i = 0; i < response.body().getData().size(); i++) {

                                String name = "";
                                String entCode = "";
                                String registeredAddress = null;
                                String abd = "";
                                String acc = "";
                                String Cardno = "";
                                String phone = "";
                                UserCompaListBean.DataBean data = response.body().getData().get(i);
                                if (i == 0) {
                                    checked = true;
                                } else {
                                    checked = false;
                                }
                                registeredAddress = data.getRegisteredAddress();
                                abd = data.getBankName();
                                acc = data.getBankCard();
                                name = data.getEntName();
                                entCode = data.getTaxpayerNum();
                               Cardno = data.getCardNo();
                                phone = data.getPhone();
                                dialogNames.add(name);
                                // The full DialogInfo keeps address, tax number, account, bank
                                // name, card number and phone, so the click handler can fill every
                                // field from one record.
                                dialogItems.add(new DialogInfo(i, name, checked, registeredAddress, entCode, acc, abd,Cardno,phone));
                            }
                            // The dropdown is set only when at least one record came back.
                            // phoneChanged is raised without writing the field, so the next phone
                            // change skips its lookup once.
                            if (dialogItems.size() != 0) {
                                phoneChanged = true;
                                FilterAdapter adapter = new FilterAdapter<>(IssueActivity.this, android.R.layout.simple_list_item_1, dialogNames);
                                etGmfphone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try {
                                            // Picking a record fills fields only while the
                                            // enterprise tab is active. Each non-empty value
                                            // raises its field's flag before it is written.
                                            if (buyerType.equals("2")) {
                                                if (dialogItems.get(position).getCardNo() != null && !"".equals(dialogItems.get(position).getCardNo())) {
                                                    cardNoChanged = true;
                                                    etXh.setText( dialogItems.get(position).getCardNo());
                                                }
                                                if (dialogItems.get(position).getName() != null && !"".equals(dialogItems.get(position).getName())) {
                                                    nameChanged = true;
                                                    etGmfmc.setText(dialogItems.get(position).getName());
                                                }
                                                if (dialogItems.get(position).getSbh() != null && !"".equals(dialogItems.get(position).getSbh())) {
                                                    taxNoChanged = true;
                                                    etGmfnsrsbh.setText(dialogItems.get(position).getSbh());
                                                }

                                                if (dialogItems.get(position).getPhone() != null && !"".equals(dialogItems.get(position).getPhone())) {
                                                    phoneChanged = true;
                                                    etGmfphone.setText(dialogItems.get(position).getPhone());
                                                }else {
                                                    phoneChanged = true;
                                                    etGmfphone.setText(phoneCache);
                                                }

                                                etGmfaddress.setText( dialogItems.get(position).getAddress());
                                                // Bank name and account are joined with a space
                                                // here, unlike the plain concatenation in the lookup
                                                // handler.
                                                if (dialogItems.get(position).getBankName() != null && dialogItems.get(position).getZh() != null) {
                                                    etGmfzh.setText( dialogItems.get(position).getBankName() + " " + dialogItems.get(position).getZh());
                                                }


                                            }
                                        }catch (Exception e){
                                            cardNoChanged = true;
                                            nameChanged = true;
                                            taxNoChanged = true;
                                            phoneChanged = true;
                                        }

                                    }
                                });
                                etGmfphone.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The server message is shown as a toast whether or not data came back.
                        if (null != response.body().getMsg()) {
                            showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserCompaListBean> call, Throwable t) {
                        showToast(getString(R.string.toastmsg));
                    }
                });


    }

    /**
     * 根据手机号查询用户
     *
     * @param phone
     */
    public void queryUserByMobile(final String phone) {


        // Builds a flat parameter map for the user lookup, signs the method, mobile, openid,
        // timestamp and version, and adds the signature under "sign". ApiCaller then calls
        // onSuccess with a QueryUserBean.DataBean, or onError.
        RequestHeader rHeader = new RequestHeader();
        rHeader.setAppKey("com.shuige.user.getByMobile");

        rHeader.params.put("method", rHeader.getAppKey());//方法
        rHeader.params.put("", rHeader.getVersion());//版本
        rHeader.params.put("timestamp", rHeader.getTimestamp());
        rHeader.params.put("openid", rHeader.getOpenid());
        rHeader.params.put("secret", rHeader.getSecret());

        rHeader.params.put("mobile", phone);


        String sign = SignUtil.signMobileCheckRequest(rHeader.getAppKey(), phone, rHeader.getOpenid(), rHeader.getTimestamp(), rHeader.getVersion());

        rHeader.params.put("sign", sign);
        new ApiCaller<>(this, RetrofitClient.getService(context).getUserInfo(rHeader.params))
                .call(new ApiCaller.ResultCallback<QueryUserBean.DataBean>() {

                    @Override
                    public void onSuccess(QueryUserBean.DataBean myBean) {
                        // A non-empty user name fills the individual name field, and an empty one
                        // clears it. A null bean only shows a toast.
                        if (null != myBean) {
                            if (myBean.getUserName() != null && !myBean.getUserName().equals("")) {

                                pape2EtGmfmc.setText(myBean.getUserName());

                            } else{
                                pape2EtGmfmc.setText("");

                            }



                        } else {

                            showToast("");
                        }
                    }

                    @Override
                    public void onError() {
                        showToast("");
                    }
                });
    }



    /**
     * 提交开票请求
     */
    public void submitInvoice() {
        // Reads the token from the stored login info, fills a RequestBody through
        // buildRequestParams, and turns it into JSON. The JSON is signed with the app key, openid,
        // timestamp and version before the request is queued. The loading dialog shown by the
        // tv_kp handler is dismissed in both callbacks.
        RequestHeader rHeader = new RequestHeader();
        rHeader.setAppKey("com.demofirm.dzfp.fpkj");
        String token = AccountUtil.getLoginInfo(getApplicationContext()).getData().getToken();
        RequestBody mybody = new RequestBody(token);
        buildRequestParams(rHeader,mybody) ;
        String data = JsonUtil.toJson(mybody);
        // Only a fixed placeholder is logged, not the request payload.
        Log.e(logTag, "data: ***");

        RetrofitClient.getService(context).submitData(data,rHeader.getAppKey(),rHeader.getVersion(),rHeader.getOpenid(),rHeader.getSecret(),rHeader.getTimestamp(),SignUtil.signDataRequest(data,rHeader.getAppKey(),rHeader.getOpenid(),rHeader.getTimestamp(),rHeader.getVersion()))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        //关闭等待弹框
                        switchPage(6);
                        // Any received response, even with a null body, moves to the result page
                        // (case 6). A network failure only shows a toast and leaves the preview
                        // visible.
                        loadingDialog.dismiss();
                        if (response.body() == null) {
                            showToast("");
                            imgChonghResult.setImageResource(R.mipmap.invoic_fail);
                            layoutReg.setVisibility(View.VISIBLE);
                        }else {
                            // Code "0" means success. It shows the success image and sets the
                            // static HomePageFrg.needReload flag.
                            if ("0".equals(response.body().getCode())) {
                                imgChonghResult.setImageResource(R.mipmap.invoic_success);
                                layoutReg.setVisibility(View.VISIBLE);
                                HomePageFrg.needReload=true;
                            } else {
                                imgChonghResult.setImageResource(R.mipmap.invoic_fail);
                                layoutReg.setVisibility(View.VISIBLE);


                            }
                            // The server message is shown as a toast for both success and failure
                            // codes.
                            if (null != response.body().getMsg()) {
                                showToast(response.body().getMsg());
                            }
                        }


                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        //关闭等待弹框
                        loadingDialog.dismiss();
                        showToast(getString(R.string.toastmsg));

                    }
                });

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 组装开票参数：开票信息、状态信息和商品明细
     */
    private void buildRequestParams(RequestHeader rHeader, RequestBody mybody) {
        // Fills three parameter groups of the request body. Header pairs hold a serial, the buyer
        // snapshot, the item title and the totals; state pairs hold buyer type, order time and
        // state "0"; there is one list of item pairs per goods line. Totals use totalAmount and
        // totalTax as last computed by calculateTotal. With a 106.00 total and 6.00 tax, "kphjje"
        // is "106.00" and "bhshjje" is "100.00".
        List<RequstParams> headParams = new ArrayList<RequstParams>();
        List<RequstParams> stateParams = new ArrayList<RequstParams>();
        List<List<RequstParams>> itemParams = new ArrayList<List<RequstParams>>();
        String firstName = "";

        RequstParams params = new RequstParams();
        params.setKey("kplsh");
        // "kplsh" is the header's timestamp turned into a string.
        params.setValue("" + rHeader.getTimestamp());
        headParams.add(params);
        if (buyerTaxNo != "") {
            RequstParams taxNoParam = new RequstParams();
            taxNoParam.setKey("ghfNsrsbh");
            taxNoParam.setValue(buyerTaxNo);
            headParams.add(taxNoParam);
        }
        RequstParams params1 = new RequstParams();
        params1.setKey("kplx");
        params1.setValue("1");
        headParams.add(params1);
        RequstParams params2 = new RequstParams();
        params2.setKey("fpzldm");
        params2.setValue("21700");
        headParams.add(params2);
        // "kpxm" is the first item's name, with 等 appended when there are two or more lines: items
        // "A" and "B" give "A等". An empty list leaves it empty.
        if (goodsList.size() > 1) {
            firstName = goodsList.get(0).getFwqmc() + "等";
        } else if (goodsList.size() == 1) {
            firstName = goodsList.get(0).getFwqmc();
        }
        RequstParams params3 = new RequstParams();
        params3.setKey("kpxm");
        params3.setValue(firstName);
        headParams.add(params3);
        RequstParams params4 = new RequstParams();
        params4.setKey("xhfNsrsbh");
        params4.setValue("13000000000");
        headParams.add(params4);
        RequstParams params5 = new RequstParams();
        params5.setKey("xhfmc");
        params5.setValue("2110");
        headParams.add(params5);
        RequstParams params6 = new RequstParams();
        params6.setKey("nsrsbh");
        params6.setValue("91000000MA00000000");
        headParams.add(params6);
        RequstParams params7 = new RequstParams();
        params7.setKey("ghfmc");
        params7.setValue(buyerName);
        headParams.add(params7);
        RequstParams params8 = new RequstParams();
        params8.setKey("ghfDh");
        params8.setValue(buyerPhone);
        headParams.add(params8);
        RequstParams params9 = new RequstParams();
        params9.setKey("ghfDz");
        params9.setValue(buyerAddress);
        headParams.add(params9);
        RequstParams params10 = new RequstParams();
        params10.setKey("ghfYh");
        params10.setValue(buyerBankAccount);
        headParams.add(params10);
        RequstParams params11 = new RequstParams();
        params11.setKey("kpy");
        params11.setValue("coll");
        headParams.add(params11);
        RequstParams params12 = new RequstParams();
        params12.setKey("sky");
        params12.setValue("faker");
        headParams.add(params12);
        RequstParams params13 = new RequstParams();
        params13.setKey("kphjje");
        params13.setValue("" + moneyFormat.format(totalAmount));
        headParams.add(params13);
        RequstParams params14 = new RequstParams();
        params14.setKey("bhshjje");
        params14.setValue("" + moneyFormat.format(totalAmount - totalTax));
        headParams.add(params14);
        mybody.setHeaderParams(headParams);

        RequstParams params15 = new RequstParams();
        params15.setKey("ddh");
        params15.setValue("156131215616");
        stateParams.add(params15);
        RequstParams params16 = new RequstParams();
        params16.setKey("ghflx");
        params16.setValue(buyerType);
        stateParams.add(params16);
        RequstParams params17 = new RequstParams();
        params17.setKey("dddate");
        // Order time is the current local time in yyyy-MM-dd HH:mm:ss form.
        params17.setValue(getCurrentTime());
        stateParams.add(params17);
        RequstParams params18 = new RequstParams();
        params18.setKey("state");
        params18.setValue("0");
        stateParams.add(params18);
        mybody.setBodyParams(stateParams);

        //商品明细
        for (int i = 0; i < goodsList.size(); i++) {
            // One inner list per goods line, in goodsList order, each with the same eight keys.
            List<RequstParams> itemList = new ArrayList<RequstParams>();
            RequstParams params19 = new RequstParams();
            params19.setKey("xmmc");
            params19.setValue(goodsList.get(i).getFwqmc());
            itemList.add(params19);
            RequstParams params20 = new RequstParams();
            params20.setKey("xmdw");
            params20.setValue(goodsList.get(i).getDw());
            itemList.add(params20);
            RequstParams params21 = new RequstParams();
            params21.setKey("ggxh");
            params21.setValue(goodsList.get(i).getGgxh());
            itemList.add(params21);
            RequstParams params22 = new RequstParams();
            params22.setKey("xmsl");
            params22.setValue(goodsList.get(i).getSl());
            itemList.add(params22);
            RequstParams params23 = new RequstParams();
            params23.setKey("xmslv");
            params23.setValue(goodsList.get(i).getSlv());
            itemList.add(params23);
            RequstParams params24 = new RequstParams();
            params24.setKey("xmse");
            params24.setValue(goodsList.get(i).getSe());
            itemList.add(params24);
            RequstParams params25 = new RequstParams();
            params25.setKey("xmdj");
            String dj = goodsList.get(i).getDj();
            // Unit price gets two decimals when it has no point: "25" becomes "25.00", while
            // "25.5" is sent as typed.
            if (!dj.contains(".")) {//单价补齐两位小数
                dj = dj + ".00";
            }
            params25.setValue(dj);
            itemList.add(params25);
            RequstParams params26 = new RequstParams();
            params26.setKey("xmje");
            params26.setValue(goodsList.get(i).getJe());
            itemList.add(params26);
            itemParams.add(itemList);
        }
        mybody.setBatchParams(itemParams);
    }

    /**
     * 初始化标题栏和数量输入类型
     */
    public void initViews() {
        goodsListTemp = new ArrayList<IssueListData>();
        tvHeadmiddle.setText("");

        icHeadleft.setImageResource(R.mipmap.ic_back);
        // Numeric keyboard with a decimal point. The filter added in bindTextWatchers also turns a
        // leading "." into "0.".
        pape3EtSl.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//仅仅可以输入小数点和数字

    }


    /**
     * 页面切换
     */
    public void switchPage(int type){
        // Page router. Case 1 closes. Case 2 shows the buyer page. Case 3 validates and snapshots
        // the buyer, then shows the goods page. Case 4 adds the pending line if needed and shows
        // the preview. Case 5 shows the preview without recomputing, and case 6 shows the result
        // page. Each page case sets currentStep and toggles the Next and Add buttons; other values
        // do nothing.
        switch (type){
            case 1://关闭第一页
                finish();
                break;
            case 2://返回第一页
                tvHeadmiddle.setText("");

                // The favourite icon is shown again unconditionally on the buyer page.
                icHeadright.setVisibility(View.VISIBLE);
                currentStep=3;
                ltIssuePage2.setVisibility(View.VISIBLE);
                ltIssuePage3.setVisibility(View.GONE);
                ltIssuePage4.setVisibility(View.GONE);
                issuePage5.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                break;
            case 3://进入第三页
                // Nothing changes when validation fails; checkBuyerInfo has already shown the
                // reason as a toast.
                if (checkBuyerInfo()){
                    icHeadright.setVisibility(View.GONE);

                    if (buyerType.equals("2")) {
                        buyerName     = etGmfmc.getText().toString();
                        buyerAddress  = etGmfaddress.getText().toString();
                        buyerTaxNo    = etGmfnsrsbh.getText().toString();
                        buyerPhone    = etGmfphone.getText().toString();
                        buyerBankAccount = etGmfzh.getText().toString();



                    }
                    else if (buyerType.equals("1")){//个人
                        // Individuals carry no tax number, so it is snapshotted as an empty
                        // string.
                        buyerTaxNo = "";
                        buyerPhone = pape2EtGmfphone.getText().toString();
                        buyerName = pape2EtGmfmc.getText().toString();
                        buyerAddress = pape2EtGmfaddress.getText().toString();
                        buyerBankAccount = pape2EtGmfzh.getText().toString();



                    }
                    tvHeadmiddle.setText("");

                    currentStep=4;
                    tvAdd.setVisibility(View.VISIBLE);
                    ltIssuePage2.setVisibility(View.GONE);
                    ltIssuePage3.setVisibility(View.VISIBLE);
                    ltIssuePage4.setVisibility(View.GONE);
                    issuePage5.setVisibility(View.GONE);
                    tvNext.setVisibility(View.VISIBLE);

                    // Extras mode fills the line: quantity "1", price initPrice, rate "0.03", all
                    // locked. The watchers work out amount and tax in order. Price 103 with
                    // quantity 1 gives amount "103.00", and the rate then gives tax 103 / 1.03 *
                    // 0.03 = "3.00".
                    if (initCardNo!=null&&initPrice!=null){
                        pape3EtFwmc.setText("");
                        pape3EtFwmc.setFocusable(false);
                        pape3EtGgxh.setFocusable(false);
                        pape3EtDw.setText("");
                        pape3EtDw.setFocusable(false);
                        pape3EtSl.setText("1");
                        pape3EtSl.setFocusable(false);
                        pape3EtDj.setText(initPrice);
                        pape3EtDj.setFocusable(false);
                        pape3EtSlv.setText("0.03");

                        pape3EtSlv.setFocusable(false);
                        pape3Etse.setFocusable(false);
                    }
                }
                break;
            case 4://商品添加,显示预览
                // With no lines yet, the current input must pass checkGoodsInput before the
                // preview. With lines already added, a fully blank form goes straight to the
                // preview, while a partly filled one must validate and is added first.
                if (isItemsEmpty()){//还未添加任何一件商品
                    if (checkGoodsInput()){//检查了当前输入,可以添加
                        addGoodsItem();
                        showPreview();
                    }
                }
                else{//已经增加了商品
                    if (isProductInputEmpty()){//所有商品信息均为空
                        showPreview();
                    }
                    else{
                        if (checkGoodsInput()){//检查了当前输入,可以添加
                            addGoodsItem();
                            showPreview();
                        }
                    }
                }
                break;
            case 5://点击开票
                tvHeadmiddle.setText("");

                currentStep=5;
                ltIssuePage3.setVisibility(View.GONE);
                ltIssuePage2.setVisibility(View.GONE);
                ltIssuePage4.setVisibility(View.VISIBLE);
                issuePage5.setVisibility(View.GONE);
                tvAdd.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
            case 6://开票结果
                tvHeadmiddle.setText("");

                currentStep=6;
                ltIssuePage3.setVisibility(View.GONE);
                ltIssuePage2.setVisibility(View.GONE);
                ltIssuePage4.setVisibility(View.GONE);
                issuePage5.setVisibility(View.VISIBLE);
                tvAdd.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前时间
     */
    public String getCurrentTime(){
        // Builds a new formatter on each call and formats the current time as yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String str = simpleDateFormat.format(date);
        Log.e("timestamp:", str);
        return str;
    }
    /**
     * 显示汇总信息
     */
    public void showPreview(){
        // Copies the buyer snapshot into the preview labels, hides the tax-number row for
        // individuals and recomputes the totals. currentStep 5 makes back re-enter the goods page
        // through case 3.
        tvHeadmiddle.setText("");

        currentStep=5;
        ltIssuePage3.setVisibility(View.GONE);
        ltIssuePage2.setVisibility(View.GONE);
        ltIssuePage4.setVisibility(View.VISIBLE);
        issuePage5.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        tvGmfphone.setText(buyerPhone);
        if(buyerType.equals("1")) {
            lySbh.setVisibility(View.GONE);
        } else if(buyerType.equals("2")) {
            lySbh.setVisibility(View.VISIBLE);
        }
        tvGmfsbh.setText(buyerTaxNo);
        tvGmfdz.setText(buyerAddress);
        tvGmfmc.setText(buyerName);
        tvGmfzh.setText(buyerBankAccount);

        totalAmount = 0;
        totalTax = 0;
        calculateTotal();


    }

    private void calculateTotal() {
        // Sums amount and tax over every line. Lines of 53.00/3.00 and 106.00/6.00 give
        // totalAmount 159 and totalTax 9, and the label shows "159.00".
        totalAmount = 0;
        totalTax = 0;
        for(IssueListData item : goodsList) {
            // A null rate or tax is replaced by "0" inside the item itself, so later display and
            // parsing see a number.
            if(item.getSlv()==null){
                item.setSlv("0");
            }
            if(item.getSe()==null){
                item.setSe("0");
            }
            // Lines with an empty amount are skipped, and their tax is not added either.
            if (item.getJe()!=null&&!"".equals(item.getJe())){
                Double money = new Double(item.getJe());
                totalAmount += money;
                totalTax += Double.parseDouble(item.getSe());
            }
        }
        tvMoney.setText(moneyFormat.format(totalAmount) + "");
    }

    /**
     * Current choice popup, or null when none is open; togglePopup checks this reference.
     */
    private PopupWindow popup;

    /**
     *  显示/隐藏 popup窗
     */
    private void togglePopup(int mode) {
        // Closes the popup if one exists, otherwise opens a new one for the given mode.
        if (popup != null ) {
            dismissCountDialog();
        } else {
            showCountDialog(mode);
        }
    }

    @TargetApi(17)
    private int getKeyboardHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int screenHeight2 = dm.heightPixels;

        return screenHeight2 > screenHeight ? screenHeight2 - screenHeight : 0;
    }




    /**
     * Single click handler for the ids listed in the annotation; the switch dispatches on the view
     * id.
     */
    @OnClick({R.id.tv_01, R.id.tv_02,R.id.ic_annul5, R.id.ic_annulxh, R.id.ic_annul1,R.id.ic_annul3,R.id.ic_annul2,R.id.ic_annul4, R.id.tv_save, R.id.layout_return, R.id.tv_kp,R.id.pape3_et_fwmc,R.id.pape3_et_dw,R.id.pape3_et_slv,
    R.id.pape2_ic_annul3,R.id.pape2_ic_annul1,R.id.tv_next,R.id.layout_right,R.id.pape2_ic_annul4,R.id.pape2_ic_annul5,R.id.tv_add})


    public void on_click(final View view) {
        switch (view.getId()) {
            // From the result page this returns to the buyer page with its fields still filled.
            case R.id.tv_01:
                switchPage(2);
                break;
            case R.id.tv_02:
               // Asks the application to finish its activities when app is set, then finishes this
               // one.
               if (app!=null){
                   app.finishAllActivities();
               }
                finish();
                break;
            case R.id.ic_annul5://开户及账号删除按钮
                // Each delete button clears its field and restores the hint. An emptied field
                // never reaches the length that starts a lookup.
                etGmfzh.setText("");
                etGmfzh.setHint("请输入购买方账号");
                break;
            case R.id.ic_annulxh://卡号删除按钮
                etXh.setText("");
                etXh.setHint("");
                break;
            case R.id.ic_annul1://购方名称删除按钮
                etGmfmc.setText("");
                etGmfmc.setHint("请输入购买方名称");
                break;
            case R.id.ic_annul3://手机号删除按钮
                etGmfphone.setText("");
                etGmfphone.setHint("请输入购买方手机");
                break;
            case R.id.ic_annul2://税号删除按钮
                etGmfnsrsbh.setText("");
                etGmfnsrsbh.setHint("请输入购买方纳税人识别号");
                break;
            case R.id.ic_annul4://购方地址删除按钮
                etGmfaddress.setText("");
                etGmfaddress.setHint("请输入购买方地址");
                break;
            case R.id.tv_save://保存草稿箱
                // Writes one draft record per goods line, each repeating the preview's buyer
                // labels and total text and tagged with the session account. With no lines nothing
                // is saved, but the toast and finish still happen.
                for(IssueListData item : goodsList) {
                    DraftUtil.saveDraft(tvGmfphone.getText().toString(), tvGmfsbh.getText().toString(), tvGmfmc.getText().toString(), tvGmfdz.getText().toString(), tvGmfzh.getText().toString(),
                            item.getFwqmc(), item.getGgxh(), item.getDw(), item.getSl(), item.getDj(), item.getJe(), item.getSlv(), item.getSe(),tvMoney.getText().toString(),UserSession.getInstance(getApplicationContext()).getAccount());
                }
                showToast("信息已保存到草稿箱");
                finish();
                break;
            case R.id.layout_return://根据当前界面判断点击后效果
                // Same rule as the hardware back key: steps 0, 2 and 6 finish, any other step runs
                // switchPage(currentStep - 2).
                if (currentStep==0||currentStep==2||currentStep==6) {
                    finish();
                }
                else {
                    switchPage(currentStep-2);
                }
                break;
            case R.id.tv_kp://开始开票
                // Submission needs at least one goods line. The loading dialog is shown before the
                // request and dismissed in its callbacks.
                if (goodsList.size() > 0) {
                    //显示等待弹框
                    loadingDialog.show();
                    submitInvoice();

                } else {
                    showToast("");
                }
                break;
            case R.id.tv_add://增加商品条目（尾部）
                // Adds the current line without leaving the goods page; invalid input shows a
                // toast and adds nothing.
                if (checkGoodsInput()){
                    addGoodsItem();
                }
                break;
            case R.id.pape2_ic_annul3://个人购方手机删除按钮
                pape2EtGmfphone.setText("");
                pape2EtGmfphone.setHint("请输入购买方手机");
                break;
            case R.id.pape2_ic_annul1://个人购方名称删除按钮
                pape2EtGmfmc.setText("");
                pape2EtGmfmc.setHint("请输入购买方名称");
                break;
            case R.id.pape2_ic_annul4://个人购方地址删除按钮
                pape2EtGmfaddress.setText("");
                pape2EtGmfaddress.setHint("请输入购买方地址");
                break;
            case R.id.pape2_ic_annul5://个人购方开户及账号删除按钮
                pape2EtGmfzh.setText("");
                pape2EtGmfzh.setHint("请输入购买方账号");
                break;
            case R.id.pape3_et_fwmc://项目名称
                // A tap opens the choice popup only while the field is in popup mode. countTarget
                // tells the row handlers which field to fill.
                if (nameEditable) {
                    countTarget = 1;
                    showCountDialog(countTarget);
                }
                break;
            case R.id.pape3_et_dw://单位
                if (unitEditable) {
                    countTarget = 2;
                    showCountDialog(countTarget);
                }
                break;
            case R.id.pape3_et_slv://税率
                if (taxRateEditable) {
                    countTarget = 3;
                    showCountDialog(countTarget);
                }
                break;
            // Runs the case stored in currentStep, which moves to the next page or, on the goods
            // page, adds the line and previews.
            case R.id.tv_next:
                switchPage(currentStep);
                break;

            case R.id.layout_right://收藏按钮控制
                // An empty userCollectionId falls back to defaultCollectionId before the state
                // check.
                loadingDialog.show();//显示等待提示框
                if (userCollectionId==null||"".equals(userCollectionId)){
                    userCollectionId=defaultCollectionId;
                }
                // State "0" calls uncollect by collection id, and "1" calls collect with type "1"
                // and the company objectId. CollectHelper receives the icon and the dialog so it
                // can update them.
                if ("0".equals(collectedState)){

                    if (userCollectionId==null||"".equals(userCollectionId)){
                        userCollectionId=defaultCollectionId;
                    }
                    CollectHelper.uncollect(this, "" + userCollectionId, icHeadright, loadingDialog);
                }else if ("1".equals(collectedState)) {
                    CollectHelper.collect(this, "1", ""+objectId,  icHeadright, loadingDialog);
                }
                break;
            case R.id.count_cancel:
                dismissCountDialog();
                break;
            // First row: the rate becomes "0.03", or the name or unit is set to an empty string,
            // depending on countTarget. togglePopup closes the open popup first.
            case R.id.one_counts_layout:

                togglePopup(countTarget);
               if (countTarget==1){
                   pape3EtFwmc.setText("");
               }else if (countTarget==2){
                   pape3EtDw.setText("");
               }else if (countTarget==3){
                   pape3EtSlv.setText("0.03");
               }
                break;
            // Second row: the rate becomes "0.05" for target 3.
            case R.id.two_counts_layout:
                togglePopup(countTarget);
                if (countTarget==1){
                    pape3EtFwmc.setText("");
                }else if (countTarget==2){
                    pape3EtDw.setText("");
                }else if (countTarget==3){
                    pape3EtSlv.setText("0.05");
                }
                break;
            // Third row: the rate becomes "0.17" for target 3.
            case R.id.three_counts_layout:
                togglePopup(countTarget);
                if (countTarget==1){
                    pape3EtFwmc.setText("");
                }else if (countTarget==2){
                    pape3EtDw.setText("");
                }else if (countTarget==3){
                    pape3EtSlv.setText("0.17");
                }
                break;
            // The fourth row exists only for units, so only target 2 writes a value.
            case R.id.four_counts_layout:
                togglePopup(countTarget);
                if (countTarget==2){
                    pape3EtDw.setText("");
                }
                break;

            // Custom entry closes the popup, toggles the keyboard and gives the target field
            // focus. Its editable flag is cleared so a tap while typing does not reopen the popup;
            // the focus-loss listener turns the field back to popup mode.
            case R.id.custom_count_layout:
                togglePopup(countTarget);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                if (countTarget==1){
                    pape3EtFwmc.setFocusable(true);
                    pape3EtFwmc.setFocusableInTouchMode(true);
                    pape3EtFwmc.requestFocus();
                    nameEditable=false;
                }else if (countTarget==2){
                    pape3EtDw.setFocusable(true);
                    pape3EtDw.setFocusableInTouchMode(true);
                    pape3EtDw.requestFocus();
                    unitEditable=false;
                }else if (countTarget==3){
                    pape3EtSlv.setFocusable(true);
                    pape3EtSlv.setFocusableInTouchMode(true);
                    pape3EtSlv.requestFocus();
                    taxRateEditable=false;
                }

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) is handled here and consumed. Held-key
        // repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (currentStep==0||currentStep==2||currentStep==6) {
                finish();
            }
            else {
                switchPage(currentStep-2);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public boolean isItemsEmpty(){
        // True when no goods line has been added yet.
        if (goodsList.size()==0){
            return true;
        }else{
            return false;
        }
    }

    public boolean isProductInputEmpty(){
        // True only when all eight goods inputs, including the optional model, are blank after
        // trimming.
        if 	(pape3EtFwmc.getText().toString().trim().length() == 0 &&
                pape3EtGgxh.getText().toString().trim().length() == 0 &&
                pape3EtDw.getText().toString().trim().length() == 0 &&
                pape3EtSl.getText().toString().trim().length() == 0 &&
                pape3EtDj.getText().toString().trim().length() == 0 &&
                pape3EtJe.getText().toString().trim().length() == 0 &&
                pape3EtSlv.getText().toString().trim().length()== 0 &&
                pape3Etse.getText().toString().trim().length() == 0)
        {
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * 校验购买方基本信息
     */
    public boolean checkBuyerInfo(){
        // Checks the active tab's fields in order and stops at the first failure, which shows a
        // toast and returns false. Any buyerType other than "1" or "2" returns false with no
        // message.
        boolean flage = false;
        if (buyerType.equals("2")){//企业
            // Trimmed phone must have at least 11 characters and pass DateUtil.isMobileNo.
            if (etGmfphone.getText().toString().trim().length() == 0||etGmfphone.getText().toString().trim().length()<11||!DateUtil.isMobileNo(etGmfphone.getText().toString().trim())){
                showToast("请输入正确的手机号码!");
            }
            else if (etGmfnsrsbh.getText().toString().trim().length() == 0){
                showToast("");
            }
            else if (etGmfmc.getText().toString().trim().length() == 0){
                showToast("请输入购买方名称");
            }
            else if (etGmfaddress.getText().toString().trim().length() == 0){
                showToast("请输入购买方地址");
            }
            else if (etGmfzh.getText().toString().trim().length()==0){
                showToast("请输入购买方开户及账号");
            }
            else{
                flage = true;
            }

        }
        else if (buyerType.equals("1")){//个人
            // Individuals are checked for phone, address, name and account; there is no tax-number
            // check.
            if (pape2EtGmfphone.getText().toString().trim().length() == 0||pape2EtGmfphone.getText().toString().trim().length()<11||!DateUtil.isMobileNo(pape2EtGmfphone.getText().toString().trim())){
                showToast("请输入正确的手机号码!");
            }
            else if (pape2EtGmfaddress.getText().toString().trim().length() == 0){
                showToast("请输入购买方地址!");
            }
            else if (pape2EtGmfmc.getText().toString().trim().length() == 0){
                showToast("请输入购买方名称");
            }
            else if (pape2EtGmfzh.getText().toString().trim().length()==0){
                showToast("请输入购买方开户及账号");
            }
            else{
                flage = true;
            }

        }

        return flage;
    }

    /**
     * 检查商品信息录入情况，是否可以增加到开票列表
     */
    public boolean checkGoodsInput(){
        // Every goods input except the model must be non-blank after trimming. Checks run in field
        // order, and the first blank one shows a toast and returns false.
        boolean flage = false;
        if (pape3EtFwmc.getText().toString().trim().length() == 0){
            showToast("");
        }
        else if (pape3EtDw.getText().toString().trim().length() == 0){
            showToast("");
        }
        else if (pape3EtSl.getText().toString().trim().length() == 0){
            showToast("");
        }
        else if (pape3EtDj.getText().toString().trim().length() == 0){
            showToast("");
        }
        else if (pape3EtJe.getText().toString().trim().length() == 0){
            showToast("");
        }
        else if (pape3EtSlv.getText().toString().trim().length()== 0){
            showToast("");
        }
        else if (pape3Etse.getText().toString().trim().length() == 0){
            showToast("");
        }
        else{
            flage = true;
        }

        return flage;
    }

    /**
     * 增加单条商品开票记录(尾部)
     */
    public void addGoodsItem() {
        // Builds the line from the raw field texts, untrimmed, as they stand.
        IssueListData item = new IssueListData();
        item.setFwqmc(pape3EtFwmc.getText().toString());
        item.setGgxh(pape3EtGgxh.getText().toString());
        item.setDw(pape3EtDw.getText().toString());
        item.setSl(pape3EtSl.getText().toString());
        item.setDj(pape3EtDj.getText().toString());
        item.setJe(pape3EtJe.getText().toString());
        item.setSlv(pape3EtSlv.getText().toString());
        item.setSe(pape3Etse.getText().toString());

        // The line is appended with a matching single-item child list, keeping goodsList and
        // groupChildren index-aligned.
        goodsList.add(item);
        currentGroup=new ArrayList<IssueListData>();
        currentGroup.add(goodsList.get(goodsList.size() - 1));
        groupChildren.add(currentGroup);
        //提示数据改变
        goodsAdapter.notifyDataSetChanged();

        //清空等待下一次添加
        pape3EtFwmc.setText("");
        // Clearing quantity while price is still filled makes its watcher blank the amount, and
        // the amount watcher then blanks the tax. Later writes find the other operand empty and
        // compute nothing.
        pape3EtGgxh.setText("");
        pape3EtDw.setText("");
        pape3EtSl.setText("");
        pape3EtDj.setText("");
        pape3EtJe.setText("");
        // Null empties the rate field just like an empty string.
        pape3EtSlv.setText(null);
        pape3Etse.setText("");
    }

    /**
     * 绑定监听器
     */
    private void bindTextWatchers(){
        // Attaches every watcher, filter and delete-button handler. Delete icons follow whether a
        // field is non-empty. Buyer fields start lookups; the address, account, individual name,
        // item name, model and unit fields strip emoji; quantity, price, amount and rate keep
        // amount and tax in step.
        etXh.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    icAnnulxh.setVisibility(View.GONE);
                }else{
                    icAnnulxh.setVisibility(View.VISIBLE);
                }

                // A lookup starts only on user edits that leave exactly 8 characters. A raised
                // flag is lowered on the next change, whatever the new text is.
                if (!cardNoChanged) {
                    if (s.length() == 8) {
                        cardNoCache=s.toString();
                        queryCompany("",s.toString(),"",2);


                    }
                }else{
                    cardNoChanged = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        etGmfphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    icAnnul3.setVisibility(View.GONE);
                }else{
                    icAnnul3.setVisibility(View.VISIBLE);
                }

                // At 11 characters the company list is fetched only when the name field is empty.
                // Otherwise the number is just cached for the dropdown fallback.
                if (!phoneChanged) {
                    if (s.length() == 11) {
                        if (etGmfmc.getText()==null||"".equals(etGmfmc.getText().toString())){
                            phoneCache=s.toString();
                            queryCompanyByCardNo(etGmfphone.getText().toString());
                        }else {
                            phoneCache=s.toString();
                        }

                    }
                }else{
                    phoneChanged = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        pape2EtGmfphone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape2IcAnnul3.setVisibility(View.GONE);
                }else{
                    pape2IcAnnul3.setVisibility(View.VISIBLE);
                }

                // No flag here: each change either starts the user lookup at 11 characters or
                // clears the three dependent fields.
                if (s.length() == 11) {
                    queryUserByMobile(pape2EtGmfphone.getText().toString());
                }else{
                    pape2EtGmfmc.setText("");
                    pape2EtGmfaddress.setText( "");
                    pape2EtGmfzh.setText( "");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        etGmfnsrsbh.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    icAnnul2.setVisibility(View.GONE);
                }else{
                    icAnnul2.setVisibility(View.VISIBLE);
                }

                if (!taxNoChanged) {
                    // The check is at least 15, so each edit beyond that starts a new lookup.
                    // Typing 18 characters sends four, at lengths 15, 16, 17 and 18.
                    if (s.length() >= 15) {
                        taxNoCache=s.toString();
                        queryCompany("","",s.toString(),3);


                    }
                }else{
                    taxNoChanged = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        etGmfmc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    icAnnul1.setVisibility(View.GONE);
                }else{
                    icAnnul1.setVisibility(View.VISIBLE);
                }
                // Each unflagged change, keystrokes and deletions alike, sends a fuzzy search with
                // the full current text.
                if (!nameChanged) {
                    searchEntByName("","",s.toString(),1);
                }else{
                    nameChanged = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        pape2EtGmfmc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape2IcAnnul1.setVisibility(View.GONE);
                }else{
                    pape2IcAnnul1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing emoji rewrites the field, which runs this watcher again. That second
                // pass finds no emoji and stops. The cursor is then moved to the end.
                if (!TextUtils.isEmpty(pape2EtGmfmc.getText().toString()) && EmojiUtil.containsEmoji(pape2EtGmfmc.getText().toString())) {
                    Toast.makeText(IssueActivity.this.getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    String filtedRemark = EmojiUtil.removeEmoji(pape2EtGmfmc.getText().toString());
                    pape2EtGmfmc.setText(filtedRemark);
                    pape2EtGmfmc.setSelection(EmojiUtil.removeEmoji(pape2EtGmfmc.getText().toString()).length());
                }

            }
        });

        etGmfaddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    icAnnul4.setVisibility(View.GONE);
                }else{
                    icAnnul4.setVisibility(View.VISIBLE);
                }



            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


                if (!TextUtils.isEmpty(etGmfaddress.getText().toString()) && EmojiUtil.containsEmoji(etGmfaddress.getText().toString())) {
                    Toast.makeText(IssueActivity.this.getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    String filtedRemark = EmojiUtil.removeEmoji(etGmfaddress.getText().toString());
                    etGmfaddress.setText(filtedRemark);
                    etGmfaddress.setSelection(EmojiUtil.removeEmoji(etGmfaddress.getText().toString()).length());
                }

            }
        });
        pape2EtGmfaddress.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape2IcAnnul4.setVisibility(View.GONE);
                }else{
                    pape2IcAnnul4.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(pape2EtGmfaddress.getText().toString()) && EmojiUtil.containsEmoji(pape2EtGmfaddress.getText().toString())) {
                    Toast.makeText(IssueActivity.this.getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    String filtedRemark = EmojiUtil.removeEmoji(pape2EtGmfaddress.getText().toString());
                    pape2EtGmfaddress.setText(filtedRemark);
                    pape2EtGmfaddress.setSelection(EmojiUtil.removeEmoji(pape2EtGmfaddress.getText().toString()).length());
                }
            }
        });

        etGmfzh.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    icAnnul5.setVisibility(View.GONE);
                }else{
                    icAnnul5.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


                if (!TextUtils.isEmpty(etGmfzh.getText().toString()) && EmojiUtil.containsEmoji(etGmfzh.getText().toString())) {
                    Toast.makeText(IssueActivity.this.getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    String filtedRemark = EmojiUtil.removeEmoji(etGmfzh.getText().toString());
                    etGmfzh.setText(filtedRemark);
                    etGmfzh.setSelection(EmojiUtil.removeEmoji(etGmfzh.getText().toString()).length());
                }

            }
        });




        pape2EtGmfzh.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape2IcAnnul5.setVisibility(View.GONE);
                }else{
                    pape2IcAnnul5.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


                if (!TextUtils.isEmpty(pape2EtGmfzh.getText().toString()) && EmojiUtil.containsEmoji(pape2EtGmfzh.getText().toString())) {
                    Toast.makeText(IssueActivity.this.getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    String filtedRemark = EmojiUtil.removeEmoji(pape2EtGmfzh.getText().toString());
                    pape2EtGmfzh.setText(filtedRemark);
                    pape2EtGmfzh.setSelection(EmojiUtil.removeEmoji(pape2EtGmfzh.getText().toString()).length());
                }

            }
        });





        // When the item-name field loses focus it goes back to popup mode: not focusable, with
        // taps reopening the popup.
        pape3EtFwmc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == false)
                {//失去焦点

                    pape3EtFwmc.setFocusable(false);
                    pape3EtFwmc.setFocusableInTouchMode(false);
                    nameEditable=true;

                }
            }
        });


        pape3EtDw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == false)
                {//失去焦点

                    pape3EtDw.setFocusable(false);
                    pape3EtDw.setFocusableInTouchMode(false);
                    unitEditable=true;
                }
            }
        });

        pape3EtSlv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus == false)
                {//失去焦点

                    pape3EtSlv.setFocusable(false);
                    pape3EtSlv.setFocusableInTouchMode(false);
                    taxRateEditable=true;

                }
            }
        });








        pape3EtFwmc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape3IcAnnul6.setVisibility(View.GONE);
                }else{
                    // Delete icons for goods fields stay hidden in extras mode, where those fields
                    // are prefilled and locked.
                    if (initCardNo==null&&initPrice==null) {

                        pape3IcAnnul6.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(pape3EtFwmc.getText().toString()) && EmojiUtil.containsEmoji(pape3EtFwmc.getText().toString())) {
                    Toast.makeText(IssueActivity.this.getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    String filteredRemark = EmojiUtil.removeEmoji(pape3EtFwmc.getText().toString());
                    pape3EtFwmc.setText(filteredRemark);
                    pape3EtFwmc.setSelection(EmojiUtil.removeEmoji(pape3EtFwmc.getText().toString()).length());
                }

            }
        });
        pape3IcAnnul6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pape3EtFwmc.setText("");
                pape3EtFwmc.setHint(R.string.issue_gmffwmc);
            }
        });
        pape3EtGgxh.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape3IcAnnul7.setVisibility(View.GONE);
                }else{
                    if (initCardNo==null&&initPrice==null) {

                        pape3IcAnnul7.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(pape3EtGgxh.getText().toString()) && EmojiUtil.containsEmoji(pape3EtGgxh.getText().toString())) {
                    Toast.makeText(IssueActivity.this.getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    String filtedRemark = EmojiUtil.removeEmoji(pape3EtGgxh.getText().toString());
                    pape3EtGgxh.setText(filtedRemark);
                    pape3EtGgxh.setSelection(EmojiUtil.removeEmoji(pape3EtGgxh.getText().toString()).length());
                }
            }
        });



        pape3IcAnnul7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pape3EtGgxh.setText("");
                pape3EtGgxh.setHint(R.string.issue_xh);
            }
        });
        pape3EtDw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape3IcAnnul8.setVisibility(View.GONE);
                }else{
                    if (initCardNo==null&&initPrice==null) {

                        pape3IcAnnul8.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


                if (!TextUtils.isEmpty(pape3EtDw.getText().toString()) && EmojiUtil.containsEmoji(pape3EtDw.getText().toString())) {
                    Toast.makeText(IssueActivity.this.getApplicationContext(), "不支持输入表情", Toast.LENGTH_SHORT).show();
                    String filtedRemark = EmojiUtil.removeEmoji(pape3EtDw.getText().toString());
                    pape3EtDw.setText(filtedRemark);
                    pape3EtDw.setSelection(EmojiUtil.removeEmoji(pape3EtDw.getText().toString()).length());
                }

            }
        });

        pape3IcAnnul8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pape3EtDw.setText("");
                pape3EtDw.setHint(R.string.issue_dw);
            }
        });

        // A "." typed into an empty quantity becomes "0.". Returning null accepts all other input
        // unchanged.
        pape3EtSl.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                return null;
            }
        }});

        //数量限制输入，删除按钮
        pape3EtSl.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape3IcAnnul9.setVisibility(View.GONE);
                }else{
                    if (initCardNo==null&&initPrice==null) {

                        pape3IcAnnul9.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The amount is computed only when the price is filled: quantity 3 times price 2.5
                // gives "7.50". With rate 0.06 the tax is 7.5 / 1.06 * 0.06, which is about 0.4245
                // and shows as "0.42".
                if (pape3EtDj.getText().length()>0){//单价不是空，可换算

                    if (s.toString().trim().length()>0){//数量不是空，可计算
                        double value1 = Double.parseDouble(s.toString().trim());
                        double value2 = Double.parseDouble(pape3EtDj.getText().toString());
                        double value3 = value1*value2;
                        // A product of 1e10 or more shows the notice and deletes the last quantity
                        // character, which runs this watcher again with the shorter value. Price
                        // 2000000000 times quantity 5 equals 1e10 and is rejected.
                        if (value3<1e10) {
                            pape3EtJe.setText(moneyFormat.format(value3));
                        }else {
                            tipDialog.show();
                            s.delete(s.length() - 1, s.length());
                        }

                        // The amount is treated as tax-inclusive: tax = amount / (1 + rate) *
                        // rate.
                        if(pape3EtSlv.getText().length()>0)//税率已填，可换算
                        {
                            double value4 = value3/(1+Double.parseDouble(pape3EtSlv.getText().toString()));
                            double se = value4 * Double.parseDouble(pape3EtSlv.getText().toString());
                            pape3Etse.setText(moneyFormat.format(se));
                        }
                        else{//税率未填
                            pape3Etse.setText("");
                            pape3Etse.setHint(R.string.issue_se);
                        }

                    }
                    else{
                        // Emptying the quantity while the price is set blanks the amount and
                        // restores its hint.
                        pape3EtJe.setText("");
                        pape3EtJe.setHint(R.string.issue_je);
                    }
                }
            }
        });

        pape3IcAnnul9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pape3EtSl.setText("");
                pape3EtSl.setHint(R.string.issue_sl);
            }
        });

        pape3EtDj.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                return null;
            }
        }});


        //单价限制输入，删除按钮
        pape3EtDj.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape3IcAnnul10.setVisibility(View.GONE);
                }else{
                    if (initCardNo==null&&initPrice==null) {
                        pape3IcAnnul10.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirror of the quantity watcher, with price as the edited operand and quantity
                // read from its field.
                if (pape3EtSl.getText().length()>0){//数量不是空，可换算

                    String str = s.toString().trim();
                    if (str.length()>0){//单价不是空，可计算
                        double value1 = Double.parseDouble(str);
                        double value2 = Double.parseDouble(pape3EtSl.getText().toString());
                        double value3 = value1*value2;
                        if (value3<1e10) {
                            pape3EtJe.setText(moneyFormat.format(value3));
                        }else {
                            tipDialog.show();
                            s.delete(s.length() - 1, s.length());
                        }
                        //如果税率非空，计算税额
                        if(pape3EtSlv.getText().length()>0)//税率已填，可换算
                        {
                            double value4 = value3/(1+Double.parseDouble(pape3EtSlv.getText().toString()));
                            double se = value4 * Double.parseDouble(pape3EtSlv.getText().toString());
                            pape3Etse.setText(moneyFormat.format(se));
                        }
                        else{//税率未填
                            pape3Etse.setText("");
                            pape3Etse.setHint(R.string.issue_se);
                        }
                    }
                    else{
                        pape3EtJe.setText("");
                        pape3EtJe.setHint(R.string.issue_je);
                    }
                }
            }
        });

        pape3IcAnnul10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the price also clears the amount directly, because the price watcher
                // computes only when the price text is non-empty.
                pape3EtDj.setText("");
                pape3EtDj.setHint(R.string.issue_dj);

                pape3EtJe.setText("");

            }
        });

        //金额限制输入，删除按钮
        pape3EtJe.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape3IcAnnul11.setVisibility(View.GONE);
                }else{
                    pape3IcAnnul11.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) { //金额输入修改，税额自动算出
                // The quantity and price watchers write the amount, so this watcher also
                // recomputes the tax after each of those writes.
                if(pape3EtSlv.getText().toString().length()>0)//税率已填，可换算
                {
                    if (s.toString().trim().length()>0){
                        double value2 = Double.parseDouble(s.toString().trim())/(1+Double.parseDouble(pape3EtSlv.getText().toString()));
                        double se = value2 * Double.parseDouble(pape3EtSlv.getText().toString());
                        pape3Etse.setText(moneyFormat.format(se));
                    }
                    else{
                        pape3Etse.setText("");
                        pape3Etse.setHint(R.string.issue_se);
                    }
                }
            }
        });

        pape3IcAnnul11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pape3EtJe.setText("");
                pape3EtJe.setHint(R.string.issue_je);
            }
        });

        pape3EtSlv.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // A "0" or "." typed into an empty rate becomes "0.". Typing 1 and 7 afterwards
                // gives "0.17".
                if ((source.equals("0")||source.equals("."))&&dest.toString().length() == 0) {
                    return "0.";
                }
                // Longer inserts, such as setText("0.03") or a paste, pass unchanged when they
                // start with "0.". One without that prefix going into an empty field gets it
                // added, so "175" becomes "0.175".
                if (source.toString().length()>2) {
                    if (source!="") {
                        if (!source.equals("0") && dest.toString().length() == 0 && !source.toString().substring(0, 2).equals("0.")) {
                            return "0."+source;
                        } else if (source.toString().substring(0, 2).equals("0.")) {
                            return ""+source;
                        }
                    }
                }
                // Caps the rate at six decimals. With "0.123456" the part from the point,
                // ".123456", has length 7, so every further insert is rejected wherever the cursor
                // is.
                if (dest.toString().contains(".")) { // 插入的字符在小数点后
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if(mlength  == 7) {
                        return "";
                    }
                }
                return null;
            }
        }});

        //税率输入，删除按钮
        pape3EtSlv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape3IcAnnul12.setVisibility(View.GONE);
                }else{
                    if (initCardNo==null&&initPrice==null) {


                        pape3IcAnnul12.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


                // Tax is recomputed from the amount whenever the rate changes, and blanked when
                // the rate is emptied.
                if (pape3EtJe.getText().toString().length()>0)//金额已填入，可以计算
                {
                    if(s.toString().trim().length()>0) //税率已填
                    {
                        double value1 = Double.parseDouble(pape3EtJe.getText().toString())/(1+Double.parseDouble(s.toString().trim()));
                        double se = value1 * Double.parseDouble(s.toString().trim());
                        pape3Etse.setText(moneyFormat.format(se));
                    }
                    else{
                        pape3Etse.setText("");
                        pape3Etse.setHint(R.string.issue_se);
                    }
                }
            }
        });

        pape3IcAnnul12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pape3EtSlv.setText("");
                pape3EtSlv.setHint(R.string.issue_slv);
            }
        });

        //限制税额输入，删除按钮
        pape3Etse.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0){
                    pape3IcAnnul13.setVisibility(View.GONE);
                }else{
                    pape3IcAnnul13.setVisibility(View.GONE);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        pape3IcAnnul13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pape3Etse.setText("");
                pape3Etse.setHint(R.string.issue_se);
            }
        });

    }

    /**
     * Removes the goods line at the position captured when its group row was bound. getGroupView
     * creates a fresh listener on every bind, so positions are current after each refresh.
     */
    public class RemoveItemListener implements View.OnClickListener
    {
        private int position;

        public RemoveItemListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Removing the same index from both lists keeps them aligned; the totals and both
            // lists are refreshed afterwards.
            goodsList.remove(position);
            groupChildren.remove(position);
            calculateTotal();
            goodsAdapter.notifyDataSetChanged();
        }

    }






    /**
     * Card number and price from the launching extras. When both are non-null, the goods page is
     * prefilled and locked and its delete icons stay hidden.
     */
    private String initCardNo;
    private String initPrice;

    /**
     * Which field the popup rows fill: -1 until a popup field is tapped, then 1 item name, 2 unit,
     * 3 tax rate.
     */
    private int countTarget=-1;

    //列表数据
    class DraftAdapter extends BaseExpandableListAdapter
    {
        /**
         * Context used to inflate the group and child rows.
         */
        private Context context;
        //构造方法
        public DraftAdapter(Context context){
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            // Returns 0 when goodsList is null.
            return goodsList == null ? 0 : goodsList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each group holds the single-item list added alongside its goods line.
            return groupChildren.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return goodsList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupChildren.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are plain positions.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            GroupViewHolder Gholder = null ;
            // Inflates and caches the row's views on first use; recycled rows reuse the holder
            // stored in the tag.
            if(convertView == null) {
                getLayoutInflater();
                convertView = LayoutInflater.from(context).inflate
                        (R.layout.draft_eplist_layout, null);
                Gholder = new GroupViewHolder();
                Gholder.moneyView = (TextView)convertView.findViewById(R.id.tv_money);
                Gholder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
                Gholder.iconView = (ImageView)convertView.findViewById(R.id.img);
                convertView.setTag(Gholder);
            }
            else {
                Gholder = (GroupViewHolder)convertView.getTag();
            }

            // Each group row shows the line's amount and name. Its delete icon gets a new
            // RemoveItemListener for the current position.
            Gholder.moneyView.setText("" + goodsList.get(groupPosition).getJe());
            Gholder.nameView.setText(goodsList.get(groupPosition).getFwqmc());
            Gholder.iconView.setOnClickListener(new RemoveItemListener(groupPosition));
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            ItemViewHolder Iholder = null ;
            if(convertView == null) {
                getLayoutInflater();
                convertView = LayoutInflater.from(context).inflate
                        (R.layout.issue_text_item, null);
                Iholder = new ItemViewHolder();
                Iholder.itemName = (TextView)convertView.findViewById(R.id.tv_gmffwmc);
                Iholder.model = (TextView)convertView.findViewById(R.id.tv_xh);
                Iholder.unit = (TextView)convertView.findViewById(R.id.tv_dw);
                Iholder.quantity = (TextView)convertView.findViewById(R.id.tv_sl);
                Iholder.price = (TextView)convertView.findViewById(R.id.tv_dj);
                Iholder.amount = (TextView)convertView.findViewById(R.id.tv_je);
                Iholder.taxRate = (TextView)convertView.findViewById(R.id.tv_slv);
                Iholder.taxAmount = (TextView)convertView.findViewById(R.id.tv_se);
                convertView.setTag(Iholder);
            }
            else {
                Iholder = (ItemViewHolder)convertView.getTag();
            }

            // The child row shows every field of the line, read from groupChildren at the same
            // positions.
            Iholder.itemName.setText(groupChildren.get(groupPosition).get(childPosition).getFwqmc());
            Iholder.model.setText(groupChildren.get(groupPosition).get(childPosition).getGgxh());
            Iholder.unit.setText(groupChildren.get(groupPosition).get(childPosition).getDw());
            Iholder.quantity.setText(groupChildren.get(groupPosition).get(childPosition).getSl());
            Iholder.price.setText(groupChildren.get(groupPosition).get(childPosition).getDj());
            Iholder.amount.setText(groupChildren.get(groupPosition).get(childPosition).getJe());
            Iholder.taxRate.setText(groupChildren.get(groupPosition).get(childPosition).getSlv());
            Iholder.taxAmount.setText(groupChildren.get(groupPosition).get(childPosition).getSe());
            return convertView;
        }

    }

    /**
     * Maps the selected tab to buyerType and restyles the tab indicators.
     */
    private class TabChangeListener implements TabHost.OnTabChangeListener
    {

        @Override
        public void onTabChanged(final String tabId)
        {
            tabhost.setCurrentTabByTag(tabId);
            // tab1 selects enterprise ("2") and tab2 selects individual ("1"); any other tag
            // leaves buyerType unchanged.
            if (tabId.equals("tab1")){
                buyerType = "2";
                Log.e("tabId", "" + buyerType);


            }else if (tabId.equals("tab2")){
                buyerType = "1";
                Log.e("tabId", ""+ buyerType);


            }
            updateTabStyle(tabhost);// TabHost相应处理

        }

    }
    /**
     * Cached views of a group row, stored in the row's tag.
     */
    class GroupViewHolder{
        public TextView moneyView;
        public TextView nameView;
        public ImageView iconView;


    }

    /**
     * Cached views of a child detail row, one TextView per goods field.
     */
    class ItemViewHolder{
        public TextView itemName;
        public TextView model;
        public TextView unit;
        public TextView quantity;
        public TextView price;
        public TextView amount;
        public TextView taxRate;
        public TextView taxAmount;
    }

}
