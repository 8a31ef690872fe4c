// Stand-in for WizardPager's AbstractWizardModel: owns the pages and forwards their changes to listeners.
package com.tech.freak.wizardpager.model;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWizardModel implements ModelCallbacks {
    private final List<ModelCallbacks> listeners = new ArrayList<>();
    private final PageList rootPageList;

    public AbstractWizardModel(Context ctx) {
        rootPageList = onNewRootPageList();
    }

    /** The model's pages, in order; pages get this model as their callbacks. */
    protected abstract PageList onNewRootPageList();

    @Override
    public void onPageDataChanged(Page page) {
        for (int i = 0; i < listeners.size(); i++) listeners.get(i).onPageDataChanged(page); // live list: a listener removed meanwhile is not called
    }

    @Override
    public void onPageFinished(String title) {
        for (ModelCallbacks l : new ArrayList<>(listeners)) l.onPageFinished(title);
    }

    public void load(Bundle saved) {
        for (Page p : rootPageList) p.mData = saved.getBundle(p.getKey());
    }

    public Bundle save() {
        Bundle s = new Bundle();
        for (Page p : rootPageList) s.putBundle(p.getKey(), p.getData());
        return s;
    }

    public void registerListener(ModelCallbacks listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ModelCallbacks listener) {
        listeners.remove(listener);
    }

    public List<Page> getCurrentPageSequence() {
        return rootPageList;
    }

    public Page findByKey(String key) {
        for (Page p : rootPageList) if (p.getKey().equals(key)) return p;
        return null;
    }
}
