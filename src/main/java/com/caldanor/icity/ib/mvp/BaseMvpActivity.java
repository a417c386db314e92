package com.caldanor.icity.ib.mvp;

import com.caldanor.icity.base.BaseActivity;

/**
 * A screen driven by a presenter, which the subclass creates and attaches in onCreate.
 */
public class BaseMvpActivity<P> extends BaseActivity {
    protected P mPresenter;
}
