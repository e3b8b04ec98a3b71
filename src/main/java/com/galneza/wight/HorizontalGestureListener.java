/*
 * Turns gestures on a HorizontalListView into list behaviour. Down and fling events are handed
 * back to the view, and scrolls shift its nextX offset and then request a layout. Taps and long
 * presses are hit-tested against the visible children. A hit child's adapter position is its child
 * index plus leftViewIndex plus one, so with leftViewIndex at 2 the first visible child maps to
 * position 3.
 */
package com.galneza.wight;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener
{

	final HorizontalListView listView;

	HorizontalGestureListener(HorizontalListView horizontallistview)
	{
		super();
		listView = horizontallistview;
	}

	/**
	 * The event's raw screen coordinates are compared with the view's getLocationOnScreen bounds,
	 * so both sides are in screen space.
	 */
	private boolean isViewTouched(MotionEvent motionevent, View view)
	{
		Rect rect = new Rect();
		int ai[] = new int[2];
		view.getLocationOnScreen(ai);
		int i = ai[0];
		int j = i + view.getWidth();
		int k = ai[1];
		int l = k + view.getHeight();
		rect.set(i, k, j, l);
		return rect.contains((int) motionevent.getRawX(), (int) motionevent.getRawY());
	}

	@Override
	public boolean onDown(MotionEvent motionevent)
	{
		return listView.onDown(motionevent);
	}

	@Override
	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
	{
		return listView.onFling(motionevent, motionevent1, f, f1);
	}

	@Override
	public void onLongPress(MotionEvent motionevent)
	{
		int i = listView.getChildCount();
		int j = 0;
		do
		{
			if (j >= i)
			{
				return;
			}
			View view = listView.getChildAt(j);
			if (isViewTouched(motionevent, view))
			{
				// Reuses i, no longer needed as the child count, to hold the hit child's adapter
				// position.
				i = j + (1 + listView.leftViewIndex);
				if (listView.itemLongClickListener != null)
				{
					listView.itemLongClickListener.onItemLongClick(listView, view, i,
							listView.adapter.getItemId(i));
				}
				return;
			}
			j++;
		}
		while (true);
	}

	@Override
	public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
	{
		synchronized (listView)
		{
			// Adds the scroll distance, which is positive when the finger moves left, to the
			// pending offset while holding the view's lock.
			listView.nextX += (int) f;
		}
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent motionevent)
	{
		int i = 0;
		do
		{
			if (i >= listView.getChildCount())
			{
				// Returns true even when no child was hit, so the tap counts as handled either
				// way.
				return true;
			}
			View view = listView.getChildAt(i);
			if (isViewTouched(motionevent, view))
			{
				if (listView.itemClickListener != null)
				{
					listView.itemClickListener
							.onItemClick(listView, view,
									i + (1 + listView.leftViewIndex), listView.adapter
											.getItemId(i
													+ (1 + listView.leftViewIndex)));
				}
				// Both listeners get the same tap, the click listener first and then the selection
				// listener.
				if (listView.itemSelectedListener != null)
				{
					listView.itemSelectedListener.onItemSelected(listView, view,
							i + (1 + listView.leftViewIndex), listView.adapter.getItemId(1
									+ listView.leftViewIndex + i));
				}
				return true;
			}
			i++;
		}
		while (true);
	}
}
