/*
 * Connects a ForwardMessageActivity's view fields to views found by id in its window, and sends
 * taps on the contact search area to the activity's onClick. The constructor assigns each required
 * view to the activity and keeps the search layout in its own field so that unbind can detach the
 * listener from it. unbind clears every reference and works only once: a second call throws.
 */
package com.caldanor.playwork.view.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caldanor.playwork.R;

public class ForwardMessageActivity_ViewBinding implements Unbinder {
  private ForwardMessageActivity target;

  private View contactSearchLayout;

  @UiThread
  public ForwardMessageActivity_ViewBinding(ForwardMessageActivity target) {
    // The one-argument form searches the activity's whole decor view, so every bound id must exist
    // somewhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardMessageActivity_ViewBinding(final ForwardMessageActivity target, View source) {
    this.target = target;

    View view;
    target.searchTipIv = Utils.findRequiredViewAsType(source, R.id.contact_iv_search_tip, "field 'searchTipIv'", ImageView.class);
    target.searchResultRv = Utils.findRequiredViewAsType(source, R.id.contact_search_result_rv, "field 'searchResultRv'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.forward_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.forward_viewpager, "field 'viewPager'", ViewPager.class);
    // Held in a field because unbind must remove the listener from this same view after the target
    // reference is gone.
    view = Utils.findRequiredView(source, R.id.contact_search_layout, "method 'onClick'");
    contactSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Forwards the tapped view, so the activity's onClick can branch on its id.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardMessageActivity target = this.target;
    // The target is read before being nulled, which makes a repeated unbind fail fast instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTipIv = null;
    target.searchResultRv = null;
    target.tabLayout = null;
    target.viewPager = null;

    contactSearchLayout.setOnClickListener(null);
    contactSearchLayout = null;
  }
}
