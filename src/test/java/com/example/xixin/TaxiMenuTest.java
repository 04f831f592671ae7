/*
 * Robolectric tests for the taxi screens against the shared gateway SERVER. They cover the menu
 * rows, the buyer form and meter-amount invoice, paging queried invoices into a detail screen that
 * downloads and opens a PDF, and statistics dates, then input checks on the amount field and the
 * query dates. Screens are driven through their decor views with the click and text helpers, and
 * asynchronous replies are awaited with waitFor. Results are read either from the intents the
 * screens start or from TaxiDesk, the server's record of issued invoices.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static com.example.xixin.GatewayTestSupport.text;
import static com.example.xixin.GatewayTestSupport.click;
import static com.example.xixin.GatewayTestSupport.toastIs;
import static com.example.xixin.GatewayTestSupport.handle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.xixin.activity.taxi.InfoQueryActiv;
import com.example.xixin.activity.taxi.InfoQueryDetailActiv;
import com.example.xixin.activity.taxi.InfoQueryListActiv;
import com.example.xixin.activity.taxi.InvoicBackActiv;
import com.example.xixin.activity.taxi.InvoiceInfoActiv;
import com.example.xixin.activity.taxi.InvoicingActiv;
import com.example.xixin.activity.taxi.StatisActiv;
import com.example.xixin.activity.taxi.TaxiActivity;
import com.example.xixin.uitl.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import butterknife.internal.DebouncingOnClickListener;
import gateway.GatewayServer;
import gateway.TaxiDesk;

/** Taxi menu, meter-amount invoice, invoice query, detail and PDF, statistics; then their input checks. */
@RunWith(RobolectricTestRunner.class)
public class TaxiMenuTest {

