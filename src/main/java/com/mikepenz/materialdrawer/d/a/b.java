package com.mikepenz.materialdrawer.d.a;

import com.mikepenz.fastadapter.f;
import com.mikepenz.materialdrawer.a.e;

/**
 * Extends f with a g flag and three accessors; l and m both return the e type.
 */
public interface b<T> extends f<T> {
    boolean g();

    e l();

    e m();

    com.mikepenz.materialdrawer.a.d n();
}
