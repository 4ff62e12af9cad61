/*
 * Displays and edits one chat conversation held in the shared Constant.userData, drawing its
 * messages in a RecyclerView through MessageDataAdapter in the Theme5 style. newInstance must run
 * before the fragment is used, because it stores the callback, host activity and new-chat flag in
 * static fields that the click handlers read later. The send and receive buttons append a
 * MessageData to the shared list, save it with Constant.addData and pass the whole list back to
 * the adapter. Taps on a message come back through clickEvent and open edit dialogs for the text,
 * the timestamp, removal or clearing, each of which writes Constant.userData, saves it and asks
 * fragmentCallback.onRefreshViewPager to redraw instead of updating the adapter here. A popup menu
 * offers a theme change, a screenshot, a video render and clear-all.
 */
package com.example.textmessage.text_messages_fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_activity.InputContactActivity;
import com.example.textmessage.text_messages_adapter.MessageDataAdapter;
import com.example.textmessage.text_messages_apicall.AdsCallMethod;
import com.example.textmessage.text_messages_listeners.AdapterCallback;
import com.example.textmessage.text_messages_listeners.FragmentCallback;
import com.example.textmessage.text_messages_model.MessageData;
import com.example.textmessage.text_messages_util.Constant;
import com.example.textmessage.text_messages_util.DialogType;
import com.example.textmessage.text_messages_util.RenderLayout;
import com.example.textmessage.text_messages_util.ThemeType;
import com.example.textmessage.text_messages_util.UserType;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements AdapterCallback so that MessageDataAdapter, built with this fragment as its callback,
 * can report message taps through clickEvent.
 */
public class ThemeFragment5 extends Fragment implements AdapterCallback {

