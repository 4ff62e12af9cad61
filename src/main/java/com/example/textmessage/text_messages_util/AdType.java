/*
 * Ad unit kinds: interstitials for three networks, plus Google rewarded, native and app-open.
 */
package com.example.textmessage.text_messages_util;

public enum AdType {
    Google_InterstitialAd_ID,
    Facebook_InterstitialAd_ID,
    Unity_InterstitialAd_ID,
    Google_Rewarded_ID,
    Google_Native_ID,
    Google_App_Open_ID,
}
