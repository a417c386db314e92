/*
 * Fills VolumeFileBaseActivity's eleven view fields from a root view and clears them again on
 * unbind, as the Unbinder contract requires. The constructor looks up each id with
 * findRequiredViewAsType. That call fails when an id is missing or the view is of another class,
 * so the layout must contain all eleven views with the expected types.
 * VolumeFileActivity_ViewBinding calls this constructor first and this unbind last, so the base
 * fields are bound before and cleared after the subclass fields.
 */
package com.caldanor.playwork.cloudDriver.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.icity.base.view.MySwipeRefreshLayout;
import com.caldanor.playwork.R;
import com.caldanor.playwork.widget.FileActionLayout;

/**
 * Binds VolumeFileBaseActivity's views; it has no click bindings.
 */
public class VolumeFileBaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings have been
   * cleared.
   */
  private VolumeFileBaseActivity target;

  @UiThread
  public VolumeFileBaseActivity_ViewBinding(VolumeFileBaseActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeFileBaseActivity_ViewBinding(VolumeFileBaseActivity target, View source) {
    this.target = target;

    // The view with id lv_file must be a RecyclerView, or this call throws.
    target.fileRecycleView = Utils.findRequiredViewAsType(source, R.id.lv_file, "field 'fileRecycleView'", RecyclerView.class);
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'addLayout'", LinearLayout.class);
    target.addImg = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'addImg'", ImageView.class);
    target.fileActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_volume_action, "field 'fileActionLayout'", FileActionLayout.class);
    target.headerOperationLayout = Utils.findRequiredViewAsType(source, R.id.header_operation_layout, "field 'headerOperationLayout'", RelativeLayout.class);
    target.dataBlankLayout = Utils.findRequiredViewAsType(source, R.id.data_blank_layout, "field 'dataBlankLayout'", LinearLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
    target.downUpListIv = Utils.findRequiredViewAsType(source, R.id.iv_down_up_list, "field 'downUpListIv'", ImageView.class);
    target.tipViewLayout = Utils.findRequiredViewAsType(source, R.id.rl_tip_view, "field 'tipViewLayout'", RelativeLayout.class);
    target.volumeTipTextView = Utils.findRequiredViewAsType(source, R.id.tv_volume_tip, "field 'volumeTipTextView'", TextView.class);
    // The view is checked by class, so a plain swipe layout under this id would fail the cast.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeFileBaseActivity target = this.target;
    // A second unbind throws here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileRecycleView = null;
    target.addLayout = null;
    target.addImg = null;
    target.fileActionLayout = null;
    target.headerOperationLayout = null;
    target.dataBlankLayout = null;
    target.headerText = null;
    target.downUpListIv = null;
    target.tipViewLayout = null;
    target.volumeTipTextView = null;
    target.swipeRefreshLayout = null;
  }
}
