package com.caldanor.playwork.chat.mvp.contract;

import com.caldanor.icity.ib.mvp.BaseView;
import com.caldanor.playwork.chat.mvp.model.MyDoingAppInfoBean;

import java.util.ArrayList;

/**
 * The to-do screen and what its presenter asks of it.
 */
public interface MyDoingContract {

    interface View extends BaseView {

        /**
         * The apps the user shows, in the user's order.
         */
        void upDateTodoAppListView(ArrayList<MyDoingAppInfoBean> dataList);

        void ToastString(String message, String message2, String message3);

        void showLoadingDialog(boolean show);

        void dismissLoadingDialog();
    }
}
