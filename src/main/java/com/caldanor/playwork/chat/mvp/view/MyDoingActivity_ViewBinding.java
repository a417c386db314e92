/*
 * Connects MyDoingActivity to its title bar, tab layout, pager and more-apps icon by looking each
 * up by id in a source view. unbind clears those four fields again.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.R;

public class MyDoingActivity_ViewBinding implements Unbinder {
  private MyDoingActivity target;

  @UiThread
  public MyDoingActivity_ViewBinding(MyDoingActivity target) {
    // The activity form searches the window's decor view, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDoingActivity_ViewBinding(MyDoingActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception naming the field.
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_doing_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.contact_viewpager, "field 'viewPager'", ViewPager.class);
    target.moreAppImageView = Utils.findRequiredViewAsType(source, R.id.iv_more_apps, "field 'moreAppImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoingActivity target = this.target;
    // Unbinding twice fails, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.moreAppImageView = null;
  }
}
