// Stand-in for FastAdapter's IIdentifyable.
package com.mikepenz.fastadapter;

public interface IIdentifyable<T> {
    T withIdentifier(long identifier);

    long getIdentifier();
}
