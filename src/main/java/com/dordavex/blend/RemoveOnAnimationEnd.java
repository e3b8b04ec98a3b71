/*
 * Animation listener that, when the animation ends, clears it from the view and detaches the view
 * from its parent. Start and repeat do nothing.
 */
package com.dordavex.blend;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class RemoveOnAnimationEnd implements Animation.AnimationListener {
	final ViewGroup view;
	final ViewGroup parent;

	RemoveOnAnimationEnd(ViewGroup view, ViewGroup parent) {
		this.view = view;
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.clearAnimation();
		parent.removeView(view);
	}
}
