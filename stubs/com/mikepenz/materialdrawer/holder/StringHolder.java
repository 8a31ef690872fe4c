// Stand-in for MaterialDrawer's StringHolder: a text or a string resource.
package com.mikepenz.materialdrawer.holder;

import android.content.Context;

public class StringHolder {
    private final String text;
    private final int textRes;

    public StringHolder(String text) {
        this.text = text;
        textRes = -1;
    }

    public StringHolder(int textRes) {
        text = null;
        this.textRes = textRes;
    }

    public String getText(Context ctx) {
        return textRes == -1 ? text : ctx.getString(textRes);
    }
}
