package com.mikepenz.materialize.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

public class c {
    private Uri a;
    private Drawable b_3;
    private int d_3 = -1;
    private Bitmap c;

    public c(int iconRes) {
        this.d_3 = iconRes;
    }

    public c(Bitmap bitmap) {
        c = bitmap;
    }

    /**
     * static helper method to set a drawable to an imageView.
     *
     * @param drawable
     * @param target
     */
    public static void a(Drawable drawable, int placeHolderPadding, Drawable identifier, int identifierPadding, boolean circle, ImageView target) {
        // A null drawable hides the target with GONE, removing it from layout. Any drawable makes
        // it visible.
        if (drawable != null) {

            if (identifier != null) {
                // check if we should or can use a circle image
                if (circle) {
                    target.setImageDrawable(new com.mikepenz.materialize.a.a(drawable, identifier, placeHolderPadding, identifierPadding));
                } else {
                    target.setImageDrawable(com.mikepenz.materialize.c.b.a(drawable, identifier));
                }
            } else {
                // check if we should or can use a circle image
                if (circle) {
                    target.setImageDrawable(new com.mikepenz.materialize.a.a(drawable, placeHolderPadding, identifierPadding));
                } else {
                    target.setImageDrawable(drawable);
                }
            }

            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
        }
    }

    /**
     * small helper to set the image of the holder to an imageView and handle its visibility
     *
     * @param drawableHolder
     * @param target
     */
    public static void a(c drawableHolder, ImageView target) {
        // Passes null for selectedColor; the instance method ignores that argument anyway.
        b(drawableHolder, target, null);
    }

    /**
     * static helper method to set an uri, drawable, bitmap or resource to an imageView.
     *
     * @param drawableHolder
     * @param target
     * @param selectedColor
     * @return true if an icon was set, false if an dummy was set
     */
    public static boolean a(c drawableHolder, ImageView target, String selectedColor) {
        // A null holder or null target returns false without touching the view.
        if (drawableHolder != null && target != null) {
            return drawableHolder.a(target, selectedColor);
        }
        return false;
    }

    /**
     * static helper method to set an uri, drawable, bitmap or resource to an imageView and handling its visibility (sets it to invisible if no image was set)
     *
     * @param drawableHolder
     * @param target
     * @param selectedColor
     */
    public static void b(c drawableHolder, ImageView target, String selectedColor) {
        boolean imageSet = a(drawableHolder, target, selectedColor);
        // INVISIBLE rather than GONE keeps the view's space, so layout does not shift when no
        // image is available.
        if (target != null) {
            if (imageSet) {
                target.setVisibility(View.VISIBLE);
            } else {
                target.setVisibility(View.INVISIBLE);
            }
        }
    }

    public Uri a() {
        return a;
    }

    /**
     * small helper to set the image to an imageView, or clear it if there is none
     *
     * @param target
     * @param tag    unused
     * @return true if an icon was set, false if an dummy was set
     */
    public boolean a(ImageView target, String tag) {
        // Sources are tried in a fixed order: uri, drawable, bitmap, resource. The first one set
        // wins, even if later ones are set too.
        if (a != null) {
            target.setImageURI(a);
        } else if (b_3 != null) {
            target.setImageDrawable(b_3);
        } else if (c != null) {
            target.setImageBitmap(c);
        } else if (d_3 != -1) {
            target.setImageResource(d_3);
        } else {
            // Clears any earlier image so it does not stay visible.
            target.setImageBitmap(null);
            return false;
        }
        return true;
    }

    public Drawable b() {
        return b_3;
    }

    public Bitmap c() {
        return c;
    }

    public int d() {
        return d_3;
    }
}
