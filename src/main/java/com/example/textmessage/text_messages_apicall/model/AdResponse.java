/*
 * Holds one ad response: a Flags object, an App_Details object and two lists, Popup_Ads and
 * Trending_Apps. The lists start empty, so their getters return an empty list rather than null
 * until set, while Flags and App_Details stay null until their setters run.
 */
package com.example.textmessage.text_messages_apicall.model;

import java.util.ArrayList;

public class AdResponse {

    private Flags Flags;
    private App_Details App_Details;
    private ArrayList<Popup_Ads> Popup_Ads = new ArrayList<>();
    private ArrayList<Trending_Apps> Trending_Apps = new ArrayList<>();

    public App_Details getApp_Details() {
        return App_Details;
    }

    public void setApp_Details(App_Details app_Details) {
        App_Details = app_Details;
    }

    public ArrayList<Popup_Ads> getPopup_Ads() {
        return Popup_Ads;
    }

    public void setPopup_Ads(ArrayList<Popup_Ads> popup_Ads) {
        Popup_Ads = popup_Ads;
    }

    public ArrayList<Trending_Apps> getTrending_Apps() {
        return Trending_Apps;
    }

    public void setTrending_Apps(ArrayList<Trending_Apps> trending_Apps) {
        Trending_Apps = trending_Apps;
    }

    public Flags getFlags() {
        return Flags;
    }

    public void setFlags(Flags flags) {
        Flags = flags;
    }
}
