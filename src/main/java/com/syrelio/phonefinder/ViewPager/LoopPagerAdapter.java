package com.syrelio.phonefinder.ViewPager;

import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Simple delegating adapter used by {@link LoopViewPager} to introduce a
 * position offset.
 */
public class LoopPagerAdapter extends PagerAdapter {

    private PagerAdapter adapter;
    /**
     * On by default here, but LoopViewPager overwrites it with its own flag, which starts off.
     */
    private boolean boundaryCaching = true;

    /**
     * Whether we should wrap around when we hit the end boundary.
     * <p/>
     * Boundary looping is _enabled_ by default.
     */
    private boolean boundaryLooping = true;

    /**
     * Items kept by destroyItem(container, position, object), keyed by virtual position. Each entry
     * is handed back at most once by instantiateItem.
     */
    private SparseArray<ItemInfo> items = new SparseArray<>();

    LoopPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * @return  the adapter position of the first real item in the underlying adapter
     */
    private int getFirstOffset() {
        // Virtual index of real item 0: 1 when a leading padding page exists, else 0.
        return boundaryLooping ? 1 : 0;
    }

    /**
     * @return  the position of the last <strong>real</strong> item in the underlying adapter
     */
    private int getLastOffset() {
        // With 3 real items and looping this is 3; virtual 4 is then the trailing padding page.
        return getFirstOffset() + getRealCount() - 1;
    }

    /**
     * Converts a position of this adapter to the position in the underlying adapter.
     *
     * @param pos   the position to be converted
     * @return      the converted position, which could be the same as the position passed in
     */
    int toRealPosition(int pos) {
        int realCount = getRealCount();
        // An empty underlying adapter maps every position to 0.
        if (realCount == 0) {
            return 0;
        }
        if (boundaryLooping) {
            // Shift past the leading padding page and wrap. The sign fix is needed because Java's
            // % keeps the sign of the dividend. With 3 items: 0 -> 2, 1 -> 0, 4 -> 0.
            pos = (pos - 1) % realCount;
            if (pos < 0) {
                pos += realCount;
            }
        }
        return pos;
    }

    /**
     * @see PagerAdapter#saveState()
     */
    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    /**
     * @see PagerAdapter#restoreState(Parcelable, ClassLoader)
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    /**
     * Returns a cached boundary item if there is one, otherwise asks the underlying adapter.
     *
     * @see PagerAdapter#instantiateItem(ViewGroup, int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For a FragmentStatePagerAdapter or FragmentPagerAdapter the position is passed on
        // unchanged; all others get the real position.
        boolean needsVirtualPosition = !(adapter instanceof FragmentStatePagerAdapter) && !(adapter instanceof FragmentPagerAdapter);
        int realPosition = needsVirtualPosition
                ? toRealPosition(position)
                : position;

        // A cached item is removed as it is returned, so it is reused at most once.
        if (boundaryCaching) {
            ItemInfo info = items.get(position);
            if (info != null) {
                items.remove(position);
                return info.view;
            }
        }

        return adapter.instantiateItem(container, realPosition);
    }

    /**
     * Delegates to the underlying adapter.
     */
    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    /**
     * Caches the items at the boundary positions when boundary caching is enabled,
     * otherwise delegates to the underlying adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        int firstAdapterPosition   = getFirstOffset();
        int lastAdapterPosition    = getLastOffset();
        boolean needsVirtualPosition = !(adapter instanceof FragmentStatePagerAdapter) && !(adapter instanceof FragmentPagerAdapter);
        int realPosition = needsVirtualPosition ?
                toRealPosition(position) :
                position;

        // The first and last real items are cached instead of passed on, so instantiateItem at the
        // same position returns them again rather than asking the underlying adapter.
        if (boundaryCaching &&
                (position == firstAdapterPosition || position == lastAdapterPosition)) {
            items.put(position, new ItemInfo(container, realPosition, object));
        } else {
            adapter.destroyItem(container, realPosition, object);
        }
    }

    /**
     * @see PagerAdapter#isViewFromObject(View, Object)
     */
    @Override
    public boolean isViewFromObject(View container, Object object) {
        return adapter.isViewFromObject(container, object);
    }

    /**
     * @return  the count of the underlying adapter, <strong>plus 2</strong>
     *          for the two bounding offset views when boundary looping is enabled
     */
    @Override
    public int getCount() {
        int adapterCount = getRealCount();
        // With looping, 3 real items give 5 pages: padding, 0, 1, 2, padding.
        return boundaryLooping ? adapterCount + 2 : adapterCount;
    }

    /**
     * Delegates to the underlying adapter.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    /**
     * Delegates to the underlying adapter.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The virtual position is passed through without conversion.
        adapter.setPrimaryItem(container, position, object);
    }

    /**
     * Clears the cached boundary items, see {@link PagerAdapter#notifyDataSetChanged()}.
     */
    @Override
    public void notifyDataSetChanged() {
        // With the cache dropped, instantiateItem asks the underlying adapter again for the
        // boundary positions.
        items = new SparseArray<>();
        super.notifyDataSetChanged();
    }

    /**
     * @param enabled   whether boundary caching is to be enabled
     */
    void setBoundaryCaching(boolean enabled) {
        boundaryCaching = enabled;
    }

    /**
     * @param enabled   whether boundaryLooping should be enabled
     */
    void setBoundaryLooping(boolean enabled) {
        boundaryLooping = enabled;
    }

    /**
     * @return  the count for the underlying adapter
     */
    public int getRealCount() {
        return adapter.getCount();
    }

    /**
     * Convert the {@code realPosition} to {@code virtualPosition}.
     *
     * @param realPosition  the position in the underlying adapter
     */
    public int toVirtualPosition(int realPosition) {
        // Inverse of toRealPosition for 0 to realCount - 1, with no range check.
        return (boundaryLooping) ? realPosition + 1 : realPosition;
    }

    public PagerAdapter getRealAdapter() {
        return adapter;
    }


    /**
     * Container class for caching boundary items.
     */
    static class ItemInfo {

        ViewGroup container;
        int position;
        Object view;

        public ItemInfo(ViewGroup container, int position, Object view) {
            this.container = container;
            this.position = position;
            this.view = view;
        }

    }
}
