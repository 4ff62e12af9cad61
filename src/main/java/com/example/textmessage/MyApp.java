/*
 * Sets up process-wide state once at start: the instance is published in a static field, the
 * Audience Network and Google Mobile Ads SDKs are initialized, and then an app-open ad manager is
 * built and asked to fetch an ad.
 */
package com.example.textmessage;

import android.app.Application;
import android.util.Log;

import com.example.textmessage.text_messages_apicall.AppOpenManager;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApp extends Application {
    private static final String TAG = "MyApp";
    private AppOpenManager appOpenManager;
    public static MyApp myApp;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before any ad setup so getMyApp and getPakage return this instance; getPakage
        // dereferences it, so calling it before onCreate throws a NullPointerException.
        myApp = this;

        AudienceNetworkAds.initialize(this);


        // The listener only logs, and the fetch below runs straight after this call returns.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                Log.e(TAG, "onInitializationComplete: ");
            }
        });
        appOpenManager = new AppOpenManager(this);
        appOpenManager.fetchAd();

    }

    public static MyApp getMyApp() {
        return myApp;
    }

    public static String getPakage() {
        return myApp.getPackageName();
    }

}
