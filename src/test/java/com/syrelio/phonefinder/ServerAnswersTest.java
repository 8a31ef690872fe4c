/*
 * Robolectric checks of ApiClient's reply handling, hosted by a register activity built before
 * each test. A good JSON reply reaches the listener, and a progress dialog shows until it arrives.
 * A non-JSON body, a missing file, an error answer, no network and a refused connection each end
 * in a toast or dialog without calling the listener. The first two tests talk to the local
 * ApiServer from TestSupport; the last uses a closed local port.
 */
package com.syrelio.phonefinder;

import static com.syrelio.phonefinder.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import com.syrelio.phonefinder.adapter.PhotoAdapter;
import com.syrelio.phonefinder.client.ApiClient;
import com.syrelio.phonefinder.model.PhotoItem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerAnswersTest {
    /**
     * Base address of the request endpoints; the action name is appended to it.
     */
    private static final String API = "https://api.phonefinder.example/api/external/v2/request/";
    private Activity act;
    private JSONObject got;

    @Before
    public void start() {
        act = Robolectric.buildActivity(activityRegister.class).setup().get();
    }

    private ApiClient client(String url) {
        return new ApiClient(act, "t4", url);
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void successPassesParsedAnswerAndBadRepliesShowToasts() throws Exception {
        ApiServer server = TestSupport.server();
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // A real 4 by 4 JPEG, base64-encoded, forms the upload body.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        ApiClient up = client(API + "tmp_photo");
        up.addParam("photo_content", Base64.getEncoder().encodeToString(jpg.toByteArray()));
        up.addParam("photo_path", "/sdcard/DCIM/lost.jpg");
        up.addParam("groupid", "t4group");
        up.execute(r -> got = r);
        // When online, starting the request shows no toast, and the progress dialog stays up until
        // the reply arrives.
        assertNull(ShadowToast.getTextOfLatestToast());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> got != null);
        assertFalse(progress.isShowing());
        ApiServer.Photo photo = server.photos("t4group").get(0);
        // The listener gets the parsed answer: the photo id the server stored and the file name
        // taken from photo_path.
        assertEquals(photo.id, got.getInt("photoid"));
        assertEquals("lost.jpg", got.getString("file_name"));

        // Fetching the stored photo returns image bytes rather than JSON, so a Json error toast
        // appears and the listener is skipped. A file that does not exist gives the server error
        // toast.
        client("http://files.example/Files/" + photo.storedName).execute(r -> fail());
        waitFor(() -> toast().startsWith("Json error"));
        client("http://files.example/Files/none.jpg").execute(r -> fail());
        waitFor(() -> toast().equals(act.getString(R.string.server_error)));
    }

    @Test
    public void errorAnswerShowsItsMessageInADialogAndSkipsTheListener() throws Exception {
        TestSupport.server();
        List<PhotoItem> photos = new ArrayList<>(List.of(
                new PhotoItem(1, 999999, "gone.jpg", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))));
        List<PhotoItem> removed = new ArrayList<>();
        // The adapter holds one item the server has no photo for. Tapping its image and confirming
        // sends a delete.
        new PhotoAdapter(act, photos, removed::add).getView(0, null, null).findViewById(R.id.image).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> act.getString(R.string.error).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The server's error message appears in a dialog titled with the error string, and neither
        // the list nor the removal callback is touched. The negative button then closes the
        // dialog.
        assertEquals("unknown photo", shadowOf(error).getMessage());
        assertEquals(1, photos.size());
        assertTrue(removed.isEmpty());
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(error.isShowing());
    }

    @Test
    public void offlineDeviceAndUnreachableServerShowToasts() throws Exception {
        // With no active network the offline toast appears at once, yet the call still goes out.
        // The refused connection then shows the network error text, a newline and the exception
        // message.
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client("http://localhost:1/").execute(r -> fail());
        assertEquals(act.getString(R.string.your_device_is_not_connected), toast());
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> toast().startsWith(act.getString(R.string.network_error) + "\n"));
        assertTrue(toast().endsWith("refused"));
        assertFalse(progress.isShowing());
    }
}
