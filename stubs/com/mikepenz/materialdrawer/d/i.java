// Stand-in for MaterialDrawer's PrimaryDrawerItem: a row with an icon placeholder and the name.
package com.mikepenz.materialdrawer.d;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.a.e;

import java.util.List;

public class i implements com.mikepenz.materialdrawer.d.a.a<i, RecyclerView.w> {
    private long a = -1;
    private e b;
    private FontAwesome.a c;
    private boolean d;

    public i a(int nameRes) {
        b = new e(nameRes);
        return this;
    }

    public i a(FontAwesome.a icon) {
        c = icon;
        return this;
    }

    @Override
    public i a(long identifier) {
        a = identifier;
        return this;
    }

    @Override
    public long d() {
        return a;
    }

    @Override
    public View a(Context ctx, ViewGroup parent) {
        int dp = Math.round(ctx.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(ctx);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(48 * dp);
        row.setPadding(16 * dp, 0, 16 * dp, 0);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0x22000000));
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x11000000));
        row.setBackground(bg);
        View icon = new View(ctx);
        icon.setBackgroundColor(0xFF9E9E9E);
        row.addView(icon, new LinearLayout.LayoutParams(24 * dp, 24 * dp));
        TextView name = new TextView(ctx);
        name.setPadding(32 * dp, 0, 0, 0);
        name.setTextColor(com.mikepenz.materialize.c.b.a(ctx, android.R.attr.textColorPrimary, android.R.color.black));
        row.addView(name);
        bind(row);
        return row;
    }

    @Override
    public void a(RecyclerView.w holder, List payloads) {
        bind(holder.itemView);
    }

    private void bind(View v) {
        ViewGroup row = (ViewGroup) v;
        row.getChildAt(0).setVisibility(c != null ? View.VISIBLE : View.INVISIBLE);
        ((TextView) row.getChildAt(1)).setText(b.a(v.getContext()));
        row.setSelected(d);
    }

    @Override
    public i b(boolean selected) {
        d = selected;
        return this;
    }

    @Override
    public boolean e() {
        return true;
    }

    @Override
    public boolean f() {
        return d;
    }

    @Override
    public boolean g() {
        return true;
    }

    /** View type of the item. */
    @Override
    public int i() {
        return 1;
    }
}
