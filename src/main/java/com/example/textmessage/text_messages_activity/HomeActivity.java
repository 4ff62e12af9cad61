/*
 * Runs the app's main screen, a pager whose pages change only through four bottom image buttons.
 * For each button, changeTab swaps the icons and the pager then moves to the matching page.
 * onCreate binds the views and stores this instance in a static field. It then reloads the shared
 * user list on Constant, starts the Unity ad loader and, when the shared ad response holds popup
 * ads, shows one in a dialog that cannot be cancelled. Pressing back opens the trending-apps
 * screen if that response lists any apps; otherwise it calls exitApp.
 */
package com.example.textmessage.text_messages_activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.textmessage.R;
import com.example.textmessage.text_messages_adapter.MyPagerAdapter;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_apicall.model.Popup_Ads;
import com.example.textmessage.text_messages_trandinapp.TradingAppActivity;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_view.NonSwipeableViewPager;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {
    /**
     * Set in onCreate and returned by getHomeActivity. It is null until the first onCreate runs,
     * and each later creation overwrites it.
     */
    public static HomeActivity homeActivity;
    private static final String TAG = "HomeActivity";

    @BindView(R.id.viewPager)
    NonSwipeableViewPager viewPager;

    @BindView(R.id.btnChatList)
    ImageView btnChatList;
    @BindView(R.id.btnTheme)
    ImageView btnTheme;
    @BindView(R.id.btnPrimium)
    ImageView btnPrimium;
    @BindView(R.id.btnRate)
    ImageView btnRate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homeactivity);
        // Binding must follow setContentView because it finds views in the inflated layout.
        // viewPager and the four buttons stay null until this runs.
        ButterKnife.bind(this);
        homeActivity = this;
        // Each creation replaces the shared list with a new ArrayList built from the stored user
        // data.
        Constant.userDataArrayList = new ArrayList<>(Constant.getUserData(getApplicationContext()));

        AdsCallMethod.loadUnity(this);

        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The pager retains up to 4 pages on each side of the current one. With the tab indices 0
        // to 3 used here, pages stay attached when the user jumps between tabs.
        viewPager.setOffscreenPageLimit(4);
        // Only the icons change here. The pager is already on page 0 after setAdapter, so the
        // icons and the page agree.
        changeTab(0);
        if (Constant.adResponse != null && Constant.adResponse.getPopup_Ads() != null && Constant.adResponse.getPopup_Ads().size() > 0) {
            // The list size is passed to Constant.getRandomNumber, and its result is used as the
            // index of the popup ad to show. For example, with 3 popup ads the call is
            // getRandomNumber(3).
            adsDialog(Constant.adResponse.getPopup_Ads().get(Constant.getRandomNumber(Constant.adResponse.getPopup_Ads().size())));
        }
    }

    public static HomeActivity getHomeActivity() {
        return homeActivity;
    }

    /**
     * Each case sets the icons first, then jumps straight to the page. Passing false turns off the
     * smooth scroll, so pages in between are not scrolled past.
     */
    @OnClick({R.id.btnChatList, R.id.btnTheme, R.id.btnPrimium, R.id.btnRate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnChatList:
                changeTab(0);
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.btnTheme:
                changeTab(1);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.btnPrimium:
                changeTab(2);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.btnRate:
                changeTab(3);
                viewPager.setCurrentItem(3, false);
                break;
        }
    }

    /**
     * Every case sets all four icons, so only the button at pos shows its _select drawable. A pos
     * outside 0 to 3 leaves the icons unchanged. Index 2 uses the setting drawables on btnPrimium.
     */
    public void changeTab(int pos) {
        switch (pos) {
            case 0:
                btnChatList.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_chat_list_select));
                btnTheme.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_theme));
                btnPrimium.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_setting));
                btnRate.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_rate_us));
                break;
            case 1:
                btnChatList.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_chat_list));
                btnTheme.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_theme_select));
                btnPrimium.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_setting));
                btnRate.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_rate_us));
                break;
            case 2:
                btnChatList.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_chat_list));
                btnTheme.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_theme));
                btnPrimium.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_setting_select));
                btnRate.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_rate_us));
                break;
            case 3:
                btnChatList.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_chat_list));
                btnTheme.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_theme));
                btnPrimium.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_setting));
                btnRate.setImageDrawable(getResources().getDrawable(R.drawable.menu_ic_rate_us_select));
                break;
        }

    }

    /**
     * The image URL is the half_url string followed by the app icon if it is non-empty, or else
     * followed by the ads image. If both are empty, Glide is given an empty string. Both the free
     * button and the whole main view call Constant.rateApp with the ad's app id and then dismiss.
     */
    public void adsDialog(Popup_Ads popup_ads) {
        Log.e(TAG, "adsDialog: ");
        final Dialog dialog = new Dialog(this, R.style.WideDialog80);
        // With both flags off, neither the back key nor a tap outside closes the dialog, so only
        // the listeners below dismiss it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // The window background is made transparent so that only the ads_dialog layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ads_dialog);
        // This runs after setContentView and widens the dialog window to the full screen width,
        // with its height wrapping the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btnFree = dialog.findViewById(R.id.btnFree);
        ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        TextView btnInstall = dialog.findViewById(R.id.btnInstall);
        TextView btnNoThanks = dialog.findViewById(R.id.btnNoThanks);
        LinearLayout mainView = dialog.findViewById(R.id.mainView);

        String imageurl = "";
        if (popup_ads != null && popup_ads.getApp_icon() != null && !popup_ads.getApp_icon().equals("")) {
            imageurl = getResources().getString(R.string.half_url) + popup_ads.getApp_icon();
        } else if (popup_ads != null && popup_ads.getAds_image() != null && !popup_ads.getAds_image().equals("")) {
            imageurl = getResources().getString(R.string.half_url) + popup_ads.getAds_image();
        }

        Glide.with(this).load(imageurl).into(imgLogo);
        txtTitle.setText(popup_ads.getApp_name());
        txtDescription.setText(popup_ads.getApp_description());
        // When is_redirect is 1, the dialog can only be left through btnFree or mainView, and both
        // of them call rateApp first.
        if (popup_ads.getIs_redirect() == 1) {
            btnNoThanks.setVisibility(View.GONE);
        } else {
            btnNoThanks.setVisibility(View.VISIBLE);
        }

        btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.rateApp(HomeActivity.this, popup_ads.getApp_id());
                dialog.dismiss();
            }
        });
        // A tap anywhere on the main view acts the same as btnFree.
        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.rateApp(HomeActivity.this, popup_ads.getApp_id());
                dialog.dismiss();
            }
        });
        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // While trending apps exist, back starts TradingAppActivity without finishing this one.
        // exitApp runs only when the list is null or empty.
        if (Constant.adResponse != null && Constant.adResponse.getTrending_Apps() != null && Constant.adResponse.getTrending_Apps().size() > 0) {
            startActivity(new Intent(this, TradingAppActivity.class));
        } else {
            exitApp();
        }
    }
}
