// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.AdLoadCallback.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /**
     * Stand-in only: the full-screen ads' load. Reports on the main thread at once, without
     * network; an empty ad unit id fails.
     */
    public static <AdT> void deliver(final String adUnitId, final AdT ad, final AdLoadCallback<AdT> loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    loadCallback.onAdFailedToLoad(new LoadAdError("No ad unit id"));
                } else {
                    loadCallback.onAdLoaded(ad);
                }
            }
        });
    }
}
