// Stand-in for WizardPager's Page: a titled step holding its data in a Bundle.
package com.tech.freak.wizardpager.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

public abstract class Page {
    private final ModelCallbacks callbacks;
    private final String title;
    private boolean required;
    protected Bundle mData = new Bundle();

    protected Page(ModelCallbacks callbacks, String title) {
        this.callbacks = callbacks;
        this.title = title;
    }

    public abstract Fragment createFragment();

    public abstract void getReviewItems(ArrayList<ReviewItem> dest);

    public Page setRequired(boolean required) {
        this.required = required;
        return this;
    }

    public boolean isCompleted() {
        return true;
    }

    public Bundle getData() {
        return mData;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Always just the title here; the real page puts the parent key in front for pages under a
     * branch.
     */
    public String getKey() {
        return title;
    }

    public void notifyDataChanged() {
        callbacks.onPageDataChanged(this);
    }
}
