/*
 * Drives the enterprise screens end to end under Robolectric against the shared in-process gateway
 * server. Each test seeds a saved login, and sometimes linked enterprises, directly on the server,
 * then builds an activity and pumps the main looper until the replies have been handled. It then
 * checks both the views and the server's own records. The helpers read laid-out list rows,
 * synthesize touch drags, confirm the latest dialog and slice the server's call log, so a test can
 * tell what the app actually sent. Each test uses its own mobile number because the server and its
 * data last for the whole JVM.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static com.example.xixin.GatewayTestSupport.text;
import static com.example.xixin.GatewayTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xixin.activity.AddCompanyActivity;
import com.example.xixin.activity.ChangeActivity;
import com.example.xixin.activity.EnterPriseAct;
import com.example.xixin.activity.FirmActivity;
import com.example.xixin.activity.MainActivity;
import com.example.xixin.activity.NewsDetailActivity;
import com.example.xixin.activity.NewsListAct;
import com.example.xixin.activity.ShowCompanyActivity;
import com.example.xixin.activity.StartEntListAct;
import com.example.xixin.fragment.HomePageFrg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import gateway.EnterpriseDesk;

/** My enterprises, adding one, the company and its edits, the news. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * View over the shared server's enterprise data; its links map is read only while holding the
     * SERVER lock.
     */
    private final EnterpriseDesk desk = EnterpriseDesk.of(SERVER);

    @Before
    public void setUp() {
        // ButterKnife's debouncer turns this static flag off on each click and turns it back on
        // from a posted task. Setting it here keeps a click left pending by an earlier test from
        // swallowing this test's first tap.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A logged-in user who has linked the enterprises named, through the stand-in (the first is the default). */
    private String userWith(String mobile, String... names) {
        // The token is registered on the server (tokenKnown is true) and the login is saved as
        // made today (zero days ago).
        String token = savedLogin(app, mobile, "abc123", true, 0);
        // Each name is added by calling the server directly with the user's token, in the given
        // order. The app is bypassed, so the screens must fetch the links themselves.
        for (String name : names) {
            Map<String, String> add = new HashMap<>();
            add.put("method", "com.shuige.business.Enterprise.add");
            add.put("token", token);
            add.put("entName", name);
            SERVER.call(add);
        }
        return token;
    }

    /**
     * The decor view covers the whole activity window, so ids anywhere in the layout can be found
     * from it.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown rows' texts (the view with textId in each row). */
    private static List<String> rows(ListView list, int textId) {
        // Drains pending main-looper work first so the adapter's latest data has been laid out.
        // getChildCount counts only laid-out rows, not the adapter's full size.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows lacking the id, such as headers or footers, are skipped instead of failing the
            // cast.
            View t = list.getChildAt(i).findViewById(textId);
            if (t != null) texts.add(((TextView) t).getText().toString());
        }
        return texts;
    }

    private static void drag(View view, float y, float... xs) {
        // All events share one down time, so they form a single gesture. Each later event is
        // stamped 20 ms after the one before.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // The first x is the down, the last is the up and any in between are moves. With 300,
            // 200, 50, 50 that is a down at 300, moves to 200 and 50, and an up at 50: a 250 px
            // drag to the left.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDialog() {
        // Uses the most recently shown dialog; if no dialog has been shown, getLatestDialog gives
        // null and this call fails.
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Copies the entity names out under the SERVER lock, so the server's request threads cannot
     * change the list while it is read.
     */
    private List<String> linked(String mobile) {
        List<String> names = new ArrayList<>();
        synchronized (SERVER) {
            for (EnterpriseDesk.Ent e : desk.links.get(mobile)) names.add(e.entName);
        }
        return names;
    }

    /**
     * Returns a copy of the call log from index from to its current end, taken under the lock, so
     * the caller never holds a live subList that the server keeps appending to.
     */
    private static List<String> callsSince(int from) {
        synchronized (SERVER) {
            return new ArrayList<>(SERVER.calls.subList(from, SERVER.calls.size()));
        }
    }

    private static boolean isLauncher(Class<?> screen) {
        // Asks the package manager which activities of this package answer MAIN with the LAUNCHER
        // category, then matches by class name. The check therefore reflects the manifest as
        // Robolectric parsed it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.xixin");
        for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            if (r.activityInfo.name.equals(screen.getName())) return true;
        }
        return false;
    }


    @Test
    public void myEnterprisesShowTheDefaultFirstAndUnbindRefreshesTheList() {
        // Two links are made in this order. The list must keep that order, with the default marker
        // on the first row.
        userWith("15200000001", "星河科技有限公司", "云杉商贸有限公司");
        EnterPriseAct act = Robolectric.buildActivity(EnterPriseAct.class).setup().get();
        ListView list = act.findViewById(R.id.listView);
        waitFor(() -> rows(list, R.id.company_item_name).equals(Arrays.asList("星河科技有限公司", "云杉商贸有限公司")));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.company_item_default).getVisibility());

        View row = list.getChildAt(1);
        // The y is 10 px below the second row's top so the drag lands on that row; the drag runs
        // from x 300 to 50.
        drag(list, row.getTop() + 10, 300, 200, 50, 50);   // slide the row left: its menu shows
        // A positive scrollX means the row's content moved left to reveal its menu button, the
        // row's second child.
        assertTrue(row.getScrollX() > 0);
        ((ViewGroup) row).getChildAt(1).performClick();
        // Confirms the dialog that the menu button opened; the result is then awaited first as a
        // toast and then as the shortened list.
        confirmDialog();
        waitFor(() -> "解除企业绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(list, R.id.company_item_name).equals(Arrays.asList("星河科技有限公司")));
        // Checks the server's record as well as the screen, so the unbind must have reached the
        // gateway.
        assertEquals(Arrays.asList("星河科技有限公司"), linked("15200000001"));
    }

    @Test
    public void startListIsTheSameListAndAnEmptyOneOffersToAddAnEnterprise() {
        // StartEntListAct must be declared as a launcher entry in the manifest.
        assertTrue(isLauncher(StartEntListAct.class));
        userWith("15200000002", "星河科技有限公司", "云杉商贸有限公司");
        ListView list = Robolectric.buildActivity(StartEntListAct.class).setup().get().findViewById(R.id.listView);
        waitFor(() -> rows(list, R.id.company_item_name).equals(Arrays.asList("星河科技有限公司", "云杉商贸有限公司")));

        // A second user with no links. savedLogin overwrites the saved session, so the next screen
        // loads this user's empty list.
        userWith("15200000003");
        StartEntListAct empty = Robolectric.buildActivity(StartEntListAct.class).setup().get();
        // With no rows the screen shows a dialog instead. Waiting until it is showing avoids
        // confirming a dialog that is not there yet.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirmDialog();
        assertEquals(AddCompanyActivity.class.getName(), nextScreen(empty).getComponent().getClassName());
    }


    @Test
    public void addingAnEnterpriseLooksItUpAndShowsItInTheListAndOnTheHomeTab() {
        // The user starts with no links, so the list and the home tab can only show what the form
        // adds.
        userWith("15200000004");
        EnterPriseAct list = Robolectric.buildActivity(EnterPriseAct.class).setup().get();
        click(screen(list), R.id.tv_add);
        Intent add = nextScreen(list);
        // The form is built from the exact intent the list started, which receiveResult needs
        // later to route the result back to the list.
        AddCompanyActivity form = Robolectric.buildActivity(AddCompanyActivity.class, add).setup().get();

        AutoCompleteTextView name = form.findViewById(R.id.et_name);
        name.setText("星河");                                   // two characters: the fuzzy search
        // The wait ends once a suggestions adapter has been attached to the name field.
        waitFor(() -> name.getAdapter() != null);
        ListAdapter found = name.getAdapter();
        assertEquals(Arrays.asList("星河科技有限公司", "星河物流有限公司"), Arrays.asList(found.getItem(0), found.getItem(1)));
        // Simulates tapping the second suggestion; the form then fills the taxpayer number of that
        // enterprise.
        name.getOnItemClickListener().onItemClick(null, null, 1, 1);
        waitFor(() -> "91310000MA1K000033".equals(text(screen(form), R.id.et_taxpayer)));

        // The name is cleared first, so the name that appears later can only come from the
        // credit-code lookup.
        name.setText("");
        ((TextView) form.findViewById(R.id.et_credit)).setText("91310000MA1K000022");   // 18 characters: the lookup
        waitFor(() -> "星河科技有限公司".equals(name.getText().toString()));
        assertEquals("上海市示例区二号路2号", text(screen(form), R.id.et_address));
        assertEquals("40000002", text(screen(form), R.id.et_cardno));

        // Saving asks for confirmation first. The outcome then appears in a new message dialog,
        // and its confirm closes the form.
        click(screen(form), R.id.tv_save);
        confirmDialog();
        waitFor(() -> "提交成功".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_message)));
        confirmDialog();
        assertTrue(form.isFinishing());
        // The home fragment's static needReload flag must be set, so the home tab fetches again.
        assertTrue(HomePageFrg.needReload);
        assertEquals(Arrays.asList("星河科技有限公司"), linked("15200000004"));

        // The add screen's result is handed back to the list as cancelled. The list must still
        // show the new row, so its refresh does not depend on the result code.
        shadowOf(list).receiveResult(add, Activity.RESULT_CANCELED, null);
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows(rows, R.id.company_item_name).equals(Arrays.asList("星河科技有限公司")));

        // A fresh MainActivity shows the new enterprise on its home tab, with the seal number
        // under a label prefix.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "星河科技有限公司".equals(text(screen(main), R.id.tv_company)));
        assertEquals("玺号:40000002", text(screen(main), R.id.tv_code));
    }

    @Test
    public void addFormChecksTheNameAndTheCreditCodeLength() {
        userWith("15200000005");
        AddCompanyActivity form = Robolectric.buildActivity(AddCompanyActivity.class).setup().get();
        // Call log size before typing, so only calls caused by the two edits are checked.
        int calls = SERVER.calls.size();
        ((TextView) form.findViewById(R.id.et_name)).setText("星");           // one character: no search
        ((TextView) form.findViewById(R.id.et_credit)).setText("91310000MA1K00002");   // 17: no lookup
        // One looper pass lets the text watchers run. Neither the fuzzy search nor the id lookup
        // may then appear among the new calls.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sent = callsSince(calls);
        assertFalse(sent.contains("com.shuige.business.Enterprise.getByFuzzyEntName") || sent.contains("com.shuige.business.Enterprise.getByEntId"));

        ((TextView) form.findViewById(R.id.et_name)).setText(" ");
        // A lone space counts as no name: the save shows a toast and goes no further.
        click(screen(form), R.id.tv_save);
        // This toast uses a custom view, so its text is read from the R.id.text view inside it.
        assertEquals("请输入企业名称！", text(ShadowToast.getLatestToast().getView(), R.id.text));
        ((TextView) form.findViewById(R.id.et_name)).setText("无此名称");
        // A name of several characters does trigger the search, and an empty answer gives a
        // not-found toast.
        waitFor(() -> ShadowToast.getLatestToast() != null && "没有相关企业".equals(text(ShadowToast.getLatestToast().getView(), R.id.text)));
        click(screen(form), R.id.tv_save);
        // With a name present, the 17-character credit code typed earlier now fails the length
        // check.
        assertEquals("社会信用代码输入有误，为18位字符！", text(ShadowToast.getLatestToast().getView(), R.id.text));
        // No confirmation dialog was ever shown, so neither refused save got as far as submitting.
        assertNull(ShadowDialog.getLatestDialog());
    }


    @Test
    public void anEnterpriseRowShowsTheCompanyWhoseFieldsAreEditedAndSaved() {
        userWith("15200000006", "星河科技有限公司");
        EnterPriseAct act = Robolectric.buildActivity(EnterPriseAct.class).setup().get();
        ListView list = act.findViewById(R.id.listView);
        // One linked enterprise means exactly one laid-out row.
        waitFor(() -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShowCompanyActivity company = Robolectric.buildActivity(ShowCompanyActivity.class, nextScreen(act)).setup().get();
        assertEquals("星河科技有限公司", text(screen(company), R.id.tv_entname));
        // The legal person is shown masked, in the form the company screen displays.
        assertEquals("李*", text(screen(company), R.id.tv_legal_person));
        assertEquals("40000002", text(screen(company), R.id.tv_cardno));

        // The taxpayer row opens an edit screen whose title extra names the field being edited.
        click(screen(company), R.id.layout_taxpayernum);
        Intent edit = nextScreen(company);
        assertEquals("纳税人识别号", edit.getStringExtra("title"));
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class, edit).setup().get();
        ((TextView) change.findViewById(R.id.et_content)).setText("91310000MA1K0000X2");
        // ChangeActivity saves the value itself and finishes. The server record is checked before
        // the result is fed back to the company screen.
        click(screen(change), R.id.ic_save);
        waitFor(change::isFinishing);
        // Index 0 is the user's only linked enterprise.
        assertEquals("91310000MA1K0000X2", desk.links.get("15200000006").get(0).taxpayerNum);

        // Hands the edit screen's own result intent back to the company screen, as the system
        // would when returning.
        shadowOf(company).receiveResult(edit, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertEquals("91310000MA1K0000X2", text(screen(company), R.id.tv_taxpayer));
        click(screen(company), R.id.layout_creditcode);
        // Here the result intent is built by hand with the result extra, the key the company
        // screen reads, without running a ChangeActivity.
        shadowOf(company).receiveResult(nextScreen(company), Activity.RESULT_OK, new Intent().putExtra("result", "91310000MA1K0000Y3"));
        assertEquals("91310000MA1K0000Y3", text(screen(company), R.id.tv_credit));
        // The taxpayer number from the first edit is also stored in the account preferences.
        assertEquals("91310000MA1K0000X2", app.getSharedPreferences("account", 0).getString("taxpayer_num", null));
        // Call log position before saving, so the edit call is looked for only among the calls the
        // save caused.
        int calls = SERVER.calls.size();
        click(screen(company), R.id.tv_save);
        confirmDialog();
        // The save button hides once the save has completed.
        waitFor(() -> company.findViewById(R.id.tv_save).getVisibility() == View.GONE);
        assertTrue(callsSince(calls).contains("com.shuige.business.Enterprise.edit"));

        assertTrue(isLauncher(FirmActivity.class));   // 认证企业: an empty list whose add button does nothing
        FirmActivity firm = Robolectric.buildActivity(FirmActivity.class).setup().get();
        click(screen(firm), R.id.tv_add);
        // The add button on this screen started no activity.
        assertNull(shadowOf(firm).getNextStartedActivity());
    }


    /** The news rows' titles, the pinned headline first. */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        // Walks the adapter positions between the headers and the footers, inflating each row with
        // getView. Rows that are off screen are counted too, unlike the laid-out children.
        for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
            View row = a.getView(i, null, list);
            // Image rows carry their title in image_desc and plain rows in tv_news_title;
            // whichever view the row has is read.
            titles.add(text(row, row.findViewById(R.id.image_desc) != null ? R.id.image_desc : R.id.tv_news_title));
        }
        return titles;
    }

    private static TextView footer(ListView list) {
        // The last adapter position is the load-more footer. Its first child is the text view
        // whose label and visibility change as pages load.
        return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    /**
     * Opens the news list the way a user does, from the messages tab, so the intent used is the
     * one the app builds.
     */
    private NewsListAct newsFromTheMessagesTab() {
        savedLogin(app, "15200000007", "abc123", true, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(screen(main), R.id.msg_frg_news);
        return Robolectric.buildActivity(NewsListAct.class, nextScreen(main)).setup().get();
    }

    @Test
    public void newsListPagesRefreshesAndOpensTheArticleWhichSwipesClosed() {
        NewsListAct news = newsFromTheMessagesTab();
        ListView list = news.findViewById(R.id.listView_newslist);
        // The first page gives 11 titles, the headline included.
        waitFor(() -> titles(list).size() == 11);
        assertEquals("发票查验新功能上线", titles(list).get(1));   // nSign "3": pinned under the headline
        // Tapping the footer loads the next page, taking the count from 11 to 14.
        footer(list).performClick();
        waitFor(() -> titles(list).size() == 14);
        assertEquals("客服热线调整通知", titles(list).get(13));

        // All four events share one time and x 100. y goes from 50 to 100 to 400 and lifts at 400:
        // a 350 px pull down.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));   // pull down: refresh
        }
        // After the refresh only the first page remains, so the count falls back to 11 instead of
        // growing.
        waitFor(() -> titles(list).size() == 11);

        // The position counts header views, so the header count plus 1 selects the second article
        // row.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent open = nextScreen(news);
        assertEquals("4", open.getStringExtra("newsId"));
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        waitFor(() -> "发票查验新功能上线".equals(text(screen(article), R.id.tv_newsTitle)));
        assertEquals("2024-05-04 09:00:00", text(screen(article), R.id.tv_newsTime));
        // The detail text is trimmed, so surrounding whitespace in the rendered body does not
        // matter.
        assertEquals("发票查验新功能上线：详情请见说明页。", text(screen(article), R.id.tv_details).trim());

        // Down at x 10, a move to 20 and the up at 120: 110 px, too short to close the article.
        drag(screen(article), 200, 10, 20, 120);   // a short swipe: the article stays
        assertFalse(article.isFinishing());
        // Down at 10, moves to 60 and 250, and the up at 250: 240 px to the right, which finishes
        // the article.
        drag(screen(article), 200, 10, 60, 250, 250);
        assertTrue(article.isFinishing());
    }

    @Test
    public void newsPagingStopsAtTheLastPage() {
        NewsListAct news = newsFromTheMessagesTab();
        ListView list = news.findViewById(R.id.listView_newslist);
        waitFor(() -> titles(list).size() == 11);
        footer(list).performClick();
        waitFor(() -> "查看更多".equals(footer(list).getText().toString()) && titles(list).size() == 14);   // page 2 ended
        // Another tap finds no further page: a toast, a hidden footer and the count still at 14.
        footer(list).performClick();
        waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, footer(list).getVisibility());
        assertEquals(14, titles(list).size());
    }
}
