/*
 * Robolectric tests that drive the app's taxi screens end to end against the shared GatewayServer
 * SERVER, then read TaxiDesk's invoices and plates to see what reached the server. Most tests save
 * a driver login, build MainActivity through home(), and pass each Intent that nextScreen captures
 * into Robolectric.buildActivity, so one screen's extras feed the next screen. waitFor holds a
 * step until its condition turns true, for changes that do not follow a tap at once. SERVER is
 * static, so what one test adds stays for the next: the invoice test reads only the newest
 * invoice, and the plates test uses a mobile no other test uses.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static com.example.xixin.GatewayTestSupport.text;
import static com.example.xixin.GatewayTestSupport.click;
import static com.example.xixin.GatewayTestSupport.toastIs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.xixin.activity.MainActivity;
import com.example.xixin.activity.PersonalActivity;
import com.example.xixin.activity.passenger.AddPlateAct;
import com.example.xixin.activity.passenger.BeforehandAct;
import com.example.xixin.activity.passenger.FiltrateAct;
import com.example.xixin.activity.passenger.RecordAct;
import com.example.xixin.activity.taxi.InvoicBackActiv;
import com.example.xixin.activity.taxi.InvoiceInfoActiv;
import com.example.xixin.baen.HomeBean;
import com.example.xixin.baen.QueryCompanyBean;
import com.example.xixin.fragment.HomePageFrg;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gateway.GatewayServer;
import gateway.TaxiDesk;

/** Home tab, taxi invoice, pre-booked invoice, records, plates; then these screens' input checks. */
@RunWith(RobolectricTestRunner.class)
public class TaxiTest {

    /**
     * Used only for assertions: desk exposes the invoices and the per-mobile plate strings that
     * SERVER has stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final TaxiDesk desk = TaxiDesk.of(SERVER);
    /**
     * Set by home(); tests pass it to nextScreen and shadowOf to see which activity the home tab
     * started.
     */
    private MainActivity main;

