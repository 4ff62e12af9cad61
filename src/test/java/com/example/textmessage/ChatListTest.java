/*
 * Robolectric tests of the Home chat list, the themes tab and Go premium. startHome saves the
 * given chats before it opens Home, so the list loads them. The helpers scroll a RecyclerView and
 * idle the main looper so that a row's holder exists before it is tapped. The tests check the
 * saved list, the theme preference and the intent that each tap starts.
 */
package com.example.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.textmessage.text_messages_activity.ChatScreenActivity;
import com.example.textmessage.text_messages_activity.HomeActivity;
import com.example.textmessage.text_messages_model.MessageData;
import com.example.textmessage.text_messages_model.UserData;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_util.GoPremiumDialog;
import com.example.textmessage.text_messages_util.ThemeType;
import com.example.textmessage.text_messages_util.UnlockThemeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/** The chat list, the default theme and Go premium. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    /**
     * One day in milliseconds: 24 x 60 x 60 x 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void noConfig() {
        // With no config, loadSequnceAd goes straight on, as AdsTest checks, so taps open their
        // screens at once.
        Constant.adResponse = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomeActivity startHome(UserData... chats) {
        // The chats are saved before Home is built, so the list shows them when it first loads.
        Constant.saveUserData(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(chats)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    static View popupItem(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static UserData chat(String name, long time) {
        UserData userData = new UserData();
        // Each chat gets its time as its id and one message, "hi " plus its name.
        userData.setId("" + time);
        userData.setName(name);
        userData.setNumber("+001234567890");
        userData.setDate(new Date(time));
        userData.setTheme(ThemeType.Theme1.name());
        MessageData messageData = new MessageData();
        messageData.setMessage("hi " + name);
        userData.getMessageDataArrayList().add(messageData);
        return userData;
    }

    private static View row(RecyclerView recyclerView, int position) {
        // Scrolling and then idling makes the RecyclerView bind the row before its holder is
        // looked up.
        recyclerView.scrollToPosition(position);
        idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void savedChatsShowNewestFirstAndSearchKeepsTheMatchingChat() throws Exception {
        HomeActivity home = startHome(chat("Alice", 1000 * DAY), chat("Bob", 1001 * DAY));
        RecyclerView recyclerView = home.findViewById(R.id.recyclerView);
        // Bob, dated day 1001, is newer than Alice at day 1000, so Bob comes first.
        assertEquals("Bob", name(row(recyclerView, 0)));
        assertEquals("Alice", name(row(recyclerView, 1)));

        home.findViewById(R.id.btnSearch).performClick();
        idle();
        ((SearchView) home.findViewById(R.id.searchView)).setQuery("ali", false);
        // Polls up to 200 times with 10 ms sleeps, about 2 seconds, until the filter result
        // reaches the adapter.
        for (int i = 0; i < 200 && recyclerView.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        assertEquals("Alice", name(row(recyclerView, 0)));

        // The filtered row opens its own chat, which is second in the full list.
        row(recyclerView, 0).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatScreenActivity.class.getName(), next.getComponent().getClassName());
        // The position sent is Alice's index in the full list, 1, not her index 0 in the filtered
        // list.
        assertEquals(1, next.getIntExtra(Constant.CHAT_POS, -1));
        assertEquals("Alice", Constant.userData.getName());
    }

    @Test
    public void menuDeleteRemovesTheTappedChatFromTheSavedList() {
        HomeActivity home = startHome(chat("Alice", 1000 * DAY), chat("Bob", 1001 * DAY));
        home.findViewById(R.id.btnMore).performClick();
        idle();
        popupItem(R.id.btnDeleteChat).performClick();
        idle();
        RecyclerView recyclerView = home.findViewById(R.id.recyclerView);
        // A second tap unselects Alice again.
        row(recyclerView, 1).performClick();
        idle();
        row(recyclerView, 1).performClick();
        idle();
        // Bob at position 0 is the only chat selected when delete is pressed.
        row(recyclerView, 0).performClick();
        idle();
        View btnDeleteMessage = home.findViewById(R.id.btnDeleteMessage);
        assertEquals(View.VISIBLE, btnDeleteMessage.getVisibility());
        btnDeleteMessage.performClick();
        idle();
        // Confirms the deletion in the dialog that btnDeleteMessage opened.
        home.findViewById(R.id.btnDelete).performClick();
        idle();

        ArrayList<UserData> saved = Constant.getUserData(home);
        assertEquals(1, saved.size());
        assertEquals("Alice", saved.get(0).getName());
        assertEquals(1, recyclerView.getAdapter().getItemCount());
        assertEquals("Alice", name(row(recyclerView, 0)));
    }

    @Test
    public void themeThreeOnThemesTabMakesTheNextNewChatATheme3Chat() {
        HomeActivity home = startHome();
        home.findViewById(R.id.btnTheme).performClick();
        idle();
        RecyclerView themes = home.findViewById(R.id.themeRecyclerView);
        row(themes, 2).performClick();
        idle();
        // Row 2 saves theme position 2 and moves the selected mark from row 0 to row 2.
        assertEquals(2, PreferenceConnector.readInteger(home, Constant.themePositionKey, 0));
        assertEquals(View.VISIBLE, row(themes, 2).findViewById(R.id.txtSelected).getVisibility());
        assertEquals(View.GONE, row(themes, 0).findViewById(R.id.txtSelected).getVisibility());

        home.findViewById(R.id.btnChatList).performClick();
        idle();
        home.findViewById(R.id.btnCreate).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatScreenActivity.class.getName(), next.getComponent().getClassName());
        // The next new chat opens on page 2 with theme ThemeType.Theme3.
        assertEquals(2, next.getIntExtra(Constant.Tab_Position, -1));
        assertEquals(ThemeType.Theme3.name(), Constant.userData.getTheme());
    }

    @Test
    public void themeSixOpensTheUnlockDialogFirst() {
        HomeActivity home = startHome();
        home.findViewById(R.id.btnTheme).performClick();
        idle();
        // Row 5 is locked, so the unlock dialog opens and the saved position stays 0.
        row(home.findViewById(R.id.themeRecyclerView), 5).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnlockThemeDialog);
        assertTrue(dialog.isShowing());
        assertEquals(0, PreferenceConnector.readInteger(home, Constant.themePositionKey, 0));
    }

    @Test
    public void goPremiumOpensItsDialogAndBuyReportsToTheListener() {
        HomeActivity home = startHome();
        home.findViewById(R.id.btnMore).performClick();
        idle();
        popupItem(R.id.btnGoPremium).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GoPremiumDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnBuy).performClick();
        idle();
        // Buy closes the dialog. No purchase is made.
        assertFalse(dialog.isShowing());
        // ChatListFragment's listener only logs the click.
        assertTrue(ShadowLog.getLogsForTag("ChatListFragment").stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.equals("onPurchaseClick: ")));
    }
}
