/*
 * Base for full-screen activities. onCreate removes the title bar, sets the fullscreen flag,
 * inflates the layout id that each subclass returns from getContentViewId, and then initialises
 * the shared UserManager with this activity. Subclasses and their fragments swap content through
 * addFragmentToActivity and replaceFragmentToActivity, which commit at once even after state has
 * been saved. The canback flag, changed through setCanback, decides whether the back key reaches
 * the default handling in onKeyDown.
 */
package com.galneza.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.galneza.user.UserManager;
import com.galneza.utils.LogUtil;
import com.galneza.utils.Preconditions;

/**
 * @Describle 负责处理一些通用的功能
 */
public abstract class BaseActivity extends Activity {

    /**
     * Starts true, so back works until setCanback(false) is called; only onKeyDown and isCanback
     * read it.
     */
    private boolean canback = true;

    private void initData() {
        UserManager.getInstance().init(this);
    }

    /**
     * 向activity中添加fragemnt
     *
     * @param fragmentManager 与activity中的fragmentManager
     * @param fragment        待添加的fragment
     * @param frameId         对应的切换到的布局，即container的容器id
     */
    public void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        // When either argument is null the transaction is skipped and nothing is added.
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(frameId, fragment);
            // commitAllowingStateLoss lets the add run even after onSaveInstanceState, at the cost
            // that the change can be lost if the activity is later restored from saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 设置当前activity对应的资源文件
     */
    public abstract int getContentViewId();

    /**
     * 是否可以返回键返回
     */
    public boolean isCanback() {
        return canback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout comes from the subclass, so each activity decides its own screen while this
        // class keeps the window setup.
        int layoutResId = getContentViewId();
        setContentView(layoutResId);
        // Runs last, after the layout is in place, and again every time the activity is recreated.
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果设置不可返回，则返回键不能响应
        if (keyCode == KeyEvent.KEYCODE_BACK && canback) {
            // Only the back key with canback true reaches the default handler. A volume key, or
            // back while canback is false, both fall through to return false.
            return super.onKeyDown(keyCode, event);
        }
        // Every other key, and a blocked back key, is reported as not handled here.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d("onSaveInstanceState");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 替换fragemnt
     *
     * @param fragmentManager 与activity中的fragmentManager
     * @param fragment        待替换的fragment
     * @param frameId         对应的切换到的布局，即container的容器id
     */
    public void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(frameId, fragment);
            // Uses the same state-loss-tolerant commit as the add path; replace first removes any
            // fragments already in frameId and then adds this one.
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * 设置能否返回上一层
     */
    public void setCanback(boolean canback) {
        this.canback = canback;
    }
}
