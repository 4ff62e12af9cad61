/*
 * Shows a dialog offering to unlock a theme by watching a rewarded AdMob video. Tapping the watch
 * button loads a rewarded ad with a loading dialog up, then shows it as soon as it loads. The
 * rewardComplate flag is set by the reward callback and read when the ad is dismissed. On
 * dismissal the dialog closes and the listener hears onPurchaseClick(0) if the reward was earned,
 * or onDismissClick if not. The Activity constructor is needed, because loading and showing the ad
 * use the stored activity.
 */
package com.example.textmessage.text_messages_util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class UnlockThemeDialog extends Dialog {

    private static final String TAG = "UnlockThemeDialog";
    private Activity activity;
    private PurchaseListener purchaseListener;
    /**
     * Set true only by onUserEarnedReward and read when the ad is dismissed to choose which
     * listener method runs.
     */
    boolean rewardComplate = false;

    public interface PurchaseListener {
        void onPurchaseClick(int amt);

        void onDismissClick();
    }

    /**
     * Writes the same single listener field as setPurchaseListener, so whichever is called last is
     * the one used.
     */
    public void setDismissListener(PurchaseListener listener) {
        this.purchaseListener = listener;
    }

    public void setPurchaseListener(PurchaseListener listener) {
        this.purchaseListener = listener;
    }

    public UnlockThemeDialog(@NonNull Context context) {
        super(context, R.style.WideDialog80);
    }

    /**
     * Only this constructor stores the activity; the Context one leaves it null.
     */
    public UnlockThemeDialog(@NonNull Activity context) {
        super(context, R.style.WideDialog80);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the dialog window's background transparent before the layout is set.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlock_dialog);
        ImageView btnWatchVideo = this.findViewById(R.id.btnWatchVideo);
        btnWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAdmobVideoAd();
            }
        });
    }

    public void loadAdmobVideoAd() {

        // Cleared on each attempt so a reward from an earlier ad cannot count for this one.
        rewardComplate = false;
        Constant.showAdDialog(activity);

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, AdsCallMethod.getAdID(activity, AdType.Google_Rewarded_ID.name()),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());

                        // A failed load only closes the loading dialog; the unlock dialog stays
                        // open so the button can be tapped again.
                        Constant.dismissDialog();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        Log.e(TAG, "admob video Ad was loaded.");

                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "Ad was shown.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "Ad failed to show.");
                                rewardComplate = false;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d(TAG, "Ad was dismissed.");
                                // The unlock dialog is closed before reporting, and
                                // purchaseListener must be set by now or this call fails.
                                dismiss();
                                if (rewardComplate) {
                                    purchaseListener.onPurchaseClick(0);
                                } else {
                                    purchaseListener.onDismissClick();
                                }
                            }
                        });


                        // The loading dialog shown at the start closes just before the ad goes
                        // full screen.
                        Constant.dismissDialog();
                        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                Log.e(TAG, "onUserEarnedReward: ");
                                rewardComplate = true;
                            }
                        });
                    }
                });

    }

}
