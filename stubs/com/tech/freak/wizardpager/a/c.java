// Stand-in for WizardPager's Page: a titled step holding its data in a Bundle.
package com.tech.freak.wizardpager.a;

import android.os.Bundle;
import android.support.v4.b.m;

import java.util.ArrayList;

public abstract class c {
    private final b a;
    private final String c;
    private boolean d;
    protected Bundle b_3 = new Bundle();

    protected c(b callbacks, String title) {
        a = callbacks;
        c = title;
    }

    public abstract m a();

    public abstract void a(ArrayList<e> dest);

    public c a(boolean required) {
        d = required;
        return this;
    }

    public boolean b() {
        return true;
    }

    public Bundle c() {
        return b_3;
    }

    public String d() {
        return c;
    }

    public boolean e() {
        return d;
    }

    public String f() {
        return c;
    }

    public void g() {
        a.a(this);
    }
}
