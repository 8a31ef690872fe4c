package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support GridLayoutManager: the column count a RecyclerView lays its items in. */
public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
