// Stand-in for WizardPager's preference store: the wizard's values kept in SharedPreferences.
package com.tech.freak.wizardpager;

import android.content.Context;
import android.content.SharedPreferences;

public class WizardPreferences {
    private final SharedPreferences prefs;

    public WizardPreferences(Context ctx) {
        prefs = ctx.getSharedPreferences("wizard", Context.MODE_PRIVATE);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
