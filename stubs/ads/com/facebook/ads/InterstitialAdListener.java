// Stand-in for the Meta Audience Network SDK interface com.facebook.ads.InterstitialAdListener.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
