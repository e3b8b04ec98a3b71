/*
 * Gives the recovery screen's pages a common shape: a subclass inflates its layout into rootView,
 * wires its clickable views to one shared listener, and reports from handleClick whether it
 * consumed a click id. showIndex compares a given index with the page's own index, so calling it
 * on every page shows only the matching one. clear empties and drops the inflated tree.
 */
package com.galneza.module.recover.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecoverView {
    protected Context context;
    protected ViewGroup rootView;
    /**
     * Defaults to 0, so pages never given an index all show for index 0.
     */
    protected int index = 0;
    protected boolean visible = true;

    public BaseRecoverView(Context context) {
        this.context = context;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 加载布局
     */
    public abstract void inflate(LayoutInflater inflater, ViewGroup container);

    /**
     * 为视图中的按钮添加监听器
     */
    public abstract void setOnClickListener(View.OnClickListener listener);

    public  boolean isVisible() {
        return visible;
    }

    /**
     * 处理点击事件
     */
    public abstract boolean handleClick(int viewId);



    public ViewGroup getRootView() {
        if (rootView == null) {
            throw new NullPointerException(getClass().getName() + "must be inflate");
        }
        return rootView;
    }

    /**
     * 根据下标显示相关界面，需要的是手机号找回密码、
     * 密保找回密码，联系方式
     */
    public void showIndex(int index) {
        // Hides the page when the index differs and shows it otherwise; visible follows.
        if (index != this.index) {
            rootView.setVisibility(View.GONE);
            this.visible = false;
        } else {
            rootView.setVisibility(View.VISIBLE);
            this.visible = true;
        }
    }

    /**
     * 清除视图中视图组
     */
    public void clear() {
        // Requires a prior inflate; afterwards getRootView throws until inflate runs again.
        rootView.removeAllViews();
        rootView = null;
    }
}
