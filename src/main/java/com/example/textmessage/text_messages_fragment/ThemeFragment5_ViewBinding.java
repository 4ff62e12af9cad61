/*
 * Wires the views of a ThemeFragment5 layout into that fragment's fields and later clears them,
 * through ButterKnife's Unbinder contract. The constructor looks up sixteen views by resource id
 * in the given root view and assigns each, cast to its declared widget type, to a field of the
 * target. Calling unbind() nulls those same fields, and calling it a second time throws.
 */
package com.example.textmessage.text_messages_fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.textmessage.R;

public class ThemeFragment5_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind(); null means the bindings were
   * already cleared.
   */
  private ThemeFragment5 target;

  /**
   * The source view must already contain every id below, because a single missing view stops
   * binding partway with an exception.
   */
  public ThemeFragment5_ViewBinding(ThemeFragment5 target, View source) {
    this.target = target;

    // The quoted field description only appears in the IllegalStateException that ButterKnife
    // throws when the id is absent or the view has another type.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txtNumber, "field 'txtNumber'", TextView.class);
    target.inputNameLayout = Utils.findRequiredViewAsType(source, R.id.inputNameLayout, "field 'inputNameLayout'", LinearLayout.class);
    target.btnVoiceCall = Utils.findRequiredViewAsType(source, R.id.btnVoiceCall, "field 'btnVoiceCall'", ImageView.class);
    target.btnMoreOption = Utils.findRequiredViewAsType(source, R.id.btnMoreOption, "field 'btnMoreOption'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnAttach = Utils.findRequiredViewAsType(source, R.id.btnAttach, "field 'btnAttach'", ImageView.class);
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.btnCamera, "field 'btnCamera'", ImageView.class);
    target.btnImage = Utils.findRequiredViewAsType(source, R.id.btnImage, "field 'btnImage'", ImageView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.btnSendOption = Utils.findRequiredViewAsType(source, R.id.btnSendOption, "field 'btnSendOption'", ImageView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", ImageView.class);
    target.btnReceive = Utils.findRequiredViewAsType(source, R.id.btnReceive, "field 'btnReceive'", ImageView.class);
    target.sendOptionLayout = Utils.findRequiredViewAsType(source, R.id.sendOptionLayout, "field 'sendOptionLayout'", LinearLayout.class);
    // The layout must declare this id as a RelativeLayout, or the typed lookup fails.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", RelativeLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the resets below still reach the
    // fragment.
    ThemeFragment5 target = this.target;
    // Rejects a repeated unbind, since the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer holds the views after unbinding.
    target.txtName = null;
    target.txtNumber = null;
    target.inputNameLayout = null;
    target.btnVoiceCall = null;
    target.btnMoreOption = null;
    target.recyclerView = null;
    target.btnAttach = null;
    target.btnCamera = null;
    target.btnImage = null;
    target.etMessage = null;
    target.btnSendOption = null;
    target.btnSend = null;
    target.btnReceive = null;
    target.sendOptionLayout = null;
    target.background = null;
    target.btnBack = null;
  }
}
