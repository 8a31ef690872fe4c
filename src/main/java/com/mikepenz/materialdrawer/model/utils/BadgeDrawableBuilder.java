/*
 * Builds a two-state badge background from a BadgeStyle. It loads the style's gradient drawable,
 * makes a mutable copy, colors both, gives both the style's corner radius and packs them into a
 * StateListDrawable. The copy is drawn while pressed and the original in every other state.
 */
package com.mikepenz.materialdrawer.model.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.StateSet;

import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.holder.ColorHolder;

public class BadgeDrawableBuilder {
    private BadgeStyle style;

    public BadgeDrawableBuilder(BadgeStyle shape) {
        style = shape;
    }

    public StateListDrawable build(Context ctx) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // cast to GradientDrawable so we can use the setCornerRadius method
        GradientDrawable selectedItem = (GradientDrawable) ContextCompat.getDrawable(ctx, style.getGradientDrawable());

        // create a copy of the drawable
        GradientDrawable unselectedItem = (GradientDrawable) selectedItem.getConstantState().newDrawable().mutate();

        // set the colors of the drawable
        ColorHolder.applyToOrTransparent(style.getColor(), ctx, selectedItem);
        // With no pressed color, the pressed copy gets the normal color, so the badge looks the
        // same when pressed.
        if (style.getColorPressed() == null) {
            ColorHolder.applyToOrTransparent(style.getColor(), ctx, unselectedItem);
        } else {
            ColorHolder.applyToOrTransparent(style.getColorPressed(), ctx, unselectedItem);
        }


        // set the corner radius
        if (style.getCorners() != null) {
            selectedItem.setCornerRadius(style.getCorners().asPixel(ctx));
            unselectedItem.setCornerRadius(style.getCorners().asPixel(ctx));
        }

        // pressed
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, unselectedItem);

        // default - will also be focused
        stateListDrawable.addState(StateSet.WILD_CARD, selectedItem);

        return stateListDrawable;
    }
}
