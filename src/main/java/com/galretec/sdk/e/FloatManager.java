/*
 * Keeps one shared handle to the FloatWindow singleton and forwards show, dismiss, release and
 * position calls to it. Any exception from the window is caught and printed, and show does nothing
 * unless Config2.loggedIn is set. After dismiss or release the manager singleton is cleared, so
 * the next getInstance builds a new manager around whatever FloatWindow.getInstance then returns.
 */
package com.galretec.sdk.e;

import android.content.Context;

import com.galretec.sdk.config.Config2;

public class FloatManager {

    /**
     * 悬浮窗的窗口类型
     */
    public static final int WINDOW_TYPE = 14;

    private static FloatManager instance = null;

    private Context context;

    private FloatHandler floatView;

    private FloatManager(Context context) {
        this.context = context;
        // The window comes from FloatWindow's own singleton, so a rebuilt manager reuses the same
        // window object unless FloatWindow.release has cleared it.
        floatView = FloatWindow.getInstance(this.context);
    }

    /**
     * The context from the first call is kept; later contexts are ignored until the instance is
     * cleared.
     */
    public static synchronized FloatManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatManager(context);
        }
        return instance;
    }


    public void release() {
        try {
            // FloatWindow.release also drops the window singleton, so the next getInstance gets a
            // fresh window as well as a fresh manager.
            floatView.release();
            instance = null;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        try {
            if(Config2.loggedIn) {
                floatView.show();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            floatView.dismiss();
            instance = null;
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleError(String title, String content) {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    /**
     * 设置悬浮窗位置
     * @param left 悬浮窗离屏幕左侧距离
     * @param top 悬浮窗离屏幕顶端距离
     */
    public void setPosition(int left , int top) {
        if(floatView != null) {
            floatView.setPosition(left , top);
        }
    }
}
