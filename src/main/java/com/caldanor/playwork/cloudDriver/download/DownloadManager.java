/*
 * One shared instance holds the app's OkHttp client and a concurrent map of downloads keyed by
 * each DownloadInfo's getFileId. download marks the info "loading", stores it and enqueues the
 * request. The callback streams the body to the local path, and finish sets "success" or "fail"
 * and posts the event. The list methods read the map's current values, so the unfinished ones are
 * those still "loading".
 */
package com.caldanor.playwork.cloudDriver.download;

import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.playwork.model.common.DownloadInfo;
import com.caldanor.playwork.utils.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads volume files to their local paths and remembers them by document id. When one ends,
 * on failure too, SimpleEventMessage "download" is posted with it.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final OkHttpClient client = OkHttpClientManager.getInstance().getClient();
    /**
     * A second download with the same file id replaces the earlier entry.
     */
    private final Map<String, DownloadInfo> downloads = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public DownloadInfo getDownloadInfo(String docId) {
        return downloads.get(docId);
    }

    public List<DownloadInfo> getDownloadList() {
        // A copy, so callers can iterate it while downloads are added.
        return new ArrayList<>(downloads.values());
    }

    public List<DownloadInfo> getUnFinishDownloadList() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo downloadInfo : downloads.values()) {
            if ("loading".equals(downloadInfo.getStatus())) {
                list.add(downloadInfo);
            }
        }
        return list;
    }

    public void download(DownloadInfo downloadInfo) {
        downloadInfo.setStatus("loading");
        downloads.put(downloadInfo.getFileId(), downloadInfo);
        client.newCall(new Request.Builder().url(downloadInfo.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(downloadInfo, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(downloadInfo.getLocalPath());
                // A non-2xx response writes nothing and ends as fail.
                boolean success = response.isSuccessful();
                // try-with-resources closes the response on every path, including a failed write.
                try (Response answer = response) {
                    if (success) {
                        // Parent folders are created before writing; mkdirs returns false when
                        // they already exist, and that result is ignored.
                        file.getParentFile().mkdirs();
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            sink.writeAll(answer.body().source());
                        }
                    }
                } catch (IOException e) {
                    // A partly written file is deleted, so no truncated copy stays at the local
                    // path.
                    file.delete();
                    success = false;
                }
                finish(downloadInfo, success);
            }
        });
    }

    private void finish(DownloadInfo downloadInfo, boolean success) {
        downloadInfo.setStatus(success ? "success" : "fail");
        // Posted from OkHttp's callback thread; each subscriber's own thread mode decides where it
        // is handled.
        EventBus.getDefault().post(new SimpleEventMessage("download", downloadInfo));
    }
}
