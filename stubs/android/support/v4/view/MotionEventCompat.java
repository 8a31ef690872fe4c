package android.support.v4.view;

import android.view.MotionEvent;

/** Stand-in for the support MotionEventCompat. */
public class MotionEventCompat {

    /** getPointerCount */
    public static int c(MotionEvent event) {
        return event.getPointerCount();
    }
}
