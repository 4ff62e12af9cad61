/*
 * Robolectric tests of the interstitial sequence and the native ad slot. The config is stored the
 * way MainApi stores it. Each tap or loadSequnceAd call is followed by idling the main looper so
 * that posted work finishes. After that the test checks which screen opened, the saved AdsPosition
 * turn and whether the progress dialog is hidden.
 */
package com.example.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.textmessage.text_messages_activity.HomeActivity;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_apicall.model.AdResponse;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_trandinapp.GetStartedActivity;
import com.example.textmessage.text_messages_util.Constant;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The interstitial sequence in front of the next screen, and the native ad slot. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Saves the config as MainApi does. */
    private static void saveConfig(String json) {
        // Both copies are set: the stored preference and the parsed static field that the ad code
        // reads.
        PreferenceConnector.writeString(RuntimeEnvironment.getApplication(), PreferenceConnector.AD_RESPONSE, json);
        Constant.adResponse = new Gson().fromJson(json, AdResponse.class);
    }

    @Test
    public void startShowsAdThenOpensHome() throws Exception {
        saveConfig(LaunchTest.config());
        GetStartedActivity activity = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        activity.findViewById(R.id.btnStartApp).performClick();
        // Runs the work that the tap posted, including the ad callbacks and the start of the next
        // activity.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Showing one ad moves the saved turn from 0 to 1.
        assertEquals(1, PreferenceConnector.readInteger(activity, PreferenceConnector.AdsPosition, 0));
        assertFalse(Constant.progressDialog.isShowing());
        LinearLayout adsLayout = activity.findViewById(R.id.adsLayout);
        assertTrue(adsLayout.isShown());
        // The native slot is visible and holds exactly one child, a TextView.
        assertEquals(1, adsLayout.getChildCount());
        assertTrue(adsLayout.getChildAt(0) instanceof TextView);
    }

    @Test
    public void networksTakeTurnsAndAFailedLoadStillGoesOn() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so the anonymous listener can increase the counter.
        final int[] completed = {0};
        // The new instance is not kept. The static loadSequnceAd calls below report through the
        // listener given here.
        new AdsCallMethod(new AdsCallMethod.AdsCallMethodCallbackListener() {
            @Override
            public void showComplate(Intent intent, Activity activity) {
                completed[0]++;
            }
        });
        // No config: straight on, no turn used.
        AdsCallMethod.loadSequnceAd(activity, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed[0]);
        // Without a config the turn stays at 0.
        assertEquals(0, PreferenceConnector.readInteger(activity, PreferenceConnector.AdsPosition, 0));

        // Facebook's id missing: its turn fails to load and still goes on once.
        saveConfig(LaunchTest.config().replace("\"Facebook_InterstitialAd_ID\": \"test-facebook-interstitial-0001\",", ""));
        // The turn goes 0 to 1, 2, 0 and 1, so three networks take turns and it wraps after 2. The
        // Facebook turn fails to load but still moves the turn on and completes.
        int[] expectedPositions = {1, 2, 0, 1};
        for (int i = 0; i < expectedPositions.length; i++) {
            AdsCallMethod.loadSequnceAd(activity, new Intent());
            shadowOf(Looper.getMainLooper()).idle();
            // Adds 2 because the no-config call above already completed once.
            assertEquals(i + 2, completed[0]);
            assertEquals(expectedPositions[i], PreferenceConnector.readInteger(activity, PreferenceConnector.AdsPosition, 0));
            assertFalse(Constant.progressDialog.isShowing());
        }
    }
}
