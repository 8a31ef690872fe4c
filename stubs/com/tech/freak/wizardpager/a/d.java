// Stand-in for WizardPager's PageList.
package com.tech.freak.wizardpager.a;

import java.util.ArrayList;
import java.util.Arrays;

public class d extends ArrayList<c> {
    public d(c... pages) {
        super(Arrays.asList(pages));
    }
}
