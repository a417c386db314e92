/*
 * Assigns RostrumActivity's recycler view and title text view from views found by id in the given
 * source view, and clears both fields on unbind. unbind works only once; a second call throws
 * because the target reference is already null.
 */
package com.caldanor.playwork.view.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.playwork.R;

public class RostrumActivity_ViewBinding implements Unbinder {
  private RostrumActivity target;

  @UiThread
  public RostrumActivity_ViewBinding(RostrumActivity target) {
    // With no source given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RostrumActivity_ViewBinding(RostrumActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_rostrum, "field 'recyclerView'", RecyclerView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RostrumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTextView = null;
  }
}
