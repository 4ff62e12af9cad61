/*
 * Counts started activities to tell when the whole app leaves and returns to the front. When the
 * count rises from zero after having fallen to zero, it shows the ad held from fetchAd, or starts
 * a fetch if none has loaded yet. Dismissing the ad clears it and fetches the next one.
 * Registering itself in the constructor ties it to every activity of the app.
 */
package com.example.textmessage.text_messages_apicall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.example.textmessage.MyApp;
import com.example.textmessage.text_messages_util.AdType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads an app-open ad and shows it when the app comes back to the front. A shown ad is replaced
 * by a new fetch.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppOpenManager";
    private final MyApp myApp;
    private AppOpenAd appOpenAd;
    /**
     * Activities that have started and not yet stopped; the count reaches zero only when none is
     * started.
     */
    private int startedActivities;
    /**
     * Starts false, so the first launch shows no ad; only a return after a full stop does.
     */
    private boolean wasInBackground;

    public AppOpenManager(MyApp myApp) {
        this.myApp = myApp;
        myApp.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The ad unit id comes from the saved config; before the first config is saved the load fails
     * and the next return to the front fetches again.
     */
    public void fetchAd() {
        AppOpenAd.load(myApp, AdsCallMethod.getAdID(myApp, AdType.Google_App_Open_ID.name()), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.getMessage());
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The comparison uses the count before the increment, so only the first start after
        // reaching zero qualifies. Moving between activities keeps the count above zero, because
        // the new activity starts before the old one stops.
        if (startedActivities++ == 0 && wasInBackground) {
            wasInBackground = false;
            // With no ad ready, the return goes without one, and this fetch serves the next
            // return.
            if (appOpenAd == null) {
                fetchAd();
                return;
            }
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing before fetching means a quick return during the fetch finds null
                    // and fetches again, rather than showing the used ad.
                    appOpenAd = null;
                    fetchAd();
                }
            });
            appOpenAd.show(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            wasInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
