package com.example.textmessage.text_messages_listeners;

import android.widget.RelativeLayout;

/**
 * Implementers must provide all three methods; none has a default body.
 */
public interface AdapterCallback {
    void showBottomSheetDialog(String message_listener, RelativeLayout layout);

    void clickEvent(int position, String filePath);

    void refreshViewPager();
}
