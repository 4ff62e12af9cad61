/*
 * Robolectric tests that drive a chat from the Create button through to the saved data. Helpers
 * open Home, start ChatScreenActivity with the intent that Home produced, and then reach into each
 * theme page fragment. The pages are measured so their RecyclerView binds its bubbles. Each step
 * idles the main looper. Each test then checks the visible bubbles and dialogs, the current pager
 * page and the list read back with Constant.getUserData.
 */
package com.example.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.textmessage.text_messages_activity.ChatScreenActivity;
import com.example.textmessage.text_messages_activity.HomeActivity;
import com.example.textmessage.text_messages_activity.InputContactActivity;
import com.example.textmessage.text_messages_fragment.ThemeFragment1;
import com.example.textmessage.text_messages_fragment.ThemeFragment2;
import com.example.textmessage.text_messages_fragment.ThemeFragment3;
import com.example.textmessage.text_messages_fragment.ThemeFragment4;
import com.example.textmessage.text_messages_fragment.ThemeFragment5;
import com.example.textmessage.text_messages_fragment.ThemeFragment6;
import com.example.textmessage.text_messages_fragment.ThemeFragment7;
import com.example.textmessage.text_messages_model.MessageData;
import com.example.textmessage.text_messages_model.UserData;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_util.UnlockThemeDialog;
import com.example.textmessage.text_messages_util.UserType;
import com.example.textmessage.text_messages_view.NonSwipeableViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** New chat, writing, editing a message, the contact and the theme of a chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatEditorTest {

    /**
     * Set in setUp and used for preferences, permissions, the popup window and reading saved chats
     * back.
     */
    private Application app;
    /**
     * Kept as a controller so that backReturnsToChatListWhichListsTheChat can restart and resume
     * Home later.
     */
    private ActivityController<HomeActivity> home;
    private ChatScreenActivity chat;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants storage permission up front, so the screens do not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, chat list, Create; returns what the chat list started. */
    private Intent clickCreate(int savedTheme) {
        PreferenceConnector.writeInteger(app, Constant.themePositionKey, savedTheme);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        home.get().findViewById(R.id.btnCreate).performClick();
        idle();
        // Returns null when Create started no activity, for example when the saved theme is
        // locked.
        return shadowOf(home.get()).getNextStartedActivity();
    }

    private void openNewChat(int savedTheme) {
        Intent intent = clickCreate(savedTheme);
        // Home is paused and stopped first, as it would be when the chat screen covers it. Later
        // it can be restarted.
        home.pause().stop();
        chat = Robolectric.buildActivity(ChatScreenActivity.class, intent).setup().get();
        idle();
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                View v = f.getView();
                // A page is not laid out on its own in the test. A fixed 480 x 800 measure and
                // layout lets its RecyclerView create the holders that
                // findViewHolderForAdapterPosition returns.
                v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, 480, 800);
                return v;
            }
        }
        // Fails the test when no fragment of that class is attached.
        throw new AssertionError("no page " + type);
    }

    private RecyclerView.ViewHolder bubble(View page, int pos) {
        // Returns null for a position with no bound holder, so callers measure the page first
        // through page().
        return ((RecyclerView) page.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(pos);
    }

    private void write(View page, String text, int button) {
        ((EditText) page.findViewById(R.id.etMessage)).setText(text);
        page.findViewById(button).performClick();
        idle();
    }

    private int currentPage() {
        return ((NonSwipeableViewPager) chat.findViewById(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void createOpensNewChatOnSavedThemePage() {
        openNewChat(3);
        // Pages are numbered from zero, so saved theme 3 opens ThemeFragment4.
        assertEquals(3, currentPage());
        assertEquals("Enter Name", ((TextView) page(ThemeFragment4.class).findViewById(R.id.txtName)).getText().toString());
        // A new chat starts with no messages.
        assertEquals(0, Constant.userData.getMessageDataArrayList().size());
    }

    @Test
    public void createOnLockedThemeAsksForUnlockFirst() {
        // Theme position 6 is locked, so Create starts nothing and shows the unlock dialog
        // instead.
        assertNull(clickCreate(6));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockThemeDialog);
    }

    @Test
    public void sendAndReceiveAddSavedBubblesBlankAddsNothing() {
        openNewChat(0);
        View page = page(ThemeFragment1.class);
        write(page, "hello", R.id.btnSend);
        // The blank text adds no message, so "hello" is at position 0 and "hi there" at position
        // 1.
        write(page, "   ", R.id.btnSend);
        write(page, "hi there", R.id.btnReceive);

        page = page(ThemeFragment1.class);
        TextView sent = bubble(page, 0).itemView.findViewById(R.id.txtMessage);
        TextView received = bubble(page, 1).itemView.findViewById(R.id.txtMessage);
        assertEquals("hello", sent.getText().toString());
        // The gravity is masked with END, so other gravity bits do not affect the check that a
        // sent bubble sits at the end.
        assertEquals(Gravity.END, ((LinearLayout) sent.getParent()).getGravity() & Gravity.END);
        assertEquals("hi there", received.getText().toString());
        assertEquals(Gravity.START, ((LinearLayout) received.getParent()).getGravity() & Gravity.START);

        // Everything is read back from storage: one chat with two messages, saved as SEND and then
        // RECEIVE.
        ArrayList<UserData> saved = Constant.getUserData(app);
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getMessageDataArrayList().size());
        assertEquals(UserType.SEND.name(), saved.get(0).getMessageDataArrayList().get(0).getType());
        assertEquals(UserType.RECEIVE.name(), saved.get(0).getMessageDataArrayList().get(1).getType());
    }

    @Test
    public void tapBubbleEditsTextRemovesAndClearsAll() {
        openNewChat(0);
        View page = page(ThemeFragment1.class);
        write(page, "hello", R.id.btnSend);
        write(page, "second", R.id.btnSend);
        write(page, "third", R.id.btnSend);

        bubble(page(ThemeFragment1.class), 0).itemView.findViewById(R.id.txtMessage).performClick();
        // Tapping a bubble opens a menu. Edit opens a second dialog, which becomes the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEditMessage).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etEditMessage)).setText("bye");
        edit.findViewById(R.id.btnOk).performClick();
        idle();
        assertEquals("bye", ((TextView) bubble(page(ThemeFragment1.class), 0).itemView.findViewById(R.id.txtMessage)).getText().toString());

        bubble(page(ThemeFragment1.class), 1).itemView.findViewById(R.id.txtMessage).performClick();
        // Removes "second", which leaves "bye" and then "third".
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRemove).performClick();
        idle();
        assertEquals(2, Constant.getUserData(app).get(0).getMessageDataArrayList().size());
        assertEquals("third", Constant.getUserData(app).get(0).getMessageDataArrayList().get(1).getMessage());

        bubble(page(ThemeFragment1.class), 0).itemView.findViewById(R.id.txtMessage).performClick();
        // Clear all empties both the saved chat and the adapter, not only the tapped bubble.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClearAllMsg).performClick();
        idle();
        assertEquals(0, Constant.getUserData(app).get(0).getMessageDataArrayList().size());
        assertEquals(0, ((RecyclerView) page(ThemeFragment1.class).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** Taps the first bubble of a page, Edit time, and picks 5 Jan 2024 12:30. */
    private void pickNoonOnFirstBubble(Class<? extends Fragment> type) {
        bubble(page(type), 0).itemView.findViewById(R.id.txtMessage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnEditTimeSent).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, because DatePickerDialog counts months from zero.
        datePicker.updateDate(2024, 0, 5);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The time picker appears only after the date is confirmed, so it is the latest dialog at
        // this point.
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(12, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void editTimeAtNoonShowsPmAndTimeTapRemovesIt() {
        openNewChat(0);
        write(page(ThemeFragment1.class), "hello", R.id.btnSend);
        pickNoonOnFirstBubble(ThemeFragment1.class);

        TextView time = bubble(page(ThemeFragment1.class), 0).itemView.findViewById(R.id.txtTime);
        assertEquals(View.VISIBLE, time.getVisibility());
        // 5 Jan 2024 is a Friday, and 12:30 shows as PM in the 12-hour format. The date and time
        // are joined with a bullet.
        assertEquals("Fri Jan 5 \u2022 12:30 PM", time.getText().toString());

        // Tapping the time opens a menu without Edit, and its Remove clears only the time.
        time.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.findViewById(R.id.btnEditMessage).getVisibility());
        menu.findViewById(R.id.btnRemove).performClick();
        idle();
        RecyclerView.ViewHolder row = bubble(page(ThemeFragment1.class), 0);
        // The time line is hidden, but the message text stays.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.txtTime).getVisibility());
        assertEquals("hello", ((TextView) row.itemView.findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void theme6StoresPickedHourAndMinute() {
        openNewChat(0);
        write(page(ThemeFragment6.class), "hello", R.id.btnSend);
        pickNoonOnFirstBubble(ThemeFragment6.class);
        MessageData saved = Constant.getUserData(app).get(0).getMessageDataArrayList().get(0);
        // ThemeFragment6 also stores the hour and minute as given, 12 and 30 on a 24-hour clock.
        assertEquals(12, saved.getHour());
        assertEquals(30, saved.getMinute());
        assertEquals("Fri Jan 5 \u2022 12:30 PM", saved.getDate());
    }

    /** Taps the name bar, types the contact and saves it; returns the request the chat made. */
    private ShadowActivity.IntentForResult saveContact(String name, String number) {
        page(ThemeFragment1.class).findViewById(R.id.inputNameLayout).performClick();
        idle();
        // The name bar starts InputContactActivity for a result, and that request is returned so
        // its result can be delivered back.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(InputContactActivity.class.getName(), request.intent.getComponent().getClassName());

        InputContactActivity contact = Robolectric.buildActivity(InputContactActivity.class, request.intent).setup().get();
        // A picked image that the gallery gives no file row for keeps the old photo.
        contact.findViewById(R.id.btnAddImage).performClick();
        // The picked content Uri gets no file row in the test, so the old photo stays.
        shadowOf(contact).receiveResult(shadowOf(contact).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        idle();
        ((EditText) contact.findViewById(R.id.etInputName)).setText(name);
        ((EditText) contact.findViewById(R.id.etInputNumber)).setText(number);
        contact.findViewById(R.id.btnSave).performClick();
        idle();
        // Save finishes the contact screen with RESULT_OK.
        assertTrue(contact.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(contact).getResultCode());
        return request;
    }

    @Test
    public void writingAndSavingWorkInALocaleWithAnotherDateFormat() {
        Locale locale = Locale.getDefault();
        // Germany uses a different date format. The default locale is restored in the finally
        // block so that later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            openNewChat(0);
            for (Class<? extends Fragment> type : Arrays.asList(ThemeFragment1.class, ThemeFragment2.class,
                    ThemeFragment3.class, ThemeFragment4.class, ThemeFragment5.class, ThemeFragment6.class, ThemeFragment7.class)) {
                write(page(type), "hallo", R.id.btnSend);
                write(page(type), "hallo", R.id.btnReceive);
            }
            saveContact("Anna", "030 1234");
            // All seven pages write to the same chat: seven pages with two messages each gives 14.
            assertEquals(14, Constant.getUserData(app).get(0).getMessageDataArrayList().size());
            assertEquals("Anna", Constant.getUserData(app).get(0).getName());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void saveOnContactScreenChangesHeader() {
        openNewChat(0);
        ShadowActivity.IntentForResult request = saveContact("Alice", "555 0100");

        // The result Intent carries no extras, so the name and number that are shown come from
        // what the contact screen saved.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        idle();
        View page = page(ThemeFragment1.class);
        assertEquals("Alice", ((TextView) page.findViewById(R.id.txtName)).getText().toString());
        assertEquals("555 0100", ((TextView) page.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals("Alice", Constant.getUserData(app).get(0).getName());
    }

    private RecyclerView openThemePicker(View page) {
        page.findViewById(R.id.btnMoreOption).performClick();
        // Change theme is in the popup that opens from the more-options button.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btnChangeTheme).performClick();
        idle();
        RecyclerView themes = ShadowDialog.getLatestDialog().findViewById(R.id.themeRecyclerView);
        // The 4000-pixel-tall layout is enough for the list to bind its rows up to position 6.
        themes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 480, 4000);
        return themes;
    }

    @Test
    public void changeThemeMovesChatToPickedPage() {
        openNewChat(0);
        openThemePicker(page(ThemeFragment1.class)).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle();
        assertEquals(3, currentPage());
        // Picking an unlocked theme moves the pager and closes the picker.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changeToLockedThemeUnlocksThroughRewardedAd() {
        // Only the preference is set, with a rewarded ad id, and Constant.adResponse is left as it
        // is.
        PreferenceConnector.writeString(app, PreferenceConnector.AD_RESPONSE, "{\"App_Details\":{\"Google_Rewarded_ID\":\"rewarded\"}}");
        openNewChat(0);
        openThemePicker(page(ThemeFragment1.class)).findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        // A locked pick keeps the chat on its current page until the unlock goes through.
        assertEquals(0, currentPage());
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof UnlockThemeDialog);
        unlock.findViewById(R.id.btnWatchVideo).performClick();
        idle();
        // Watching the video unlocks the theme and moves the chat to page 6. The header there
        // still shows the default name.
        assertEquals(6, currentPage());
        assertEquals("Enter Name", ((TextView) page(ThemeFragment7.class).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void backReturnsToChatListWhichListsTheChat() {
        openNewChat(0);
        write(page(ThemeFragment1.class), "hello", R.id.btnSend);
        page(ThemeFragment1.class).findViewById(R.id.btnBack).performClick();
        idle();
        // Back finishes the chat screen.
        assertTrue(chat.isFinishing());

        // Restarting and resuming Home reloads the list, which now has the chat and hides the
        // empty message.
        home.restart().resume();
        idle();
        RecyclerView list = home.get().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.get().findViewById(R.id.layoutEmptyMessageList).getVisibility());
    }
}
