/*
 * Shows a paged list of to-do notifications for one app key. It lets the user open an item's link
 * or mark it done, and reloads the list after a successful mark. init reads the app key from the
 * arguments, wires the adapter, swipe refresh and an end-of-list scroll listener, then requests
 * the first page. Every request uses one shared callback, which tells the two request kinds apart
 * by their tag and updates dataList, isEnd and the empty or offline views on the UI thread. Paging
 * sends the showTime of the last loaded item as the time point for the next page of fifty. Tapping
 * an item routes fixed htimeplus prefixes to in-app screens and other links to one of two web
 * screens, and a long press opens a one-item menu whose confirmation posts the done request.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.base.mmkv.SpHelper;
import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.base.util.NetWorkUtils;
import com.caldanor.icity.base.util.StringUtils;
import com.caldanor.icity.base.view.CustomDialog;
import com.caldanor.icity.base.view.MySwipeRefreshLayout;
import com.caldanor.icity.base.view.popmenu.DropPopMenuMsg;
import com.caldanor.icity.base.view.popmenu.MenuItem;
import com.caldanor.icity.base.view.toast.ToastUtils;
import com.caldanor.icity.ib.LoginKVUtil;
import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.icity.ib.model.IcityBean;
import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.playwork.R;
import com.caldanor.playwork.chat.mvp.adapter.MyTodoNotificationsRecyclerAdapter;
import com.caldanor.playwork.contact.inteface.SelectListener;
import com.caldanor.playwork.utils.LoadingDialog;
import com.caldanor.playwork.utils.OkHttpClientManager;
import com.caldanor.playwork.view.message.chat.NotificationBean;
import com.caldanor.playwork.widget.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own refresh, click, item-event and select listener, so the adapter, swipe layout and
 * empty-state views all call back into this one object.
 */
