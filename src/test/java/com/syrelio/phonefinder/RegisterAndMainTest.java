/*
 * Robolectric checks of the sign-up screen, the main screen's tabs, drawer and back handling, the
 * phone number rule and the app font. Every test shares one SessionManager on the test
 * application, so values the activities save are read back here, and values seeded here are what
 * MainActivity shows. main() must seed the session before it builds MainActivity.
 * TestSupport.idle() is called after builds and clicks, before asserting.
 */
package com.syrelio.phonefinder;

import static com.syrelio.phonefinder.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import com.syrelio.phonefinder.client.PhoneUtils;
import com.syrelio.phonefinder.client.SessionManager;
import com.syrelio.phonefinder.fragments.FetchPhoneFragment;
import com.syrelio.phonefinder.fragments.ReportPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterAndMainTest {

    /**
     * Built on the same application the activities run in, so it sees what registration and logout
     * write.
     */
    private final SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());

    /** The shown view with exactly this text (or content description), null if none. */
    private static View view(Activity a, String s) {
        // findViewsWithText matches by case-insensitive substring, so a search for "Sami" would
        // also find "Sami Odeh". The loop keeps only a TextView whose whole text equals s. A view
        // that is not a TextView, such as the toolbar's navigation button found by content
        // description, is taken at once.
        ArrayList<View> out = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, s,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View v : out) {
            if (!(v instanceof TextView) || ((TextView) v).getText().toString().equals(s)) return v;
        }
        return null;
    }

    /**
     * Clicks the parent of the labelled view, such as the row holding a drawer or tab label, not
     * the label itself. A label that is not showing makes view() return null, and this throws.
     */
    private static void click(Activity a, int text) {
        ((View) view(a, a.getString(text)).getParent()).performClick();
        idle();
    }

    private static void openDrawer(Activity a) {
        Toolbar bar = a.findViewById(R.id.toolbar);
        // The navigation button has no text, so it is found through the toolbar's content
        // description and clicked to open the drawer.
        view(a, bar.getNavigationContentDescription().toString()).performClick();
    }

    private static String title(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static Fragment shown(Activity a) {
        return a.getFragmentManager().findFragmentById(R.id.root_layout);
    }

    /**
     * Seeds a logged-in session before the activity is built, so MainActivity starts with this
     * name and number.
     */
    private MainActivity main() {
        session.setLoggedIn(true);
        session.setFullName("Sami Odeh");
        session.setMobileNumber("0791234567");
        session.setSecretCode("abcDEF1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static activityRegister register(String name, String phone) {
        activityRegister a = Robolectric.buildActivity(activityRegister.class).setup().get();
        ((EditText) a.findViewById(R.id.txtName)).setText(name);
        ((EditText) a.findViewById(R.id.txtPhone)).setText(phone);
        a.findViewById(R.id.btnRegister).performClick();
        return a;
    }

    @Test
    public void registerSavesSessionAndOpensMain() {
        // The padded name checks that surrounding spaces are trimmed before saving, while the
        // phone with a leading plus is saved unchanged.
        activityRegister a = register(" Sami Odeh ", "+962791234567");
        assertTrue(session.isLoggedIn());
        assertEquals("Sami Odeh", session.getFullName());
        assertEquals("+962791234567", session.getMobileNumber());
        // The generated secret code must be exactly ten ASCII letters or digits.
        assertTrue(session.getSecretCode().matches("[A-Za-z0-9]{10}"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerMistakesShowTheirBannerAndSaveNothing() {
        // Each input pair matches the banner at the same index: a blank name, then a blank phone,
        // then a phone containing a dash.
        String[][] cases = {{" ", "0791234567"}, {"Sami", " "}, {"Sami", "0791-234567"}};
        int[] errors = {R.string.please_enter_your_full_name, R.string.please_enter_your_phone,
                R.string.please_enter_your_valid_phone};
        for (int k = 0; k < cases.length; k++) {
            activityRegister a = register(cases[k][0], cases[k][1]);
            assertNotNull(view(a, a.getString(errors[k])));
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
        }
        // After all three rejected tries the session still holds its defaults: logged out, an
        // empty name and no secret code.
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getFullName());
        assertNull(session.getSecretCode());
    }

    @Test
    public void mainShowsTabsAndHidesAd() {
        MainActivity a = main();
        assertEquals(a.getString(R.string.menu_find_phone), title(a));
        assertTrue(shown(a) instanceof FetchPhoneFragment);
        // A logged-in main screen keeps the ad view gone.
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
        click(a, R.string.menu_add_report);
        assertEquals(a.getString(R.string.menu_add_report), title(a));
        assertTrue(shown(a) instanceof ReportPhoneFragment);
    }

    @Test
    public void turnedMainKeepsItsSearchScreenWithoutAnotherCopy() {
        // No session is seeded here. The controller is kept so the same activity can be recreated,
        // as on a rotation.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((EditText) c.get().findViewById(R.id.etSerialNumber)).setText("SN-5");
        MainActivity a = c.recreate().get();
        idle();
        assertEquals("SN-5", ((EditText) a.findViewById(R.id.etSerialNumber)).getText().toString());
        // Recreating must restore the existing search fragment rather than add another, so the
        // back stack still holds a single entry.
        assertEquals(1, a.getFragmentManager().getBackStackEntryCount());
        assertEquals(a.getString(R.string.menu_find_phone), title(a));
    }

    @Test
    public void drawerItemsWork() {
        MainActivity a = main();
        // The drawer header is showing right after main(), with the seeded name and number.
        assertNotNull(view(a, "Sami Odeh"));
        assertNotNull(view(a, "0791234567"));

        click(a, R.string.drawer_item_about);
        assertTrue(shown(a) instanceof AboutFragment);
        TextView version = shown(a).getView().findViewById(R.id.version);
        assertEquals(String.format(a.getString(R.string.version_about), "1.0"), version.getText().toString());
        // Choosing About closes the drawer, so the header text is no longer found.
        assertNull(view(a, "Sami Odeh"));

        openDrawer(a);
        click(a, R.string.drawer_item_rate_us);
        // The store intent is read from the application's shadow, not the activity's.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market", rate.getData().getScheme());

        openDrawer(a);
        click(a, R.string.logout);
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getFullName());
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(activityRegister.class.getName(), out.getComponent().getClassName());
        // Only these two flags are checked; others may also be set.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, out.getFlags() & flags);
        // Logout starts exactly one activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());

        // A second MainActivity built with the same seeded session does not show the header.
        assertNull(view(main(), "Sami Odeh"));
    }

    @Test
    public void backClosesDrawerThenNeedsTwoQuickPresses() {
        // The drawer is open after main(), so the first back press only closes it and shows no
        // toast.
        MainActivity a = main();
        a.onBackPressed();
        assertNull(view(a, "Sami Odeh"));
        assertNull(ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertEquals(a.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // After 2.5 seconds the earlier press no longer counts, so the third press does not
        // finish. The fourth press, right after it, does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void isValidPhoneRules() {
        // Valid numbers are 7 to 15 digits with one optional leading plus. "1234567" and
        // "123456789012345" sit at the limits. Six or sixteen digits, spaces, dashes, letters, a
        // second plus, a plus after the start, a lone plus, empty and null are refused.
        for (String p : new String[]{"0791234567", "+962791234567", "1234567", "123456789012345"}) {
            assertTrue(p, PhoneUtils.isValidPhone(p));
        }
        for (String p : new String[]{null, "", "+", "123456", "1234567890123456", "079123456a",
                "079 1234567", "079-1234567", "++962791234567", "0791+234567"}) {
            assertFalse(p, PhoneUtils.isValidPhone(p));
        }
    }

    @Test
    public void textUsesTheAppFont() {
        activityRegister a = Robolectric.buildActivity(activityRegister.class).setup().get();
        Typeface font = ((TextView) a.findViewById(R.id.btnRegister)).getTypeface();
        // The register button must use the typeface loaded from fonts/skyRg.ttf in assets, not the
        // default one.
        assertEquals(Typeface.createFromAsset(a.getAssets(), "fonts/skyRg.ttf"), font);
        assertFalse(Typeface.DEFAULT.equals(font));
    }
}
