/*
 * Persists the login flag and user details in the private "PhoneFinder" SharedPreferences file.
 * Every setter writes through one shared editor and calls commit, so the value is on disk when the
 * setter returns. logout clears every key in the file, including the Firebase id that this class
 * only reads.
 */
package com.syrelio.phonefinder.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {
    private static String TAG = SessionManager.class.getSimpleName();
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences.Editor editor;
    Context context;
    SharedPreferences prefs;

    public SessionManager(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("PhoneFinder", this.PRIVATE_MODE);
        // One editor is created here and reused by every setter.
        this.editor = this.prefs.edit();
    }

    public void setLoggedIn(boolean isLoggedIn) {
        this.editor.putBoolean("isLoggedIn", isLoggedIn);
        // commit writes synchronously and blocks the calling thread until the disk write finishes.
        this.editor.commit();
        Log.d(TAG, "User login session modified!");
    }

    public void setFullName(String fullname) {
        this.editor.putString("user_fullname", fullname);
        this.editor.commit();
    }

    public void setMobileNumber(String mobileNumber) {
        this.editor.putString("mobile_number", mobileNumber);
        this.editor.commit();
    }

    public void setSecretCode(String secretCode) {
        this.editor.putString("secret_code", secretCode);
        this.editor.commit();
    }

    public boolean isLoggedIn() {
        return this.prefs.getBoolean("isLoggedIn", false);
    }

    /**
     * No setter in this class writes "user_firebaseid", so this returns null until something else
     * stores it.
     */
    public String getFirebaseId() {
        return this.prefs.getString("user_firebaseid", null);
    }

    public String getFullName() {
        return this.prefs.getString("user_fullname", "");
    }

    public String getSecretCode() {
        // Returns null when no code is stored, and ApiClient sends that value as its uniqueId
        // header.
        return this.prefs.getString("secret_code", null);
    }

    public String getMobileNumber() {
        return this.prefs.getString("mobile_number", "");
    }

    /**
     * Removes every key in the file, not only the login flag.
     */
    public void logout() {
        this.editor.clear();
        this.editor.commit();
        Log.d(TAG, "User Logout !");
    }
}
