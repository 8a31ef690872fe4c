package com.syrelio.phonefinder.helper;

import android.support.v4.b.m;
import android.text.TextUtils;

import com.syrelio.phonefinder.fragments2.PhotoUploadFragment;
import com.tech.freak.wizardpager.a.c;
import com.tech.freak.wizardpager.a.e;

import java.util.ArrayList;

public class PhotosStep extends c {

    public PhotosStep(com.tech.freak.wizardpager.a.b wizardContext, String pageTitle) {
        super(wizardContext, pageTitle);
    }

    @Override
    public m a() {
        return PhotoUploadFragment.newInstance(this.f());
    }

    @Override
    public void a(ArrayList<e> dest) {
        // Shows the raw "photo" value followed by a suffix; an unset value appears as "null".
        dest.add(new e("صور مضافة", b_3.getString("photo") + " صورة/صور", this.f(), -1));
    }

    /**
     * The empty check short-circuits first, so null or "" never reaches Integer.valueOf.
     * Non-numeric text throws NumberFormatException, and negative counts pass.
     */
    @Override
    public boolean b() {
        return !TextUtils.isEmpty(b_3.getString("photo")) && Integer.valueOf(b_3.getString("photo")) != 0;
    }
}
