/*
 * Sideways scrolling AdapterView that lays out only the rows in view. Each onLayout turns the
 * change in scroll into dx and moves rows pushed out of view into a reuse queue. It then fills
 * gaps at both ends from the adapter with those recycled rows and places every child from
 * displayOffset. Flings run on a Scroller that later layouts read until it stops, clamped between
 * 0 and maxX.
 */
package com.dordavex.blend.wight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its adapter's rows out side by side and scrolls sideways. Child i shows adapter
 * position leftViewIndex + 1 + i; rows that scroll out are kept for reuse.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /**
     * Adapter position just left of the first child; -1 while the first row shown is position 0.
     */
    int leftViewIndex;
    /**
     * Adapter position the next row added on the right will take.
     */
    int rightViewIndex;
    /**
     * Scroll position of the last layout; nextX is the one wanted for the next.
     */
    int currentX;
    int nextX;
    boolean dataChanged = false;
    OnItemClickListener onItemClickListener;
    OnItemSelectedListener onItemSelectedListener;
    OnItemLongClickListener onItemLongClickListener;

    /**
     * Largest allowed scroll, kept at Integer.MAX_VALUE until the last row has been added.
     */
    private int maxX;
    private int displayOffset;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private final LinkedList<View> recycled = new LinkedList<View>();
    private final DataSetObserver observer = new HorizontalListViewDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private synchronized void init() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new HorizontalListViewGestureListener(this));
    }

    synchronized void reset() {
        init();
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = listAdapter;
        // reset starts again from position 0 with no scroll.
        adapter.registerDataSetObserver(observer);
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // The old scroll is kept: after init the rows are rebuilt from position 0 and shifted
            // left by oldX in this same pass.
            int oldX = currentX;
            init();
            removeAllViewsInLayout();
            nextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping to 0..maxX also stops a fling that has run past either end.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }
        // Scrolling forward makes dx negative: going from 100 to 160 gives -60, which moves every
        // row 60 px left. Removal runs before fill so that rows leaving the view can be reused at
        // once.
        int dx = currentX - nextX;
        removeHidden(dx);
        fill(dx);
        position(dx);
        currentX = nextX;
        // While the scroller still runs, a HorizontalListViewLayoutTask is posted for the next
        // step.
        if (!scroller.isFinished()) {
            post(new HorizontalListViewLayoutTask(this));
        }
    }

    private void addRow(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        // Measured at most as wide and tall as this view; default params wrap the width and fill
        // the height.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    private void fill(int dx) {
        // Edges are in the current coordinates; adding dx tests them where they will be after the
        // move.
        int rightEdge = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycled.poll(), this);
            addRow(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                // Set when the last row is added: with three 400 px rows, width 1000 and currentX
                // 0, rightEdge reaches 1200 and maxX becomes 200, the scroll at which that row's
                // right edge meets this view's.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
        int leftEdge = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycled.poll(), this);
            addRow(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // A row added on the left moves the start left by its width, so position keeps the
            // other rows where they were.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeHidden(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            // A row leaving on the left moves the start right by its width; rows leaving on the
            // right change only rightViewIndex.
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void position(int dx) {
        if (getChildCount() > 0) {
            // Children are placed edge to edge from the shifted start, each with its top at 0.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children get each event first, and the detector sees every event as well.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Velocity is negated, so a swipe to the left (negative velocityX) scrolls forward;
            // the fling is bounded by 0 and maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean onDown(MotionEvent e) {
        // A touch stops any running fling.
        scroller.forceFinished(true);
        return true;
    }
}
