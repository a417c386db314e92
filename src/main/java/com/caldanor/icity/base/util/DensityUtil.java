package com.caldanor.icity.base.util;

import com.caldanor.icity.base.app.BaseApplication;

public class DensityUtil {

    /**
     * Density-independent pixels to pixels on this screen, rounded.
     */
    public static int dip2px(float dp) {
        return (int) (dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
