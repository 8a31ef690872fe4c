// Stand-in for CircleIndicator: one drawn dot per page of the pager, the current one marked.
package me.relex.circleindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CircleIndicator extends LinearLayout {

    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mark(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        removeAllViews();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.WHITE);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(view, params);
        }
        mark(pager.getCurrentItem());
        pager.removeOnPageChangeListener(listener);
        pager.addOnPageChangeListener(listener);
    }

    private void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
