/*
 * Shows and edits one chat conversation held in the shared Constant.userData, drawn with the
 * Theme3 layout and adapter style. Text typed in the input box is appended to that conversation as
 * a sent or received MessageData, the whole record is saved with Constant.addData, and the full
 * list is handed back to the adapter. Per-message edits arrive from the adapter through clickEvent
 * and open dialogs that remove, retime or reword a message; those paths save and then ask the
 * host, through the static fragmentCallback, to refresh instead of updating the adapter here.
 * newInstance has to run before the fragment is used, because back navigation and every edit path
 * call the static callback and activity it sets.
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
 * Registers itself with MessageDataAdapter as the AdapterCallback, so taps on message rows come
 * back into clickEvent with the row position and a DialogType name.
 */
public class ThemeFragment3 extends Fragment implements AdapterCallback {

  private static final String TAG = "ThemeFragment3";
  /**
   * Built in setAdapter during onCreateView; every later update passes it the whole message list
   * rather than a single item.
   */
  private MessageDataAdapter messageDataAdapter;

  @BindView(R.id.txtName)
  TextView txtName;

  @BindView(R.id.txtNumber)
  TextView txtNumber;

  @BindView(R.id.btnBack)
  ImageView btnBack;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.btnMoreOption)
  ImageView btnMoreOption;

  @BindView(R.id.inputNameLayout)
  LinearLayout inputNameLayout;

  @BindView(R.id.background)
  RelativeLayout background;

  @BindView(R.id.etMessage)
  EditText etMessage;

  @BindView(R.id.btnVoiceCall)
  ImageView btnVoiceCall;

  @BindView(R.id.sendOptionLayout)
  LinearLayout sendOptionLayout;

  @BindView(R.id.btnAttach)
  ImageView btnAttach;

  @BindView(R.id.btnCamera)
  ImageView btnCamera;

  @BindView(R.id.btnImage)
  ImageView btnImage;

  @BindView(R.id.btnSendOption)
  ImageView btnSendOption;

  @BindView(R.id.btnSend)
  ImageView btnSend;

  @BindView(R.id.btnReceive)
  ImageView btnReceive;

  /**
   * These four statics are written only by newInstance, so they are shared by every ThemeFragment3
   * instance and the most recent call wins; nothing is stored in the fragment's arguments.
   */
  public static boolean chatType = false;
  /**
   * Stays 0 unless changed from outside; it is sent as the CHAT_POS extra when the contact header
   * is tapped.
   */
  public static int chatPos = 0;
  public static FragmentCallback fragmentCallback;
  public static Activity activity;
  /**
   * Starting values for the date and time pickers, recomputed on each addTimeDialog call from the
   * current clock or from the message being edited.
   */
  int year, month, day, hour, minute;
  /**
   * Values the user picks: the date listener fills year, month and day, then the time listener
   * fills hour and minute and reads all five. They are fields because the nested anonymous
   * listeners write them.
   */
  int myYear, myMonth, myday, myHour, myMinute;

  @Override
  public View onCreateView(
      LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.addmessageactivity3, container, false);
    // Binding has to happen before setAdapter, which reads recyclerView, txtName and txtNumber.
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
        // The menu opens only when Constant.checkPermission returns true for the host activity;
        // otherwise the tap does nothing here.
        if (Constant.checkPermission(getActivity())) {
          showPopupMenu(btnMoreOption);
        }
      }
    });

    btnSendOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Shows or hides the row that holds the send and receive buttons.
        if(sendOptionLayout.getVisibility() == View.VISIBLE) {
          sendOptionLayout.setVisibility(View.GONE);
        }else{
          sendOptionLayout.setVisibility(View.VISIBLE);
        }
      }
    });

    btnSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Blank or whitespace-only input is ignored, and the stored text is trimmed, so "  hi " is
        // saved as "hi".
        if(etMessage.getText().toString().trim().length() > 0) {
          sendOptionLayout.setVisibility(View.GONE);
          MessageData message = new MessageData();
          message.setMessage(etMessage.getText().toString().trim());
          message.setType(UserType.SEND.name());
          // Formatting the current time with the default date-time format and parsing it back
          // drops whatever that format does not print, such as milliseconds. Because a
          // ParsePosition is passed, a failed parse returns null instead of throwing.
          String input_time =  DateFormat.getDateTimeInstance().format(new Date());
          Date time = DateFormat.getDateTimeInstance().parse(input_time, new ParsePosition(0));
          Constant.userData.setDate(time);
          // Appends to the shared list first, then gives the adapter that same full list, then
          // clears the input, and only after that saves the whole record.
          Constant.userData.getMessageDataArrayList().add(message);
          messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
          etMessage.setText("");
          Constant.addData(getActivity(), Constant.userData);
          recyclerView.smoothScrollToPosition(Constant.userData.getMessageDataArrayList().size());
        }
      }
    });

    btnReceive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Same steps as the send button; the only difference is that the message is marked
        // RECEIVE.
        if(etMessage.getText().toString().trim().length() > 0) {
          sendOptionLayout.setVisibility(View.GONE);
          MessageData message = new MessageData();
          message.setMessage(etMessage.getText().toString().trim());
          message.setType(UserType.RECEIVE.name());
          String input_time =  DateFormat.getDateTimeInstance().format(new Date());
          Date time = DateFormat.getDateTimeInstance().parse(input_time, new ParsePosition(0));
          Constant.userData.setDate(time);
          Constant.userData.getMessageDataArrayList().add(message);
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

        // Opens InputContactActivity for the current chat position with GET_RESULT set to true.
        // The launch is handed to AdsCallMethod.loadSequnceAd together with the built intent.
        Intent intent = new Intent(getActivity(), InputContactActivity.class);
        intent.putExtra(Constant.CHAT_POS, chatPos);
        intent.putExtra(Constant.GET_RESULT, true);
        AdsCallMethod.loadSequnceAd(getActivity(),intent);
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
   * Stores the callback, the host activity and the NEW_CHAT flag in static fields and returns a
   * fresh fragment. The intent is read only for that flag.
   */
  public static ThemeFragment3 newInstance(Activity fragmentActivity, Intent intent, FragmentCallback callback) {
    ThemeFragment3 fragment = new ThemeFragment3();

    fragmentCallback = callback;
    activity = fragmentActivity;
    chatType = intent.getBooleanExtra(Constant.NEW_CHAT, false);
    return fragment;
  }

  /**
   * Uses a vertical, non-reversed layout with a fixed size. When data exists it is given to the
   * adapter here, and refresh then also fills the name and number and passes the list to the
   * adapter again.
   */
  public void setAdapter() {

    messageDataAdapter = new MessageDataAdapter(getActivity(), this, ThemeType.Theme3.name());
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(messageDataAdapter);
    if (Constant.userData != null && Constant.userData.getMessageDataArrayList() != null && Constant.userData.getMessageDataArrayList().size() > 0) {
      messageDataAdapter.addData(Constant.userData.getMessageDataArrayList());
    }
    refresh();
  }

  /**
   * Does nothing while Constant.userData is null; otherwise it copies the name, the number and the
   * whole message list into the views. It is public so it can be called from outside the fragment.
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
   * Compares the type string against DialogType names. Edit-message opens the full edit menu,
   * edit-time opens the same menu with fewer actions, and premium or any other type is ignored.
   */
  @Override
  public void clickEvent(int position, String type) {
    if (type.equals(DialogType.PREMIUM_DIALOG.name())) {
      // the premium dialog is not handled here
    } else if (type.equals(DialogType.EDIT_MESSAGE_DIALOG.name())) {
      editDialog(position, false);
    } else if (type.equals(DialogType.EDIT_TIME_DIALOG.name())) {
      editDialog(position, true);
    }
  }

  @Override
  public void showBottomSheetDialog(String title, RelativeLayout layout) {

  }

  /**
   * Opens a bottom-anchored, undimmed dialog that cannot be cancelled, so only the close icon or
   * one of its actions dismisses it. position indexes Constant.userData's message list and must be
   * in range when the dialog opens and when its buttons are tapped.
   */
  private void editDialog(int position, boolean isTime) {

    Dialog dialog = new Dialog(getActivity(), R.style.WideDialog90);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.gravity = Gravity.BOTTOM;
    // Clearing FLAG_DIM_BEHIND keeps the chat behind the dialog at full brightness.
    wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    window.setAttributes(wlp);
    dialog.setContentView(R.layout.edit_menu_dialog);
    dialog.setCancelable(false);

    ImageView imgCloseDialog = dialog.findViewById(R.id.imgCloseDialog);
    TextView txtMessage = dialog.findViewById(R.id.txtMessage);

    LinearLayout btnRemove = dialog.findViewById(R.id.btnRemove);
    LinearLayout btnEditTimeSent = dialog.findViewById(R.id.btnEditTimeSent);
    LinearLayout btnEditMessage = dialog.findViewById(R.id.btnEditMessage);
    LinearLayout btnClearAllMsg = dialog.findViewById(R.id.btnClearAllMsg);

    // In time mode only Remove and Edit Time Sent stay visible.
    if (isTime) {
      btnEditMessage.setVisibility(View.GONE);
      btnClearAllMsg.setVisibility(View.GONE);
    }

    txtMessage.setText(Constant.userData.getMessageDataArrayList().get(position).getMessage());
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
        // In time mode Remove clears only the timestamp, setting the date text to empty and year
        // through minute to 0, and keeps the message. Otherwise the message itself is removed from
        // the list.
        if (isTime) {
          Constant.userData.getMessageDataArrayList().get(position).setDate("");
          Constant.userData.getMessageDataArrayList().get(position).setYear(0);
          Constant.userData.getMessageDataArrayList().get(position).setMonth(0);
          Constant.userData.getMessageDataArrayList().get(position).setDay(0);
          Constant.userData.getMessageDataArrayList().get(position).setHour(0);
          Constant.userData.getMessageDataArrayList().get(position).setMinute(0);
        } else {
          Constant.userData.getMessageDataArrayList().remove(Constant.userData.getMessageDataArrayList().get(position));
        }
        // Saves, closes the dialog, and leaves it to the host's onRefreshViewPager to redraw,
        // because the adapter here is not updated directly.
        Constant.addData(getActivity(), Constant.userData);
        dialog.dismiss();
        fragmentCallback.onRefreshViewPager();
      }
    });

    btnEditTimeSent.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        // A year above 0 marks a message that already has a time, since Remove resets it to 0.
        // Such a message opens the pickers at its stored values; a message with year 0 opens them
        // at the current date and time.
        if (Constant.userData.getMessageDataArrayList().get(position).getYear() > 0) {
          addTimeDialog(position, true);
        } else {
          addTimeDialog(position, false);
        }
      }
    });

    btnEditMessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        editMessageDialog(position);
      }
    });

    btnClearAllMsg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Replaces the list with a new empty one, the same way the clear-all confirmation dialog
        // does.
        Constant.userData.setMessageDataArrayList(new ArrayList<>());
        Constant.addData(getActivity(), Constant.userData);
        dialog.dismiss();
        fragmentCallback.onRefreshViewPager();
      }
    });

    dialog.show();
  }

  /**
   * Asks for a date first and then, inside the date callback, for a time. The message is written
   * only when the time is set, so cancelling either picker leaves the message unchanged.
   */
  public void addTimeDialog(int position, boolean isEdit) {

    final Calendar c = Calendar.getInstance();
    year = c.get(Calendar.YEAR);
    month = c.get(Calendar.MONTH);
    day = c.get(Calendar.DAY_OF_MONTH);

    // The stored month is the picker's zero-based month, because onDateSet saves it unchanged, so
    // it can be passed back to DatePickerDialog without adjustment.
    if (isEdit) {
      year = Constant.userData.getMessageDataArrayList().get(position).getYear();
      month = Constant.userData.getMessageDataArrayList().get(position).getMonth();
      day = Constant.userData.getMessageDataArrayList().get(position).getDay();
    }

    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
        new DatePickerDialog.OnDateSetListener() {
          @Override
          public void onDateSet(DatePicker datePicker, int year, int month, int day) {

            myYear = year;
            myday = day;
            myMonth = month;
            Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);

            // When editing, the time picker starts at the stored hour and minute rather than the
            // current clock.
            if (isEdit) {
              hour = Constant.userData.getMessageDataArrayList().get(position).getHour();
              minute = Constant.userData.getMessageDataArrayList().get(position).getMinute();
            }

            // Whether the time picker uses 24-hour mode follows the device's setting.
            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                  @Override
                  public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                    myHour = hour;
                    myMinute = minute;
                    try {

                      // the picker's month is zero-based
                      String dateTime = String.format("%02d", myYear) +
                          "-" + String.format("%02d", myMonth + 1) +
                          "-" + String.format("%02d", myday) +
                          " " + String.format("%02d", myHour) +
                          ":" + String.format("%02d", myMinute) +
                          ":00";

                      // The picked parts are joined into a "yyyy-MM-dd HH:mm:ss" string, parsed,
                      // and reformatted in Locale.US as weekday, month, day, a bullet, and a
                      // 12-hour time. For example, hour 14 and minute 5 become "14:05:00" in the
                      // parsed string and "02:05 PM" in the stored text.
                      SimpleDateFormat sdf =
                          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                      String date = new SimpleDateFormat("EEE MMM d \u2022 hh:mm a",
                          Locale.US).format(sdf.parse(dateTime));
                      // The display string and the numeric parts are both stored. The numbers are
                      // what addTimeDialog reads back to seed the pickers the next time this
                      // message is edited.
                      Constant.userData.getMessageDataArrayList().get(position).setDate(date);
                      Constant.userData.getMessageDataArrayList().get(position).setYear(myYear);
                      Constant.userData.getMessageDataArrayList().get(position).setMonth(myMonth);
                      Constant.userData.getMessageDataArrayList().get(position).setDay(myday);
                      Constant.userData.getMessageDataArrayList().get(position).setHour(myHour);
                      Constant.userData.getMessageDataArrayList().get(position).setMinute(myMinute);
                      Constant.addData(getActivity(), Constant.userData);

                      Log.e(TAG, "onTimeSet: " + date);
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
   * Opens a cancelable dialog prefilled with the message's current text, with the cursor placed at
   * the end.
   */
  private void editMessageDialog(int position) {

    Dialog dialog = new Dialog(getActivity(), R.style.WideDialog80);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialog.setContentView(R.layout.edit_message_dialog);
    dialog.setCancelable(true);

    EditText etEditMessage = dialog.findViewById(R.id.etEditMessage);
    TextView btnCancel = dialog.findViewById(R.id.btnCancel);
    TextView btnOk = dialog.findViewById(R.id.btnOk);

    String message = Constant.userData.getMessageDataArrayList().get(position).getMessage();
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
        // Blank input leaves the dialog open and changes nothing. Unlike the send path, the
        // accepted text is stored without trimming.
        if(etEditMessage.getText().toString().trim().length() > 0) {
          Constant.userData.getMessageDataArrayList().get(position).setMessage(etEditMessage.getText().toString());
          Constant.addData(getActivity(), Constant.userData);
          dialog.dismiss();
          fragmentCallback.onRefreshViewPager();
        }
      }
    });

    dialog.show();
  }

  /**
   * Shows the overflow menu as a drop-down under the anchor view; touching outside it dismisses
   * it. Each item closes the popup before acting.
   */
  public void showPopupMenu(View anchorView) {

    LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = layoutInflater.inflate(R.layout.popup_menu_layout, null);
    final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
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
        // Theme switching is left to the host, which gets the CHANGE_THEME_DIALOG name through the
        // callback.
        fragmentCallback.onShowDialog(DialogType.CHANGE_THEME_DIALOG.name());
      }
    });

    btnShareVideo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        // A video is rendered only when the conversation has at least one message; an empty or
        // missing list makes this item just close the menu.
        if(Constant.userData != null && Constant.userData.getMessageDataArrayList() != null && Constant.userData.getMessageDataArrayList().size() > 0) {
          new RenderLayout().setup(getActivity(), ThemeType.Theme3.name());
        }
      }
    });

    btnShareSS.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.dismiss();
        // The screenshot is taken of the bound background layout rather than the whole screen.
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

    // Show the PopupWindow anchored to the view
    popupWindow.showAsDropDown(anchorView);
  }

  /**
   * Asks for confirmation before clearing every message. Delete saves an empty list and asks the
   * host to refresh, and Cancel closes the dialog without changes.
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
        Constant.userData.setMessageDataArrayList(new ArrayList<>());
        Constant.addData(getActivity(), Constant.userData);
        dialog.dismiss();
        fragmentCallback.onRefreshViewPager();
      }
    });

    dialog.show();
  }

  /**
   * This is a plain method called from the back button, not the activity's own back handler. It
   * tells the host to refresh and then finishes the activity stored by newInstance, so both
   * statics must be set before it runs.
   */
  public void onBackPressed()
  {
    fragmentCallback.onRefresh();
    activity.finish();
  }
}
