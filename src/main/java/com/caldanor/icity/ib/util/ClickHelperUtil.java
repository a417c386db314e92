package com.caldanor.icity.ib.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.caldanor.icity.ib.model.IcityBean;

public class ClickHelperUtil {

    /**
     * Opens the web screen at the route path with the bean under "icityBean"; no result comes back.
     */
    public static void doJumpWebNoResult(String path, IcityBean icityBean) {
        ARouter.getInstance().build(path).withParcelable("icityBean", icityBean).navigation();
    }
}
