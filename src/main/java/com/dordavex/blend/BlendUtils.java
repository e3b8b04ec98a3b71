/*
 * Shows a layout, looked up by resource name, over the whole activity window and removes it after
 * runTime milliseconds.
 */
package com.dordavex.blend;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

public class BlendUtils {

	public static void addViewToDocorView(final Activity activity,
			String layoutRes, int runTime) {

		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

		ViewGroup view = (ViewGroup) activity.getLayoutInflater().inflate(
				activity.getResources().getIdentifier(layoutRes, "layout",
						activity.getPackageName()), null);
		decorView.addView(view);
		view.setOnClickListener(new EmptyClickListener());

		// Going from full opacity to full opacity changes nothing on screen, so the animation only
		// acts as a timer; when it ends, RemoveOnAnimationEnd takes the view off the decor view.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
		alphaAnimation.setDuration(runTime);
		alphaAnimation.setAnimationListener(new RemoveOnAnimationEnd(view,
				decorView));

		view.startAnimation(alphaAnimation);

	}
}
