/*
 * Four operation kinds: type, screen shot, video record and screen shot path.
 */
package com.example.textmessage.text_messages_util;

public enum OperationType {
    TYPE,
    SCREEN_SHOT,
    VIDEO_RECORD,
    SCREEN_SHOT_PATH,
}
