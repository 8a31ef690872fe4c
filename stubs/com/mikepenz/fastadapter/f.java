// Stand-in for FastAdapter's IIdentifyable.
package com.mikepenz.fastadapter;

public interface f<T> {
    T a(long identifier);

    long d();
}
