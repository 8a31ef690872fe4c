package com.syrelio.phonefinder.ViewPager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that supports seamless infinite scrolling.
 */
public class LoopViewPager extends ViewPager {

    private List<OnPageChangeListener> pageChangeListeners;
    private LoopPagerAdapter pagerAdapter;

    private boolean boundaryCaching = false;
    private boolean boundaryLooping = true;

    /**
     * Passed to the superclass in init. It moves the pager off the two padding pages and turns
     * virtual positions into real ones before forwarding to pageChangeListeners.
     */
    private OnPageChangeListener internalPageListener = new OnPageChangeListener() {
        private float lastPositionOffset = -1;
        private float lastSelectedPosition = -1;

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pagerAdapter != null) {
                int superCurrentItem = LoopViewPager.super.getCurrentItem();
                int realPosition = pagerAdapter.toRealPosition(superCurrentItem);

                // When scrolling stops on a padding page (virtual 0 or getCount() - 1), jump
                // without animation to the real item it mirrors. With 3 real items, virtual 0 maps
                // to real 2, shown again at virtual 3.
                if (state == ViewPager.SCROLL_STATE_IDLE && (superCurrentItem == 0 || superCurrentItem == pagerAdapter.getCount() - 1)) {
                    LoopViewPager.this.setCurrentItem(realPosition, false);
                }
            }

            if (pageChangeListeners != null) {
                for (int i = 0; i < pageChangeListeners.size(); i++) {
                    OnPageChangeListener listener = pageChangeListeners.get(i);
                    if (listener != null) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pagerAdapter != null) {
                int realPosition = pagerAdapter.toRealPosition(position);

                // Two zero offsets in a row on a padding page mean the page has settled there, so
                // it jumps to the mirrored real page as in the idle case.
                if (positionOffset == 0 && lastPositionOffset == 0 && (position == 0 || position == pagerAdapter.getCount() - 1)) {
                    LoopViewPager.this.setCurrentItem(realPosition, false);
                }
                // From here on, listeners get real positions.
                position = realPosition;
            }
            lastPositionOffset = positionOffset;

            if (pageChangeListeners != null) {
                for (int i = 0; i < pageChangeListeners.size(); i++) {
                    OnPageChangeListener listener = pageChangeListeners.get(i);

                    // On the last real item, the drag toward the trailing padding page is reported
                    // as position 0 once the offset passes 0.5, else as the last item. Both are
                    // reported with zero offset, so listeners never see an offset running past the
                    // last real index.
                    if (listener != null)
                        if (position != pagerAdapter.getRealCount() - 1) {
                            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        } else {
                            if (positionOffset > 0.5) {
                                listener.onPageScrolled(0, 0, 0);
                            } else {
                                listener.onPageScrolled(position, 0, 0);
                            }
                        }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = pagerAdapter.toRealPosition(position);
            // Forwarded only when the real position changes, so the silent jump from a padding
            // page to its mirror is not reported twice. The -1 start makes the first selection
            // always forwarded.
            if (lastSelectedPosition != realPosition) {
                lastSelectedPosition = realPosition;
                if (pageChangeListeners != null) {
                    for (int i = 0; i < pageChangeListeners.size(); i++) {
                        OnPageChangeListener listener = pageChangeListeners.get(i);
                        if (listener != null) {
                            listener.onPageSelected(realPosition);
                        }
                    }
                }
            }
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        init(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (internalPageListener != null) {
            // The internal listener goes to the superclass methods directly. The add and remove
            // overrides in this class only touch pageChangeListeners.
            super.removeOnPageChangeListener(internalPageListener);
        }
        super.addOnPageChangeListener(internalPageListener);
    }

    /**
     * {@inheritDoc}
     *
     * @param item           the item index to select
     * @param smoothScroll   true to smoothly scroll to the new item, false to transition immediately
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // item is a real position and is shifted into virtual space: real 0 becomes virtual 1 when
        // looping. setAdapter must have been called first, since pagerAdapter is used without a
        // check.
        int position = pagerAdapter.toVirtualPosition(item);
        super.setCurrentItem(position, smoothScroll);
    }

    /**
     * Add a listener that will be invoked whenever the page changes or is incrementally scrolled.
     *
     * @param listener  listener to add
     */
    @Override
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Listeners are kept here, not in the superclass, and get real positions from
        // internalPageListener. Null and duplicate entries are accepted; nulls are skipped when
        // dispatching.
        if (pageChangeListeners == null) {
            pageChangeListeners = new ArrayList<ViewPager.OnPageChangeListener>();
        }

        pageChangeListeners.add(listener);
    }

    /**
     * Remove a listener that was previously added.
     *
     * @param listener  listener to remove
     */
    @Override
    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListeners != null) {
            pageChangeListeners.remove(listener);
        }
    }

    /**
     * @return  the {@link PagerAdapter} in use by this ViewPager
     */
    @Override
    public PagerAdapter getAdapter() {
        // Returns the wrapped adapter, not the LoopPagerAdapter, or null if none was set.
        return pagerAdapter != null ? pagerAdapter.getRealAdapter() : pagerAdapter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentItem() {
        // Real position of the current page; 0 when no adapter is set.
        return pagerAdapter != null ? pagerAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    /**
     * Set a new adapter
     *
     * @param adapter the adapter to wrap
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Each call wraps the adapter anew and carries over the caching and looping flags set
        // earlier.
        pagerAdapter = new LoopPagerAdapter(adapter);
        pagerAdapter.setBoundaryCaching(boundaryCaching);
        pagerAdapter.setBoundaryLooping(boundaryLooping);
        super.setAdapter(pagerAdapter);

        // Starts at real item 0, which is virtual 1 when looping, so a padding page is never shown
        // first.
        setCurrentItem(0, false);
    }

    /**
     * Whether to use boundary caching, which keeps the items at the first and last
     * positions instead of destroying them
     *
     * @param flag  set to true to enable
     */
    public void setBoundaryCaching(boolean flag) {
        // Kept so that an adapter set later gets the same flag.
        boundaryCaching = flag;
        if (pagerAdapter != null) {
            pagerAdapter.setBoundaryCaching(flag);
        }
    }

    /**
     * Whether Boundary Looping is enabled.
     *
     * @param flag  Enabled by default
     */
    public void setBoundaryLooping(boolean flag) {
        boundaryLooping = flag;
        if (pagerAdapter != null) {
            // Wrapped anew, so the pager learns the new page count; the real page stays shown.
            int realItem = getCurrentItem();
            setAdapter(pagerAdapter.getRealAdapter());
            setCurrentItem(realItem, false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCurrentItem(int item) {
        // Compares real positions, so selecting the current item again does nothing.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    /**
     * Set a {@link OnPageChangeListener} that will receive callbacks when the currently
     * selected page changes
     *
     * @param listener  the listener to set
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Adds rather than replaces: earlier listeners keep getting callbacks.
        addOnPageChangeListener(listener);
    }

}
