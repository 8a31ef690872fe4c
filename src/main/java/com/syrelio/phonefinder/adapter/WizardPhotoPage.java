package com.syrelio.phonefinder.adapter;

import android.support.v4.app.Fragment;

import com.syrelio.phonefinder.fragments2.ReportInstructionFragment;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.ReviewItem;

import java.util.ArrayList;

/**
 * Wizard page whose fragment is a ReportInstructionFragment. isCompleted() always returns true,
 * whatever the page data.
 */
public class WizardPhotoPage extends Page {
    public WizardPhotoPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    @Override
    public Fragment createFragment() {
        return ReportInstructionFragment.newInstance(getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> arrayList) {
        // This page adds no review items.
    }

    @Override
    public boolean isCompleted() {
        return true;
    }
}
