/*
 * The one-argument constructor binds against the activity's decor view. The two-argument one looks
 * up three required views by id and assigns them to the activity's fields, so the content view
 * must be set before either runs. unbind nulls those same fields and can succeed only once per
 * binding.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldanor.icity.ib.view.CustomTitleBar;
import com.caldanor.playwork.R;

/**
 * Binds GroupAlbumActivity's title bar, image list and empty view.
 */
public class GroupAlbumActivity_ViewBinding implements Unbinder {
  private GroupAlbumActivity target;

  @UiThread
  public GroupAlbumActivity_ViewBinding(GroupAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAlbumActivity_ViewBinding(GroupAlbumActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // quoted field in its message.
    target.customTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'customTitleBar'", CustomTitleBar.class);
    target.albumRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_album, "field 'albumRecyclerView'", RecyclerView.class);
    target.noChannelAlbumLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_channel_album, "field 'noChannelAlbumLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAlbumActivity target = this.target;
    // target is cleared on the first unbind, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTitleBar = null;
    target.albumRecyclerView = null;
    target.noChannelAlbumLayout = null;
  }
}
