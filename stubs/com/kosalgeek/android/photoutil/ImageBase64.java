// Stand-in for photoutil's ImageBase64: a bitmap as JPEG bytes in Base64.
package com.kosalgeek.android.photoutil;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageBase64 {

    public static String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
