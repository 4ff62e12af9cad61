/*
 * Shows and edits one chat in the seventh theme, with the shared Constant.userData record as the
 * only store: the list, the header and every dialog read it, and each change is saved through
 * Constant.addData. newInstance puts the callback, host activity and new-chat flag into static
 * fields, and onCreateView then binds the views, fills the adapter and wires the buttons. Send and
 * receive add a message to userData and hand the whole list to the adapter. Edits, removals, time
 * changes and clearing save the record and call fragmentCallback.onRefreshViewPager so the host
 * rebuilds the page. Taps on list items come back through clickEvent.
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
 * Acts as the AdapterCallback for its own MessageDataAdapter, so long-press or edit actions on a
 * bubble arrive in clickEvent with the item's position.
 */
public class ThemeFragment7 extends Fragment implements AdapterCallback {
    private static final String TAG = "ThemeFragment7";
    /**
     * The static fields are shared by every instance and hold whatever the last newInstance call
     * set; they are not kept in fragment arguments, so they are not restored with the fragment.
     */
    public static boolean chatType;
    /**
     * Sent as the CHAT_POS extra when the contact header is tapped; this class reads it but never
     * assigns it.
     */
    public static int chatPos;
    public static FragmentCallback fragmentCallback;
    public static Activity activity;
    @BindView(R.id.inputNameLayout)
    LinearLayout inputNameLayout;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    @BindView(R.id.btnAttach)
    ImageView btnAttach;
    @BindView(R.id.btnMoreOption)
    ImageView btnMoreOption;
    @BindView(R.id.btnVoiceCall)
    ImageView btnVoiceCall;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnSendOption)
    ImageView btnSendOption;
    @BindView(R.id.sendOptionLayout)
    LinearLayout sendOptionLayout;
    @BindView(R.id.btnSend)
    ImageView btnSend;
    @BindView(R.id.btnReceive)
    ImageView btnReceive;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.btnCamera)
    ImageView btnCamera;
    @BindView(R.id.btnImage)
    ImageView btnImage;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.background)
    RelativeLayout background;
    private MessageDataAdapter messageDataAdapter;
    /**
     * Starting values for the date and time pickers, taken from the current clock or from the
     * message being updated.
     */
    int day, month, year, hour, minute;
    /**
     * Values the user picks; the date part waits here until the time picker completes, and then
     * both parts build the stored date.
     */
    int myday, myMonth, myYear, myHour, myMinute;

    /**
     * Stores its arguments in the static fields before the view exists, so onCreateView and the
     * dialogs can use fragmentCallback and activity; a missing NEW_CHAT extra gives false.
     */
    public static ThemeFragment7 newInstance(Activity fragmentActivity, Intent intent, FragmentCallback callback) {
        ThemeFragment7 fragment = new ThemeFragment7();
        fragmentCallback = callback;
        activity = fragmentActivity;
        chatType = intent.getBooleanExtra(Constant.NEW_CHAT, false);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.addmessageactivity7, container, false);
        // Binding must come before setAdapter, which uses recyclerView, txtName and txtNumber.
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
                // The popup only opens when Constant.checkPermission returns true; otherwise the
                // tap does nothing here.
                if (Constant.checkPermission(getActivity())) {
                    showPopupMenu(btnMoreOption);
                }
            }
        });

        btnSendOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send and receive buttons sit in sendOptionLayout, so this tap shows or hides
                // both of them together.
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
                // Text that is empty or only whitespace is ignored, so no blank bubble is added;
                // the stored text is trimmed.
                if (etMessage.getText().toString().trim().length() > 0) {
                    sendOptionLayout.setVisibility(View.GONE);
                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.SEND.name());
                    // Formats the current time in the default locale's date-time style and parses
                    // it back, so the stored date is only as precise as that style; parse with a
                    // ParsePosition returns null instead of throwing. The date goes on the chat
                    // record, not on the new message.
                    String currentTime = DateFormat.getDateTimeInstance().format(new Date());
                    Date date = DateFormat.getDateTimeInstance().parse(currentTime, new ParsePosition(0));
                    Constant.userData.setDate(date);
                    // Appends to the shared list and then passes the whole list to the adapter,
                    // rather than one item.
                    Constant.userData.getMessageDataArrayList().add(messageData);
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                    etMessage.setText("");
                    // Saves after every message, so a message typed just before leaving is already
                    // stored.
                    Constant.addData(getActivity(), Constant.userData);
                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());
                }
            }
        });

        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as btnSend; only the type differs, RECEIVE instead of SEND, which the
                // adapter uses to pick the bubble side.
                if (etMessage.getText().toString().trim().length() > 0) {
                    sendOptionLayout.setVisibility(View.GONE);
                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.RECEIVE.name());
                    String currentTime = DateFormat.getDateTimeInstance().format(new Date());
                    Date date = DateFormat.getDateTimeInstance().parse(currentTime, new ParsePosition(0));
                    Constant.userData.setDate(date);
                    Constant.userData.getMessageDataArrayList().add(messageData);
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                    etMessage.setText("");
                    Constant.addData(getActivity(), Constant.userData);
                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());
                }

            }
        });

        inputNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens contact entry for this chat with GET_RESULT set; the intent is passed to
                // AdsCallMethod.loadSequnceAd, which starts it.
                Intent intent = new Intent(getActivity(), InputContactActivity.class);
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

    public void setAdapter() {
        // The theme name tells the shared adapter to use this theme's layouts.
        messageDataAdapter = new MessageDataAdapter(getActivity(), this, ThemeType.Theme7.name());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(messageDataAdapter);
        // Loads stored messages only when the record and its list exist and the list is not empty.
        // refresh then pushes the same list again and fills the name and number.
        if (Constant.userData != null && Constant.userData.getMessageDataArrayList() != null && Constant.userData.getMessageDataArrayList().size() > 0) {
            messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
        }
        refresh();
    }

    public void refresh() {
        // Checks only userData for null, not its message list, which goes to addData as it is.
        if (Constant.userData != null) {
            txtName.setText(Constant.userData.getName());
            txtNumber.setText(Constant.userData.getNumber());
            messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
        }
    }

    @Override
    public void clickEvent(int pos, String type) {
        // Compares the type string with the DialogType names; the premium case and any other
        // string do nothing.
        if (type.equals(DialogType.PREMIUM_DIALOG.name())) {

        } else if (type.equals(DialogType.EDIT_MESSAGE_DIALOG.name())) {
            // The same dialog serves both cases: false edits or removes the message, true edits or
            // clears only its time.
            editDialog(pos, false);
        } else if (type.equals(DialogType.EDIT_TIME_DIALOG.name())) {
            editDialog(pos, true);
        }
    }

    private void editDialog(int pos, boolean time) {
        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog90);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clears the dim flag so the chat stays fully visible behind the bottom-anchored menu.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.edit_menu_dialog);
        // Not cancelable, so the back key and outside taps do not close it; only the close icon or
        // an action does.
        dialog.setCancelable(false);

        ImageView imgCloseDialog = dialog.findViewById(R.id.imgCloseDialog);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        LinearLayout btnRemove = dialog.findViewById(R.id.btnRemove);
        LinearLayout btnEditTimeSent = dialog.findViewById(R.id.btnEditTimeSent);
        LinearLayout btnEditMessage = dialog.findViewById(R.id.btnEditMessage);
        LinearLayout btnClearAllMsg = dialog.findViewById(R.id.btnClearAllMsg);

        // In time mode only Remove and Edit time stay visible, and Remove then clears the time
        // instead of deleting the message.
        if (time) {
            btnEditMessage.setVisibility(View.GONE);
            btnClearAllMsg.setVisibility(View.GONE);
        }

        // pos must be a valid index in userData's list; it is read here and again inside each
        // action.
        txtMessage.setText(Constant.userData.getMessageDataArrayList().get(pos).getMessage());
        txtMessage.setSelected(true);
        imgCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (time) {
                    // Clearing the time sets the text to empty and every part to 0. Year 0 is what
                    // btnEditTimeSent later reads as no time set.
                    Constant.userData.getMessageDataArrayList().get(pos).setDate("");
                    Constant.userData.getMessageDataArrayList().get(pos).setYear(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMonth(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setDay(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setHour(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMinute(0);
                } else {
                    // Removes by object through remove(Object), not by index.
                    Constant.userData.getMessageDataArrayList().remove(Constant.userData.getMessageDataArrayList().get(pos));
                }
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                // The host rebuilds the page from the saved record, which refreshes the list
                // instead of this fragment updating the adapter itself.
                fragmentCallback.onRefreshViewPager();

            }
        });

        btnEditTimeSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // A year above 0 means a time was set before, so the pickers open on the stored
                // values. For example, after Remove in time mode, year is 0 and the pickers open
                // on the current clock.
                if (Constant.userData.getMessageDataArrayList().get(pos).getYear() > 0) {
                    addTimeDialog(pos, true);
                } else {
                    addTimeDialog(pos, false);
                }

            }
        });

        btnEditMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                editMessageDialog(pos);
            }
        });

        btnClearAllMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the list with a new empty one rather than clearing the old list, then
                // saves and rebuilds the page.
                Constant.userData.setMessageDataArrayList(new ArrayList<MessageData>());
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });

        dialog.show();
    }

    /**
     * Opens a date picker and then a time picker. Only when both finish are the message's date
     * text and parts saved, so cancelling either one changes nothing.
     */
    public void addTimeDialog(int pos, boolean update) {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        if (update) {
            // Month is stored zero-based, as the picker gives it, so it can be passed straight
            // back to DatePickerDialog.
            year = Constant.userData.getMessageDataArrayList().get(pos).getYear();
            month = Constant.userData.getMessageDataArrayList().get(pos).getMonth();
            day = Constant.userData.getMessageDataArrayList().get(pos).getDay();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Keeps the chosen date in fields, because the time listener runs later
                        // and needs both parts.
                        myYear = year;
                        myday = dayOfMonth;
                        myMonth = monthOfYear;

                        final Calendar c = Calendar.getInstance();
                        hour = c.get(Calendar.HOUR_OF_DAY);
                        minute = c.get(Calendar.MINUTE);

                        if (update) {
                            // When updating, the time picker opens on the stored hour and minute
                            // instead of the current time.
                            hour = Constant.userData.getMessageDataArrayList().get(pos).getHour();
                            minute = Constant.userData.getMessageDataArrayList().get(pos).getMinute();
                        }

                        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                                new TimePickerDialog.OnTimeSetListener() {

                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay,
                                                          int minute) {

                                        myHour = hourOfDay;
                                        myMinute = minute;
                                        try {
                                            // the picker's month is zero-based, the parsed "MM" is one-based
                                            String stringDate = String.format("%02d", myYear) + "-" + String.format("%02d", myMonth + 1) + "-" + String.format("%02d", myday) + " " + String.format("%02d", myHour) + ":" + String.format("%02d", myMinute) + ":" + "00";
                                            // Example: picked month 2, day 5, hour 9, minute 7
                                            // build a string with "-03-05 09:07:00", which this
                                            // format parses.
                                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                            // Turns the parsed date into display text with weekday
                                            // and month abbreviations, for example "… Mar 5 •
                                            // 09:07 AM". Locale.US keeps those names in English.
                                            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d \u2022 hh:mm a", Locale.US);
                                            String dateText = sdf.format(inputFormat.parse(stringDate));
                                            // Stores both the display text and the separate parts;
                                            // the parts seed the pickers on the next edit and year
                                            // > 0 marks that a time is set.
                                            Constant.userData.getMessageDataArrayList().get(pos).setDate(dateText);
                                            Constant.userData.getMessageDataArrayList().get(pos).setYear(myYear);
                                            Constant.userData.getMessageDataArrayList().get(pos).setMonth(myMonth);
                                            Constant.userData.getMessageDataArrayList().get(pos).setDay(myday);
                                            Constant.userData.getMessageDataArrayList().get(pos).setHour(myHour);
                                            Constant.userData.getMessageDataArrayList().get(pos).setMinute(myMinute);
                                            Constant.addData(getActivity(), Constant.userData);
                                            Log.e(TAG, "onTimeSet: " + dateText);
                                            // Saves first and then asks the host to rebuild, so
                                            // the new time shows from the stored record.
                                            fragmentCallback.onRefreshViewPager();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }, hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));
                        // The time picker uses the device's 24-hour setting, but the saved text
                        // always uses the 12-hour hh with AM/PM.
                        timePickerDialog.show();
                    }
                }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Cancelable edit box filled with the current text; OK writes back only non-blank input.
     */
    private void editMessageDialog(int pos) {
        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.edit_message_dialog);
        dialog.setCancelable(true);

        EditText etEditMessage = dialog.findViewById(R.id.etEditMessage);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnOk = dialog.findViewById(R.id.btnOk);

        String message = Constant.userData.getMessageDataArrayList().get(pos).getMessage();
        etEditMessage.setText(message);
        // Puts the cursor after the last character so typing continues the existing text.
        etEditMessage.setSelection(message.length());
        etEditMessage.requestFocus();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etEditMessage.getText().toString().trim().length() > 0) {
                    // The blank check uses trimmed text, but the untrimmed text is saved, so
                    // leading and trailing spaces stay.
                    Constant.userData.getMessageDataArrayList().get(pos).setMessage(etEditMessage.getText().toString());
                    Constant.addData(getActivity(), Constant.userData);
                    dialog.dismiss();
                    fragmentCallback.onRefreshViewPager();
                }
            }
        });

        dialog.show();
    }

    public void showPopupMenu(View view) {
        // The popup is built fresh on each tap, with its own four actions wired here.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_menu_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches close the popup, which has no dismiss handling of its own.
        popupWindow.setOutsideTouchable(true);

        TextView btnClearAll = popupView.findViewById(R.id.btnClearAll);
        TextView btnChangeTheme = popupView.findViewById(R.id.btnChangeTheme);
        TextView btnShareSS = popupView.findViewById(R.id.btnShareSS);
        TextView btnShareVideo = popupView.findViewById(R.id.btnShareVideo);

        btnChangeTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Theme change is handed to the host through fragmentCallback; this fragment does
                // not switch themes itself.
                fragmentCallback.onShowDialog(DialogType.CHANGE_THEME_DIALOG.name());
            }
        });

        btnShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Video rendering starts only when there is at least one message; with none, the
                // tap just closes the popup.
                if (Constant.userData != null && Constant.userData.getMessageDataArrayList() != null && Constant.userData.getMessageDataArrayList().size() > 0) {
                    RenderLayout renderLayout = new RenderLayout();
                    renderLayout.setup(getActivity(), ThemeType.Theme7.name());
                }
            }
        });

        btnShareSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                RenderLayout renderLayout = new RenderLayout();
                // Captures only the background layout, which holds the chat screen.
                renderLayout.captureScreenshot(getActivity(), background);
            }
        });

        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Clear all asks for confirmation first, unlike the clear button in the edit
                // dialog, which clears at once.
                showClearAllDialog();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Drops the popup below the more-options icon that was tapped.
        popupWindow.showAsDropDown(view);
    }

    /**
     * Delete empties the list, saves and rebuilds the page; Cancel, back or an outside tap closes
     * the dialog and leaves the record as it is.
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Constant.userData.setMessageDataArrayList(new ArrayList<MessageData>());
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });


        dialog.show();
    }

    /**
     * Tells the host to refresh before finishing the activity stored by newInstance, not the one
     * from getActivity().
     */
    public void onBackPressed() {
        fragmentCallback.onRefresh();
        activity.finish();
    }

    /**
     * Required by AdapterCallback; the body is empty, so these calls have no effect here.
     */
    @Override
    public void refreshViewPager() {

    }

    /**
     * Also required by AdapterCallback with an empty body, so the title and layout passed in are
     * ignored.
     */
    @Override
    public void showBottomSheetDialog(String title, RelativeLayout layout) {

    }
}
