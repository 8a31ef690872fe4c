// Stand-in for photoutil's CameraPhoto: a camera intent writing to a new file in the pictures folder.
package com.kosalgeek.android.photoutil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class CameraPhoto {

    private final Context context;
    private String path;

    public CameraPhoto(Context context) {
        this.context = context;
    }

    public Intent takePhotoIntent() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = File.createTempFile("IMG_", ".jpg", dir);
        path = file.getAbsolutePath();
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    }

    public void addToGallery() {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public String getPhotoPath() {
        return path;
    }
}
