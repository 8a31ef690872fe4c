/*
 * Routes on launch: a logged-in session opens the main screen, otherwise registration opens. The
 * splash then finishes at once, so Back does not return to it.
 */
package com.syrelio.phonefinder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrelio.phonefinder.client.SessionManager;

public class SplashScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager session = new SessionManager(this);
        if (session.isLoggedIn()) {
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
        }
        else {
            startActivity(new Intent(SplashScreen.this, activityRegister.class));
        }
        finish();
    }
}
