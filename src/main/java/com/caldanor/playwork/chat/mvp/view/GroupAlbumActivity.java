/*
 * Shows a conversation's image messages as a vertical list of groups, with a placeholder layout
 * when there is nothing to show. onCreate binds the views, attaches a GroupAlbumPresenter and
 * passes it the launch intent for the conversation and search user before asking for the image
 * list. The list arrives in showGroupImages, which groups it with GroupUtils and an
 * ImageGroupByDate key and builds the adapter. Tapping an image opens ImageViewActivity for a
 * result, and a close request returned from it is passed on to this screen's own caller.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldanor.icity.base.util.GroupUtils;
import com.caldanor.icity.base.util.LogUtils;
import com.caldanor.icity.ib.mvp.BaseMvpActivity;
import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.R;
import com.caldanor.playwork.chat.mvp.adapter.GroupAlbumAdapter;
import com.caldanor.playwork.chat.mvp.contract.GroupAlbum;
import com.caldanor.playwork.chat.mvp.presenter.GroupAlbumPresenter;
import com.caldanor.playwork.model.message.MessageBean;
import com.caldanor.playwork.utils.ImageGroupByDate;
import com.caldanor.playwork.view.common.viewimage.ImageViewActivity;

import java.util.List;
import java.util.Map;

public class GroupAlbumActivity extends BaseMvpActivity<GroupAlbumPresenter> implements GroupAlbum.View {
    @BindView(R.id.rl_title_bar)
    CustomTitleBar customTitleBar;
    @BindView(R.id.recycler_view_album)
    RecyclerView albumRecyclerView;
    @BindView(R.id.rl_no_channel_album)
    RelativeLayout noChannelAlbumLayout;
    public static final String GROUP_ID = "group_id";
    public static final String TASK_ID = "task_id";
    public static final String SEARCH_USER_ID = "search_user_id";
    /**
     * Replaced wholesale on every showGroupImages call, so the initial empty map is never handed
     * to an adapter.
     */
    private  Map<String, List<MessageBean>> messageGroupByDayMap= new ArrayMap<>();
    private GroupAlbumAdapter groupAlbumAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_group_album);
        ButterKnife.bind(this);

        mPresenter = new GroupAlbumPresenter();
        // Attaching comes first so the presenter already has this view when getConversationId,
        // getSearchUserId and getShowImageUrlList run.
        mPresenter.attachView(this);

        mPresenter.getConversationId(getIntent());
        mPresenter.getSearchUserId(getIntent());
        mPresenter.getShowImageUrlList(true);

        customTitleBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showGroupImages(List<MessageBean> imageList) {
        // Only a null result from GroupUtils.group selects the empty-state branch; any non-null
        // map, even an empty one, builds the list.
        messageGroupByDayMap = GroupUtils.group(imageList, new ImageGroupByDate(this));
        LogUtils.d("bugcode", "showGroupImages: "+messageGroupByDayMap);
        if(messageGroupByDayMap != null){
            groupAlbumAdapter = new GroupAlbumAdapter(this, messageGroupByDayMap);
            groupAlbumAdapter.setOnGroupAlbumClickListener(new OnGroupAlbumClickListener() {
                @Override
                public void onGroupAlbumClick(View view, String imagePath, String imageOriginUrl, MessageBean message) {
                    Intent intent = new Intent(GroupAlbumActivity.this, ImageViewActivity.class);
                    // getConversationId is called again with the same intent, this time for its
                    // return value, which is passed on as the group id.
                    intent.putExtra("groupId", mPresenter.getConversationId(getIntent()));
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("imageOriginUrl", imageOriginUrl);
                    intent.putExtra("image_info", message.imgSrc);
                    LogUtils.YfcDebug("imagePath:"+imagePath);
                    // Request code 11 is what onActivityResult matches to relay a close request
                    // from the viewer.
                    startActivityForResult(intent, 11);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GroupAlbumActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            albumRecyclerView.setLayoutManager(linearLayoutManager);
            albumRecyclerView.setAdapter(groupAlbumAdapter);
            // Each call builds a fresh adapter, so the whole list is rebuilt rather than updated
            // in place.
            groupAlbumAdapter.notifyDataSetChanged();
            noChannelAlbumLayout.setVisibility(View.GONE);
            albumRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noChannelAlbumLayout.setVisibility(View.VISIBLE);
            albumRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 11:
                    // When the viewer returns OK with closeActivity2Chat, this screen returns OK
                    // with the same extra set to true and finishes. The close request therefore
                    // travels one more level up.
                    if(data.hasExtra("closeActivity2Chat")) {
                        setResult(RESULT_OK, new Intent().putExtra("closeActivity2Chat", true));
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void activityFinish() {
        finish();
    }

    /**
     * Set on GroupAlbumAdapter; the implementation here receives the tapped image's path, original
     * URL and source message and opens the viewer.
     */
    public interface OnGroupAlbumClickListener{
        void onGroupAlbumClick(View view, String imagePath, String imageOriginUrl, MessageBean message);
    }
}
