/*
 * Pairs a Summary string with a string value, and both read null until their setters are called;
 * unlike Ads_priority, value is a String.
 */
package com.example.textmessage.text_messages_apicall.model;

public class Ads_sequence {

    private String Summary;

    private String value;

    public String getSummary ()
    {
        return Summary;
    }

    public void setSummary (String Summary)
    {
        this.Summary = Summary;
    }

    public String getValue ()
    {
        return value;
    }

    public void setValue (String value)
    {
        this.value = value;
    }
}
