/*
 * Defines a wizard page that collects details of a lost device. createFragment returns the form
 * fragment bound to this page's key, and getReviewItems adds the three entered values to the
 * review list. isCompleted lets the wizard advance only when all three values are filled in.
 */
package com.syrelio.phonefinder.helper;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.syrelio.phonefinder.fragments2.DeviceDetailsFragment;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.ReviewItem;

import java.util.ArrayList;

public class LostDetailsStep extends Page {

    public LostDetailsStep(ModelCallbacks wizardContext, String pageTitle) {
        super(wizardContext, pageTitle);
    }

    @Override
    public Fragment createFragment() {
        return DeviceDetailsFragment.newInstance(this.getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        // The review labels are hard-coded literals, and each item points back to this page
        // through getKey.
        dest.add(new ReviewItem("سبب الفقدان", mData.getString("lost_reason"), this.getKey(), -1));
        dest.add(new ReviewItem("سيريل الجهاز", mData.getString("sn"), this.getKey(), -1));
        dest.add(new ReviewItem("وصف الهاتف", mData.getString("description"), this.getKey(), -1));
    }

    @Override
    public boolean isCompleted() {
        // A key that was never set reads as null, and TextUtils.isEmpty treats null as empty, so
        // the page is complete only when every field holds text.
        return !TextUtils.isEmpty(mData.getString("description"))
                && !TextUtils.isEmpty(mData.getString("lost_reason"))
                && !TextUtils.isEmpty(mData.getString("sn"));
    }
}
