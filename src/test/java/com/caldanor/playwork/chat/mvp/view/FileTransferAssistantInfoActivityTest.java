/*
 * Drives the file-transfer assistant intro screen under two locales. In English the intro text
 * must equal the English string resource, and the send button must finish the screen. In Chinese
 * the intro must begin with the fixed Chinese heading and contain the app name, and the left
 * title-bar icon must finish the screen.
 */
package com.caldanor.playwork.chat.mvp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.caldanor.playwork.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The intro in English and in Chinese with the app name filled in; send and back close it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferAssistantInfoActivityTest {

    @Test
    @Config(qualifiers = "en")
    public void englishIntroAndSendCloses() {
        // setup() runs the activity through create, start and resume, so the layout is inflated
        // and the intro text is set before it is read.
        FileTransferAssistantInfoActivity activity = Robolectric.buildActivity(FileTransferAssistantInfoActivity.class).setup().get();
        assertEquals(activity.getString(R.string.chat_file_transfer_assistant_intro_en),
                ((TextView) activity.findViewById(R.id.tv_intro)).getText().toString());
        activity.findViewById(R.id.bt_send_msg).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseIntroNamesTheAppAndBackCloses() {
        FileTransferAssistantInfoActivity activity = Robolectric.buildActivity(FileTransferAssistantInfoActivity.class).setup().get();
        String intro = ((TextView) activity.findViewById(R.id.tv_intro)).getText().toString();
        // The intro is passed as the failure message, so a mismatch reports the text that was
        // actually shown.
        assertTrue(intro, intro.startsWith("文件传输助手") && intro.contains("PlayWork"));
        activity.findViewById(R.id.iv_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
