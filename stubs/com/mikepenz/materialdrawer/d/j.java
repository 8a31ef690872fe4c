// Stand-in for MaterialDrawer's ProfileDrawerItem: name and e-mail line shown by the account header.
package com.mikepenz.materialdrawer.d;

import com.mikepenz.materialdrawer.a.e;

public class j implements com.mikepenz.materialdrawer.d.a.b<j> {
    private long a = -1;
    private e b, c;

    public j a(String name) {
        b = new e(name);
        return this;
    }

    public j b(String email) {
        c = new e(email);
        return this;
    }

    @Override
    public j a(long identifier) {
        a = identifier;
        return this;
    }

    @Override
    public long d() {
        return a;
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public e l() {
        return b;
    }

    @Override
    public e m() {
        return c;
    }

    /** No image is ever given to a profile. */
    @Override
    public com.mikepenz.materialdrawer.a.d n() {
        return null;
    }
}
