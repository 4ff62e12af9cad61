/*
 * Three constants, SEND, RECEIVE and TIME, with no fields or methods.
 */
package com.example.textmessage.text_messages_util;

public enum UserType {
    SEND, RECEIVE, TIME
}
