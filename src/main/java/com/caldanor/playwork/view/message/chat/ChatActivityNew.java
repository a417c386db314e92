package com.caldanor.playwork.view.message.chat;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.model.message.ChatWindowInfoBean;

/**
 * Stand-in for the chat window, which belongs to the larger app's chat module: a title bar with the
 * chat's title from the "chatWindowInfo" it was given, and back.
 */
public class ChatActivityNew extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomTitleBar titleBar = new CustomTitleBar(this, null);
        setContentView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChatWindowInfoBean info = (ChatWindowInfoBean) getIntent().getSerializableExtra("chatWindowInfo");
        titleBar.setTitleContent(info.taskTitle);
        titleBar.setLeftButtonClickListener(v -> finish());
    }
}
