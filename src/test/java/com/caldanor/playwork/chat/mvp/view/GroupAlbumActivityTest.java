/*
 * Opens the group album for a group, optionally filtered to one sender, and checks its day rows
 * against the replacement server's seed. It taps an image, opens the viewer from the started
 * intent and presses back-to-chat. The viewer's result is then handed to the album, which must
 * finish with a close-to-chat flag. Last, it checks a sender-filtered album and a group with no
 * images.
 */
package com.caldanor.playwork.chat.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.playwork.R;
import com.caldanor.playwork.TestSupport;
import com.caldanor.playwork.server.ReplacementServer;
import com.caldanor.playwork.view.common.viewimage.ImageViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The album by day, one sender's or empty, and back to chat from the viewer. */
@RunWith(RobolectricTestRunner.class)
public class GroupAlbumActivityTest {
    /**
     * Waits until the list shows exactly the given number of day rows. For zero days it also waits
     * for the empty-album layout to be shown, because a zero child count already holds before
     * loading ends.
     */
    private static GroupAlbumActivity open(String groupId, String senderId, int days) throws Exception {
        Intent intent = new Intent().putExtra(GroupAlbumActivity.GROUP_ID, groupId).putExtra(GroupAlbumActivity.SEARCH_USER_ID, senderId);
        GroupAlbumActivity album = Robolectric.buildActivity(GroupAlbumActivity.class, intent).setup().get();
        TestSupport.idleUntil(() -> album.albumRecyclerView.getChildCount() == days && (days > 0 || album.noChannelAlbumLayout.isShown()));
        return album;
    }

    /**
     * Compares one row's date header with the locale date format of the given epoch milliseconds,
     * and checks its image count. It returns the image grid so the caller can tap a cell.
     */
    private static ViewGroup day(GroupAlbumActivity album, int row, long time, int images) {
        View view = album.albumRecyclerView.getChildAt(row);
        assertEquals(DateFormat.getDateFormat(album).format(time), view.<TextView>findViewById(R.id.tv_album_date).getText());
        ViewGroup grid = view.findViewById(R.id.grid_album_images);
        assertEquals(images, grid.getChildCount());
        return grid;
    }

    @Test
    public void byDayViewerAndBackToChat() throws Exception {
        ReplacementServer server = TestSupport.startServer();
        try {
            GroupAlbumActivity album = open("g1", null, 2);
            day(album, 1, 1767441600000L, 1);
            // Row 0 holds the later time, so days are listed newest first.
            day(album, 0, 1767614400000L, 2).getChildAt(0).performClick();
            Intent intent = shadowOf(album).getNextStartedActivityForResult().intent;
            ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
            TestSupport.idleUntil(() -> viewer.<ImageView>findViewById(R.id.iv_image).getDrawable() != null);
            viewer.findViewById(R.id.bt_back_to_chat).performClick();
            // Robolectric does not pass results between activities, so the viewer's result code
            // and intent are given to the album by hand.
            shadowOf(album).receiveResult(intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
            assertTrue(album.isFinishing() && shadowOf(album).getResultIntent().getBooleanExtra("closeActivity2Chat", false));

            day(open("g1", "u2", 1), 0, 1767614400000L, 1);
            open("g2", null, 0);
        } finally {
            server.stop();
        }
    }
}
