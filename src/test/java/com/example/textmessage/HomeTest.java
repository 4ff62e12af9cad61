/*
 * Drives HomeActivity and GetStartedActivity with clicks under Robolectric, then checks the
 * intents they start and the dialogs they show. Before each test, the config JSON is read from
 * disk and parsed into the static Constant.adResponse, with its popup ads emptied. A test that
 * needs a popup parses its own copy. Helpers idle the main looper so posted work runs, take the
 * next started intent from the shadow application, and compare store-page intents.
 * Constant.adResponse is static and shared by every test in the JVM, so each test resets it in
 * setup.
 */
package com.example.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.textmessage.text_messages_activity.HomeActivity;
import com.example.textmessage.text_messages_apicall.model.AdResponse;
import com.example.textmessage.text_messages_apicall.model.Trending_Apps;
import com.example.textmessage.text_messages_fragment.RateFragment;
import com.example.textmessage.text_messages_fragment.ThemeFragment;
import com.example.textmessage.text_messages_trandinapp.GetStartedActivity;
import com.example.textmessage.text_messages_trandinapp.TradingAppActivity;
import com.example.textmessage.text_messages_util.Constant;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The get started grid, the home tabs, the popup ad, Back and Rate. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Raw config text is kept so a test can build a variant by text replacement and parse it
     * again.
     */
    private String json;

    @Before
    public void loadConfig() throws Exception {
        json = LaunchTest.config();
        Constant.adResponse = new Gson().fromJson(json, AdResponse.class);
        // With no popup ads, opening Home shows no ad dialog, so the latest dialog in the Back
        // test is the exit dialog.
        Constant.adResponse.setPopup_Ads(new ArrayList<>());
    }

    private static void idle() {
        // Runs every task already posted to the main looper, so navigation and fragment
        // transactions posted by clicks finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Takes one intent from the application's started queue on each call and returns null when
        // the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertPlayStore(String id, Intent intent) {
        // A store intent must match on both its details URL and the store package it is pinned to.
        assertEquals("https://play.google.com/store/apps/details?id=" + id, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    private static int resId(ImageView view) {
        // Identifies a drawable by the resource id it was inflated from, so no pixel comparison is
        // needed.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static HomeActivity home() {
        // setup() drives the activity through create, start, resume and visible; idling afterwards
        // lets its posted startup work run.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    @Test
    public void trendingCellOpensItsStorePageAndStartOpensHome() {
        GetStartedActivity started = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        idle();
        RecyclerView grid = started.findViewById(R.id.recyclerView);
        // The view holder for position 0 exists only after layout, which setup and idle provide.
        // The config's first trending entry must have the id checked below.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main).performClick();
        assertPlayStore("com.example.trendingone", nextStarted());

        started.findViewById(R.id.btnStartApp).performClick();
        idle();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void themesIconShowsThemesPageAndOnlyItsIconSelected() {
        HomeActivity home = home();
        home.findViewById(R.id.btnTheme).performClick();
        idle();

        ViewPager pager = home.findViewById(R.id.viewPager);
        // The themes tab is page index 1 of the pager.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((View) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ThemeFragment).findFirst().get().getView()).isShown());
        // Only the themes icon switches to its selected drawable; the chat list, settings and rate
        // icons keep their plain ones.
        assertEquals(R.drawable.menu_ic_chat_list, resId(home.findViewById(R.id.btnChatList)));
        assertEquals(R.drawable.menu_ic_theme_select, resId(home.findViewById(R.id.btnTheme)));
        assertEquals(R.drawable.menu_ic_setting, resId(home.findViewById(R.id.btnPrimium)));
        assertEquals(R.drawable.menu_ic_rate_us, resId(home.findViewById(R.id.btnRate)));
    }

    @Test
    public void redirectPopupHidesNoThanksAndPanelOpensStore() {
        // Setting is_redirect to 1 by text replacement works only if the JSON holds exactly that
        // spacing. This parse keeps the popup ads that setup removed.
        Constant.adResponse = new Gson().fromJson(json.replace("\"is_redirect\": 0", "\"is_redirect\": 1"), AdResponse.class);
        home();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Popup App", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        // In redirect mode the No Thanks button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNoThanks).getVisibility());
        dialog.findViewById(R.id.mainView).performClick();
        assertPlayStore("com.example.popupapp", nextStarted());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backShowsExitDialogOrTrendingScreen() {
        // The trending list is saved so the second half of this test can put it back.
        ArrayList<Trending_Apps> trending = Constant.adResponse.getTrending_Apps();
        Constant.adResponse.setTrending_Apps(new ArrayList<>());
        HomeActivity home = home();
        home.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Close app", ((TextView) exit.findViewById(R.id.closeApp)).getText().toString());
        exit.findViewById(R.id.btnContinue).performClick();

        // With trending apps restored, Back opens TradingAppActivity instead of the exit dialog.
        Constant.adResponse.setTrending_Apps(trending);
        home.onBackPressed();
        assertEquals(TradingAppActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rateTabOpensStorePageOfThisApp() {
        HomeActivity home = home();
        home.findViewById(R.id.btnRate).performClick();
        idle();
        home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RateFragment)
                .findFirst().get().getView().findViewById(R.id.btnRateApp).performClick();
        idle();
        // The rate button targets this app's own package.
        assertPlayStore("com.example.textmessage", nextStarted());
    }
}
