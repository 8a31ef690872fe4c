package com.syrelio.phonefinder.apps;

import android.content.Context;

import com.syrelio.phonefinder.adapter.WizardPhotoPage;
import com.syrelio.phonefinder.helper.LostDetailsStep;
import com.syrelio.phonefinder.helper.PhotosStep;
import com.tech.freak.wizardpager.a.a;
import com.tech.freak.wizardpager.a.d;

/**
 * The report wizard's pages, in order: instructions, device details (required), photos (required).
 * The titles are also the page keys.
 */
public class ReportWizard extends a {

    public ReportWizard(Context context) {
        super(context);
    }

    @Override
    protected d d() {
        return new d(
                new WizardPhotoPage(this, "تعليمات الإبلاغ"),
                new LostDetailsStep(this, "تفاصيل الجهاز").a(true),
                new PhotosStep(this, "صور الجهاز").a(true)
        );
    }
}
