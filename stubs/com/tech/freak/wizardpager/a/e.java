// Stand-in for WizardPager's ReviewItem.
package com.tech.freak.wizardpager.a;

public class e {
    private final String a, b, c;
    private final int d;

    public e(String title, String displayValue, String pageKey, int weight) {
        a = title;
        b = displayValue;
        c = pageKey;
        d = weight;
    }

    public String a() {
        return a;
    }

    public String b() {
        return b;
    }

    public String c() {
        return c;
    }

    public int d() {
        return d;
    }
}
