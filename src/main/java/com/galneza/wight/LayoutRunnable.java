/*
 * Requests a new layout of the given HorizontalListView each time it runs.
 */
package com.galneza.wight;

class LayoutRunnable implements Runnable
{

	final HorizontalListView listView;

	LayoutRunnable(HorizontalListView horizontallistview)
	{
		listView = horizontallistview;
	}

	@Override
	public void run()
	{
		listView.requestLayout();
	}
}
