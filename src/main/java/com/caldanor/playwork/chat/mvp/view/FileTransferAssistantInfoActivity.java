/*
 * Displays an introduction screen whose text is chosen by system language. The Chinese variant is
 * formatted with the app's name. Both the back icon and the send-message button just close the
 * screen.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldanor.icity.base.BaseActivity;
import com.caldanor.icity.base.util.LanguageUtil;
import com.caldanor.playwork.R;

/**
 * des:文件传输助手介绍页面
 */
public class FileTransferAssistantInfoActivity extends BaseActivity {
    @BindView(R.id.tv_intro)
    TextView introText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_transfer_assistant_info);
        ButterKnife.bind(this);
        // Only the Chinese format string uses the app name; the English string is shown as stored,
        // with no substitution.
        String appName = getResources().getString(R.string.app_name);
        String introStr = LanguageUtil.currentSystemLanguageIsEnglish(this) ? (getResources().getString(R.string.chat_file_transfer_assistant_intro_en)) :
                (String.format(getResources().getString(R.string.chat_file_transfer_assistant_intro_cn), appName));

        introText.setText(introStr);
    }

    @OnClick({R.id.iv_left, R.id.bt_send_msg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // The send button does nothing beyond closing the screen, exactly like the back icon.
            case R.id.bt_send_msg:
                finish();
                break;
        }
    }
}
