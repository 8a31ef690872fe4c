// Stand-in for WizardPager's PageFragmentCallbacks.
package com.tech.freak.wizardpager.ui;

import com.tech.freak.wizardpager.model.Page;

public interface PageFragmentCallbacks {
    Page onGetPage(String key);
}
