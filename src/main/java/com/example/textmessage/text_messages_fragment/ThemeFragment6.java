/*
 * Shows one conversation from the shared Constant.userData record, in which typed text becomes a
 * sent or a received message, and lets the user edit, re-time, remove, clear or share those
 * messages. onCreateView binds the views, loads the list through setAdapter and refresh, and wires
 * the buttons. The adapter reports item taps back through clickEvent, which opens editDialog, and
 * that dialog leads on to addTimeDialog or editMessageDialog. Each change alters
 * Constant.userData's message list in place, passes the record to Constant.addData and then calls
 * the static fragmentCallback, so newInstance must run before any of these handlers fire.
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

public class ThemeFragment6 extends Fragment implements AdapterCallback {

    /**
     * Static, so it is shared by every ThemeFragment6 instance; newInstance sets it, and the edit,
     * clear and back handlers call it after each change.
     */
    public static FragmentCallback fragmentCallback;
    /**
     * The activity passed to newInstance; onBackPressed finishes this one rather than whatever
     * getActivity() returns at that moment.
     */
    public static Activity activity;
    /**
     * Taken from the NEW_CHAT intent extra in newInstance, false when the extra is absent.
     */
    public static boolean chatType = false;
    /**
     * Sent as the CHAT_POS extra when the name area opens InputContactActivity.
     */
    public static int chatPos;
    /**
     * ButterKnife fills these view fields in onCreateView, so none of them may be used before bind
     * has run.
     */
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtNumber)
    TextView txtNumber;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnAttach)
    ImageView btnAttach;
    @BindView(R.id.btnVoiceCall)
    ImageView btnVoiceCall;
    @BindView(R.id.btnCamera)
    ImageView btnCamera;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.btnMoreOption)
    ImageView btnMoreOption;
    @BindView(R.id.btnSendOption)
    ImageView btnSendOption;
    @BindView(R.id.sendOptionLayout)
    LinearLayout sendOptionLayout;
    @BindView(R.id.btnImage)
    ImageView btnImage;
    @BindView(R.id.btnReceive)
    ImageView btnReceive;
    @BindView(R.id.btnSend)
    ImageView btnSend;
    @BindView(R.id.inputNameLayout)
    LinearLayout inputNameLayout;
    private MessageDataAdapter messageDataAdapter;
    private static final String TAG = "ThemeFragment6";

    /**
     * Seed values for the date picker; month uses Calendar's zero-based numbering, which is also
     * what DatePickerDialog expects.
     */
    int year;
    int month;
    int day;
    /**
     * Date picked in the first dialog, kept in fields because the time picker's listener runs
     * later and builds the final string from them.
     */
    int myYear;
    int myMonth;
    int myday;
    /**
     * Seed values for the time picker: either the current clock time or the message's stored hour
     * and minute.
     */
    int hour;
    int minute;
    int myHour;
    int myMinute;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout with attachToRoot false, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.addmessageactivity6,container,false);
        ButterKnife.bind(this, view);

        // Must come after bind, since setAdapter and refresh use recyclerView, txtName and
        // txtNumber.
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
                // The popup menu opens only when Constant.checkPermission returns true; otherwise
                // the tap has no effect here.
                if (Constant.checkPermission(getActivity())){
                    showPopupMenu(btnMoreOption);
                }

            }
        });

        btnSendOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the send-option row between shown and gone.
                if (sendOptionLayout.getVisibility() == View.VISIBLE){
                    sendOptionLayout.setVisibility(View.GONE);
                }else {
                    sendOptionLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only input is ignored: "   " trims to length 0, so no message is
                // added.
                if (etMessage.getText().toString().trim().length()>0){
                    sendOptionLayout.setVisibility(View.GONE);

                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.SEND.name());

                    // Formatting the current time with the default date-time format and parsing it
                    // back yields a Date cut to what that format prints, so milliseconds are
                    // dropped; this stamp is set on the conversation record, not on the new
                    // message.
                    DateFormat df = DateFormat.getDateTimeInstance();
                    String todayAsString = df.format(new Date());
                    Date newTime = df.parse(todayAsString, new ParsePosition(0));
                    Constant.userData.setDate(newTime);
                    // The message is appended to the end of the shared list, then the whole list
                    // is handed to the adapter again.
                    Constant.userData.getMessageDataArrayList().add(messageData);
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                    etMessage.setText("");
                    Constant.addData(getActivity(),Constant.userData);
                    // Scrolls toward the end of the list so the newly added message comes into
                    // view.
                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());
                }
            }
        });

        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same steps as the send button, except the message is typed RECEIVE, which lets
                // the adapter show it on the other side.
                if (etMessage.getText().toString().trim().length()>0){
                    sendOptionLayout.setVisibility(View.GONE);

                    MessageData messageData = new MessageData();
                    messageData.setMessage(etMessage.getText().toString().trim());
                    messageData.setType(UserType.RECEIVE.name());
                    DateFormat df = DateFormat.getDateTimeInstance();
                    String todayAsString = df.format(new Date());
                    Date newTime = df.parse(todayAsString, new ParsePosition(0));

                    Constant.userData.setDate(newTime);
                    Constant.userData.getMessageDataArrayList().add(messageData);
                    messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
                    etMessage.setText("");
                    Constant.addData(getActivity(),Constant.userData);

                    recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());
                }

            }
        });

        inputNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current chat position and GET_RESULT true; the launch goes through
                // AdsCallMethod.loadSequnceAd rather than a direct startActivity.
                Intent intent = new Intent(getActivity(), InputContactActivity.class);
                intent.putExtra(Constant.CHAT_POS,chatPos);
                intent.putExtra(Constant.GET_RESULT,true);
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
        // The fragment registers itself as the adapter's AdapterCallback, and Theme6 tells the
        // adapter which row styling to use.
        messageDataAdapter = new MessageDataAdapter(getActivity(), this, ThemeType.Theme6.name());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(messageDataAdapter);

        // When userData is null the list stays empty. An empty message list skips this load, but
        // refresh below still passes that list to the adapter.
        if (Constant.userData != null){
            if (Constant.userData.getMessageDataArrayList() != null && Constant.userData.getMessageDataArrayList().size()>0){
                messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
            }
        }

        refresh();
    }

    //Refresh adapter data
    public void refresh(){
        if (Constant.userData != null){
            txtName.setText(Constant.userData.getName());
            txtNumber.setText(Constant.userData.getNumber());
            messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
        }
    }

    @Override
    public void clickEvent(int position, String type) {

        if (!type.equals(DialogType.PREMIUM_DIALOG.name())){
            if (type.equals(DialogType.EDIT_MESSAGE_DIALOG.name())){
                editDialog(position,false);
            }else if (type.equals(DialogType.EDIT_TIME_DIALOG.name())){
                editDialog(position,true);
            }
        }
    }

    //Edit dialog
    private void editDialog(int pos, boolean editTime){

        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog90);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Places the dialog at the bottom of the screen, and the next line clears the dim flag so
        // the chat behind stays fully visible.
        params.gravity = Gravity.BOTTOM;
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
        dialog.setContentView(R.layout.edit_menu_dialog);
        // Not cancelable, so back presses and outside taps are ignored; only the close button or
        // one of the actions dismisses it.
        dialog.setCancelable(false);

        ImageView btnClose = dialog.findViewById(R.id.imgCloseDialog);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        LinearLayout btnRemove = dialog.findViewById(R.id.btnRemove);
        LinearLayout btnEditTimeSent = dialog.findViewById(R.id.btnEditTimeSent);
        LinearLayout btnEditMessage = dialog.findViewById(R.id.btnEditMessage);
        LinearLayout btnClearAllMsg = dialog.findViewById(R.id.btnClearAllMsg);

        // In time mode only close, remove and edit time stay visible, so that menu cannot change
        // the text or wipe the chat.
        if(editTime){
            btnEditMessage.setVisibility(View.GONE);
            btnClearAllMsg.setVisibility(View.GONE);
        }

        txtMessage.setText(Constant.userData.getMessageDataArrayList().get(pos).getMessage());
        txtMessage.setSelected(true);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In time mode "remove" keeps the message and clears only its time: an empty date
                // string and all parts set to zero. Year 0 later sends the edit-time button down
                // the "no stored time" path.
                if (editTime){
                    Constant.userData.getMessageDataArrayList().get(pos).setDate("");
                    Constant.userData.getMessageDataArrayList().get(pos).setYear(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMonth(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setDay(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setHour(0);
                    Constant.userData.getMessageDataArrayList().get(pos).setMinute(0);
                }else {
                    // Removes by object, so List.remove takes out the first element that equals
                    // the one at pos.
                    Constant.userData.getMessageDataArrayList().remove(Constant.userData.getMessageDataArrayList().get(pos));
                }
                Constant.addData(getActivity(),Constant.userData);
                dialog.dismiss();
                // The saved change reaches the screen through the host's pager refresh, not
                // through this fragment's adapter.
                fragmentCallback.onRefreshViewPager();
            }
        });

        btnEditTimeSent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // A year above zero means a time was picked before, because addTimeDialog stores
                // the picked year; the pickers then open at that stored time instead of now.
                if (Constant.userData.getMessageDataArrayList().get(pos).getYear() > 0){
                    addTimeDialog(pos,true);
                }else {
                    addTimeDialog(pos,false);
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
                // Replaces the list with a new empty one rather than clearing it, saves the
                // record, then refreshes the pager.
                Constant.userData.setMessageDataArrayList(new ArrayList<>());
                Constant.addData(getActivity(),Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });

        dialog.show();
    }

    //Time Change Dialog
    public void addTimeDialog(int pos, boolean exist){
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        // The stored month is the zero-based picker value saved at the end of this method, so it
        // goes back to the picker without conversion.
        if (exist){
            year = Constant.userData.getMessageDataArrayList().get(pos).getYear();
            month = Constant.userData.getMessageDataArrayList().get(pos).getMonth();
            day = Constant.userData.getMessageDataArrayList().get(pos).getDay();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // The listener parameters shadow the year, month and day fields, so the
                        // choice is copied into the separate my* fields for the time step.
                        myYear = year;
                        myday = dayOfMonth;
                        myMonth = monthOfYear;

                        //time picker start here
                        Calendar calendar = Calendar.getInstance();
                        hour = calendar.get(Calendar.HOUR_OF_DAY);
                        minute = calendar.get(Calendar.MINUTE);

                        // For a message with a stored time, the time picker opens at that hour and
                        // minute instead of the current clock.
                        if (exist){
                            hour = Constant.userData.getMessageDataArrayList().get(pos).getHour();
                            minute = Constant.userData.getMessageDataArrayList().get(pos).getMinute();
                        }

                        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                myHour = hourOfDay;
                                myMinute = minute;
                                try {
                                    // The picker month is zero-based, the "MM" pattern is one-based
                                    String dateString = String.format("%02d",myYear) + "-" + String.format("%02d",myMonth + 1) + "-" + String.format("%02d",myday) + " " +
                                            String.format("%02d",myHour) + ":" + String.format("%02d",myMinute) + ":00";
                                    // Parses the built string back into a Date; for example, month
                                    // index 0 with hour 9 and minute 5 gives "-01-" and
                                    // "09:05:00".
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                    // Display pattern: short weekday, short month, unpadded day, a
                                    // bullet, then 12-hour time with AM or PM; Locale.US keeps the
                                    // day and month names in English, so 09:05 is shown as "09:05
                                    // AM".
                                    SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d \u2022 hh:mm a", Locale.US);
                                    String selectTime = sdf.format(inputFormat.parse(dateString));
                                    // Both the formatted string and the raw parts are kept; the
                                    // parts let the next edit reopen the pickers at the same
                                    // values.
                                    Constant.userData.getMessageDataArrayList().get(pos).setDate(selectTime);
                                    Constant.userData.getMessageDataArrayList().get(pos).setYear(myYear);
                                    Constant.userData.getMessageDataArrayList().get(pos).setMonth(myMonth);
                                    Constant.userData.getMessageDataArrayList().get(pos).setDay(myday);
                                    Constant.userData.getMessageDataArrayList().get(pos).setHour(myHour);
                                    Constant.userData.getMessageDataArrayList().get(pos).setMinute(myMinute);
                                    Constant.addData(getActivity(),Constant.userData);
                                    Log.e(TAG, "onTimeSet: " + selectTime );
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

    //Edit Message Dialog
    private void editMessageDialog(int pos){

        Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blank input is refused, but the text is stored untrimmed, so " hi " is saved
                // with its spaces.
                if (etEditMessage.getText().toString().trim().length()>0){
                    Constant.userData.getMessageDataArrayList().get(pos).setMessage(etEditMessage.getText().toString());
                    Constant.addData(getActivity(),Constant.userData);
                    dialog.dismiss();
                    fragmentCallback.onRefreshViewPager();
                }

            }
        });

        dialog.show();
    }

    //Popup Menu
    public void showPopupMenu(View anchor) {
        // Inflate the popup menu layout
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the PopupWindow hosts the view and sizes it from the
        // WRAP_CONTENT arguments below.
        View popupView = inflater.inflate(R.layout.popup_menu_layout, null);

        // Create the PopupWindow
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        popupWindow.setOutsideTouchable(true);

        TextView btnClearAll = popupView.findViewById(R.id.btnClearAll);
        TextView btnChangeTheme = popupView.findViewById(R.id.btnChangeTheme);
        TextView btnShareSs = popupView.findViewById(R.id.btnShareSS);
        TextView btnShareVideo = popupView.findViewById(R.id.btnShareVideo);


        //Change Theme
        btnChangeTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The theme change itself is left to the host, which receives the
                // CHANGE_THEME_DIALOG name through the callback.
                fragmentCallback.onShowDialog(DialogType.CHANGE_THEME_DIALOG.name());
            }
        });

        //Share Video
        btnShareVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // A video is rendered only when there is at least one message; the Theme6 name
                // tells RenderLayout which layout to draw.
                if (Constant.userData != null){
                    if (Constant.userData.getMessageDataArrayList() != null && Constant.userData.getMessageDataArrayList().size()>0){
                        new RenderLayout().setup(getActivity(),ThemeType.Theme6.name());
                    }
                }
            }
        });

        //Share SS
        btnShareSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The screenshot covers the bound background layout, not the whole screen.
                new RenderLayout().captureScreenshot(getActivity(),background);
            }
        });

        //Clear All
        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                showClearAllDialog();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Show the PopupWindow below the anchor view
        popupWindow.showAsDropDown(anchor);
    }

    //Clear All Dialog
    public void showClearAllDialog(){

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
                Constant.userData.setMessageDataArrayList(new ArrayList<>());
                Constant.addData(getActivity(),Constant.userData);
                dialog.dismiss();
                fragmentCallback.onRefreshViewPager();
            }
        });

        dialog.show();
    }

    //Create instance of fragment
    public static ThemeFragment6 newInstance(Activity act, Intent intent, FragmentCallback fragCallback) {
        ThemeFragment6 fragment = new ThemeFragment6();
        fragmentCallback = fragCallback;
        activity = act;
        chatType = intent.getBooleanExtra(Constant.NEW_CHAT,false);

        return fragment;
    }

    //On back pressed
    public void onBackPressed(){
        fragmentCallback.onRefresh();
        activity.finish();
    }

    @Override
    public void refreshViewPager() {

    }

    @Override
    public void showBottomSheetDialog(String title, RelativeLayout layout) {

    }
}
