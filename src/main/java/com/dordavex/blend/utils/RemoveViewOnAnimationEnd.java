/*
 * Animation listener that, once the animation ends, clears it from the child view and removes that
 * child from the parent; start and repeat events are ignored.
 */
package com.dordavex.blend.utils;

import android.view.ViewGroup;
import android.view.animation.Animation;

final class RemoveViewOnAnimationEnd implements Animation.AnimationListener {
    final ViewGroup child;
    final ViewGroup parent;

    RemoveViewOnAnimationEnd(ViewGroup child, ViewGroup parent) {
        this.child = child;
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        child.clearAnimation();
        parent.removeView(child);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
