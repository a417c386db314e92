/*
 * Tests the to-do screen, its per-app list fragments and the app edit screen against the
 * replacement server, signed in as u1001. Before each test the server is started, the user signed
 * in and this instance registered on the default EventBus, so posted SimpleEventMessage actions
 * collect in events. The helpers open the to-do screen and wait for its tabs and first page, drain
 * delayed main-looper work, and read titles, tab names, dot visibility and list rows. The last
 * test calls the hide-apps callback directly to check the rule for a successful answer.
 */
package com.caldanor.playwork.chat.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.caldanor.playwork.TestSupport.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.icity.ib.model.IcityBean;
import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.playwork.R;
import com.caldanor.playwork.TestSupport;
import com.caldanor.playwork.server.ReplacementServer;
import com.caldanor.playwork.view.message.chat.NotificationBean;
import com.caldanor.playwork.view.web.WebMainActivity;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The to-do jobs against the replacement server, whose seed gives user u1001 the apps 审批 (3 notices),
 * 会议 (58) and 邮件 (none); then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDoingTest {
    private final BaseApplication app = BaseApplication.getInstance();
    /**
     * Holds the action of each SimpleEventMessage delivered to this instance, in arrival order.
     */
    private final ArrayList<String> events = new ArrayList<>();
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn("u1001", "org01", "demo");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Subscribe
    public void onEvent(SimpleEventMessage message) {
        events.add(message.getAction());
    }

    /**
     * Four fragments are the all tab plus one per seeded app. Fifty rows is the first page of the
     * 61 notices (3 + 58).
     */
    private static MyDoingActivity open() throws Exception {
        MyDoingActivity a = Robolectric.buildActivity(MyDoingActivity.class).setup().get();
        idleUntil(() -> a.mytodoListFragments.size() == 4 && a.mytodoListFragments.get(0).dataList.size() == 50);
        settle();
        return a;
    }

    /**
     * Advances the main looper's clock by two seconds and runs what falls due, so delayed UI work
     * such as tab updates is done before asserting.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title_bar_content)).getText().toString();
    }

    /**
     * Joins each tab's custom title with single spaces and trims the leading one, giving e.g. "全部
     * 审批 会议 邮件".
     */
    private static String tabs(MyDoingActivity a) {
        String names = "";
        for (int i = 0; i < a.tabLayout.getTabCount(); i++) {
            names += " " + ((TextView) a.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getText();
        }
        return names.trim();
    }

    /**
     * Returns the visibility of the second child of a tab's custom view. The tests use it as the
     * unread dot: visible for an app with notices, gone for one without.
     */
    private static int dot(MyDoingActivity a, int tab) {
        return ((ViewGroup) a.tabLayout.getTabAt(tab).getCustomView()).getChildAt(1).getVisibility();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
     * on-screen positions can be read.
     */
    private static View row(MyDoingListFragment f, int position) {
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * performItemClick calls the grid's item click listener directly, passing the position as the
     * id as well.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        settle();
    }

    /**
     * Sends a single touch event 5 pixels inside the cell's top-left corner. A DOWN on one cell
     * followed by an UP on another is the drag that reorders apps.
     */
    private static void touch(GridView grid, int action, int position) {
        View cell = grid.getChildAt(position);
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cell.getX() + 5, cell.getY() + 5, 0));
    }

    @Test
    public void todoScreenTabsDotsTotalAndEditResult() throws Exception {
        MyDoingActivity a = open();
        // 61 is the sum of the seeded notices, 3 + 58 + 0.
        assertEquals("待办(61)", title(a));
        assertEquals("全部 审批 会议 邮件", tabs(a));
        assertEquals(View.VISIBLE, dot(a, 1));
        assertEquals(View.GONE, dot(a, 3));
        // Tab layout and view pager stay in step in both directions.
        a.tabLayout.getTabAt(1).select();
        assertEquals(1, a.viewPager.getCurrentItem());
        a.viewPager.setCurrentItem(2);
        assertEquals(2, a.tabLayout.getSelectedTabPosition());

        a.moreAppImageView.performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        // The edit screen receives the current total as allNum.
        assertEquals(61, edit.getIntExtra("allNum", 0));
        // A returned appKey of mail selects that app's tab, index 3 after 全部, 审批 and 会议.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("appKey", "mail"));
        assertEquals(3, a.tabLayout.getSelectedTabPosition());

        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(events.contains("MESSAGE_NOTIFICATIONS_TODO_UPDATE"));
        // A fresh activity that is destroyed at once must no longer be registered, which shows
        // that onDestroy unregisters it from the EventBus.
        assertFalse(EventBus.getDefault().isRegistered(Robolectric.buildActivity(MyDoingActivity.class).setup().destroy().get()));
    }

    @Test
    public void listPagesRefreshesAndEmptyAndNoNetworkViews() throws Exception {
        MyDoingActivity a = open();
        MyDoingListFragment all = a.mytodoListFragments.get(0);
        // Scrolling far past the end loads the next page and brings the list to all 61 rows. A
        // refresh then resets it to the first 50.
        all.recyclerView.smoothScrollBy(0, 20000);
        idleUntil(() -> all.dataList.size() == 61);
        all.onRefresh();
        idleUntil(() -> all.dataList.size() == 50);

        // Fragment 3 is the app with no notices, so it shows its no-data layout.
        assertEquals(View.VISIBLE, a.mytodoListFragments.get(3).noDataLayout.getVisibility());

        // Port 1 on loopback refuses the connection and a null active network reports no
        // connectivity, so this refresh fails into the no-network view. The base URL is restored
        // before the tap so that the retry loads the first page again.
        AppConfig.getInstance().HTTP_SERVER_IP = "http://127.0.0.1:1/";
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        all.onRefresh();
        idleUntil(() -> all.noNetLayout.getVisibility() == View.VISIBLE);
        AppConfig.getInstance().HTTP_SERVER_IP = server.getBaseUrl();
        all.noNetLayout.performClick();
        idleUntil(() -> all.dataList.size() == 50);
        assertEquals(View.VISIBLE, all.recyclerView.getVisibility());
        assertEquals(View.GONE, all.noNetLayout.getVisibility());
    }

    @Test
    public void markDoneRemovesItAndDoneEventReloads() throws Exception {
        MyDoingActivity a = open();
        MyDoingListFragment all = a.mytodoListFragments.get(0);
        row(all, 0).performLongClick();
        ((ViewGroup) ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(1)).getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After success the list is reloaded. With the first row removed, a2 is at the top and the
        // page is again 50 rows, taken from the remaining 60.
        idleUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && all.dataList.size() >= 50);
        settle();
        assertEquals(50, all.dataList.size());
        assertEquals("a2", all.dataList.get(0).getId());

        // The done event makes the screen reload its count, which drops from 61 to 60.
        EventBus.getDefault().post(new SimpleEventMessage("MESSAGE_NOTIFICATIONS_TODO_DONE"));
        idleUntil(() -> title(a).equals("待办(60)"));
    }

    private static NotificationBean notice(String link) {
        return new Gson().fromJson("{detailTitle:x,jsbridgeType:1,schemeData:\"{l:'https://m.example/?url=https%3A%2F%2F" + link + "'}\"}", NotificationBean.class);
    }

    @Test
    public void linksOpenAndOnlyTheApprovalHostGetsCredentials() throws Exception {
        // Stores the approval password that the screen appends as md5pw to links for the approval
        // host.
        app.getSharedPreferences("sp_helper", Context.MODE_PRIVATE).edit().putString("shenpi_password", "9f86d0").commit();
        MyDoingActivity a = open();
        MyDoingListFragment all = a.mytodoListFragments.get(0);
        row(all, 0).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebMainActivity.class.getName(), web.getComponent().getClassName());
        // Row 0 opens the web screen with username and md5pw appended to its link.
        assertEquals("https://ishenpi.caldanor.com/flow?id=7&username=u1001&md5pw=9f86d0", web.getStringExtra("url"));
        row(all, 1).performClick();
        // Row 1 has no link, so only a toast is shown.
        assertEquals("这条待办没有链接", ShadowToast.getTextOfLatestToast());
        row(a.mytodoListFragments.get(2), 0).performClick();
        // A 会议 notice opens its link through an IcityBean extra rather than a url string.
        assertEquals("https://meet.example/room", ((IcityBean) shadowOf(app).getNextStartedActivity().getParcelableExtra("icityBean")).getGotoUrl());

        all.onDetailClick(notice("a.ishenpi.caldanor.com%2Fx"));
        // A subdomain of the approval host also gets the credentials. They are appended after a ?,
        // because the link has no query.
        assertEquals("https://a.ishenpi.caldanor.com/x?username=u1001&md5pw=9f86d0", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        all.onDetailClick(notice("ishenpi.caldanor.com.evil.example%2Fx"));
        // A host that only begins with the approval host name is opened unchanged and without
        // credentials.
        assertEquals("https://ishenpi.caldanor.com.evil.example/x", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void editAppsHideReorderShowAndPick() throws Exception {
        MyDoingActivity todo = open();
        todo.moreAppImageView.performClick();
        MyDoingAppsEditActivity edit = Robolectric.buildActivity(MyDoingAppsEditActivity.class, shadowOf(todo).getNextStartedActivity()).setup().get();
        settle();
        // The edit text toggles edit mode: the first tap enters it and the second saves.
        edit.editTextView.performClick();
        // In edit mode, tapping the first shown app, 审批, hides it, and the title drops from 61 to
        // 58.
        tap(edit.appsShowGridView, 0);
        assertEquals("待办(58)", title(edit));
        // Dragging the first shown cell onto the second swaps 会议 and 邮件.
        touch(edit.appsShowGridView, MotionEvent.ACTION_DOWN, 0);
        touch(edit.appsShowGridView, MotionEvent.ACTION_UP, 1);
        edit.editTextView.performClick();
        // Saving pushes the new order and hidden set to the to-do screen that is still open.
        idleUntil(() -> tabs(todo).equals("全部 邮件 会议") && title(todo).equals("待办(58)"));

        // Tapping the hidden app adds it back after the shown ones.
        tap(edit.appsHideShowGridView, 0);
        idleUntil(() -> tabs(todo).equals("全部 邮件 会议 审批"));
        // Outside edit mode, tapping a shown app picks it. The screen finishes with RESULT_OK and
        // that app's key, mail for the first shown app.
        tap(edit.appsShowGridView, 0);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("mail", shadowOf(edit).getResultIntent().getStringExtra("appKey"));
    }

    /**
     * Builds a bare OkHttp response with the given status and body, so the callback can be called
     * without any network.
     */
    private static Response response(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("http://h/").build()).protocol(Protocol.HTTP_1_1)
                .code(code).message("").body(ResponseBody.create(body, null)).build();
    }

    @Test
    public void clampHiddenSetAndOkAnswerRule() throws Exception {
        MyDoingActivity todo = open();
        // allNum 1 is smaller than the notices of the apps hidden next. Hiding 审批 gives 1 - 3 =
        // -2, which the title clamps to 待办(0).
        MyDoingAppsEditActivity edit = Robolectric.buildActivity(MyDoingAppsEditActivity.class,
                new Intent(app, MyDoingAppsEditActivity.class).putExtra("allNum", 1)).setup().get();
        settle();
        edit.editTextView.performClick();
        tap(edit.appsShowGridView, 0);
        assertEquals("待办(0)", title(edit));
        // Once 审批 is hidden, position 0 is 会议, which is hidden as well.
        tap(edit.appsShowGridView, 0);
        edit.editTextView.performClick();
        idleUntil(() -> tabs(todo).equals("全部 邮件"));

        events.clear();
        HideAppsCallback callback = new HideAppsCallback(edit);
        // Only a 200 status with code 0000 counts as success and posts tag_update_my_todo. A 500
        // with 0000 and a 200 with 9999 post nothing.
        callback.onResponse(null, response(500, "{\"code\":\"0000\"}"));
        callback.onResponse(null, response(200, "{\"code\":\"9999\"}"));
        assertFalse(events.contains("tag_update_my_todo"));
        callback.onResponse(null, response(200, "{\"code\":\"0000\"}"));
        assertTrue(events.contains("tag_update_my_todo"));
    }
}
