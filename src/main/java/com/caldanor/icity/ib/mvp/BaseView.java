package com.caldanor.icity.ib.mvp;

import android.content.Context;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {

    Context getContext();
}
