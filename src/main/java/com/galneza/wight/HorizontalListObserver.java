/*
 * Reacts to adapter notifications for a HorizontalListView. A change sets dataChanged under the
 * view's lock, an invalidation calls reset, and both then redraw and request a layout.
 */
package com.galneza.wight;

import android.database.DataSetObserver;

class HorizontalListObserver extends DataSetObserver
{

	final HorizontalListView listView;

	HorizontalListObserver(HorizontalListView horizontallistview)
	{
		super();
		listView = horizontallistview;
	}

	@Override
	public void onChanged()
	{
		synchronized (listView)
		{
			listView.dataChanged = true;
		}
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated()
	{
		listView.reset();
		listView.invalidate();
		listView.requestLayout();
	}
}
