/*
 * Shows short toasts through an application context stored once, and builds a spinner rotation.
 */
package com.galretec.sdk.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    public static void init(Context ctx) {
        // init must run before either showToast. Keeping the application context means this static
        // field never holds an Activity.
        context = ctx.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /** An endless turn, for loading spinners. */
    public static Animation createRotateAnimation() {
        // The pivot sits at half the view's own width and height, so the view spins about its
        // centre, one turn per second.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
