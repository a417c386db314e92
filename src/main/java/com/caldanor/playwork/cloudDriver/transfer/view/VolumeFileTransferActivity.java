/*
 * Shows a list of file transfers, one text row per transfer made of the file name and a state
 * word. Downloads are shown by default, and uploads when the intent's "currentIndex" is 1.
 * onCreate builds the list view in code, registers with EventBus and fills the rows. Every
 * SimpleEventMessage, handled on the main thread, refills all rows from the matching manager's
 * list, and onDestroy unregisters.
 */
package com.caldanor.playwork.cloudDriver.transfer.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.playwork.R;
import com.caldanor.playwork.cloudDriver.download.DownloadManager;
import com.caldanor.playwork.cloudDriver.upload.UploadManager;
import com.caldanor.playwork.model.common.DownloadInfo;
import com.caldanor.playwork.model.common.UploadInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The transfer list: this run's downloads, or its uploads for "currentIndex" 1, each with its
 * state, kept current as transfers end.
 */
public class VolumeFileTransferActivity extends BaseActivity {
    /**
     * Backing list of the adapter. showTransfers clears and refills it in place, so the adapter
     * keeps the same list object.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> rowAdapter;
    private boolean uploads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other value, or a missing extra (which defaults to 0), selects downloads.
        uploads = getIntent().getIntExtra("currentIndex", 0) == 1;
        ListView listView = new ListView(this);
        TextView title = new TextView(this);
        title.setPadding(32, 32, 32, 32);
        title.setTextSize(17);
        title.setText(uploads ? R.string.volume_upload_list : R.string.volume_download_list);
        // Passing false makes the title row not selectable, so taps on it are not item clicks.
        listView.addHeaderView(title, null, false);
        rowAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(rowAdapter);
        setContentView(listView);
        EventBus.getDefault().register(this);
        showTransfers();
    }

    private void showTransfers() {
        rows.clear();
        if (uploads) {
            for (UploadInfo info : UploadManager.getInstance().getUploadList()) {
                rows.add(info.getFileName() + "  " + state(info.getStatus()));
            }
        } else {
            for (DownloadInfo info : DownloadManager.getInstance().getDownloadList()) {
                rows.add(info.getFileName() + "  " + state(info.getStatus()));
            }
        }
        // Needed after the in-place change; without it the list view keeps drawing the old rows.
        rowAdapter.notifyDataSetChanged();
    }

    private String state(String status) {
        // Any status other than "loading" or "success", null included, is shown as failed.
        return getString("loading".equals(status) ? R.string.volume_transfer_loading
                : "success".equals(status) ? R.string.volume_transfer_success : R.string.volume_transfer_fail);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSimpleEventMessage(SimpleEventMessage message) {
        // Refills on any message, not only upload or download ones, because the message is never
        // inspected.
        showTransfers();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
