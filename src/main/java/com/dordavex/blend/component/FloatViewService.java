/*
 * Bound service that owns at most one FloatView, built from the FloatMenuConfig passed as the
 * Float extra of the bind intent. Clients reach the service through
 * FloatViewServiceBinder.getService and then call showFloat or hideFloat; the view is destroyed
 * along with the service.
 */
package com.dordavex.blend.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dordavex.blend.api.dao.FloatMenuConfig;
import com.dordavex.blend.module.point.FloatView;

public class FloatViewService extends Service {

	private int menuNum;
	private FloatView mFloatView;

	/**
	 * Does nothing when no view exists, and always leaves mFloatView null afterwards.
	 */
	public void destroyFloat() {
		if (mFloatView != null) {
			mFloatView.destroy();
		}
		mFloatView = null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		FloatMenuConfig floatMenu = (FloatMenuConfig) intent.getSerializableExtra("Float");
		// Without a config any existing view is kept; with one, the old view's children are
		// removed before it is replaced.
		if (floatMenu != null) {
			if (mFloatView != null) {
				mFloatView.removeAllViews();
				mFloatView = null;
			}
			mFloatView = new FloatView(this, floatMenu);
		}

		return new FloatViewServiceBinder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyFloat();
	}

	public void showFloat() {
		if (mFloatView != null) {
			mFloatView.show();
		}
	}

	public void hideFloat() {
		if (mFloatView != null) {
			mFloatView.hide();
		}
	}

	public class FloatViewServiceBinder extends Binder {

		public FloatViewService getService() {
			return FloatViewService.this;
		}
	}

}
