// Stand-in for WizardPager's StepPagerStrip: one bar a step (done, current, ahead); a tap selects a step.
package com.tech.freak.wizardpager.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StepPagerStrip extends View {
    public interface a {
        void a(int index);
    }

    private a a;
    private int b, c;
    private final Paint d = new Paint();

    public StepPagerStrip(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public void setOnPageSelectedListener(a listener) {
        a = listener;
    }

    public void setPageCount(int count) {
        b = count;
        invalidate();
    }

    public void setCurrentPage(int page) {
        c = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = Math.round(8 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas cv) {
        if (b == 0) return;
        float gap = 4 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft(), w = (getWidth() - left - getPaddingRight() - gap * (b - 1)) / b;
        for (int k = 0; k < b; k++) {
            d.setColor(k < c ? 0xFF8BC34A : k == c ? 0xFF1E88E5 : 0x33000000);
            float x = left + k * (w + gap);
            cv.drawRect(x, getPaddingTop(), x + w, getHeight() - getPaddingBottom(), d);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && a != null && b > 0) {
            a.a(Math.max(0, Math.min(b - 1, (int) (ev.getX() * b / getWidth()))));
        }
        return true;
    }
}
