package com.syrelio.phonefinder.apps;

import android.content.Context;

import com.syrelio.phonefinder.adapter.WizardPhotoPage;
import com.syrelio.phonefinder.helper.LostDetailsStep;
import com.syrelio.phonefinder.helper.PhotosStep;
import com.tech.freak.wizardpager.model.AbstractWizardModel;
import com.tech.freak.wizardpager.model.PageList;

/**
 * The report wizard's pages, in order: instructions, device details (required), photos (required).
 * The titles are also the page keys.
 */
public class ReportWizard extends AbstractWizardModel {

    public ReportWizard(Context context) {
        super(context);
    }

    @Override
    protected PageList onNewRootPageList() {
        return new PageList(
                new WizardPhotoPage(this, "تعليمات الإبلاغ"),
                new LostDetailsStep(this, "تفاصيل الجهاز").setRequired(true),
                new PhotosStep(this, "صور الجهاز").setRequired(true)
        );
    }
}
