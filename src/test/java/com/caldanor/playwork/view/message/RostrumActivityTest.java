/*
 * Tests the rostrum chat list, with g2 stored as having unread messages. Before each test the
 * server is started, the user signed in and this instance registered on the EventBus. The screen
 * is then opened for app m1 with the title 议事, and the test waits for two rows. The tests check
 * row text, that the refresh event arrives on the main thread, the chat a tap opens, and how
 * socket messages re-sort rows and trigger a reload.
 */
package com.caldanor.playwork.view.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.icity.ib.util.SpHelperByUserAndOrgan;
import com.caldanor.playwork.R;
import com.caldanor.playwork.TestSupport;
import com.caldanor.playwork.model.message.ChatWindowInfoBean;
import com.caldanor.playwork.server.ReplacementServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rostrum list, its socket updates and the chat a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class RostrumActivityTest {
    private ReplacementServer server;
    private RostrumActivity rostrum;
    /**
     * The thread on which refresh_rostrum_vchatbean was delivered, checked to be the main thread.
     */
    private Thread refreshThread;

    @Subscribe
    public void onEvent(SimpleEventMessage message) {
        if (message.getAction().equals("refresh_rostrum_vchatbean")) {
            refreshThread = Thread.currentThread();
        }
    }

    @Before
    public void open() throws Exception {
        server = TestSupport.startServer();
        TestSupport.signIn("u1", "o1", "demo");
        EventBus.getDefault().register(this);
        // Written before the screen is built, so its first load sees it.
        SpHelperByUserAndOrgan.getInstance().writeToPreferences("unread_messages", "[{\"groupId\":\"g2\"}]");
        Intent intent = new Intent().putExtra(RostrumActivity.EXTRA_APP_ID, "m1")
                .putExtra(RostrumActivity.EXTRA_APP_GROUP, "rostrum").putExtra(RostrumActivity.EXTRA_APP_TOPIC, "议事");
        rostrum = Robolectric.buildActivity(RostrumActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> rostrum.recyclerView.getChildCount() == 2);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Concatenates a row's subject, last message and unread count, counting only views that are
     * shown, so a hidden badge adds nothing. For example, 人事, 名单 and 1 give 人事名单1.
     */
    private String row(int row) {
        String shown = "";
        for (int id : new int[]{R.id.tv_chat_subject, R.id.tv_chat_last_msg, R.id.tv_chat_unread}) {
            TextView view = rostrum.recyclerView.getChildAt(row).findViewById(id);
            shown += view.isShown() ? view.getText() : "";
        }
        return shown;
    }

    /**
     * Taps the top row and returns the taskId of the chat window info passed to the started chat
     * screen.
     */
    private String tapFirst() {
        rostrum.recyclerView.getChildAt(0).performClick();
        return ((ChatWindowInfoBean) shadowOf(rostrum).getNextStartedActivity().getSerializableExtra("chatWindowInfo")).taskId;
    }

    @Test
    public void listOpenAndClose() {
        assertEquals("议事", rostrum.titleTextView.getText());
        // The first row shows subject 预算 and last message 预算已发 with no unread badge. The second
        // adds its count of 1.
        assertEquals("预算预算已发 人事名单1", row(0) + " " + row(1));
        assertEquals(Looper.getMainLooper().getThread(), refreshThread);
        assertEquals("t1", tapFirst());
        rostrum.findViewById(R.id.iv_left).performClick();
        assertTrue(rostrum.isFinishing());
    }

    @Test
    public void socketResortTapAndReload() throws Exception {
        // A socket message for external id s2 with unread_size 5 updates that chat and moves it to
        // the top. Row 0 becomes 人事新5, and a tap now opens t2.
        EventBus.getDefault().post(new SimpleEventMessage("receive_socket_rostrum_message",
                new JSONObject("{custom:'{\"externalId\":\"s2\"}',content:'新',sendTime:1767700000000,unread_size:5}")));
        TestSupport.idleUntil(() -> row(0).equals("人事新5"));
        assertEquals("t2", tapFirst());

        // A sent-message event makes the screen reload from the server, which restores the seeded
        // 人事 row, now at position 1.
        EventBus.getDefault().post(new SimpleEventMessage("send_socket_rostrum_message"));
        TestSupport.idleUntil(() -> row(1).equals("人事名单1"));
    }
}
