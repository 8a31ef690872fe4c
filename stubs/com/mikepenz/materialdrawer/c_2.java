// Stand-in for MaterialDrawer's Drawer: a panel over the activity's content with the header and item rows.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public interface a {
        boolean a(View view, int position, com.mikepenz.materialdrawer.d.a.a item);
    }

    private final FrameLayout a;
    private final a b;
    private final List<com.mikepenz.materialdrawer.d.a.a> c = new ArrayList<>();
    private final List<View> d = new ArrayList<>();
    private long e;

    c_2(d_2 o) {
        Activity act = o.a;
        float dp = act.getResources().getDisplayMetrics().density;
        b = o.g;
        a = new FrameLayout(act);
        a.setBackgroundColor(0x99000000);
        a.setVisibility(View.GONE);
        a.setOnClickListener(v -> b());
        LinearLayout panel = new LinearLayout(act);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (o.b != null) panel.addView(o.b.a(this));
        ScrollView scroll = new ScrollView(act);
        scroll.addView(rows(act, o.e));
        panel.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        panel.addView(rows(act, o.f));
        int width = Math.min(act.getResources().getDisplayMetrics().widthPixels - (int) (56 * dp), (int) (320 * dp));
        a.addView(panel, new FrameLayout.LayoutParams(width, -1, Gravity.START));
        ((ViewGroup) act.findViewById(android.R.id.content)).addView(a);

        Bundle s = o.i;
        select(s != null ? s.getLong("drawer_selection", o.h) : o.h);
        if (o.c != null && o.d) {
            o.c.setNavigationIcon(new Bars(dp));
            o.c.setNavigationContentDescription("Open navigation drawer");
            o.c.setNavigationOnClickListener(v -> open());
        }
        boolean show = s != null && s.getBoolean("drawer_open");
        SharedPreferences prefs = act.getSharedPreferences("drawer", Activity.MODE_PRIVATE);
        if (s == null && o.j && !prefs.getBoolean("shown", false)) {
            prefs.edit().putBoolean("shown", true).apply();
            show = true;
        }
        if (show) open();
    }

    private LinearLayout rows(Activity act, List<com.mikepenz.materialdrawer.d.a.a> items) {
        LinearLayout l = new LinearLayout(act);
        l.setOrientation(LinearLayout.VERTICAL);
        for (com.mikepenz.materialdrawer.d.a.a item : items) {
            int position = c.size();
            View row = item.a(act, l);
            row.setOnClickListener(v -> {
                if (item.g()) select(item.d());
                if (b == null || !b.a(v, position, item)) b();
            });
            c.add(item);
            d.add(row);
            l.addView(row);
        }
        return l;
    }

    private void select(long identifier) {
        e = identifier;
        for (int k = 0; k < c.size(); k++) {
            c.get(k).b(c.get(k).d() == identifier);
            d.get(k).setSelected(c.get(k).f());
        }
    }

    private void open() {
        a.setVisibility(View.VISIBLE);
        a.bringToFront();
    }

    public boolean c() {
        return a.getVisibility() == View.VISIBLE;
    }

    public void b() {
        a.setVisibility(View.GONE);
    }

    public Bundle a(Bundle state) {
        state.putLong("drawer_selection", e);
        state.putBoolean("drawer_open", c());
        return state;
    }

    /** The navigation button's three bars. */
    private static class Bars extends Drawable {
        private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dp;

        Bars(float dp) {
            this.dp = dp;
            p.setColor(Color.WHITE);
        }

        @Override
        public void draw(Canvas cv) {
            float l = getBounds().left + 3 * dp, t = getBounds().top + 6 * dp;
            for (int k = 0; k < 3; k++) cv.drawRect(l, t + k * 5 * dp, l + 18 * dp, t + k * 5 * dp + 2 * dp, p);
        }

        @Override
        public int getIntrinsicWidth() {
            return Math.round(24 * dp);
        }

        @Override
        public int getIntrinsicHeight() {
            return Math.round(24 * dp);
        }

        @Override
        public void setAlpha(int alpha) {
            p.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            p.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
