/*
 * Wires PrimiumFragment to its inflated view tree and takes the wiring down again. The constructor
 * finds each id with Utils.findRequiredView, which throws with the given description if the id is
 * absent, checks the view's type with castView, stores it into the fragment's field, and for
 * clickable views installs a debounced listener that forwards the view to onViewClicked. Each
 * clickable view is also kept in a field of this object so unbind can remove its listener after
 * the fragment's fields are nulled. unbind works once; a second call throws.
 */
package com.example.textmessage.text_messages_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.textmessage.R;

public class PrimiumFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeat unbind is
   * detected.
   */
  private PrimiumFragment target;

  /**
   * These hold the eight views that got listeners, kept apart from the fragment's fields so unbind
   * can still reach them after those fields are cleared.
   */
  private View btnBackClick;
  private View btnSubscriptionClick;
  private View btnPrivacyPolicyClick;
  private View btnTermsConditionClick;
  private View btnFollowClick;
  private View personalizedAdsClick;
  private View btnMoreAppClick;
  private View btnRateAppClick;

  @UiThread
  public PrimiumFragment_ViewBinding(final PrimiumFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackClick = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubscription, "field 'btnSubscription' and method 'onViewClicked'");
    target.btnSubscription = Utils.castView(view, R.id.btnSubscription, "field 'btnSubscription'", LinearLayout.class);
    btnSubscriptionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy' and method 'onViewClicked'");
    target.btnPrivacyPolicy = Utils.castView(view, R.id.btnPrivacyPolicy, "field 'btnPrivacyPolicy'", LinearLayout.class);
    btnPrivacyPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTermsCondition, "field 'btnTermsCondition' and method 'onViewClicked'");
    target.btnTermsCondition = Utils.castView(view, R.id.btnTermsCondition, "field 'btnTermsCondition'", LinearLayout.class);
    btnTermsConditionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFollow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btnFollow, "field 'btnFollow'", LinearLayout.class);
    btnFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // adsOnOff gets a type-checked lookup but no listener, since it is not among the @OnClick ids.
    target.adsOnOff = Utils.findRequiredViewAsType(source, R.id.adsOnOff, "field 'adsOnOff'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.personalizedAds, "field 'personalizedAds' and method 'onViewClicked'");
    target.personalizedAds = Utils.castView(view, R.id.personalizedAds, "field 'personalizedAds'", LinearLayout.class);
    personalizedAdsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreApp, "field 'btnMoreApp' and method 'onViewClicked'");
    target.btnMoreApp = Utils.castView(view, R.id.btnMoreApp, "field 'btnMoreApp'", LinearLayout.class);
    btnMoreAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRateApp, "field 'btnRateApp' and method 'onViewClicked'");
    target.btnRateApp = Utils.castView(view, R.id.btnRateApp, "field 'btnRateApp'", LinearLayout.class);
    btnRateAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimiumFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.btnBack = null;
    target.btnSubscription = null;
    target.btnPrivacyPolicy = null;
    target.btnTermsCondition = null;
    target.btnFollow = null;
    target.adsOnOff = null;
    target.personalizedAds = null;
    target.btnMoreApp = null;
    target.btnRateApp = null;

    // Each listener captures the fragment, so it is removed before the view reference is dropped.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    btnSubscriptionClick.setOnClickListener(null);
    btnSubscriptionClick = null;
    btnPrivacyPolicyClick.setOnClickListener(null);
    btnPrivacyPolicyClick = null;
    btnTermsConditionClick.setOnClickListener(null);
    btnTermsConditionClick = null;
    btnFollowClick.setOnClickListener(null);
    btnFollowClick = null;
    personalizedAdsClick.setOnClickListener(null);
    personalizedAdsClick = null;
    btnMoreAppClick.setOnClickListener(null);
    btnMoreAppClick = null;
    btnRateAppClick.setOnClickListener(null);
    btnRateAppClick = null;
  }
}
