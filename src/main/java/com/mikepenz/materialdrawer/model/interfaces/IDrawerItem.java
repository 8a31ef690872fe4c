package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.IItem;

import java.util.List;

/**
 * Item contract over its own type T and a view holder type VH bounded by RecyclerView.ViewHolder.
 */
public interface IDrawerItem<T, VH extends RecyclerView.ViewHolder> extends IItem<T, VH> {

    View generateView(Context ctx, ViewGroup parent);

    @Override
    void bindView(VH viewHolder, List payloads);

    @Override
    T withSetSelected(boolean selected);

    @Override
    boolean isEnabled();

    @Override
    boolean isSelected();

    @Override
    boolean isSelectable();

    int getType();
}
