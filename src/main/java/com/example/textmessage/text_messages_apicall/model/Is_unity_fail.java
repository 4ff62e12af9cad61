/*
 * Holds a Summary string and an int value; an instance never given a value reports 0 from getValue
 * and null from getSummary.
 */
package com.example.textmessage.text_messages_apicall.model;

public class Is_unity_fail {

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
