/*
 * Shows the saved invoice drafts for one date and submits them as a single invoice request. On
 * start it loads the drafts for the date passed in the intent extras and copies the first draft's
 * buyer details into the header views. It then shows each draft as an expandable row whose only
 * child is that same draft. The `invoices` and `groupedInvoices` lists are kept index-aligned, and
 * the adapter, the delete listener and the request builder all read them by position. Submitting
 * builds, signs and sends the request, then swaps the content panel for a result panel that offers
 * a return to the list or closing with result code 1.
 */
package com.example.xixin.activity.finance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.xixin.R;
import com.example.xixin.activity.BaseActivity;
import com.example.xixin.request.RequestBody;
import com.example.xixin.request.RequestHeader;
import com.example.xixin.baen.BaseResponse;
import com.example.xixin.baen.RequstParams;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.net.RetrofitClient;
import com.example.xixin.uitl.DialogUtil;
import com.example.xixin.uitl.DraftUtil;
import com.example.xixin.uitl.JsonUtil;
import com.example.xixin.uitl.SignUtil;
import com.example.xixin.uitl.UserSession;
import com.example.xixin.view.CustomExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.itangqi.greendao.Invoice;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by the generated binder, so they are usable only after binding has run.
 */
public class DraftAct extends BaseActivity {

