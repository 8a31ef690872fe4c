// Stand-in for WizardPager's PageList.
package com.tech.freak.wizardpager.model;

import java.util.ArrayList;
import java.util.Arrays;

public class PageList extends ArrayList<Page> {
    public PageList(Page... pages) {
        super(Arrays.asList(pages));
    }
}
