package com.mikepenz.materialize.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.mikepenz.materialize.util.UIUtils;

public class ColorHolder {
    /**
     * Direct color value; 0 means unset, so fully transparent black cannot be stored as an
     * explicit color.
     */
    private int colorInt;

    /**
     * Color resource id; -1 means unset.
     */
    private int colorRes;

    public static int color(ColorHolder colorHolder, Context ctx, int attr, int defaultId) {
        return colorHolder == null ? UIUtils.getThemeColorFromAttrOrRes(ctx, attr, defaultId) : colorHolder.color(ctx, attr, defaultId);
    }

    /**
     * handles applying the color to the given drawable
     *
     * @param ctx
     * @param drawable
     */
    public static void applyToOrTransparent(ColorHolder colorHolder, Context ctx, GradientDrawable drawable) {
        if (colorHolder != null && drawable != null) {
            colorHolder.applyTo(ctx, drawable);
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
    public static void applyToOr(ColorHolder colorHolder, TextView text, ColorStateList colorList) {
        if (colorHolder != null && text != null) {
            colorHolder.applyToOr(text, colorList);
        } else if(text != null) {
            // A null holder still applies colorList as is.
            text.setTextColor(colorList);
        }
    }

    /**
     * @param ctx
     * @return the color
     */
    public int color(Context ctx) {
        // load the color just in time
        if (colorInt == 0 && colorRes != -1) {
            // Caches the resolved color in colorInt so later calls skip the lookup. A resource that
            // resolves to 0 is looked up again on every call.
            colorInt = ContextCompat.getColor(ctx, colorRes);
        }

        return colorInt;
    }

    /**
     * @param ctx
     * @param attr         to extract the color from a theme
     * @param def          the color to use if no other was defined
     * @return the color defined in here or themed on in our in the style or the default one
     */
    public int color(Context ctx, int attr, int def) {
        int color = color(ctx);
        // A result of 0 counts as unset and falls through to the theme lookup with def.
        return color == 0 ? UIUtils.getThemeColorFromAttrOrRes(ctx, attr, def) : color;
    }

    /**
     * @param ctx
     * @param drawable
     */
    public void applyTo(Context ctx, GradientDrawable drawable) {
        // Unlike color(Context), this resolves the resource without caching it in colorInt.
        if (colorInt != 0) {
            drawable.setColor(colorInt);
        } else if (colorRes != -1) {
            drawable.setColor(ContextCompat.getColor(ctx, colorRes));
        }
    }

    /**
     * @param text
     * @param colorList used to apply a colorStateList at the end. this will only be used if no color and no colorRes was supplied at first
     */
    public void applyToOr(TextView text, ColorStateList colorList) {
        // Priority is direct color, then resource, then colorList. With none set, the text color
        // is left unchanged.
        if (colorInt != 0) {
            text.setTextColor(colorInt);
        } else if (colorRes != -1) {
            text.setTextColor(ContextCompat.getColor(text.getContext(), colorRes));
        } else if (colorList != null) {
            text.setTextColor(colorList);
        }
    }
}
