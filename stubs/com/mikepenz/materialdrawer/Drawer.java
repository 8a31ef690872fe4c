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

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class Drawer {
    public interface OnDrawerItemClickListener {
        boolean onItemClick(View view, int position, IDrawerItem item);
    }

    private final FrameLayout layout;
    private final OnDrawerItemClickListener listener;
    private final List<IDrawerItem> items = new ArrayList<>();
    private final List<View> rows = new ArrayList<>();
    private long selection;

    /**
     * Lays the drawer over the activity's content view as a plain overlay, where MaterialDrawer
     * wraps the content in a DrawerLayout, so this panel has no edge swipe and no slide.
     */
    Drawer(DrawerBuilder builder) {
        Activity act = builder.activity;
        float dp = act.getResources().getDisplayMetrics().density;
        listener = builder.listener;
        layout = new FrameLayout(act);
        layout.setBackgroundColor(0x99000000);
        layout.setVisibility(View.GONE);
        layout.setOnClickListener(v -> closeDrawer());
        LinearLayout panel = new LinearLayout(act);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        if (builder.accountHeader != null) panel.addView(builder.accountHeader.headerView(this));
        ScrollView scroll = new ScrollView(act);
        scroll.addView(rows(act, builder.drawerItems));
        panel.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        panel.addView(rows(act, builder.stickyDrawerItems));
        int width = Math.min(act.getResources().getDisplayMetrics().widthPixels - (int) (56 * dp), (int) (320 * dp));
        layout.addView(panel, new FrameLayout.LayoutParams(width, -1, Gravity.START));
        ((ViewGroup) act.findViewById(android.R.id.content)).addView(layout);

        Bundle s = builder.savedInstance;
        select(s != null ? s.getLong("drawer_selection", builder.selectedItem) : builder.selectedItem);
        if (builder.toolbar != null && builder.actionBarDrawerToggle) {
            // A fixed white three-bar icon, where the ActionBarDrawerToggle that MaterialDrawer
            // sets up also animates the icon as the drawer slides.
            builder.toolbar.setNavigationIcon(new Bars(dp));
            builder.toolbar.setNavigationContentDescription("Open navigation drawer");
            builder.toolbar.setNavigationOnClickListener(v -> openDrawer());
        }
        boolean show = s != null && s.getBoolean("drawer_open");
        SharedPreferences prefs = act.getSharedPreferences("drawer", Activity.MODE_PRIVATE);
        if (s == null && builder.showDrawerOnFirstLaunch && !prefs.getBoolean("shown", false)) {
            prefs.edit().putBoolean("shown", true).apply();
            show = true;
        }
        if (show) openDrawer();
    }

    private LinearLayout rows(Activity act, List<IDrawerItem> drawerItems) {
        LinearLayout l = new LinearLayout(act);
        l.setOrientation(LinearLayout.VERTICAL);
        for (IDrawerItem item : drawerItems) {
            int position = items.size();
            View row = item.generateView(act, l);
            row.setOnClickListener(v -> {
                if (item.isSelectable()) select(item.getIdentifier());
                if (listener == null || !listener.onItemClick(v, position, item)) closeDrawer();
            });
            items.add(item);
            rows.add(row);
            l.addView(row);
        }
        return l;
    }

    private void select(long identifier) {
        selection = identifier;
        for (int k = 0; k < items.size(); k++) {
            items.get(k).withSetSelected(items.get(k).getIdentifier() == identifier);
            rows.get(k).setSelected(items.get(k).isSelected());
        }
    }

    /**
     * Private here, while MaterialDrawer's openDrawer is public; the panel appears at once with no
     * slide animation.
     */
    private void openDrawer() {
        layout.setVisibility(View.VISIBLE);
        layout.bringToFront();
    }

    public boolean isDrawerOpen() {
        return layout.getVisibility() == View.VISIBLE;
    }

    public void closeDrawer() {
        layout.setVisibility(View.GONE);
    }

    public Bundle saveInstanceState(Bundle state) {
        state.putLong("drawer_selection", selection);
        state.putBoolean("drawer_open", isDrawerOpen());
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
