/*
 * Static helpers and state shared by every screen. Chat records are kept as one Gson JSON list
 * under ALL_USER_DATA. getUserData always yields a list, which is changed and then written back
 * whole with saveUserData. addData does this as an upsert by id, while addNewChat and addNewChats
 * only build records for the caller to save. The rest covers the stored ad response, an
 * external-storage image folder, storage permissions, one shared dialog, store links and network
 * checks.
 */
package com.example.textmessage.text_messages_util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_apicall.model.AdResponse;
import com.example.textmessage.text_messages_model.MessageData;
import com.example.textmessage.text_messages_model.UserData;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class Constant {

    public static String TAG = "Constant";
    /**
     * Replaced with a fresh copy of the stored list by addNewChat and addData; it can differ from
     * storage until saveUserData runs.
     */
    public static ArrayList<UserData> userDataArrayList = new ArrayList<>();
    public static UserData userData = new UserData();
    public static final String FB_PAGE_ID = "";

    public static String PRIVACY_URL = "";
    public static String TERMS_URL = "";
    public static String FACEBOOK_URL = "";

    public static String CHAT_POS = "CHAT_POS";
    public static String NEW_CHAT = "NEW_CHAT";
    public static String GET_RESULT = "GET_RESULT";
    public static String Tab_Position = "Tab_Position";
    public static int tabPosition = 0;
    /**
     * Read by the trending-app screens; getAppData parses the stored response but does not assign
     * this field.
     */
    public static AdResponse adResponse;

    public static String themePositionKey = "themePositionKey";
    /**
     * Seven entries, one for each theme position from 0 to 6 that the switches in addNewChat and
     * addNewChats map to Theme1 through Theme7.
     */
    public static final int[] THEME_ICON = new int[]{
            R.drawable.theme_1,
            R.drawable.theme_2,
            R.drawable.theme_3,
            R.drawable.theme_4,
            R.drawable.theme_5,
            R.drawable.theme_6,
            R.drawable.theme_7,

    };

    public static String OneTimeUnlock6 = "OneTimeUnlock6";
    public static String OneTimeUnlock7 = "OneTimeUnlock7";

    /**
     * Returns null when nothing is stored or Gson yields null, as it does for the JSON text null;
     * malformed JSON is not caught here, so Gson's exception reaches the caller.
     */
    public static AdResponse getAppData(Context context) {
        AdResponse adResponse = null;
        String response = PreferenceConnector.readString(context, PreferenceConnector.AD_RESPONSE, "");
        if (response != null && !response.equals("")) {
            Type adResponseType = new TypeToken<AdResponse>() {
            }.getType();
            adResponse = new Gson().fromJson(response, adResponseType);
            if (adResponse != null) {
                return adResponse;
            }
        }
        return null;
    }

    public static String folderName = "Images";

    public static String getTempFolder(Context context) {
        // The folder sits at the root of external storage, not in app-private storage; the path is
        // returned whether or not mkdirs succeeded.
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getPath();
    }

    /**
     * Deletes only the folder's direct entries; File.delete fails on a subfolder that is not
     * empty, so that subfolder stays.
     */
    public static void deleteTempData(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + folderName);
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    public static boolean checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request runs only when both permissions are denied, and if either one is granted
            // the method returns true. When it does request, it returns false, and the result
            // arrives in the activity's onRequestPermissionsResult with request code 1111.
            if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1111);
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public static ArrayList<UserData> addNewChat(Context context) {
        userDataArrayList = new ArrayList<>(getUserData(context));
        UserData userData = new UserData();
        userData.setNumber("+001234567890");
        userData.setName("Enter Name");
        // Both branches give the list size, so the theme type is the count of stored chats: 3
        // stored chats give 3, and an empty list gives 0.
        userData.setThemeType(userDataArrayList.size() > 0 ? userDataArrayList.size() : 0);
        String strdate = DateFormat.getDateTimeInstance().format(new Date());
        // Formatting and then parsing drops any precision the default format does not print, such
        // as milliseconds; a failed parse with a ParsePosition yields null rather than throwing.
        userData.setDate(DateFormat.getDateTimeInstance().parse(strdate, new ParsePosition(0)));
        // Positions outside 0 to 6 match no case and leave the theme unset.
        switch (PreferenceConnector.readInteger(context, Constant.themePositionKey, 0)) {
            case 0:
                userData.setTheme(ThemeType.Theme1.name());
                break;
            case 1:
                userData.setTheme(ThemeType.Theme2.name());
                break;
            case 2:
                userData.setTheme(ThemeType.Theme3.name());
                break;
            case 3:
                userData.setTheme(ThemeType.Theme4.name());
                break;
            case 4:
                userData.setTheme(ThemeType.Theme5.name());
                break;
            case 5:
                userData.setTheme(ThemeType.Theme6.name());
                break;
            case 6:
                userData.setTheme(ThemeType.Theme7.name());
                break;
        }
        userDataArrayList.add(userData);
        // Nothing is saved here; the caller persists the returned list, for example with
        // saveUserData.
        return userDataArrayList;
    }

    public static UserData addNewChats(Context context) {
        UserData userData = new UserData();
        // The id is the current time in milliseconds; two records made in the same millisecond
        // share an id, and addData would then treat the second as a replacement for the first.
        userData.setId("" + System.currentTimeMillis());
        userData.setNumber("+001234567890");
        userData.setName("Enter Name");
        // Unlike addNewChat, this takes the theme type from the stored theme position, not from
        // the chat count.
        userData.setThemeType(PreferenceConnector.readInteger(context, Constant.themePositionKey, 0));
        String strdate = DateFormat.getDateTimeInstance().format(new Date());
        userData.setDate(DateFormat.getDateTimeInstance().parse(strdate, new ParsePosition(0)));
        switch (PreferenceConnector.readInteger(context, Constant.themePositionKey, 0)) {
            case 0:
                userData.setTheme(ThemeType.Theme1.name());
                break;
            case 1:
                userData.setTheme(ThemeType.Theme2.name());
                break;
            case 2:
                userData.setTheme(ThemeType.Theme3.name());
                break;
            case 3:
                userData.setTheme(ThemeType.Theme4.name());
                break;
            case 4:
                userData.setTheme(ThemeType.Theme5.name());
                break;
            case 5:
                userData.setTheme(ThemeType.Theme6.name());
                break;
            case 6:
                userData.setTheme(ThemeType.Theme7.name());
                break;
        }
        return userData;
    }

    public static ArrayList<UserData> getUserData(Context context) {
        ArrayList<UserData> userDataArrayList = new ArrayList<>();
        String string = PreferenceConnector.readString(context, PreferenceConnector.ALL_USER_DATA, "");
        // Empty storage gives an empty list. Gson can return null for the text null, and the
        // return line turns that into an empty list, so callers never get null.
        if (string.length() > 0) {
            Type userDataListType = new TypeToken<ArrayList<UserData>>() {
            }.getType();
            userDataArrayList = new Gson().fromJson(string, userDataListType);
        }
        return (userDataArrayList == null) ? new ArrayList<>() : userDataArrayList;
    }

    public static void saveUserData(Context context, ArrayList<UserData> userDataArrayList) {
        try {
            Gson gson = new Gson();
            // The whole list is serialized and replaces the stored value; an exception is logged
            // and swallowed, and the previously stored list stays in place.
            PreferenceConnector.writeString(context, PreferenceConnector.ALL_USER_DATA, gson.toJson(userDataArrayList));
        } catch (Exception e) {
            Log.e(TAG, "saveUserData: " + e.getMessage());
        }
    }

    public static void addData(Activity activity, UserData userData) {
        userDataArrayList = new ArrayList<>(getUserData(activity));
        boolean exists = false;
        for (int i = 0; i < userDataArrayList.size(); i++) {
            UserData data = userDataArrayList.get(i);
            // Records are matched by id, so the argument's id must be non-null. With stored ids A,
            // B: adding B replaces index 1, and adding C appends to give A, B, C.
            if (userData.getId().equals(data.getId())) {
                userDataArrayList.set(i, userData);
                exists = true;
                break;
            }
        }

        if (!exists) {
            userDataArrayList.add(userData);
        }

        saveUserData(activity, userDataArrayList);
    }

    public static void clearCache(ArrayList<MessageData> messageArray) {
        for (int i = 0; i < messageArray.size(); i++) {
            if (messageArray.get(i).getBitmapDrawable() != null) {
                // A recycled bitmap cannot be drawn again, so the drawable reference is cleared as
                // well; entries without a drawable are skipped.
                messageArray.get(i).getBitmapDrawable().getBitmap().recycle();
                messageArray.get(i).setBitmapDrawable(null);
            }
        }
    }

    /**
     * One shared dialog slot: dismissDialog closes whichever of the progress or ad dialog was
     * assigned last.
     */
    public static Dialog progressDialog;
    public static TextView progress;

    public static void showProgressDialog(Activity activity) {
        progressDialog = new Dialog(activity, R.style.WideDialog80);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.setContentView(R.layout.progress_dialog);
        progress = progressDialog.findViewById(R.id.progress);
        // Not cancelable, so back does not close it; dismissDialog has to be called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void showAdDialog(final Activity activity) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The old dialog is dismissed on the calling thread and the new one is built on the UI
        // thread; runOnUiThread runs the task at once when already on that thread and posts it
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new Dialog(activity, R.style.WideDialog80);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                progressDialog.setContentView(R.layout.ad_dialog);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        });
    }

    public static int getProgress(int max, int i) {
        // Integer percent, rounded down: max 8 and i 3 give 300 / 8 = 37. A max of 0 throws
        // ArithmeticException, and an i above 21,474,836 overflows i * 100.
        return (i * 100) / max;
    }

    public static void rateApp(Activity activity, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        // Because the intent is restricted to the store package, startActivity throws
        // ActivityNotFoundException, which is not caught here, when that package is absent.
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }

    public static void moreApp(Activity activity, String id) {
        // Here id is a full URI, not a package name. If no activity handles the flagged intent, a
        // second attempt uses a new intent without NEW_TASK, and an exception from that attempt
        // propagates.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
        try {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(id)));
        }
    }

    public static boolean isConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null; a connection still being set up counts as connected.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    public static int getRandomNumber(int maxNumber) {
        Random rand = new Random();
        // Returns a value from 0 up to maxNumber - 1; a maxNumber of zero or less throws
        // IllegalArgumentException.
        return rand.nextInt(maxNumber);
    }
}
