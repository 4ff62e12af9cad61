/*
 * Fills GetStartedActivity's four view fields from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as that root. Each lookup throws an
 * exception naming the field when the id is missing or the view has another type.
 */
package com.example.textmessage.text_messages_trandinapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.textmessage.R;

public class GetStartedActivity_ViewBinding implements Unbinder {
  private GetStartedActivity target;

  @UiThread
  public GetStartedActivity_ViewBinding(GetStartedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetStartedActivity_ViewBinding(GetStartedActivity target, View source) {
    this.target = target;

    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.adsLayout, "field 'adsLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", LinearLayout.class);
    target.btnStartApp = Utils.findRequiredViewAsType(source, R.id.btnStartApp, "field 'btnStartApp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetStartedActivity target = this.target;
    // unbind works once: target is cleared first, so a second call throws instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adsLayout = null;
    target.recyclerView = null;
    target.main = null;
    target.btnStartApp = null;
  }
}
