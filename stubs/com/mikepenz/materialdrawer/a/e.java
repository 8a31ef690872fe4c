// Stand-in for MaterialDrawer's StringHolder: a text or a string resource.
package com.mikepenz.materialdrawer.a;

import android.content.Context;

public class e {
    private final String a;
    private final int b;

    public e(String text) {
        a = text;
        b = -1;
    }

    public e(int textRes) {
        a = null;
        b = textRes;
    }

    public String a(Context ctx) {
        return b == -1 ? a : ctx.getString(b);
    }
}
