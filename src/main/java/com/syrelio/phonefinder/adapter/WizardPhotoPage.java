package com.syrelio.phonefinder.adapter;

import android.support.v4.b.m;

import com.syrelio.phonefinder.fragments2.ReportInstructionFragment;
import com.tech.freak.wizardpager.a.b;
import com.tech.freak.wizardpager.a.c;
import com.tech.freak.wizardpager.a.e;

import java.util.ArrayList;

/**
 * Wizard page whose fragment is a ReportInstructionFragment. b() always returns true, whatever the
 * page data.
 */
public class WizardPhotoPage extends c {
    public WizardPhotoPage(b callbacks, String title) {
        super(callbacks, title);
    }

    @Override
    public m a() {
        return ReportInstructionFragment.newInstance(f());
    }

    @Override
    public void a(ArrayList<e> arrayList) {
        // This page adds no review items.
    }

    @Override
    public boolean b() {
        return true;
    }
}
