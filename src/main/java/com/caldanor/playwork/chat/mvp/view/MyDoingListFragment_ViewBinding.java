/*
 * Binds the four views that MyDoingListFragment marks with @BindView, looking each up by id in the
 * inflated layout and casting it to the field's type, and clears them again in unbind.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.icity.base.view.MySwipeRefreshLayout;
import com.caldanor.playwork.R;

public class MyDoingListFragment_ViewBinding implements Unbinder {
    private MyDoingListFragment target;

    @UiThread
    public MyDoingListFragment_ViewBinding(MyDoingListFragment target, View source) {
        this.target = target;

        target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mySwipeRefreshLayout'", MySwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_notifications, "field 'recyclerView'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'noDataLayout'", LinearLayout.class);
        target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.view_no_net, "field 'noNetLayout'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        MyDoingListFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mySwipeRefreshLayout = null;
        target.recyclerView = null;
        target.noDataLayout = null;
        target.noNetLayout = null;
    }
}
