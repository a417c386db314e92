/*
 * Adds no behaviour to SwipeRefreshLayout; its constructor that takes attributes is the one layout
 * inflation calls when XML declares the view.
 */
package com.caldanor.icity.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh container.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
