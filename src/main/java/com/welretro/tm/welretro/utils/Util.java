package com.welretro.tm.welretro.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for sharing.
 */
public class Util {

    /**
     * The bitmap as PNG bytes, recycling it afterwards when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
