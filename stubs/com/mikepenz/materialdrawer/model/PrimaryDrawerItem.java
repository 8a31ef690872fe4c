// Stand-in for MaterialDrawer's PrimaryDrawerItem: a row with an icon placeholder and the name.
package com.mikepenz.materialdrawer.model;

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
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.util.UIUtils;

import java.util.List;

public class PrimaryDrawerItem implements IDrawerItem<PrimaryDrawerItem, RecyclerView.ViewHolder> {
    private long identifier = -1;
    private StringHolder name;
    private FontAwesome.Icon icon;
    private boolean selected;

    public PrimaryDrawerItem withName(int nameRes) {
        name = new StringHolder(nameRes);
        return this;
    }

    public PrimaryDrawerItem withIcon(FontAwesome.Icon icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public PrimaryDrawerItem withIdentifier(long identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public View generateView(Context ctx, ViewGroup parent) {
        int dp = Math.round(ctx.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(ctx);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(48 * dp);
        row.setPadding(16 * dp, 0, 16 * dp, 0);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0x22000000));
        bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x11000000));
        row.setBackground(bg);
        View iconView = new View(ctx);
        // A plain grey square stands in for the icon and is only hidden, keeping its space, when
        // no icon is set, whereas the real item draws the icon's glyph.
        iconView.setBackgroundColor(0xFF9E9E9E);
        row.addView(iconView, new LinearLayout.LayoutParams(24 * dp, 24 * dp));
        TextView nameView = new TextView(ctx);
        nameView.setPadding(32 * dp, 0, 0, 0);
        nameView.setTextColor(UIUtils.getThemeColorFromAttrOrRes(ctx, android.R.attr.textColorPrimary, android.R.color.black));
        row.addView(nameView);
        bind(row);
        return row;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        bind(holder.itemView);
    }

    private void bind(View v) {
        ViewGroup row = (ViewGroup) v;
        row.getChildAt(0).setVisibility(icon != null ? View.VISIBLE : View.INVISIBLE);
        ((TextView) row.getChildAt(1)).setText(name.getText(v.getContext()));
        row.setSelected(selected);
    }

    @Override
    public PrimaryDrawerItem withSetSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    /** View type of the item. */
    @Override
    public int getType() {
        // Fixed at 1 in this stub; the real item returns an id resource as its type.
        return 1;
    }
}
