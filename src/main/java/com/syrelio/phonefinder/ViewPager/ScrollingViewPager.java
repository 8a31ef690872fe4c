/*
 * ViewPager that lets child views implementing Scrollable decide whether a horizontal drag belongs
 * to them, and that can decline to intercept a down event carrying several pointers. The base
 * ViewPager calls canScroll when deciding whether to pass a drag to a child. onInterceptTouchEvent
 * filters multi-pointer downs while overrideMultiTouch is true.
 */
package com.syrelio.phonefinder.ViewPager;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScrollingViewPager extends ViewPager {

    /**
     * True by default; while set, multi-pointer down events are left to the children.
     */
    private boolean overrideMultiTouch = true;

    public interface Scrollable {
        boolean canScroll(int i);
    }

    public ScrollingViewPager(Context context) {
        super(context);
    }

    public ScrollingViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    /**
     * Children implementing {@link Scrollable} decide themselves whether they can scroll by {@code -dx}.
     */
    @Override
    protected boolean canScroll(View view, boolean checkV, int dx, int x, int y) {

        // A Scrollable view answers with its own canScroll(-dx), and only when checkV is true;
        // with checkV false the result is false. For example, a dx of 10 asks canScroll(-10).
        // Other views get the base ViewPager check.
        if (view instanceof Scrollable) {
            if (checkV && ((Scrollable) view).canScroll(-dx))
                return true;
        } else
            return super.canScroll(view, checkV, dx, x, y);

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With the override on, a down event carrying more than one pointer is not intercepted.
        if (overrideMultiTouch && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && MotionEventCompat.getPointerCount(ev) > 1)
            return false;
        else
            return super.onInterceptTouchEvent(ev);

    }

    /**
     * Passing false sends every event to the base interception.
     */
    public void setOverrideMultiTouch(boolean x) {
        overrideMultiTouch = x;
    }
}
