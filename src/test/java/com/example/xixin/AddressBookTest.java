/*
 * Exercises the contacts, organization, employee card and mailbox screens in Robolectric against
 * SERVER for a user saved with savedLogin. contacts() waits until the list or the empty view
 * appears. rows() reads the visible row views, names() reads every adapter item, and frame()
 * advances the main looper 100 ms so layout and scrolling settle before either is read.
 * touchSideBar turns a letter index into a touch y on the side bar.
 */
package com.example.xixin;

import static com.example.xixin.GatewayTestSupport.SERVER;
import static com.example.xixin.GatewayTestSupport.nextScreen;
import static com.example.xixin.GatewayTestSupport.savedLogin;
import static com.example.xixin.GatewayTestSupport.waitFor;
import static com.example.xixin.GatewayTestSupport.text;
import static com.example.xixin.GatewayTestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xixin.activity.addresslist.AddressListActiv;
import com.example.xixin.activity.addresslist.ImageShower;
import com.example.xixin.activity.addresslist.OrganizActiv;
import com.example.xixin.activity.addresslist.PersonalInfoActivity;
import com.example.xixin.activity.email.MailBoxAct;
import com.example.xixin.activity.email.MailBoxBoundAct;
import com.example.xixin.baen.QueryEmpListBean;
import com.example.xixin.uitl.AccountUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Contacts A–Z, departments and the employee card, mailbox forms; then the A–Z grouping and the filter. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AccountUtil.setLaunchState(app, 1);
        BaseApplication.setOnline(true);
        // The click-debounce flag is static and survives earlier tests, so it is forced back on.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets the screen lay out again. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The contacts screen of a logged-in user, once the stand-in's list has arrived. */
    private AddressListActiv contacts(String mobile) {
        savedLogin(app, mobile, "abc123", true, 0);
        AddressListActiv screen = open(AddressListActiv.class);
        // Either the empty view shows or the list has an adapter. Both mean the server's reply has
        // been handled, for users with and without contacts.
        waitFor(() -> screen.findViewById(R.id.rel_no_content).getVisibility() == View.VISIBLE
                || ((ListView) screen.findViewById(R.id.lv_contact)).getAdapter() != null);
        return screen;
    }

    /** The rows' texts (textId) as the list shows them, from the first visible row on. */
    private static List<String> rows(ListView list, int textId) {
        frame();
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so the list starts at the first visible row, not at
        // adapter position 0.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), textId));
        return texts;
    }

    /** The names in the list, in its order. */
    private static List<String> names(ListView list) {
        frame();
        List<String> names = new ArrayList<>();
        // Walks the whole adapter, including rows scrolled out of view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((QueryEmpListBean.DataBean) list.getAdapter().getItem(i)).getUserName());
        }
        return names;
    }

    /** Touches the side bar at the index-th of its count letters. */
    private static void touchSideBar(View sideBar, int index, int count) {
        // Aims at the middle of the index-th of count equal slots. With height 600, index 1 of 6:
        // y = 1.5 × 600 / 6 = 150.
        float y = (index + 0.5f) * sideBar.getHeight() / count;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at x = 5. The assertions depend on the letter being picked on
        // the down event alone.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        frame();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void contactsSortedAToZSideBarJumpsFilterNarrowsAndOrganizationOpens() {
        AddressListActiv screen = contacts("15300000001");
        ListView list = screen.findViewById(R.id.lv_contact);
        assertEquals("通讯录", text(screen.getWindow().getDecorView(), R.id.tv_headmiddle));
        // The "@" entry sorts after every letter group.
        assertEquals(Arrays.asList("陈明", "Kevin", "李娜", "刘洋", "孙芳", "王强", "赵磊", "@"), names(list));

        touchSideBar(screen.findViewById(R.id.sidrbar), 1, 6);
        assertEquals("K", text(screen.getWindow().getDecorView(), R.id.dialog));
        // Slot 1 of 6 is K, and the list scrolls so its first row, position 1, is at the top.
        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals("Kevin", rows(list, R.id.tv_name).get(0));

        type(screen.getWindow().getDecorView(), R.id.add_etSearch, "刘");
        waitFor(() -> names(list).equals(Arrays.asList("刘洋")));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_annul).getVisibility());
        click(screen.getWindow().getDecorView(), R.id.ic_annul);
        // Clearing the filter brings back all 8 entries and hides the clear button.
        waitFor(() -> names(list).size() == 8);
        assertEquals(View.GONE, screen.findViewById(R.id.ic_annul).getVisibility());

        click(screen.getWindow().getDecorView(), R.id.rel_to_organiz);
        assertEquals(OrganizActiv.class.getName(), nextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void downADepartmentIntoAnEmployeeCardItsContactDialogAndAvatarThenBackUp() throws Exception {
        String token = savedLogin(app, "15300000002", "abc123", true, 0);
        OrganizActiv screen = open(OrganizActiv.class);
        ListView list = screen.findViewById(R.id.listview);
        // Waits for the three top departments. The same row views later hold employees, with names
        // in tv_bumen and mobiles in tv_per_numb.
        waitFor(() -> rows(list, R.id.tv_bumen).size() == 3);
        assertEquals(Arrays.asList("总经办", "技术部", "财务部"), rows(list, R.id.tv_bumen));
        assertEquals(Arrays.asList("2人", "3人", "3人"), rows(list, R.id.tv_per_numb));

        // Position 1 is the second department; the breadcrumb then gains its name after the root
        // entry.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitFor(() -> rows(list, R.id.tv_bumen).equals(Arrays.asList("Kevin", "赵磊", "陈明")));
        assertEquals(Arrays.asList("15300000003", "15300000004", "15300000005"), rows(list, R.id.tv_per_numb));
        ViewGroup path = screen.findViewById(R.id.flowLayout);
        assertEquals("全公司", ((TextView) path.getChildAt(0)).getText().toString());
        assertEquals(" > 技术部", ((TextView) path.getChildAt(1)).getText().toString());

        // At employee level, position 1 is the second employee, whose card opens next.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent cardIntent = nextScreen(screen);
        PersonalInfoActivity card = Robolectric.buildActivity(PersonalInfoActivity.class, cardIntent).setup().get();
        View cardView = card.getWindow().getDecorView();
        assertEquals("赵磊", text(cardView, R.id.personal_name));
        assertEquals("移动开发组", text(cardView, R.id.tv_deptname));
        assertEquals("15300000004", text(cardView, R.id.tv_mobile));
        assertEquals("zhaolei@xinghe.example", text(cardView, R.id.tv_email));

        int[] rows = {R.id.call_layout, R.id.sendmsg_layout, R.id.save_layout};
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_SENDTO, Intent.ACTION_INSERT};
        String[] data = {"tel:15300000004", "smsto:15300000004", null};
        Intent save = null;
        for (int i = 0; i < rows.length; i++) {
            // The contact dialog closes after each choice, so it is reopened for every row. save
            // ends holding the last intent, the insert.
            click(cardView, R.id.address_mobile);
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals("赵磊", text(dialog, R.id.emp_name));
            click(dialog, rows[i]);
            save = nextScreen(card);
            assertEquals(actions[i], save.getAction());
            assertEquals(data[i], save.getDataString());
        }
        // the last one, "save to contacts", is filled with the employee's name and mobile
        assertEquals("赵磊", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("15300000004", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        click(cardView, R.id.personal_head);
        Intent photo = nextScreen(card);
        assertEquals(ImageShower.class.getName(), photo.getComponent().getClassName());
        String url = photo.getStringExtra("url");
        // The avatar URL carries the session token from savedLogin.
        assertEquals(SERVER.baseUrl() + "file/viewfile/avatar/15300000004.png?token=" + token, url);
        try (InputStream in = new URL(url).openStream()) {
            // The bytes fetched from the URL match what SERVER holds for that avatar path.
            assertArrayEquals(SERVER.files.get("avatar/15300000004.png"), in.readAllBytes());
        }
        Robolectric.buildActivity(ImageShower.class, photo).setup();

        // Tapping the root breadcrumb returns to the top departments and drops the deeper path
        // entries.
        path.getChildAt(0).performClick();
        assertEquals(Arrays.asList("总经办", "技术部", "财务部"), rows(list, R.id.tv_bumen));
        assertEquals(1, path.getChildCount());
    }

    @Test
    public void mailboxFormsOpenAndSwitchTabsTheirBindButtonsDoNothing() {
        MailBoxAct mail = open(MailBoxAct.class);
        View form = mail.getWindow().getDecorView();
        assertEquals("玺信邮箱", text(form, R.id.tv_headmiddle));
        click(form, R.id.tv_bound);
        // The plain bind button starts nothing; only the right header action opens the advanced
        // form.
        assertNull(shadowOf(mail).getNextStartedActivity());
        click(form, R.id.text_right);
        Intent next = nextScreen(mail);
        assertEquals(MailBoxBoundAct.class.getName(), next.getComponent().getClassName());

        MailBoxBoundAct bound = Robolectric.buildActivity(MailBoxBoundAct.class, next).setup().get();
        View boundForm = bound.getWindow().getDecorView();
        assertEquals("高级绑定", text(boundForm, R.id.tv_headmiddle));
        TabLayout tabs = bound.findViewById(R.id.tab_layou);
        assertEquals(2, tabs.getTabCount());
        assertEquals("IMAP收件服务器", ((TextView) bound.findViewById(R.id.et_put_service)).getHint().toString());
        tabs.getTabAt(1).select();
        // The second tab switches both server hints to the POP3 label; going back to the first
        // restores the SMTP hint.
        assertEquals("POP3服务器", ((TextView) bound.findViewById(R.id.et_put_service)).getHint().toString());
        assertEquals("POP3服务器", ((TextView) bound.findViewById(R.id.et_send_service)).getHint().toString());
        tabs.getTabAt(0).select();
        assertEquals("SMTP发件服务器", ((TextView) bound.findViewById(R.id.et_send_service)).getHint().toString());
        click(boundForm, R.id.tv_bound);
        assertNull(shadowOf(bound).getNextStartedActivity());
    }

    @Test
    public void groupsByPinyinInitialLatinLetterOrAtSignWithHeadersAndOnlyLettersOnTheSideBar() {
        AddressListActiv screen = contacts("15300000006");
        ListView list = screen.findViewById(R.id.lv_contact);
        List<String> letters = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            letters.add(((QueryEmpListBean.DataBean) list.getAdapter().getItem(i)).getFirstLetter());
        }
        // Latin names keep their own initial ("K"), and the "@" entry keeps "@" as its group key.
        assertEquals(Arrays.asList("C", "K", "L", "L", "S", "W", "Z", "@"), letters);
        frame();
        // a letter heads only the first row of its group: 李娜 and 刘洋 share "L"
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.tv_letter).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.tv_letter).getVisibility());
        // the side bar's last letter is Z: "@" has none
        touchSideBar(screen.findViewById(R.id.sidrbar), 5, 6);
        assertEquals("Z", text(screen.getWindow().getDecorView(), R.id.dialog));

        // This mobile has no contacts on the server, so the empty view shows instead of a list.
        AddressListActiv nobody = contacts("15300000099");
        assertEquals("暂无内容", text(nobody.getWindow().getDecorView(), R.id.tv_no_content));
    }

    @Test
    public void filterMatchesNameOrMobileAndBlankShowsAll() {
        AddressListActiv screen = contacts("15300000001");
        View root = screen.getWindow().getDecorView();
        ListView list = screen.findViewById(R.id.lv_contact);
        type(root, R.id.add_etSearch, "Kev");
        waitFor(() -> names(list).equals(Arrays.asList("Kevin")));
        // The filter also matches a fragment of the mobile number, which picks out exactly one
        // entry here.
        type(root, R.id.add_etSearch, "00006");
        waitFor(() -> names(list).equals(Arrays.asList("孙芳")));
        type(root, R.id.add_etSearch, "周杰");
        waitFor(() -> names(list).isEmpty());
        // Blank text shows all 8 entries again, with no filtering.
        type(root, R.id.add_etSearch, "");
        waitFor(() -> names(list).size() == 8);
    }
}
