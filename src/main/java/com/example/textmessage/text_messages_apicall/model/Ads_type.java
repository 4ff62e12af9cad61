/*
 * Package-private pair of a Summary string and a string value, so only code in this package can
 * name the type; both start null.
 */
package com.example.textmessage.text_messages_apicall.model;

class Ads_type {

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
