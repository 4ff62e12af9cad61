/*
 * Package-private pair of a Summary string and a string value, so code outside this package cannot
 * name the type; both read null until set.
 */
package com.example.textmessage.text_messages_apicall.model;

class Show_rate {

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
