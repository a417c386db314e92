/*
 * Keeps one shared list of upload records and sends each file with OkHttp. uploadFile adds the
 * record, then builds a POST to the record's url with disk, folder, path, name, user and
 * organisation ids as query parameters. It streams the local file as octet-stream, and the call
 * runs asynchronously. getUnFinishUploadList filters the same shared list by status.
 */
package com.caldanor.playwork.cloudDriver.upload;

import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.playwork.model.common.UploadInfo;
import com.caldanor.playwork.utils.OkHttpClientManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads volume files: each file's bytes go to its url with its disk, folder, path and name.
 * A file stays among the unfinished ones until the server answers; then, on failure too,
 * SimpleEventMessage "upload" is posted with it.
 */
public class UploadManager {
    private static final UploadManager instance = new UploadManager();
    private final OkHttpClient client = OkHttpClientManager.getInstance().getClient();
    /**
     * CopyOnWriteArrayList lets the callback threads and the UI iterate the list while uploadFile
     * adds to it, without a ConcurrentModificationException.
     */
    private final List<UploadInfo> uploadList = new CopyOnWriteArrayList<>();

    public static UploadManager getInstance() {
        return instance;
    }

    public void uploadFile(UploadInfo uploadInfo) {
        // Added before the url is built, so the record is listed even if HttpUrl.get throws on a
        // malformed url.
        uploadList.add(uploadInfo);
        // HttpUrl percent-encodes each query value, so names with spaces or slashes reach the
        // server intact.
        HttpUrl url = HttpUrl.get(uploadInfo.getUrl()).newBuilder()
                .addQueryParameter("diskId", uploadInfo.getDiskId())
                .addQueryParameter("folderId", String.valueOf(uploadInfo.getFolderId()))
                .addQueryParameter("path", uploadInfo.getCurrentDirAbsolutePath())
                .addQueryParameter("name", uploadInfo.getFileName())
                .addQueryParameter("userId", uploadInfo.getUserId())
                .addQueryParameter("orgId", uploadInfo.getOrgId()).build();
        // The file is read when OkHttp writes the body, not here. A missing file therefore
        // surfaces as onFailure.
        RequestBody body = RequestBody.create(new File(uploadInfo.getLocalPath()), MediaType.get("application/octet-stream"));
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(uploadInfo, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, so the response is closed to release the connection.
                // Only the HTTP code decides success; a 500, for example, counts as fail.
                response.close();
                finish(uploadInfo, response.isSuccessful());
            }
        });
    }

    private void finish(UploadInfo uploadInfo, boolean success) {
        // Runs on OkHttp's callback thread. Subscribers pick their own thread mode, as the
        // transfer screen does with MAIN.
        uploadInfo.setStatus(success ? "success" : "fail");
        EventBus.getDefault().post(new SimpleEventMessage("upload", uploadInfo));
    }

    public List<UploadInfo> getUploadList() {
        return uploadList;
    }

    /**
     * Returns a new list, so callers may change it without touching the shared one.
     */
    public List<UploadInfo> getUnFinishUploadList() {
        List<UploadInfo> list = new ArrayList<>();
        for (UploadInfo uploadInfo : uploadList) {
            if ("loading".equals(uploadInfo.getStatus())) {
                list.add(uploadInfo);
            }
        }
        return list;
    }
}
