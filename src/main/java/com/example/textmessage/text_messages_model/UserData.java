/*
 * Holds one chat: the contact shown in the header, a date, theme settings and the list of
 * messages. Gson writes and reads instances through Constant.saveUserData and
 * Constant.getUserData.
 */
package com.example.textmessage.text_messages_model;

import java.util.ArrayList;
import java.util.Date;

/**
 * One chat: the contact shown in its header, its theme and its messages. Saved as JSON by Gson in
 * Constant.saveUserData.
 */
public class UserData {

    /**
     * ChatListTest sets the id from the chat's time in milliseconds. No other part of the shown
     * code reads it.
     */
    private String id;
    private String name;
    private String number;
    private String profile;
    /**
     * The chat list sorts by this date, newest first. In ChatListTest a chat dated day 1001 is
     * listed above one dated day 1000.
     */
    private Date date;
    /**
     * Holds a ThemeType name, such as ThemeType.Theme3.name() for a chat created on the third
     * theme page.
     */
    private String theme;
    private int themeType;
    /**
     * A new chat starts with an empty list, not null. The getter returns this same list, so
     * callers such as ChatListTest.chat add messages to it directly.
     */
    private ArrayList<MessageData> messageDataArrayList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getThemeType() {
        return themeType;
    }

    public void setThemeType(int themeType) {
        this.themeType = themeType;
    }

    public ArrayList<MessageData> getMessageDataArrayList() {
        return messageDataArrayList;
    }

    public void setMessageDataArrayList(ArrayList<MessageData> messageDataArrayList) {
        this.messageDataArrayList = messageDataArrayList;
    }
}
