/*
 * Read-only holder for one popup ad entry of the config, filled when the config is parsed. The
 * field names must match the JSON keys, and is_redirect reads as 0 when its key is absent.
 */
package com.example.textmessage.text_messages_apicall.model;

/**
 * One popup ad from the config. is_redirect 1 hides the dialog's No thanks button.
 */
public class Popup_Ads {

    private String app_name;

    private String app_description;

    private String app_icon;

    private String ads_image;

    private String app_id;

    private int is_redirect;

    public String getApp_name ()
    {
        return app_name;
    }

    public String getApp_description ()
    {
        return app_description;
    }

    public String getApp_icon ()
    {
        return app_icon;
    }

    public String getAds_image ()
    {
        return ads_image;
    }

    public String getApp_id ()
    {
        return app_id;
    }

    public int getIs_redirect ()
    {
        return is_redirect;
    }
}
