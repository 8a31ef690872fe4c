package android.support.v4.b;

import android.app.FragmentManager;

/** Stand-in for the support FragmentManager, over the framework one. */
public class r {
    final FragmentManager f;

    public r(FragmentManager f) {
        this.f = f;
    }

    public y a() {
        return new y(f.beginTransaction());
    }
}
