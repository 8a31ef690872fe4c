package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support RecyclerView: every item of the adapter as a grid of spanCount
 * columns, scrolled vertically by drag. Touch events go to the OnItemTouchListeners.
 */
public class RecyclerView extends ViewGroup {

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /**
         * Binds every item immediately within this call; the support RecyclerView only marks items
         * changed and rebinds the visible ones in its next layout pass.
         */
        public final void notifyDataSetChanged() {
            if (view != null) {
                view.bindAll();
            }
        }
    }

    /**
     * onRequestDisallowInterceptTouchEvent is never called here; the support class forwards
     * requestDisallowInterceptTouchEvent to each listener.
     */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    private Adapter adapter;
    private int spanCount = 1;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeListener;
    private final int touchSlop;
    private float downY, lastY;
    private boolean dragging;
    private int contentHeight;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(GridLayoutManager layout) {
        // A span count below 1 becomes 1 here; the support GridLayoutManager throws
        // IllegalArgumentException for it.
        spanCount = Math.max(1, layout.spanCount);
        requestLayout();
    }

    /**
     * Ignored, so no item change is animated, unlike the support class.
     */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.view = null;
        }
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.view = this;
            bindAll();
        }
    }

    /** Creates a holder for each new item, drops the extra ones, binds every item. */
    @SuppressWarnings("unchecked")
    void bindAll() {
        // Every item has its own view and is rebound on each update; the support class creates and
        // binds only the views in sight and recycles the rest.
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        while (holders.size() < count) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            addView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            holders.get(i).position = i;
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
        invalidate();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    /** The adapter position of a child, -1 when it is none of the items. */
    public int getChildAdapterPosition(View child) {
        // A view attached to another parent still gives -1 here; the support class throws
        // IllegalArgumentException for a view that is not its direct child.
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int columnWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight()) / spanCount;
        int cw = MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY);
        contentHeight = 0;
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            int h = child.getLayoutParams().height;
            child.measure(cw, h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % spanCount == spanCount - 1 || i == holders.size() - 1) {
                contentHeight += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = Math.max(0, r - l - getPaddingLeft() - getPaddingRight()) / spanCount;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            int left = getPaddingLeft() + (i % spanCount) * columnWidth;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % spanCount == spanCount - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
        scrollTo(0, clampScroll(getScrollY()));
    }

    private int clampScroll(int y) {
        int max = contentHeight + getPaddingTop() + getPaddingBottom() - getHeight();
        return Math.max(0, Math.min(y, max));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        int y = getScrollY();
        return direction < 0 ? y > 0 : y < clampScroll(Integer.MAX_VALUE);
    }

    /** Offers an event to the listeners until one takes the gesture. */
    private boolean offerToListeners(MotionEvent e) {
        for (OnItemTouchListener l : new ArrayList<>(touchListeners)) {
            if (l.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                activeListener = l;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            activeListener = null;
            dragging = false;
            downY = lastY = e.getY();
        }
        if (offerToListeners(e)) {
            return true;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(e.getY() - downY) > touchSlop) {
            dragging = true;
            lastY = e.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (activeListener != null) {
                activeListener.onTouchEvent(this, e);
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    activeListener = null;
                }
                return true;
            }
            if (offerToListeners(e)) {
                return true;
            }
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && Math.abs(e.getY() - downY) > touchSlop) {
                dragging = true;
            }
            if (dragging) {
                scrollTo(0, clampScroll(getScrollY() + (int) (lastY - e.getY())));
            }
            lastY = e.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Scrolling stops as soon as the finger lifts; the support class keeps scrolling with
            // the release velocity.
            dragging = false;
        }
        return true;
    }
}
