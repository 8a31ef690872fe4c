package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the support ActivityCompat (permissions). */
public class ActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /**
     * Calls the framework method, which needs API 23; the support class also serves older platform
     * versions.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
