// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.nativead.NativeAd.
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getHeadline() {
        return "Ad";
    }
}
