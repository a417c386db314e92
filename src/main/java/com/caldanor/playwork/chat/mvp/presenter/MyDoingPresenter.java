/*
 * getTodoAppList sends the request, and both callbacks post showAppList to a main-thread handler,
 * where all view and preference work happens. showAppList reads the previously shown keys, drops
 * hidden apps from the server list, sorts the rest by their earlier rank, renumbers them and
 * writes both preferences before updating the view. A null array stands for any failure: it shows
 * a network toast and leaves the stored preferences unchanged.
 */
package com.caldanor.playwork.chat.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.icity.ib.util.SpHelperByUserAndOrgan;
import com.caldanor.playwork.R;
import com.caldanor.playwork.chat.mvp.contract.MyDoingContract;
import com.caldanor.playwork.chat.mvp.model.GetTodoAppList;
import com.caldanor.playwork.chat.mvp.model.MyDoingAppInfoBean;
import com.caldanor.playwork.utils.OkHttpClientManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the user's to-do apps for the to-do screen. It stores all of them under
 * "perf_mydoing_apps_info" and the shown ones under "perf_mydoing_current_show_apps_info", kept in
 * the order saved there before (the edit screen's order; new apps go last), and hands the shown
 * ones to the screen on the UI thread.
 */
public class MyDoingPresenter {
    private MyDoingContract.View view;
    /**
     * Bound to the main looper, so posts from OkHttp's threads run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MyDoingPresenter(MyDoingContract.View view) {
        this.view = view;
    }

    public void attachView(MyDoingContract.View view) {
        this.view = view;
    }

    public void getTodoAppList(String userId, String orgId, boolean showLoading) {
        view.showLoadingDialog(showLoading);
        try {
            JSONObject json = new JSONObject().put("userId", userId).put("organId", orgId).put("isPhone", true);
            OkHttpClientManager.getInstance().newGetAsyn(AppConfig.getInstance().HTTP_SERVER_IP + "notice/getTodoAppList", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handler.post(() -> showAppList(null));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status is handled like a network failure by passing null. The body
                    // is read here, off the main thread.
                    JSONArray apps = response.isSuccessful() ? JSONUtils.getJSONArray(response.body().string(), null) : null;
                    handler.post(() -> showAppList(apps));
                }
            }, json, "getTodoAppList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAppList(JSONArray apps) {
        view.dismissLoadingDialog();
        if (apps == null) {
            view.ToastString(view.getContext().getString(R.string.network_exception), "", "");
            return;
        }
        SpHelperByUserAndOrgan sp = SpHelperByUserAndOrgan.getInstance();
        List<String> savedKeys = new ArrayList<>();
        // Only the keys of the last shown list are used; a key's index in that list is its saved
        // rank.
        for (MyDoingAppInfoBean bean : new GetTodoAppList(JSONUtils.getJSONArray(sp.readStringPreference("perf_mydoing_current_show_apps_info", ""), new JSONArray())).getMyDoingAppInfoBeans()) {
            savedKeys.add(bean.getAppKey());
        }
        ArrayList<MyDoingAppInfoBean> shown = new ArrayList<>();
        for (MyDoingAppInfoBean bean : new GetTodoAppList(apps).getMyDoingAppInfoBeans()) {
            if (!bean.isHidden()) {
                shown.add(bean);
            }
        }
        // Saved apps keep their saved index and new ones rank after all of them. For example,
        // saved [b, a] with server [a, c, b] gives ranks 1, 2, 0 and sorts to b, a, c.
        // Collections.sort is stable, so several new apps keep their server order. The ranks are
        // small non-negative ints, so the subtraction cannot overflow.
        Collections.sort(shown, (a, b) -> rank(savedKeys, a) - rank(savedKeys, b));
        JSONArray shownJson = new JSONArray();
        for (int i = 0; i < shown.size(); i++) {
            // Orders are rewritten as 0 to n-1, so the stored JSON records the order just shown.
            shown.get(i).setOrder(i);
            shownJson.put(shown.get(i).getJsonObject());
        }
        // The full server list, hidden apps included, is stored exactly as received.
        sp.writeToPreferences("perf_mydoing_apps_info", apps.toString());
        sp.writeToPreferences("perf_mydoing_current_show_apps_info", shownJson.toString());
        view.upDateTodoAppListView(shown);
    }

    /**
     * indexOf gives -1 for an unsaved key, which maps to savedKeys.size(), one past the last saved
     * rank.
     */
    private static int rank(List<String> savedKeys, MyDoingAppInfoBean bean) {
        int index = savedKeys.indexOf(bean.getAppKey());
        return index < 0 ? savedKeys.size() : index;
    }
}
