/*
 * Holds the ad unit ids read from the config's app details. There are no setters, so values come
 * only from parsing the config, and field names, case included, must match its keys.
 * AdsCallMethod.getAdID picks one of them by AdType.
 */
package com.example.textmessage.text_messages_apicall.model;

/**
 * Ad unit ids, one field per AdType name. An id missing from the config stays null.
 */
public class App_Details {

    private String Google_InterstitialAd_ID;

    private String Facebook_InterstitialAd_ID;

    private String Unity_InterstitialAd_ID;

    private String Google_Rewarded_ID;

    private String Google_Native_ID;

    private String Google_App_Open_ID;

    public String getGoogle_InterstitialAd_ID() {
        return Google_InterstitialAd_ID;
    }

    public String getFacebook_InterstitialAd_ID() {
        return Facebook_InterstitialAd_ID;
    }

    public String getUnity_InterstitialAd_ID() {
        return Unity_InterstitialAd_ID;
    }

    public String getGoogle_Rewarded_ID() {
        return Google_Rewarded_ID;
    }

    public String getGoogle_Native_ID() {
        return Google_Native_ID;
    }

    public String getGoogle_App_Open_ID() {
        return Google_App_Open_ID;
    }
}
