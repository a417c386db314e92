/*
 * Each public method packs its arguments into a JSON object of string values with params. It then
 * hands request a path and two lambdas that turn the answer into the matching
 * VolumeAPIInterfaceInstance call. Requests run asynchronously through the shared
 * OkHttpClientManager, tagged with their path.
 */
package com.caldanor.playwork.cloudDriver.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.playwork.cloudDriver.bean.GetVolumeFileListResult;
import com.caldanor.playwork.cloudDriver.bean.VolumeFileInfo;
import com.caldanor.playwork.utils.OkHttpClientManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The cloud drive's requests. Each answer reaches the interface on the UI thread: success, or
 * fail with the server's message ("msg") and the HTTP status (-1 when the server was not reached).
 */
public class VolumeAPIService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VolumeAPIInterfaceInstance apiInterface;

    public VolumeAPIService(Context context) {
    }

    public void setAPIInterface(VolumeAPIInterfaceInstance apiInterface) {
        // The lambdas read this field when each answer is delivered, so it must be set before any
        // answer arrives, and a later call redirects answers still pending.
        this.apiInterface = apiInterface;
    }

    public void getVolumeFileList(String parentId, String diskId, int pageSize, int offset) {
        JSONObject params = params("parentId", parentId, "diskId", diskId, "pageSize", pageSize, "offset", offset);
        // pageSize and offset are captured by the lambda and returned with the result.
        request(VolumeAPIUri.FILE_LIST, params, json -> apiInterface.returnVolumeFileListSuccess(new GetVolumeFileListResult(json), pageSize, offset),
                (message, code) -> apiInterface.returnVolumeFileListFail(message, code));
    }

    public void createFolder(String diskId, String parentId, String name) {
        request(VolumeAPIUri.CREATE_FOLDER, params("diskId", diskId, "parentId", parentId, "name", name),
                json -> apiInterface.returnCreateForderSuccess(), (message, code) -> apiInterface.returnCreateForderFail(message, code));
    }

    public void volumeFileDelete(String diskId, List<VolumeFileInfo> deleteVolumeFileList) {
        StringBuilder ids = new StringBuilder();
        for (VolumeFileInfo file : deleteVolumeFileList) {
            // Ids are joined with commas, e.g. ids 7, 9 and 12 give "7,9,12"; an empty list sends
            // an empty string.
            ids.append(ids.length() > 0 ? "," : "").append(file.getId());
        }
        // The StringBuilder passes through String.valueOf in params, so its text is what is sent.
        request(VolumeAPIUri.DELETE, params("diskId", diskId, "ids", ids), json -> apiInterface.returnVolumeFileDeleteSuccess(deleteVolumeFileList),
                (message, code) -> apiInterface.returnVolumeFileDeleteFail(message, code));
    }

    public void volumeFileRename(String diskId, VolumeFileInfo renameVolumeFile, String parentId, String newName) {
        request(VolumeAPIUri.RENAME, params("diskId", diskId, "id", renameVolumeFile.getId(), "parentId", parentId, "name", newName),
                json -> apiInterface.returnVolumeFileRenameSuccess(renameVolumeFile, newName),
                (message, code) -> apiInterface.returnVolumeFileRenameFail(message, code));
    }

    private static JSONObject params(Object... pairs) {
        JSONObject params = new JSONObject();
        try {
            // pairs must alternate String keys and values, so its length must be even. Each value,
            // numbers included, is sent as its String.valueOf text, e.g. pageSize 20 becomes "20"
            // and null becomes "null".
            for (int i = 0; i < pairs.length; i += 2) {
                params.put((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        } catch (JSONException e) {
            // A null key makes put throw; the exception is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
        return params;
    }

    private interface Success {
        void on(JSONObject json);
    }

    private interface Fail {
        void on(String message, int code);
    }

    /**
     * The listing is a GET with the fields as query parameters; the changes are POSTs of JSON.
     */
    private void request(String path, JSONObject params, Success success, Fail fail) {
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null, which String.valueOf turns into "null"; -1 marks that no
                // response came.
                handler.post(() -> fail.on(String.valueOf(e.getMessage()), -1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread before posting, since an OkHttp body can be
                // read only once and should not be read on the main thread.
                String body = response.body().string();
                JSONObject json = JSONUtils.getJSONObject(body);
                handler.post(() -> {
                    // Any 2xx status counts as success whatever the body holds. Otherwise the
                    // message is the body's "msg", or the raw body when it has none.
                    if (response.isSuccessful()) {
                        success.on(json);
                    } else {
                        fail.on(JSONUtils.getString(json, "msg", body), response.code());
                    }
                });
            }
        };
        // Only the listing path goes by GET with query parameters; every other path is posted.
        if (path.equals(VolumeAPIUri.FILE_LIST)) {
            OkHttpClientManager.getInstance().getAsyn(VolumeAPIUri.getUrl(path), callback, params, path);
        } else {
            OkHttpClientManager.getInstance().post(VolumeAPIUri.getUrl(path), params, callback, path);
        }
    }
}
