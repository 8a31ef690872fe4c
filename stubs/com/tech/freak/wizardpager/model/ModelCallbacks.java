// Stand-in for WizardPager's ModelCallbacks.
package com.tech.freak.wizardpager.model;

public interface ModelCallbacks {
    void onPageDataChanged(Page page);

    void onPageFinished(String title);
}
