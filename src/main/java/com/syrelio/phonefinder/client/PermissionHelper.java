/*
 * Checks and requests runtime permissions for one Activity. Below API 23 (Marshmallow) every check
 * returns true and every request does nothing. Every request uses request code 1, so the
 * activity's permission-result callback cannot tell the storage, camera and call requests apart by
 * code.
 */
package com.syrelio.phonefinder.client;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {

    /**
     * Read and write storage are requested together in one dialog.
     */
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    private static String[] callPermissions = {
            Manifest.permission.CALL_PHONE
    };

    private static String[] phonePermissions = {
            Manifest.permission.READ_PHONE_STATE
    };
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    private static String[] smsPermissions = {
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS
    };


    /**
     * The platform level is read once, when the helper is created.
     */
    private int sdkVersion = Build.VERSION.SDK_INT;
    private Activity activity;

    // constructor
    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only when both read and write storage are granted.
     */
    public boolean hasStoragePermissions() {
        boolean perm = true;
        if (sdkVersion >= Build.VERSION_CODES.M) {

            int permExtStorage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permExtStorage2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permExtStorage != PackageManager.PERMISSION_GRANTED
                    || permExtStorage2 != PackageManager.PERMISSION_GRANTED) {
                perm = false;
            }
        }
        return perm;
    }

    /**
     * The decision rests on the write permission alone, but the request asks for both storage
     * permissions.
     */
    public void requestStoragePermissions() {

        if (sdkVersion >= Build.VERSION_CODES.M) {
            int permExtStorage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permExtStorage != PackageManager.PERMISSION_GRANTED) {
                // The user's answer arrives later in the activity's onRequestPermissionsResult
                // with code 1.
                ActivityCompat.requestPermissions(activity, storagePermissions, 1);
            }
        }
    }

    public void requestCameraPermission() {

        if (sdkVersion >= Build.VERSION_CODES.M) {
            int permCamera = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (permCamera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, cameraPermissions, 1);
            }
        }
    }

    /**
     * Returns true on API 23 and above only when CAMERA is granted.
     */
    public boolean hasCameraPermission() {
        boolean perm = true;
        if (sdkVersion >= Build.VERSION_CODES.M) {
            int permCamera = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            if (permCamera != PackageManager.PERMISSION_GRANTED) {
                perm = false;
            }
        }
        return perm;
    }

    /**
     * Asks for CALL_PHONE only when it is not already granted.
     */
    public void requestCallPermission() {

        if (sdkVersion >= Build.VERSION_CODES.M) {
            int permCamera = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
            if (permCamera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, callPermissions, 1);
            }
        }
    }

    public boolean hasCallPermission() {
        boolean perm = true;
        if (sdkVersion >= Build.VERSION_CODES.M){
            int permCall = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
            if (permCall != PackageManager.PERMISSION_GRANTED){
                perm = false;
            }
        }
        return perm;
    }
}
