// Stand-in for the AHBottomNavigation bottom bar: a row of tabs (icon over title) built in code.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<LinearLayout> tabs = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private OnTabSelectedListener listener;
    private boolean colored;
    private int current;

    public AHBottomNavigation(Context context) {
        super(context);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void addTab(CharSequence title, Drawable icon, int color) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(icon);
        tab.addView(image, pad * 3, pad * 3);
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(12);
        tab.addView(text);
        final int position = tabs.size();
        tab.setOnClickListener(v -> {
            if (listener == null || listener.onTabSelected(position, position == current)) {
                current = position;
                update();
            }
        });
        tabs.add(tab);
        colors.add(color);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        update();
    }

    private void update() {
        if (tabs.isEmpty()) {
            return;
        }
        setBackgroundColor(colored ? colors.get(current) : Color.WHITE);
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == current;
            int tint = colored ? Color.WHITE : selected ? colors.get(i) : Color.GRAY;
            ImageView image = (ImageView) tabs.get(i).getChildAt(0);
            TextView text = (TextView) tabs.get(i).getChildAt(1);
            image.setColorFilter(tint);
            text.setTextColor(tint);
            tabs.get(i).setAlpha(selected || !colored ? 1f : 0.6f);
            // SHOW_WHEN_ACTIVE hides inactive titles here at any tab count, while the library
            // keeps every title in its classic layout for three tabs or fewer unless the state is
            // ALWAYS_HIDE.
            text.setVisibility(titleState == TitleState.ALWAYS_SHOW || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected) ? VISIBLE : GONE);
        }
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
        // Nothing to do: no system navigation bar lies over this bar here.
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        update();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setColored(boolean colored) {
        this.colored = colored;
        update();
    }
}
