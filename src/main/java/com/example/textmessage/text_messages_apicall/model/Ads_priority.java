/*
 * Pairs a Summary string with an int value, where value reads 0 until setValue is called and
 * Summary reads null until set.
 */
package com.example.textmessage.text_messages_apicall.model;

public class Ads_priority {

    private String Summary;

    private int value;

    public String getSummary ()
    {
        return Summary;
    }

    public void setSummary (String Summary)
    {
        this.Summary = Summary;
    }

    public int getValue ()
    {
        return value;
    }

    public void setValue (int value)
    {
        this.value = value;
    }

}
