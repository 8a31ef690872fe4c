// Stand-in for MaterialDrawer's AccountHeader: background, active profile's name and e-mail line.
package com.mikepenz.materialdrawer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

public class AccountHeader {
    public interface OnAccountHeaderListener {
        boolean onProfileChanged(View view, IProfile profile, boolean current);
    }

    private final AccountHeaderBuilder builder;
    private int activeProfile;

    AccountHeader(AccountHeaderBuilder builder) {
        this.builder = builder;
        activeProfile = builder.savedInstance != null ? builder.savedInstance.getInt("header_profile", 0) : 0;
    }

    public Bundle saveInstanceState(Bundle state) {
        state.putInt("header_profile", activeProfile);
        return state;
    }

    /**
     * Shows no profile image and no profile list, and nothing here changes activeProfile, while
     * MaterialDrawer's header lets the user switch profiles.
     */
    View headerView(Drawer drawer) {
        int dp = Math.round(builder.activity.getResources().getDisplayMetrics().density);
        IProfile p = builder.profiles.get(activeProfile);
        LinearLayout h = new LinearLayout(builder.activity);
        h.setOrientation(LinearLayout.VERTICAL);
        h.setGravity(Gravity.BOTTOM);
        h.setMinimumHeight(160 * dp);
        h.setPadding(16 * dp, 16 * dp, 16 * dp, 16 * dp);
        h.setBackground(builder.activity.getDrawable(builder.headerBackground));
        for (StringHolder s : new StringHolder[]{p.getName(), p.getEmail()}) {
            TextView t = new TextView(builder.activity);
            t.setTextColor(Color.WHITE);
            t.setText(s.getText(builder.activity));
            h.addView(t);
        }
        ((TextView) h.getChildAt(0)).setTypeface(null, Typeface.BOLD);
        h.setOnClickListener(v -> {
            if (builder.listener == null || !builder.listener.onProfileChanged(v, p, true)) drawer.closeDrawer();
        });
        return h;
    }
}
