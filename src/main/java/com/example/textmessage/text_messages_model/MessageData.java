package com.example.textmessage.text_messages_model;

import android.graphics.drawable.BitmapDrawable;

/**
 * One message of a chat. type is a UserType name; date is the custom time shown on the bubble
 * (null when none was picked), year to minute as the pickers gave them. bitmapDrawable is a video
 * frame, transient so Gson never saves it.
 */
public class MessageData {

    private String message;
    private String type;
    private String date;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private transient BitmapDrawable bitmapDrawable;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public BitmapDrawable getBitmapDrawable() {
        return bitmapDrawable;
    }

    public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
        this.bitmapDrawable = bitmapDrawable;
    }
}
