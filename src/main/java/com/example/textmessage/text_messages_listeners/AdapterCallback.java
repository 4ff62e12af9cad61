/*
 * Lets an adapter ask its host to show a bottom sheet, handle item clicks, or refresh a pager.
 */
package com.example.textmessage.text_messages_listeners;

import android.widget.RelativeLayout;

public interface AdapterCallback {
    void showBottomSheetDialog(String title, RelativeLayout layout);

    void clickEvent(int position, String dialogType);

    void refreshViewPager();
}