public class MyDoingListFragment extends Fragment implements SelectListener, MyTodoNotificationsRecyclerAdapter.NotificationEventListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Filled from the "appKey" argument in init and sent with every list request.
     */
    String appKey = "";

    /**
     * Item list handed to the adapter. Responses append to it and refreshes clear it, and its size
     * modulo REQUEST_COUNT decides whether another page may exist.
     */
    ArrayList<NotificationBean> dataList = new ArrayList<>();
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout mySwipeRefreshLayout;
    @BindView(R.id.rv_notifications)
    RecyclerView recyclerView;

    MyTodoNotificationsRecyclerAdapter notificationsRecyclerAdapter;

    // 网络请求id
    public static final String REQUEST_ID_GET_TODO_APP_ITEM_LIST = "getTodoAppItemList";
    public static final String REQUEST_ID_SET_TODO_READ = "setTodoIsRead";

    /**
     * Page size sent to the server and also the paging test: a size that is an exact multiple,
     * such as 100, may have more, while 73 means the last page was short.
     */
    public static final int REQUEST_COUNT = 50;
    /**
     * Set once a response shows there are no further items. It blocks onLoadMore, and together
     * with an empty list it brings up the no-data view.
     */
    boolean isEnd = false;

    @BindView(R.id.view_no_data)
    LinearLayout noDataLayout;
    @BindView(R.id.view_no_net)
    LinearLayout noNetLayout;

    LoadingDialog loadingDialog;

    private static final String[] actions = {"hide"};
    private static final int[] messageAddImgIds = {
            R.drawable.chat_input_picture,
    };

    private View rootView;
    private Unbinder unbinder;

    public static MyDoingListFragment newInstance() {
        return new MyDoingListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that it exists before init sends the first request, which shows it.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mydoing, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        Bundle mBundle = getArguments();
        // getArguments must not be null here, or this line throws.
        appKey = mBundle.getString("appKey");
        mBundle.getString("appName");

        dataList.clear();
        // The first page is requested before the adapter is set below; the callback posts its work
        // with runOnUiThread from the network thread, so that work is queued behind this method.
        getMyTodoNotificationList(LoginKVUtil.getInstance().getCurrentUser().id, appKey, LoginKVUtil.getOrgID(), System.currentTimeMillis(), REQUEST_COUNT, true);

        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        // Queues a scroll to the first row, applied at the next layout.
        manager.scrollToPositionWithOffset(0, Integer.MIN_VALUE);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        notificationsRecyclerAdapter = new MyTodoNotificationsRecyclerAdapter(getActivity(), dataList);
        notificationsRecyclerAdapter.setNotificationListener(this);
        recyclerView.setAdapter(notificationsRecyclerAdapter);
        mySwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Load state 1 is set first, then replaced by 2 while a request is sent, or by 3
                // when no more pages remain.
                notificationsRecyclerAdapter.setLoadState(1);
                // A size that is a multiple of REQUEST_COUNT, including zero, means the last page
                // was full. Example: with 100 items the showTime of item 99 is sent as the time
                // point for the next page; with 120 items, or once isEnd is set, no request is
                // made.
                if (dataList.size() % REQUEST_COUNT == 0 && !isEnd) {
                    notificationsRecyclerAdapter.setLoadState(2);
                    //长度足够增加，继续加载
                    getMyTodoNotificationList(LoginKVUtil.getInstance().getCurrentUser().id, appKey, LoginKVUtil.getOrgID(), dataList != null && dataList.size() > 0 ? dataList.get(dataList.size() - 1).getShowTime() : System.currentTimeMillis(), REQUEST_COUNT, false);
                } else {
                    notificationsRecyclerAdapter.setLoadState(3);

                }
            }
        });
        noDataLayout.setOnClickListener(this);
        noNetLayout.setOnClickListener(this);
    }

    /**
     * Shared by both requests. OkHttp runs it off the main thread, so every view change is posted
     * to the UI thread, and nothing happens once the fragment has no activity.
     */
    private Callback getCallback = new Callback() {
        @Override
        public void onFailure(Call call, final IOException e) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mySwipeRefreshLayout.setRefreshing(false);
                    loadingDialog.dismiss();
                    // The offline view replaces the list only when the failure was not a timeout
                    // and the device reports no network; a timeout leaves the current views as
                    // they are.
                    if (!(e instanceof SocketTimeoutException) && !NetWorkUtils.isNetWorkAvailable(getActivity())) {
                        noNetLayout.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void onResponse(final Call call, Response response) throws IOException {
            // The body is read here on the network thread, before posting, because it can be read
            // only once; a missing body is treated as empty.
            final String resultJson = response.body() == null ? "" : response.body().string();
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Requests are told apart by their tag, which must equal one of the two
                    // request ids; any other tag leaves the views untouched.
                    switch (String.valueOf(call.request().tag())) {
                        case REQUEST_ID_GET_TODO_APP_ITEM_LIST:
                            mySwipeRefreshLayout.setRefreshing(false);
                            loadingDialog.dismiss();
                            // A body of two characters or fewer, such as an empty JSON array, is
                            // taken to mean the server has no more items.
                            if (resultJson.length() <= 2) {
                                notificationsRecyclerAdapter.setLoadState(3);
                                isEnd = true;
                            } else {
                                isEnd = false;
                                List<NotificationBean> tmpData = new Gson().fromJson(resultJson, new TypeToken<List<NotificationBean>>() {
                                }.getType());

                                if (tmpData != null && tmpData.size() > 0) {
                                    dataList.addAll(tmpData);
                                    noDataLayout.setVisibility(View.GONE);
                                    noNetLayout.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                }

                            }
                            // Example: after pages of 50 and 23 the size is 73, and 73 % 50 = 23
                            // marks the end; an exact 100 leaves paging open.
                            if (dataList.size() % REQUEST_COUNT != 0) {
                                //长度不足一页，说明已无更多数据
                                notificationsRecyclerAdapter.setLoadState(3);
                                isEnd = true;
                            }

                            // The no-data view appears only when the end is reached with nothing
                            // loaded.
                            if (isEnd && dataList.size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            notificationsRecyclerAdapter.notifyDataSetChanged();
                            break;
                        case REQUEST_ID_SET_TODO_READ:
                            loadingDialog.dismiss();
                            // For the done request, a body longer than two characters counts as
                            // success. The list is then cleared and the first page reloaded from
                            // the current time without the loading dialog.
                            if (resultJson.length() <= 2) {
                                isEnd = false;
                            } else {
                                isEnd = true;
                                ToastUtils.show(R.string.had_do_succ);//操作成功
                                dataList.clear();
                                getMyTodoNotificationList(LoginKVUtil.getInstance().getCurrentUser().id, appKey, LoginKVUtil.getOrgID(), System.currentTimeMillis(), REQUEST_COUNT, false);
                            }
                            // Here isEnd only records the success case; on success the no-data
                            // view is hidden while the reload runs.
                            if (isEnd) {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            });
        }
    };

    /**
     * 查询待办通知
     *
     * @param userId    用户ID
     * @param orgId     机构ID
     * @param timePoint 显示更多时提供该点之后的消息
     * @param pageSize  每页信息数量
     */
    final void getMyTodoNotificationList(String userId, String appKey, String orgId, long timePoint, int pageSize, boolean isShowLoading) {
        // A false flag dismisses any loading dialog still shown rather than leaving it up.
        if (isShowLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("userId", userId);
            jobj.put("appKey", appKey);
            jobj.put("organId", orgId);
            //根据那一条消息最后的showtime来查后面的数据
            jobj.put("timePoint", timePoint);
            //每页数量
            jobj.put("pageSize", pageSize);
            jobj.put("isPhone", true);
            // The request id is passed as the tag that the shared callback switches on. A JSON
            // error before this line is only printed, so no request is sent.
            OkHttpClientManager.getInstance().getAsyn(AppConfig.getInstance().HTTP_SERVER_IP + "notice/getTodoAppItemList", getCallback, jobj, REQUEST_ID_GET_TODO_APP_ITEM_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成待办
     *
     * @param userId 用户ID
     * @param orgId  机构ID
     * @param id     待办ID
     */
    private void setMyToDoItemDone(String userId, String orgId, String id, boolean isShowLoading) {
        if (isShowLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("userId", userId);
            jobj.put("organId", orgId);
            jobj.put("id", id);
            jobj.put("isPhone", true);
            // Sent as a post tagged with the done request id, so the shared callback reloads the
            // list on success.
            OkHttpClientManager.getInstance().post2TimeLine(AppConfig.getInstance().HTTP_SERVER_IP + "notice/setTodoIsRead", jobj, getCallback, REQUEST_ID_SET_TODO_READ);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String appendUri(String url, String appendQuery) throws URISyntaxException {
        URI oldUri = new URI(url);
        String newQuery = oldUri.getQuery();
        if (newQuery == null) {
            newQuery = appendQuery;
        } else {
            newQuery += "&" + appendQuery;
        }

        URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(),
                oldUri.getPath(), newQuery, oldUri.getFragment());

        return newUri.toString();
    }

    /**
     * True only for the exact host named below or any subdomain of it, compared in lower case. A
     * URL with no host, or one that cannot be parsed, gives false, as does a host that ends with
     * the name without a dot before it.
     */
    private static boolean isShenPiHost(String url) {
        try {
            String host = new URI(url).getHost();
            if (host == null) {
                return false;
            }
            host = host.toLowerCase(Locale.ROOT);
            return host.equals("ishenpi.caldanor.com") || host.endsWith(".ishenpi.caldanor.com");
        } catch (URISyntaxException e) {
            return false;
        }
    }

    /**
     * 点击项目跳转第三方链接，如：新闻链接等
     */
    @Override
    public void onDetailClick(NotificationBean messageBean) {

        // Items without scheme data or a detail title do nothing on click.
        if (StringUtils.isBlank(messageBean.getSchemeData()) || StringUtils.isBlank(messageBean.getDetailTitle())) {
            return;
        }
        JSONObject json = JSONUtils.getJSONObject(messageBean.getSchemeData());

        // Only the value of the first key the iterator yields is used as the link; with no keys
        // the link stays empty and the no-link toast is shown.
        Iterator<String> iterator = json.keys();
        String detailUrl = "";
        if (iterator.hasNext()) {
            detailUrl = JSONUtils.getString(json, iterator.next(), "");
        }

        // Prefix matches open in-app screens and return; the applylist prefix returns without
        // opening anything.
        if (detailUrl.startsWith("htimeplus://news")) {
            ARouter.getInstance().build("/app/GroupNewsActivity").navigation();
            return;
        } else if (detailUrl.startsWith("htimeplus://email")) {
            ARouter.getInstance().build("/app/WeiYouMainActivity").withInt("mail_mode_key", 0).navigation();
            return;
        } else if (detailUrl.startsWith("htimeplus://officialEmail")) {
            ARouter.getInstance().build("/app/WeiYouMainActivity").withInt("mail_mode_key", 1).navigation();
            return;
        } else if (detailUrl.startsWith("htimeplus://address")) {
            ARouter.getInstance().build("/app/AddressBookActivity").navigation();
            return;
        } else if (detailUrl.startsWith("htimeplus://weekPlan")) {
            ARouter.getInstance().build("/app/WeekPlanActivity").navigation();
            return;
        } else if (detailUrl.startsWith("htimeplus://weDisk")) {
            ARouter.getInstance().build("/app/VolumeHomePageActivity").navigation();
            return;
        } else if (detailUrl.startsWith("htimeplus://webex")) {
            ARouter.getInstance().build("/webex/WebexMyMeetingActivity").navigation();
            return;
        } else if (detailUrl.startsWith("htimeplus://applylist")) {
            //我的申请
            return;
        }

        if (!StringUtils.isBlank(detailUrl)) {
            // The link's own url and title query parameters become the target page and its title.
            Uri uri = Uri.parse(detailUrl);
            String linkUrl = uri.getQueryParameter("url");
            String linkTitle = uri.getQueryParameter("title");

            // For the ShenPi host, the current user id and the value from getShenPiPassword are
            // added as query parameters; if appending fails, the link is used unchanged.
            if (!StringUtils.isBlank(linkUrl) && isShenPiHost(linkUrl)) {
                String username = BaseApplication.getInstance().getCurrentUserId();
                String md5pw = SpHelper.getInstance().getShenPiPassword();
                String params = "username=" + username + "&md5pw=" + md5pw;
                try {
                    linkUrl = appendUri(linkUrl, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Jsbridge type "1" opens the first web screen and shows its header only when showNavi
            // is "1"; getQueryParameter returns null when the parameter is absent, which leaves
            // the header hidden. Any other type opens the second web screen with an IcityBean at
            // level 2.
            if (messageBean.getJsbridgeType().equals("1")) {
                String showNavi = "0";
                try {
                    showNavi = uri.getQueryParameter("showNavi");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", linkUrl);
                bundle.putString("title", linkTitle);
                bundle.putBoolean("show_webview_header", "1".equals(showNavi));
                ARouter.getInstance().build("/web1/WebMainActivity").with(bundle).navigation(getActivity());
            } else {
                IcityBean icityBean = new IcityBean();
                icityBean.setGotoUrl(linkUrl);
                icityBean.setName(linkTitle);
                icityBean.setLevel(2);
                ARouter.getInstance().build("/web/WebviewActivity").withParcelable("icityBean", icityBean).navigation();
            }
        } else {
            ToastUtils.show(R.string.chat_no_link);
        }
    }

    @Override
    public void onSelect() {

    }

    /**
     * 长按事件显示操作菜单
     */
    @Override
    public void onItemLongClick(final View v, final NotificationBean messageBean, final int position) {
        // A long press opens the operation menu anchored on the pressed view.
        showOperateDialogNew(v, messageBean, position);
    }

    /**
     * 显示消息操作菜单
     **/
    private void showOperateDialogNew(final View v, final NotificationBean messageBean, final int position) {
        DropPopMenuMsg menu = new DropPopMenuMsg(getActivity());
        List<MenuItem> menuList = new ArrayList<>();
        menuList.add(new MenuItem(R.drawable.ic_had_done, 1, getString(R.string.chat_todo_had_done), R.color.white));

        // The item is found by id 1 through MenuItem equality and then marked visible; only
        // visible items are passed to the menu below.
        int index = menuList.indexOf(new MenuItem(1));
        menuList.get(index).isVisible = true;

        // Click handling is attached before the list is set.
        initMsgOperatePopEvent(messageBean, position, menu);

        List<MenuItem> visibleMenuList = new ArrayList<>();
        for (MenuItem menuItem : menuList) {

            if (menuItem.isVisible) {
                visibleMenuList.add(menuItem);
            }
        }
        menu.setMenuList(visibleMenuList);
        menu.setBackgroundResource(R.drawable.bg_corner_r4_bf000000);
        menu.setTriangleIndicatorViewColor(Color.parseColor("#D9000000"));//设置箭头
        // With no anchor view the menu is built but not shown.
        if (v != null) {
            menu.show(v);
        }
    }

    /**
     * 初始化消息操作弹窗相关的点击事件
     */
    private void initMsgOperatePopEvent(NotificationBean bean, int index, DropPopMenuMsg menu) {
        // Only item id 1 has an action, and the captured bean makes the confirmation mark the
        // pressed item.
        menu.setOnItemClickListener((parent, view, position, id, menuItem) -> {
            int menuItemId = menuItem.itemId;
            switch (menuItemId) {
                case 1: {
                    showSureDialog(bean);
                }
                break;
            }
        });
    }

    /**
     * 待办事项已办事件
     */
    private void showSureDialog(NotificationBean messageBean) {
        CustomDialog.MessageDialogBuilder builder = new CustomDialog.MessageDialogBuilder(getActivity());
        builder.setMessage(getString(R.string.chat_todo_had_done_tip))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The network is checked before posting, so an offline tap only shows a toast and
                // sends nothing.
                if (NetWorkUtils.isNetWorkAvailable(getActivity())) {
                    setMyToDoItemDone(LoginKVUtil.getInstance().getCurrentUser().id, LoginKVUtil.getOrgID(), messageBean.getId(), true);
                } else {
                    ToastUtils.show(R.string.network_exception);
                }
            }
        }).show();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing first makes the response rebuild the list from the newest items; the callback
        // stops the spinner started by the swipe gesture.
        dataList.clear();
        getMyTodoNotificationList(LoginKVUtil.getInstance().getCurrentUser().id, appKey, LoginKVUtil.getOrgID(), System.currentTimeMillis(), REQUEST_COUNT, false);
    }

    /**
     * 其他事件通知启动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(final SimpleEventMessage simpleEventMessage) {
        String action = simpleEventMessage.getAction();
        switch (action) {
            case "1000":
                final JSONObject jobj = (JSONObject) simpleEventMessage.getMessageObj();
                break;
        }
    }


    /**
     * Calls onLoadMore when scrolling comes to rest with the last row fully visible and the last
     * scroll delta positive, toward the end of the list. A list resting at the bottom after a
     * scroll in the other direction does not trigger it.
     */
    public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

        private boolean isSlidingUpward = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The layout manager must be a LinearLayoutManager, or this cast throws.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个完全显示的ItemPosition
                int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = manager.getItemCount();

                // 判断是否滚动到底部，并且是向上滑动
                if (lastVisibleItem == (totalItemCount - 1) && isSlidingUpward) {
                    //加载更多功能的代码
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 大于0表示，正在向上滑动，小于等于0表示停止或向下滑动
            isSlidingUpward = dy > 0;
        }

        public abstract void onLoadMore();
    }

    @Override
    public void onClick(View view) {

        // Both empty-state views retry the first page from the current time with the loading
        // dialog shown.
        switch (view.getId()) {
            case R.id.view_no_data:
                //无数据刷新
                getMyTodoNotificationList(LoginKVUtil.getInstance().getCurrentUser().id, appKey, LoginKVUtil.getOrgID(), System.currentTimeMillis(), REQUEST_COUNT, true);
                break;
            case R.id.view_no_net:
                //无网络刷新
                getMyTodoNotificationList(LoginKVUtil.getInstance().getCurrentUser().id, appKey, LoginKVUtil.getOrgID(), System.currentTimeMillis(), REQUEST_COUNT, true);
                break;
        }
    }
}
