// Stand-in for the Alerter library's builder: a coloured banner with title and text laid over the
// top of the activity's window, removed after the duration.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Alerter {

    private final Activity activity;
    /**
     * Starts at 0, so a banner shown without setDuration is removed almost at once, while the real
     * library defaults to three seconds.
     */
    private long duration;
    private int colorRes;
    private String title;
    private String text;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter setBackgroundColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View old = decor.findViewWithTag(Alerter.class);
        if (old != null) {
            decor.removeView(old);
        }
        LinearLayout banner = new LinearLayout(activity);
        banner.setTag(Alerter.class);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(activity.getColor(colorRes));
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(pad, pad * 2, pad, pad);
        banner.addView(line(title, Typeface.BOLD));
        banner.addView(line(text, Typeface.NORMAL));
        decor.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The banner appears and goes with no animation; the real alert slides in and out.
        banner.postDelayed(() -> decor.removeView(banner), duration);
    }

    private TextView line(String s, int style) {
        TextView view = new TextView(activity);
        view.setText(s);
        view.setTextColor(Color.WHITE);
        view.setTypeface(null, style);
        return view;
    }
}
