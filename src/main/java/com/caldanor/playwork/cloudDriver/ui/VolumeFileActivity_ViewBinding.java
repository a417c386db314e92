/*
 * Wires VolumeFileActivity's views and click handling on top of the base binding. The constructor
 * first lets VolumeFileBaseActivity_ViewBinding fill the base fields. It then looks up further
 * views in the given root, assigns them to the activity's fields, and attaches a debounced
 * listener to four views that each call target.onClick with the tapped view. unbind reverses this:
 * it nulls the activity fields, detaches the listeners from the views it kept, then calls the base
 * unbind. A second call to unbind throws IllegalStateException.
 */
package com.caldanor.playwork.cloudDriver.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.playwork.R;

/**
 * Binds VolumeFileActivity's own views over the base class's, and sends taps on the back button,
 * the add icon, the transfer icon and the sort label to onClick.
 */
public class VolumeFileActivity_ViewBinding extends VolumeFileBaseActivity_ViewBinding {
  /**
   * Non-null while bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private VolumeFileActivity target;

  /**
   * The four View fields keep the clicked views only so that unbind can remove their listeners.
   * For the add and transfer icons, the activity's fields are set by the base binding.
   */
  private View backButton;

  private View addImg;

  private View downUpListIv;

  private View operationSortText;

  @UiThread
  public VolumeFileActivity_ViewBinding(VolumeFileActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeFileActivity_ViewBinding(final VolumeFileActivity target, View source) {
    // The base binding runs first, so base fields such as addImg are already set before the
    // listeners below are attached.
    super(target, source);

    this.target = target;

    View view;
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'headerLayout'", RelativeLayout.class);
    target.batchOprationHeaderLayout = Utils.findRequiredViewAsType(source, R.id.batch_operation_header_layout, "field 'batchOprationHeaderLayout'", RelativeLayout.class);
    target.batchOprationHeaderText = Utils.findRequiredViewAsType(source, R.id.batch_operation_header_text, "field 'batchOprationHeaderText'", TextView.class);
    target.batchOprationSelectAllText = Utils.findRequiredViewAsType(source, R.id.batch_operation_select_all_text, "field 'batchOprationSelectAllText'", TextView.class);
    // findRequiredView throws if the id is absent from the layout. The description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.operation_sort_text, "field 'operationSortText' and method 'onClick'");
    target.operationSortText = Utils.castView(view, R.id.operation_sort_text, "field 'operationSortText'", TextView.class);
    operationSortText = view;
    // The debounced listener drops taps that follow another tap before the main thread has run its
    // next task, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operation_layout, "field 'operationLayout'", RelativeLayout.class);
    target.tipViewLayout = Utils.findRequiredViewAsType(source, R.id.rl_tip_view, "field 'tipViewLayout'", RelativeLayout.class);
    // The back button has no activity field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    addImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_up_list, "method 'onClick'");
    downUpListIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VolumeFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at the check above.
    this.target = null;

    target.headerLayout = null;
    target.batchOprationHeaderLayout = null;
    target.batchOprationHeaderText = null;
    target.batchOprationSelectAllText = null;
    target.operationSortText = null;
    target.operationLayout = null;
    target.tipViewLayout = null;

    // Removing the listeners drops the references they hold to the activity through target.
    operationSortText.setOnClickListener(null);
    operationSortText = null;
    backButton.setOnClickListener(null);
    backButton = null;
    addImg.setOnClickListener(null);
    addImg = null;
    downUpListIv.setOnClickListener(null);
    downUpListIv = null;

    // Called last so the base binding clears its own fields and its target; the base method
    // carries @CallSuper.
    super.unbind();
  }
}
