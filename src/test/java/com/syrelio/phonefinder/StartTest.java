/*
 * Checks where the splash screen sends the user under Robolectric. start() launches SplashScreen
 * with the app's launch intent, requires it to be finishing once setup() returns, and returns the
 * intent it started next. The test runs it twice: first with a fresh session, expecting the
 * registration screen, then after marking the session logged in, expecting MainActivity.
 */
package com.syrelio.phonefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syrelio.phonefinder.client.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    private Intent start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, launch).setup();
        // The splash has to pick and start its target and finish itself within setup(), because
        // nothing here idles the looper or advances the clock.
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashSendsNewUserToRegistrationAndRegisteredUserToMain() {
        assertEquals(activityRegister.class.getName(), start().getComponent().getClassName());

        // The second launch routes to MainActivity only if the splash sees this flag, which is set
        // through a separate SessionManager over the same application.
        new SessionManager(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }
}
