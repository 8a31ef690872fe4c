// Stand-in for WizardPager's AbstractWizardModel: owns the pages and forwards their changes to listeners.
package com.tech.freak.wizardpager.a;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class a implements b {
    private final List<b> a = new ArrayList<>();
    private final d b;

    public a(Context ctx) {
        b = d();
    }

    /** The model's pages, in order; pages get this model as their callbacks. */
    protected abstract d d();

    @Override
    public void a(c page) {
        for (int i = 0; i < a.size(); i++) a.get(i).a(page); // live list: a listener removed meanwhile is not called
    }

    @Override
    public void b(String title) {
        for (b l : new ArrayList<>(a)) l.b(title);
    }

    public void a(Bundle saved) {
        for (c p : b) p.b_3 = saved.getBundle(p.f());
    }

    public Bundle b() {
        Bundle s = new Bundle();
        for (c p : b) s.putBundle(p.f(), p.c());
        return s;
    }

    public void a(b listener) {
        a.add(listener);
    }

    public void b(b listener) {
        a.remove(listener);
    }

    public List<c> c() {
        return b;
    }

    public c a(String key) {
        for (c p : b) if (p.f().equals(key)) return p;
        return null;
    }
}
