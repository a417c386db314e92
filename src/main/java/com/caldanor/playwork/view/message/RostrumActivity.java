/*
 * Shows the subgroup chats for one external id and subtype, fetched from the server, and keeps
 * them current from EventBus messages. onCreate reads the intent extras, starts the fetch and
 * registers for events. The HTTP callback rebuilds vChatList on the UI thread, posts its first
 * entry, and then showGroupList builds a new adapter over the list. A "receive" event updates the
 * matching entry's last message, time and unread count and resorts the list, while a "send" event
 * refetches it all. Tapping an entry builds a ChatWindowInfoBean from the entry's JSON and opens
 * ChatActivityNew.
 */
package com.caldanor.playwork.view.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.base.util.JSONUtils;
import com.caldanor.icity.ib.LoginKVUtil;
import com.caldanor.icity.ib.config.AppConfig;
import com.caldanor.icity.ib.model.SimpleEventMessage;
import com.caldanor.playwork.R;
import com.caldanor.playwork.model.message.ChatWindowInfoBean;
import com.caldanor.playwork.model.message.VChatBean;
import com.caldanor.playwork.model.timeline.UnReadMessageBean;
import com.caldanor.playwork.stores.message.MessageStores;
import com.caldanor.playwork.utils.OkHttpClientManager;
import com.caldanor.playwork.view.message.chat.ChatActivityNew;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class RostrumActivity extends BaseActivity {
    @BindView(R.id.recycler_view_rostrum)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView titleTextView;
    VChatRecylerAdapter adapter;
    /**
     * Cleared and refilled in place rather than replaced, and handed to each new adapter; it is
     * changed only from the UI thread.
     */
    private ArrayList<VChatBean> vChatList = new ArrayList<>();
    /**
     * getStringExtra returns null for a missing extra, so these three may end up null despite the
     * empty defaults.
     */
    private String externalId = "";
    private String appSubType = "";
    private String topic = "";

    /**
     * Intent keys callers use to pass the external id, subtype and title read in onCreate.
     */
    public static final String EXTRA_APP_ID = "extra_app_id";
    public static final String EXTRA_APP_GROUP = "extra_app_group";
    public static final String EXTRA_APP_TOPIC = "extra_app_topic";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rostrum_list);
        ButterKnife.bind(this);
        this.externalId = getIntent().getStringExtra(EXTRA_APP_ID);
        this.appSubType = getIntent().getStringExtra(EXTRA_APP_GROUP);
        this.topic = getIntent().getStringExtra(EXTRA_APP_TOPIC);
        titleTextView.setText(this.topic);
        getDataFromNet();
        EventBus.getDefault().register(this);
    }

    private void showGroupList(final JSONArray jsonArray) {
        // Called on the UI thread, where runOnUiThread runs the view work at once, in step with
        // the list it shows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each refetch builds a new layout manager and adapter, and the adapter field then
                // points to the one the event handler notifies.
                recyclerView.setLayoutManager(new LinearLayoutManager(RostrumActivity.this));
                adapter = new VChatRecylerAdapter(RostrumActivity.this, recyclerView);

                // Unread counts come from the unread messages stored locally for each group id,
                // overwriting whatever the server data set.
                for (int i = 0; i < vChatList.size(); i++) {
                    VChatBean bean = vChatList.get(i);
                    bean.unReadMsgNum = UnReadMessageBean.getUnReadMessageBeanListByGroupId(bean.groupId).size();
                }
                adapter.setShowServiceNum(false);
                adapter.setvChatList(vChatList);
                adapter.setListener(new VChatRecylerAdapter.ItemClickListener() {

                    @Override
                    public void onItemClick(VChatBean chatBean, int position) {
                        try {
                            JSONObject object = chatBean.json;
                            ChatWindowInfoBean bean = new ChatWindowInfoBean();
                            bean.type = 10;
                            bean.taskId = JSONUtils.getString(object, "taskId", "");
                            bean.groupId = JSONUtils.getString(object, "groupId", "");
                            bean.taskTitle = JSONUtils.getString(object, "subject", "");
                            bean.createUser = JSONUtils.getString(object, "creator", "");
                            // isSingle is true only when "isGroup" is exactly "0"; a missing key
                            // gives "" and so false.
                            bean.isSingle = JSONUtils.getString(object, "isGroup", "").equals("0");
                            bean.custom = JSONUtils.getString(object, "custom", "");
                            bean.initList(JSONUtils.getJSONArray(object, "member", new JSONArray()));
                            // Stores the title in the shared MessageStores instance before the
                            // chat screen opens.
                            MessageStores.getInstance().setGroupTitle(JSONUtils.getString(object, "subject", ""));

                            Intent intent = new Intent(RostrumActivity.this, ChatActivityNew.class);
                            intent.putExtra("extra_group_id", chatBean.groupId);
                            intent.putExtra("external_id", JSONUtils.getString(object, "externalId", ""));
                            intent.putExtra("chatWindowInfo", bean);
                            startActivity(intent);
                            // Posted after the chat screen is started, so subscribers can treat
                            // this rostrum's messages as read.
                            EventBus.getDefault().post(new SimpleEventMessage("read_socket_rostrum_message"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemLongClick(VChatBean chatBean, int position) {
                    }
                });
                recyclerView.setAdapter(adapter);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSimpleEventMessage(SimpleEventMessage msg) {
        // The incoming message's "custom" string is parsed as JSON and its externalId compared
        // with each entry's own "custom" externalId; for example, a message whose custom holds
        // externalId "a1" updates the entry whose custom also holds "a1". When both lack the key,
        // both sides are "" and match.
        if (msg.getAction().equals("receive_socket_rostrum_message")) {
            final JSONObject object = (JSONObject) msg.getMessageObj();
            for (int i = 0; i < vChatList.size(); i++) {
                String itemCustom = JSONUtils.getString(object, "custom", "");
                VChatBean bean = vChatList.get(i);
                String beanCustom = bean.custom;
                String itemExternalId = JSONUtils.getString(itemCustom, "externalId", "");
                String beanExternalId = JSONUtils.getString(beanCustom, "externalId", "");

                if (itemExternalId.equals(beanExternalId)) {
                    // Missing fields default to 0 and "", so an incomplete message resets the
                    // entry's time and unread count.
                    long sendTime = JSONUtils.getLong(object, "sendTime", 0L);
                    int unread_size = JSONUtils.getInt(object, "unread_size", 0);
                    bean.lastMsg = JSONUtils.getString(object, "content", "");
                    bean.lastChatTime = sendTime;
                    bean.unReadMsgNum = unread_size;
                    // Only the first matching entry is updated, and return ends the loop; the list
                    // is then resorted by VChatBean's own ordering before the adapter redraws.
                    Collections.sort(vChatList);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (msg.getAction().equals("send_socket_rostrum_message")) {
            // Sending changes the server-side list, so it is fetched again in full rather than
            // patched locally.
            getDataFromNet();
        }
    }

    private void onClickChat(VChatBean vChatBean) {
        Intent intent = new Intent(RostrumActivity.this, ChatActivityNew.class);
        intent.putExtra("extra_group_id", vChatBean.groupId);
        startActivity(intent);
    }

    private void getDataFromNet() {
        // Uses the logged-in user's id from LoginKVUtil as the userId request parameter.
        String id = LoginKVUtil.getInstance().getCurrentUser().id;
        try {
            JSONObject object = new JSONObject();
            object.put("userId", id);
            object.put("isPhone", true);
            object.put("externalId", this.externalId);
            object.put("subType", appSubType);
            // The endpoint is the configured server address followed by "getSubgroupList", and the
            // JSON object carries the request parameters: user id, phone flag, external id and
            // subtype.
            OkHttpClientManager.getInstance().newGetAsyn(AppConfig.getInstance().HTTP_SERVER_IP + "getSubgroupList", new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure is only printed, and the list keeps what it last showed.
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String s = response.body().string();
                        String code = JSONUtils.getString(s, "code", "");

                        // Only code "0000" counts as success; any other code, or an unsuccessful
                        // HTTP status, leaves the list unchanged.
                        if (code.equals("0000")) {
                            JSONArray jsonArray = JSONUtils.getJSONArray(s, "data", new JSONArray());
                            // The list is rebuilt on the UI thread, which also renders, sorts and
                            // updates it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    vChatList.clear();
                                    // An element that fails to build a VChatBean is skipped, so
                                    // the list can be shorter than the array.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {
                                            VChatBean vChatBean = new VChatBean(jsonArray.getJSONObject(i), null);
                                            vChatList.add(vChatBean);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The first entry is posted only when at least one was built.
                                    if (vChatList.size() > 0) {
                                        EventBus.getDefault().post(new SimpleEventMessage("refresh_rostrum_vchatbean", vChatList.get(0)));
                                    }
                                    showGroupList(jsonArray);
                                }
                            });
                        }
                    }
                    // Reached on both the success and the non-success paths, so the response is
                    // closed either way.
                    response.close();
                }
            }, object, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finishes the activity when the view with id iv_left is tapped; all other ids are ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
