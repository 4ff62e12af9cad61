/*
 * Rotates full-screen ads between networks before moving to another screen, and fills native ad
 * slots. loadSequnceAd reads the saved config, picks this turn's network from the comma list,
 * advances the stored turn, shows a waiting dialog and starts that network's load-and-show. Each
 * handled outcome ends in complete, which dismisses the dialog and returns the intent to the
 * listener. The listener is a static field set by the constructor, so a caller builds an
 * AdsCallMethod before calling loadSequnceAd.
 */
package com.example.textmessage.text_messages_apicall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.textmessage.text_messages_apicall.model.AdResponse;
import com.example.textmessage.text_messages_apicall.model.App_Details;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_util.AdType;
import com.example.textmessage.text_messages_util.Constant;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Shows an interstitial before the next screen and fills the native ad slots. The networks take
 * turns in the order the config's ads_sequence flag names them; the next turn is kept under
 * PreferenceConnector.AdsPosition. The listener made last gets the intent back once the ad closes
 * or fails.
 */
public class AdsCallMethod {

    private static final String TAG = "AdsCallMethod";
    /**
     * Shared by every instance; each constructor call replaces it, and loadSequnceAd copies
     * whichever one is set when it is called.
     */
    private static AdsCallMethodCallbackListener callbackListener;

    public interface AdsCallMethodCallbackListener {
        void showComplate(Intent intent, Activity activity);
    }

    public AdsCallMethod(AdsCallMethodCallbackListener listener) {
        callbackListener = listener;
    }

    /**
     * May be called from a background thread; all work is posted to the main thread.
     */
    public static void loadSequnceAd(final Activity activity, final Intent intent) {
        // Copying before posting ties this call to its listener, even if another AdsCallMethod is
        // built before the runnable runs.
        final AdsCallMethodCallbackListener listener = callbackListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdResponse adResponse = Constant.getAppData(activity);
                if (adResponse == null || adResponse.getFlags() == null || adResponse.getFlags().getAds_sequence() == null
                        || adResponse.getFlags().getAds_sequence().getValue() == null) {
                    // With no config or no sequence, the intent goes back at once, without the
                    // waiting dialog.
                    listener.showComplate(intent, activity);
                    return;
                }
                // An empty value splits into one empty entry, which lands in the default branch
                // and completes without an ad.
                String[] sequence = adResponse.getFlags().getAds_sequence().getValue().split(",");
                // The stored turn is reduced modulo the current length, so it stays valid when the
                // sequence gets shorter. For example, a stored 5 with "google,facebook,unity"
                // gives 2, so Unity shows and 0 is written for the next call.
                int position = PreferenceConnector.readInteger(activity, PreferenceConnector.AdsPosition, 0) % sequence.length;
                PreferenceConnector.writeInteger(activity, PreferenceConnector.AdsPosition, (position + 1) % sequence.length);
                Constant.showAdDialog(activity);
                // trim lets the config put spaces after commas. Names are matched
                // case-sensitively, and any unknown name skips the ad.
                switch (sequence[position].trim()) {
                    case "google":
                        showGoogleInterstitial(activity, intent, listener);
                        break;
                    case "facebook":
                        showFacebookInterstitial(activity, intent, listener);
                        break;
                    case "unity":
                        showUnityInterstitial(activity, intent, listener);
                        break;
                    default:
                        complete(activity, intent, listener);
                }
            }
        });
    }

    /**
     * Dismisses the waiting dialog before the listener runs, so the next screen does not open
     * under it.
     */
    private static void complete(Activity activity, Intent intent, AdsCallMethodCallbackListener listener) {
        Constant.dismissDialog();
        listener.showComplate(intent, activity);
    }

    private static void showGoogleInterstitial(final Activity activity, final Intent intent, final AdsCallMethodCallbackListener listener) {
        // The ad is shown as soon as it loads. The intent comes back after the ad is dismissed or
        // fails to show, or right away when loading fails.
        InterstitialAd.load(activity, getAdID(activity, AdType.Google_InterstitialAd_ID.name()), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                complete(activity, intent, listener);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                complete(activity, intent, listener);
                            }
                        });
                        interstitialAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                        complete(activity, intent, listener);
                    }
                });
    }

    private static void showFacebookInterstitial(final Activity activity, final Intent intent, final AdsCallMethodCallbackListener listener) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity,
                getAdID(activity, AdType.Facebook_InterstitialAd_ID.name()));
        // A loaded ad is shown at once and completes when dismissed; onError completes the flow
        // when the ad fails.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                complete(activity, intent, listener);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, adError.getErrorMessage());
                complete(activity, intent, listener);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd();
    }

    private static void showUnityInterstitial(final Activity activity, final Intent intent, final AdsCallMethodCallbackListener listener) {
        // The loaded placement is shown right away, and the intent returns when the show completes
        // or the load fails.
        UnityAds.load(getAdID(activity, AdType.Unity_InterstitialAd_ID.name()), new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                UnityAds.show(activity, placementId, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowComplete(String placementId) {
                        complete(activity, intent, listener);
                    }
                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, String message) {
                Log.d(TAG, message);
                complete(activity, intent, listener);
            }
        });
    }

    /**
     * Puts a native ad into the slot, or hides the slot when none loads.
     */
    public static void loadGoogleNativeAds(final LinearLayout adsLayout, final Activity activity) {
        // Only the ad's headline is shown, as a plain TextView replacing whatever the slot held; a
        // failed load hides the slot rather than leaving it blank.
        AdLoader adLoader = new AdLoader.Builder(activity, getAdID(activity, AdType.Google_Native_ID.name()))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        TextView textView = new TextView(activity);
                        textView.setText(nativeAd.getHeadline());
                        adsLayout.removeAllViews();
                        adsLayout.addView(textView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adsLayout.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadUnity(Activity activity) {
        UnityAds.initialize(activity);
    }

    /**
     * The ad unit id for an AdType name from the saved config, or null when there is none.
     */
    public static String getAdID(Context context, String adTypeName) {
        // Reads the config on each call, so the ids follow the latest saved config without a
        // restart.
        AdResponse adResponse = Constant.getAppData(context);
        if (adResponse == null || adResponse.getApp_Details() == null) {
            return null;
        }
        App_Details appDetails = adResponse.getApp_Details();
        // valueOf throws IllegalArgumentException for a name that is not an AdType constant. Any
        // constant not listed below returns the app-open id.
        switch (AdType.valueOf(adTypeName)) {
            case Google_InterstitialAd_ID:
                return appDetails.getGoogle_InterstitialAd_ID();
            case Facebook_InterstitialAd_ID:
                return appDetails.getFacebook_InterstitialAd_ID();
            case Unity_InterstitialAd_ID:
                return appDetails.getUnity_InterstitialAd_ID();
            case Google_Rewarded_ID:
                return appDetails.getGoogle_Rewarded_ID();
            case Google_Native_ID:
                return appDetails.getGoogle_Native_ID();
            default:
                return appDetails.getGoogle_App_Open_ID();
        }
    }
}
