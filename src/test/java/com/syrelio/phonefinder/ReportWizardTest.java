/*
 * Robolectric walkthrough of the add-report wizard against the local ApiServer from TestSupport.
 * The wizard runs from instructions to a details page, then a photos page whose picks are uploaded
 * at once, then a review page and the final submit. setUp seeds a logged-in session whose secret
 * code is unique per test. The server files each uploaded photo under that code until the report
 * is submitted; after that the photos sit under the report's id. Helpers must run in wizard order:
 * toPhotos reaches the photos page, storage permission is granted, then pick() or choose() adds an
 * image. waitFor() is given the condition that shows the result.
 */
package com.syrelio.phonefinder;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.syrelio.phonefinder.TestSupport.idle;
import static com.syrelio.phonefinder.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.syrelio.phonefinder.apps.ReportSubmitter;
import com.syrelio.phonefinder.client.SessionManager;
import com.syrelio.phonefinder.model.PhotoItem;
import com.tech.freak.wizardpager.WizardPreferences;
import com.tech.freak.wizardpager.model.ReviewItem;
import com.tech.freak.wizardpager.ui.ReviewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportWizardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;
    /**
     * Built from nanoTime so each test's photos form their own group on the server, and counts
     * such as server.photos(code).size() hold only this test's uploads.
     */
    private final String code = "T3" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        // A fresh server reference for each test. The session seeded below supplies the report's
        // name and number and the group its photos are filed under.
        server = TestSupport.server();
        SessionManager s = new SessionManager(app);
        s.setLoggedIn(true);
        s.setFullName("Salim");
        s.setMobileNumber("+966500000001");
        s.setSecretCode(code);
    }

    private activityAddReport wizard(Intent intent) {
        return Robolectric.buildActivity(activityAddReport.class, intent).setup().get();
    }

    private static Button next(Activity a) {
        return a.findViewById(R.id.next_button);
    }

    private static GridView grid(Activity a) {
        return a.findViewById(R.id.LinearImage);
    }

    /**
     * Fills SN, lost reason and description in that order. Passing fewer values leaves the later
     * fields as they were, which is how a test leaves the description empty.
     */
    private static void details(Activity a, String... values) {
        int[] ids = {R.id.etSN, R.id.etLostReason, R.id.etDescription};
        for (int i = 0; i < values.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    /**
     * From the instructions page, one Next reaches the details page. The details are filled so
     * Next is enabled, and a second Next reaches the photos page.
     */
    private static void toPhotos(Activity a) {
        next(a).performClick();
        details(a, "SN-77", "stolen", "black, cracked screen");
        next(a).performClick();
        idle();
    }

    /**
     * Writes a real 80 by 60 red JPEG at quality 90, so the app has a readable image to decode and
     * upload.
     */
    private static void jpeg(File f) throws Exception {
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Picks a new image file from the gallery; its upload's answer waits on the main looper. */
    private File choose(Activity a, String name) throws Exception {
        // The file lives in the app cache, where a test can delete it after it is handed over.
        File f = new File(app.getCacheDir(), name);
        jpeg(f);
        a.findViewById(R.id.fab_gallery).performClick();
        // The gallery button must start an ACTION_PICK for a result. The file's URI is then
        // returned as if the user had chosen it.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return f;
    }

    private void pick(Activity a, String name) throws Exception {
        // Reads the count before picking and waits for exactly one more cell, for example from 1
        // to 2 on the second pick.
        int n = grid(a).getCount();
        choose(a, name);
        waitFor(() -> grid(a).getCount() == n + 1);
    }

    private static void tapStep(View strip, int step) {
        // The step strip is treated as four equal slots and tapped at the middle of one. For a 400
        // pixel strip, step 3 gives 400 * 3.5 / 4 = 350. A down and an up at the same time form
        // the tap.
        float x = strip.getWidth() * (step + 0.5f) / 4;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 4, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 4, 0));
    }

    private static void asked(Activity a, String... permissions) {
        // The last permission request must list exactly these permissions in this order, and the
        // storage toast must be showing.
        assertArrayEquals(permissions, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertEquals(a.getString(R.string.please_give_storage_permission), ShadowToast.getTextOfLatestToast());
        IntentForResult started;
        // Drains every started activity, each of which must be the system permission request, so
        // later reads of started activities start clean.
        while ((started = shadowOf(a).getNextStartedActivityForResult()) != null) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.intent.getAction());
        }
    }

    private ApiServer.Report lastReport() {
        // The newest report is the last in the list. The call throws if the server holds none.
        List<ApiServer.Report> all = server.reports();
        return all.get(all.size() - 1);
    }

    @Test
    public void addReportTabOpensWizardWhichUploadsPhotosReviewsAndSubmits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
        // The second child of the bottom navigation is the add-report tab.
        idle();
        main.findViewById(R.id.btnAddReport).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(activityAddReport.class.getName(), open.getComponent().getClassName());
        activityAddReport a = wizard(open);
        ViewPager pager = a.findViewById(R.id.pager);

        ListView lines = a.findViewById(R.id.listView);
        int[] texts = {R.string.instruction_1, R.string.instruction_2, R.string.instruction_3};
        // The instructions list holds the three strings in order, and tapping a line toasts its
        // text.
        for (int i = 0; i < 3; i++) assertEquals(a.getString(texts[i]), lines.getItemAtPosition(i));
        lines.performItemClick(null, 1, 1);
        assertEquals(a.getString(R.string.instruction_2), ShadowToast.getTextOfLatestToast());

        next(a).performClick();
        // Next stays disabled on the details page until all three fields have text.
        assertFalse(next(a).isEnabled());
        details(a, "SN-77", "stolen");
        assertFalse(next(a).isEnabled());
        details(a, "SN-77", "stolen", "black, cracked screen");
        assertTrue(next(a).isEnabled());
        next(a).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        // Page 2 is the photos page, where Next stays disabled until a photo is present.
        assertFalse(next(a).isEnabled());

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        pick(a, "front.jpg");
        pick(a, "back.jpg");
        // Uploads arrive in pick order. Each grid item keeps the server's photo id in
        // getPosition() and the file name as its title.
        List<ApiServer.Photo> uploaded = server.photos(code);
        assertEquals(2, uploaded.size());
        assertEquals("front.jpg", uploaded.get(0).fileName);
        for (int i = 0; i < 2; i++) {
            PhotoItem item = (PhotoItem) grid(a).getItemAtPosition(i);
            assertEquals(uploaded.get(i).id, item.getPosition());
            assertEquals(uploaded.get(i).fileName, item.getTitle());
        }

        next(a).performClick();
        idle();
        ListView review = null;
        // The review page is a ReviewFragment whose root view is the list of answers.
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof ReviewFragment) review = (ListView) f.getView();
        }
        List<String> values = new ArrayList<>();
        for (int i = 0; i < review.getCount(); i++) values.add(((ReviewItem) review.getItemAtPosition(i)).getDisplayValue());
        // The review lists the lost reason, then the SN, then the description, which is not the
        // order the fields were typed. Its fourth line starts with the photo count.
        assertEquals(Arrays.asList("stolen", "SN-77", "black, cracked screen"), values.subList(0, 3));
        assertTrue(values.get(3).startsWith("2 "));
        // Tapping review row 1 jumps back to the details page. There Next reads Review and leads
        // straight to page 3, the review page, whose button reads Save changes.
        review.performItemClick(null, 1, 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(a.getString(R.string.review), next(a).getText().toString());
        next(a).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(a.getString(R.string.save_changes), next(a).getText().toString());

        next(a).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.add_report_confirm_message), shadowOf(confirm).getMessage().toString());
        // Clears the earlier started activities, so the next one read is the one the submit
        // starts.
        shadowOf(a).clearNextStartedActivities();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wizard finishes once the submit's reply has been handled.
        waitFor(a::isFinishing);
        // The stored report carries the session's name and number plus the typed details.
        ApiServer.Report r = lastReport();
        assertEquals(Arrays.asList("Salim", "+966500000001", "SN-77", "stolen", "black, cracked screen"),
                Arrays.asList(r.name(), r.mobileNumber(), r.sn(), r.lostReason(), r.description()));
        // On submit the photos move from the session code's group to a group named by the new
        // report id, and the wizard's saved sn value is cleared.
        assertTrue(server.photos(code).isEmpty());
        assertEquals(2, server.photos(String.valueOf(r.id())).size());
        assertNull(new WizardPreferences(app).getString("sn"));

        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(activitySubmitMessage.class.getName(), done.getComponent().getClassName());
        activitySubmitMessage m = Robolectric.buildActivity(activitySubmitMessage.class, done).setup().get();
        m.findViewById(R.id.continueTextView).performClick();
        // Continue on the submit message screen returns to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turnedWizardKeepsDetailsPageAndTypedValues() {
        ActivityController<activityAddReport> c = Robolectric.buildActivity(activityAddReport.class).setup();
        // Moves to the details page and fills it before recreating, so the restored state is
        // checked on page 1.
        next(c.get()).performClick();
        details(c.get(), "SN-77", "stolen", "black, cracked screen");
        idle();
        activityAddReport a = c.recreate().get();
        idle();
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getChildCount()); // the restored pages, with no second copies
        assertEquals("SN-77", ((EditText) a.findViewById(R.id.etSN)).getText().toString());
        assertTrue(next(a).isEnabled());
    }

    @Test
    public void tappedPhotoIsDeletedOnServerAfterConfirm() throws Exception {
        activityAddReport a = wizard(null);
        toPhotos(a);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        pick(a, "one.jpg");
        pick(a, "two.jpg");
        String[] titles = {"one.jpg", "two.jpg"};
        for (int k = 0; k < 2; k++) {
            // Each round taps the image in the first cell. The confirm text is the string with its
            // $ replaced by that photo's title: "one.jpg" first, then "two.jpg" once it has moved
            // up.
            grid(a).getChildAt(0).findViewById(R.id.image).performClick();
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(a.getString(R.string.delete_photo_confirm_message).replace("$", titles[k]),
                    shadowOf(ask).getMessage().toString());
            if (k == 0) {
                // The first round cancels once and checks that nothing was deleted on the server
                // before it confirms.
                ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
                assertEquals(2, server.photos(code).size());
            }
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // left is 1 after the first deletion and 0 after the second. Next is enabled only
            // while one photo remains.
            int left = 1 - k;
            waitFor(() -> grid(a).getCount() == left);
            assertEquals(left, server.photos(code).size());
            assertEquals(left == 1, next(a).isEnabled());
        }
    }

    @Test
    public void uploadedPhotoThatCannotBeReloadedIsNotCounted() throws Exception {
        activityAddReport a = wizard(null);
        toPhotos(a);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The file is deleted right after it is returned to the wizard, so its later reload fails
        // with the loading toast.
        assertTrue(choose(a, "gone.jpg").delete());
        waitFor(() -> "Error While Loading".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting one cell below must empty the grid and disable Next, so the photo that failed
        // to reload was never added to the grid or counted.
        pick(a, "kept.jpg");
        grid(a).getChildAt(0).findViewById(R.id.image).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid(a).getCount() == 0);
        assertFalse(next(a).isEnabled());
    }

    @Test
    public void wizardForExistingReportListsItsPhotosFromServer() throws Exception {
        activityAddReport first = wizard(null);
        toPhotos(first);
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        pick(first, "old1.jpg");
        pick(first, "old2.jpg");
        // Submits directly through ReportSubmitter instead of the review page, giving a stored
        // report with two photos.
        new ReportSubmitter(first).submitReport();
        waitFor(first::isFinishing);
        int id = lastReport().id();
        List<ApiServer.Photo> stored = server.photos(String.valueOf(id));

        // Opening the wizard with adsID set to that report loads the report's photos from the
        // server once the photos page is reached.
        activityAddReport a = wizard(new Intent(app, activityAddReport.class).putExtra("adsID", id));
        toPhotos(a);
        waitFor(() -> grid(a).getCount() == 2);
        for (int i = 0; i < 2; i++) {
            PhotoItem item = (PhotoItem) grid(a).getItemAtPosition(i);
            // Items loaded for an existing report carry the server's id, and their URL is the
            // stored file name.
            assertEquals(stored.get(i).id, item.getPosition());
            assertEquals(stored.get(i).storedName, item.getUrl());
        }
        assertTrue(next(a).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.no_img_added).getVisibility());
    }

    @Test
    public void photoButtonsWithoutPermissionAskForItInsteadOfOpening() throws Exception {
        activityAddReport a = wizard(null);
        toPhotos(a);
        // Without storage permission the gallery button requests read and write storage instead of
        // opening a picker.
        a.findViewById(R.id.fab_gallery).performClick();
        asked(a, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // Clears the earlier toast so asked() sees a new one. The camera request shows the same
        // storage permission toast.
        ShadowToast.reset();
        // Storage permission alone is not enough for the camera button, which then requests
        // CAMERA.
        a.findViewById(R.id.fab_camera).performClick();
        asked(a, CAMERA);

        shadowOf(app).grantPermissions(CAMERA);
        a.findViewById(R.id.fab_camera).performClick();
        // With CAMERA granted, the camera button starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT
        // file URI.
        IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // Writes the picture to that file itself and returns RESULT_OK with no data, as a camera
        // that saved to the given file would. The wizard then uploads it.
        jpeg(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        waitFor(() -> grid(a).getCount() == 1);
        assertEquals(1, server.photos(code).size());
    }

    @Test
    public void tapOnStepBeyondLimitGoesOnlyToLimitPage() {
        activityAddReport a = wizard(null);
        ViewPager pager = a.findViewById(R.id.pager);
        View strip = a.findViewById(R.id.strip);
        // On a new wizard, tapping step 3 reaches only page 1, the details page, and step 0 goes
        // back to the instructions.
        tapStep(strip, 3);
        assertEquals(1, pager.getCurrentItem());
        tapStep(strip, 0);
        assertEquals(0, pager.getCurrentItem());
        details(a, "SN-77", "stolen", "black, cracked screen");
        // Once the details are filled the limit moves to page 2, the photos page, which still has
        // no photos.
        tapStep(strip, 3);
        assertEquals(2, pager.getCurrentItem());
    }
}
