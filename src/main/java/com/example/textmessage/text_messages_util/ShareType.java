/*
 * Five constants naming share targets, from FACEBOOK through SHARE.
 */
package com.example.textmessage.text_messages_util;

public enum ShareType {
    FACEBOOK,WHATSAPP,INSTAGRAM,TWITTER,SHARE;
}