    @Bind(R.id.ic_headleft)
    ImageView icHeadleft;
    @Bind(R.id.layout_return)
    LinearLayout layoutReturn;
    @Bind(R.id.tv_headmiddle)
    TextView tvHeadmiddle;
    @Bind(R.id.lv_draft)
    CustomExpandableListView lvDraft;
    /**
     * Every draft for the chosen date, in the order the draft store returned them. Index i here
     * matches group i in `groupedInvoices`.
     */
    private List<Invoice> invoices = new ArrayList<>();//草稿
    private InvoiceAdapter adapter;
    @Bind(R.id.tv_gmfphone)
    TextView tvGmfphone;
    @Bind(R.id.tv_gmfsbh)
    TextView tvGmfsbh;
    @Bind(R.id.tv_gmfmc)
    TextView tvGmfmc;
    @Bind(R.id.tv_gmfdz)
    TextView tvGmfdz;
    @Bind(R.id.tv_gmfzh)
    TextView tvGmfzh;
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.ly_content)
    LinearLayout lyContent;
    @Bind(R.id.ly_sbh)
    LinearLayout lySbh;
    @Bind(R.id.tv_kp)
    TextView tvKp;
    //完成开票
    @Bind(R.id.lt_issue_page4)
    LinearLayout ltIssuePage4;
    @Bind(R.id.img_chongh_result)
    ImageView imgChonghResult;
    @Bind(R.id.layout_reg)
    LinearLayout layoutReg;
    @Bind(R.id.issue_page5)
    LinearLayout issuePage5;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    /**
     * Totals recomputed from scratch on every `buildRequest` call, so repeated submits do not
     * accumulate.
     */
    private double totalAmount;
    private double totalTax;
    /**
     * One single-element list per draft. This gives the expandable list exactly one child per
     * group, the same draft as the group.
     */
    private List<List<Invoice>> groupedInvoices;
    /**
     * Scratch reference used only while building `groupedInvoices`. After the loop it points at
     * the last group created.
     */
    private List<Invoice> currentGroup;

    /**
     * Shown before a submit and dismissed in both the success and failure callbacks.
     */
    Dialog loadingDialog;


    private String logTag = DraftAct.class.getSimpleName();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_draft;
    }

    /**
     * Setup runs here rather than in `onCreate`. The views must already be bound, since they are
     * used immediately.
     */
    @Override
    protected void loadSavedLogin(Bundle savedInstanceState) {
        super.loadSavedLogin(savedInstanceState);
        // The draft store is initialised before any query, delete or mark call made later in this
        // activity.
        DraftUtil.init(context);
        loadingDialog = DialogUtil.createLoadingDialog(this);
        tvHeadmiddle.setText("开票清单");
        icHeadleft.setImageResource(R.mipmap.ic_back);
        groupedInvoices = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        // The caller passes the draft date under the key "dradate". An empty or missing value
        // leaves the screen with no list and no adapter.
        String date = (String) bundle.get("dradate");
        if (date == null || "".equals(date)) {
            return;
        }
        invoices = DraftUtil.queryDrafts(date);
        // Example: three drafts produce three groups, each holding one draft, so group 1's only
        // child is `invoices.get(1)`.
        for (int i = 0; i < invoices.size(); i++) {
            currentGroup = new ArrayList<>();
            currentGroup.add(invoices.get(i));
            groupedInvoices.add(currentGroup);
        }
        // Buyer fields are taken from the first draft only. All drafts in the list are treated as
        // sharing one buyer.
        if (invoices.size() > 0) {
            lyContent.setVisibility(View.VISIBLE);
            tvGmfphone.setText(invoices.get(0).getPhone());
            tvGmfsbh.setText(invoices.get(0).getNsrsbh());
            tvGmfmc.setText(invoices.get(0).getBuyname());
            tvGmfdz.setText(invoices.get(0).getBuyaddress());
            tvGmfzh.setText(invoices.get(0).getBuyaccount());
        } else {
            lyContent.setVisibility(View.GONE);
            showToast("没有草稿信息");

        }
        // The adapter is created after both lists are filled, because its counts read them
        // directly.
        adapter = new InvoiceAdapter(this);
        lvDraft.setAdapter(adapter);
        updateTotal();

    }

    //更新总计信息
    public void updateTotal() {
        // Sums the money strings of all drafts and shows the result. Example: "12.5" and "7.5" add
        // to 20.0, displayed as "￥20.0元". With no drafts it shows "￥0.0元". Called again after each
        // delete.
        double sum = 0;
        for (Invoice i : invoices) {
            sum = sum + Double.parseDouble(i.getMoney());
        }
        tvSum.setText("￥" + sum + "元");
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

    /**
     * A single handler for four views, chosen by id. The return link cancels, and `tv_kp` submits.
     * `tv_01` goes back from the result panel to the list. `tv_02` closes with result code 1,
     * distinct from `RESULT_CANCELED`, so the caller can tell it apart from a plain back.
     */
    @OnClick({R.id.layout_return, R.id.tv_kp, R.id.tv_01, R.id.tv_02})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.layout_return:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_kp:
                // A submit with no drafts only shows a toast. No request is made and the dialog
                // stays hidden.
                if (invoices.size() > 0) {
                    loadingDialog.show();
                    submitInvoice();
                } else {
                    showToast("请添加货物");
                    return;
                }
                break;
            case R.id.tv_01:
                lyContent.setVisibility(View.VISIBLE);
                issuePage5.setVisibility(View.GONE);
                break;
            case R.id.tv_02:
                setResult(1);
                finish();
                break;

        }
    }

    /**
     * The hardware back key is handled the same way as the return link: cancel and finish. The key
     * is consumed by returning true, and all other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                setResult(RESULT_CANCELED);
                finish();
                return true;


            default:
                return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * Deletes one draft when a group's image is clicked. The position is captured when the group
     * row is drawn. Rows are redrawn after `notifyDataSetChanged`, so a fresh listener carries the
     * updated index.
     */
    public class DeleteClickListener implements View.OnClickListener {
        private int position;

        public DeleteClickListener(int positon) {
            this.position = positon;
        }

        @Override
        public void onClick(View view) {

            String date = invoices.get(position).getDate();
            // The draft is removed from the store using its date plus its list position.
            DraftUtil.removeDraft(date, position);
            // Removes the same index from both in-memory lists so they stay aligned. If only one
            // were removed, later rows would show or delete the wrong draft.
            invoices.remove(position);
            groupedInvoices.remove(position);


            updateTotal();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the eight detail text views of a child row, so a recycled row skips the
     * `findViewById` calls.
     */
    class ItemViewHolder {
        public TextView nameView;
        public TextView modelView;
        public TextView unitView;
        public TextView quantityView;
        public TextView unitPriceView;
        public TextView amountView;
        public TextView taxRateView;
        public TextView taxAmountView;
    }

    class GroupViewHolder {
        public TextView moneyView;
        public TextView nameView;
        public ImageView imageView;
    }

    //适配器
    class InvoiceAdapter extends BaseExpandableListAdapter {
        /**
         * Adapts the two parallel lists to the expandable list view. Group i is `invoices.get(i)`,
         * and its single child is `groupedInvoices.get(i).get(0)`.
         */
        private Context context;

        public InvoiceAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return invoices.size();
        }

        /**
         * Returns 1 for every group, since each group list is built with exactly one draft.
         */
        @Override
        public int getChildrenCount(int i) {
            return groupedInvoices.get(i).size();
        }

        @Override
        public Object getGroup(int i) {
            return invoices.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            return groupedInvoices.get(i).get(i1);
        }

        /**
         * Ids are plain positions. They are reported as stable even though a delete shifts the
         * positions of later groups.
         */
        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Inflates the group row only when there is no recycled view and keeps the found views in
         * a holder tag. The text and the delete listener are then set on every call, because a
         * recycled row may have shown another draft.
         */
        @Override
        public View getGroupView(int i, boolean b, View concertView, ViewGroup viewGroup) {
            GroupViewHolder holder;
            if (concertView == null) {
                LayoutInflater infalter = getLayoutInflater();
                // Inflated with a null parent, so the root's layout params from the XML are not
                // applied. `from` is the static `LayoutInflater.from`, called through an instance.
                concertView = infalter.from(context).inflate(R.layout.draft_eplist_layout, null);


                holder = new GroupViewHolder();
                holder.moneyView = (TextView) concertView.findViewById(R.id.tv_money);
                holder.nameView = (TextView) concertView.findViewById(R.id.tv_name);
                holder.imageView = (ImageView) concertView.findViewById(R.id.img);
                concertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) concertView.getTag();
            }
            holder.moneyView.setText("￥" + invoices.get(i).getMoney());
            holder.nameView.setText(invoices.get(i).getTradename());
            // A new listener is set on every draw, binding the click to this row's current
            // position.
            holder.imageView.setOnClickListener(new DeleteClickListener(i));
            return concertView;

        }

        /**
         * Uses the same holder pattern as the group row. It fills the eight detail fields of the
         * draft for group i, child i1, which is always child 0 here.
         */
        @Override
        public View getChildView(int i, int i1, boolean b, View concertView, ViewGroup viewGroup) {
            ItemViewHolder holder;

            if (concertView == null) {
                LayoutInflater infalter = getLayoutInflater();
                concertView = infalter.from(context).inflate(R.layout.issue_text_item, null);

                holder = new ItemViewHolder();

                holder.nameView = (TextView) concertView.findViewById(R.id.tv_gmffwmc);
                holder.modelView = (TextView) concertView.findViewById(R.id.tv_xh);
                holder.unitView = (TextView) concertView.findViewById(R.id.tv_dw);
                holder.quantityView = (TextView) concertView.findViewById(R.id.tv_sl);
                holder.unitPriceView = (TextView) concertView.findViewById(R.id.tv_dj);
                holder.amountView = (TextView) concertView.findViewById(R.id.tv_je);
                holder.taxRateView = (TextView) concertView.findViewById(R.id.tv_slv);
                holder.taxAmountView = (TextView) concertView.findViewById(R.id.tv_se);
                concertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) concertView.getTag();
            }
            holder.nameView.setText(groupedInvoices.get(i).get(i1).getTradename());
            holder.modelView.setText(groupedInvoices.get(i).get(i1).getModel());
            holder.unitView.setText(groupedInvoices.get(i).get(i1).getUnit());
            holder.quantityView.setText(groupedInvoices.get(i).get(i1).getNumber());
            holder.unitPriceView.setText(groupedInvoices.get(i).get(i1).getUnitprice());
            holder.amountView.setText(groupedInvoices.get(i).get(i1).getMoney());
            holder.taxRateView.setText(groupedInvoices.get(i).get(i1).getTaxrate());
            holder.taxAmountView.setText(groupedInvoices.get(i).get(i1).getTaxlimit());
            return concertView;

        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }
    }

    /**
     * 提交数据
     */
    public void submitInvoice() {

        // The header supplies the app key, version, openid, secret and timestamp used for both the
        // signature and the call. The body carries the session token.
        RequestHeader header = new RequestHeader();
        header.setAppKey("com.demofirm.dzfp.fpkj");
        // The token comes from the stored user session for this activity.
        RequestBody body = new RequestBody(UserSession.getInstance(DraftAct.this).getToken());
        //组装请求
        buildRequest(header, body);
        // `buildRequest` must run before serialising, since it fills all three parameter lists on
        // the body.
        String data = JsonUtil.toJson(body);
        Log.e(logTag, "***");

        //获取签名
        String sign = SignUtil.signDataRequest(data, header.getAppKey(), header.getOpenid(), header.getTimestamp(), header.getVersion());
        // The JSON string and the header values travel as separate arguments, together with a
        // signature computed over the same data and header values.
        Call<BaseResponse> call = RetrofitClient.getService(context).submitData(data, header.getAppKey(), header.getVersion(),
                header.getOpenid(), header.getSecret(), header.getTimestamp(), sign);
        // Sent asynchronously. Retrofit on Android delivers these callbacks on the main thread, so
        // they can touch the views directly.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                loadingDialog.dismiss();
                issuePage5.setVisibility(View.VISIBLE);
                lyContent.setVisibility(View.GONE);

                // Any reply switches to the result panel. A missing body, such as a non-2xx reply,
                // shows the failure image and `layoutReg`.
                if (response.body() == null) {
                    imgChonghResult.setImageResource(R.mipmap.invoic_fail);
                    layoutReg.setVisibility(View.VISIBLE);
                } else {

                    // Only the code "0" counts as success. Any other code shows the failure image,
                    // and the server's message is toasted in both cases when present.
                    if (("0").equals(response.body().getCode())) {

                        imgChonghResult.setImageResource(R.mipmap.invoic_success);
                        layoutReg.setVisibility(View.GONE);

                        // Marks every draft for this date as submitted, using the first draft's
                        // date, since all were loaded by one date. It then sets a static flag that
                        // the home page reads to reload.
                        DraftUtil.markSubmitted(invoices.get(0).getDate());

                        //通知刷新

                        HomePageFrg.needReload = true;

                    } else {
                        imgChonghResult.setImageResource(R.mipmap.invoic_fail);
                        layoutReg.setVisibility(View.VISIBLE);
                    }

                    if (response.body().getMsg() != null) {
                        showToast(response.body().getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network or conversion failure keeps the list panel visible and shows a generic
                // toast from resources.
                loadingDialog.dismiss();
                showToast(getString(R.string.toastmsg));
            }
        });

    }

    /**
     * Formats the current moment as "yyyy-MM-dd HH:mm:ss", using the device's default time zone
     * and locale. It is used for the "dddate" body parameter.
     */
    public String getCurrentTime() {
        Date date = new Date();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String dataStr = format.format(date);
        Log.e("timestamp:", dataStr);
        return dataStr;
    }

    /**
     * 组装请求参数
     */
    private void buildRequest(RequestHeader header, RequestBody body) {

        // Reset first because the totals are fields that persist between submits.
        totalAmount = 0;
        totalTax = 0;
        for (Invoice i : invoices) {
            // Missing tax values are written back into the draft objects as "0". This affects both
            // the total below and the per-item "xmslv" and "xmse" values sent later.
            if (i.getTaxrate() == null) {
                i.setTaxrate("0");
            }
            if (i.getTaxlimit() == null) {
                i.setTaxlimit("0");
            }
            // Drafts with a null or empty money value add nothing to either total. Example: money
            // "106" with tax "6", plus money "50" with tax null, gives totalAmount 156.0 and
            // totalTax 6.0.
            if (i.getMoney() != null && !"".equals(i.getMoney())) {
                totalAmount = totalAmount + Double.parseDouble(i.getMoney());
                totalTax = totalTax + Double.parseDouble(i.getTaxlimit());
            }
        }

        List<RequstParams> headerParams = new ArrayList<>();
        List<RequstParams> bodyParams = new ArrayList<>();
        List<List<RequstParams>> batchParams = new ArrayList<>();

        //header
        RequstParams kplsh = new RequstParams();
        kplsh.setKey("kplsh");
        // The timestamp from the header is reused here, giving one value per request built.
        kplsh.setValue("sg" + header.getTimestamp());
        headerParams.add(kplsh);
        // The "ghfNsrsbh" parameter is added only when the first draft's value is not an empty
        // string. The same value later decides "ghflx".
        if (!"".equals(invoices.get(0).getNsrsbh())) {
            RequstParams gmfNSB = new RequstParams();
            gmfNSB.setKey("ghfNsrsbh");
            gmfNSB.setValue(invoices.get(0).getNsrsbh());
            headerParams.add(gmfNSB);
        }
        RequstParams kplx = new RequstParams();
        kplx.setKey("kplx");
        kplx.setValue("1");
        headerParams.add(kplx);
        RequstParams fpzldm = new RequstParams();
        fpzldm.setKey("fpzldm");
        fpzldm.setValue("21700");
        headerParams.add(fpzldm);

        // The item summary is the first draft's trade name. If there is more than one draft, "等"
        // is appended, for example "A" plus "等" gives "A等". It is empty if there are no drafts.
        String kpxm = "";
        if (invoices.size() > 1) {
            kpxm = invoices.get(0).getTradename() + "等";
        } else if (invoices.size() == 1) {
            kpxm = invoices.get(0).getTradename();
        }
        RequstParams kpxmp = new RequstParams();
        kpxmp.setKey("kpxm");
        kpxmp.setValue(kpxm);
        headerParams.add(kpxmp);
        RequstParams xhfsbh = new RequstParams();
        xhfsbh.setKey("xhfNsrsbh");
        xhfsbh.setValue("13000000000");
        headerParams.add(xhfsbh);

        RequstParams xhfmc = new RequstParams();
        xhfmc.setKey("xhfmc");
        xhfmc.setValue("2110");
        headerParams.add(xhfmc);

        RequstParams nsrsbh = new RequstParams();
        nsrsbh.setKey("nsrsbh");
        nsrsbh.setValue("91000000MA00000000");
        headerParams.add(nsrsbh);

        RequstParams gmfmc = new RequstParams();
        gmfmc.setKey("ghfmc");
        gmfmc.setValue(invoices.get(0).getBuyname());
        headerParams.add(gmfmc);

        RequstParams gmfphone = new RequstParams();
        gmfphone.setKey("ghfDh");
        gmfphone.setValue(invoices.get(0).getPhone());
        headerParams.add(gmfphone);

        RequstParams gmfaddress = new RequstParams();
        gmfaddress.setKey("ghfDz");
        gmfaddress.setValue(invoices.get(0).getBuyaddress());
        headerParams.add(gmfaddress);

        RequstParams gmfaccount = new RequstParams();
        gmfaccount.setKey("ghfYh");
        gmfaccount.setValue(invoices.get(0).getBuyaccount());
        headerParams.add(gmfaccount);

        RequstParams kpy = new RequstParams();
        kpy.setKey("kpy");
        kpy.setValue("coll");
        headerParams.add(kpy);

        RequstParams hp = new RequstParams();
        hp.setKey("sky");
        hp.setValue("faker"); //收款人
        headerParams.add(hp);

        // Totals are sent via string concatenation of doubles. Continuing the example, "kphjje"
        // becomes "156.0" and "bhshjje" becomes 150.0, which is 156.0 − 6.0.
        RequstParams total = new RequstParams();
        total.setKey("kphjje");
        total.setValue(totalAmount + "");
        headerParams.add(total);
        RequstParams netamount = new RequstParams();
        netamount.setKey("bhshjje");
        netamount.setValue((totalAmount - totalTax) + "");
        headerParams.add(netamount);//不含税总金额

        body.setHeaderParams(headerParams);

        //body
        RequstParams ddh = new RequstParams();
        ddh.setKey("ddh");
        ddh.setValue("156131215616");
        bodyParams.add(ddh);
        RequstParams ghflx = new RequstParams();
        ghflx.setKey("ghflx");
        // "ghflx" is "2" when the first draft's value is non-empty, otherwise "1".
        if (invoices.get(0).getNsrsbh().length() != 0) {
            ghflx.setValue("2");
        } else {
            ghflx.setValue("1");
        }
        bodyParams.add(ghflx);
        RequstParams dddatte = new RequstParams();
        dddatte.setKey("dddate");
        // The order time is taken at build time, separately from the header timestamp.
        dddatte.setValue(getCurrentTime());
        bodyParams.add(dddatte);
        RequstParams state = new RequstParams();
        state.setKey("state");
        state.setValue("0");
        bodyParams.add(state);
        body.setBodyParams(bodyParams);

        //每件货物一组明细参数
        for (int i = 0; i < invoices.size(); i++) {
            // Builds one list of eight parameters per draft, in list order. Each list repeats the
            // draft's own name, unit, model, quantity, tax rate, tax amount, unit price and money.
            List<RequstParams> params = new ArrayList<>();
            RequstParams xmmc = new RequstParams();
            xmmc.setKey("xmmc");
            xmmc.setValue(invoices.get(i).getTradename());
            params.add(xmmc);
            RequstParams xmdw = new RequstParams();
            xmdw.setKey("xmdw");
            xmdw.setValue(invoices.get(i).getUnit());
            params.add(xmdw);
            RequstParams ggxh = new RequstParams();
            ggxh.setKey("ggxh");
            ggxh.setValue(invoices.get(i).getModel());
            params.add(ggxh);
            RequstParams xmsl = new RequstParams();
            xmsl.setKey("xmsl");
            xmsl.setValue(invoices.get(i).getNumber());
            params.add(xmsl);
            RequstParams xmslv = new RequstParams();
            xmslv.setKey("xmslv");
            xmslv.setValue(invoices.get(i).getTaxrate());
            params.add(xmslv);
            RequstParams xmse = new RequstParams();
            xmse.setKey("xmse");
            xmse.setValue(invoices.get(i).getTaxlimit());
            params.add(xmse);
            RequstParams xmdj = new RequstParams();
            xmdj.setKey("xmdj");
            xmdj.setValue(invoices.get(i).getUnitprice());
            params.add(xmdj);
            RequstParams xmje = new RequstParams();
            xmje.setKey("xmje");
            xmje.setValue(invoices.get(i).getMoney());
            params.add(xmje);
            batchParams.add(params);
        }
        // Batch i corresponds to `invoices.get(i)`.
        body.setBatchParams(batchParams);


    }
}
