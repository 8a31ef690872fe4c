package com.syrelio.phonefinder.helper;

import android.support.v4.b.m;
import android.text.TextUtils;

import com.syrelio.phonefinder.fragments2.DeviceDetailsFragment;
import com.tech.freak.wizardpager.a.c;
import com.tech.freak.wizardpager.a.e;

import java.util.ArrayList;

public class LostDetailsStep extends c {

    public LostDetailsStep(com.tech.freak.wizardpager.a.b wizardContext, String pageTitle) {
        super(wizardContext, pageTitle);
    }

    @Override
    public m a() {
        return DeviceDetailsFragment.newInstance(this.f());
    }

    /**
     * Adds three entries in a fixed order: lost_reason, sn, description.
     */
    @Override
    public void a(ArrayList<e> dest) {
        dest.add(new e("سبب الفقدان", b_3.getString("lost_reason"), this.f(), -1));
        dest.add(new e("سيريل الجهاز", b_3.getString("sn"), this.f(), -1));
        dest.add(new e("وصف الهاتف", b_3.getString("description"), this.f(), -1));
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so all three values must be present and
     * non-empty.
     */
    @Override
    public boolean b() {
        return !TextUtils.isEmpty(b_3.getString("description"))
                && !TextUtils.isEmpty(b_3.getString("lost_reason"))
                && !TextUtils.isEmpty(b_3.getString("sn"));
    }
}
