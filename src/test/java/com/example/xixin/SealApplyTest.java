/*
 * Robolectric tests of the seal application flow, run against SealDesk, a view of the same SERVER
 * object that holds applications, their approval steps and a use log. Before each test, every
 * application is cleared and all five users log in, APPLICANT last, so screens act as the
 * applicant until a test logs in someone else. Steps taken by other users go straight to
 * SERVER.call with that user's saved token; the user under test works through the screens. A test
 * follows an application through its statuses, from pending through "approved", "sealing",
 * "sealed" and "filed", or to "rejected" or "revoked", and checks each change both on the screen
 * and in desk.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static com.example.xixin.GatewayTestSupport.text;
import static com.example.xixin.GatewayTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xixin.activity.ImagePagerActivity;
import com.example.xixin.activity.seals.ChooseUploadFileActiv;
import com.example.xixin.activity.seals.FillInSealsAct;
import com.example.xixin.activity.seals.GalleryActivity;
import com.example.xixin.activity.seals.MyApplyActiv;
import com.example.xixin.activity.seals.MyTaskWebView;
import com.example.xixin.activity.seals.NoApproverAct;
import com.example.xixin.activity.seals.SealActiv;
import com.example.xixin.activity.seals.SealApplyActiv;
import com.example.xixin.activity.seals.SealApplyViewController;
import com.example.xixin.activity.seals.SealConfuseActiv;
import com.example.xixin.activity.seals.SelectApproverAct;
import com.example.xixin.activity.seals.UploadSealFilesActiv;
import com.example.xixin.adapter.SealApplyListAdapter2;
import com.example.xixin.baen.SealApplyListInfo;
import com.example.xixin.uitl.AccountUtil;
import com.example.xixin.uitl.BitmapLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gateway.SealDesk;
import me.iwf.photopicker.PhotoPickerActivity;
import medusa.theone.waterdroplistview.view.WaterDropListView;

/**
 * Application form with approvers and photos; a seal's applications by state; the application's detail:
 * approve, reject, revoke, seal, end, upload stamped files, photos; my applications and tasks; choose an
 * application to seal; then the form's checks, the photo cap and the detail's branches.
 */
@RunWith(RobolectricTestRunner.class)
public class SealApplyTest {

    // staff of 星河物流有限公司 (40000003); seal 5's flow: 部门经理 (陈刚, 刘洋), 财务审批 (赵敏)
    private static final String APPLICANT = "15700000001", MANAGER = "15700000002", MANAGER2 = "15700000003",
            FINANCE = "15700000004", OUTSIDER = "15700000005";
    /**
     * Robolectric's application object, used for saved logins, popups, files and building Intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * desk reads SERVER's seal data, namely applies, their steps and the log, and the tests check
     * it after each action.
     */
    private final SealDesk desk = SealDesk.of(SERVER);

    @Before
    public void setUp() {
        // The launch state and online flag are set before any screen is built.
        AccountUtil.setLaunchState(app, 1);
        BaseApplication.setOnline(true);
        // The debounce flag is static and survives between tests, so it is set back to true here.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Applications are cleared under SERVER's lock; the staff, seals and flows in SERVER's
        // seed stay as they are.
        synchronized (SERVER) {
            desk.applies.clear();
        }
        // Each user needs a saved token for call() to use. APPLICANT logs in last, and the screens
        // act as the user whose login was saved most recently.
        for (String m : new String[]{MANAGER, MANAGER2, FINANCE, OUTSIDER}) login(m);
        login(APPLICANT);
    }

    private void login(String mobile) {
        savedLogin(app, mobile, "abc123", true, 0);
    }

    /** A gateway call by the user, as another device of his would send it; it must succeed. */
    private static void call(String mobile, String method, String... fields) {
        // fields are key/value pairs: fields[0] is a key, fields[1] its value, and so on.
        // ("applyId", "7") gives {method, token, applyId=7}; an odd count throws at fields[i + 1].
        Map<String, String> f = new LinkedHashMap<>();
        f.put("method", method);
        // The token is "saved-" followed by the mobile, the same token savedLogin stores for that
        // user.
        f.put("token", "saved-" + mobile);
        for (int i = 0; i < fields.length; i += 2) f.put(fields[i], fields[i + 1]);
        Object answer;
        synchronized (SERVER) {
            // SERVER is shared with the app's requests, so direct calls are made under its lock.
            answer = SERVER.call(f);
        }
        // Code "0" means success; on failure the message is the whole answer.
        assertEquals(answer.toString(), "0", ((Map<?, ?>) answer).get("code"));
    }

