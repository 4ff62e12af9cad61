/*
 * Each settings row builds an intent and passes it, along with this activity, to
 * AdsCallMethod.loadSequnceAd. A native ad is loaded only when Constant.isConnected is true;
 * otherwise the ad area is hidden. The terms and privacy rows open WebActivity with "url" and
 * "title" extras. The follow row picks between an app link and a web page with getFacebookPageURL.
 */
package com.example.textmessage.text_messages_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_util.Constant;

/**
 * Settings screen. showComplate starts the intent each row hands to AdsCallMethod.loadSequnceAd.
 */
public class SettingsActivity extends BaseActivity implements AdsCallMethod.AdsCallMethodCallbackListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.personalizedAds)
    LinearLayout personalizedAds;
    @BindView(R.id.adsOnOff)
    ImageView adsOnOff;
    @BindView(R.id.btnSubscription)
    LinearLayout btnSubscription;
    @BindView(R.id.btnTermsCondition)
    LinearLayout btnTermsCondition;
    @BindView(R.id.btnPrivacyPolicy)
    LinearLayout btnPrivacyPolicy;
    @BindView(R.id.btnFollow)
    LinearLayout btnFollow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsactivity);
        ButterKnife.bind(this);
        // Constructed with this activity, which implements AdsCallMethodCallbackListener. The
        // instance itself is not kept.
        new AdsCallMethod(this);
        LinearLayout adsLayout = findViewById(R.id.adsLayout);
        if (Constant.isConnected(this)) {
            AdsCallMethod.loadGoogleNativeAds(adsLayout, this);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * personalizedAds is in the click list but has no case below, so taps on it do nothing here.
     */
    @OnClick({R.id.btn_back, R.id.btnSubscription, R.id.btnTermsCondition, R.id.btnPrivacyPolicy, R.id.btnFollow, R.id.personalizedAds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btnSubscription:
                // Opens the store's subscription page as a view intent.
                AdsCallMethod.loadSequnceAd(this,new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                break;
            case R.id.btnTermsCondition:
                // WebActivity reads the "url" and "title" extras set on this intent.
                Intent intent = new Intent(this,WebActivity.class);
                intent.putExtra("url",Constant.TERMS_URL);
                intent.putExtra("title",getString(R.string.pref_terms));
                AdsCallMethod.loadSequnceAd(this,intent);
                break;
            case R.id.btnPrivacyPolicy:
                Intent privacyIntent = new Intent(this,WebActivity.class);
                privacyIntent.putExtra("url",Constant.PRIVACY_URL);
                privacyIntent.putExtra("title",getString(R.string.pref_privacy_policy));
                AdsCallMethod.loadSequnceAd(this,privacyIntent);
                break;
            case R.id.btnFollow:
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                // Looks up the package through the application context.
                String facebookUrl = getFacebookPageURL(getApplicationContext());
                facebookIntent.setData(Uri.parse(facebookUrl));
                AdsCallMethod.loadSequnceAd(this, facebookIntent);
                break;
        }
    }


    /**
     * Returns the app link only when the package is installed, enabled and below the version
     * threshold. If the package is not installed, getPackageInfo throws NameNotFoundException,
     * which is ignored, so the method falls through to Constant.FACEBOOK_URL.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            boolean activated = packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
            // Older enabled Facebook apps get the app link, everything else the web page
            if (activated && versionCode < 3002850) {
                return "fb://page/";
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return Constant.FACEBOOK_URL;
    }

    @Override
    public void showComplate(Intent nextIntent, Activity activity) {
        startActivity(nextIntent);
    }
}