    /**
     * The Robolectric application for this test; saved logins, the package manager and the session
     * all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BaseApplication.setOnline(true);
        // ButterKnife's debouncer keeps a static enabled flag that a click turns off until the
        // main looper re-enables it. Resetting it here stops a previous test's last click from
        // swallowing this test's first one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Taking the decor view as root lets the helpers find any view of the activity by id.
     */
    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Taps the latest MessageDialog's confirm button once it shows the message. */
    private static void confirm(String message) {
        // Each condition guards the next from a null: a dialog must exist, be showing and have a
        // message view before its text is compared.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_message) != null
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_message)));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_confirm);
    }

    /**
     * Month 4 is May because DatePicker months count from 0: day 1 shows as 2024-05-01. Idling the
     * looper lets the date listener write its text before the caller reads it.
     */
    private static void pickDate(View root, int id, int day) {
        click(root, id);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 4, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text as the stand-in's PDF writes it: one four-digit hex code per character. */
    private static String glyphs(String text) {
        // For example "1." gives "0031002E": '1' is 0x31 and '.' is 0x2E, each padded to four hex
        // digits.
        return text.chars().mapToObj(c -> String.format("%04X", c)).collect(Collectors.joining());
    }

    private static String today() {
        // Uses the device's default time zone, the same way a screen that formats new Date()
        // would.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void taxiMenuHasItsLauncherEntryAndItsRowsOpenInvoicingQueryAndStatistics() {
        // Limited to this app's package; listed is OR-ed, so one entry matching both the class and
        // the label is enough.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        boolean listed = false;
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            listed |= entry.activityInfo.name.equals(TaxiActivity.class.getName())
                    && "出租车".equals(entry.loadLabel(app.getPackageManager()).toString());
        }
        assertTrue(listed);
        savedLogin(app, "15000000001", "abc123", true, 0);
        TaxiActivity menu = Robolectric.buildActivity(TaxiActivity.class).setup().get();
        assertEquals("出租车", text(screen(menu), R.id.tv_title));
        // rows and opened are parallel: tapping rows[i] must start opened[i].
        int[] rows = {R.id.czckp_layout, R.id.kpxxcx_layout, R.id.kpxxtj_layout};
        Class<?>[] opened = {InvoiceInfoActiv.class, InfoQueryActiv.class, StatisActiv.class};
        for (int i = 0; i < rows.length; i++) {
            click(screen(menu), rows[i]);
            assertEquals(opened[i].getName(), nextScreen(menu).getComponent().getClassName());
        }
    }

    /**
     * The TabHost shadows from InvoiceTest are applied because the buyer form holds a TabHost that
     * this test switches later.
     */
    @Test
    @Config(shadows = {InvoiceTest.AndroidTabHost.class, InvoiceTest.AndroidTabSpec.class})
    public void meterAmountInvoiceForTheBuyerEnteredAfterTheMenuRow() throws InterruptedException {
        savedLogin(app, "15000000001", "abc123", true, 0);
        TaxiActivity menu = Robolectric.buildActivity(TaxiActivity.class).setup().get();
        click(screen(menu), R.id.czckp_layout);
        InvoiceInfoActiv buyerForm = Robolectric.buildActivity(InvoiceInfoActiv.class, nextScreen(menu)).setup().get();
        View form = screen(buyerForm);
        click(form, R.id.btn_nextstep);
        // With no buyer name, the next step is refused with a toast.
        toastIs("请填写购买方名称");
        ((TextView) form.findViewById(R.id.et_xh)).setText("40000002");   // the buyer's card number fills the form
        // The card number triggers a lookup; the test waits until both the name and an
        // 11-character phone have arrived.
        waitFor(() -> text(form, R.id.edit_spfmc1).equals("星河科技有限公司") && text(form, R.id.edit_spfdh1).length() == 11);
        click(form, R.id.btn_nextstep);
        Intent next = nextScreen(buyerForm);
        assertEquals(InvoicingActiv.class.getName(), next.getComponent().getClassName());
        // The ghfsbh extra carries the buyer's tax number into the invoicing screen.
        assertEquals("91310000MA1K000022", next.getStringExtra("ghfsbh"));

        InvoicingActiv meter = Robolectric.buildActivity(InvoicingActiv.class, next).setup().get();
        ((TextView) screen(meter).findViewById(R.id.edit_kphjje)).setText("35.5");
        click(screen(meter), R.id.btn_tj);
        Intent back = nextScreen(meter);
        assertEquals(InvoicBackActiv.class.getName(), back.getComponent().getClassName());
        // The back screen receives a result of "0" for the issued invoice.
        assertEquals("0", back.getStringExtra("result"));

        TaxiDesk desk = TaxiDesk.of(SERVER);
        // The newest invoice in the desk is the one this screen just issued.
        TaxiDesk.Invoice invoice = desk.invoices.get(desk.invoices.size() - 1);
        assertEquals("15000000001", invoice.owner);
        assertEquals("35.5", invoice.kphjje);
        assertEquals("星河科技有限公司", invoice.ghfmc);
        assertEquals("91310000MA1K000022", invoice.ghfNsrsbh);
        assertEquals("13800001002", invoice.ghfDh);
        assertEquals("沪AT1511", invoice.czccph);

        // back on the form, the buyer is a person: the company's tax number and address stay behind
        ((TabHost) form.findViewById(R.id.tabhost)).setCurrentTab(1);
        // The call count is taken before typing, so the wait below sees the lookup that this phone
        // causes.
        int calls = SERVER.calls.size();
        ((TextView) form.findViewById(R.id.edit_spfdh2)).setText("15600000005");
        waitFor(() -> SERVER.calls.size() > calls);   // the phone lookup
        // The reply gets time to come back, and its main-thread update is run before the name is
        // typed, so that update lands first.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) form.findViewById(R.id.edit_spfmc2)).setText("王小明");
        click(form, R.id.btn_nextstep);
        Intent personal = nextScreen(buyerForm);
        // On the personal tab the name goes through, but no tax number or address extra is sent.
        assertEquals("王小明", personal.getStringExtra("ghfmc"));
        assertNull(personal.getStringExtra("ghfsbh"));
        assertNull(personal.getStringExtra("ghfdz"));
    }

    @Test
    public void invoiceQueryPagesTheDriversInvoicesOpensOneAndSavesAndOpensItsPdf() throws Exception {
        savedLogin(app, "15000000002", "abc123", true, 0);
        // Eleven invoices with ten per page: the first load shows 10 and "load more" adds the
        // 11th. For n = 11, zfsj is "08:3" + 1, i.e. 08:31:00, which the detail screen must show.
        for (int n = 1; n <= 11; n++) {   // eleven meter invoices: two pages
            Map<String, String> meter = new HashMap<>();
            meter.put("method", "com.shuige.dzfp.czcfpkj");
            meter.put("token", UserSession.getInstance(app).getToken());
            meter.put("ghfmc", "星河物流有限公司");
            meter.put("ghfDh", "13800001003");
            meter.put("kphjje", n + ".50");
            meter.put("ddh", "ab-j19-" + n);
            meter.put("dddate", "2024-05-20 08:00:00");
            meter.put("zfsj", "2024-05-20 08:3" + (n % 10) + ":00");
            meter.put("dj", "2.5");
            // These invoices are issued straight through SERVER.call with the session token,
            // without going through the screens.
            SERVER.call(meter);
        }
        Activity query = Robolectric.buildActivity(InfoQueryActiv.class).setup().get();
        // With no dates picked, the query passes today's date as both start and end.
        click(screen(query), R.id.btn_query);
        Intent listIntent = nextScreen(query);
        assertEquals(today(), listIntent.getStringExtra("start"));
        assertEquals(today(), listIntent.getStringExtra("end"));

        InfoQueryListActiv listScreen = Robolectric.buildActivity(InfoQueryListActiv.class, listIntent).setup().get();
        ListView list = listScreen.findViewById(R.id.listView);
        // The list wraps its adapter for the footer; getWrappedAdapter counts only invoice rows.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        waitFor(() -> rows.getWrappedAdapter().getCount() == 10);
        // The last position is the footer; its first child is the load-more control.
        ViewGroup footer = (ViewGroup) rows.getView(rows.getCount() - 1, null, list);
        footer.getChildAt(0).performClick();   // load more
        waitFor(() -> rows.getWrappedAdapter().getCount() == 11);

        shadowOf(Looper.getMainLooper()).idle();
        // Child and position 1 hold the eleventh invoice, amount 11.50.
        assertEquals("星河物流有限公司", text(list.getChildAt(1), R.id.tv_companyname));
        assertEquals("11.50", text(list.getChildAt(1), R.id.tv_money));
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detailIntent = nextScreen(listScreen);
        InfoQueryDetailActiv detail = Robolectric.buildActivity(InfoQueryDetailActiv.class, detailIntent).setup().get();
        View d = screen(detail);
        // The last invoice in the desk is the eleventh one, whose row was just opened.
        TaxiDesk.Invoice invoice = TaxiDesk.of(SERVER).invoices.get(TaxiDesk.of(SERVER).invoices.size() - 1);
        // Details arrive asynchronously; the invoice number is the signal that the screen has
        // filled.
        waitFor(() -> text(d, R.id.text_bill_numb).equals(invoice.fphm));
        assertEquals("沪AT1521", text(d, R.id.text_plate_numb));
        assertEquals("蓝色正常发票", text(d, R.id.text_bill_type1));
        assertEquals("示例出租汽车有限公司", text(d, R.id.text_taxi_company));
        assertEquals("11.50", text(d, R.id.text_kaipiao_money));
        assertEquals("2024-05-20 08:31:00", text(d, R.id.text_down_time));

        // The screen saves the file under electronicCentre as <fpdm>_<fphm>.pdf in external
        // storage.
        File pdf = new File(Environment.getExternalStorageDirectory(), "electronicCentre/" + invoice.fpdm + "_" + invoice.fphm + ".pdf");
        Intent viewer = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT).setDataAndType(Uri.fromFile(pdf), "application/pdf");
        // Registering a PDF viewer gives the ACTION_VIEW intent an activity to resolve to on the
        // device.
        ResolveInfo pdfApp = new ResolveInfo();
        pdfApp.activityInfo = new ActivityInfo();
        pdfApp.activityInfo.packageName = "viewer";
        pdfApp.activityInfo.name = "viewer.PdfActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(viewer, pdfApp);

        // First tap: a download prompt, then a done notice whose confirm button takes the viewing
        // label and starts the viewer.
        click(d, R.id.img_right);
        assertEquals("友情提示", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_title));
        confirm("是否下载该文件?");
        confirm("下载完成");
        assertEquals("查看", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_confirm));
        Intent opened = nextScreen(detail);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertEquals(pdf.getCanonicalPath(), new File(opened.getData().getPath()).getCanonicalPath());
        // Read as ASCII, since the header, the invoice line and the hex glyph codes are all ASCII
        // text.
        String saved = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(saved.startsWith("%PDF-") && saved.contains("(Invoice " + invoice.fpdm + " " + invoice.fphm + ")")
                && saved.contains(glyphs("11.50")));
        assertFalse(saved.contains(glyphs("null")));   // no buyer tax number

        click(d, R.id.img_right);   // now on the device: opened without a download
        // With the file already saved, one confirmation opens it directly.
        confirm("该发票文件已存在，是否打开进行浏览?");
        assertEquals(pdf.getCanonicalPath(), new File(nextScreen(detail).getData().getPath()).getCanonicalPath());

        // The original handler is kept, both to delegate to and to restore afterwards.
        GatewayServer.Handler details = SERVER.handlers.get("com.shuige.billing.qdmxcx");
        handle("com.shuige.billing.qdmxcx", f -> {   // a bill without item lines: shown without a unit price
            // The normal answer is built first, then its item list is emptied.
            Map<String, Object> answer = (Map<String, Object>) details.handle(f);
            ((Map<String, Object>) answer.get("data")).put("infoList", new ArrayList<>());
            return answer;
        });
        try {
            View bare = screen(Robolectric.buildActivity(InfoQueryDetailActiv.class, detailIntent).setup().get());
            waitFor(() -> text(bare, R.id.text_bill_numb).equals(invoice.fphm));
            // With no item lines, the unit price field stays empty.
            assertEquals("", text(bare, R.id.text_price));
        } finally {
            // Restoring the handler keeps later tests on the normal detail answer.
            handle("com.shuige.billing.qdmxcx", details);
        }
    }

    @Test
    public void aPhoneBoundToOneCompanyFillsTheBuyerAndStays() {
        savedLogin(app, "15000000001", "abc123", true, 0);
        // Built without an intent: the form opens empty.
        View form = screen(Robolectric.buildActivity(InvoiceInfoActiv.class).setup().get());
        ((TextView) form.findViewById(R.id.edit_spfdh1)).setText("13800001002");
        // The phone lookup fills the company's tax number.
        waitFor(() -> text(form, R.id.edit_spfsbh1).equals("91310000MA1K000022"));
        // The phone must keep the value typed, not be replaced by the lookup.
        assertEquals("13800001002", text(form, R.id.edit_spfdh1));
    }

    @Test
    public void statisticsPicksTwoDatesAndSaysItsQueryIsNotOpenYet() {
        savedLogin(app, "15000000001", "abc123", true, 0);
        Activity statis = Robolectric.buildActivity(StatisActiv.class, new Intent(app, StatisActiv.class)).setup().get();
        pickDate(screen(statis), R.id.text_date_start, 1);
        // May has 31 days, so day 31 is valid and shows as 2024-05-31.
        pickDate(screen(statis), R.id.text_date_end, 31);
        assertEquals("2024-05-01", text(screen(statis), R.id.text_date_start));
        assertEquals("2024-05-31", text(screen(statis), R.id.text_date_end));
        click(screen(statis), R.id.btn_query);
        toastIs("统计查询暂未开通");
        // The query is refused with a toast and no screen is opened.
        assertNull(shadowOf(statis).getNextStartedActivity());
    }

    // ---- input checks ----

    @Test
    public void meterAmountTakesTenIntegerDigitsAndTwoDecimalsAndMustBeGiven() {
        savedLogin(app, "15000000001", "abc123", true, 0);
        // The buyer's name and phone come as extras, so the meter screen opens without the buyer
        // form.
        Intent intent = new Intent(app, InvoicingActiv.class).putExtra("ghfmc", "赵六").putExtra("ghfdh", "13700000009");
        InvoicingActiv meter = Robolectric.buildActivity(InvoicingActiv.class, intent).setup().get();
        TextView amount = screen(meter).findViewById(R.id.edit_kphjje);
        // An empty amount is refused with a toast before anything is sent.
        click(screen(meter), R.id.btn_tj);
        toastIs("请输入计价器金额");
        // Each pair is typed then kept: "." becomes "0.", the third decimal of 12.345 is dropped,
        // and the 11th integer digit is dropped.
        String[][] typed = {{".", "0."}, {"12.345", "12.34"}, {"12345678901", "1234567890"}};
        for (String[] c : typed) {
            amount.setText("");
            // Characters are appended one at a time so the field handles each one as a keystroke.
            for (char ch : c[0].toCharArray()) amount.getEditableText().append(String.valueOf(ch));
            // The typed input is the failure message, so a broken case names itself.
            assertEquals(c[0], c[1], amount.getText().toString());
        }
        assertNull(shadowOf(meter).getNextStartedActivity());
    }

    @Test
    public void invoiceQueryNeedsBothDatesInOrderOrNeither() {
        savedLogin(app, "15000000001", "abc123", true, 0);
        Activity query = Robolectric.buildActivity(InfoQueryActiv.class).setup().get();
        View v = screen(query);
        pickDate(v, R.id.layout_start_time, 21);
        pickDate(v, R.id.layout_stop_time, 20);
        click(v, R.id.btn_query);
        // Start on the 21st and end on the 20th: the order check fires.
        toastIs("截止日期应大于开始日期");
        ((TextView) v.findViewById(R.id.tv_start_time)).setText("");
        // With the start cleared, only the missing start is reported.
        click(v, R.id.btn_query);
        toastIs("请选择开始日期");
        pickDate(v, R.id.layout_start_time, 21);
        ((TextView) v.findViewById(R.id.tv_stop_time)).setText("");
        click(v, R.id.btn_query);
        toastIs("请选择截止日期");
        // None of the three rejected queries started a screen.
        assertNull(shadowOf(query).getNextStartedActivity());
        ((TextView) v.findViewById(R.id.tv_start_time)).setText("");
        // With both dates cleared, the query goes through and passes two empty dates, meaning no
        // date range.
        click(v, R.id.btn_query);
        Intent all = nextScreen(query);
        assertEquals("", all.getStringExtra("start"));
        assertEquals("", all.getStringExtra("end"));
    }
}
