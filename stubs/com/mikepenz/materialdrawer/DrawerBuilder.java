// Stand-in for MaterialDrawer's DrawerBuilder.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toolbar;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.Arrays;
import java.util.List;

public class DrawerBuilder {
    Activity activity;
    AccountHeader accountHeader;
    Toolbar toolbar;
    boolean actionBarDrawerToggle;
    List<IDrawerItem> drawerItems = List.of(), stickyDrawerItems = List.of();
    Drawer.OnDrawerItemClickListener listener;
    long selectedItem = -1;
    Bundle savedInstance;
    boolean showDrawerOnFirstLaunch;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public DrawerBuilder withAccountHeader(AccountHeader header) {
        accountHeader = header;
        return this;
    }

    /**
     * Takes the framework Toolbar where MaterialDrawer takes the support one, which the support
     * Toolbar stub here extends.
     */
    public DrawerBuilder withToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    public DrawerBuilder withActionBarDrawerToggle(boolean actionBarToggle) {
        actionBarDrawerToggle = actionBarToggle;
        return this;
    }

    /**
     * Replaces earlier items, as addStickyDrawerItems does too, where MaterialDrawer's builder
     * appends to them.
     */
    public DrawerBuilder addDrawerItems(IDrawerItem... items) {
        drawerItems = Arrays.asList(items);
        return this;
    }

    public DrawerBuilder addStickyDrawerItems(IDrawerItem... stickyItems) {
        stickyDrawerItems = Arrays.asList(stickyItems);
        return this;
    }

    public DrawerBuilder withOnDrawerItemClickListener(Drawer.OnDrawerItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public DrawerBuilder withSelectedItem(long selectedIdentifier) {
        selectedItem = selectedIdentifier;
        return this;
    }

    public DrawerBuilder withSavedInstance(Bundle savedState) {
        savedInstance = savedState;
        return this;
    }

    public DrawerBuilder withShowDrawerOnFirstLaunch(boolean showOnFirstLaunch) {
        showDrawerOnFirstLaunch = showOnFirstLaunch;
        return this;
    }

    public Drawer build() {
        return new Drawer(this);
    }
}
