/*
 * Requests the config on a new thread, from the api_url string resource plus "config/" and the
 * package name, with 5 s connect and read timeouts. The body is parsed with Gson before it is
 * saved, so a body that fails to parse throws into the catch and the last saved config stays. The
 * result, fetched or fallback, is also put in Constant.adResponse, and the callback runs on the
 * activity's UI thread.
 */
package com.example.textmessage.text_messages_apicall;

import android.app.Activity;
import android.util.Log;

import com.example.textmessage.MyApp;
import com.example.textmessage.R;
import com.example.textmessage.text_messages_apicall.model.AdResponse;
import com.example.textmessage.text_messages_preference.PreferenceConnector;
import com.example.textmessage.text_messages_util.Constant;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the app config for this package on a background thread, saves it, and hands it back on
 * the main thread. When the fetch fails the config saved last time is used instead.
 */
public class MainApi {
    private static final String TAG = "MainApi";

    private Activity activity;

    public MainApi(Activity activity) {
        this.activity = activity;
    }

    public void getData(final ApiCallback apiCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdResponse adResponse;
                try {
                    URL url = new URL(activity.getString(R.string.api_url) + "config/" + MyApp.getPakage());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    StringBuilder response = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Line breaks are put back so the saved string matches the body line
                            // for line; JSON parsing ignores them.
                            response.append(line).append('\n');
                        }
                    } finally {
                        connection.disconnect();
                    }
                    adResponse = new Gson().fromJson(response.toString(), AdResponse.class);
                    // The raw text is saved rather than the parsed object, so a later read parses
                    // it again.
                    PreferenceConnector.writeString(activity, PreferenceConnector.AD_RESPONSE, response.toString());
                } catch (Exception e) {
                    Log.e(TAG, "getData: " + e.getMessage());
                    // With nothing saved from before, this may be null, as the null checks in
                    // AdsCallMethod expect; the callback then receives null.
                    adResponse = Constant.getAppData(activity);
                }
                Constant.adResponse = adResponse;
                final AdResponse result = adResponse;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        apiCallback.setData(result);
                    }
                });
            }
        }).start();
    }

    public interface ApiCallback {
        void setData(AdResponse adResponse);
    }
}
