/*
 * Downloads one volume file named in the intent and opens it when the download ends. onCreate
 * builds a status text and registers with EventBus. It then fills a DownloadInfo with the file's
 * doc id, display name, local path and a url carrying the file's id, and hands it to
 * DownloadManager. The activity waits for a "download" SimpleEventMessage that carries this same
 * DownloadInfo. On "success" it opens the local file, otherwise it shows a toast, and in both
 * cases it finishes.
 */
package com.caldanor.playwork.cloudDriver.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.base.util.StringUtils;
import com.caldanor.icity.base.view.toast.ToastUtils;
import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.icity.ib.util.FileUtil;
import com.caldanor.icity.ib.util.FileUtils;
import com.caldanor.playwork.R;
import com.caldanor.playwork.cloudDriver.api.VolumeAPIUri;
import com.caldanor.playwork.cloudDriver.bean.VolumeFileInfo;
import com.caldanor.playwork.cloudDriver.download.DownloadManager;
import com.caldanor.playwork.model.common.DownloadInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Downloads one volume file ("extra_volume_file") to the path the folder screen looks for it
 * (download dir + "currentDirAbsolutePath" + name), then opens it and closes.
 */
public class VolumeFileDownloadActivity extends BaseActivity {
    /**
     * Compared by identity with each event's object, so only this activity's own download closes
     * the screen.
     */
    private DownloadInfo downloadInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VolumeFileInfo volumeFile = (VolumeFileInfo) getIntent().getSerializableExtra("extra_volume_file");
        String extType = volumeFile.getExtType();
        // Folders and files without an extension keep the bare name. For example, name "report"
        // with type "pdf" becomes "report.pdf".
        String name = StringUtils.isBlank(extType) || extType.equals("folder") ? volumeFile.getName() : volumeFile.getName() + "." + extType;
        TextView statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        statusText.setText(getString(R.string.volume_downloading, name));
        setContentView(statusText);
        // Registered before the download is handed off, so the activity is already listening when
        // its end event is posted.
        EventBus.getDefault().register(this);
        downloadInfo = new DownloadInfo();
        downloadInfo.setFileId(volumeFile.getDocId());
        downloadInfo.setFileName(name);
        // The path is the download dir, then the current directory string taken as is, then the
        // name. The directory string must therefore supply its own separators.
        downloadInfo.setLocalPath(FileUtil.getVolumeFileDownloadDir() + getIntent().getStringExtra("currentDirAbsolutePath") + name);
        downloadInfo.setUrl(VolumeAPIUri.getFileDownloadUrl() + "?id=" + volumeFile.getId());
        DownloadManager.getInstance().download(downloadInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSimpleEventMessage(SimpleEventMessage message) {
        // Messages with other actions or for other downloads are ignored, and the screen stays
        // open.
        if ("download".equals(message.getAction()) && message.getMessageObj() == downloadInfo) {
            if ("success".equals(downloadInfo.getStatus())) {
                FileUtils.openFile(getApplicationContext(), downloadInfo.getLocalPath());
            } else {
                ToastUtils.show(R.string.volume_download_fail);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
