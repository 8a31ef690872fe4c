// Stand-in for WizardPager's ModelCallbacks.
package com.tech.freak.wizardpager.a;

public interface b {
    void a(c page);

    void b(String title);
}
