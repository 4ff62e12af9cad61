/*
 * Binds the views of a SettingsActivity's layout to that activity's fields and sends clicks on six
 * of them to its onViewClicked, then undoes this on unbind. The constructor looks up each view by
 * id under a root view, casts it into the matching target field, keeps a private reference to each
 * clickable view and attaches a debouncing click listener. unbind clears the fields and detaches
 * those listeners, and works only once, since a second call throws.
 */
package com.example.textmessage.text_messages_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.textmessage.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null on unbind, which marks the binding
   * as spent.
   */
  private SettingsActivity target;

  /**
   * These private references to the clickable views let unbind remove their listeners without
   * reading the activity's fields, which it has already cleared by then.
   */
  private View view7f090097;

  private View view7f090092;

  private View view7f090082;

  private View view7f090093;

  private View view7f090076;

  private View view7f090127;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has this id, and the description string is what its
    // error message names.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view7f090097 = view;
    // Every listener calls the same onViewClicked, so that method must tell the buttons apart by
    // the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubscription, "field 'btnSubscription' and method 'onViewClicked'");
    target.btnSubscription = Utils.castView(view, R.id.btnSubscription, "field 'btnSubscription'", LinearLayout.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy' and method 'onViewClicked'");
    target.btnPrivacyPolicy = Utils.castView(view, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy'", LinearLayout.class);
    view7f090082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTermsCondition, "field 'btnTermsCondition' and method 'onViewClicked'");
    target.btnTermsCondition = Utils.castView(view, R.id.btnTermsCondition, "field 'btnTermsCondition'", LinearLayout.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", LinearLayout.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // adsOnOff only gets a field and no listener, so no private reference is kept for it and
    // unbind just clears the field.
    target.adsOnOff = Utils.findRequiredViewAsType(source, R.id.adsOnOff, "field 'adsOnOff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalizedAds, "field 'personalizedAds' and method 'onViewClicked'");
    target.personalizedAds = Utils.castView(view, R.id.personalizedAds, "field 'personalizedAds'", LinearLayout.class);
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Copying target to a local before the null check makes a repeated unbind fail at once instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnSubscription = null;
    target.btnPrivacyPolicy = null;
    target.btnTermsCondition = null;
    target.btnFollow = null;
    target.adsOnOff = null;
    target.personalizedAds = null;

    // Removing each listener drops the anonymous listener, and with it the view's reference to the
    // activity.
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
  }
}
