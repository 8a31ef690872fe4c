package android.support.v4.view;

import android.view.MotionEvent;

/** Stand-in for the support MotionEventCompat. */
public class MotionEventCompat {

    public static int getPointerCount(MotionEvent event) {
        return event.getPointerCount();
    }
}
