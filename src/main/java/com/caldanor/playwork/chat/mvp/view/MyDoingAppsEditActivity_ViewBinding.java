/*
 * Binds the activity's five @BindView fields to views in its layout and clears them again.
 * ButterKnife.bind, called in the activity's onCreate, finds this class by the activity's class
 * name and constructs it with the activity.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.R;
import com.caldanor.playwork.view.application.widget.DragGridView;

public class MyDoingAppsEditActivity_ViewBinding implements Unbinder {
  private MyDoingAppsEditActivity target;

  @UiThread
  public MyDoingAppsEditActivity_ViewBinding(MyDoingAppsEditActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDoingAppsEditActivity_ViewBinding(MyDoingAppsEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type. The quoted
    // field name goes into that error message.
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    target.appsShowGridView = Utils.findRequiredViewAsType(source, R.id.drag_grid_to_do_apps_show, "field 'appsShowGridView'", DragGridView.class);
    target.appsHideShowGridView = Utils.findRequiredViewAsType(source, R.id.drag_grid_to_do_apps_hide, "field 'appsHideShowGridView'", DragGridView.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'editTextView'", TextView.class);
    target.closeActivityImage = Utils.findRequiredViewAsType(source, R.id.iv_close_activity, "field 'closeActivityImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoingAppsEditActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.appsShowGridView = null;
    target.appsHideShowGridView = null;
    target.editTextView = null;
    target.closeActivityImage = null;
  }
}
