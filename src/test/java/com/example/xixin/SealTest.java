/*
 * Robolectric tests that drive the seal screens through a logged-in session, from the hub down to
 * individual seals, their usage statistics, usage records, record queries and a map view. Each
 * test opens its screens with intents, waits for asynchronous loads with waitFor, and reads the
 * next started intent to follow the flow to the next screen. The shared desk object reflects the
 * server's seal state, so the detail test can check that toggling a seal reached the server. setUp
 * runs before every test so each one starts online, logged in as the same user, with clicks
 * enabled.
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

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.mapapi.map.MapView;
import com.example.xixin.activity.seals.SealActiv;
import com.example.xixin.activity.seals.SealAllActivity;
import com.example.xixin.activity.seals.SealDataStatisticAct;
import com.example.xixin.activity.seals.SealDetailActiv;
import com.example.xixin.activity.seals.SealInfoAct;
import com.example.xixin.activity.seals.SealMapAct;
import com.example.xixin.activity.seals.SealQueryActiv;
import com.example.xixin.activity.seals.SealTypeListActivity;
import com.example.xixin.activity.seals.SealUserRecordActiv;
import com.example.xixin.activity.seals.SealsChooseActiv;
import com.example.xixin.activity.seals.SealsListActiv;
import com.example.xixin.activity.seals.YZSYJLDetailViewController;
import com.example.xixin.uitl.AccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.SealDesk;

/**
 * Seal hub, type grid and seals of a type; seal detail on/off; usage statistics (from the seal info);
 * usage records, record detail, query by seal and person; seal on a map; then the seal screens' rules.
 */
@RunWith(RobolectricTestRunner.class)
public class SealTest {

    /**
     * Held as a class name string because the tests only compare it with the started intent's
     * component class name and never open that screen here.
     */
    private static final String APPLY = "com.example.xixin.activity.seals.SealApplyActiv";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same SERVER the app talks to; the detail test reads a seal's terminalState from
     * it after each toggle to confirm the change was sent.
     */
    private final SealDesk desk = SealDesk.of(SERVER);

    @Before
    public void setUp() {
        AccountUtil.setLaunchState(app, 1);
        BaseApplication.setOnline(true);
        // ButterKnife's debouncer keeps a static flag that a click clears until a posted reset
        // runs, so a value left over from an earlier test could swallow every click in this one.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        savedLogin(app, "15500000001", "abc123", true, 0);   // staff of 星河科技有限公司 (40000002)
    }

