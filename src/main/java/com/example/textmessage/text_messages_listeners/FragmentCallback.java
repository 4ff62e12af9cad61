/*
 * Lets a fragment ask its host to refresh, refresh pages, or open dialogs.
 */
package com.example.textmessage.text_messages_listeners;

public interface FragmentCallback {

    void onRefresh();

    void onRefreshViewPager();

    void onShowDialog(String dialogName);

}
