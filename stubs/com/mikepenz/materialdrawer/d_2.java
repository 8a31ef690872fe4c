// Stand-in for MaterialDrawer's DrawerBuilder.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import java.util.Arrays;
import java.util.List;

public class d_2 {
    Activity a;
    a_2 b;
    Toolbar c;
    boolean d;
    List<com.mikepenz.materialdrawer.d.a.a> e = List.of(), f = List.of();
    c_2.a g;
    long h = -1;
    Bundle i;
    boolean j;

    public d_2 a(Activity activity) {
        a = activity;
        return this;
    }

    public d_2 a(a_2 header) {
        b = header;
        return this;
    }

    public d_2 a(Toolbar toolbar) {
        c = toolbar;
        return this;
    }

    public d_2 a(boolean actionBarToggle) {
        d = actionBarToggle;
        return this;
    }

    public d_2 a(com.mikepenz.materialdrawer.d.a.a... items) {
        e = Arrays.asList(items);
        return this;
    }

    public d_2 b(com.mikepenz.materialdrawer.d.a.a... stickyItems) {
        f = Arrays.asList(stickyItems);
        return this;
    }

    public d_2 a(c_2.a listener) {
        g = listener;
        return this;
    }

    public d_2 a(long selectedIdentifier) {
        h = selectedIdentifier;
        return this;
    }

    public d_2 a(Bundle savedState) {
        i = savedState;
        return this;
    }

    public d_2 b(boolean showOnFirstLaunch) {
        j = showOnFirstLaunch;
        return this;
    }

    public c_2 e() {
        return new c_2(this);
    }
}
