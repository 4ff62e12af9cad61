/*
 * Displays and edits a mock chat conversation stored in the shared Constant.userData, using the
 * Theme1 layout. onCreateView binds the views and fills the list through setAdapter and refresh.
 * It then wires the buttons: send and receive append a MessageData of type SEND or RECEIVE,
 * persist the whole userData with Constant.addData and rebind the adapter. Adapter clicks arrive
 * through clickEvent and open editDialog, which branches to removing, re-dating or rewording one
 * message; each of those paths saves and then calls fragmentCallback.onRefreshViewPager.
 * newInstance must run before any view event, because back, dialogs and the popup rely on the
 * static fragmentCallback and activity fields it sets.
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
 * Implements AdapterCallback so MessageDataAdapter can report item actions back through
 * clickEvent; the other two callback methods are empty here.
 */
public class ThemeFragment1 extends Fragment implements AdapterCallback {
    private static final String TAG = "ThemeFragment1";

    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnMoreOption)
    ImageView btnMoreOption;
    @BindView(R.id.btnAttach)
    ImageView btnAttach;
    @BindView(R.id.btnVoiceCall)
    ImageView btnVoiceCall;
    @BindView(R.id.btnCamera)
    ImageView btnCamera;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.btnSendOption)
    ImageView btnSendOption;
    @BindView(R.id.btnImage)
    ImageView btnImage;
    @BindView(R.id.sendOptionLayout)
    LinearLayout sendOptionLayout;
    @BindView(R.id.btnSend)
    ImageView btnSend;
    @BindView(R.id.btnReceive)
    ImageView btnReceive;
    @BindView(R.id.inputNameLayout)
    LinearLayout inputNameLayout;

    private MessageDataAdapter messageDataAdapter;

    /**
     * Static, so every ThemeFragment1 shares the last value passed to newInstance; all editing,
     * clearing and theme actions report through it.
     */
    public static FragmentCallback fragmentCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.addmessageactivity1, container, false);
        // Fills every @BindView field from rootView; it must come before setAdapter and the
        // listeners below, which all touch those fields.
        ButterKnife.bind(this, rootView);

        setAdapter();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnMoreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only when Constant.checkPermission returns true for the host
                // activity; otherwise the click does nothing here.
                if (Constant.checkPermission(getActivity())) {
                    showPopupMenu(btnMoreOption);
                }
            }
        });

        btnSendOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel that holds the send and receive buttons, so one tap shows it
                // and the next hides it.
                if (sendOptionLayout.getVisibility() == View.VISIBLE) {
                    sendOptionLayout.setVisibility(View.GONE);
                } else {
                    sendOptionLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace trims to length 0 and is ignored, leaving the
                // panel open and the text field unchanged.
                if (etMessage.getText().toString().trim().length() > 0) {
                    sendOptionLayout.setVisibility(View.GONE);
                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.SEND.name());
                    // Formats the current time with the default date-time format and parses it
                    // back with a ParsePosition, which returns null on failure instead of
                    // throwing; the result is stored as the conversation's date on userData, not
                    // on the new message.
                    String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                    Date date = DateFormat.getDateTimeInstance().parse(dateTime, new ParsePosition(0));
                    Constant.userData.setDate(date);
                    // The message is appended to the shared list first, so the adapter and the
                    // saved data both see it.
                    Constant.userData.getMessageDataArrayList().add(messageData);
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                    etMessage.setText("");
                    // Saves the whole userData after every single message, not just the new entry.
                    Constant.addData(getActivity(), Constant.userData);
                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());
                }
            }
        });

        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the send button, except the message is typed RECEIVE, so the
                // adapter can show it on the other side.
                if (etMessage.getText().toString().trim().length() > 0) {
                    sendOptionLayout.setVisibility(View.GONE);
                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.RECEIVE.name());
                    String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                    Date date = DateFormat.getDateTimeInstance().parse(dateTime, new ParsePosition(0));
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
            public void onClick(View v) {
                // Opens InputContactActivity with the static chatPos and GET_RESULT set to true;
                // the launch goes through AdsCallMethod.loadSequnceAd instead of a direct
                // startActivity.
                Intent intent = new Intent(getActivity(), InputContactActivity.class);
                intent.putExtra(Constant.CHAT_POS, chatPos);
                intent.putExtra(Constant.GET_RESULT, true);
                AdsCallMethod.loadSequnceAd(getActivity(), intent);
            }
        });

        btnAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return rootView;
    }

    /**
     * Set only by newInstance and finished by onBackPressed; being static, it points at the
     * activity of the most recent newInstance call.
     */
    public static Activity activity;

    /**
     * Stores the callback and the activity in static fields and returns a fragment with no
     * arguments bundle, so the state lives only in those statics.
     */
    public static ThemeFragment1 newInstance(Activity  fragmentActivity, Intent intent, FragmentCallback  fragmentCallback){
        ThemeFragment1 themeFragment1 = new ThemeFragment1();
        ThemeFragment1.fragmentCallback = fragmentCallback;
        activity=fragmentActivity;
        // NEW_CHAT defaults to false when the intent lacks that extra.
        chatType = intent.getBooleanExtra(Constant.NEW_CHAT, false);
        return themeFragment1;
    }

    public static int chatPos;
    public static boolean chatType;

    /**
     * Creates the adapter with this fragment as its callback and the Theme1 name as its style key,
     * then attaches a vertical, non-reversed LinearLayoutManager.
     */
    public void setAdapter() {
        messageDataAdapter = new MessageDataAdapter(getActivity(), this, ThemeType.Theme1.name());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(messageDataAdapter);
        // Each check guards the next, so a null userData, a null list or an empty list all skip
        // this first fill.
        if (Constant.userData != null && Constant.userData.getMessageDataArrayList() != null && Constant.userData.getMessageDataArrayList().size() > 0) {
            messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
        }
        // refresh then sets the header text and hands the list to the adapter whenever userData is
        // non-null.
        refresh();
    }

    /**
     * Copies the contact name and number into the header and rebinds the message list; it does
     * nothing when userData is null.
     */
    public void refresh() {
        if (Constant.userData != null) {
            txtName.setText(Constant.userData.getName());
            txtNumber.setText(Constant.userData.getNumber());
            messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
        }
    }

    /**
     * Dispatches on the type string by comparing it with enum names; pos is an index into
     * userData's message list, and any unmatched type is ignored.
     */
    @Override
    public void clickEvent(int pos, String type) {
        // premium dialog clicks are ignored on this theme
        if (type.equals(DialogType.PREMIUM_DIALOG.name())) {
        } else if (type.equals(DialogType.EDIT_MESSAGE_DIALOG.name())) {
            // An edit-message request opens the full menu with key false.
            editDialog(pos, false);
        } else if (type.equals(DialogType.EDIT_TIME_DIALOG.name())) {
            // An edit-time request opens the same menu with key true, which hides edit-message and
            // clear-all, so Remove then clears the time instead of deleting the message.
            editDialog(pos, true);
        }
    }

    private void editDialog(int pos, boolean key) {
        // The dialog is anchored to the bottom of the screen, and clearing only the
        // FLAG_DIM_BEHIND bit keeps the chat behind it undimmed.
        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog90);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        dialog.setContentView(R.layout.edit_menu_dialog);
        // Not cancelable, so back or an outside tap won't close it; only the close button or an
        // action dismisses it.
        dialog.setCancelable(false);

        ImageView imgCloseDialog = dialog.findViewById(R.id.imgCloseDialog);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);

        LinearLayout btnRemove = dialog.findViewById(R.id.btnRemove);
        LinearLayout btnEditTimeSent = dialog.findViewById(R.id.btnEditTimeSent);
        LinearLayout btnEditMessage = dialog.findViewById(R.id.btnEditMessage);
        LinearLayout btnClearAllMsg = dialog.findViewById(R.id.btnClearAllMsg);
        if (key) {
            btnEditMessage.setVisibility(View.GONE);
            btnClearAllMsg.setVisibility(View.GONE);
        }
        // pos must be a valid index into the list, or get throws IndexOutOfBoundsException before
        // the dialog is shown.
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
                // Wipes the stored time: the date string becomes empty and every field becomes 0;
                // a year of 0 is what btnEditTimeSent reads as "no time set".
                if (key) {
                    Constant.userData.getMessageDataArrayList().get(pos).setDate("");
                    Constant.userData.getMessageDataArrayList().get(pos).setYear(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMonth(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setDay(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setHour(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMinute(0);
                } else {
                    // remove(Object) deletes the first list element equal to the one at pos,
                    // rather than removing by index.
                    Constant.userData.getMessageDataArrayList().remove(Constant.userData.getMessageDataArrayList().get(pos));
                }
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                // The view pager is refreshed through the host instead of updating this adapter
                // directly.
                fragmentCallback.onRefreshViewPager();
            }
        });

        btnEditTimeSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A year above 0 means a time was saved earlier, so the pickers open pre-filled
                // with it; otherwise they open at the current date and time.
                if (Constant.userData.getMessageDataArrayList().get(pos).getYear() > 0)
                    addTimeDialog(pos, true);
                else
                    addTimeDialog(pos, false);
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
                // Replaces the list with a new empty ArrayList and saves it, matching the confirm
                // path in showClearAllDialog.
                Constant.userData.setMessageDataArrayList(new ArrayList<>());
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });

        dialog.show();
    }

    /**
     * Picker defaults passed into the dialogs.
     */
    int year, month, day;
    int hour, minute;
    /**
     * Values chosen in the date callback and kept here until the nested time callback builds the
     * date string.
     */
    int myYear, myday, myMonth;
    int myHour, myMinute;

    /**
     * With exist true, both pickers are pre-filled from the message's stored date and time.
     * Otherwise they open on the current date and time.
     */
    public void addTimeDialog(int pos, boolean exist) {
        // The current date is the default; exist overrides it with the stored zero-based month,
        // which is passed straight back to the picker.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (exist) {
            year = Constant.userData.getMessageDataArrayList().get(pos).getYear();
            month = Constant.userData.getMessageDataArrayList().get(pos).getMonth();
            day = Constant.userData.getMessageDataArrayList().get(pos).getDay();
        }
        // The date picker opens first and its callback opens the time picker, so the time is asked
        // only after a date is chosen; cancelling either picker skips its callback and leaves the
        // message unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int myYear, int myMonth, int dayOfMonth) {
                // Qualified with ThemeFragment1.this because the callback parameters shadow the
                // fields of the same name.
                ThemeFragment1.this.myYear = myYear;
                myday = dayOfMonth;
                ThemeFragment1.this.myMonth = myMonth;
                final Calendar c = Calendar.getInstance();
                // Hour and minute default to now unless the message already has a saved time.
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                if (exist) {
                    hour = Constant.userData.getMessageDataArrayList().get(pos).getHour();
                    minute = Constant.userData.getMessageDataArrayList().get(pos).getMinute();
                }
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int myHour, int myMinute) {
                        ThemeFragment1.this.myHour = myHour;
                        ThemeFragment1.this.myMinute = myMinute;
                        try {
                            // the picker month is zero-based, the parsed pattern expects 1-12
                            String time = String.format("%02d", ThemeFragment1.this.myYear) + "-" + String.format("%02d", ThemeFragment1.this.myMonth + 1) + "-" + String.format("%02d", ThemeFragment1.this.myday) + " " + String.format("%02d", ThemeFragment1.this.myHour) + ":" + String.format("%02d", ThemeFragment1.this.myMinute) + ":00";
                            // Locale.US fixes the digits and the AM/PM markers no matter what the
                            // device locale is, so the parse succeeds.
                            SimpleDateFormat curFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            Date dateObj = curFormatter.parse(time);
                            // Converts the parsed time for display; for example, an hour of 14 and
                            // a minute of 5 go through "14:05:00" and come out ending in "02:05
                            // PM", after an English weekday, a short month and an unpadded day,
                            // separated by a bullet.
                            SimpleDateFormat postFormatter = new SimpleDateFormat("EEE MMM d \u2022 hh:mm a", Locale.US);
                            String newDateStr = postFormatter.format(dateObj);
                            // The display string and the raw fields are both stored, and the raw
                            // ones pre-fill the pickers the next time this message is edited.
                            Constant.userData.getMessageDataArrayList().get(pos).setDate(newDateStr);
                            Constant.userData.getMessageDataArrayList().get(pos).setYear(ThemeFragment1.this.myYear);
                            Constant.userData.getMessageDataArrayList().get(pos).setMonth(ThemeFragment1.this.myMonth);
                            Constant.userData.getMessageDataArrayList().get(pos).setDay(ThemeFragment1.this.myday);
                            Constant.userData.getMessageDataArrayList().get(pos).setHour(ThemeFragment1.this.myHour);
                            Constant.userData.getMessageDataArrayList().get(pos).setMinute(ThemeFragment1.this.myMinute);
                            Constant.addData(getActivity(), Constant.userData);
                            Log.e(TAG, "onTimeSet: " + newDateStr);

                            fragmentCallback.onRefreshViewPager();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));

                timePickerDialog.show();
            }

        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Opens a cancelable dialog with the current text already filled in, the cursor at its end and
     * focus requested.
     */
    private void editMessageDialog(int pos) {
        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.edit_message_dialog);
        dialog.setCancelable(true);

        EditText etEditMessage = dialog.findViewById(R.id.etEditMessage);

        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnOk = dialog.findViewById(R.id.btnOk);

        String msg = Constant.userData.getMessageDataArrayList().get(pos).getMessage();
        etEditMessage.setText(msg);
        etEditMessage.setSelection(msg.length());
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
                // Blank input keeps the dialog open; the check trims the text, but the stored
                // message keeps any surrounding whitespace.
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
     * Inflated with a null parent because the PopupWindow hosts the view; an outside touch
     * dismisses it, and each action below dismisses it before acting.
     */
    public void showPopupMenu(View anchorView) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_menu_layout, null);

        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        TextView btnClearAll = popupView.findViewById(R.id.btnClearAll);
        TextView btnChangeTheme = popupView.findViewById(R.id.btnChangeTheme);
        TextView btnShareSS = popupView.findViewById(R.id.btnShareSS);
        TextView btnShareVideo = popupView.findViewById(R.id.btnShareVideo);

        btnChangeTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The theme change is delegated to the host, which shows the dialog for the type
                // it is given.
                fragmentCallback.onShowDialog(DialogType.CHANGE_THEME_DIALOG.name());
            }
        });

        btnShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Video rendering starts only when there is at least one message; otherwise the
                // tap just closes the menu.
                if (Constant.userData != null && Constant.userData.getMessageDataArrayList() != null && Constant.userData.getMessageDataArrayList().size() > 0)
                    new RenderLayout().setup(getActivity(), ThemeType.Theme1.name());
            }
        });

        btnShareSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The screenshot captures only the bound background layout, not the whole window.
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
        popupWindow.showAsDropDown(anchorView);
    }

    /**
     * Confirmation dialog for clearing everything; only Delete changes the data, and Cancel or
     * back just closes it.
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
                // Replaces the list with an empty one, saves it, and lets the host rebuild the
                // pages.
                Constant.userData.setMessageDataArrayList(new ArrayList<>());
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });

        dialog.show();
    }

    /**
     * Notifies the host through onRefresh before finishing the static activity, so the callback
     * runs while the activity is still alive.
     */
    public void onBackPressed() {
        fragmentCallback.onRefresh();
        activity.finish();
    }

    @Override
    public void refreshViewPager() {

    }

    @Override
    public void showBottomSheetDialog(String title, RelativeLayout recordingLayout) {

    }

}
