// Stand-in for MaterialDrawer's BadgeStyle: background drawable, colours and corner size.
package com.mikepenz.materialdrawer.a;

import android.content.Context;

public class a {
    private final int a;
    private final b b, c;
    private final c d;

    public a(int drawableRes, b color, b pressedColor, c corners) {
        a = drawableRes;
        b = color;
        c = pressedColor;
        d = corners;
    }

    public int a() {
        return a;
    }

    public b b() {
        return b;
    }

    public b c() {
        return c;
    }

    public c d() {
        return d;
    }

    /** Corner size in dp. */
    public static class c {
        private final int a;

        public c(int dp) {
            a = dp;
        }

        public int a(Context ctx) {
            return Math.round(a * ctx.getResources().getDisplayMetrics().density);
        }
    }
}
