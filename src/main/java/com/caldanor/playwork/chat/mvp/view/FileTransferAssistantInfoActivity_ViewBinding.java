/*
 * Connects FileTransferAssistantInfoActivity to its views. The constructors look up the intro text
 * view and the two clickable views inside a source view, and route both clicks to the activity's
 * single onViewClick handler. unbind later clears the activity's field and both listeners, so
 * neither side keeps holding the other.
 */
package com.caldanor.playwork.chat.mvp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldanor.playwork.R;

public class FileTransferAssistantInfoActivity_ViewBinding implements Unbinder {
  private FileTransferAssistantInfoActivity target;

  private View ivLeftView;

  private View btSendMsgView;

  @UiThread
  public FileTransferAssistantInfoActivity_ViewBinding(FileTransferAssistantInfoActivity target) {
    // With only the activity given, lookups search its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileTransferAssistantInfoActivity_ViewBinding(final FileTransferAssistantInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup stops with an exception naming the field if the id is missing or the view
    // has another type.
    target.introText = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'introText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClick'");
    ivLeftView = view;
    // The debouncing listener drops a click that follows another in quick succession, then
    // forwards to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_msg, "method 'onViewClick'");
    btSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileTransferAssistantInfoActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introText = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btSendMsgView.setOnClickListener(null);
    btSendMsgView = null;
  }
}
