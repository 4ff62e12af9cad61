/*
 * Butter Knife binding for ChatScreenActivity: it looks up the required viewpager view, assigns it
 * to the activity's field, and clears that field on unbind.
 */
package com.example.textmessage.text_messages_activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_view.NonSwipeableViewPager;

public class ChatScreenActivity_ViewBinding implements Unbinder {
  private ChatScreenActivity target;

  @UiThread
  public ChatScreenActivity_ViewBinding(ChatScreenActivity target) {
    // Without an explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatScreenActivity_ViewBinding(ChatScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a
    // NonSwipeableViewPager, naming the field in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NonSwipeableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatScreenActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
