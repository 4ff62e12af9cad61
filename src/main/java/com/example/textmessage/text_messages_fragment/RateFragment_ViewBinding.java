/*
 * Binds RateFragment's btnRateApp to its ImageView and forwards debounced clicks to the
 * no-argument onViewClicked; unbind clears the field and the listener and throws if the bindings
 * were already cleared.
 */
package com.example.textmessage.text_messages_fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.textmessage.R;

public class RateFragment_ViewBinding implements Unbinder {
  private RateFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's field is set to null.
   */
  private View btnRateAppClick;

  @UiThread
  public RateFragment_ViewBinding(final RateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnRateApp, "field 'btnRateApp' and method 'onViewClicked'");
    target.btnRateApp = Utils.castView(view, R.id.btnRateApp, "field 'btnRateApp'", ImageView.class);
    btnRateAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RateFragment target = this.target;
    // target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRateApp = null;

    btnRateAppClick.setOnClickListener(null);
    btnRateAppClick = null;
  }
}
