/*
 * Passes gesture callbacks to a HorizontalListView. Down and fling go to the list's own handlers,
 * scrolls move its nextX offset and request a layout, and taps and long presses are mapped to the
 * child under the finger. A hit child at index i reports adapter position leftViewIndex + 1 + i to
 * the item listeners.
 */
package com.dordavex.blend.wight;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    /**
     * Compares the event's raw screen coordinates with the child's on-screen bounds, so both sides
     * of the test are in screen coordinates.
     */
    private boolean isViewTouched(MotionEvent e, View view) {
        int[] i = new int[2];
        int x = 0;
        int y = 0;
        view.getLocationOnScreen(i);
        x = i[0];
        y = i[1];
        Rect rect = new Rect();
        rect.set(x, y, x + view.getWidth(), y + view.getHeight());
        int rawX =(int)e.getRawX();
        int rawY =(int)e.getRawY();
        return rect.contains(rawX, rawY);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return listView.onDown(motionEvent);
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return listView.onFling(motionEvent1, motionEvent2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Only the first child that contains the point is used, and the loop stops there whether
        // or not a listener is set.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isViewTouched(motionEvent, child)) {
                if (listView.onItemLongClickListener != null) {
                    // With leftViewIndex at -1, child 0 reports position 0 and child 2 reports
                    // position 2.
                    listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
                    return;
                }
                return;
            }
        }
        return;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        synchronized (listView) {
            // The cast truncates distanceX toward zero, so 12.7 px adds 12 and -0.4 px adds
            // nothing.
            listView.nextX += (int) distanceX;
        }
        listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (isViewTouched(motionEvent, child)) {
                if (listView.onItemClickListener != null) {
                    listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                }
                // Both listeners get the same child and position, with the item click listener
                // called first.
                if (listView.onItemSelectedListener != null) {
                    listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
                    return true;
                }
                return true;
            }
        }
        // Returns true even when no child was hit, so the tap always counts as handled.
        return true;
    }
}
