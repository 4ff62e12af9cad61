// Stand-in for the Unity Ads SDK interface com.unity3d.ads.IUnityAdsShowListener.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowComplete(String placementId);
}
