/*
 * Backs the settings screen: it inflates the settings layout, binds its views and click handler
 * through ButterKnife, and shows a native ad block only while Constant.isConnected reports a
 * connection. Every bound button lands in one switch in onViewClicked, keyed on the clicked view's
 * id. The subscriptions, privacy, terms and Facebook links are built as intents and handed to
 * AdsCallMethod.loadSequnceAd rather than started here, while more-apps and rate-app go to
 * Constant helpers. getFacebookPageURL chooses the Facebook link from the state of the installed
 * Facebook app.
 */
package com.example.textmessage.text_messages_fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_activity.WebActivity;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_util.Constant;

public class PrimiumFragment extends Fragment {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btnSubscription)
    LinearLayout btnSubscription;
    @BindView(R.id.btnPrivacyPolicy)
    LinearLayout btnPrivacyPolicy;
    @BindView(R.id.btnTermsCondition)
    LinearLayout btnTermsCondition;
    @BindView(R.id.btnFollow)
    LinearLayout btnFollow;
    @BindView(R.id.adsOnOff)
    ImageView adsOnOff;
    @BindView(R.id.personalizedAds)
    LinearLayout personalizedAds;
    @BindView(R.id.btnMoreApp)
    LinearLayout btnMoreApp;
    @BindView(R.id.btnRateApp)
    LinearLayout btnRateApp;


    public static Fragment newInstance(String title) {
        return new PrimiumFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself; attaching here would give the view a parent twice.
        View view = inflater.inflate(R.layout.settingsfragment, container, false);
        // Must follow inflation: it fills the @BindView fields and registers the @OnClick handler
        // on this view tree, so nothing before this line may touch those fields.
        ButterKnife.bind(this, view);

        // The ad container is not a bound field, so it is looked up directly; it must exist in
        // this layout, since the offline branch calls setVisibility on it.
        LinearLayout adsLayout = view.findViewById(R.id.adsLayout);

        if (Constant.isConnected(getActivity())) {
            AdsCallMethod.loadGoogleNativeAds(adsLayout, getActivity());
        } else {
            // Offline, GONE removes the container from the layout so it takes no space.
            adsLayout.setVisibility(View.GONE);
        }

        return view;
    }


    @OnClick({R.id.btnSubscription, R.id.btnPrivacyPolicy, R.id.btnTermsCondition, R.id.btnFollow, R.id.personalizedAds, R.id.btnMoreApp, R.id.btnRateApp, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().onBackPressed();
                break;
            case R.id.btnSubscription:
                // Opens the store's subscription page through ACTION_VIEW with whatever app
                // handles that https link.
                Intent subscription = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                AdsCallMethod.loadSequnceAd(getActivity(), subscription);
                break;
            case R.id.btnPrivacyPolicy:
                Intent privacy = new Intent(getActivity(), WebActivity.class);
                // Privacy and terms both open WebActivity and are told apart only by the integer
                // "type" extra, 1 here and 2 below.
                privacy.putExtra("type", 1);
                AdsCallMethod.loadSequnceAd(getActivity(), privacy);
                break;
            case R.id.btnTermsCondition:
                Intent terms = new Intent(getActivity(), WebActivity.class);
                terms.putExtra("type", 2);
                AdsCallMethod.loadSequnceAd(getActivity(), terms);
                break;
            case R.id.btnFollow:
                Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookPageURL(getActivity())));
                AdsCallMethod.loadSequnceAd(getActivity(), facebook);
                break;
            case R.id.btnMoreApp:
                Constant.moreApp(getActivity(), getResources().getString(R.string.moreapp_url));
                break;
            case R.id.btnRateApp:
                // Uses this app's own package name so the rating targets this app.
                String packageName = getActivity().getPackageName();
                Constant.rateApp(getActivity(), packageName);
                break;
        }
    }

    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            boolean activated = packageManager.getApplicationInfo("com.facebook.katana", 0).enabled;
            if (activated) {
                // Only older enabled Facebook app versions open the page through the fb:// scheme
                if (versionCode >= 3002850) {
                    return Constant.FACEBOOK_URL;
                } else {
                    return "fb://page/";
                }
            } else {
                return Constant.FACEBOOK_URL;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the Facebook app is not installed, getPackageInfo throws before either value is
            // read, and the web link is returned.
            return Constant.FACEBOOK_URL;
        }
    }

}
