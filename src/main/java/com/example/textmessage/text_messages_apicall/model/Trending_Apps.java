package com.example.textmessage.text_messages_apicall.model;

/**
 * One trending app from the config: its name, icon file name and Play Store id.
 */
public class Trending_Apps {

    private String app_name;

    private String app_icon;

    private String app_id;

    public String getApp_name ()
    {
        return app_name;
    }

    public String getApp_icon ()
    {
        return app_icon;
    }

    public String getApp_id ()
    {
        return app_id;
    }
}
