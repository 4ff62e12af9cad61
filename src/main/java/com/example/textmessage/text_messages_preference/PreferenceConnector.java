/*
 * Keeps app settings and saved data in one private SharedPreferences file, with typed static read
 * and write helpers and the key names other classes use. Every helper looks the file up again from
 * the given Context, so callers hold no preference object. Each write opens its own editor and
 * commits it before returning, so a read right after it sees the new value. Each read returns the
 * caller's default when the key is absent.
 */
package com.example.textmessage.text_messages_preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {

    /**
     * Private mode keeps the file readable and writable only by this app.
     */
    public static final int MODE = Context.MODE_PRIVATE;
    public static final String PREF_NAME = "PEOPLE_PREFERENCES";

    public static final String AdsPosition = "AdsPosition";
    public static final String AD_RESPONSE = "AD_RESPONSE";
    public static final String ALL_USER_DATA = "ALL_USER_DATA";

    public static final String UnlockTheme6 = "UnlockTheme6";
    public static final String UnlockTheme7 = "UnlockTheme7";

    public static void writeBoolean(Context context, String key, boolean value) {
        // commit blocks until the write finishes; its boolean result is not passed back to the
        // caller.
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void writeStatus(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    /**
     * Reads the same int entries that writeStatus and writeInteger store, but falls back to 1
     * instead of a caller default; reading a key stored as another type throws ClassCastException.
     */
    public static int readStatus(Context context, String key) {
        return getPreferences(context).getInt(key, 1);
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static int readInteger(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static String readString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static float readFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // Each call gives a fresh editor, so edits made on a returned editor reach the file only
        // when that same editor is committed or applied.
        return getPreferences(context).edit();
    }

    public static void remove(Context context, String key) {
        getEditor(context).remove(key).commit();
    }

}
