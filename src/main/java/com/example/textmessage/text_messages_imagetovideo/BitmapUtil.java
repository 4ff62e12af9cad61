/*
 * Converts images between Android Bitmaps and jcodec RGB Pictures, and decodes image files
 * downscaled toward a requested size. A Picture keeps its pixels in plane 0 as interleaved R, G, B
 * values, one int per channel, so a pixel takes three ints. fromBitmap unpacks each ARGB int into
 * that layout. toBitmap packs the values back into ARGB ints in a per-thread scratch buffer and
 * copies them into the bitmap.
 */
package com.example.textmessage.text_messages_imagetovideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.IntBuffer;

import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

public class BitmapUtil {
    /**
     * Per-thread scratch array, so concurrent toBitmap calls on different threads never share one.
     * It is replaced by a larger array when needed and never shrinks.
     */
    private static ThreadLocal<int[]> buffer = new ThreadLocal<int[]>();

    public static void checkArgs(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        String outMimeType = options.outMimeType;
    }

    /**
     * Returns 1 when the image already fits. Otherwise it picks the smaller rounded ratio, so that
     * neither side drops far below the request. For example, 4000x3000 with a request of 1000x1000
     * gives ratios 4 and 3 and returns 3. BitmapFactory may round this down to a power of two.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }
        int heightRatio = Math.round((float) height / reqHeight);
        int widthRatio = Math.round((float) width / reqWidth);
        if (heightRatio < widthRatio) {
            sampleSize = heightRatio;
        } else {
            sampleSize = widthRatio;
        }
        return sampleSize;
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, and the second decodes with the
     * sample size. inJustDecodeBounds must be reset to false, or the second pass also returns no
     * bitmap.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Null in gives null out; the picture has the bitmap's full width and height.
     */
    public static Picture fromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Picture picture = Picture.create(bitmap.getWidth(), bitmap.getHeight(), ColorSpace.RGB);
        fromBitmap(bitmap, picture);
        return picture;
    }

    /**
     * The picture's plane 0 must hold at least three ints for each bitmap pixel. Rows are written
     * back to back with no padding, and alpha is dropped: 0xFF336699 becomes 0x33, 0x66, 0x99.
     */
    public static void fromBitmap(Bitmap bitmap, Picture picture) {
        int[] planeData = picture.getPlaneData(0);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int pixelIndex = 0;
        int planeIndex = 0;
        for (int row = 0; row < bitmap.getHeight(); row++) {
            int col = 0;
            while (col < bitmap.getWidth()) {
                int pixel = pixels[pixelIndex];
                planeData[planeIndex] = (pixel >> 16) & 255;
                planeData[planeIndex + 1] = (pixel >> 8) & 255;
                planeData[planeIndex + 2] = pixel & 255;
                col++;
                pixelIndex++;
                planeIndex += 3;
            }
        }
    }

    /**
     * The bitmap is sized to the cropped area, so the padding columns are not carried over.
     */
    public static Bitmap toBitmap(Picture picture) {
        if (picture == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(picture.getCroppedWidth(), picture.getCroppedHeight(), Bitmap.Config.ARGB_8888);
        toBitmap(picture, bitmap);
        return bitmap;
    }

    /**
     * The bitmap must be ARGB_8888 and at least the cropped size. Each channel value is assumed to
     * lie in 0 to 255, since larger values would spill into the neighbouring byte.
     */
    public static void toBitmap(Picture picture, Bitmap bitmap) {
        int[] planeData = picture.getPlaneData(0);
        int[] bufferArray = getBuffer(picture);
        int pixelIndex = 0;
        int planeIndex = 0;
        for (int row = 0; row < picture.getCroppedHeight(); row++) {
            for (int col = 0; col < picture.getCroppedWidth(); col++) {
                // 0xFF000000 sets the alpha byte to fully opaque.
                bufferArray[pixelIndex] = 0xFF000000 | (planeData[planeIndex] << 16) | (planeData[planeIndex + 1] << 8) | planeData[planeIndex + 2];
                pixelIndex++;
                planeIndex += 3;
            }
            // skip the padding between the cropped width and the full plane width, three ints a pixel
            planeIndex += (picture.getWidth() - picture.getCroppedWidth()) * 3;
        }
        // The scratch buffer may be longer than the cropped area; only its leading pixels are
        // copied. It is reused afterwards, so the bitmap must not depend on it.
        bitmap.copyPixelsFromBuffer(IntBuffer.wrap(bufferArray));
    }

    /**
     * Reuses the cached array when it holds a full uncropped frame. For example, a 1280x720 frame
     * allocates 921600 ints, and a later 640x480 frame reuses that array.
     */
    private static int[] getBuffer(Picture picture) {
        int[] cached = buffer.get();
        if (cached != null && cached.length >= picture.getWidth() * picture.getHeight()) {
            return cached;
        }
        int[] created = new int[picture.getWidth() * picture.getHeight()];
        buffer.set(created);
        return created;
    }
}
