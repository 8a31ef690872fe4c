package android.support.v4.b;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for the support FragmentStatePagerAdapter: one m per page, in the pager's container;
 * its saved state hands the live pages on to the re-created adapter.
 */
public abstract class x extends PagerAdapter {
    private final r manager;
    private FragmentTransaction transaction;
    private m primary;
    private final ArrayList<m> fragments = new ArrayList<>();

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
        if (position < fragments.size() && fragments.get(position) != null) {
            return fragments.get(position);
        }
        m fragment = a(position);
        place(position, fragment);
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
        fragments.set(position, null);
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
    public Parcelable saveState() {
        Bundle state = new Bundle();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null && fragments.get(i).isAdded()) {
                manager.f.putFragment(state, "f" + i, fragments.get(i));
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        Bundle bundle = (Bundle) state;
        fragments.clear();
        for (String key : bundle.keySet()) {
            place(Integer.parseInt(key.substring(1)), (m) manager.f.getFragment(bundle, key));
        }
    }

    private void place(int position, m fragment) {
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((m) object).getView() == view;
    }
}
