/*
 * Defines a wizard page for uploading photos, where the page data's "photo" entry holds the photo
 * count as a string.
 */
package com.syrelio.phonefinder.helper;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.syrelio.phonefinder.fragments2.PhotoUploadFragment;
import com.tech.freak.wizardpager.model.ModelCallbacks;
import com.tech.freak.wizardpager.model.Page;
import com.tech.freak.wizardpager.model.ReviewItem;

import java.util.ArrayList;

public class PhotosStep extends Page {

    public PhotosStep(ModelCallbacks wizardContext, String pageTitle) {
        super(wizardContext, pageTitle);
    }

    @Override
    public Fragment createFragment() {
        return PhotoUploadFragment.newInstance(this.getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
        // Shows the stored count followed by a hard-coded suffix.
        dest.add(new ReviewItem("صور مضافة", mData.getString("photo") + " صورة/صور", this.getKey(), -1));
    }

    @Override
    public boolean isCompleted() {
        // The page is complete only when the count is non-empty and parses to a non-zero integer.
        // For example, "0" fails and "3" passes, while non-numeric text throws
        // NumberFormatException.
        return !TextUtils.isEmpty(mData.getString("photo")) && Integer.valueOf(mData.getString("photo")) != 0;
    }
}
