/*
 * A premium offer dialog that only forwards the button taps. Set the listener with
 * setPurchaseListener before the dialog is shown. Each button dismisses the dialog first and then
 * calls the listener.
 */
package com.example.textmessage.text_messages_util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.textmessage.R;

/**
 * Offers premium. Each button closes the dialog and reports to the listener: Buy as
 * onPurchaseClick(0), Close as onDismissClick. It makes no purchase itself.
 */
public class GoPremiumDialog extends Dialog {

    /**
     * Stays null until setPurchaseListener is called. The click handlers call it without a null
     * check, so it must be set before any button is tapped.
     */
    private PurchaseListener purchaseListener;

    public interface PurchaseListener {
        void onPurchaseClick(int position);

        void onDismissClick();
    }

    public GoPremiumDialog(@NonNull Activity activity) {
        super(activity, R.style.WideDialog80);
    }

    public void setPurchaseListener(PurchaseListener listener) {
        this.purchaseListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_premium_dialog);
        TextView btnBuy = findViewById(R.id.btnBuy);
        TextView btnClose = findViewById(R.id.btnClose);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so isShowing() is already
                // false inside the callback. ChatListTest checks this after tapping Buy.
                dismiss();
                // Buy always reports position 0, because the dialog offers only one item.
                purchaseListener.onPurchaseClick(0);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                purchaseListener.onDismissClick();
            }
        });
    }
}
