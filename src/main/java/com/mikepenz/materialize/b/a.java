package com.mikepenz.materialize.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class a {
    /**
     * Direct color value; 0 means unset, so fully transparent black cannot be stored as an
     * explicit color.
     */
    private int a;

    /**
     * Color resource id; -1 means unset.
     */
    private int b_3;

    public static int a(a colorHolder, Context ctx, int attr, int defaultId) {
        return colorHolder == null ? com.mikepenz.materialize.c.b.a(ctx, attr, defaultId) : colorHolder.a(ctx, attr, defaultId);
    }

    /**
     * handles applying the color to the given drawable
     *
     * @param ctx
     * @param drawable
     */
    public static void a(a colorHolder, Context ctx, GradientDrawable drawable) {
        if (colorHolder != null && drawable != null) {
            colorHolder.a(ctx, drawable);
        } else if(drawable != null) {
            // A null holder clears the drawable to transparent rather than keeping its previous
            // color.
            drawable.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * handles applying the color to the given views
     *
     * @param text      the textView
     * @param colorList the colorStateList we want to set
     */
    public static void a(a colorHolder, TextView text, ColorStateList colorList) {
        if (colorHolder != null && text != null) {
            colorHolder.a(text, colorList);
        } else if(text != null) {
            // A null holder still applies colorList as is.
            text.setTextColor(colorList);
        }
    }

    /**
     * @param ctx
     * @return the color
     */
    public int a(Context ctx) {
        // load the color just in time
        if (a == 0 && b_3 != -1) {
            // Caches the resolved color in a so later calls skip the lookup. A resource that
            // resolves to 0 is looked up again on every call.
            a = android.support.v4.c.d.c(ctx, b_3);
        }

        return a;
    }

    /**
     * @param ctx
     * @param attr         to extract the color from a theme
     * @param def          the color to use if no other was defined
     * @return the color defined in here or themed on in our in the style or the default one
     */
    public int a(Context ctx, int attr, int def) {
        int color = a(ctx);
        // A result of 0 counts as unset and falls through to the theme lookup with def.
        return color == 0 ? com.mikepenz.materialize.c.b.a(ctx, attr, def) : color;
    }

    /**
     * @param ctx
     * @param drawable
     */
    public void a(Context ctx, GradientDrawable drawable) {
        // Unlike a(Context), this resolves the resource without caching it in a.
        if (a != 0) {
            drawable.setColor(a);
        } else if (b_3 != -1) {
            drawable.setColor(android.support.v4.c.d.c(ctx, b_3));
        }
    }

    /**
     * @param text
     * @param colorList used to apply a colorStateList at the end. this will only be used if no color and no colorRes was supplied at first
     */
    public void a(TextView text, ColorStateList colorList) {
        // Priority is direct color, then resource, then colorList. With none set, the text color
        // is left unchanged.
        if (a != 0) {
            text.setTextColor(a);
        } else if (b_3 != -1) {
            text.setTextColor(android.support.v4.c.d.c(text.getContext(), b_3));
        } else if (colorList != null) {
            text.setTextColor(colorList);
        }
    }
}
