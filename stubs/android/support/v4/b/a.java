package android.support.v4.b;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the support ActivityCompat (permissions). */
public class a {

    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
