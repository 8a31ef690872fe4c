package com.mikepenz.materialdrawer.d.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.g;

import java.util.List;

/**
 * Item contract over its own type T and a view holder type VH bounded by RecyclerView.w.
 */
public interface a<T, VH extends RecyclerView.w> extends g<T, VH> {

    View a(Context ctx, ViewGroup parent);

    @Override
    void a(VH viewHolder, List payloads);

    @Override
    T b(boolean selected);

    @Override
    boolean e();

    @Override
    boolean f();

    @Override
    boolean g();

    int i();
}
