// Stand-in for AHBottomNavigation's menu adapter: one tab per item of a menu resource.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

public class AHBottomNavigationAdapter {

    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        PopupMenu popup = new PopupMenu(activity, new View(activity));
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        menu = popup.getMenu();
    }

    public void setupWithBottomNavigation(AHBottomNavigation bar, int[] colors) {
        for (int i = 0; i < menu.size(); i++) {
            bar.addTab(menu.getItem(i).getTitle(), menu.getItem(i).getIcon(), colors[i]);
        }
    }
}