    private static final String TAG = "ThemeFragment5";
    /**
     * These views are filled by ButterKnife.bind in onCreateView and stay null until then, so no
     * method that touches them may run before the view is created.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.inputNameLayout)
    LinearLayout inputNameLayout;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    @BindView(R.id.sendOptionLayout)
    LinearLayout sendOptionLayout;
    @BindView(R.id.btnSendOption)
    ImageView btnSendOption;
    @BindView(R.id.btnCamera)
    ImageView btnCamera;
    @BindView(R.id.btnImage)
    ImageView btnImage;
    @BindView(R.id.btnMoreOption)
    ImageView btnMoreOption;
    @BindView(R.id.btnReceive)
    ImageView btnReceive;
    @BindView(R.id.btnSend)
    ImageView btnSend;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnVoiceCall)
    ImageView btnVoiceCall;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.btnAttach)
    ImageView btnAttach;

    /**
     * year, month and day seed the date picker, and month is zero-based as Calendar.MONTH returns
     * it.
     */
    int year;
    int month;
    int day;
    /**
     * myYear, myday, myMonth, myHour and myMinute hold the values picked in the date and time
     * dialogs, carried from the date callback into the time callback.
     */
    int myYear;
    int myday;
    int myMonth;
    int myHour;
    int myMinute;
    /**
     * Seed values for the time picker, taken from the current time or from the message being
     * edited.
     */
    int hour;
    int minute;
    private MessageDataAdapter messageDataAdapter;
    /**
     * Static, so one value is shared by every instance; it is forwarded to InputContactActivity as
     * the CHAT_POS extra.
     */
    public static int chatPos;
    /**
     * Set by newInstance from the NEW_CHAT extra, and false when the intent lacks that extra.
     */
    public static boolean chatType;
    /**
     * The activity passed to newInstance, which onBackPressed finishes; it can differ from
     * getActivity().
     */
    public static Activity activity;
    /**
     * Receives refresh, theme-dialog and view-pager requests from every edit path; it is null
     * until newInstance sets it.
     */
    public static FragmentCallback fragmentCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.addmessageactivity5, container, false);
        // Binding must come before setAdapter, which reads recyclerView, txtName and txtNumber.
        ButterKnife.bind(this, view);
        setAdapter();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup opens only when Constant.checkPermission returns true for the host
                // activity; otherwise the tap does nothing here.
                if (Constant.checkPermission(getActivity()))
                    showPopupMenu(btnMoreOption);
            }
        });

        btnSendOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the extra send options, which the send and receive actions also hide.
                if (sendOptionLayout.getVisibility() == View.VISIBLE) {
                    sendOptionLayout.setVisibility(View.GONE);
                } else {
                    sendOptionLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is ignored, and the stored message is the trimmed text.
                if (etMessage.getText().toString().trim().length() > 0) {
                    sendOptionLayout.setVisibility(View.GONE);
                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.SEND.name());
                    // Formatting the current time and parsing it back drops any precision the
                    // default date-time format does not show; parse with a ParsePosition returns
                    // null instead of throwing if parsing fails.
                    String dateTime =
                            DateFormat.getDateTimeInstance().format(new Date());
                    Date date = DateFormat.getDateTimeInstance().parse(dateTime, new ParsePosition(0));
                    // The timestamp goes on the conversation as a whole, not on the new message.
                    Constant.userData.setDate(date);
                    Constant.userData.getMessageDataArrayList().add(messageData);
                    // The adapter receives the entire list rather than just the new item.
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                    etMessage.setText("");
                    Constant.addData(getActivity(), Constant.userData);
                    // Scrolls toward the end of the list so the newly added message comes into
                    // view.
                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());
                }
            }
        });

        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as send, except the message type is UserType.RECEIVE, which is what
                // the adapter sees as the other side of the chat.
                if (etMessage.getText().toString().trim().length() > 0) {
                    sendOptionLayout.setVisibility(View.GONE);
                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.RECEIVE.name());
                    String dateTime =
                            DateFormat.getDateTimeInstance().format(new Date());
                    Date date = DateFormat.getDateTimeInstance().parse(dateTime, new ParsePosition(0));
                    Constant.userData.setDate(date);
                    Constant.userData.getMessageDataArrayList().add(messageData);
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                    etMessage.setText("");
                    // Saves after every message, so the conversation survives even if the screen
                    // is closed right away.
                    Constant.addData(getActivity(), Constant.userData);
                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());

                }
            }
        });

        inputNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InputContactActivity with the chat position and GET_RESULT set to true;
                // the intent is handed to AdsCallMethod.loadSequnceAd instead of being started
                // here.
                Intent intent = new Intent(getActivity(),
                        InputContactActivity.class);
                intent.putExtra(Constant.CHAT_POS, chatPos);
                intent.putExtra(Constant.GET_RESULT, true);
                AdsCallMethod.loadSequnceAd(getActivity(), intent);
            }
        });

        btnAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return view;
    }

    /**
     * Writes static fields rather than fragment arguments, so each call replaces the callback and
     * activity seen by every existing instance.
     */
    public static ThemeFragment5 newInstance(Activity fragmentActivity, Intent intent,
                                             FragmentCallback callback) {
        ThemeFragment5 fragment = new ThemeFragment5();
        fragmentCallback = callback;
        activity = fragmentActivity;
        chatType = intent.getBooleanExtra(Constant.NEW_CHAT, false);
        return fragment;
    }

    /**
     * The adapter gets this fragment as its AdapterCallback and the Theme5 name as its style key,
     * and existing messages are loaded only when userData and a non-empty list exist.
     */
    public void setAdapter() {
        messageDataAdapter =
                new MessageDataAdapter(getActivity(), this, ThemeType.Theme5.name());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(messageDataAdapter);

        if (Constant.userData != null) {
            if (Constant.userData.getMessageDataArrayList() != null) {
                if (Constant.userData.getMessageDataArrayList().size() > 0) {
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                }
            }
        }
        // refresh then fills the name and number headers and passes the list to the adapter again.
        refresh();
    }

    /**
     * Copies the name, number and message list from Constant.userData into the views, and does
     * nothing when userData is null.
     */
    public void refresh() {
        if (Constant.userData != null) {
            txtName.setText(Constant.userData.getName());
            txtNumber.setText(Constant.userData.getNumber());
            messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
        }
    }

    @Override
    public void refreshViewPager() {

    }

    /**
     * PREMIUM_DIALOG and any unknown name are ignored; an edit-message tap opens the full menu and
     * an edit-time tap opens the menu with the text edit and clear-all options hidden. dialogName
     * must not be null, since equals is called on it.
     */
    @Override
    public void clickEvent(int pos, String dialogName) {
        if (!dialogName.equals(DialogType.PREMIUM_DIALOG.name())) {
            if (dialogName.equals(DialogType.EDIT_MESSAGE_DIALOG.name())) {
                editDialog(pos, false);
            } else if (dialogName.equals(DialogType.EDIT_TIME_DIALOG.name())) {
                editDialog(pos, true);
            }
        }
    }

    /**
     * Builds a bottom-anchored menu for the message at pos, which must be a valid index into
     * Constant.userData's list, read at the moment the dialog opens.
     */
    private void editDialog(int pos, boolean isTimePos) {
        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog90);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND keeps the chat behind the menu undimmed.
        windowAttributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowAttributes);
        dialog.setContentView(R.layout.edit_menu_dialog);
        // Not cancelable, so the menu closes only through the close icon or one of its actions.
        dialog.setCancelable(false);
        ImageView imgCloseDialog = dialog.findViewById(R.id.imgCloseDialog);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        LinearLayout btnRemove = dialog.findViewById(R.id.btnRemove);
        LinearLayout btnEditTimeSent = dialog.findViewById(R.id.btnEditTimeSent);
        LinearLayout btnEditMessage = dialog.findViewById(R.id.btnEditMessage);
        LinearLayout btnClearAllMsg = dialog.findViewById(R.id.btnClearAllMsg);
        // In time mode only remove and edit-time remain, and remove then clears the timestamp
        // rather than the message.
        if (isTimePos) {
            btnEditMessage.setVisibility(View.GONE);
            btnClearAllMsg.setVisibility(View.GONE);
        }
        txtMessage.setText(Constant.userData.getMessageDataArrayList().get(pos).getMessage());
        txtMessage.setSelected(true);
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a time resets the date text to empty and every numeric part to 0; a
                // year of 0 is what the edit-time button later reads as having no stored time.
                if (isTimePos) {
                    Constant.userData.getMessageDataArrayList().get(pos).setDate("");
                    Constant.userData.getMessageDataArrayList().get(pos).setYear(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMonth(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setDay(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setHour(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMinute(0);
                } else {
                    // Removes by element rather than by index, after which later messages move up
                    // one position.
                    Constant.userData.getMessageDataArrayList().remove(Constant.userData.getMessageDataArrayList()
                            .get(pos));
                }
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                // The view pager redraw is how the removal becomes visible, since the adapter here
                // is not updated directly.
                fragmentCallback.onRefreshViewPager();
            }
        });
        btnEditTimeSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The menu closes first; a stored year above 0 seeds the pickers with the saved
                // date and time, otherwise with the current ones, so after a time removal (year 0)
                // the pickers open on today.
                if (Constant.userData.getMessageDataArrayList().get(pos).getYear() > 0) {
                    addTimeDialog(pos, true);
                } else {
                    addTimeDialog(pos, false);
                }
            }
        });
        btnEditMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                editMessageDialog(pos);
            }
        });
        btnClearAllMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the list with a new empty ArrayList instead of clearing the old one.
                Constant.userData.setMessageDataArrayList(new ArrayList<>());
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });
        dialog.show();
    }

    /**
     * Runs a date picker and then, from its callback, a time picker, and the message at pos
     * changes only after both are confirmed; cancelling either dialog leaves it untouched. exist
     * selects whether the pickers start at the stored values or at now.
     */
    public void addTimeDialog(int pos, boolean exist) {
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (exist) {
            // Stored month is zero-based like Calendar.MONTH, so it can seed the date picker
            // without adjustment.
            year = Constant.userData.getMessageDataArrayList().get(pos).getYear();
            month = Constant.userData.getMessageDataArrayList().get(pos).getMonth();
            day = Constant.userData.getMessageDataArrayList().get(pos).getDay();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Kept in fields so the nested time callback can build the full date
                        // string from them.
                        myYear = year;
                        myday = dayOfMonth;
                        myMonth = monthOfYear;
                        final Calendar calendar = Calendar.getInstance();
                        hour = calendar.get(Calendar.HOUR_OF_DAY);
                        minute = calendar.get(Calendar.MINUTE);
                        // With a stored time, the time picker starts at the saved hour and minute
                        // instead of the current ones.
                        if (exist) {
                            hour = Constant.userData.getMessageDataArrayList().get(pos).getHour();
                            minute = Constant.userData.getMessageDataArrayList().get(pos).getMinute();
                        }
                        TimePickerDialog timePickerDialog =
                                new TimePickerDialog(getActivity(),
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                                  int minute) {
                                                myHour = hourOfDay;
                                                myMinute = minute;
                                                try {
                                                    // the picker's month is zero-based, the pattern's MM is not
                                                    String myDateTime = String.format("%02d", myYear) + "-" +
                                                            String.format("%02d", myMonth + 1) + "-" +
                                                            String.format("%02d", myday) + " " +
                                                            String.format("%02d", myHour) + ":" +
                                                            String.format("%02d", myMinute) + ":" + "00";
                                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                            Locale.US);
                                                    // Locale.US fixes English day and month names and
                                                    // the AM/PM marker; with hour 14 and minute 7, the
                                                    // time part comes out as 02:07 PM after a bullet.
                                                    SimpleDateFormat outputFormat = new SimpleDateFormat("EEE MMM d \u2022 " +
                                                            "hh:mm a", Locale.US);
                                                    // If parsing throws ParseException, the catch below
                                                    // only prints the stack trace and the message keeps
                                                    // its old timestamp.
                                                    String dateText = outputFormat.format(inputFormat.parse(myDateTime));
                                                    // The formatted text is what gets shown, and the
                                                    // numeric parts are stored so the next edit can
                                                    // reopen the pickers at this date and time; month
                                                    // stays zero-based.
                                                    Constant.userData.getMessageDataArrayList().get(pos).setDate(dateText);
                                                    Constant.userData.getMessageDataArrayList().get(pos).setYear(myYear);
                                                    Constant.userData.getMessageDataArrayList().get(pos).setMonth(myMonth);
                                                    Constant.userData.getMessageDataArrayList().get(pos).setDay(myday);
                                                    Constant.userData.getMessageDataArrayList().get(pos).setHour(myHour);
                                                    Constant.userData.getMessageDataArrayList().get(pos).setMinute(myMinute);
                                                    Constant.addData(getActivity(), Constant.userData);
                                                    Log.e(TAG, "onTimeSet: " + dateText);
                                                    // Saving happens before the redraw request so the
                                                    // refreshed view reads the updated data.
                                                    fragmentCallback.onRefreshViewPager();
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, hour, minute,
                                        android.text.format.DateFormat.is24HourFormat(getActivity()));
                        timePickerDialog.show();
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Opens a text editor prefilled with the message at pos, with the cursor placed after its last
     * character; being cancelable, back or cancel closes it without saving.
     */
    private void editMessageDialog(int pos) {
        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.edit_message_dialog);
        dialog.setCancelable(true);
        final EditText etEditMessage = dialog.findViewById(R.id.etEditMessage);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        String message = Constant.userData.getMessageDataArrayList().get(pos).getMessage();
        etEditMessage.setText(message);
        etEditMessage.setSelection(message.length());
        etEditMessage.requestFocus();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected, but the saved text is the untrimmed field content,
                // unlike send and receive, which trim.
                if (etEditMessage.getText().toString().trim().length() > 0) {
                    Constant.userData.getMessageDataArrayList().get(pos).setMessage(etEditMessage.getText().toString());
                    Constant.addData(getActivity(), Constant.userData);
                    dialog.dismiss();
                    fragmentCallback.onRefreshViewPager();
                }
            }
        });
        dialog.show();
    }

    /**
     * Inflates the menu with no parent because PopupWindow hosts the view, and each action
     * dismisses the popup before doing its work.
     */
    public void showPopupMenu(View anchorView) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_menu_layout, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        TextView btnClearAll = popupView.findViewById(R.id.btnClearAll);
        TextView btnChangeTheme = popupView.findViewById(R.id.btnChangeTheme);
        TextView btnShareSS = popupView.findViewById(R.id.btnShareSS);
        TextView btnShareVideo = popupView.findViewById(R.id.btnShareVideo);
        btnChangeTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The theme change is delegated to the host through fragmentCallback with the
                // CHANGE_THEME_DIALOG name.
                fragmentCallback.onShowDialog(DialogType.CHANGE_THEME_DIALOG.name());
            }
        });
        btnShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Video rendering starts only when there is at least one message, using the Theme5
                // name so the render matches this layout.
                if (Constant.userData != null) {
                    if (Constant.userData.getMessageDataArrayList() != null)
                        if (Constant.userData.getMessageDataArrayList().size() > 0)
                            new RenderLayout().setup(getActivity(), ThemeType.Theme5.name());

                }
            }
        });

        btnShareSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The screenshot is taken from the background view, the root layout bound from
                // R.id.background.
                new RenderLayout().captureScreenshot(getActivity(), background);
            }
        });
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showClearAllDialog();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // The popup appears directly below the more-options button that opened it.
        popupWindow.showAsDropDown(anchorView);
    }

    @Override
    public void showBottomSheetDialog(String title, RelativeLayout layout) {
    }

    /**
     * Asks for confirmation before wiping the conversation; cancel or back leaves the messages as
     * they are.
     */
    public void showClearAllDialog() {
        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.clearall_dialog);

        ImageView btnCancel = dialog.findViewById(R.id.btnCancel);
        ImageView btnDelete = dialog.findViewById(R.id.btnDelete);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete replaces the list with an empty one, saves, closes the dialog and asks
                // the host to redraw.
                Constant.userData.setMessageDataArrayList(new ArrayList<>());
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });
        dialog.show();
    }

    /**
     * The host gets onRefresh before the stored activity is finished, so it sees the latest data;
     * both static fields must have been set by newInstance.
     */
    public void onBackPressed() {
        fragmentCallback.onRefresh();
        activity.finish();
    }
}
