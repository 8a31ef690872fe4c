package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support ViewPager: keeps the current page and its neighbours instantiated
 * through the adapter, shows the current one over its whole area, pages by horizontal drag.
 * Internally it uses its own fields only, never its overridable item and listener methods.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private static class Item {
        Object object;
        int position;
    }

    /** The current page and the adapter's state, kept over re-creation as the real pager does. */
    public static class SavedState extends BaseSavedState {
        int position;
        Parcelable adapterState;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
            adapterState = in.readParcelable(loader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public static final Creator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in, null);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private PagerAdapter adapter;
    private int current;
    private final List<Item> items = new ArrayList<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener listener;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging, blocked, laidOut;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            int old = current;
            populate(true);
            if (current != old) {
                dispatchSelected();
            }
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (Item item : items) {
                adapter.destroyItem(this, item.position, item.object);
            }
            adapter.finishUpdate(this);
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate(false);
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        moveTo(item);
    }

    /**
     * smoothScroll is ignored and the page always jumps, unlike the support pager, which animates
     * when smoothScroll is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        moveTo(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener l) {
        listeners.add(l);
    }

    public void removeOnPageChangeListener(OnPageChangeListener l) {
        listeners.remove(l);
    }

    public void setOnPageChangeListener(OnPageChangeListener l) {
        listener = l;
    }

    private void moveTo(int item) {
        if (adapter == null) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != current) {
            current = item;
            populate(false);
            dispatchSelected();
        }
        scrollTo(current * getWidth(), 0);
    }

    /**
     * Each page change gives listeners only onPageSelected, one onPageScrolled at offset 0, and
     * IDLE. Unlike the support pager, there are no DRAGGING or SETTLING states and no scroll
     * callbacks while a drag is in progress.
     */
    private void dispatchSelected() {
        int position = current;
        List<OnPageChangeListener> all = new ArrayList<>(listeners);
        if (listener != null) {
            all.add(listener);
        }
        for (OnPageChangeListener l : all) {
            l.onPageSelected(position);
        }
        for (OnPageChangeListener l : all) {
            l.onPageScrolled(position, 0, 0);
        }
        for (OnPageChangeListener l : all) {
            l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = current;
        if (adapter != null) {
            state.adapterState = adapter.saveState();
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // With no adapter set yet, the saved page and adapter state are dropped; the support pager
        // keeps them and applies them once an adapter is set.
        if (adapter != null) {
            adapter.restoreState(saved.adapterState, getClass().getClassLoader());
            moveTo(saved.position);
        }
    }

    /** Keeps pages current-1..current+1; with checkPositions re-creates those the adapter answers POSITION_NONE for. */
    private void populate(boolean checkPositions) {
        // The count is not compared with the last notified one; the support pager throws
        // IllegalStateException when the adapter changed without notifyDataSetChanged.
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        if (!laidOut) {
            // as the real one, nothing is instantiated before the first measure
            requestLayout();
            return;
        }
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            // Only POSITION_NONE is acted on. A new index returned by getItemPosition is ignored,
            // whereas the support pager moves the page to that index and shifts the current item
            // with it.
            boolean gone = checkPositions && adapter.getItemPosition(item.object) == PagerAdapter.POSITION_NONE;
            if (gone || item.position >= count || Math.abs(item.position - current) > 1) {
                items.remove(i);
                adapter.destroyItem(this, item.position, item.object);
            }
        }
        for (int p = Math.max(0, current - 1); p <= Math.min(count - 1, current + 1); p++) {
            if (find(p) == null) {
                Item item = new Item();
                item.position = p;
                item.object = adapter.instantiateItem(this, p);
                items.add(item);
            }
        }
        Item primary = find(current);
        if (primary != null) {
            adapter.setPrimaryItem(this, current, primary.object);
        }
        adapter.finishUpdate(this);
        requestLayout();
        invalidate();
    }

    private Item find(int position) {
        for (Item item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private Item itemFor(View child) {
        for (Item item : items) {
            if (adapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!laidOut && adapter != null) {
            laidOut = true;
            populate(false);
        }
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, w - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(Math.max(0, h - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cw, ch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Item item = itemFor(child);
            if (item == null) {
                child.layout(0, 0, 0, 0);
            } else {
                int left = item.position * w + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (!dragging) {
            scrollTo(current * w, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging;
    }

    /** A down starts a new gesture; a move starts a drag once it is clearly horizontal. */
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            blocked = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && !blocked) {
            startDragIfHorizontal(ev);
        }
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            if (canScroll(this, false, (int) dx, (int) ev.getX(), (int) ev.getY())) {
                blocked = true;
            } else {
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        int w = getWidth();
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int max = (adapter.getCount() - 1) * w;
                    scrollTo(Math.max(0, Math.min(max, current * w - (int) (ev.getX() - downX))), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Velocity plays no part here, unlike the support pager, which also turns the
                    // page on a fast fling.
                    float dx = ev.getX() - downX;
                    // a drag past a quarter of the width moves one page
                    moveTo(Math.abs(dx) > w / 4f ? current + (dx < 0 ? 1 : -1) : current);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollTo(current * w, 0);
                break;
        }
        return true;
    }

    /** Whether a child under (x, y) can scroll horizontally by dx (v itself too when checkV). */
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int sx = x + v.getScrollX();
            int sy = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (sx >= child.getLeft() && sx < child.getRight() && sy >= child.getTop() && sy < child.getBottom()
                        && canScroll(child, true, dx, sx - child.getLeft(), sy - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }
}