    /** The applicant's application for seal 5 (approvers 陈刚 and 赵敏), ten minutes, two copies. */
    private SealDesk.Apply apply(String reason, int useCount, String files) {
        // surplusTimes is in seconds: 600 / 60 gives the 10 minutes the detail shows. userIds
        // names one approver for each of the flow's two roles, in order.
        call(APPLICANT, "com.shuige.signet.apply", "signetId", "5", "flowId", "501", "applyReason", reason,
                "useCount", "" + useCount, "contractCount", "2", "surplusTimes", "600", "remark", "",
                "userIds", MANAGER + "," + FINANCE, "applyFiles", files);
        // The new application is the last one in desk.applies.
        return desk.applies.get(desk.applies.size() - 1);
    }

    private void approve(SealDesk.Apply a, String mobile) {
        // Approves the step that is waiting now; current() moves on after each approval, so the
        // approvers must act in flow order.
        call(mobile, "com.shuige.signet.approve", "applyId", a.applyId, "taskId", "" + a.current().taskId);
    }

    private SealDesk.Apply approved(String reason) {
        // Once both steps are approved the status is "approved" and the application can be sealed.
        SealDesk.Apply a = apply(reason, 2, "");
        approve(a, MANAGER);
        approve(a, FINANCE);
        return a;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static boolean shown(View root, int id) {
        // isShown is false when the view or any of its ancestors is not visible.
        return root.findViewById(id).isShown();
    }

    /** The message of the dialog shown last, if it is a MessageDialog. */
    private static String message() {
        // Returns null when the last dialog has no message view or is no longer showing, so
        // waitFor keeps polling.
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_message);
        return ShadowDialog.getLatestDialog().isShowing() && message != null ? message.getText().toString() : null;
    }

    /** The Intent as another activity receives it: Android parcels it, so its Serializable extras arrive as copies. */
    private static Intent delivered(Intent sent) {
        // Writing the Intent to a Parcel and reading it back gives the target screen copies of its
        // extras instead of the sender's objects.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read position goes back to 0 after writing; otherwise createFromParcel would start
        // at the end of the data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static View view(Activity a) {
        return a.getWindow().getDecorView();
    }

    private Intent sealApplications(int signetId, String name) {
        // The card number is built by appending the seal id, so seal 5 gives
        // "89860000000000000105".
        return new Intent(app, SealApplyActiv.class).putExtra("signetId", "" + signetId).putExtra("signetName", name)
                .putExtra("cardNo", "8986000000000000010" + signetId).putExtra("signetIcon", "").putExtra("state", "2");
    }

    private Intent form(int signetId, String name) {
        return new Intent(app, FillInSealsAct.class).putExtra("id", signetId).putExtra("signetName", name);
    }

    /** The form once its approval roles arrived. */
    private FillInSealsAct openForm(int signetId) {
        // The confirm button appears once the approval roles have arrived, so the form is ready
        // for input after this wait.
        FillInSealsAct form = open(FillInSealsAct.class, form(signetId, "星河物流公章"));
        waitFor(() -> shown(view(form), R.id.confirm_button));
        return form;
    }

    /** A number typed through the form's popup: its 自定义 row, the input bar, 确定. */
    private void choose(FillInSealsAct form, int row, int custom, int edit, int send, String value) {
        // Opens the row's popup, picks its custom entry, types the value into the input bar and
        // confirms with its send button.
        click(view(form), row);
        click(shadowOf(app).getLatestPopupWindow().getContentView(), custom);
        ((TextView) view(form).findViewById(edit)).setText(value);
        click(view(form), send);
    }

    private void fillIn(FillInSealsAct form, String name, String count, String copies, String minutes) {
        ((TextView) view(form).findViewById(R.id.ed_agreement_name)).setText(name);
        // Count and copies share the popup's custom_count_layout entry, but each has its own input
        // bar and send button; minutes uses custom_layout.
        choose(form, R.id.used_count_layout, R.id.custom_count_layout, R.id.edit_approve2, R.id.btn_send2, count);
        choose(form, R.id.agreement_count_layout, R.id.custom_count_layout, R.id.edit_approve_htfs, R.id.btn_send_htfs, copies);
        choose(form, R.id.used_time_layout, R.id.custom_layout, R.id.edit_approve, R.id.btn_send, minutes);
    }

    private String photo(String name) throws Exception {
        // Files.copy throws if the target already exists, so each test uses a new file name. The
        // source path is relative to the directory the tests run in.
        File file = new File(app.getFilesDir(), name);
        Files.copy(Paths.get("src/main/res/mipmap-xhdpi/pic_add02.png"), file.toPath());
        return file.getPath();
    }