    /**
     * App-wide static switches are set again before each test, so a test that changed them cannot
     * leak into the next one.
     */
    @Before
    public void setUp() {
        AccountUtil.setLaunchState(app, 1);
        BaseApplication.setOnline(true);
        // ButterKnife ignores taps until a posted runnable re-enables them; an earlier test may have ended before it ran
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** The first view of the type in the tree. */
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first and pre-order: the root itself counts, then each child's whole subtree in
        // index order, so the match nearest the front of the tree wins; null when nothing matches.
        if (type.isInstance(v)) return type.cast(v);
        // The instanceof test in the loop condition makes a leaf view end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of a list's rows as shown. */
    private static List<String> rows(ViewGroup list, int textId) {
        // Runs posted main-thread work first, so rows an adapter has just been given are laid out
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        // Only the list's current child views are read; a ListView creates children just for rows
        // on screen, so this is what is shown, not the adapter's full count.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children lacking the text view are skipped rather than failing the read.
            if (list.getChildAt(i).findViewById(textId) != null) texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    /** The home tab of MainActivity for a logged-in driver, once the stand-in has sent the driver's record. */
    private View home(String mobile) {
        savedLogin(app, mobile, "abc123", true, 0);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the first fragment as the home tab; if the tab order changes, this cast fails.
        HomePageFrg home = (HomePageFrg) main.getSupportFragmentManager().getFragments().get(0);
        // The private field driverAccount is read by reflection; the view is returned only once it
        // is non-null, that is once the driver's record is in.
        waitFor(() -> ReflectionHelpers.getField(home, "driverAccount") != null);
        return home.getView();
    }

    /** Taps the loading icon; the latest trip shows. */
    private static void loadTrip(View home) {
        click(home, R.id.iv_load);
        // ly_content turning visible is the sign that the trip has been drawn.
        waitFor(() -> home.findViewById(R.id.ly_content).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeShowsCompanyTripAndPlatesAndSearchOpensInvoicingForTheCompany() {
        View home = home("13900000101");
        // tv_code is filled after the driver's record arrives, so it is polled rather than read
        // once.
        waitFor(() -> text(home, R.id.tv_code).equals("玺号:40000001"));
        assertEquals("示例出租汽车有限公司", text(home, R.id.tv_company));
        loadTrip(home);
        assertEquals("2024-05-20 09:30", text(home, R.id.pick_up_time));
        assertEquals("24.0元", text(home, R.id.tv_money));

        click(home, R.id.ly_plate);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Index 1 chooses the second plate, 沪AT1012; tv_finish closes the picker and writes that
        // plate into tv_plate.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        click(picker.getWindow().getDecorView(), R.id.tv_finish);
        assertEquals("沪AT1012", text(home, R.id.tv_plate));

        ((TextView) home.findViewById(R.id.et_name)).setText("40000002");
        // Typing alone, with no tap yet, must already produce this toast, so the company is looked
        // up as the text changes.
        toastIs("enterprise found");
        click(home, R.id.btn_seach);
        // The search opens InvoiceInfoActiv, carrying the trip and the company found for 40000002
        // as Serializable extras.
        Intent next = nextScreen(main);
        assertEquals(InvoiceInfoActiv.class.getName(), next.getComponent().getClassName());
        assertEquals("T2024052009300101", ((HomeBean.DataBean.TravelOrderBean) next.getSerializableExtra("TravelOrderBean")).getDdh());
        assertEquals("星河科技有限公司", ((QueryCompanyBean) next.getSerializableExtra("companyBean")).getData().getEntName());

        // The captured intent is replayed into the form, which must prefill name, tax number and
        // the 玺号 from those extras.
        View form = Robolectric.buildActivity(InvoiceInfoActiv.class, next).setup().get().getWindow().getDecorView();
        assertEquals("星河科技有限公司", text(form, R.id.edit_spfmc1));
        assertEquals("91310000MA1K000022", text(form, R.id.edit_spfsbh1));
        assertEquals("40000002", text(form, R.id.et_xh));
    }

    @Test
    public void tripInvoiceForAPersonalBuyerFoundByPhone() {
        GatewayServer.User buyer = new GatewayServer.User();
        buyer.mobile = "13500000001";
        buyer.userName = "赵六";
        buyer.addr = "上海市示例区四号路4号";
        // The buyer 赵六 is added to the server, under the lock on SERVER, before any search, so the
        // phone lookup finds a personal buyer.
        synchronized (SERVER) {
            SERVER.users.put(buyer.mobile, buyer);
        }
        View home = home("13900000102");
        loadTrip(home);
        ((TextView) home.findViewById(R.id.et_name)).setText("13500000001");
        click(home, R.id.btn_seach);
        Intent next = nextScreen(main);
        assertEquals("13500000001", next.getStringExtra("telnumber"));

        InvoiceInfoActiv formScreen = Robolectric.buildActivity(InvoiceInfoActiv.class, next).setup().get();
        View form = formScreen.getWindow().getDecorView();
        // Name and address come back from the lookup of telnumber, so the form is polled until the
        // name appears.
        waitFor(() -> text(form, R.id.edit_spfmc2).equals("赵六"));
        assertEquals("上海市示例区四号路4号", text(form, R.id.edit_spfdz2));
        click(form, R.id.btn_nextstep);
        Intent back = nextScreen(formScreen);
        // The form hands InvoicBackActiv a result of "0", which that screen shows as 开票成功.
        assertEquals("0", back.getStringExtra("result"));
        View result = Robolectric.buildActivity(InvoicBackActiv.class, back).setup().get().getWindow().getDecorView();
        assertEquals("开票成功", text(result, R.id.tv_tk));

        // The newest invoice, taken from the end because the static SERVER keeps invoices from
        // earlier tests.
        TaxiDesk.Invoice invoice = desk.invoices.get(desk.invoices.size() - 1);
        assertEquals("T2024052010150102", invoice.ddh);
        assertEquals("赵六", invoice.ghfmc);
        assertEquals("上海市示例区四号路4号", invoice.ghfDz);
        assertEquals("沪AT1021", invoice.czccph);
        // Order T2024052010150102, plate 沪AT1021 and amount 42.5 belong to the latest trip of
        // driver 13900000102.
        assertEquals("42.5", invoice.kphjje);
    }

    @Test
    public void preBookedInvoiceQrIsPaidByThePassengerAndTheScreenCloses() throws Exception {
        View home = home("13900000103");
        loadTrip(home);
        // tv_make opens BeforehandAct with the trip amount, 18.0元 for driver 13900000103.
        click(home, R.id.tv_make);
        Intent next = nextScreen(main);
        assertEquals(BeforehandAct.class.getName(), next.getComponent().getClassName());
        BeforehandAct screen = Robolectric.buildActivity(BeforehandAct.class, next).setup().get();
        assertEquals("18.0元", text(screen.getWindow().getDecorView(), R.id.tv_money));

        click(screen.getWindow().getDecorView(), R.id.tv_online);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ECoder_image) != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.ECoder_image)).getDrawable()).getBitmap();
        // The bitmap is copied into an ARGB int array, the form RGBLuminanceSource takes.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells ZXing that the image holds only the code, with nothing around it to
        // search, so the code is read directly.
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.PURE_BARCODE, true))
                .getText();
        // The code's text is a JSON object; its url field is the payment address a passenger would
        // open.
        String payUrl = new Gson().fromJson(scanned, JsonObject.class).get("url").getAsString();
        // ly_payment stays hidden until the payment is made.
        assertEquals(View.GONE, dialog.findViewById(R.id.ly_payment).getVisibility());

        // Opening the URL sends an HTTP request to the server, and reading one byte waits for its
        // answer, so the payment is recorded before the screen is polled.
        try (InputStream in = new URL(payUrl).openStream()) {   // the passenger pays
            in.read();
        }
        waitFor(() -> dialog.findViewById(R.id.ly_payment).getVisibility() == View.VISIBLE);
        // After showing the paid state, the screen finishes itself.
        waitFor(screen::isFinishing);
    }

    @Test
    public void recordsListTheDriversInvoicesAndTheDateRangeFiltersThem() {
        View home = home("13900000101");
        // Thirteen quick tickets, i from 10 to 22, give each order number ddh a distinct two-digit
        // ending; with pages of 10 this makes one full page and 3 rows on the next.
        for (int i = 10; i < 23; i++) {   // the driver's earlier trips, invoiced today
            Map<String, String> earlierTicket = new HashMap<>();
            earlierTicket.put("method", "com.shuige.billing.taxiticketquick");
            // The token the logged-in session holds, so the server counts the tickets as this
            // driver's.
            earlierTicket.put("token", UserSession.getInstance(app).getToken());
            earlierTicket.put("ghfMc", "星河物流有限公司");
            earlierTicket.put("cph", "沪AT1011");
            earlierTicket.put("orderInfo", "{\"ddh\":\"T20240520080101" + i + "\",\"total\":\"31.0\"}");
            // Sent straight to SERVER.call, without going through the app.
            SERVER.call(earlierTicket);
        }
        loadTrip(home);
        click(home, R.id.iv_timer);
        Intent next = nextScreen(main);
        RecordAct records = Robolectric.buildActivity(RecordAct.class, next).setup().get();
        ViewGroup list = records.findViewById(R.id.lv_list);
        waitFor(() -> rows(list, R.id.tv_companyname).size() == 10);   // every row of the page is laid out
        // The tenth row, index 9, is one of these tickets, for 星河物流有限公司.
        assertEquals("星河物流有限公司", text(list.getChildAt(9), R.id.tv_companyname));
        assertEquals("蓝色正常发票", text(list.getChildAt(0), R.id.text_bill_type1));
        // Calls the screen's load-more hook directly with its refresh layout, in place of a
        // pull-up gesture; the next page brings the count to 13.
        records.onLoadMore(records.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> rows(list, R.id.tv_companyname).size() == 13);

        click(records.getWindow().getDecorView(), R.id.tv_check);
        Intent filtered = nextScreen(records);
        String today = text(records.getWindow().getDecorView(), R.id.tv_starting_time);
        // Both extras equal the start date the screen shows, so the default range is a single day,
        // and the tickets issued today fall inside it.
        assertEquals(today, filtered.getStringExtra("start"));
        assertEquals(today, filtered.getStringExtra("end"));
        ViewGroup found = Robolectric.buildActivity(FiltrateAct.class, filtered).setup().get().findViewById(R.id.listView);
        waitFor(() -> rows(found, R.id.tv_companyname).contains("星河物流有限公司"));
    }

    @Test
    public void platesAddedAndSwipeDeletedShowInTheProfileOnReturn() {
        // 13900000104 is used by no other test, so its three seeded plates are untouched.
        savedLogin(app, "13900000104", "abc123", true, 0);
        ActivityController<PersonalActivity> profile = Robolectric.buildActivity(PersonalActivity.class).setup();
        ListView shown = profile.get().findViewById(R.id.listview);
        waitFor(() -> shown.getAdapter().getCount() == 3);
        click(profile.get().getWindow().getDecorView(), R.id.rv_addplate);
        Intent next = nextScreen(profile.get());
        // The profile is paused and stopped as if covered by AddPlateAct, so that the later
        // restart and resume make it load again.
        profile.pause().stop();

        View screen = Robolectric.buildActivity(AddPlateAct.class, next).setup().get().getWindow().getDecorView();
        ListView list = screen.findViewById(R.id.lv_addplate);
        assertEquals(Arrays.asList("沪AT1041", "沪AT1042", "沪AT1043"), rows(list, R.id.content));
        // text_right opens the input row, layout_input.
        click(screen, R.id.text_right);
        ((TextView) screen.findViewById(R.id.edit_approve2)).setText("沪AT1044");
        click(screen, R.id.btn_send2);
        waitFor(() -> rows(list, R.id.content).size() == 4);
        // The server keeps a driver's plates as one comma-joined string, in the order they were
        // entered.
        assertEquals("沪AT1041,沪AT1042,沪AT1043,沪AT1044", desk.plates.get("13900000104"));

        View row = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Touch events at y 20 drag left from x 600 to 100, 500 pixels, all stamped with time t;
        // the row must scroll open to show its delete button.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 20, 0));
        }
        assertTrue(row.getScrollX() > 0);
        // The number of toasts shown so far, so the wait below notices only the one that follows
        // the delete.
        int toasts = ShadowToast.shownToastCount();
        click(row, R.id.tv_delete);
        waitFor(() -> ShadowToast.shownToastCount() > toasts); // the app has the stand-in's answer
        // The first plate, 沪AT1041, is gone both on the server and from the list.
        assertEquals("沪AT1042,沪AT1043,沪AT1044", desk.plates.get("13900000104"));
        assertEquals(Arrays.asList("沪AT1042", "沪AT1043", "沪AT1044"), rows(list, R.id.content));

        click(screen, R.id.layout_return);
        // Back on the profile, the resumed screen must show the server's new list: 3 plates
        // starting with 沪AT1042.
        profile.restart().resume();
        waitFor(() -> shown.getAdapter().getCount() == 3 && "沪AT1042".equals(shown.getAdapter().getItem(0)));
    }

    // ---- input checks ----

    @Test
    public void homeSearchNeedsAPlateSomeTextAndAFoundCompanyOrAMobileNumber() {
        // The checks come in the order the search applies them: a plate first, then non-blank
        // text, then a company or mobile match.
        View home = home("13900000101");
        loadTrip(home);
        TextView search = home.findViewById(R.id.et_name);
        search.setText("13700000009");
        click(home, R.id.btn_seach);
        toastIs("请先选择车牌号");
        click(home, R.id.ly_plate);
        // Closing the picker without moving it keeps its current plate, which is enough to pass
        // the plate check.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_finish);
        // A single space counts as no text.
        search.setText(" ");
        click(home, R.id.btn_seach);
        toastIs("请输入搜索信息");
        // 23456789012 finds no company and is not taken as a mobile, so the search stays on the
        // home tab.
        search.setText("23456789012");
        click(home, R.id.btn_seach);
        toastIs("你输入的信息有误,没有搜索到相关企业");
        // None of the failed searches started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void invoiceFormNeedsABuyerNameAndAMobileNumber() {
        // A mobile that belongs to no user, so the name field stays empty.
        Intent intent = new Intent(app, InvoiceInfoActiv.class).putExtra("telnumber", "13700000009");
        InvoiceInfoActiv form = Robolectric.buildActivity(InvoiceInfoActiv.class, intent).setup().get();
        View v = form.getWindow().getDecorView();
        waitFor(() -> ShadowToast.shownToastCount() == 2);   // the number is not a user's: no name found
        click(v, R.id.btn_nextstep);
        toastIs("请填写购买方名称");
        ((TextView) v.findViewById(R.id.edit_spfdh2)).setText("1370000000");
        ((TextView) v.findViewById(R.id.edit_spfmc2)).setText("赵六");
        click(v, R.id.btn_nextstep);
        toastIs("请输入正确的手机号码");
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void recordsRefuseAnEndDateBeforeTheStartDate() {
        savedLogin(app, "13900000101", "abc123", true, 0);
        RecordAct records = Robolectric.buildActivity(RecordAct.class).setup().get();
        View v = records.getWindow().getDecorView();
        // The start is 2024-05-21 and the end 2024-05-20; month 4 is May, as DatePicker months
        // count from 0.
        int[][] dates = {{R.id.layout_starting_time, 21}, {R.id.layout_end_time, 20}};
        for (int[] date : dates) {
            click(v, date[0]);
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2024, 4, date[1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work the date listener posted, so the text field shows the date before the
            // next pick.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The end date is taken as picked; the refusal comes only when tv_check is tapped.
        assertEquals("2024-05-20", text(v, R.id.tv_end_time));
        click(v, R.id.tv_check);
        toastIs("结束时间需大于起始时间");
        assertNull(shadowOf(records).getNextStartedActivity());
    }

    @Test
    public void anEmptyNewPlateIsNotSaved() {
        savedLogin(app, "13900000101", "abc123", true, 0);
        Intent intent = new Intent(app, AddPlateAct.class).putExtra("", "沪AT1011,沪AT1012");
        View screen = Robolectric.buildActivity(AddPlateAct.class, intent).setup().get().getWindow().getDecorView();
        // Opens the input row and sends it empty.
        click(screen, R.id.text_right);
        click(screen, R.id.btn_send2);
        // The input row closes all the same, yet no plate is added to the list or to the server.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_input).getVisibility());
        assertEquals(Arrays.asList("沪AT1011", "沪AT1012"), rows(screen.findViewById(R.id.lv_addplate), R.id.content));
        // No test in this class stores plates for 13900000101, so any entry here would have come
        // from this send.
        assertFalse(desk.plates.containsKey("13900000101"));
    }
}
