/*
 * Defines a RelativeLayout that is always measured as a square, because onMeasure passes the width
 * spec in place of the height spec.
 */
package com.syrelio.phonefinder.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout{

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21.
     */
    @TargetApi(21)
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A cell given 300px of width also gets 300px of height, whatever height spec the parent
        // passed.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
