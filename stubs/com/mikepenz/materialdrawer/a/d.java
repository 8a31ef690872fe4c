// Stand-in for MaterialDrawer's ImageHolder.
package com.mikepenz.materialdrawer.a;

public class d extends com.mikepenz.materialize.b.c {
    public d(int iconRes) {
        super(iconRes);
    }
}
