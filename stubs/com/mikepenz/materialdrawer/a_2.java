// Stand-in for MaterialDrawer's AccountHeader: background, active profile's name and e-mail line.
package com.mikepenz.materialdrawer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 {
    public interface b {
        boolean a(View view, com.mikepenz.materialdrawer.d.a.b profile, boolean current);
    }

    private final b_2 a;
    private int b;

    a_2(b_2 builder) {
        a = builder;
        b = builder.e != null ? builder.e.getInt("header_profile", 0) : 0;
    }

    public Bundle a(Bundle state) {
        state.putInt("header_profile", b);
        return state;
    }

    View a(c_2 drawer) {
        int dp = Math.round(a.a.getResources().getDisplayMetrics().density);
        com.mikepenz.materialdrawer.d.a.b p = a.d.get(b);
        LinearLayout h = new LinearLayout(a.a);
        h.setOrientation(LinearLayout.VERTICAL);
        h.setGravity(Gravity.BOTTOM);
        h.setMinimumHeight(160 * dp);
        h.setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);
        h.setBackground(a.a.getDrawable(a.b));
        for (com.mikepenz.materialdrawer.a.e s : new com.mikepenz.materialdrawer.a.e[]{p.l(), p.m()}) {
            TextView t = new TextView(a.a);
            t.setTextColor(Color.WHITE);
            t.setText(s.a(a.a));
            h.addView(t);
        }
        ((TextView) h.getChildAt(0)).setTypeface(null, Typeface.BOLD);
        h.setOnClickListener(v -> {
            if (a.c == null || !a.c.a(v, p, true)) drawer.b();
        });
        return h;
    }
}
