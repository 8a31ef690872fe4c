package com.mikepenz.materialdrawer.d.b;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.c.d;
import android.util.StateSet;

import com.mikepenz.materialdrawer.a.b;

public class a {
    private com.mikepenz.materialdrawer.a.a a;

    public a(com.mikepenz.materialdrawer.a.a shape) {
        a = shape;
    }

    /**
     * Builds a two-state background. The unselected copy is mutated so that coloring it leaves
     * selectedItem unchanged. Pressed shows that copy, and every other state shows selectedItem.
     * The pressed entry must be added first, since the first matching state wins and WILD_CARD
     * matches all.
     */
    public StateListDrawable a(Context ctx) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // cast to GradientDrawable so we can use the setCornerRadius method
        GradientDrawable selectedItem = (GradientDrawable) d.a(ctx, a.a());

        // create a copy of the drawable
        GradientDrawable unselectedItem = (GradientDrawable) selectedItem.getConstantState().newDrawable().mutate();

        // set the colors of the drawable
        b.a(a.b(), ctx, selectedItem);
        // With no second color, both states share the first, so pressing shows no visible change.
        if (a.c() == null) {
            b.a(a.b(), ctx, unselectedItem);
        } else {
            b.a(a.c(), ctx, unselectedItem);
        }


        // set the corner radius
        if (a.d() != null) {
            // The same radius goes on both copies so the shape stays constant between states.
            selectedItem.setCornerRadius(a.d().a(ctx));
            unselectedItem.setCornerRadius(a.d().a(ctx));
        }

        // pressed
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, unselectedItem);

        // default - will also be focused
        stateListDrawable.addState(StateSet.WILD_CARD, selectedItem);

        return stateListDrawable;
    }
}
