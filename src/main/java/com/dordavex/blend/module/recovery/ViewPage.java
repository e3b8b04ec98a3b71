/*
 * Base for the pages of the password-recovery pager. Each subclass inflates rootView and its
 * children, attaches one shared click listener, and reports from handleClick whether a view id was
 * its own. updateVisibility shows only the page whose index matches and records the result in
 * hidden.
 */
package com.dordavex.blend.module.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 找回密码中使用的view都继承这类，
 * 每个view都是viewpage中的一页
 */
public abstract class ViewPage {

    // Context
    protected Context context;
    // 根视图布局
    protected ViewGroup rootView;
    // 当前page在viewpager中的位置
    protected int index = 0;
    // page是否隐藏
    protected boolean hidden = true;

    public ViewPage(Context context) {
        this.context = context;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    // 初始化布局以及设置子view的引用
    public abstract void inflate(LayoutInflater inflater, ViewGroup viewGroup);

    // 给子view设置点击事件
    public abstract void setClickListener(View.OnClickListener listener);

    // 隐藏或者显示当前page
    public void updateVisibility(int index) {
        // Example: when index 1 is passed, a page at index 0 becomes GONE, which frees its layout
        // space, and hidden turns true.
        if (index != this.index) {
            rootView.setVisibility(View.GONE);
            hidden = true;
        } else {
            rootView.setVisibility(View.VISIBLE);
            hidden = false;
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    // 是否处理了view的点击事件
    public abstract boolean handleClick(int viewId);

    public ViewGroup getRootView() {
        if (rootView != null) {
            return rootView;
        }
        // Thrown when rootView is null, which happens before inflate or after release.
        throw new NullPointerException(this.getClass().getName()
                + "must be inflate");
    }

    // 清除view中子项
    public void release() {
        // After this, updateVisibility and getRootView need inflate to run again, since rootView
        // is null.
        rootView.removeAllViews();
        rootView = null;
    }
}
