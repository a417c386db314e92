/*
 * Declares the profile-info MVP contract: a view callback reporting a collection result, and a
 * presenter that uploads an avatar file.
 */
package com.caldanor.playwork.view.profile.contract;

import com.caldanor.icity.ib.mvp.BaseView;

import java.io.File;

public interface MyInfoContract {

    interface View extends BaseView {

        void onGetCollection(boolean isSuccess, String userId);
    }

    interface Presenter {

        void uploadAvatar(File upLoadfile);
    }
}
