// Stand-in for materialize's circular drawable: the image clipped to a circle, padded, identifier on top.
package com.mikepenz.materialize.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CircularDrawable extends Drawable {
    private final Drawable image, identifier;
    private final int padding, identifierPadding;

    public CircularDrawable(Drawable image, Drawable identifier, int padding, int identifierPadding) {
        this.image = image;
        this.identifier = identifier;
        this.padding = padding;
        this.identifierPadding = identifierPadding;
    }

    public CircularDrawable(Drawable image, int padding, int identifierPadding) {
        this(image, null, padding, identifierPadding);
    }

    @Override
    public void draw(Canvas cv) {
        Rect r = getBounds();
        Path p = new Path();
        p.addCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f - padding, Path.Direction.CW);
        cv.save();
        cv.clipPath(p);
        image.setBounds(r.left + padding, r.top + padding, r.right - padding, r.bottom - padding);
        image.draw(cv);
        cv.restore();
        if (identifier != null) {
            identifier.setBounds(r.left + identifierPadding, r.top + identifierPadding, r.right - identifierPadding, r.bottom - identifierPadding);
            identifier.draw(cv);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        image.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        image.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
