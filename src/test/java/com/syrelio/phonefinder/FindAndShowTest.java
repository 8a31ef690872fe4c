/*
 * Robolectric tests of the search, report detail, gallery and slideshow screens, run against the
 * ApiServer that TestSupport.server() provides. Helpers seed data by posting straight to the API
 * and build a Report locally for the detail screens, so only the screens under test run app code.
 * Native graphics mode lets loaded images report real sizes, which one test waits on.
 */
package com.syrelio.phonefinder;

import static com.syrelio.phonefinder.TestSupport.idle;
import static com.syrelio.phonefinder.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syrelio.phonefinder.ViewPager.LoopViewPager;
import com.syrelio.phonefinder.ViewPager.ScrollingViewPager;
import com.syrelio.phonefinder.client.SessionManager;
import com.syrelio.phonefinder.model.RemoteFile;
import com.syrelio.phonefinder.model.Report;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import me.relex.circleindicator.CircleIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindAndShowTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own serial, and reports
     * from other tests never match it.
     */
    private final String sn = "SN" + System.nanoTime();

    private static void post(String call, String... kv) throws Exception {
        TestSupport.server();
        StringBuilder body = new StringBuilder();
        // kv is read as key, value pairs. For example, ("name", "A b") appends "&name=A+b". An odd
        // count runs past the array end.
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.phonefinder.example/api/external/v2/request/" + call).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // Opening the input stream makes the request complete; the body is never read.
        c.getInputStream().close();
    }

    private ArrayList<RemoteFile> upload(String group) throws Exception {
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // A single 8x8 JPEG is uploaded twice, first as front.jpg and then as back.jpg, in the
        // given group.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        for (String name : new String[]{"front.jpg", "back.jpg"}) {
            post("tmp_photo", "photo_content", Base64.getEncoder().encodeToString(jpg.toByteArray()), "photo_path", "/sdcard/" + name, "groupid", group);
        }
        ArrayList<RemoteFile> files = new ArrayList<>();
        // Expected files are built from the server's stored records, with the thumbnail name
        // prefixed by "300x200_".
        for (ApiServer.Photo p : TestSupport.server().photos(group)) files.add(new RemoteFile(p.fileName, p.storedName, "300x200_" + p.storedName));
        return files;
    }

    private void addReport(String name, String group) throws Exception {
        post("add_report", "name", name, "mobile_number", "0791234567", "sn", sn, "lost_reason", "stolen", "description", "black", "groupid", group, "adsid", "");
    }

    private Report report() throws Exception {
        // Built locally and never posted; its photos are uploaded under group "g" + sn, and its
        // status is 0.
        Report r = new Report("Sami", sn, "black, cracked", 0);
        r.setLostReason("stolen");
        r.setMobileNumber("0791234567");
        r.setPhotos(upload("g" + sn));
        return r;
    }

    private static MainActivity main() {
        // The session is marked logged in before MainActivity is built and set up.
        new SessionManager(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static <T extends Activity> T show(Class<T> type, Report r) {
        // Uses the same "reportContent" extra key that FetchPhoneFragment sends.
        return Robolectric.buildActivity(type, new Intent().putExtra("reportContent", r)).setup().get();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The event's down time and event time are the same, and its meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Drags across the middle from 90% to 10% of the width, which reads as a left swipe.
     */
    private static void swipeLeft(View v) {
        float y = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, v.getWidth() * 0.9f, y);
        touch(v, MotionEvent.ACTION_MOVE, v.getWidth() * 0.5f, y);
        touch(v, MotionEvent.ACTION_UP, v.getWidth() * 0.1f, y);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void searchListsTheSerialsReportsAndATapOpensOne() throws Exception {
        // The first report is in a group with no photos, and the second is in the photos' group.
        // Both share the serial, so the search lists two rows in server order.
        addReport("Ali", "-");
        ArrayList<RemoteFile> photos = upload("g" + sn);
        addReport("Sara", "g" + sn);
        MainActivity a = main();
        ((EditText) a.findViewById(R.id.etSerialNumber)).setText(sn);
        a.findViewById(R.id.btnSearch).performClick();
        ListView list = a.findViewById(R.id.lvReports);
        waitFor(() -> list.getCount() == 2);
        assertEquals("Ali", ((Map<?, ?>) list.getItemAtPosition(0)).get("name"));
        assertEquals(sn, ((Map<?, ?>) list.getItemAtPosition(1)).get("sn"));
        // Clicking row 1 must pass the second report, with its photo captions and URLs matching
        // the uploads.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(activityShowReport.class.getName(), open.getComponent().getClassName());
        Report r = (Report) open.getSerializableExtra("reportContent");
        assertEquals("Sara", r.getName());
        assertEquals(photos.get(1).getFileUrl(), r.getPhotos().get(1).getFileUrl());
        assertEquals("back.jpg", r.getPhotos().get(1).getCaption());
    }

    @Test
    public void emptySerialShowsFieldErrorAndUnknownSerialSaysNoMatch() throws Exception {
        TestSupport.server();
        MainActivity a = main();
        EditText field = a.findViewById(R.id.etSerialNumber);
        // Whitespace only: after trimming this is empty, so the field gets the error and no dialog
        // has been shown.
        field.setText("  ");
        a.findViewById(R.id.btnSearch).performClick();
        assertEquals(a.getString(R.string.please_enter_serial_number), String.valueOf(field.getError()));
        assertNull(ShadowDialog.getLatestDialog());
        field.setText(sn);
        // The fresh serial has no reports, so the no-match text has to become visible.
        a.findViewById(R.id.btnSearch).performClick();
        View none = a.findViewById(R.id.txtNoMatch);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void reportShowsDetailsAndLoopingPhotoPagerOpeningTheGallery() throws Exception {
        activityShowReport a = show(activityShowReport.class, report());
        int[] ids = {R.id.txtReportName, R.id.txtReportSerial, R.id.txtReportLostReason, R.id.txtReportDescription, R.id.txtReportMobile};
        int[] formats = {R.string.report_name_format, R.string.report_serial_format, R.string.report_lost_reason_format,
                R.string.report_description_format, R.string.report_mobile_format};
        String[] values = {"Sami", sn, "stolen", "black, cracked", "0791234567"};
        for (int i = 0; i < 5; i++) assertEquals(a.getString(formats[i], values[i]), text(a.findViewById(ids[i])));
        LoopViewPager pager = a.findViewById(R.id.imagesViewPager);
        CircleIndicator dots = a.findViewById(R.id.circleIndicatorView);
        // Two photos give two pages and two dots. Starting from item 1, each left swipe wraps
        // around, first to 0 and then back to 1, and the active dot has alpha 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1f, dots.getChildAt(1).getAlpha(), 0);
        swipeLeft(pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1f, dots.getChildAt(0).getAlpha(), 0);
        swipeLeft(pager);
        assertEquals(1, pager.getCurrentItem());
        ImageView photo = (ImageView) pager.getChildAt(0);
        waitFor(() -> photo.getDrawable().getIntrinsicWidth() == 300);
        // Tapping the photo opens the gallery with the same report.
        photo.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryShowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(sn, ((Report) open.getSerializableExtra("reportContent")).getSerialNumber());
    }

    @Test
    public void galleryGridTapOpensSlideshowAtThatPhoto() throws Exception {
        GalleryShowActivity a = show(GalleryShowActivity.class, report());
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        // Both photos sit in one grid row, with the second starting at or past half the grid's
        // width.
        assertEquals(2, grid.getChildCount());
        View second = grid.getChildAt(1);
        assertEquals(grid.getChildAt(0).getTop(), second.getTop());
        assertTrue(second.getLeft() >= grid.getWidth() / 2);
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
        // Tapping the second cell's center opens the "slideshow" dialog at index 1, so the labels
        // read 2 of 2 and back.jpg.
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        idle();
        DialogFragment slides = (DialogFragment) a.getFragmentManager().findFragmentByTag("slideshow");
        assertTrue(slides.getDialog().isShowing());
        View v = slides.getView();
        assertEquals(a.getString(R.string.slide_count_format, 2, 2), text(v.findViewById(R.id.lbl_count)));
        assertEquals("back.jpg", text(v.findViewById(R.id.lbl_caption)));
        ((ScrollingViewPager) v.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertEquals(a.getString(R.string.slide_count_format, 1, 2), text(v.findViewById(R.id.lbl_count)));
        assertEquals("front.jpg", text(v.findViewById(R.id.lbl_caption)));
    }
}
