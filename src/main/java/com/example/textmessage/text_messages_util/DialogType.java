/*
 * Four dialog kinds: premium, message edit, theme change and time edit.
 */
package com.example.textmessage.text_messages_util;

public enum DialogType {
    PREMIUM_DIALOG,
    EDIT_MESSAGE_DIALOG,
    CHANGE_THEME_DIALOG,
    EDIT_TIME_DIALOG
}