    /**
     * setup() runs the activity through create, start and resume before returning it, but the
     * controller is dropped, so tests that later pause or restart a screen build their own
     * controller instead.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The texts of a list's rows as shown (header and footer rows have none). */
    private static List<String> rows(ViewGroup list, int textId) {
        // Idling first lets pending adapter and load callbacks lay out rows; only laid-out
        // children are read, so rows scrolled off screen are missing from the result.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a view of textId are skipped, so a position in the returned list can
            // differ from the child position used by tapRow.
            if (list.getChildAt(i).findViewById(textId) != null) texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    private static void tapRow(ListView list, int position) {
        // The child at position is used as the clicked view, so this only matches when the first
        // visible row is adapter position 0; the position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seals of type 合同章 (2), as SealAllActivity's tile opens them, once shown. */
    private SealsListActiv contractSeals() {
        SealsListActiv list = open(SealsListActiv.class,
                new Intent(app, SealsListActiv.class).putExtra("sealType", 2).putExtra("sealTypeName", "合同章"));
        // Exactly two rows are expected, the type's seal that is on followed by the one that is
        // off; callers rely on that order.
        waitFor(() -> ((ListView) list.findViewById(R.id.listView)).getChildCount() == 2);
        return list;
    }

    private static void pickDate(View screen, int chooser, int year, int month, int day) {
        // Opens the chooser's dialog; month is zero-based as in DatePickerDialog, so 4 selects the
        // fifth month, as the statistics test's shown month confirms.
        click(screen, chooser);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date callback and any load it starts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses the seal in row `row` of SealsChooseActiv opened from the query screen, then returns to it. */
    private static void chooseSeal(ActivityController<SealQueryActiv> query, int row) {
        click(query.get().getWindow().getDecorView(), R.id.rel_seal_choose);
        SealsChooseActiv chooser = open(SealsChooseActiv.class, nextScreen(query.get()));
        // The query screen is paused and stopped while the chooser is in front, as when one
        // activity covers another.
        query.pause().stop();
        ListView seals = chooser.findViewById(R.id.listView);
        // The chooser is expected to list four seals; row must be one of them.
        waitFor(() -> seals.getChildCount() == 4);
        seals.getChildAt(row).findViewById(R.id.rel_seal).performClick();
        // Confirming the picked seal must finish the chooser; restart().resume() then runs the
        // query screen's return-to-front callbacks, after which the tests read the chosen seal
        // from it.
        click(chooser.getWindow().getDecorView(), R.id.tv_right);
        assertTrue(chooser.isFinishing());
        query.restart().resume();
    }

    @Test
    public void hubOpensTheTypeGridWhoseTilesListTheSealsOfATypeAndAnOpenSealOpensItsApplications() {
        SealActiv hub = Robolectric.buildActivity(SealActiv.class).setup().get();
        View h = hub.getWindow().getDecorView();
        click(h, R.id.lin_seal_userrecord);
        assertEquals(SealUserRecordActiv.class.getName(), nextScreen(hub).getComponent().getClassName());
        click(h, R.id.lin_seal_apply);
        // The apply tile sends roadNumb "0", which opens the user's own applications.
        assertEquals("0", nextScreen(hub).getStringExtra("roadNumb"));   // my applications (SealApplyTest)
        click(h, R.id.lin_seal_list);
        SealAllActivity grid = open(SealAllActivity.class, nextScreen(hub));
        RecyclerView tiles = grid.findViewById(R.id.home_gridlist);
        // Tile 8 stands for a function that only shows a toast and starts nothing.
        tiles.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals("功能未开放", ShadowToast.getTextOfLatestToast());
        // Tile 1 is the contract seal type; its click sends sealType 2 and the type name, which
        // contractSeals builds by hand.
        View tile = tiles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("合同章", text(tile, R.id.tv_tab));
        tile.performClick();

        SealsListActiv list = open(SealsListActiv.class, nextScreen(grid));
        ListView seals = list.findViewById(R.id.listView);
        waitFor(() -> seals.getChildCount() == 2);
        assertEquals("合同章", text(list.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(Arrays.asList("星河科技合同专用章", "星河科技合同专用章(二)"), rows(seals, R.id.tv_seal));
        // Row 0 is the seal that is on, so tapping it starts the apply screen with that seal's id,
        // name, card number and serial number as string extras.
        tapRow(seals, 0);
        Intent apply = nextScreen(list);
        assertEquals(APPLY, apply.getComponent().getClassName());
        assertEquals("2", apply.getStringExtra("signetId"));
        assertEquals("星河科技合同专用章", apply.getStringExtra("signetName"));
        assertEquals("89860000000000000102", apply.getStringExtra("cardNo"));
        assertEquals("SN20230301002", apply.getStringExtra("serialNo"));
    }

    @Test
    public void theSealListsGridShowsTheSealsOfTheTypeWithIconsByTerminalState() {
        SealsListActiv list = contractSeals();
        click(list.getWindow().getDecorView(), R.id.img_right);
        // A controller is kept here so the grid's lifecycle can be cycled later in the test.
        ActivityController<SealTypeListActivity> gridScreen = Robolectric.buildActivity(SealTypeListActivity.class, nextScreen(list)).setup();
        SealTypeListActivity grid = gridScreen.get();
        RecyclerView tiles = grid.findViewById(R.id.home_gridlist);
        waitFor(() -> tiles.getChildCount() == 2);
        assertEquals("合同章", text(grid.getWindow().getDecorView(), R.id.tv_headmiddle));
        int[] icons = new int[2];
        for (int i = 0; i < 2; i++) {
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            // The icon is compared by the resource it was inflated from, since drawables
            // themselves cannot be compared by value.
            icons[i] = shadowOf(((ImageView) tile.findViewById(R.id.ic_tab)).getDrawable()).getCreatedFromResId();
        }
        assertEquals(R.mipmap.seal_contract, icons[0]);   // on
        assertEquals(R.mipmap.locked, icons[1]);          // off
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent apply = nextScreen(grid);
        assertEquals("2", apply.getStringExtra("signetId"));
        assertEquals("星河科技合同专用章", apply.getStringExtra("signetName"));   // the seal, as the list row sends it
        assertEquals("89860000000000000102", apply.getStringExtra("cardNo"));
        assertEquals("SN20230301002", apply.getStringExtra("serialNo"));

        RecyclerView.Adapter<?> shown = tiles.getAdapter();
        // Cycling the lifecycle reloads the grid, which sets a new adapter; the check that follows
        // ensures the reload does not add a second item decoration.
        gridScreen.pause().stop().restart().start().resume();   // back from the seal: the grid is loaded again
        waitFor(() -> tiles.getAdapter() != shown);
        assertEquals(1, tiles.getItemDecorationCount());
    }

    @Test
    public void aSealThatIsNotOnAsksToSwitchItOnInsteadOfOpeningItsApplications() {
        SealsListActiv list = contractSeals();
        // Row 1 is the seal that is off.
        tapRow(list.findViewById(R.id.listView), 1);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("请先开启印章", text(dialog, R.id.message_dialog_message));
        // Only the dialog appears, so no activity is started.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void detailOfASealThatIsOffSwitchesItOnAndOffAtTheStandIn() {
        SealsListActiv list = contractSeals();
        tapRow(list.findViewById(R.id.listView), 1);
        // Confirming the dialog opens the detail of the seal that is off.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_confirm);
        SealDetailActiv detail = open(SealDetailActiv.class, nextScreen(list));
        View v = detail.getWindow().getDecorView();
        assertEquals("星河科技合同专用章(二)", text(v, R.id.tv_seal));
        assertEquals("停用", text(v, R.id.tv_state));
        assertEquals("SN20230815003", text(v, R.id.seal_serial_number));
        // The private loadingDialog is read by reflection to check that the load dismissed it.
        assertFalse(((Dialog) ReflectionHelpers.getField(detail, "loadingDialog")).isShowing());
        // An intent without a seal makes the load fail, which must end in a toast rather than an
        // exception.
        open(SealDetailActiv.class, new Intent());   // no seal: a toast, no crash
        toastIs("加载失败");
        ToggleButton toggle = v.findViewById(R.id.mTogBtn);
        assertFalse(toggle.isChecked());

        // Without the pressed state the toggle's change would not count as a user tap.
        toggle.setPressed(true);   // a tap, not a programmatic change
        toggle.performClick();
        waitFor(() -> "正常".equals(text(v, R.id.tv_state)));
        // The server holds "2" for a seal that is on and "3" for one that is off, matching the
        // detail's shown state text.
        assertEquals("2", desk.seals.get(2).terminalState);
        // Switching a seal on reveals the apply button.
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_seal_apply).getVisibility());
        toggle.performClick();
        waitFor(() -> "停用".equals(text(v, R.id.tv_state)));
        assertEquals("3", desk.seals.get(2).terminalState);
    }

    @Test
    public void sealInfoOpensItsMonthlyUsageCountedPerDepartmentAndUser() {
        // The intent carries the extras the applications screen sends; here signetId is an int,
        // unlike the string id the seal list sends.
        Intent fromApplications = new Intent(app, SealInfoAct.class).putExtra("signetName", "星河科技合同专用章")
                .putExtra("signetId", 2).putExtra("fourGNumb", "89860000000000000102")
                .putExtra("serialNumb", "SN20230301002").putExtra("signetIcon", "");
        SealInfoAct info = open(SealInfoAct.class, fromApplications);
        assertEquals("89860000000000000102", text(info.getWindow().getDecorView(), R.id.seal_4g_numb));
        click(info.getWindow().getDecorView(), R.id.seal_used_layout);
        SealDataStatisticAct stats = open(SealDataStatisticAct.class, nextScreen(info));
        View v = stats.getWindow().getDecorView();
        assertEquals("星河科技合同专用章的使用统计", text(v, R.id.tv_headmiddle));

        pickDate(v, R.id.choose_month, 2024, 4, 1);
        // Three uses in the chosen month, split by department as two and one.
        waitFor(() -> "3".equals(text(v, R.id.times_by_month)));
        assertEquals("2024年05月", text(v, R.id.month_date));
        ListView depts = v.findViewById(R.id.list_by_month);
        assertEquals(Arrays.asList("行政部", "财务部"), rows(depts, R.id.seal_data_dep));
        assertEquals(Arrays.asList("2", "1"), rows(depts, R.id.seal_dep_used_times));
        // Tapping a department row switches the same list to that department's users with their
        // counts.
        tapRow(depts, 0);
        assertEquals(Arrays.asList("周明"), rows(depts, R.id.seal_data_people));
        assertEquals(Arrays.asList("2"), rows(depts, R.id.seal_people_used_times));
    }

    @Test
    public void weeklyUsageCountsOnlyThatWeekAndAWeekWithoutUsesShowsNone() {
        Intent intent = new Intent(app, SealDataStatisticAct.class).putExtra("signetId", 2).putExtra("signetName", "星河科技合同专用章");
        View v = open(SealDataStatisticAct.class, intent).getWindow().getDecorView();
        // The shown week encloses the picked day; a use later in the month falls in the next week,
        // so the total is two of the month's three uses.
        pickDate(v, R.id.choose_week, 2024, 4, 22);
        waitFor(() -> "2".equals(text(v, R.id.times_by_week)));   // the 28th is the next week
        assertEquals("05月20日 — 05月26日", text(v, R.id.week_date));
        assertEquals(Arrays.asList("1", "1"), rows(v.findViewById(R.id.list_by_week), R.id.seal_dep_used_times));
        // A week without uses shows zero and hides the list instead of leaving it empty.
        pickDate(v, R.id.choose_week, 2024, 5, 5);
        waitFor(() -> "0".equals(text(v, R.id.times_by_week)));
        assertEquals(View.GONE, v.findViewById(R.id.list_by_week).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1280dp")   // all four records on screen
    public void usageRecordsListTheEnterprisesUsesNewestFirstAndARecordOpensItsDetail() {
        SealUserRecordActiv records = open(SealUserRecordActiv.class, new Intent(app, SealUserRecordActiv.class));
        ListView list = records.findViewById(R.id.listView);
        waitFor(() -> rows(list, R.id.tv_use_time).size() == 4);
        assertEquals(Arrays.asList("2024-05-28 10:00:00", "2024-05-22 11:00:00", "2024-05-21 14:10:00", "2024-05-20 09:30:00"),
                rows(list, R.id.tv_use_time));
        tapRow(list, 1);   // row 0 is the pull-to-refresh header
        Intent next = nextScreen(records);
        // The tapped newest record carries logId "4", which the detail screen loads before showing
        // its fields.
        assertEquals("4", next.getStringExtra("logId"));
        View detail = open(YZSYJLDetailViewController.class, next).getWindow().getDecorView();
        // The detail loads asynchronously, so the test waits for the user name before checking the
        // other fields.
        waitFor(() -> "周明".equals(text(detail, R.id.tv_username)));
        assertEquals("星河科技合同专用章", text(detail, R.id.tv_seal_type));
        assertEquals("上海市示例区五号路5号", text(detail, R.id.tv_use_place));
        assertEquals("2024-05-28 10:00:00", text(detail, R.id.tv_use_time));
    }

    @Test
    public void queryByAChosenSealAndAPersonListsThatPersonsUsesOfTheSeal() {
        SealUserRecordActiv records = open(SealUserRecordActiv.class, new Intent(app, SealUserRecordActiv.class));
        // The record list's right-hand icon opens the query screen.
        click(records.getWindow().getDecorView(), R.id.img_right);
        ActivityController<SealQueryActiv> query = Robolectric.buildActivity(SealQueryActiv.class, nextScreen(records)).setup();
        View v = query.get().getWindow().getDecorView();
        assertEquals("使用人名称：", text(v, R.id.textView3));
        chooseSeal(query, 1);
        assertEquals("星河科技合同专用章", text(v, R.id.tv_seal_name));
        ((TextView) v.findViewById(R.id.et_username)).setText("周明");
        click(v, R.id.btn_nextstep);
        Intent next = nextScreen(query.get());
        // The query screen sends signetId as a long, unlike the string id the seal list sends to
        // the apply screen.
        assertEquals(2L, next.getLongExtra("signetId", 0));

        SealUserRecordActiv found = open(SealUserRecordActiv.class, next);
        ListView list = found.findViewById(R.id.listView);
        // Only the chosen person's two uses of that seal remain, still newest first.
        waitFor(() -> rows(list, R.id.tv_use_time).equals(Arrays.asList("2024-05-28 10:00:00", "2024-05-20 09:30:00")));
        assertEquals(Arrays.asList("周明", "周明"), rows(list, R.id.tv_username));
        // The results screen hides the query icon, so a query cannot be started from its results.
        assertEquals(View.GONE, found.findViewById(R.id.img_right).getVisibility());
    }

    @Test
    public void queryNeedsAChosenSealAndAPersonsName() {
        ActivityController<SealQueryActiv> query = Robolectric.buildActivity(SealQueryActiv.class,
                new Intent(app, SealQueryActiv.class).putExtra("Flag", "1")).setup();
        View v = query.get().getWindow().getDecorView();
        ((TextView) v.findViewById(R.id.et_username)).setText("周明");
        // The toast count is compared because the toast shown for a missing seal has blank text.
        int toasts = ShadowToast.shownToastCount();
        click(v, R.id.btn_nextstep);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());   // its text is blank in the app
        assertNull(shadowOf(query.get()).getNextStartedActivity());

        click(v, R.id.rel_seal_choose);
        SealsChooseActiv chooser = open(SealsChooseActiv.class, nextScreen(query.get()));
        waitFor(() -> ((ListView) chooser.findViewById(R.id.listView)).getChildCount() == 4);
        // Confirming with no seal picked shows a toast and keeps the chooser open.
        click(chooser.getWindow().getDecorView(), R.id.tv_right);
        assertEquals("请先选择印章", ShadowToast.getTextOfLatestToast());
        assertFalse(chooser.isFinishing());

        chooseSeal(query, 0);
        ((TextView) v.findViewById(R.id.et_username)).setText("");
        click(v, R.id.btn_nextstep);
        assertEquals("使用人名称不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(query.get()).getNextStartedActivity());
    }

    @Test
    public void mapShowsTheUseAddressAsAMarkerWhoseWindowNamesIt() {
        Intent fromApplication = new Intent(app, SealMapAct.class).putExtra("map_adr", "上海市示例区二号路2号");
        SealMapAct map = open(SealMapAct.class, fromApplication);
        MapView mapView = map.findViewById(R.id.bd_map);
        // In the test environment the map's first child holds its markers as views; the test waits
        // for exactly one.
        waitFor(() -> ((ViewGroup) mapView.getChildAt(0)).getChildCount() == 1);
        TextView marker = (TextView) ((ViewGroup) mapView.getChildAt(0)).getChildAt(0);
        assertEquals("上海市示例区二号路2号", marker.getText().toString());
        // Clicking the marker opens an info window naming the address, and clicking the map closes
        // it again.
        marker.performClick();
        assertEquals("上海市示例区二号路2号", text(mapView, R.id.tv_name));
        mapView.performClick();
        assertNull(mapView.findViewById(R.id.tv_name));

        // An empty address finds no result, which must show a toast and dismiss the loading
        // dialog.
        SealMapAct nowhere = open(SealMapAct.class, new Intent(app, SealMapAct.class).putExtra("map_adr", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
        assertFalse(((Dialog) ReflectionHelpers.getField(nowhere, "loadingDialog")).isShowing());
    }
}
