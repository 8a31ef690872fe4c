// Stand-in for MaterialDrawer's BadgeStyle: background drawable, colours and corner size.
package com.mikepenz.materialdrawer.holder;

import android.content.Context;

public class BadgeStyle {
    private final int gradientDrawable;
    private final ColorHolder color, colorPressed;
    private final DimenHolder corners;

    public BadgeStyle(int drawableRes, ColorHolder color, ColorHolder pressedColor, DimenHolder corners) {
        gradientDrawable = drawableRes;
        this.color = color;
        colorPressed = pressedColor;
        this.corners = corners;
    }

    public int getGradientDrawable() {
        return gradientDrawable;
    }

    public ColorHolder getColor() {
        return color;
    }

    public ColorHolder getColorPressed() {
        return colorPressed;
    }

    public DimenHolder getCorners() {
        return corners;
    }

    /** Corner size in dp. */
    public static class DimenHolder {
        private final int dp;

        /**
         * The value always counts as dp here; the library's DimenHolder can also hold pixels or a
         * dimension resource, through factories such as fromDp.
         */
        public DimenHolder(int dp) {
            this.dp = dp;
        }

        public int asPixel(Context ctx) {
            return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
        }
    }
}
