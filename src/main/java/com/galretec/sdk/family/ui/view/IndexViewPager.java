/*
 * ViewPager whose height follows the current page's content rather than filling the space it is
 * offered.
 */
package com.galretec.sdk.family.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class IndexViewPager extends ViewPager {

	public IndexViewPager(Context context) {
		super(context);
	}

	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Size the pager to the height of the current page
		View view = getChildAt(getCurrentItem());
		if (view != null) {
			// Measuring the child with an UNSPECIFIED height makes it report its natural height,
			// which then becomes an EXACTLY spec for the pager. When no child exists, the caller's
			// spec is used unchanged.
			view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int h = view.getMeasuredHeight();
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


}
