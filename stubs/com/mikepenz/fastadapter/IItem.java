// Stand-in for FastAdapter's IItem.
package com.mikepenz.fastadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * FastAdapter's IItem also declares getType, getLayoutRes and getViewHolder, which this stub
 * leaves out.
 */
public interface IItem<T, VH extends RecyclerView.ViewHolder> extends IIdentifyable<T> {
    void bindView(VH holder, List payloads);

    T withSetSelected(boolean selected);

    boolean isEnabled();

    boolean isSelected();

    boolean isSelectable();
}
