package android.support.v4.b;

import android.app.FragmentTransaction;

/** Stand-in for the support FragmentTransaction, over the framework one. */
public class y {
    final FragmentTransaction t;

    y(FragmentTransaction t) {
        this.t = t;
    }

    public y a(int containerId, m fragment, String tag) {
        t.replace(containerId, fragment, tag);
        return this;
    }

    public y a(String name) {
        t.addToBackStack(name);
        return this;
    }

    public int c() {
        return t.commit();
    }
}
