/*
 * Drives the e-invoice screens under Robolectric against the shared in-process gateway server. It
 * covers the menu and its links, the paged issue flow (buyer, goods, preview, result), drafts kept
 * on the device, the query list and detail with reversal and PDF download, and the seal, passenger
 * and favourites screens. Each test saves its own login and builds each activity from the intent
 * the previous screen started. It pumps the main looper until replies arrive, then checks the
 * screen and the server's records through InvoiceDesk. Some tests swap a server handler for DOWN
 * to force an HTTP 500 and put the old handler back in finally, so later tests get normal answers.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.DOWN;
import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.handle;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static com.example.xixin.GatewayTestSupport.text;
import static com.example.xixin.GatewayTestSupport.click;
import static com.example.xixin.GatewayTestSupport.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.xixin.activity.finance.ChongHongResultActiv;
import com.example.xixin.activity.finance.CollDetailActivity;
import com.example.xixin.activity.finance.DraftAct;
import com.example.xixin.activity.finance.DraftListAct;
import com.example.xixin.activity.finance.ElectInvoiceActiv;
import com.example.xixin.activity.finance.ElectQueryActiv;
import com.example.xixin.activity.finance.ElectQueryListActiv;
import com.example.xixin.activity.finance.FavoriteActiv;
import com.example.xixin.activity.finance.IssueActivity;
import com.example.xixin.activity.finance.KPXXXQViewController;
import com.example.xixin.activity.finance.SealCodeInvoiceActiv;
import com.example.xixin.activity.passenger.PassengerMakeActiv;
import com.example.xixin.baen.FavoriteUrlBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.DraftUtil;
import com.example.xixin.uitl.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import gateway.GatewayServer;
import gateway.InvoiceDesk;

/** E-invoice menu, issue in steps, drafts, query/detail/reversal/PDF, seal invoicing, passenger invoicing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {InvoiceTest.AndroidTabHost.class, InvoiceTest.AndroidTabSpec.class})
public class InvoiceTest {

    /**
     * Lets TabHost run Android's own code: Robolectric's ShadowTabHost calls the tab listener again on every
     * setCurrentTabByTag, even for the current tab, so IssueActivity's listener (which selects its own tab) never ends.
     */
    @Implements(TabHost.class)
    public static class AndroidTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    // An empty shadow for TabSpec, so TabSpec also runs its real Android code alongside the
    // TabHost shadow above.
    @Implements(TabHost.TabSpec.class)
    public static class AndroidTabSpec {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    // View over the shared server's invoice and favourite data; its lists are read under the
    // SERVER lock.
    private final InvoiceDesk desk = InvoiceDesk.of(SERVER);

    @Before
    public void setUp() {
        // Resets the launch state and the app's online flag before each test, so every test starts
        // from the same state whatever an earlier test left behind.
        AccountUtil.setLaunchState(app, 1);
        BaseApplication.setOnline(true);
        // Re-enables ButterKnife's static debounce flag in case an earlier test's click left it
        // off, which would swallow this test's first tap.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    // Sets the text and then drains the looper, so text watchers and any work they post have run
    // before the next step.
    private static void type(View root, int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View view(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    // Compares icons by the resource id their drawable was created from.
    private static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the confirm button of the dialog shown last (MessageDialog). */
    private static void confirm() {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_confirm);
    }

    // setup runs the activity through create, start and resume before it is returned.
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void visible(View root, int id) {
        waitFor(() -> root.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /** IssueActivity for an enterprise buyer found by its card number, on the goods page with one line, then the preview. */
    private IssueActivity issuePreview(Intent intent, String cardNo, String phone) {
        IssueActivity issue = start(IssueActivity.class, intent);
        View v = view(issue);
        // Typing the card number starts the buyer lookup; filling the tax-id field marks its
        // answer.
        if (cardNo != null) type(v, R.id.et_xh, cardNo);
        waitFor(() -> text(v, R.id.et_gmfnsrsbh).length() > 0);
        type(v, R.id.et_gmfphone, phone);
        // Next moves from the buyer page to the goods page.
        click(v, R.id.tv_next);
        visible(v, R.id.lt_issue_page3);
        type(v, R.id.pape3_et_fwmc, "技术服务费");
        type(v, R.id.pape3_et_dw, "次");
        // Quantity 2 at a price of 50.
        type(v, R.id.pape3_et_sl, "2");
        type(v, R.id.pape3_et_dj, "50");
        click(v, R.id.pape3_et_slv);   // the tax-rate popup: 3%, 5%, 17%
        // The popup is a private field of the activity, read by reflection.
        PopupWindow popup = ReflectionHelpers.getField(issue, "popup");
        // The second entry of the popup, two_counts_layout, picks 5%, shown as 0.05.
        click(popup.getContentView(), R.id.two_counts_layout);
        assertEquals("0.05", text(v, R.id.pape3_et_slv));
        // The amount is 2 × 50 = 100.00. The tax shown is 4.76, which is 100 / 1.05 × 0.05, so the
        // amount is treated as tax-inclusive.
        assertEquals("100.00", text(v, R.id.pape3_et_je));
        assertEquals("4.76", text(v, R.id.pape3_et_se));
        // The second next shows the preview page.
        click(v, R.id.tv_next);
        visible(v, R.id.lt_issue_page4);
        return issue;
    }

    // Scans from the end so the owner's newest invoice is returned, or null if it has none. The
    // lock is held because the server's threads add to this list.
    private InvoiceDesk.Invoice lastInvoice(String owner) {
        synchronized (SERVER) {
            for (int i = desk.invoices.size() - 1; i >= 0; i--) {
                if (desk.invoices.get(i).owner.equals(owner)) return desk.invoices.get(i);
            }
        }
        return null;
    }

    private void favourite(String token, String entId) {
        // Adds a favourite through the server directly, with type 1 and the enterprise id as the
        // object id.
        Map<String, String> f = new HashMap<>();
        f.put("method", "com.shuige.message.collect");
        f.put("token", token);
        f.put("type", "1");
        f.put("objectId", entId);
        SERVER.call(f);
    }

    @Test
    public void menuOpensQueryIssueAndDrafts() {
        savedLogin(app, "15600000001", "abc123", true, 0);
        // Started with an ACTION_MAIN intent, as a launcher would start it.
        ElectInvoiceActiv menu = start(ElectInvoiceActiv.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("电子发票", text(view(menu), R.id.tv_title));
        // nextScreen takes the started intent off the queue, so each check sees only the screen of
        // the tap just made.
        click(view(menu), R.id.kpxxcx_layout);
        assertEquals(ElectQueryActiv.class.getName(), screen(nextScreen(menu)));
        click(view(menu), R.id.fpkj_layout);
        assertEquals(IssueActivity.class.getName(), screen(nextScreen(menu)));
        click(view(menu), R.id.draft_layout);
        assertEquals(DraftListAct.class.getName(), screen(nextScreen(menu)));
    }

    @Test
    public void issueAnEnterpriseInvoiceInStepsAndTheStandInHoldsIt() {
        savedLogin(app, "15600000002", "abc123", true, 0);
        IssueActivity issue = issuePreview(new Intent(), "40000002", "15600000002");
        View v = view(issue);
        assertEquals("星河科技有限公司", text(v, R.id.tv_gmfmc));
        assertEquals("91310000MA1K000022", text(v, R.id.tv_gmfsbh));
        assertEquals("示例银行二号路支行6222000000000002", text(v, R.id.tv_gmfzh));
        assertEquals("100.00", text(v, R.id.tv_money));

        // Issuing shows the server's success message as a toast, then page 5 with the success
        // icon.
        click(v, R.id.tv_kp);
        toastIs("invoice issued");
        assertEquals(View.VISIBLE, v.findViewById(R.id.issue_page5).getVisibility());
        assertEquals(R.mipmap.invoic_success, image(v, R.id.img_chongh_result));
        InvoiceDesk.Invoice made = lastInvoice("15600000002");
        assertEquals("星河科技有限公司", made.ghfmc);
        assertEquals("91310000MA1K000022", made.ghfNsrsbh);
        assertEquals("13000000000", made.xhfNsrsbh);   // the seller, as a draft's issue sends it
        assertEquals("15600000002", made.ghfDh);
        assertEquals("技术服务费", made.kpxm);
        assertEquals("100.00", made.kphjje);
        // 100.00 with tax and 95.24 without, the tax-inclusive split at 5%.
        assertEquals("95.24", made.bhshjje);
        assertEquals("2", made.ghflx);
        assertEquals("次", made.lines.get(0).get("xmdw"));
        // The unit price is stored with two decimals although 50 was typed.
        assertEquals("50.00", made.lines.get(0).get("xmdj"));
    }

    @Test
    public void headerStarFavouritesTheBuyerAndTakesItBack() {
        savedLogin(app, "15600000003", "abc123", true, 0);
        IssueActivity issue = start(IssueActivity.class, new Intent());
        View v = view(issue);
        // The card-number lookup fills the buyer; the header star starts unfavourited.
        type(v, R.id.et_xh, "40000003");
        waitFor(() -> text(v, R.id.et_gmfmc).equals("星河物流有限公司"));
        assertEquals(R.mipmap.ic_ct_un, image(v, R.id.ic_headright));

        // The header's right button toggles the favourite. Each toggle is awaited through the icon
        // change and then checked against the server list.
        click(v, R.id.layout_right);
        waitFor(() -> image(v, R.id.ic_headright) == R.mipmap.ic_ct_ck);
        assertEquals("星河物流有限公司", desk.favourites.get("15600000003").get(0).objectTitle);
        click(v, R.id.layout_right);
        waitFor(() -> image(v, R.id.ic_headright) == R.mipmap.ic_ct_un);
        assertTrue(desk.favourites.get("15600000003").isEmpty());
    }

    @Test
    public void buyerNameSearchRunsAgainAfterItsSuggestions() {
        savedLogin(app, "15600000015", "abc123", true, 0);
        View v = view(start(IssueActivity.class, new Intent()));
        AutoCompleteTextView name = v.findViewById(R.id.et_gmfmc);
        type(v, R.id.et_gmfmc, "星河");
        waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 2);
        // Counts the searches so far; the later edit must add at least one more.
        int searches = nameSearches();
        type(v, R.id.et_gmfmc, "星河物");   // the edit after the answer is taken as the picked suggestion
        type(v, R.id.et_gmfmc, "星河物流");
        // The further edit must search again and narrow the suggestions to one.
        waitFor(() -> nameSearches() > searches && name.getAdapter().getCount() == 1);
    }

    // Counts how many times the fuzzy-name method appears in the call log, under the lock.
    private static int nameSearches() {
        synchronized (SERVER) {
            return Collections.frequency(SERVER.calls, "com.shuige.business.Enterprise.getByFuzzyEntName");
        }
    }

    @Test
    public void buyerChecksStopAtTheFirstMissingFieldOnBothTabs() throws InterruptedException {
        savedLogin(app, "15600000004", "abc123", true, 0);
        // A second registered user with a name, used later when the personal buyer is looked up by
        // mobile.
        GatewayServer.User buyer = new GatewayServer.User();
        buyer.mobile = "15600000005";
        buyer.userName = "王小明";
        synchronized (SERVER) {
            SERVER.users.put(buyer.mobile, buyer);
        }
        View v = view(start(IssueActivity.class, new Intent()));
        // Log size before typing, so the phone lookup is known to have been sent.
        int calls = SERVER.calls.size();
        // Replaces the card-number handler with DOWN and keeps the old one to restore.
        GatewayServer.Handler byPhone = handle("com.shuige.business.Enterprise.getByCardNo", DOWN);
        try {
            type(v, R.id.et_gmfphone, "15600000009");   // the phone lookup gets an HTTP 500: the form stays
            waitFor(() -> SERVER.calls.size() > calls);
            // A short real sleep and another looper pass give the failed reply time to arrive and
            // be handled before the handler is restored.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally, so a failing step cannot leave the handler broken for later
            // tests.
            handle("com.shuige.business.Enterprise.getByCardNo", byPhone);
        }
        type(v, R.id.et_gmfphone, "");
        click(v, R.id.tv_next);
        toastIs("请输入正确的手机号码!");
        // Ten digits, one short of a full mobile number, fails the same phone check.
        type(v, R.id.et_gmfphone, "1560000000");
        click(v, R.id.tv_next);
        toastIs("请输入正确的手机号码!");
        // A buyer name that matches nothing runs the name lookup anyway.
        type(v, R.id.et_gmfmc, "某某公司");
        toastIs("没有相关企业");   // the name lookup found nothing
        type(v, R.id.et_gmfphone, "15600000004");
        click(v, R.id.tv_next);   // tax id missing (its toast is blank)
        assertEquals(View.VISIBLE, v.findViewById(R.id.lt_issue_page2).getVisibility());
        type(v, R.id.et_gmfnsrsbh, "9131000012");
        click(v, R.id.tv_next);
        // Each missing field stops the check at its own toast, in the order tax id, address, then
        // bank account.
        toastIs("请输入购买方地址");
        type(v, R.id.et_gmfaddress, "上海市");
        click(v, R.id.tv_next);
        toastIs("请输入购买方开户及账号");
        // Every refusal kept the form off the goods page.
        assertEquals(View.GONE, v.findViewById(R.id.lt_issue_page3).getVisibility());

        ((TabHost) v.findViewById(R.id.tabhost)).setCurrentTab(1);   // personal buyer, found by mobile
        type(v, R.id.pape2_et_gmfphone, "15600000005");
        // The name comes from the server's record of the user added above.
        waitFor(() -> text(v, R.id.pape2_et_gmfmc).equals("王小明"));
        click(v, R.id.tv_next);
        toastIs("请输入购买方地址!");
        type(v, R.id.pape2_et_gmfaddress, "上海市");
        click(v, R.id.tv_next);
        toastIs("请输入购买方开户及账号");
        type(v, R.id.pape2_et_gmfzh, "6222000000009999");
        click(v, R.id.tv_next);
        // With all fields given on the personal tab, next reaches the goods page.
        assertEquals(View.VISIBLE, v.findViewById(R.id.lt_issue_page3).getVisibility());
    }

    @Test
    public void goodsChecksAmountLimitAndTaxRateRule() {
        savedLogin(app, "15600000006", "abc123", true, 0);
        IssueActivity issue = start(IssueActivity.class, new Intent());
        View v = view(issue);
        type(v, R.id.et_xh, "40000002");
        waitFor(() -> text(v, R.id.et_gmfnsrsbh).length() > 0);
        type(v, R.id.et_gmfphone, "15600000006");
        click(v, R.id.tv_next);
        visible(v, R.id.lt_issue_page3);

        type(v, R.id.pape3_et_fwmc, "咨询费");   // unit, quantity, price, amount, rate and tax still missing (toasts blank)
        click(v, R.id.tv_next);
        assertEquals(View.GONE, v.findViewById(R.id.lt_issue_page4).getVisibility());
        type(v, R.id.pape3_et_dw, "项");
        type(v, R.id.pape3_et_sl, "2");
        // Adding a line with fields still missing is refused, so the quantity stays in the field.
        click(v, R.id.tv_add);
        assertEquals("2", text(v, R.id.pape3_et_sl));   // nothing added

        type(v, R.id.pape3_et_dj, "6000000000");   // 2 x 6e9 is over the 10 billion limit: the last digit is taken back
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dropping the last digit leaves 600000000, and 2 × 600000000 = 1200000000.00.
        assertEquals("600000000", text(v, R.id.pape3_et_dj));
        assertEquals("1200000000.00", text(v, R.id.pape3_et_je));
        // Closes the over-limit dialog.
        confirm();

        TextView rate = v.findViewById(R.id.pape3_et_slv);   // the rate is kept as 0.x with at most 6 decimals
        rate.setText("");
        // A leading 0 becomes 0. so that decimals can follow.
        rate.append("0");
        assertEquals("0.", rate.getText().toString());
        rate.append("123456");
        // A seventh decimal is refused.
        rate.append("7");
        assertEquals("0.123456", rate.getText().toString());
        // Text without the 0. prefix gets it added: 175 becomes 0.175.
        rate.setText("175");
        assertEquals("0.175", rate.getText().toString());
        ((TextView) v.findViewById(R.id.pape3_et_dj)).setText("");
        ((TextView) v.findViewById(R.id.pape3_et_dj)).append(".");
        // A bare decimal point typed into the price becomes 0.
        assertEquals("0.", text(v, R.id.pape3_et_dj));
        type(v, R.id.pape3_et_dj, "50");
        type(v, R.id.pape3_et_slv, "0.06");
        // 100.00 at 6% tax-inclusive gives 100 / 1.06 × 0.06 = 5.66.
        assertEquals("5.66", text(v, R.id.pape3_et_se));
        click(v, R.id.tv_add);
        // A successful add clears the line fields.
        assertEquals("", text(v, R.id.pape3_et_sl));   // the line went to the list
        click(v, R.id.tv_next);
        visible(v, R.id.lt_issue_page4);
        // Only the added line reaches the preview: 2 × 50 = 100.00.
        assertEquals("100.00", text(v, R.id.tv_money));
    }

    @Test
    public void draftsSavedByDateAreListedOpenedAndSubmittedAsOneInvoice() {
        savedLogin(app, "15600000007", "abc123", true, 0);
        IssueActivity issue = issuePreview(new Intent(), "40000001", "15600000007");
        // Saving instead of issuing stores the preview as a draft and closes the form.
        click(view(issue), R.id.tv_save);
        toastIs("信息已保存到草稿箱");
        assertTrue(issue.isFinishing());

        DraftListAct drafts = start(DraftListAct.class, new Intent());
        ListView list = drafts.findViewById(R.id.ls_art);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("技术服务费", text(list.getChildAt(0), R.id.name));
        // The draft row shows the save date, which is today's date.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(list.getChildAt(0), R.id.date));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = nextScreen(drafts);
        assertEquals(DraftAct.class.getName(), screen(open));

        DraftAct draft = start(DraftAct.class, open);
        View v = view(draft);
        assertEquals("示例出租汽车有限公司", text(v, R.id.tv_gmfmc));
        // The draft screen formats the total with one decimal.
        assertEquals("￥100.0元", text(v, R.id.tv_sum));
        click(v, R.id.tv_kp);
        toastIs("invoice issued");
        // No log line may contain the session token.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(UserSession.getInstance(app).getToken())));
        assertEquals(R.mipmap.invoic_success, image(v, R.id.img_chongh_result));
        InvoiceDesk.Invoice made = lastInvoice("15600000007");
        assertEquals("示例出租汽车有限公司", made.ghfmc);
        assertEquals("100.00", made.kphjje);
        // The issued draft is removed from the draft store under its date.
        assertTrue(DraftUtil.queryDrafts(open.getStringExtra("dradate")).isEmpty());
        // The result page's tv_02 button sets result code 1 for the caller.
        click(v, R.id.tv_02);
        assertEquals(1, shadowOf(draft).getResultCode());
    }

    @Test
    public void draftDeletedBySwipeAndDraftScreenWithoutDateLoadsNothing() {
        savedLogin(app, "15600000008", "abc123", true, 0);
        // Leaves one saved draft for this user.
        click(view(issuePreview(new Intent(), "40000003", "15600000008")), R.id.tv_save);
        DraftListAct drafts = start(DraftListAct.class, new Intent());
        ListView list = drafts.findViewById(R.id.ls_art);
        waitFor(() -> list.getChildCount() == 1);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals("删除", ((TextView) row.getChildAt(1)).getText().toString());   // the swipe menu's button
        row.getChildAt(1).performClick();
        // The swipe menu's delete removes the draft from storage at once.
        assertTrue(DraftUtil.queryInvoices("15600000008").isEmpty());

        // A null date and an empty date both leave the draft list without an adapter.
        DraftAct noDate = start(DraftAct.class, new Intent().putExtra("dradate", (String) null));
        assertNull(((android.widget.ExpandableListView) noDate.findViewById(R.id.lv_draft)).getExpandableListAdapter());
        DraftAct blank = start(DraftAct.class, new Intent().putExtra("dradate", ""));
        assertNull(((android.widget.ExpandableListView) blank.findViewById(R.id.lv_draft)).getExpandableListAdapter());
        // Issuing with no goods is refused with a toast.
        click(blank.getWindow().getDecorView(), R.id.tv_kp);
        toastIs("请添加货物");
    }

    @Test
    public void queryListsIssuedInvoicesAndTheDetailReversesItAndDownloadsItsPdf() throws Exception {
        savedLogin(app, "15600000009", "abc123", true, 0);
        click(view(issuePreview(new Intent(), "40000002", "15600000009")), R.id.tv_kp);
        toastIs("invoice issued");
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains(UserSession.getInstance(app).getToken())));
        InvoiceDesk.Invoice blue = lastInvoice("15600000009");

        ElectQueryActiv query = start(ElectQueryActiv.class, new Intent());
        // A partial buyer name, which the query screen passes on as spfmc.
        type(view(query), R.id.et_spf_name, "星河科技");
        click(view(query), R.id.btn_query);
        Intent listIntent = nextScreen(query);
        assertEquals("星河科技", listIntent.getStringExtra("spfmc"));
        ElectQueryListActiv listScreen = start(ElectQueryListActiv.class, listIntent);
        ListView list = listScreen.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);   // header, the invoice, footer
        // Position 1 is the single invoice, after the header.
        list.performItemClick(null, 1, 0);
        Intent detailIntent = nextScreen(listScreen);
        assertEquals(String.valueOf(blue.billId), detailIntent.getStringExtra("billId"));

        KPXXXQViewController detail = start(KPXXXQViewController.class, detailIntent);
        View v = view(detail);
        // The shown invoice number matches the one the server assigned, which marks the detail as
        // loaded.
        waitFor(() -> text(v, R.id.tv_buyer_billNumb).equals(blue.fphm));
        assertEquals("星河科技有限公司", text(v, R.id.tv_buyer_name));
        assertEquals("100.0", text(v, R.id.tv_allPrice));
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_go).getVisibility());

        click(v, R.id.img_right);   // PDF: download, then open the saved file
        // Confirms the download prompt.
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_message) != null
                && "下载完成".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_message)));
        // The file is expected in electronicCentre under external storage, named from the invoice
        // code and number.
        File pdf = new File(Environment.getExternalStorageDirectory(), "electronicCentre/" + blue.fpdm + "_" + blue.fphm + ".pdf");
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF can be searched as text
        // without decoding errors.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF-1.4"));
        assertTrue(content.contains("/Title (Invoice " + blue.fpdm + " " + blue.fphm + ")"));
        // Registers an activity for exactly this view intent, so the second tap can resolve a
        // reader for the saved PDF.
        Intent viewer = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        ResolveInfo reader = new ResolveInfo();
        reader.activityInfo = new ActivityInfo();
        reader.activityInfo.packageName = "pdf.reader";
        reader.activityInfo.name = "pdf.reader.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(viewer, reader);
        click(v, R.id.img_right);   // now present: opened from the same folder it was saved to
        confirm();
        assertEquals(pdf.getPath(), nextScreen(detail).getData().getPath());

        // Replaces this handler with DOWN and keeps the old one to restore in finally.
        GatewayServer.Handler reversal = handle("", DOWN);
        try {
            click(v, R.id.btn_go);
            confirm();
            waitFor(() -> v.findViewById(R.id.btn_go).isEnabled());   // an HTTP 500: the button is back, no result screen
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            handle("", reversal);
        }
        click(v, R.id.btn_go);
        confirm();
        Intent result = nextScreen(detail);
        assertEquals(ChongHongResultActiv.class.getName(), screen(result));
        // The result screen gets 0 in its result extra.
        assertEquals("0", result.getStringExtra("result"));
        assertEquals("返回首页", text(view(start(ChongHongResultActiv.class, result)), R.id.tv_01));
        // The original invoice's status on the server changes to 1.
        assertEquals("1", blue.fpzt);
        InvoiceDesk.Invoice red = lastInvoice("15600000009");
        // The newest invoice is the reversing one: kplx 2, the negated total, and the original's
        // number in yfpHm.
        assertEquals("2", red.kplx);
        assertEquals("-100.00", red.kphjje);
        assertEquals(blue.fphm, red.yfpHm);

        // A bill id the server does not hold. Waiting for the loading dialog to close ensures the
        // reply was handled before the PDF tap, which must not fail.
        KPXXXQViewController unknown = start(KPXXXQViewController.class, new Intent().putExtra("billId", "1"));
        // The loading dialog is a private field, read by reflection.
        Dialog loading = ReflectionHelpers.getField(unknown, "loadingDialog");
        waitFor(() -> !loading.isShowing());   // the stand-in has no such bill
        click(view(unknown), R.id.img_right);  // nothing to download
    }

    @Test
    public void queryDatesMustBeInOrderAndBothOrNeither() {
        savedLogin(app, "15600000010", "abc123", true, 0);
        ElectQueryActiv query = start(ElectQueryActiv.class, new Intent());
        View v = view(query);
        // A stop date before the start date is refused.
        type(v, R.id.tv_start_time, "2024-05-21");
        type(v, R.id.tv_stop_time, "2024-05-20");
        click(v, R.id.btn_query);
        toastIs("截止日期应大于开始日期");
        type(v, R.id.tv_start_time, "");
        click(v, R.id.btn_query);
        toastIs("请选择开始日期");
        type(v, R.id.tv_start_time, "2024-05-20");
        type(v, R.id.tv_stop_time, "");
        click(v, R.id.btn_query);
        toastIs("请选择截止日期");
        // None of the three refused queries started a screen.
        assertNull(shadowOf(query).getNextStartedActivity());
        type(v, R.id.tv_start_time, "");
        click(v, R.id.btn_query);
        // With both dates empty the query goes through and passes an empty start date.
        assertEquals("", nextScreen(query).getStringExtra("startDate"));
    }

    @Test
    public void sealInvoicingFindsACompanyByNameShowsFavouritesAndLinksOn() {
        String token = savedLogin(app, "15600000011", "abc123", true, 0);
        // Two favourites are added, object 3 and then object 2; the row order on screen is what
        // the assertion below checks.
        favourite(token, "3");
        favourite(token, "2");
        SealCodeInvoiceActiv seal = start(SealCodeInvoiceActiv.class, new Intent(Intent.ACTION_MAIN));
        View v = view(seal);
        ViewGroup favourites = v.findViewById(R.id.lv_favorite);
        waitFor(() -> favourites.getChildCount() == 2);
        assertEquals("星河科技有限公司", text(favourites.getChildAt(0), R.id.tv_companyname));

        AutoCompleteTextView name = v.findViewById(R.id.et_name);
        type(v, R.id.et_name, "星河");
        waitFor(() -> name.getAdapter() != null && name.getAdapter().getCount() == 2);
        // Picking the second suggestion runs the company lookup; its toast is awaited before the
        // search button is used.
        name.getOnItemClickListener().onItemClick(null, null, 1, 1);
        toastIs("enterprise found");
        click(v, R.id.btn_seach);
        Intent issue = nextScreen(seal);
        assertEquals(IssueActivity.class.getName(), screen(issue));
        // The found company reaches the issue screen as a serialized QueryCompanyBean.
        assertEquals("星河物流有限公司", ((QueryCompanyBean) issue.getSerializableExtra("companyBean")).getData().getEntName());

        click(favourites.getChildAt(0), R.id.layout_collect);   // the star takes the favourite back
        waitFor(() -> image(favourites.getChildAt(0), R.id.iv_collect) == R.mipmap.collect_cancel);
        // One favourite remains on the server.
        assertEquals(1, desk.favourites.get("15600000011").size());
        // The second row opens its detail screen with entId 3 in the FavoriteUrlBean params.
        click(favourites.getChildAt(1), R.id.rv_layout);
        Intent detail = nextScreen(seal);
        assertEquals("3", ((FavoriteUrlBean) detail.getSerializableExtra("FavoriteUrlBean")).getParams().getEntId());

        CollDetailActivity company = start(CollDetailActivity.class, detail);
        // The label keeps its spaces before the seal number.
        waitFor(() -> text(view(company), R.id.tv_dt_code).equals("玺号:   40000003"));
        click(view(company), R.id.tv_next);
        // From the company detail the issue screen opens with the buyer name filled and the star
        // shown as favourited.
        IssueActivity form = start(IssueActivity.class, nextScreen(company));
        assertEquals("星河物流有限公司", text(view(form), R.id.et_gmfmc));
        assertEquals(R.mipmap.ic_ct_ck, image(view(form), R.id.ic_headright));

        // The screen's other entry points: favourites, query and drafts.
        click(v, R.id.tv_favorite);
        assertEquals(FavoriteActiv.class.getName(), screen(nextScreen(seal)));
        click(v, R.id.kpxxcx_layout);
        assertEquals(ElectQueryActiv.class.getName(), screen(nextScreen(seal)));
        click(v, R.id.draft_layout);
        assertEquals(DraftListAct.class.getName(), screen(nextScreen(seal)));
    }

    @Test
    public void sealSearchNeedsANameAndAFoundCompanyAndTakesACardNumber() {
        savedLogin(app, "15600000012", "abc123", true, 0);
        SealCodeInvoiceActiv seal = start(SealCodeInvoiceActiv.class, new Intent(Intent.ACTION_MAIN));
        View v = view(seal);
        // With no name, the search opens nothing.
        click(v, R.id.btn_seach);
        assertNull(shadowOf(seal).getNextStartedActivity());
        // A seven-digit number finds no company, so the search is refused with a toast.
        type(v, R.id.et_name, "4000009");
        click(v, R.id.btn_seach);
        toastIs("没有查询到相关企业或正在查询中,请重试");
        // A full card number is looked up as soon as it is typed.
        type(v, R.id.et_name, "40000003");
        toastIs("enterprise found");
        click(v, R.id.btn_seach);
        assertEquals("40000003", ((QueryCompanyBean) nextScreen(seal).getSerializableExtra("companyBean")).getData().getCardNo());
    }

    @Test
    public void favouritesListPagesOnceOnEachResumeAndSwipeTakesOneBack() {
        String token = savedLogin(app, "15600000013", "abc123", true, 0);
        favourite(token, "1");
        favourite(token, "2");
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<FavoriteActiv> controller = Robolectric.buildActivity(FavoriteActiv.class, new Intent()).setup();
        ListView list = controller.get().findViewById(R.id.rv_collect);
        waitFor(() -> list.getAdapter().getCount() == 2);
        Dialog loading = ReflectionHelpers.getField(controller.get(), "loadingDialog");
        waitFor(() -> !loading.isShowing());
        // A pause and resume loads the list again. The count staying at 2 shows that the reload
        // replaced the page instead of appending a copy.
        controller.pause().resume();
        waitFor(() -> !loading.isShowing());
        assertEquals(2, list.getAdapter().getCount());

        // Waits for laid-out rows before tapping the first row's menu button.
        waitFor(() -> list.getChildCount() == 2);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();   // the swipe menu's button
        confirm();
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The favourite left on the server is the one that was not removed.
        assertEquals("示例出租汽车有限公司", desk.favourites.get("15600000013").get(0).objectTitle);
    }

    @Test
    public void passengerInvoicingFindsACompanyByCardAndLinksOn() {
        String token = savedLogin(app, "15600000014", "abc123", true, 0);
        favourite(token, "1");
        PassengerMakeActiv passenger = start(PassengerMakeActiv.class, new Intent(Intent.ACTION_MAIN));
        View v = view(passenger);
        ViewGroup favourites = v.findViewById(R.id.lv_favorite);
        waitFor(() -> favourites.getChildCount() == 1);
        // The favourite row shows the enterprise's card number.
        assertEquals("40000001", text(favourites.getChildAt(0), R.id.tv_sealcode));
        // A card number typed into the name field is looked up directly.
        type(v, R.id.et_name, "40000002");
        toastIs("enterprise found");
        click(v, R.id.btn_seach);
        Intent issue = nextScreen(passenger);
        assertEquals(IssueActivity.class.getName(), screen(issue));
        assertEquals("星河科技有限公司", ((QueryCompanyBean) issue.getSerializableExtra("companyBean")).getData().getEntName());
        click(v, R.id.tv_favorite);
        assertEquals(FavoriteActiv.class.getName(), screen(nextScreen(passenger)));
        click(v, R.id.kpxxcx_layout);
        assertEquals(ElectQueryActiv.class.getName(), screen(nextScreen(passenger)));
        click(v, R.id.draft_layout);
        assertEquals(DraftListAct.class.getName(), screen(nextScreen(passenger)));
    }
}
