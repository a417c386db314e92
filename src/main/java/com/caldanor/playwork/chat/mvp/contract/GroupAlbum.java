package com.caldanor.playwork.chat.mvp.contract;

import com.caldanor.icity.ib.mvp.BaseView;
import com.caldanor.playwork.model.message.MessageBean;

import java.util.List;

/**
 * Contract of the group album: what its presenter may ask of the screen.
 */
public interface GroupAlbum {

    interface View extends BaseView {
        void showGroupImages(List<MessageBean> imageList);

        void initView();

        void activityFinish();
    }
}
