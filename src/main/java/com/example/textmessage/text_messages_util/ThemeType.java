/*
 * Seven theme names; RenderLayout.setup maps each name() to its own layout.
 */
package com.example.textmessage.text_messages_util;

public enum ThemeType {
    Theme1,
    Theme2,
    Theme3,
    Theme4,
    Theme5,
    Theme6,
    Theme7
}
