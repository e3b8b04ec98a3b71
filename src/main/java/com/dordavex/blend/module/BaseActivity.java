/*
 * Abstract base for full-screen activities with no title bar. onCreate sets up the window,
 * inflates the layout id a subclass returns from getContentViewId, initialises AccountManager, and
 * creates the subscription group and input method manager that onDestroy releases. onResume and
 * onPause report the start and end of each visible period to EventTracker. A canback flag lets
 * subclasses block the back key, and two helpers add or replace a fragment with an immediately
 * committed transaction.
 */
package com.dordavex.blend.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.dordavex.blend.account.AccountManager;
import com.dordavex.blend.utils.EventTracker;
import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.PhoneValidator;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends Activity {
     
    /**
     * When false, onKeyDown keeps the back key from the framework; changed through setCanback.
     */
    private boolean canback=true;
    /**
     * Null until onCreate, cleared in onDestroy.
     */
    public CompositeSubscription mSubscription = null;

    private void initData() {
         AccountManager.getInstance().init(this);
    }
     

    /**
     * Adds rather than replaces, so repeated calls on one frameId stack fragments in that
     * container; no back stack entry is recorded.
     */
    public void addFragmentToActivity(FragmentManager fragmentManager,
            Fragment fragment, int frameId) {
        PhoneValidator.requireNonNull(fragmentManager);
        PhoneValidator.requireNonNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    public abstract int getContentViewId();
    
 
    public boolean isCanback() {
        return canback;
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call and the
        // full-screen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getContentViewId());
       // Runs after setContentView, so AccountManager.init receives an activity whose layout is
       // already set.
       initData();
        mSubscription =new CompositeSubscription();
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

	     

	    @Override
	    protected void onDestroy() {
	    	mSubscription.clear();
	        manager = null;
	        super.onDestroy();
	    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key, and only while canback is true, is passed to super. Every other key,
        // and back while blocked, returns false without calling super, so the press is not handled
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK  && canback ) {
        	 return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onPause() {
    	  super.onPause();
          // Pairs with pageStart in onResume, so each visible period is reported as one page.
          EventTracker.getInstance(this).pageEnd(this);
    	Logger.debug("onPause");
    }
     

    @Override
    protected void onResume() {
    	super.onResume();
    	EventTracker.getInstance(this).pageStart(this);
    	
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debug("onSaveInstanceState");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void replaceFragmentToActivity(FragmentManager fragmentManager,
            Fragment fragment, int frameId) {
        PhoneValidator.requireNonNull(fragmentManager);
        PhoneValidator.requireNonNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    public void setCanback(boolean canback) {
        this.canback = canback;
    }
   
    /**
     * Set in onCreate and set to null in onDestroy.
     */
    InputMethodManager manager; 
}
