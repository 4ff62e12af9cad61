/*
 * Checks that settings links open WebActivity with the right title. One test reaches them through
 * the More popup's Settings item and SettingsActivity; the other uses the settings tab on Home,
 * behind btnPrimium. Startup, idle and popup helpers come from ChatListTest.
 */
package com.example.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.textmessage.text_messages_activity.HomeActivity;
import com.example.textmessage.text_messages_activity.SettingsActivity;
import com.example.textmessage.text_messages_activity.WebActivity;
import com.example.textmessage.text_messages_util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings links in SettingsActivity and on the PrimiumFragment tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void noConfig() {
        // Clears the static config shared across tests, so no config from an earlier test carries
        // over.
        Constant.adResponse = null;
    }

    private static String title(Intent intent) {
        // Builds WebActivity from the captured intent and reads the title it shows.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return ((TextView) web.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void termsInSettingsOpensWebActivityWithTheTermsTitle() {
        HomeActivity home = ChatListTest.startHome();
        home.findViewById(R.id.btnMore).performClick();
        ChatListTest.idle();
        ChatListTest.popupItem(R.id.btnSettings).performClick();
        ChatListTest.idle();
        // The intent is read from the home activity that started it.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        settings.findViewById(R.id.btnTermsCondition).performClick();
        ChatListTest.idle();
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(home.getString(R.string.pref_terms), title(web));
    }

    @Test
    public void privacyOnTheSettingsTabOpensWebActivityTypeOne() {
        HomeActivity home = ChatListTest.startHome();
        home.findViewById(R.id.btnPrimium).performClick();
        ChatListTest.idle();
        home.findViewById(R.id.btnPrivacyPolicy).performClick();
        ChatListTest.idle();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Privacy uses type 1; getIntExtra returns the default 0 if the extra is missing.
        assertEquals(1, web.getIntExtra("type", 0));
        assertEquals(home.getString(R.string.pref_privacy_policy), title(web));

        // The tab's back arrow does what Back does on Home: with no trending apps, the exit dialog.
        home.findViewById(R.id.btn_back).performClick();
        ChatListTest.idle();
        // A closeApp view marks the exit dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.closeApp));
    }
}
