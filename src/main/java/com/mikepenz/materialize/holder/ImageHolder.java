package com.mikepenz.materialize.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.materialize.drawable.CircularDrawable;
import com.mikepenz.materialize.util.UIUtils;

public class ImageHolder {
    private Uri uri;
    private Drawable icon;
    private int iconRes = -1;
    private Bitmap bitmap;

    public ImageHolder(int iconRes) {
        this.iconRes = iconRes;
    }

    public ImageHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * static helper method to set a drawable to an imageView.
     *
     * @param drawable
     * @param target
     */
    public static void applyToOrSetGone(Drawable drawable, int placeHolderPadding, Drawable identifier, int identifierPadding, boolean circle, ImageView target) {
        // A null drawable hides the target with GONE, removing it from layout. Any drawable makes
        // it visible.
        if (drawable != null) {

            if (identifier != null) {
                // check if we should or can use a circle image
                if (circle) {
                    target.setImageDrawable(new CircularDrawable(drawable, identifier, placeHolderPadding, identifierPadding));
                } else {
                    target.setImageDrawable(UIUtils.getIconWithIdentifier(drawable, identifier));
                }
            } else {
                // check if we should or can use a circle image
                if (circle) {
                    target.setImageDrawable(new CircularDrawable(drawable, placeHolderPadding, identifierPadding));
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
    public static void applyToOrSetInvisible(ImageHolder drawableHolder, ImageView target) {
        // Passes null for selectedColor; the instance method ignores that argument anyway.
        applyToOrSetInvisible(drawableHolder, target, null);
    }

    /**
     * static helper method to set an uri, drawable, bitmap or resource to an imageView.
     *
     * @param drawableHolder
     * @param target
     * @param selectedColor
     * @return true if an icon was set, false if an dummy was set
     */
    public static boolean applyTo(ImageHolder drawableHolder, ImageView target, String selectedColor) {
        // A null holder or null target returns false without touching the view.
        if (drawableHolder != null && target != null) {
            return drawableHolder.applyTo(target, selectedColor);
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
    public static void applyToOrSetInvisible(ImageHolder drawableHolder, ImageView target, String selectedColor) {
        boolean imageSet = applyTo(drawableHolder, target, selectedColor);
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

    public Uri getUri() {
        return uri;
    }

    /**
     * small helper to set the image to an imageView, or clear it if there is none
     *
     * @param target
     * @param tag    unused
     * @return true if an icon was set, false if an dummy was set
     */
    public boolean applyTo(ImageView target, String tag) {
        // Sources are tried in a fixed order: uri, drawable, bitmap, resource. The first one set
        // wins, even if later ones are set too.
        if (uri != null) {
            target.setImageURI(uri);
        } else if (icon != null) {
            target.setImageDrawable(icon);
        } else if (bitmap != null) {
            target.setImageBitmap(bitmap);
        } else if (iconRes != -1) {
            target.setImageResource(iconRes);
        } else {
            // Clears any earlier image so it does not stay visible.
            target.setImageBitmap(null);
            return false;
        }
        return true;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIconRes() {
        return iconRes;
    }
}
