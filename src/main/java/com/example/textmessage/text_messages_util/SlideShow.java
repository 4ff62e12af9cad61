package com.example.textmessage.text_messages_util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws slide frames onto an encoder canvas.
 */
public class SlideShow {

    /**
     * Draws frame b1 and then frame b2 over it, each scaled to the whole canvas.
     */
    public static void draw(Canvas canvas, Bitmap b1, Bitmap b2) {
        Rect rect = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(b1, null, rect, null);
        canvas.drawBitmap(b2, null, rect, null);
    }
}
