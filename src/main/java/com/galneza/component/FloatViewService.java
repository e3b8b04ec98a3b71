/*
 * A bound service that owns one floating view and lets bound clients show, hide or destroy it
 * through the service instance that its binder returns. Binding with a FloatDao extra under
 * "Float" builds a fresh FloatView and drops any previous one. Binding without that extra keeps
 * the current view. Destroying the service also destroys the view.
 */
package com.galneza.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.galneza.data.FloatDao;
import com.galneza.module.point.FloatView;

public class FloatViewService extends Service{

	private FloatView mFloatView;
	private int menuNum;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyFloat();
    }

	@Override
	public IBinder onBind(Intent intent) {
		FloatDao floatDao = (FloatDao) intent.getSerializableExtra("Float");
		if(floatDao != null){
			// The previous view is emptied and released before a new one is built from the fresh
			// data.
			if(mFloatView !=null){
				mFloatView.removeAllViews();
				mFloatView = null;
			}
			mFloatView = new FloatView(this,floatDao);
		}

		return new FloatViewServiceBinder();
	}
	
    public void showFloat() {
        if (null != mFloatView) {
        	mFloatView.show();
        }
    }

    public void hideFloat() {
        if (null != mFloatView) {
        	mFloatView.hide();
        }
    }

    /**
     * Can be called more than once: after the first call the field is null, so later calls do
     * nothing.
     */
    public void destroyFloat() {

        if (null != mFloatView) {
        	mFloatView.destroy();
        }
        mFloatView = null;
    }

    /**
     * Binder handed to clients in onBind. Its getService returns the running service, so clients
     * can call showFloat, hideFloat and destroyFloat on it directly.
     */
    public class FloatViewServiceBinder extends Binder {

        public FloatViewService getService() {
            return FloatViewService.this;
        }
    }
}
