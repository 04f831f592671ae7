/*
 * Drives the bill-centre screens under Robolectric against SERVER, seen through a BillDesk of its
 * bills. Tests check list rows, totals, dialogs and the bill records the screens change: state,
 * department, category and remark. Helpers open a screen by clicking then reading the intent it
 * started, and unwrap header adapters so counts cover only data rows. Others wait until a list
 * holds an exact number of rows, find the latest dialog through ShadowDialog, and choose from
 * NumberPicker and DatePicker dialogs. Each test first stores a login with savedLogin. Month
 * labels are computed from the current calendar, so assertions follow the day the tests run.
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
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xixin.activity.clecentre.AddPaperBillActivity;
import com.example.xixin.activity.clecentre.AuditedBillsActivity;
import com.example.xixin.activity.clecentre.BillCheckAct;
import com.example.xixin.activity.clecentre.BillsQueryActivity;
import com.example.xixin.activity.clecentre.BillsQueryActivity1;
import com.example.xixin.activity.clecentre.CommittedBillsActivity;
import com.example.xixin.activity.clecentre.FpActivity;
import com.example.xixin.activity.clecentre.FpBxActivity;
import com.example.xixin.activity.clecentre.KPXXXQViewController;
import com.example.xixin.activity.clecentre.UncommittedBillsActivity;
import com.example.xixin.activity.copyfinance.FpActivity1;
import com.example.xixin.activity.copyfinance.UncommittedBillsActivity1;
import com.example.xixin.activity.finance.IssueActivity;
import com.example.xixin.activity.passenger.PersonageRouteAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import butterknife.internal.DebouncingOnClickListener;
import gateway.BillDesk;

/** Bills by state, bill query and check, paper bill, reimbursement and personal routes; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class BillCentreTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The bills as the server holds them. A screen's changes show up here, so tests can compare
     * records after a commit or submit.
     */
    private final BillDesk desk = BillDesk.of(SERVER);

    @Before
    public void setUp() {
        BaseApplication.setOnline(true);
        // Clears the static debounce flag that a tap at the end of an earlier test may have left
        // off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The decor view is the root of the whole window, so the view-based helpers can reach any id
     * on the screen.
     */
    private static View view(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The screen the tap on id opens. */
    private static Intent open(Activity from, int id) {
        click(view(from), id);
        return nextScreen(from);
    }

    /** Whether the launcher lists the screen under its title. */
    private boolean launcherEntry(Class<?> cls, String title) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (entry.activityInfo.name.equals(cls.getName())) return title.equals(entry.loadLabel(app.getPackageManager()).toString());
        }
        return false;
    }

    /**
     * A ListView with headers or footers wraps its adapter in HeaderViewListAdapter. Unwrapping it
     * means counts and positions cover only the data rows, without a footer such as the one on the
     * audited list.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The row views of a list once its rows (count) have arrived, made by the screen's own adapter. */
    private static View row(ListView list, int count, int position) {
        waitFor(() -> rows(list).getCount() == count);
        return rows(list).getView(position, null, list);
    }

    /**
     * All three conditions are needed: a dialog exists, it is showing, and it holds the id. A
     * dialog that closed earlier or a different dialog would not match.
     */
    private static Dialog latestDialogWith(int id) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the MessageDialog showing the message. */
    private static void confirm(String message) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_message) != null
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_message)));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_confirm);
    }

    /** Chooses the option at index in the picker that is open and taps its 完成. */
    private static void pick(int index) {
        View picker = latestDialogWith(R.id.tv_finish).getWindow().getDecorView();
        NumberPicker wheel = find(picker, NumberPicker.class);
        wheel.setValue(index);
        click(picker, R.id.tv_finish);
    }

    /**
     * Depth-first search that checks the view itself before its children. It returns the first
     * match, or null when none is found.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pickDate(View root, int id, Calendar day) {
        click(root, id);
        // The click is expected to have opened a DatePickerDialog as the latest dialog; any other
        // dialog makes the cast throw.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH counts from 0, as DatePicker's month does, so it is passed through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set listener, so the screen's date label is updated when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BillDesk.Bill bill(String fphm) {
        // Linear search by invoice number. A missing number fails the test with an AssertionError
        // rather than returning null.
        for (BillDesk.Bill b : desk.bills) if (b.fphm.equals(fphm)) return b;
        throw new AssertionError("no bill " + fphm);
    }

    private static String month(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -monthsAgo);
        // %tm pads the month to two digits, so the fifth month reads 05月. %< reuses the same
        // Calendar for the second field.
        return String.format("%tY年%<tm月", c);
    }

    @Test
    public void uncommittedBillsAreTickedAndCommittedThenListedAsCommittedWithTheirDetail() throws Exception {
        assertTrue(launcherEntry(FpBxActivity.class, "发票"));
        savedLogin(app, "15800000001", "abc123", true, 0);
        FpBxActivity entry = start(FpBxActivity.class, new Intent());
        assertEquals("发票", text(view(entry), R.id.tv_headmiddle));
        FpActivity centre = start(FpActivity.class, open(entry, R.id.ly_fp));
        assertEquals("账单中心", text(view(centre), R.id.tv_headmiddle));

        UncommittedBillsActivity uncommitted = start(UncommittedBillsActivity.class, open(centre, R.id.line_one));
        View u = view(uncommitted);
        ListView list = u.findViewById(R.id.listView);
        assertEquals(month(0), text(u, R.id.text_date));
        // Both rows are taken only after exactly two have arrived; position 0 is the newer bill.
        View newest = row(list, 2, 0), older = row(list, 2, 1);
        assertEquals("¥35.50元", text(newest, R.id.text_money));   // the amount, not its binary expansion
        assertEquals("抬头：星河科技有限公司", text(newest, R.id.text_taiTou));
        newest.findViewById(R.id.checkbox_one).performClick();
        older.findViewById(R.id.checkbox_one).performClick();
        // Ticking both rows shows their summed amount with two decimals.
        assertEquals("47.80", text(u, R.id.tv_hj));
        click(u, R.id.btn_commit1);
        toastIs("提交成功");
        // Committing moves both bills on the server to state "1".
        assertEquals("1", bill("00000101").state);
        assertEquals("1", bill("00000102").state);
        // With both of this month's bills committed, the list shows its empty text.
        waitFor(() -> "暂无内容".equals(text(u, R.id.tv_no_content)));
        click(u, R.id.text_lastMonth);   // last month's bill stays uncommitted
        assertEquals(month(1), text(u, R.id.text_date));
        assertEquals("¥48.00元", text(row(list, 1, 0), R.id.text_money));

        CommittedBillsActivity committed = start(CommittedBillsActivity.class, open(centre, R.id.line_two));
        ListView sent = view(committed).findViewById(R.id.listView);
        // Three committed bills, with the newly committed 00000102 first, as the detail check
        // below relies on.
        View first = row(sent, 3, 0);
        assertEquals("审核中", text(first, R.id.text_bill_type));
        first.performClick();
        Intent detailIntent = nextScreen(committed);
        BillDesk.Bill chosen = bill("00000102");
        KPXXXQViewController detail = start(KPXXXQViewController.class, detailIntent);
        View d = view(detail);
        // The detail loads after the screen opens, so the wait ends once the number shows.
        waitFor(() -> chosen.fphm.equals(text(d, R.id.text_bill_numb)));
        assertEquals("¥35.50元", text(d, R.id.text_money));
        assertEquals("示例出租汽车有限公司", text(d, R.id.text_kaiPiao_company));
        assertEquals("21700", text(d, R.id.text_bill_type));   // the bill's kind
        click(d, R.id.img_call);   // dial the seller
        Intent dial = nextScreen(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800001001", dial.getDataString());
        click(d, R.id.img_right);   // the PDF, saved under electronicCentre
        confirm("是否下载该文件?");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_message) != null
                && "下载完成".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_message)));
        File pdf = new File(Environment.getExternalStorageDirectory(), "electronicCentre/" + chosen.fpdm + "_" + chosen.fphm + ".pdf");
        // Reading the bytes as ISO-8859-1 turns each byte into one char, so the text marker can be
        // searched in the PDF whatever else the file holds.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("(Invoice " + chosen.fpdm + " " + chosen.fphm + ")"));
    }

    @Test
    public void auditedBillsPageByTenAndMoveByMonth() {
        savedLogin(app, "15800000003", "abc123", true, 0);
        FpActivity centre = start(FpActivity.class, new Intent());
        AuditedBillsActivity audited = start(AuditedBillsActivity.class, open(centre, R.id.line_three));
        View a = view(audited);
        ListView list = a.findViewById(R.id.listView);
        assertEquals("已审核的发票", text(a, R.id.tv_bills_title));
        // The first page holds exactly ten rows.
        assertEquals("已入账", text(row(list, 10, 0), R.id.text_bill_type));
        // The full adapter, footer included, whose last item is the 查看更多 footer.
        ListAdapter all = list.getAdapter();
        ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick();   // 查看更多
        assertEquals("¥10.0元", text(row(list, 11, 10), R.id.text_money));   // the oldest, on page 2
        click(a, R.id.text_lastMonth);
        assertEquals(month(1), text(a, R.id.text_date));
        // The month before has no audited bills.
        waitFor(() -> "暂无内容".equals(text(a, R.id.tv_no_content)));
        click(a, R.id.text_nextMonth);
        assertEquals(month(0), text(a, R.id.text_date));
        // Moving back to the current month loads its first page of ten again.
        row(list, 10, 0);
    }

    @Test
    public void commitWithNothingTickedSendsNothing() {
        savedLogin(app, "15800000002", "abc123", true, 0);
        UncommittedBillsActivity uncommitted = start(UncommittedBillsActivity.class, new Intent());
        ListView list = view(uncommitted).findViewById(R.id.listView);
        waitFor(() -> rows(list).getCount() > 0);
        // Counted after the rows have loaded, so the list's own query is left out.
        int calls = SERVER.calls.size();
        // The first screen gives no toast to wait for. Its tap is still covered by the call check
        // below, which also covers the second screen's tap.
        click(view(uncommitted), R.id.btn_commit1);
        UncommittedBillsActivity1 reimburse = start(UncommittedBillsActivity1.class, new Intent());
        click(view(reimburse), R.id.btn_commit1);
        toastIs("请先选择发票");
        synchronized (SERVER) {
            // Any method name starting with com.shuige.billing.apply would mean a commit was sent;
            // reading the sublist under SERVER's monitor keeps the server from adding to the list
            // meanwhile.
            for (String method : SERVER.calls.subList(calls, SERVER.calls.size())) {
                assertFalse(method, method.startsWith("com.shuige.billing.apply"));
            }
        }
    }

    @Test
    public void billsQueryByCodeNumberAndDateOpensTheResultAndItsDetail() {
        savedLogin(app, "15800000003", "abc123", true, 0);
        CommittedBillsActivity committed = start(CommittedBillsActivity.class, new Intent());
        BillsQueryActivity query = start(BillsQueryActivity.class, open(committed, R.id.img_query));
        View q = view(query);
        assertEquals("发票查询", text(q, R.id.tv_title));
        BillDesk.Bill wanted = bill("00000320");
        ((TextView) q.findViewById(R.id.edit_bill_code)).setText(wanted.fpdm);
        ((TextView) q.findViewById(R.id.edit_bill_numb)).setText(wanted.fphm);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 8);
        // The eighth of the current month is the date of bill 00000320, as the next assertion
        // shows.
        pickDate(q, R.id.rel_kaiPiao_date, day);
        assertEquals(wanted.kprq, text(q, R.id.text_kaiPiao_time));
        // A single matching bill gives one row, and tapping it opens the detail screen with that
        // bill.
        BillsQueryActivity1 result = start(BillsQueryActivity1.class, open(query, R.id.btn_query));
        ListView list = view(result).findViewById(R.id.listview);
        View found = row(list, 1, 0);
        assertEquals("¥99.9元", text(found, R.id.text_money));
        found.performClick();
        Intent detail = nextScreen(result);
        assertEquals(KPXXXQViewController.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the bill as a serialized DataBean under "Bean".
        assertEquals(wanted.billId, ((com.example.xixin.baen.BillsDetailQueryInfo.DataBean) detail.getSerializableExtra("Bean")).getBillId());
    }

    @Test
    public void billsQueryWithoutDateFindsTheBillAndAnUnknownNumberShowsNoData() {
        savedLogin(app, "15800000003", "abc123", true, 0);
        BillsQueryActivity.pageIndex = 1;   // as the committed list sets it
        BillsQueryActivity query = start(BillsQueryActivity.class, new Intent());
        View q = view(query);
        ((TextView) q.findViewById(R.id.edit_bill_code)).setText("031001800333");
        ((TextView) q.findViewById(R.id.edit_bill_numb)).setText("00000320");
        ((TextView) q.findViewById(R.id.text_kaiPiao_time)).setText("");
        // open() has already taken the started intent off the queue, so the null check below can
        // only see an activity started by the second query.
        Intent result = open(query, R.id.btn_query);
        assertEquals(BillsQueryActivity1.class.getName(), result.getComponent().getClassName());
        ((TextView) q.findViewById(R.id.edit_bill_numb)).setText("00009999");
        click(q, R.id.btn_query);
        // An unknown number shows the no-data view and opens nothing.
        waitFor(() -> q.findViewById(R.id.ly_nodata).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(query).getNextStartedActivity());
    }

    @Test
    public void billCheckFormShowsItsValuesAndItsEmptySubmitLeavesNoLoadingDialog() {
        assertTrue(launcherEntry(BillCheckAct.class, "手动查验"));
        savedLogin(app, "15800000003", "abc123", true, 0);
        Intent intent = new Intent().putExtra("code", "031001800333").putExtra("number", "00000320")
                .putExtra("money", "99.90").putExtra("date", "20240508");
        BillCheckAct check = start(BillCheckAct.class, intent);
        View c = view(check);
        assertEquals("手动查验", text(c, R.id.tv_headmiddle));
        assertEquals("99.90", text(c, R.id.bill_money));
        // The date extra, given as yyyyMMdd, is shown as yyyy-MM-dd.
        assertEquals("2024-05-08", text(c, R.id.tv_billtime));
        click(c, R.id.tv_bill_btn);
        // The submit with nothing entered leaves the latest dialog closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paperBillTakesAPictureCroppedToASquareAndItsTwelveFields() {
        assertTrue(launcherEntry(AddPaperBillActivity.class, "添加纸质发票"));
        savedLogin(app, "15800000003", "abc123", true, 0);
        AddPaperBillActivity paper = start(AddPaperBillActivity.class, new Intent());
        View p = view(paper);
        assertEquals("添加纸质发票", text(p, R.id.tv_title));
        click(p, R.id.img_choose_pic);
        // The chooser dialog's openPhones option leads to the gallery.
        click(latestDialogWith(R.id.openPhones).getWindow().getDecorView(), R.id.openPhones);
        Intent gallery = nextScreen(paper);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        // Returning a picked image from the gallery makes the screen start a crop of that same
        // image.
        shadowOf(paper).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = nextScreen(paper);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // The crop asks for a 150-pixel-wide result, matching the square bitmap returned below.
        assertEquals(150, crop.getIntExtra("outputX", 0));
        shadowOf(paper).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("output", picked));   // no picture in it
        Bitmap square = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        shadowOf(paper).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));
        // The cropped bitmap is stored in the screen's imageData as a non-empty string and shown
        // in the chooser's image view.
        assertTrue(ReflectionHelpers.<String>getField(paper, "imageData").length() > 0);
        assertEquals(square, ((android.graphics.drawable.BitmapDrawable) ((ImageView) p.findViewById(R.id.img_choose_pic)).getDrawable()).getBitmap());
        int[] fields = {R.id.edit_date, R.id.edit_money, R.id.edit_type, R.id.edit_bill_code, R.id.edit_bill_numb,
                R.id.edit_heading_code, R.id.edit_kaiPiao_company, R.id.edit_kaiPiao_adress, R.id.edit_kaiPiao_phone,
                R.id.edit_shouPiao_company, R.id.edit_shouPiao_adress, R.id.edit_shouPiao_phone};
        for (int id : fields) ((TextView) p.findViewById(id)).setText("x");
        int calls = SERVER.calls.size();
        click(p, R.id.btn_commit);   // its handler is empty: nothing is sent or opened
        assertNull(shadowOf(paper).getNextStartedActivity());
        assertEquals(calls, SERVER.calls.size());
    }

    @Test
    public void reimbursementSubmitsTheTickedBillWithDepartmentCategoryAndRemark() {
        assertTrue(launcherEntry(FpActivity1.class, "账单中心"));
        savedLogin(app, "15800000002", "abc123", true, 0);
        FpActivity1 centre = start(FpActivity1.class, new Intent());
        UncommittedBillsActivity1 uncommitted = start(UncommittedBillsActivity1.class, open(centre, R.id.line_one));
        View u = view(uncommitted);
        ListView list = u.findViewById(R.id.listView);
        waitFor(() -> rows(list).getCount() > 0);
        // Passing the count already loaded makes row wait only for those rows, since the test
        // doesn't know how many bills this account has.
        View first = row(list, rows(list).getCount(), 0);
        // The adapter item at position 0 gives the invoice number that links the ticked row to its
        // BillDesk record.
        BillDesk.Bill chosen = bill(((com.example.xixin.baen.BillsDetailQueryInfo.DataBean) rows(list).getItem(0)).getFphm());
        first.findViewById(R.id.checkbox_one).performClick();
        // With one bill ticked, the total shows that bill's amount.
        assertEquals(new java.math.BigDecimal(chosen.kphjje).toString(), text(u, R.id.tv_hj));
        click(u, R.id.btn_commit1);
        View submit = latestDialogWith(R.id.tv_department).getWindow().getDecorView();
        click(submit, R.id.tv_department);
        // The second department, 行政部, is stored on the bill as D02.
        pick(1);
        assertEquals("行政部", text(submit, R.id.tv_department));
        click(submit, R.id.tv_category);
        // The first category, 交通费, is stored as C21.
        pick(0);
        assertEquals("交通费", text(submit, R.id.tv_category));
        ((TextView) submit.findViewById(R.id.et_remark)).setText("出差打车");
        click(submit, R.id.tv_confirm);
        toastIs("提交成功");
        // The submit commits the bill and records the department, category and remark the dialog
        // collected.
        assertEquals("1", chosen.state);
        assertEquals("D02", chosen.department);
        assertEquals("C21", chosen.category);
        assertEquals("出差打车", chosen.remark);
    }

    @Test
    public void submitDialogAsksForTheDepartmentBeforeTheCategory() {
        savedLogin(app, "15800000002", "abc123", true, 0);
        UncommittedBillsActivity1 uncommitted = start(UncommittedBillsActivity1.class, new Intent());
        View u = view(uncommitted);
        ListView list = u.findViewById(R.id.listView);
        waitFor(() -> rows(list).getCount() > 0);
        row(list, rows(list).getCount(), 0).findViewById(R.id.checkbox_one).performClick();
        click(u, R.id.btn_commit1);
        View submit = latestDialogWith(R.id.tv_department).getWindow().getDecorView();
        // With nothing chosen, confirm asks for the category.
        click(submit, R.id.tv_confirm);
        toastIs("请选择发票类别");
        click(submit, R.id.tv_category);
        // The category can't be chosen until a department has been.
        toastIs("请先选择部门");
        click(submit, R.id.tv_department);
        pick(0);
        // After a department alone, confirm still asks for the category.
        click(submit, R.id.tv_confirm);   // a department alone is not enough
        toastIs("请选择发票类别");
    }

    @Test
    public void personalRoutesCheckTheRangeFilterAndOpenTheInvoice() {
        savedLogin(app, "15800000003", "abc123", true, 0);
        FpActivity1 centre = start(FpActivity1.class, new Intent());
        PersonageRouteAct routes = start(PersonageRouteAct.class, open(centre, R.id.linear_add_paperBills));
        View r = view(routes);
        assertEquals("个人行程", text(r, R.id.tv_headmiddle));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // With only the end set back to yesterday, the check is refused.
        pickDate(r, R.id.layout_end_time, yesterday);
        click(r, R.id.tv_check);
        toastIs("结束时间需大于起始时间");
        // With the start moved to the same day as the end, the check goes through.
        pickDate(r, R.id.layout_starting_time, yesterday);
        click(r, R.id.tv_check);
        toastIs("查询");
        click(r, R.id.ly_all);
        PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        // Choosing the not-invoiced option relabels the filter and closes the popup.
        filter.getContentView().findViewById(R.id.not_layout).performClick();
        assertEquals("未开票", text(r, R.id.tv_all));
        assertFalse(filter.isShowing());
        RecyclerView trips = r.findViewById(R.id.lv_list);
        // Five trips are waited for, and tapping the first opens the invoicing screen.
        waitFor(() -> trips.getChildCount() == 5);
        trips.getChildAt(0).performClick();
        assertEquals(IssueActivity.class.getName(), nextScreen(routes).getComponent().getClassName());
    }
}
