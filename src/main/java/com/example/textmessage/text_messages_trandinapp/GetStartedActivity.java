/*
 * Shows a start screen with a native ad slot and a three-column grid of trending apps taken from
 * Constant.adResponse. The start button builds an intent for HomeActivity and hands it to the ad
 * helper's sequence loader instead of starting it. showComplate, the listener method this class
 * implements, starts whatever intent it receives and finishes this screen.
 */
package com.example.textmessage.text_messages_trandinapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_activity.BaseActivity;
import com.example.textmessage.text_messages_activity.HomeActivity;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_util.Constant;

public class GetStartedActivity extends BaseActivity implements AdsCallMethod.AdsCallMethodCallbackListener {

    private static final String TAG = "GetStartedActivity";

    @BindView(R.id.adsLayout)
    LinearLayout adsLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    TradingAppAdapter tradingAppAdapter;

    @BindView(R.id.main)
    LinearLayout main;

    @BindView(R.id.btnStartApp)
    TextView btnStartApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_started_activity);
        // Must follow setContentView: the generated binding looks up the four @BindView fields in
        // the inflated layout and throws if any is missing.
        ButterKnife.bind(GetStartedActivity.this);
        new AdsCallMethod(this);

        // The ad slot is filled only when a network is active or connecting; otherwise it is set
        // to GONE so it takes no space.
        if (Constant.isConnected(this)) {
            AdsCallMethod.loadGoogleNativeAds(adsLayout, GetStartedActivity.this);
        } else {
            adsLayout.setVisibility(View.GONE);
        }
        setAppListAdapter();

        btnStartApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetStartedActivity.this, HomeActivity.class);
                AdsCallMethod.loadSequnceAd(GetStartedActivity.this, intent);
            }
        });
    }

    public void setAppListAdapter() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tradingAppAdapter = new TradingAppAdapter(GetStartedActivity.this);
        recyclerView.setAdapter(tradingAppAdapter);
        // Needs Constant.adResponse to be set before this screen opens, because its trending-app
        // list feeds the grid.
        tradingAppAdapter.setData(Constant.adResponse.getTrending_Apps());
    }

    @Override
    public void showComplate(Intent intent, Activity activity) {
        startActivity(intent);
        // Finishing takes this screen off the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }
}
