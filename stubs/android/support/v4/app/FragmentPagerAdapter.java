package android.support.v4.app;

import android.support.v4.view.PagerAdapter;

/** Stand-in for the support FragmentPagerAdapter: only a type (the app tests instanceof). */
public abstract class FragmentPagerAdapter extends PagerAdapter {
}
