// Stand-in for MaterialDrawer's AccountHeaderBuilder.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public class b_2 {
    Activity a;
    int b;
    a_2.b c;
    List<com.mikepenz.materialdrawer.d.a.b> d;
    Bundle e;

    public b_2 a(Activity activity) {
        a = activity;
        return this;
    }

    public b_2 a(int backgroundRes) {
        b = backgroundRes;
        return this;
    }

    public b_2 a(a_2.b listener) {
        c = listener;
        return this;
    }

    public b_2 a(com.mikepenz.materialdrawer.d.a.b... profiles) {
        d = Arrays.asList(profiles);
        return this;
    }

    public b_2 a(Bundle savedState) {
        e = savedState;
        return this;
    }

    public a_2 a() {
        return new a_2(this);
    }
}
