/*
 * Shows and edits one conversation in the second chat theme, reading and writing the shared record
 * Constant.userData. newInstance must run first, because it stores the host callback, the host
 * activity and the new-chat flag in static fields that every instance then uses. onCreateView
 * binds the views, fills the list through setAdapter, and wires buttons that append sent or
 * received messages. The list adapter reports taps back through clickEvent, which opens editDialog
 * and, from there, the time pickers or the text editor. Each change is passed to Constant.addData;
 * every change except sending and receiving is then followed by
 * fragmentCallback.onRefreshViewPager, so the host redraws rather than this fragment.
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
 * Implements AdapterCallback so that MessageDataAdapter, which is built with this fragment as its
 * listener, can route item taps to clickEvent; refreshViewPager and showBottomSheetDialog have
 * empty bodies here.
 */
public class ThemeFragment2 extends Fragment implements AdapterCallback {
    
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnVoiceCall)
    ImageView btnVoiceCall;
    @BindView(R.id.btnMoreOption)
    ImageView btnMoreOption;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.btnSend)
    ImageView btnSend;
    @BindView(R.id.btnCamera)
    ImageView btnCamera;
    @BindView(R.id.btnReceive)
    ImageView btnReceive;
    @BindView(R.id.btnSendOption)
    ImageView btnSendOption;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.sendOptionLayout)
    LinearLayout sendOptionLayout;
    @BindView(R.id.inputNameLayout)
    LinearLayout inputNameLayout;
    
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.btnImage)
    ImageView btnImage;
    @BindView(R.id.btnAttach)
    ImageView btnAttach;
    private static final String TAG = "ThemeFragment2";
    
    private MessageDataAdapter messageDataAdapter;
    /**
     * Final choices from the date and time pickers; onDateSet stores the date here so the later
     * onTimeSet callback can combine it with the chosen time.
     */
    int myHour,myMinute,myYear,myday,myMonth;
    /**
     * Starting values shown by the pickers: the current date and time, or the message's stored
     * ones when it already has a time.
     */
    int hour,minute,year,month,day;
    
    /**
     * Static, so it is shared by every instance; here it is only read, as the CHAT_POS extra sent
     * to InputContactActivity.
     */
    public static int chatPos;
    /**
     * Set by newInstance from the NEW_CHAT extra, and false when that extra is absent.
     */
    public static boolean chatType;
    
    /**
     * Both are static and set only by newInstance, so every instance sees the values from the last
     * newInstance call, or null if there was none.
     */
    public static FragmentCallback fragmentCallback;
    public static Activity activity;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false, since the fragment manager adds the view to the
        // container itself.
        View view = inflater.inflate(R.layout.addmessageactivity2, container, false);
        // Fills the @BindView fields from this view; it must run before setAdapter or any listener
        // touches them.
        ButterKnife.bind(this, view);
        
        setAdapter();
        
        btnBack.setOnClickListener(v -> onBackPressed());
        
        btnMoreOption.setOnClickListener(v -> {
            if (Constant.checkPermission(getActivity())) {
                showPopupMenu(btnMoreOption);
            }
        });
        
        btnSendOption.setOnClickListener(v -> {
            if (sendOptionLayout.getVisibility() == View.VISIBLE) {
                sendOptionLayout.setVisibility(View.GONE);
            } else {
                sendOptionLayout.setVisibility(View.VISIBLE);
            }
        });
        
        btnSend.setOnClickListener(v -> {
            // Blank or whitespace-only input is ignored, and the stored text is trimmed.
            if (etMessage.getText().toString().trim().length() > 0) {
                sendOptionLayout.setVisibility(View.GONE);
                MessageData messageData = new MessageData();
                messageData.setMessage(etMessage.getText().toString().trim());
                messageData.setType(UserType.SEND.name());
                // Formats the current time in the default date-time style and parses it back from
                // position 0, so the saved date carries only what that style prints; milliseconds,
                // for example, drop to zero.
                String dateTime = DateFormat.getDateTimeInstance().format(new Date());
                Date date = DateFormat.getDateTimeInstance().parse(dateTime, new ParsePosition(0));
                
                // Sets the conversation's date to the time of this message, then appends the
                // message; the adapter is given the whole list again rather than one item.
                Constant.userData.setDate(date);
                Constant.userData.getMessageDataArrayList().add(messageData);
                messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                etMessage.setText("");
                Constant.addData(getActivity(), Constant.userData);
                recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());
            }
        });
        
        // Same steps as btnSend, except the message is typed RECEIVE, so it is stored as an
        // incoming message.
        btnReceive.setOnClickListener(v -> {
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
        });
        
        inputNameLayout.setOnClickListener(v -> {
            // Opens InputContactActivity through AdsCallMethod.loadSequnceAd rather than
            // startActivity, passing the chat position together with GET_RESULT set to true.
            Intent intent = new Intent(getActivity(), InputContactActivity.class);
            intent.putExtra(Constant.CHAT_POS, chatPos);
            intent.putExtra(Constant.GET_RESULT, true);
            AdsCallMethod.loadSequnceAd(getActivity(), intent);
        });
        
        btnAttach.setOnClickListener(v -> {
        
        });
        
        return view;
    }
    
    /**
     * Stores the callback, the activity and the new-chat flag in static fields rather than in
     * fragment arguments, so the last call's values apply to every instance; the returned fragment
     * itself holds none of them.
     */
    public static ThemeFragment2 newInstance(Activity fragmentActivity, Intent intent, FragmentCallback myFragmentCallback) {
        ThemeFragment2 fragment = new ThemeFragment2();
        fragmentCallback = myFragmentCallback;
        activity = fragmentActivity;
        chatType = intent.getBooleanExtra(Constant.NEW_CHAT, false);
        return fragment;
    }
    
    public void setAdapter() {
        // The adapter gets the Theme2 name and this fragment as its callback, so item taps come
        // back to clickEvent.
        messageDataAdapter = new MessageDataAdapter(getActivity(), this, ThemeType.Theme2.name());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(messageDataAdapter);
        // The nested checks skip this first fill when there is no record, no list or an empty
        // list.
        if (Constant.userData != null) {
            if (Constant.userData.getMessageDataArrayList() != null) {
                if (Constant.userData.getMessageDataArrayList().size() > 0) {
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                }
            }
            
        }
        
        // refresh then sets the header and hands the list to the adapter again, so when messages
        // are present addData receives the same list twice.
        refresh();
    }
    
    /**
     * Copies the name and number from Constant.userData into the header and reloads the adapter.
     * It uses messageDataAdapter, so it must run after setAdapter has created it, and it does
     * nothing when the record is null.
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
     * PREMIUM_DIALOG, and any type other than the two edit types, opens nothing; EDIT_TIME_DIALOG
     * opens the same dialog as EDIT_MESSAGE_DIALOG but with editTime true.
     */
    @Override
    public void clickEvent(int position, String dialogType) {
        if (!dialogType.equals(DialogType.PREMIUM_DIALOG.name())) {
            if (dialogType.equals(DialogType.EDIT_MESSAGE_DIALOG.name())) {
                editDialog(position, false);
            } else if (dialogType.equals(DialogType.EDIT_TIME_DIALOG.name())) {
                editDialog(position, true);
            }
        }
    }

    /**
     * Builds a bottom-anchored menu for the message at pos, an index into Constant.userData's
     * list. With editTime true, the edit-message and clear-all rows are hidden, and Remove clears
     * the message's time instead of deleting the message.
     */
    private void editDialog(final int pos, final boolean editTime) {
        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog90);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clears FLAG_DIM_BEHIND so the screen behind the dialog is not darkened.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        
        dialog.setContentView(R.layout.edit_menu_dialog);
        // Not cancelable, so the back key and outside taps do nothing; only the close icon or an
        // action dismisses it.
        dialog.setCancelable(false);
        
        ImageView imgCloseDialog = dialog.findViewById(R.id.imgCloseDialog);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        LinearLayout btnRemove = dialog.findViewById(R.id.btnRemove);
        LinearLayout btnEditTimeSent = dialog.findViewById(R.id.btnEditTimeSent);
        LinearLayout btnEditMessage = dialog.findViewById(R.id.btnEditMessage);
        LinearLayout btnClearAllMsg = dialog.findViewById(R.id.btnClearAllMsg);
        
        if (editTime) {
            btnEditMessage.setVisibility(View.GONE);
            btnClearAllMsg.setVisibility(View.GONE);
        }
        
        txtMessage.setText(Constant.userData.getMessageDataArrayList().get(pos).getMessage());
        txtMessage.setSelected(true);
        
        imgCloseDialog.setOnClickListener(v -> dialog.dismiss());
        
        btnRemove.setOnClickListener(v -> {
            if (editTime) {
                // Resetting year to 0 is what marks the message as having no time, because
                // btnEditTimeSent tests getYear() > 0.
                Constant.userData.getMessageDataArrayList().get(pos).setDate("");
                Constant.userData.getMessageDataArrayList().get(pos).setYear(0);
                Constant.userData.getMessageDataArrayList().get(pos).setMonth(0);
                Constant.userData.getMessageDataArrayList().get(pos).setDay(0);
                Constant.userData.getMessageDataArrayList().get(pos).setHour(0);
                Constant.userData.getMessageDataArrayList().get(pos).setMinute(0);
            } else
                Constant.userData.getMessageDataArrayList().remove(Constant.userData.getMessageDataArrayList().get(pos));
            // Every branch saves the changed record before the dialog closes.
            Constant.addData(getActivity(), Constant.userData);
            dialog.dismiss();
            // Asks the host to refresh rather than updating this adapter directly.
            fragmentCallback.onRefreshViewPager();
            
        });
        
        btnEditTimeSent.setOnClickListener(v -> {
            dialog.dismiss();
            // A positive year means a time was set earlier, so the pickers open at that time;
            // otherwise they open at the current time.
            if (Constant.userData.getMessageDataArrayList().get(pos).getYear() > 0)
                addTimeDialog(pos, true);
            else
                addTimeDialog(pos, false);
        });
        
        btnEditMessage.setOnClickListener(v -> {
            dialog.dismiss();
            editMessageDialog(pos);
        });
        
        btnClearAllMsg.setOnClickListener(v -> {
            // Replaces the list with a new empty one rather than clearing the existing list.
            Constant.userData.setMessageDataArrayList(new ArrayList<MessageData>());
            Constant.addData(getActivity(), Constant.userData);
            dialog.dismiss();
            fragmentCallback.onRefreshViewPager();
        });
        
        dialog.show();
    }

    @Override
    public void showBottomSheetDialog(String title, RelativeLayout layout) {
    
    }

    /**
     * Chains a date picker into a time picker and writes the result to message pos. The starting
     * values come from the clock, or from the message when exist is true; the month stays
     * zero-based throughout, as both Calendar and DatePickerDialog use it.
     */
    public void addTimeDialog(final int pos, final boolean exist) {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        if (exist) {
            year = Constant.userData.getMessageDataArrayList().get(pos).getYear();
            month = Constant.userData.getMessageDataArrayList().get(pos).getMonth();
            day = Constant.userData.getMessageDataArrayList().get(pos).getDay();
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The parameter year shadows the field year here, so the field keeps the picker's
                // start value while the choice goes into myYear.
                myYear = year;
                myday = dayOfMonth;
                myMonth = monthOfYear;
                // Call time picker
                Calendar c1 = Calendar.getInstance();
                hour = c1.get(Calendar.HOUR_OF_DAY);
                minute = c1.get(Calendar.MINUTE);
                // Same rule as for the date: a message with a stored time reopens the time picker
                // at its own hour and minute.
                if (exist) {
                    hour = Constant.userData.getMessageDataArrayList().get(pos).getHour();
                    minute = Constant.userData.getMessageDataArrayList().get(pos).getMinute();
                }
                TimePickerDialog timepickerdialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Here minute is the callback parameter, not the field, which still holds
                        // the picker's start value.
                        myHour = hourOfDay;
                        myMinute = minute;
                        try {
                            // the picker's month is zero-based
                            String new_date = String.format("%02d", myYear) + "-" + String.format("%02d", myMonth + 1) + "-" + String.format("%02d", myday) + " " + String.format("%02d", myHour) + ":" + String.format("%02d", myMinute) + ":00";
                            // %02d pads each part to two digits, so hourOfDay 9 and minute 5 end
                            // the string with "09:05:00", which this pattern reads; a picker month
                            // of 2 appears as "03".
                            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                            
                            // For example, hourOfDay 21 and minute 5 give "09:05 PM" after the
                            // weekday, month and day and a bullet; Locale.US keeps the names and
                            // the AM/PM marker in English.
                            SimpleDateFormat newSdf = new SimpleDateFormat("EEE MMM d \u2022 hh:mm a", Locale.US);
                            String finalDate = newSdf.format(inputFormat.parse(new_date));
                            // The formatted string is stored for display, while the separate
                            // fields keep the raw values, with the month still zero-based, so the
                            // pickers can reopen at them.
                            Constant.userData.getMessageDataArrayList().get(pos).setDate(finalDate);
                            Constant.userData.getMessageDataArrayList().get(pos).setYear(myYear);
                            Constant.userData.getMessageDataArrayList().get(pos).setMonth(myMonth);
                            Constant.userData.getMessageDataArrayList().get(pos).setDay(myday);
                            Constant.userData.getMessageDataArrayList().get(pos).setHour(myHour);
                            Constant.userData.getMessageDataArrayList().get(pos).setMinute(myMinute);
                            Constant.addData(getActivity(), Constant.userData);
                            Log.e(TAG, "onTimeSet: " + finalDate);
                            fragmentCallback.onRefreshViewPager();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        
                    }
                }, hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));
                timepickerdialog.show();
                
                
            }
            
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Lets the user rewrite the text of message pos; OK saves only when the trimmed input is
     * non-empty, but it stores the text untrimmed.
     */
    private void editMessageDialog(final int pos) {
        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.edit_message_dialog);
        dialog.setCancelable(true);
    
        EditText etEditMessage = dialog.findViewById(R.id.etEditMessage);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
    
        String message = Constant.userData.getMessageDataArrayList().get(pos).getMessage();
        etEditMessage.setText(message);
        // Places the cursor after the last character of the current text.
        etEditMessage.setSelection(message.length());
        etEditMessage.requestFocus();
    
        btnCancel.setOnClickListener(v -> dialog.dismiss());
    
        btnOk.setOnClickListener(view -> {
            if (etEditMessage.getText().toString().trim().length() > 0) {
                Constant.userData.getMessageDataArrayList().get(pos).setMessage(etEditMessage.getText().toString());
                Constant.addData(getActivity(), Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });
        dialog.show();
    }

    /**
     * Shows the overflow menu as a PopupWindow anchored below v; each item dismisses the popup
     * before acting.
     */
    public void showPopupMenu(View v) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent, the root's layout params are not applied, and the PopupWindow sizes the
        // view with WRAP_CONTENT instead.
        View popupView = layoutInflater.inflate(R.layout.popup_menu_layout, null);
        
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lets a touch outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
    
        TextView btnClearAll = popupView.findViewById(R.id.btnClearAll);
        TextView btnChangeTheme = popupView.findViewById(R.id.btnChangeTheme);
        TextView btnShareSS = popupView.findViewById(R.id.btnShareSS);
        TextView btnShareVideo = popupView.findViewById(R.id.btnShareVideo);

        btnChangeTheme.setOnClickListener(view -> {
            popupWindow.dismiss();
            // Theme changes are left to the host through the callback.
            fragmentCallback.onShowDialog(DialogType.CHANGE_THEME_DIALOG.name());
        });
        btnShareVideo.setOnClickListener(view -> {
            popupWindow.dismiss();
            // Video rendering starts only when the record exists and has at least one message.
            if (Constant.userData != null) {
                if (Constant.userData.getMessageDataArrayList() != null) {
                    if (Constant.userData.getMessageDataArrayList().size() > 0) {
                        new RenderLayout().setup(getActivity(), ThemeType.Theme2.name());
                    }
                }
            }
        });
        
        btnShareSS.setOnClickListener(view -> {
            popupWindow.dismiss();
            // Captures the background layout, which holds the visible chat screen.
            new RenderLayout().captureScreenshot(getActivity(), background);
        });
        btnClearAll.setOnClickListener(view -> {
            popupWindow.dismiss();
            showClearAllDialog();
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            
            }
        });
        
        popupWindow.showAsDropDown(v);
    }

    /**
     * Asks for confirmation, then replaces the conversation's list with an empty one, saves it and
     * asks the host to refresh.
     */
    public void showClearAllDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
    
        dialog.setContentView(R.layout.clearall_dialog);
    
        ImageView btnCancel = dialog.findViewById(R.id.btnCancel);
        ImageView btnDelete = dialog.findViewById(R.id.btnDelete);
    
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        btnDelete.setOnClickListener(view -> {
            Constant.userData.setMessageDataArrayList(new ArrayList<>());
            Constant.addData(getActivity(), Constant.userData);
            dialog.dismiss();
            fragmentCallback.onRefreshViewPager();
        });
        dialog.show();
    }
    
    /**
     * Tells the host to refresh before finishing the activity stored by newInstance, which is read
     * from the static field and not from getActivity().
     */
    public void onBackPressed() {
        fragmentCallback.onRefresh();
        activity.finish();
    }
}
