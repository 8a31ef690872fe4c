// Stand-in for WizardPager's PageFragmentCallbacks.
package com.tech.freak.wizardpager.ui;

public interface a {
    com.tech.freak.wizardpager.a.c c(String key);
}
