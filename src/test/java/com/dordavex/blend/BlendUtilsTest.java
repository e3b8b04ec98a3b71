package com.dordavex.blend;

import static org.junit.Assert.assertEquals;


import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlendUtilsTest {

	@Test
	public void overlaysTheNamedLayoutOnTheDecorView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int before = decor.getChildCount();

		BlendUtils.addViewToDocorView(activity, "sjwecome", 3000);

		assertEquals(before + 1, decor.getChildCount());
		View overlay = decor.getChildAt(before);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(activity.getResources().getColor(com.sj.blend.R.color.sj_welcome_bg, null),
				((android.graphics.drawable.ColorDrawable) overlay.getBackground()).getColor());
	}
}
