/*
 * Finishes the hide-apps request that MyDoingAppsEditActivity sends. On failure or on any reply it
 * dismisses the activity's loading dialog. Only when the HTTP status is a success and the JSON
 * body's "code" equals "0000" does it save the activity's shown-app list and post an update event
 * on the default EventBus.
 */
package com.caldanor.playwork.chat.mvp.view;

import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.ib.model.SimpleEventMessage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

class HideAppsCallback implements Callback {
    final MyDoingAppsEditActivity activity;

    HideAppsCallback(MyDoingAppsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.runOnUiThread(() -> {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // The body is read once here. A missing "code" field reads as an empty string, so such a
        // reply is treated like a failed one and nothing is saved.
        if ((response.isSuccessful()) && (JSONUtils.getString(JSONUtils.getJSONObject(response.body().string()), "code", "").equals("0000"))) {
            activity.saveMyTodoCurrentApps();
            SimpleEventMessage eventMessage = new SimpleEventMessage("tag_update_my_todo", "updateAppList");
            EventBus.getDefault().post(eventMessage);
        }
        // Closing releases the response. It is reached only if the steps above did not throw.
        response.close();
    }
}
