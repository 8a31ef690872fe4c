// Stand-in for WizardPager's StepPagerStrip: one bar a step (done, current, ahead); a tap selects a step.
package com.tech.freak.wizardpager.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class StepPagerStrip extends View {
    public interface OnPageSelectedListener {
        void onPageStripSelected(int index);
    }

    private OnPageSelectedListener listener;
    private int pageCount, currentPage;
    private final Paint paint = new Paint();

    public StepPagerStrip(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public void setPageCount(int count) {
        pageCount = count;
        invalidate();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = Math.round(8 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas cv) {
        if (pageCount == 0) return;
        float gap = 4 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft(), w = (getWidth() - left - getPaddingRight() - gap * (pageCount - 1)) / pageCount;
        for (int k = 0; k < pageCount; k++) {
            paint.setColor(k < currentPage ? 0xFF8BC34A : k == currentPage ? 0xFF1E88E5 : 0x33000000);
            float x = left + k * (w + gap);
            cv.drawRect(x, getPaddingTop(), x + w, getHeight() - getPaddingBottom(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && pageCount > 0) {
            listener.onPageStripSelected(Math.max(0, Math.min(pageCount - 1, (int) (ev.getX() * pageCount / getWidth()))));
        }
        return true;
    }
}
