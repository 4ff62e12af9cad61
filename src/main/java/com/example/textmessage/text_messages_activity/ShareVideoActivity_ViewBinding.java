/*
 * Assigns ShareVideoActivity's annotated view fields from its layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root view.
 */
package com.example.textmessage.text_messages_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.textmessage.R;

public class ShareVideoActivity_ViewBinding implements Unbinder {
  private ShareVideoActivity target;

  public ShareVideoActivity_ViewBinding(ShareVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareVideoActivity_ViewBinding(ShareVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // puts the quoted field name in the message. A layout mismatch therefore shows up at bind time
    // rather than as a later null.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.btnShareVideo = Utils.findRequiredViewAsType(source, R.id.btnShareVideo, "field 'btnShareVideo'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.btnshareFacebook = Utils.findRequiredViewAsType(source, R.id.btnshareFacebook, "field 'btnshareFacebook'", LinearLayout.class);
    target.btnShareWhatsApp = Utils.findRequiredViewAsType(source, R.id.btnShareWhatsApp, "field 'btnShareWhatsApp'", LinearLayout.class);
    target.btnshareInstagram = Utils.findRequiredViewAsType(source, R.id.btnshareInstagram, "field 'btnshareInstagram'", LinearLayout.class);
    target.btnShareTwitter = Utils.findRequiredViewAsType(source, R.id.btnShareTwitter, "field 'btnShareTwitter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareVideoActivity target = this.target;
    // Because target is cleared first, a second unbind throws. Nulling the fields afterwards drops
    // the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.imageView = null;
    target.btnShareVideo = null;
    target.txtTitle = null;
    target.btnshareFacebook = null;
    target.btnShareWhatsApp = null;
    target.btnshareInstagram = null;
    target.btnShareTwitter = null;
  }
}
