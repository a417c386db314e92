/*
 * attachView must come first, because the request reads the view's context to build its dialog.
 * getConversationId and, if filtering by sender, getSearchUserId then copy the ids from the
 * launching intent into fields that getShowImageUrlList sends. Both outcomes of the request go
 * through one show helper, which dismisses the dialog and delivers the list.
 */
package com.caldanor.playwork.chat.mvp.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.base.util.StringUtils;
import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.playwork.chat.mvp.contract.GroupAlbum;
import com.caldanor.playwork.chat.mvp.view.GroupAlbumActivity;
import com.caldanor.playwork.model.message.MessageBean;
import com.caldanor.playwork.utils.LoadingDialog;
import com.caldanor.playwork.utils.OkHttpClientManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks the server for a conversation's image messages, all or one sender's, and hands them to the
 * album screen on the UI thread; a failed request hands an empty list.
 */
public class GroupAlbumPresenter {
    private GroupAlbum.View view;
    private String conversationId;
    private String searchUserId;

    public void attachView(GroupAlbum.View view) {
        this.view = view;
    }

    public String getConversationId(Intent intent) {
        conversationId = intent.getStringExtra(GroupAlbumActivity.GROUP_ID);
        return conversationId;
    }

    public String getSearchUserId(Intent intent) {
        searchUserId = intent.getStringExtra(GroupAlbumActivity.SEARCH_USER_ID);
        return searchUserId;
    }

    /**
     * The dialog is created even when showLoading is false, so show can dismiss it in either case.
     */
    public void getShowImageUrlList(boolean showLoading) {
        final LoadingDialog loadingDialog = new LoadingDialog(view.getContext());
        if (showLoading) {
            loadingDialog.show();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("groupId", conversationId);
            // Without a sender the request asks for every image of the group.
            if (!StringUtils.isBlank(searchUserId)) {
                params.put("sender", searchUserId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpClientManager.getInstance().getAsyn(AppConfig.getInstance().HTTP_SERVER_IP + "getGroupImageList", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                show(new ArrayList<MessageBean>());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When getJSONArray finds no "data" array, the default empty array is used and the
                // screen gets an empty list.
                JSONArray data = JSONUtils.getJSONArray(response.body().string(), "data", new JSONArray());
                List<MessageBean> images = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    // One MessageBean per element, kept in server order.
                    images.add(new MessageBean(data.optJSONObject(i)));
                }
                show(images);
            }

            private void show(final List<MessageBean> images) {
                // OkHttp calls back on a worker thread, so the dialog and view are touched only
                // after posting to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    loadingDialog.dismiss();
                    view.showGroupImages(images);
                });
            }
        }, params, null);
    }
}
