/*
 * Edits which to-do apps are shown. The top drag grid holds the shown apps and the bottom grid the
 * hidden ones, both loaded from per-user-and-organ preferences. In edit mode, tapping a shown app
 * moves it to the hidden list and dragging reorders the shown list; outside edit mode a tap
 * returns that app's appKey. Tapping a hidden app moves it back, and both that and leaving edit
 * mode post the hidden apps' keys to the server. HideAppsCallback then persists the shown list
 * when the server answers "0000", while the title keeps a running total in allNum.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.base.util.NetWorkUtils;
import com.caldanor.icity.base.util.StringUtils;
import com.caldanor.icity.ib.LoginKVUtil;
import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.icity.ib.util.SpHelperByUserAndOrgan;
import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.R;
import com.caldanor.playwork.chat.mvp.adapter.MyTodoDragGridAdapter;
import com.caldanor.playwork.chat.mvp.model.GetTodoAppList;
import com.caldanor.playwork.chat.mvp.model.MyDoingAppInfoBean;
import com.caldanor.playwork.common.app.AppDeployUtils;
import com.caldanor.playwork.utils.LoadingDialog;
import com.caldanor.playwork.utils.OkHttpClientManager;
import com.caldanor.playwork.view.application.widget.DragGridView;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyDoingAppsEditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title_bar)
    CustomTitleBar customTitleBar;

    @BindView(R.id.drag_grid_to_do_apps_show)
    DragGridView appsShowGridView;

    @BindView(R.id.drag_grid_to_do_apps_hide)
    DragGridView appsHideShowGridView;

    @BindView(R.id.tv_edit)
    TextView editTextView;

    @BindView(R.id.iv_close_activity)
    ImageView closeActivityImage;

    /**
     * Shown apps, in display order. initAppInfos replaces this list, and the drag listener
     * reassigns it to the same reordered list, so the adapters are handed it again after each
     * change.
     */
    ArrayList<MyDoingAppInfoBean> myDoingCurentAppInfoBeansList = new ArrayList<>();

    ArrayList<MyDoingAppInfoBean> myDoingMoreAppInfoBeansList = new ArrayList<>();

    LoadingDialog loadingDialog;

    /**
     * Total count shown in the title, taken from the "allNum" intent extra (0 if absent). It goes
     * down by an app's count when the app is hidden, clamped at 0, and up when the app is shown
     * again.
     */
    int allNum = 0;

    MyTodoDragGridAdapter myTodoCurrentDragGridAdapter;
    MyTodoDragGridAdapter myTodoMoreDragGridAdapter;

    /**
     * Set to 1 by the drag listener when a drag moved an item. The next tap in edit mode is then
     * used up resetting it to -1 instead of hiding an app.
     */
    int changeState = -1;//改变的状态 -1表示没改变 1 表示改变了

    /**
     * One callback shared by every hide request, bound to this activity so it can dismiss the
     * dialog and save the list.
     */
    private Callback hideAppsCallback = new HideAppsCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytodo_apps_edit);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Builds the title, wires the click listeners and the loading dialog, loads both lists and
     * then attaches adapters and item listeners to the two grids.
     */
    private void init() {
        allNum = getIntent().getIntExtra("allNum", 0);
        String showAppName = AppDeployUtils.getInstance().getAppConfigBean().getMyTodoDisplayName();
        // With a blank configured name and allNum 5, the title is the chat_public_my_doing_new
        // string followed by "(5)". Otherwise it is the configured name followed by "(5)".
        String titleName = StringUtils.isBlank(showAppName) ? getString(R.string.chat_public_my_doing_new) + "(" + allNum + ")" : showAppName + "(" + allNum + ")";
        customTitleBar.setTitleContent(titleName);
        customTitleBar.setLeftButtonClickListener(this);
        editTextView.setOnClickListener(this);
        closeActivityImage.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this);

        // Must run before the adapters are built, because it replaces both list fields and the
        // adapters are constructed with whatever lists the fields hold at that point.
        initAppInfos();

        myTodoCurrentDragGridAdapter = new MyTodoDragGridAdapter(this, myDoingCurentAppInfoBeansList, true, R.drawable.bg_corner_r2_f5f5f5);
        appsShowGridView.setAdapter(myTodoCurrentDragGridAdapter);
        appsShowGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (myTodoCurrentDragGridAdapter.isEdit()) {//编辑状态模式
                    if (changeState == -1) {
                        MyDoingAppInfoBean appInfoBean = myDoingCurentAppInfoBeansList.get(position);
                        myDoingMoreAppInfoBeansList.add(appInfoBean);
                        myDoingCurentAppInfoBeansList.remove(position);
                        // Example: allNum 7 and an app count of 3 give 4. A count of 9 gives -2,
                        // which the next line clamps to 0.
                        allNum = allNum - appInfoBean.getCount();
                        allNum = allNum > 0 ? allNum : 0;
                        String showAppName = AppDeployUtils.getInstance().getAppConfigBean().getMyTodoDisplayName();
                        String titleName = StringUtils.isBlank(showAppName) ? getString(R.string.chat_public_my_doing_new) + "(" + allNum + ")" : showAppName + "(" + allNum + ")";
                        customTitleBar.setTitleContent(titleName);
                        // Both adapters are refreshed because the app left one list and joined the
                        // other. This move stays local until leaving edit mode sends the request.
                        myTodoCurrentDragGridAdapter.setMyDoingAppInfoBeans(myDoingCurentAppInfoBeansList);
                        myTodoMoreDragGridAdapter.setMyDoingAppInfoBeans(myDoingMoreAppInfoBeansList);
                    } else {
                        changeState = -1;
                    }
                } else {
                    // Outside edit mode a tap picks an app, and the result carries that app's
                    // appKey.
                    Intent intent = new Intent();
                    intent.putExtra("appKey", myDoingCurentAppInfoBeansList.get(position).getAppKey());
                    setResult(RESULT_OK, intent);
                    finish();
                    changeState = -1;
                }
            }
        });
        appsShowGridView.setOnChangeListener(new DragGridView.OnChanageListener() {
            @Override
            public void onChange(int position, int start, int end) {
                // Dropping an item where it started is not a change, so the following tap still
                // counts as a normal tap.
                if (start == end) {
                    changeState = -1;
                } else {
                    changeState = 1;
                }
                // Reorders the list in place and returns that same list, so the assignment keeps
                // the adapter and the field pointing at one list.
                myDoingCurentAppInfoBeansList = handAppOrderChange(myDoingCurentAppInfoBeansList, start, end);
                Log.d("myDoing", "from " + start + " to:" + end);
                myTodoCurrentDragGridAdapter.setMyDoingAppInfoBeans(myDoingCurentAppInfoBeansList);
            }
        });

        myTodoMoreDragGridAdapter = new MyTodoDragGridAdapter(this, myDoingMoreAppInfoBeansList, false, R.drawable.bg_corner_r2_cccccc);
        appsHideShowGridView.setAdapter(myTodoMoreDragGridAdapter);
        appsHideShowGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d("myDoing", "onItemClick position::" + position);
                changeHideApps(position);
            }
        });
    }

    /**
     * Moves the hidden app at position back to the shown list, or moves nothing when position is
     * -1, as when leaving edit mode. It then sends the full hidden list. With no network it does
     * nothing at all, not even the local move.
     */
    private void changeHideApps(int position) {
        if (NetWorkUtils.isNetWorkAvailable(this)) {
            String appKeysStr = "";
            if (position >= 0) {
                MyDoingAppInfoBean appInfoBean = myDoingMoreAppInfoBeansList.get(position);
                myDoingCurentAppInfoBeansList.add(appInfoBean);
                // Unlike hiding, adding back is not clamped. Example: allNum 0 plus a count of 4
                // gives 4.
                allNum = allNum + appInfoBean.getCount();
                String showAppName = AppDeployUtils.getInstance().getAppConfigBean().getMyTodoDisplayName();
                String titleName = StringUtils.isBlank(showAppName) ? getString(R.string.chat_public_my_doing_new) + "(" + allNum + ")" : showAppName + "(" + allNum + ")";
                customTitleBar.setTitleContent(titleName);
                Log.d("myDoing", "onItemClick position::" + position);
                myDoingMoreAppInfoBeansList.remove(position);
                Log.d("myDoing", "myDoingMoreAppInfoBeansList size::" + position);
                myTodoCurrentDragGridAdapter.setMyDoingAppInfoBeans(myDoingCurentAppInfoBeansList);
                myTodoMoreDragGridAdapter.setMyDoingAppInfoBeans(myDoingMoreAppInfoBeansList);
            }
            // Joins the remaining hidden keys with commas. Keys "a" and "b" build "a,b,", and the
            // trailing comma is then cut to give "a,b". An empty hidden list sends "".
            if (myDoingMoreAppInfoBeansList != null && myDoingMoreAppInfoBeansList.size() > 0) {
                Log.d("myDoing", "myDoingMoreAppInfoBeansList  AppName::" + position);
                for (int i = 0; i < myDoingMoreAppInfoBeansList.size(); i++) {
                    appKeysStr = appKeysStr + myDoingMoreAppInfoBeansList.get(i).getAppKey() + ",";
                }
            }
            if (!StringUtils.isBlank(appKeysStr)) {
                appKeysStr = appKeysStr.substring(0, appKeysStr.length() - 1);
            }
            // Sends with isShow true, so the loading dialog shows until HideAppsCallback dismisses
            // it.
            requestChangeHideApps(LoginKVUtil.getInstance().getCurrentUser().id, LoginKVUtil.getOrgID(), appKeysStr, true);
        }
    }

    /**
     * Reads two JSON arrays from per-user-and-organ preferences, falling back to an empty
     * JSONArray for the first argument. The shown list comes straight from the current-show key.
     * The hidden list is the entries of the full list whose isHidden flag is true.
     */
    private void initAppInfos() {
        String allDoingApps = SpHelperByUserAndOrgan.getInstance().readStringPreference("perf_mydoing_apps_info", "");//所有的待办
        String currentShowApps = SpHelperByUserAndOrgan.getInstance().readStringPreference("perf_mydoing_current_show_apps_info", "");//当前展示的待办
        GetTodoAppList appLists = new GetTodoAppList(JSONUtils.getJSONArray(allDoingApps, new JSONArray()));
        ArrayList<MyDoingAppInfoBean> lists = appLists.getMyDoingAppInfoBeans();
        GetTodoAppList currentLists = new GetTodoAppList(JSONUtils.getJSONArray(currentShowApps, new JSONArray()));
        myDoingCurentAppInfoBeansList = currentLists.getMyDoingAppInfoBeans();
        myDoingMoreAppInfoBeansList = getMyDoingAppInfoBeansListByType(lists, true);
    }

    /**
     * Called by HideAppsCallback after a "0000" reply. It writes the shown list, in its current
     * order, to the same key initAppInfos reads, so the next opening shows this order.
     */
    final void saveMyTodoCurrentApps() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < myDoingCurentAppInfoBeansList.size(); i++) {
            JSONObject json = myDoingCurentAppInfoBeansList.get(i).getJsonObject();
            array.put(json);
        }
        SpHelperByUserAndOrgan.getInstance().writeToPreferences("perf_mydoing_current_show_apps_info", array.toString());
    }

    /**
     * Moves the item at from to index to by swapping neighbours one step at a time. Example:
     * [A,B,C,D] with from 0 and to 2 becomes [B,A,C,D] and then [B,C,A,D]. Every item's order is
     * then rewritten to its index.
     */
    private ArrayList<MyDoingAppInfoBean> handAppOrderChange(ArrayList<MyDoingAppInfoBean> myDoingAppInfoBeans, int from, int to) {
        MyDoingAppInfoBean temp = myDoingAppInfoBeans.get(from);
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(myDoingAppInfoBeans, i, i + 1);
            }
        } else if (from > to) {
            for (int i = from; i > to; i--) {
                Collections.swap(myDoingAppInfoBeans, i, i - 1);
            }
        }
        // The swaps already leave the moved item at index to, so this set writes the same element
        // there again.
        myDoingAppInfoBeans.set(to, temp);
        for (int i = 0; i < myDoingAppInfoBeans.size(); i++) {
            myDoingAppInfoBeans.get(i).setOrder(i);
        }
        return myDoingAppInfoBeans;
    }

    /**
     * Returns a new list of the entries whose isHidden matches the flag, keeping their order. Null
     * or empty input gives an empty list, never null.
     */
    private ArrayList<MyDoingAppInfoBean> getMyDoingAppInfoBeansListByType(ArrayList<MyDoingAppInfoBean> data, boolean isHidden) {
        ArrayList<MyDoingAppInfoBean> resultAppInfoBeans = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isHidden() == isHidden) {
                    resultAppInfoBeans.add(data.get(i));
                }
            }
        }
        return resultAppInfoBeans;
    }

    /**
     * The back button and the close image both just finish. The edit text toggles edit mode on the
     * shown grid's adapter and enables or disables dragging to match.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
            case R.id.iv_close_activity:
                finish();
                break;
            case R.id.tv_edit:
                if (myTodoCurrentDragGridAdapter.isEdit()) {
                    myTodoCurrentDragGridAdapter.setEdit(false);
                    editTextView.setText("编辑");
                    appsShowGridView.setCanEdit(false);
                    myTodoCurrentDragGridAdapter.notifyDataSetChanged();
                    // Leaving edit mode is when taps that moved apps to the hidden list reach the
                    // server, using -1 so no extra app is moved.
                    changeHideApps(-1);
                } else {
                    myTodoCurrentDragGridAdapter.setEdit(true);
                    editTextView.setText("完成");
                    appsShowGridView.setCanEdit(true);
                    myTodoCurrentDragGridAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Posts userId, organId, the comma-joined appKeys and isPhone true to HTTP_SERVER_IP +
     * "notice/hideTodoApp". isShow only decides whether the loading dialog is shown first. Any
     * exception while building or sending is printed and swallowed.
     */
    private void requestChangeHideApps(String userId, String organId, String appKeys, boolean isShow) {
        JSONObject json = new JSONObject();
        try {
            if (isShow) {
                loadingDialog.show();
            }
            json.put("userId", userId);
            json.put("organId", organId);
            json.put("appKeys", appKeys);
            json.put("isPhone", true);
            OkHttpClientManager.getInstance().post(AppConfig.getInstance().HTTP_SERVER_IP + "notice/hideTodoApp", json, hideAppsCallback, "hideTodoApp");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
