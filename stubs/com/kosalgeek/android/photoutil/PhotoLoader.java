// Stand-in for photoutil's PhotoLoader: decodes an image file, scaled down to about the asked size.
package com.kosalgeek.android.photoutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;

public class PhotoLoader {

    private String path;
    private int width;
    private int height;

    public static PhotoLoader init() {
        return new PhotoLoader();
    }

    public PhotoLoader from(String path) {
        this.path = path;
        return this;
    }

    public PhotoLoader requestSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Bitmap getBitmap() throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = new File(path).isFile() ? BitmapFactory.decodeFile(path, options) : null;
        if (bitmap == null) {
            throw new FileNotFoundException(path);
        }
        return bitmap;
    }
}
