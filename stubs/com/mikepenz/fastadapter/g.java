// Stand-in for FastAdapter's IItem.
package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface g<T, VH extends RecyclerView.w> extends f<T> {
    void a(VH holder, List payloads);

    T b(boolean selected);

    boolean e();

    boolean f();

    boolean g();
}
