package android.support.v4.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for the support ContextCompat. */
public class d {

    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
