/*
 * Adapter observer for a HorizontalListView: on a change it sets the list's dataChanged flag, on
 * invalidation it calls reset, and both then force a redraw and a relayout.
 */
package com.dordavex.blend.wight;

import android.database.DataSetObserver;

class HorizontalListViewDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalListViewDataObserver(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public void onChanged() {
        // Locks on the list view, the same monitor the gesture listener holds while it changes
        // nextX.
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
