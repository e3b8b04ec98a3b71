/*
 * Runnable that only calls requestLayout on the given HorizontalListView when run.
 */
package com.dordavex.blend.wight;

class HorizontalListViewLayoutTask implements Runnable {
    final HorizontalListView listView;

    HorizontalListViewLayoutTask(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public void run() {
        listView.requestLayout();
    }
}