    /** Photos chosen in the PhotoPicker the screen opened from its popup, once the screen has taken them. */
    private void pickPhotos(Activity screen, int maxCount, String... paths) {
        // Picking from the popup must start the picker with MAX_COUNT set to the number of photos
        // that can still be added.
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.item_popupwindows_Photo);
        Intent picker = nextScreen(screen);
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(maxCount, picker.getIntExtra("MAX_COUNT", 0));
        // The wait below is measured from this count, so it ends only when every chosen path has
        // been loaded into BitmapLoader.images.
        int before = BitmapLoader.images.size();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
        waitFor(() -> BitmapLoader.images.size() == before + paths.length);
        // The screen's progress dialog must be closed before the next tap.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private SealApplyViewController detail(String applyId) {
        SealApplyViewController d = open(SealApplyViewController.class,
                new Intent(app, SealApplyViewController.class).putExtra("applyId", applyId).putExtra("code", "1"));
        // A non-empty title is the sign that the detail's data has loaded.
        waitFor(() -> !text(view(d), R.id.tv_title).isEmpty());
        return d;
    }

    /** The applications a list shows (its adapter's rows). */
    private static List<String> reasons(ListView list) {
        // Idling first lets posted adapter updates finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The list wraps its adapter in a HeaderViewListAdapter for its header, which is why the
        // tests find the first application at child 1 and position 1.
        SealApplyListAdapter2 adapter = (SealApplyListAdapter2) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> reasons = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) reasons.add(((SealApplyListInfo.DataBean.ListBean) adapter.getItem(i)).getApplyReason());
        return reasons;
    }

    /** The page the user swiped to (its fragment). */
    private static Fragment page(SealApplyActiv screen, int index) {
        ViewPager pager = screen.findViewById(R.id.seal_vp_list);
        // After the page changes, idling lets its fragment create its view, which list() reads.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static ListView list(Fragment page) {
        // getView() is null until the fragment has created its view, so callers go through page()
        // first.
        return page.getView().findViewById(R.id.listView);
    }

    @Test
    public void applicationFormTakesApproversAndPhotosAndTheApplyingPageShowsIt() throws Exception {
        // The controller is kept so the list can be restarted after the form closes and reload
        // what was sent.
        ActivityController<SealApplyActiv> applications = Robolectric.buildActivity(SealApplyActiv.class,
                sealApplications(5, "星河物流公章")).setup();
        click(view(applications.get()), R.id.btn_seal_apply);
        Intent next = nextScreen(applications.get());
        assertEquals(5, next.getIntExtra("id", 0));
        // Pausing and stopping the list stands for it being covered by the form.
        applications.pause().stop();

        FillInSealsAct form = open(FillInSealsAct.class, next);
        waitFor(() -> shown(view(form), R.id.confirm_button));
        RecyclerView roles = form.findViewById(R.id.approver_list);
        // The second role has one approver, who is filled in at once; the first role starts empty
        // until someone is chosen.
        assertEquals("财务审批", text(roles.getChildAt(1), R.id.tv_person_post));
        assertEquals("赵敏", text(roles.getChildAt(1), R.id.tv_person_name));   // the role's only approver
        assertEquals("", text(roles.getChildAt(0), R.id.tv_person_name));
        roles.getChildAt(0).performClick();
        Intent choose = nextScreen(form);
        // The chooser gets a parcelled copy of the form's Intent, as it would from the system.
        SelectApproverAct chooser = open(SelectApproverAct.class, delivered(choose));
        ListView users = chooser.findViewById(R.id.listview);
        assertEquals("刘洋", text(users.getChildAt(1), R.id.tv_approver_name));
        click(users.getChildAt(1), R.id.layout);
        assertTrue(chooser.isFinishing());
        // The result carries no data, yet the first role then shows the chosen approver, as the
        // wait below checks.
        shadowOf(form).receiveResult(choose, shadowOf(chooser).getResultCode(), null);
        waitFor(() -> "刘洋".equals(text(roles.getChildAt(0), R.id.tv_person_name)));

        fillIn(form, "年度采购合同", "3", "2", "10");
        assertEquals("3", text(view(form), R.id.ed_used_count));
        click(view(form), R.id.picture_layout);
        pickPhotos(form, 6, photo("a.png"), photo("b.png"));
        RecyclerView photos = form.findViewById(R.id.noScrollgridview);
        // Tapping the second photo opens the gallery with ID 1, counted from zero; the indicator
        // counts from one: "2/2".
        photos.getChildAt(1).findViewById(R.id.item_grida_image).performClick();
        Intent gallery = nextScreen(form);
        assertEquals(1, gallery.getIntExtra("ID", 0));
        assertEquals("2/2", text(view(open(GalleryActivity.class, gallery)), R.id.indicator));

        // Saving uploads the photos, then sends the application, then finishes the form.
        click(view(form), R.id.tv_save);
        waitFor(form::isFinishing);
        SealDesk.Apply a = desk.applies.get(0);
        // The chosen approver replaces the first role's default; the finance step keeps its only
        // approver.
        assertEquals(Arrays.asList(MANAGER2, FINANCE), Arrays.asList(a.steps.get(0).approver, a.steps.get(1).approver));
        assertEquals("年度采购合同", a.applyReason);
        // The form's 10 minutes are stored as 600 seconds: 10 × 60.
        assertEquals(Arrays.asList(3, 2, 600), Arrays.asList(a.useCount, a.contractCount, a.surplusTimes));
        // applyFiles holds the uploaded paths joined by commas, one for each photo.
        String[] files = a.applyFiles.split(",");
        assertEquals(2, files.length);
        assertTrue(SERVER.files.containsKey(files[0]) && SERVER.files.containsKey(files[1]));

        applications.restart().resume();
        ListView applying = list(page(applications.get(), 0));
        waitFor(() -> reasons(applying).equals(Collections.singletonList("年度采购合同")));
        // Child 1 is the first row, because the header sits at child 0.
        assertEquals("待审批", text(applying.getChildAt(1), R.id.tv_schdule_info));
    }

    @Test
    public void formAsksForEachEmptyFieldInTurnThenForAnApproverAndSendsNothing() {
        FillInSealsAct form = openForm(5);
        View v = view(form);
        // Each save stops at the first missing field, in this order. After each toast the test
        // fills that field, so the next save reaches the next check.
        String[] expected = {"请输入合同名称", "请输入使用次数", "请输入合同份数", "请输入使用时间", "请选择审批人"};
        for (int step = 0; step < expected.length; step++) {
            click(v, R.id.tv_save);
            assertEquals(expected[step], ShadowToast.getTextOfLatestToast());
            if (step == 0) ((TextView) v.findViewById(R.id.ed_agreement_name)).setText("租赁合同");
            if (step == 1) choose(form, R.id.used_count_layout, R.id.custom_count_layout, R.id.edit_approve2, R.id.btn_send2, "1");
            if (step == 2) choose(form, R.id.agreement_count_layout, R.id.custom_count_layout, R.id.edit_approve_htfs, R.id.btn_send_htfs, "1");
            if (step == 3) choose(form, R.id.used_time_layout, R.id.custom_layout, R.id.edit_approve, R.id.btn_send, "5");
        }
        // The first role is never given an approver, so the last save stops at the approver check
        // and no application reaches SERVER.
        assertTrue(desk.applies.isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void countCopiesAndTimeMustBeInRangeAndLongTextsAreWarned() {
        FillInSealsAct form = openForm(5);
        View v = view(form);
        // The use count must be between 1 and 1000. A value outside that range gets a toast, and
        // the field stays blank.
        String[][] cases = {
                {"0", "使用次数必须大于0次"}, {"1001", "使用次数不能超过1000次，建议使用“次数不限”的选项"}};
        for (String[] c : cases) {
            choose(form, R.id.used_count_layout, R.id.custom_count_layout, R.id.edit_approve2, R.id.btn_send2, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals("", text(v, R.id.ed_used_count));
        }
        choose(form, R.id.agreement_count_layout, R.id.custom_count_layout, R.id.edit_approve_htfs, R.id.btn_send_htfs, "0");
        assertEquals("合同份数必须大于0份", ShadowToast.getTextOfLatestToast());
        choose(form, R.id.agreement_count_layout, R.id.custom_count_layout, R.id.edit_approve_htfs, R.id.btn_send_htfs, "1001");
        assertEquals("合同份数不能超过1000份", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(v, R.id.ed_agreement_count));
        choose(form, R.id.used_time_layout, R.id.custom_layout, R.id.edit_approve, R.id.btn_send, "0");
        assertEquals("使用时间必须大于0分钟", ShadowToast.getTextOfLatestToast());
        // The time limit is 4320 minutes, i.e. 72 hours × 60; 4321 is rejected, and the field
        // stays blank.
        choose(form, R.id.used_time_layout, R.id.custom_layout, R.id.edit_approve, R.id.btn_send, "4321");
        assertEquals("盖章时间不能超过4320分钟", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(v, R.id.tv_used_time));
        // The exact upper limits of 1000, 1000 and 4320 are accepted.
        fillIn(form, "合同", "1000", "1000", "4320");
        assertEquals(Arrays.asList("1000", "1000", "4320"),
                Arrays.asList(text(v, R.id.ed_used_count), text(v, R.id.ed_agreement_count), text(v, R.id.tv_used_time)));

        ((TextView) v.findViewById(R.id.ed_agreement_name)).setText(String.join("", Collections.nCopies(50, "合")));
        assertEquals("字数不能超过50字", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_message));
        ((TextView) v.findViewById(R.id.ed_remark)).setText(String.join("", Collections.nCopies(200, "备")));
        assertEquals("字数不能超过200字", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_message));
    }

    @Test
    public void aRoleWithoutApproversLeadsToNoApproverAndASealWithoutFlowClosesTheForm() {
        // Seal 6's first role has no approvers in the seed.
        FillInSealsAct form = openForm(6);
        RecyclerView roles = form.findViewById(R.id.approver_list);
        assertEquals("法务审批", text(roles.getChildAt(0), R.id.tv_person_post));
        roles.getChildAt(0).performClick();
        SelectApproverAct chooser = open(SelectApproverAct.class, nextScreen(form));
        // For a role with no approvers the chooser finishes at once and opens the no-approver
        // screen in its place.
        assertTrue(chooser.isFinishing());
        NoApproverAct none = open(NoApproverAct.class, nextScreen(chooser));
        assertEquals("请选择财务审批人", text(view(none), R.id.tv_headmiddle));

        // Seal 7 has no approval flow; the form shows a dialog, and confirming it closes the form.
        FillInSealsAct noFlow = open(FillInSealsAct.class, form(7, "星河物流财务专用章"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("该印章未设置审批流程", text(dialog, R.id.message_dialog_message));
        click(dialog, R.id.message_dialog_confirm);
        assertTrue(noFlow.isFinishing());
    }

    @Test
    public void aFlowWithoutRolesSendsNoApplicationAfterItsPhotos() throws Exception {
        // The original roles array is kept so the finally block can restore it for the other
        // tests.
        JsonObject flow = SERVER.seed.getAsJsonObject("sealFlows").getAsJsonObject("5");
        JsonArray roles = flow.getAsJsonArray("roles");
        synchronized (SERVER) {
            flow.add("roles", new JsonArray());
        }
        try {
            FillInSealsAct form = openForm(5);
            fillIn(form, "年度采购合同", "3", "2", "10");
            click(view(form), R.id.picture_layout);
            pickPhotos(form, 6, photo("d.png"));
            int files = SERVER.files.size();
            click(view(form), R.id.tv_save);
            // The photo upload still happens even though the flow has no roles.
            waitFor(() -> SERVER.files.size() > files);   // the photo is uploaded
            // The pause and the looper pass give a request that comes after the upload time to
            // arrive before the check.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(desk.applies.isEmpty());
        } finally {
            synchronized (SERVER) {
                flow.add("roles", roles);
            }
        }
    }

    @Test
    public void photosAreCappedAtThirty() throws Exception {
        FillInSealsAct form = openForm(5);
        String p = photo("c.png");
        String[] six = Collections.nCopies(6, p).toArray(new String[0]);
        // Four picks of six photos make 24; the picker keeps MAX_COUNT at 6 while 6 or more photos
        // are still allowed.
        for (int i = 0; i < 4; i++) {
            click(view(form), R.id.picture_layout);
            pickPhotos(form, 6, six);
        }
        click(view(form), R.id.picture_layout);
        pickPhotos(form, 6, p, p);   // 24 chosen: 6 more at most
        click(view(form), R.id.picture_layout);
        // After 26 photos, only 30 - 26 = 4 fit, so the picker is opened with MAX_COUNT 4.
        pickPhotos(form, 4, p, p, p, p);
        assertEquals(30, BitmapLoader.images.size());
        int toasts = ShadowToast.shownToastCount();
        click(view(form), R.id.picture_layout);
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.item_popupwindows_Photo);
        // At 30 photos the picker is not started, and one toast is shown instead.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());   // its text is blank in the app
    }

    @Test
    public void aSealsApplicationsAreListedByStateAPageAtATimeForThoseInvolved() {
        // Eleven pending applications, plus one approved and one revoked: one of each state for
        // the three pages.
        for (int i = 1; i <= 11; i++) apply("申请" + i, 1, "");
        approved("已批准");
        SealDesk.Apply revoked = apply("已撤销", 1, "");
        call(APPLICANT, "com.shuige.signet.revoke", "applyId", revoked.applyId);

        SealApplyActiv screen = open(SealApplyActiv.class, sealApplications(5, "星河物流公章"));
        assertEquals("星河物流公章", text(view(screen), R.id.tv_title));
        Fragment first = page(screen, 0);
        ListView applying = list(first);
        // The first page holds 10 rows, newest first, so the first row is the 11th application.
        waitFor(() -> reasons(applying).size() == 10);
        assertEquals("申请11", reasons(applying).get(0));
        ((WaterDropListView.a) first).h();   // the list's load-more at its end
        // Loading more appends the 11th row, the oldest.
        waitFor(() -> reasons(applying).size() == 11);
        assertEquals("申请1", reasons(applying).get(10));
        ListView stamping = list(page(screen, 1));
        waitFor(() -> reasons(stamping).equals(Collections.singletonList("已批准")));
        ListView finished = list(page(screen, 2));
        waitFor(() -> reasons(finished).equals(Collections.singletonList("已撤销")));
        assertEquals("已撤销", text(finished.getChildAt(1), R.id.tv_schdule_info));
        // A row from the finished page opens the detail with code "0"; my-applications opens it
        // with "1".
        finished.performItemClick(finished.getChildAt(1), 1, 1);
        Intent open = nextScreen(screen);
        assertEquals(revoked.applyId, open.getStringExtra("applyId"));
        assertEquals("0", open.getStringExtra("code"));

        // The outsider is staff but takes no part in any application, so the first page shows its
        // no-content view.
        login(OUTSIDER);   // staff, but neither applicant nor approver
        SealApplyActiv other = open(SealApplyActiv.class, sealApplications(5, "星河物流公章"));
        View none = page(other, 0).getView();
        waitFor(() -> shown(none, R.id.rel_no_content));
        assertEquals("暂无内容", text(none, R.id.tv_no_content));
    }

    @Test
    public void approversAgreeInTurnAndTheDetailShowsPhotosStepsAndQrCode() {
        // storeFile puts the bytes on SERVER and returns their path, which the application then
        // lists as its file.
        String path = SERVER.storeFile("contract.png", new byte[]{1, 2, 3});
        SealDesk.Apply a = apply("年度采购合同", 2, path);
        login(MANAGER);
        SealApplyViewController d = detail(a.applyId);
        View v = view(d);
        assertEquals("孙丽的印章申请", text(v, R.id.tv_title));
        // Each of the application's fields is shown with its unit: 2 uses, 2 copies and 600
        // seconds shown as 10 minutes.
        assertEquals(Arrays.asList("星河物流公章", "2次", "2份", "10分钟"), Arrays.asList(text(v, R.id.tv_seal_name),
                text(v, R.id.tv_use_count), text(v, R.id.tv_heto_numb), text(v, R.id.tv_use_duration)));
        ListView steps = d.findViewById(R.id.listView);
        assertEquals("陈刚", text(steps.getChildAt(0), R.id.tv_task_user));
        assertEquals("待审批", text(steps.getChildAt(1), R.id.tv_task_state));
        ((RecyclerView) d.findViewById(R.id.recycle_photos)).getChildAt(0).performClick();
        Intent pictures = nextScreen(d);
        assertEquals(ImagePagerActivity.class.getName(), pictures.getComponent().getClassName());
        // Photo URLs are the base URL, then "file/viewfile/", then the path, then the viewing
        // user's token, here the manager's.
        assertEquals(SERVER.baseUrl() + "file/viewfile/" + path + "?token=saved-" + MANAGER,
                pictures.getStringArrayListExtra("image_urls").get(0));
        open(ImagePagerActivity.class, pictures);
        click(v, R.id.ic_qrcode);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) qr.findViewById(R.id.ECoder_image)).getDrawable());
        qr.dismiss();

        assertTrue(shown(v, R.id.tv_agree_blue));
        // Agreeing finishes the detail and moves the application to the finance step.
        click(v, R.id.tv_agree_blue);
        waitFor(d::isFinishing);
        assertTrue(ShadowToast.showedToast("已同意该申请"));
        assertEquals(FINANCE, a.current().approver);
        // Reopening the detail as the same manager hides the button row, because that step is
        // done.
        assertTrue(!shown(view(detail(a.applyId)), R.id.ry_btn));   // 陈刚 has nothing more to do

        login(FINANCE);
        SealApplyViewController second = detail(a.applyId);
        click(view(second), R.id.tv_agree_blue);
        waitFor(second::isFinishing);
        // After the last step agrees, the status becomes "approved".
        assertEquals("approved", a.status);
    }

    @Test
    public void applicantSealsByFingerprintEndsSealingAndUploadsTheStampedPapers() throws Exception {
        SealDesk.Apply a = approved("年度采购合同");
        // The log size is taken first, so the new entry is found at index uses.
        int uses = desk.log.size();
        SealApplyViewController d = detail(a.applyId);
        // The seal button shows the uses and time still left.
        assertEquals("去盖章(2次,10分钟)", text(view(d), R.id.tv_seal_09));
        click(view(d), R.id.tv_seal_09);
        // Sealing by fingerprint uses one of the application's uses and adds a log entry for the
        // seal; confirming the message closes the detail.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_fingerprint);
        waitFor(() -> "请前往星河物流公章上进行指纹身份识别来盖章该文件，24小时内有效".equals(message()));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_confirm);
        assertTrue(d.isFinishing());
        assertEquals(1, a.usedCount);
        assertEquals(uses + 1, desk.log.size());
        assertEquals("孙丽", desk.log.get(uses).userName);
        assertEquals(5, desk.log.get(uses).signetId);

        SealApplyViewController sealing = detail(a.applyId);
        View v = view(sealing);
        // Ending sealing asks for confirmation. Afterwards the status is "sealed" and the upload
        // button appears.
        click(v, R.id.tv_seal_10);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_confirm);
        waitFor(() -> shown(v, R.id.tv_upload));
        assertEquals("sealed", a.status);
        assertEquals("已盖章1次", text(v, R.id.tv_use_cishu_06));

        click(v, R.id.tv_upload);
        Intent uploadIntent = nextScreen(sealing);
        UploadSealFilesActiv upload = open(UploadSealFilesActiv.class, uploadIntent);
        click(view(upload), R.id.tv_confirm);
        // Confirming with no picture shows a message and sends nothing.
        assertEquals("请添加盖章后的图片", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_message));
        ((RecyclerView) upload.findViewById(R.id.noScrollgridview)).getChildAt(0).findViewById(R.id.item_grida_image).performClick();
        pickPhotos(upload, 6, photo("stamped.png"));
        click(view(upload), R.id.tv_confirm);
        // The upload moves the status to "filed" and stores the picture's path in userdFiles.
        waitFor(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("filed", a.status);
        assertTrue(SERVER.files.containsKey(a.userdFiles));

        // After the upload screen's result code is handed back, the detail shows the uploaded file
        // and hides its buttons.
        shadowOf(sealing).receiveResult(uploadIntent, 3, null);
        waitFor(() -> shown(v, R.id.linear_file));
        assertTrue(!shown(v, R.id.ry_btn));
        assertEquals(1, ((RecyclerView) sealing.findViewById(R.id.recycle_file)).getAdapter().getItemCount());
    }

    @Test
    public void unlimitedUsesAskForAnExtraConfirmationBeforeApproving() {
        // A use count of -1 is shown as unlimited uses.
        SealDesk.Apply a = apply("长期用印", -1, "");
        login(MANAGER);
        SealApplyViewController d = detail(a.applyId);
        assertEquals("次数不限", text(view(d), R.id.tv_use_count));
        // Approving an unlimited application asks for an extra confirmation; cancelling leaves the
        // step with the same approver.
        click(view(d), R.id.tv_agree_blue);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(dialog, R.id.message_dialog_message).contains("“不限次数”"));
        click(dialog, R.id.message_dialog_cancel);
        assertEquals(MANAGER, a.current().approver);
        click(view(d), R.id.tv_agree_blue);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_dialog_confirm);
        waitFor(d::isFinishing);
        assertEquals(FINANCE, a.current().approver);
    }

    @Test
    public void aRejectionWithItsReasonReachesTheApplicant() {
        SealDesk.Apply a = apply("临时用印", 1, "");
        login(MANAGER);
        SealApplyViewController d = detail(a.applyId);
        click(view(d), R.id.tv_confuse_red);
        Intent reject = nextScreen(d);
        SealConfuseActiv confuse = open(SealConfuseActiv.class, reject);
        // The reject screen gets the current step's taskId.
        assertEquals(a.current().taskId, reject.getLongExtra("taskId", 0));
        ((TextView) confuse.findViewById(R.id.edit_confuse_reason)).setText("用途不明");
        click(view(confuse), R.id.img_right);
        waitFor(confuse::isFinishing);
        assertEquals("rejected", a.status);
        // Once the reject screen's result is handed back, the manager's detail shows the rejection
        // section.
        shadowOf(d).receiveResult(reject, shadowOf(confuse).getResultCode(), null);
        waitFor(() -> shown(view(d), R.id.layout03));

        login(APPLICANT);
        View mine = view(detail(a.applyId));
        // The applicant sees the reason and who rejected it, and has no buttons left.
        assertEquals("用途不明", text(mine, R.id.tv_confuse_03));
        assertEquals("陈刚", text(mine, R.id.person_name_03));
        assertTrue(!shown(mine, R.id.ry_btn));
    }

    @Test
    public void applicantRevokesAPendingApplication() {
        SealDesk.Apply a = apply("临时用印", 1, "");
        SealApplyViewController d = detail(a.applyId);
        // The applicant's revoke button sets the status to "revoked"; the reopened detail shows
        // the revoked section.
        click(view(d), R.id.tv_left_red);
        waitFor(d::isFinishing);
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("revoked", a.status);
        assertTrue(shown(view(detail(a.applyId)), R.id.layout08));
    }

    @Test
    public void hubRowOpensMyApplicationsAndARowOpensItsDetail() {
        apply("第一份", 1, "");
        apply("第二份", 1, "");
        SealActiv hub = Robolectric.buildActivity(SealActiv.class).setup().get();
        click(view(hub), R.id.lin_seal_apply);
        MyApplyActiv mine = open(MyApplyActiv.class, nextScreen(hub));
        assertEquals("我的申请", text(view(mine), R.id.tv_title));
        ListView list = mine.findViewById(R.id.listView);
        // My applications are listed newest first.
        waitFor(() -> reasons(list).equals(Arrays.asList("第二份", "第一份")));
        // Position 2 is the second row after the header, the older application, which is
        // desk.applies.get(0).
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent open = nextScreen(mine);
        assertEquals(SealApplyViewController.class.getName(), open.getComponent().getClassName());
        assertEquals(desk.applies.get(0).applyId, open.getStringExtra("applyId"));
        assertEquals("1", open.getStringExtra("code"));
    }

    @Test
    public void myTasksListWhatWaitsForMeAndWhatIDecidedAndTheApproveChecks() {
        SealDesk.Apply waiting = apply("等我审批", 1, "");
        SealDesk.Apply decided = apply("我已同意", 1, "");
        approve(decided, MANAGER);
        login(MANAGER);
        // With mytask set, the screen shows tabs: the first tab lists and counts what waits for
        // this user, the second what the user has already approved.
        MyApplyActiv tasks = open(MyApplyActiv.class, new Intent(app, MyApplyActiv.class)
                .putExtra("roadNumb", "1").putExtra("test", "").putExtra("mytask", 1));
        TabLayout tabs = tasks.findViewById(R.id.tab_layou);
        assertEquals("待我审批的(1)", tabs.getTabAt(0).getText().toString());
        ListView list = tasks.findViewById(R.id.listView);
        waitFor(() -> reasons(list).equals(Collections.singletonList(waiting.applyReason)));
        tabs.getTabAt(1).select();
        waitFor(() -> reasons(list).equals(Collections.singletonList(decided.applyReason)));

        login(FINANCE);
        // Without mytask, the screen lists the seeded rows for this roadNumb, and a tap opens the
        // web task page with the row's appid.
        MyApplyActiv checks = open(MyApplyActiv.class, new Intent(app, MyApplyActiv.class).putExtra("roadNumb", "1"));
        ListView rows = checks.findViewById(R.id.listView);
        // The list needs more than two children before row 1 is read.
        waitFor(() -> rows.getChildCount() > 2);
        assertEquals("吴昊", text(rows.getChildAt(1), R.id.tv_user_name));
        assertEquals("申请人公司:示例出租汽车有限公司", text(rows.getChildAt(1), R.id.textView2));
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent task = nextScreen(checks);
        assertEquals(MyTaskWebView.class.getName(), task.getComponent().getClassName());
        assertEquals("C501", task.getStringExtra("appid"));
    }

    @Test
    public void chooseAnApplicationReadyToSealThenScanOrSealByFingerprintOrApplyAnew() {
        apply("还在审批", 1, "");
        SealDesk.Apply ready = approved("可以盖章");
        // The Intent is built the way the scanner screen builds it.
        Intent fromScanner = new Intent(app, ChooseUploadFileActiv.class).putExtra("id", 5)
                .putExtra("signetName", "星河物流公章").putExtra("icon", "");   // as CaptureActivity builds it
        ChooseUploadFileActiv choose = open(ChooseUploadFileActiv.class, fromScanner);
        View v = view(choose);
        assertEquals("选择盖章", text(v, R.id.tv_title));
        ListView list = choose.findViewById(R.id.listView);
        // Only the approved application is listed; the one still in approval is left out.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("可以盖章", text(list.getChildAt(0), R.id.tv_apply_reason));
        assertEquals("待盖章", text(list.getChildAt(0), R.id.tv_schdule_info));

        // A row tap opens a dialog with scan and fingerprint choices; scan starts the capture
        // screen with the application's id.
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_scan);
        Intent scan = nextScreen(choose);
        assertEquals("obrino.library.zxing.android.CaptureActivity", scan.getComponent().getClassName());
        assertEquals(ready.applyId, scan.getStringExtra("applyid"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // Fingerprint from this screen uses one use and sets the status to "sealing"; its message
        // has no time limit, unlike the one from the detail screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_fingerprint);
        waitFor(() -> ready.usedCount == 1);
        waitFor(() -> "请前往星河物流公章上进行指纹身份识别来盖章该文件".equals(message()));
        assertEquals("sealing", ready.status);

        ChooseUploadFileActiv again = open(ChooseUploadFileActiv.class, fromScanner);
        // The apply row opens the form for the same seal and closes this screen.
        click(view(again), R.id.layout_apply);
        Intent form = nextScreen(again);
        assertEquals(FillInSealsAct.class.getName(), form.getComponent().getClassName());
        assertEquals(5, form.getIntExtra("id", 0));
        assertTrue(again.isFinishing());
    }
}
