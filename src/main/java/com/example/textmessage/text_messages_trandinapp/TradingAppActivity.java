/*
 * Shows the trending-app grid full screen, with a close button and a native ad slot, and finds its
 * views with findViewById rather than through bindings. The grid takes its list from
 * Constant.adResponse, so that must be loaded first. Without a network the ad slot is hidden.
 */
package com.example.textmessage.text_messages_trandinapp;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_activity.BaseActivity;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_util.Constant;

public class TradingAppActivity extends BaseActivity {

    private static final String TAG = "TradingAppActivity";

    RecyclerView recyclerView;
    ImageView btnClose;
    TradingAppAdapter tradingAppAdapter;
    private LinearLayout main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate and setContentView so the screen is laid
        // out full screen from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trading_activity);

        recyclerView = findViewById(R.id.recyclerView);
        btnClose = findViewById(R.id.btnClose);
        main = findViewById(R.id.main);
        setAppListAdapter();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitApp();
            }
        });

        // Looked up as a local because only onCreate needs it.
        LinearLayout adLayout = findViewById(R.id.adsLayout);

        if (Constant.isConnected(this)) {
            AdsCallMethod.loadGoogleNativeAds(adLayout, TradingAppActivity.this);
        } else {
            adLayout.setVisibility(View.GONE);
        }

    }

    public void setAppListAdapter() {
        // Three columns per row, the same grid as the start screen.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        tradingAppAdapter = new TradingAppAdapter(TradingAppActivity.this);
        recyclerView.setAdapter(tradingAppAdapter);
        tradingAppAdapter.setData(Constant.adResponse.getTrending_Apps());
    }

}
