/*
 * Requests data through MainApi on launch, with this activity as the callback. When the response
 * arrives, it opens the get-started screen if that flag's value is 1, or the home screen
 * otherwise, and then finishes itself.
 */
package com.example.textmessage.text_messages_activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.textmessage.R;
import com.example.textmessage.text_messages_apicall.MainApi;
import com.example.textmessage.text_messages_apicall.model.AdResponse;
import com.example.textmessage.text_messages_trandinapp.GetStartedActivity;

public class SplashActivity extends BaseActivity implements MainApi.ApiCallback {
    public MainApi mainApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashactivity);
        mainApi=new MainApi(this);
        mainApi.getData(this);

    }




    @Override
    public void setData(AdResponse adResponse) {
        // A null response starts nothing, so the splash screen stays open.
        if (adResponse != null) {

            if (adResponse.getFlags().getGet_started().getValue() == 1) {
                startActivity(new Intent(this, GetStartedActivity.class));
            } else {
                startActivity(new Intent(this, HomeActivity.class));
            }
            finish();

        }
    }
}
