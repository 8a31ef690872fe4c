package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for the support ContextCompat. */
public class ContextCompat {

    /**
     * Calls the framework methods directly (API 21 and 23); the support class also serves older
     * versions.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
