/*
 * Animation listener that, when an animation ends, clears the parent group's animation and then
 * removes the given image view from that parent. The start and repeat callbacks do nothing.
 */
package com.dordavex.blend;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

class AnimationEndRemover implements Animation.AnimationListener {

	final BlendSdk sdk;

	final ViewGroup parent;

	final ImageView image;

	/**
	 * 构造方法
	 * 
	 * @param sdk
	 *            BlendSdk
	 * @param parent
	 *            父元素
	 * @param image
	 *            子元素
	 */
	AnimationEndRemover(BlendSdk sdk, ViewGroup parent, ImageView image) {
		this.sdk = sdk;
		this.parent = parent;
		this.image = image;
	}

	public void onAnimationEnd(Animation animation) {
		this.parent.clearAnimation();
		this.parent.removeView(this.image);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

}
