// Stand-in for WizardPager's preference store: the wizard's values kept in SharedPreferences.
package com.tech.freak.wizardpager;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    private final SharedPreferences a;

    public a_2(Context ctx) {
        a = ctx.getSharedPreferences("wizard", Context.MODE_PRIVATE);
    }

    public void a() {
        a.edit().clear().apply();
    }

    public String a(String key) {
        return a.getString(key, null);
    }

    public String a(String key, String def) {
        return a.getString(key, def);
    }

    public void b(String key, String value) {
        a.edit().putString(key, value).apply();
    }
}
