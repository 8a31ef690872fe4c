// Stand-in for materialize's circular drawable: the image clipped to a circle, padded, identifier on top.
package com.mikepenz.materialize.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class a extends Drawable {
    private final Drawable a, b;
    private final int c, d;

    public a(Drawable image, Drawable identifier, int padding, int identifierPadding) {
        a = image;
        b = identifier;
        c = padding;
        d = identifierPadding;
    }

    public a(Drawable image, int padding, int identifierPadding) {
        this(image, null, padding, identifierPadding);
    }

    @Override
    public void draw(Canvas cv) {
        Rect r = getBounds();
        Path p = new Path();
        p.addCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f - c, Path.Direction.CW);
        cv.save();
        cv.clipPath(p);
        a.setBounds(r.left + c, r.top + c, r.right - c, r.bottom - c);
        a.draw(cv);
        cv.restore();
        if (b != null) {
            b.setBounds(r.left + d, r.top + d, r.right - d, r.bottom - d);
            b.draw(cv);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        a.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        a.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
