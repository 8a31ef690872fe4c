package android.support.v4.b;

import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the support FragmentStatePagerAdapter: one m per page, in the pager's container. */
public abstract class x extends PagerAdapter {
    private final r manager;
    private FragmentTransaction transaction;
    private m primary;

    public x(r manager) {
        this.manager = manager;
    }

    /** getItem */
    public abstract m a(int position);

    /** the page count */
    public abstract int b();

    @Override
    public int getCount() {
        return b();
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = manager.f.beginTransaction();
        }
        return transaction;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        m fragment = a(position);
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        transaction().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        if (object == primary) {
            primary = null;
        }
        transaction().remove((m) object);
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        m fragment = (m) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void b(ViewGroup container) {
        if (transaction != null) {
            FragmentTransaction t = transaction;
            transaction = null;
            t.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((m) object).getView() == view;
    }
}
