// Stand-in for materialize's UIUtils.
package com.mikepenz.materialize.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

public class UIUtils {
    public static int getThemeColorFromAttrOrRes(Context ctx, int attr, int defColorRes) {
        TypedValue v = new TypedValue();
        if (ctx.getTheme().resolveAttribute(attr, v, true)) {
            if (v.type >= TypedValue.TYPE_FIRST_COLOR_INT && v.type <= TypedValue.TYPE_LAST_COLOR_INT) return v.data;
            if (v.resourceId != 0) return ctx.getColor(v.resourceId);
        }
        return ctx.getColor(defColorRes);
    }

    public static Drawable getIconWithIdentifier(Drawable icon, Drawable identifier) {
        return new LayerDrawable(new Drawable[]{icon, identifier});
    }
}
