/*
 * Shows one conversation in a themed chat screen and edits the shared message list held in
 * Constant.userData. newInstance stores the host activity, callback and new-chat flag in static
 * fields, and onCreateView binds the views and fills the list through setAdapter and refresh. The
 * send and receive buttons append a MessageData, save the whole conversation with Constant.addData
 * and scroll down. Taps on list items come back through clickEvent and open editDialog, which
 * leads to addTimeDialog or editMessageDialog. Every dialog edit saves the data and then asks
 * fragmentCallback to rebuild the pager, while the popup menu offers theme change, screenshot,
 * video render and clear-all.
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
 * Implements AdapterCallback so the MessageDataAdapter built in setAdapter can report item taps
 * back through clickEvent.
 */
public class ThemeFragment4 extends Fragment implements AdapterCallback {

    private static final String TAG = "ThemeFragment4";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btnSend)
    ImageView btnSend;

    @BindView(R.id.btnReceive)
    ImageView btnReceive;

    @BindView(R.id.btnSendOption)
    ImageView btnSendOption;


    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.sendOptionLayout)
    LinearLayout sendOptionLayout;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.txtNumber)
    TextView txtNumber;

    @BindView(R.id.btnMoreOption)
    ImageView btnMoreOption;

    @BindView(R.id.etMessage)
    EditText etMessage;

    @BindView(R.id.background)
    RelativeLayout background;


    @BindView(R.id.btnCamera)
    ImageView btnCamera;

    @BindView(R.id.btnAttach)
    ImageView btnAttach;

    @BindView(R.id.btnImage)
    ImageView btnImage;

    @BindView(R.id.btnVoiceCall)
    ImageView btnVoiceCall;

    @BindView(R.id.inputNameLayout)
    LinearLayout inputNameLayout;

    /**
     * Built in setAdapter; it is handed the whole message list on every change, not single items.
     */
    private MessageDataAdapter messageDataAdapter;

    /**
     * Static, so every instance of this class sees the activity from the latest newInstance call;
     * onBackPressed finishes it.
     */
    public static Activity activity;

    /**
     * Static like activity and set only by newInstance; every dialog action and the popup menu
     * report to the host through it, so newInstance must run before any of them.
     */
    public static FragmentCallback fragmentCallback;

    /**
     * Sent unchanged as the CHAT_POS extra when the name header opens InputContactActivity.
     */
    public static int chatPos = 0;

    /**
     * Read from the NEW_CHAT extra in newInstance; false when the extra is absent.
     */
    public static boolean chatType;


    /**
     * Hold the values chosen in the date and then the time picker so the inner time listener can
     * build the full timestamp; myMonth keeps the picker's zero-based month.
     */
    int myYear;
    int myday;
    int myMonth;
    int myHour;
    int myMinute;

    /**
     * Start values for the pickers, either the current moment or the values stored on the message.
     */
    int year,month,day,hour,minute;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.addmessageactivity4,container,false);

        // Binding has to happen before setAdapter, which reads recyclerView, txtName and
        // txtNumber.
        ButterKnife.bind(this,view);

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
                // activity.
                if (Constant.checkPermission(getActivity())){
                    showPopupMenu(btnMoreOption);
                }
            }
        });

        // Toggles the panel holding the send and receive choices.
        btnSendOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sendOptionLayout.getVisibility() == View.VISIBLE){
                    sendOptionLayout.setVisibility(View.GONE);
                }else{
                    sendOptionLayout.setVisibility(View.VISIBLE);
                }

            }
        });


        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored; the stored message is the trimmed
                // text.
                if (etMessage.getText().toString().trim().length() > 0){

                    sendOptionLayout.setVisibility(View.GONE);

                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.SEND.name());

                    // Formatting and then parsing with the same default date-time format drops any
                    // precision that format does not print, such as milliseconds; this parse
                    // overload returns null instead of throwing when it fails.
                    String instanceDate = DateFormat.getDateTimeInstance().format(new Date());

                    Date date = DateFormat.getDateTimeInstance().parse(instanceDate, new ParsePosition(0));

                    // The timestamp is set on the conversation object, not on the new message.
                    Constant.userData.setDate(date);

                    // The message is added to the shared list first, and then the adapter gets the
                    // full list.
                    Constant.userData.getMessageDataArrayList().add(messageData);
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());

                    etMessage.setText("");

                    // Saves the whole conversation, not only the new message.
                    Constant.addData(getActivity(),Constant.userData);

                    // Scrolls toward the end so the new message comes into view.
                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());

                }
            }
        });

        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the send button; only the UserType written to the message differs.
                if (etMessage.getText().toString().trim().length() > 0){

                    sendOptionLayout.setVisibility(View.GONE);

                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.RECEIVE.name());

                    String instanceDate = DateFormat.getDateTimeInstance().format(new Date());

                    Date date = DateFormat.getDateTimeInstance().parse(instanceDate, new ParsePosition(0));

                    Constant.userData.setDate(date);

                    Constant.userData.getMessageDataArrayList().add(messageData);
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());

                    etMessage.setText("");

                    Constant.addData(getActivity(),Constant.userData);

                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());

                }
            }
        });


        // Opens InputContactActivity with the chat position and GET_RESULT set to true, launched
        // through AdsCallMethod.loadSequnceAd instead of a direct startActivity.
        inputNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InputContactActivity.class);
                intent.putExtra(Constant.CHAT_POS,chatPos);
                intent.putExtra(Constant.GET_RESULT,true);
                AdsCallMethod.loadSequnceAd(getActivity(),intent);

            }
        });


        btnAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return view;
    }

    /**
     * Takes no arguments bundle; the three values go into static fields, so they are shared by all
     * instances. The intent must be non-null because getBooleanExtra is called on it.
     */
    public static ThemeFragment4 newInstance(Activity fragmentActivity, Intent intent, FragmentCallback callback){

        ThemeFragment4 fragment = new ThemeFragment4();

        fragmentCallback = callback;
        activity = fragmentActivity;
        chatType = intent.getBooleanExtra(Constant.NEW_CHAT,false);

        return fragment;
    }

    /**
     * Sets up a vertical, non-reversed list and passes the stored messages to the adapter only
     * when userData and its list exist and are non-empty. refresh then fills the header and hands
     * the same list to the adapter again.
     */
    public void setAdapter(){
        messageDataAdapter = new MessageDataAdapter(getActivity(),this, ThemeType.Theme4.name());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(messageDataAdapter);

        if (Constant.userData != null){
            if (Constant.userData.getMessageDataArrayList() != null){
                if (Constant.userData.getMessageDataArrayList().size() > 0){
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                }
            }
        }

        refresh();


    }

    /**
     * Does nothing when Constant.userData is null, so the header keeps its layout defaults;
     * otherwise it copies the name and number and passes the current list to the adapter.
     */
    public void refresh(){
        if (Constant.userData != null){
            txtName.setText(Constant.userData.getName());
            txtNumber.setText(Constant.userData.getNumber());
            messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
        }
    }

    /**
     * Dispatches on the dialog name string, so dialogName must be non-null. PREMIUM_DIALOG does
     * nothing, EDIT_MESSAGE_DIALOG opens the full edit menu, and EDIT_TIME_DIALOG opens it in time
     * mode.
     */
    @Override
    public void clickEvent(int pos, String dialogName) {

        if (dialogName.equals(DialogType.PREMIUM_DIALOG.name())){

        }else if (dialogName.equals(DialogType.EDIT_MESSAGE_DIALOG.name())) {

            editDialog(pos,false);

        }else if (dialogName.equals(DialogType.EDIT_TIME_DIALOG.name())) {
            editDialog(pos,true);

        }
    }

    /**
     * Bottom menu for one message. In time mode only Remove and Edit Time Sent stay visible, and
     * Remove clears the message's time instead of deleting the message.
     */
    private void editDialog(int pos,boolean editTime) {

        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog90);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // show the dialog at the bottom without dimming what is behind it
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        dialog.setContentView(R.layout.edit_menu_dialog);
        // Not cancelable, so back presses and outside taps do nothing; only the close icon or one
        // of the actions dismisses it.
        dialog.setCancelable(false);

        ImageView imgCloseDialog = dialog.findViewById(R.id.imgCloseDialog);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        LinearLayout btnRemove = dialog.findViewById(R.id.btnRemove);
        LinearLayout btnEditTimeSent = dialog.findViewById(R.id.btnEditTimeSent);
        LinearLayout btnEditMessage = dialog.findViewById(R.id.btnEditMessage);
        LinearLayout btnClearAllMsg = dialog.findViewById(R.id.btnClearAllMsg);

        if (editTime){
            btnEditMessage.setVisibility(View.GONE);
            btnClearAllMsg.setVisibility(View.GONE);
        }

        // pos must be a valid index into the shared list, or get throws IndexOutOfBoundsException.
        txtMessage.setText(Constant.userData.getMessageDataArrayList().get(pos).getMessage());

        // Selection is what lets a TextView scroll as a marquee when its layout uses marquee
        // ellipsizing.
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

                // Clearing the date fields to an empty string and zero makes the year > 0 check in
                // btnEditTimeSent treat the message as having no time set.
                if (editTime){
                    Constant.userData.getMessageDataArrayList().get(pos).setDate("");
                    Constant.userData.getMessageDataArrayList().get(pos).setYear(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMonth(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setDay(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setHour(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMinute(0);

                }else {

                    // remove(Object) deletes the first element equal to the one fetched at pos.
                    Constant.userData.getMessageDataArrayList().remove(Constant.userData.getMessageDataArrayList().get(pos));
                }

                // The data is saved before the host rebuilds the pager, so the rebuilt views read
                // the updated list.
                Constant.addData(getActivity(),Constant.userData);

                dialog.dismiss();

                fragmentCallback.onRefreshViewPager();


            }
        });

        btnEditTimeSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A year above zero means a time was stored earlier, so the pickers reopen at the
                // stored values; otherwise they start at the current moment.
                if (Constant.userData.getMessageDataArrayList().get(pos).getYear() > 0 ){
                    addTimeDialog(pos,true);
                }else{
                    addTimeDialog(pos,false);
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
                // Replaces the list with a new empty one straight away, with no confirmation step,
                // unlike the popup menu's clear-all.
                Constant.userData.setMessageDataArrayList(new ArrayList<>());
                Constant.addData(getActivity(),Constant.userData);

                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();

            }
        });

        dialog.show();
    }

    /**
     * Chains a date picker into a time picker and stores the result on the message at pos. The
     * pickers start at today's date and the current time unless exist is true, in which case the
     * stored values are used.
     */
    public void addTimeDialog(int pos,boolean exist) {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        if (exist){
            // The stored month was saved in the picker's zero-based form, so it goes back to
            // DatePickerDialog unchanged.
            year = Constant.userData.getMessageDataArrayList().get(pos).getYear();
            month = Constant.userData.getMessageDataArrayList().get(pos).getMonth();
            day = Constant.userData.getMessageDataArrayList().get(pos).getDay();
        }
        
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                myYear = year;
                myday = dayOfMonth;
                myMonth = monthOfYear;


                // Launch Time Picker Dialog
                Calendar c = Calendar.getInstance();
                // The time picker's start values are recomputed here, when the date is confirmed,
                // not when the date dialog opened.
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);

                if (exist){
                    hour = Constant.userData.getMessageDataArrayList().get(pos).getHour();
                    minute = Constant.userData.getMessageDataArrayList().get(pos).getMinute();
                }



                // The last constructor argument chooses 24-hour or AM/PM entry from the device
                // setting.
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minutes) {

                                myHour = hourOfDay;
                                myMinute = minutes;

                                try {
                                    // the picker's month is zero-based, the parsed pattern is not
                                    String time = String.format("%02d", myYear)  +  "-" + String.format("%02d", myMonth + 1) + "-" + String.format("%02d", myday) + " " + String.format("%02d", myHour) + ":" + String.format("%02d", myMinute) + ":" + "00";

                                    // Locale.US keeps parsing of these ASCII digits independent of
                                    // the device locale.
                                    SimpleDateFormat read = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);


                                    // Output is a short weekday, short month and day, a bullet,
                                    // then 12-hour time with AM or PM in English, so hour 14 and
                                    // minute 0 appear as "02:00 PM".
                                    SimpleDateFormat format = new SimpleDateFormat("EEE MMM d \u2022 hh:mm a", Locale.US);
                                    String dateTime = format.format(read.parse(time));

                                    // The formatted string is for display, and the raw numbers let
                                    // the pickers reopen at the same values later.
                                    Constant.userData.getMessageDataArrayList().get(pos).setDate(dateTime);
                                    Constant.userData.getMessageDataArrayList().get(pos).setYear(myYear);
                                    Constant.userData.getMessageDataArrayList().get(pos).setMonth(myMonth);
                                    Constant.userData.getMessageDataArrayList().get(pos).setDay(myday);
                                    Constant.userData.getMessageDataArrayList().get(pos).setHour(myHour);
                                    Constant.userData.getMessageDataArrayList().get(pos).setMinute(myMinute);

                                    Constant.addData(getActivity(),Constant.userData);

                                    // Logs the stored display string at error level.
                                    Log.e(TAG, "onTimeSet: " + dateTime );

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
     * Cancelable dialog prefilled with the message text and with the cursor at the end of it.
     */
    private void editMessageDialog(int pos) {

        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setContentView(R.layout.edit_message_dialog);
        dialog.setCancelable(true);

        EditText etEditMessage = dialog.findViewById(R.id.etEditMessage);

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
                // The empty check uses the trimmed text, but the text is stored untrimmed, unlike
                // the send and receive buttons.
                if (etEditMessage.getText().toString().trim().length() > 0){

                    Constant.userData.getMessageDataArrayList().get(pos).setMessage(etEditMessage.getText().toString());

                    Constant.addData(getActivity(),Constant.userData);

                    dialog.dismiss();

                    fragmentCallback.onRefreshViewPager();
                }
            }
        });

        dialog.show();

    }

    /**
     * AdapterCallback member with no behaviour in this fragment.
     */
    @Override
    public void showBottomSheetDialog(String title, RelativeLayout layout) {

    }

    /**
     * AdapterCallback member with no behaviour in this fragment; pager refreshes go through
     * fragmentCallback instead.
     */
    @Override
    public void refreshViewPager() {

    }

    /**
     * Drop-down menu anchored below v; setOutsideTouchable lets a tap elsewhere close it.
     */
    public void showPopupMenu(View v){

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the PopupWindow hosts the view and sets its WRAP_CONTENT
        // size.
        View popupView = layoutInflater.inflate(R.layout.popup_menu_layout, null);

        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);


        TextView btnClearAll = popupView.findViewById(R.id.btnClearAll);
        TextView btnChangeTheme = popupView.findViewById(R.id.btnChangeTheme);
        TextView btnShareSS = popupView.findViewById(R.id.btnShareSS);
        TextView btnShareVideo =  popupView.findViewById(R.id.btnShareVideo);

        btnChangeTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The theme change is handed to the host by dialog name; this fragment does not
                // switch themes itself.
                fragmentCallback.onShowDialog(DialogType.CHANGE_THEME_DIALOG.name());
            }
        });

        btnShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The video render runs only when there is at least one message.
                if (Constant.userData != null) {
                    if (Constant.userData.getMessageDataArrayList() != null) {
                        if (Constant.userData.getMessageDataArrayList().size() > 0) {
                            new RenderLayout().setup(getActivity(), ThemeType.Theme4.name());
                        }
                    }
                }
            }
        });

        btnShareSS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Captures the background layout, which contains the whole chat screen.
                new RenderLayout().captureScreenshot(getActivity(),background);
            }
        });

        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Unlike the edit menu's clear action, this path asks for confirmation first.
                showClearAllDialog();

            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            }
        });

        popupWindow.showAsDropDown(v);
    }

    /**
     * Confirmation dialog for wiping every message; Cancel leaves the data untouched.
     */
    public void showClearAllDialog(){

        final Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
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
                // Saves an empty list and then has the host rebuild the pager.
                Constant.userData.setMessageDataArrayList(new ArrayList<>());
                Constant.addData(getActivity(),Constant.userData);
                dialog.dismiss();

                fragmentCallback.onRefreshViewPager();
            }
        });

        dialog.show();
    }

    /**
     * Tells the host to refresh before finishing the activity stored by newInstance; that activity
     * is null if newInstance was never called.
     */
    public void onBackPressed(){
        fragmentCallback.onRefresh();
        activity.finish();
    }
}
