/*
 * Keeps one shared binding to FloatViewService, which draws the float point. show rebinds with the
 * given FloatDao, and the connection callback keeps the service and shows the float once it is
 * bound. onResume, onRestart and onPause then show or hide it. The service field is the only
 * state, null until bound or after a disconnect.
 */
package com.galneza.module.point;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galneza.component.FloatViewService;
import com.galneza.data.FloatDao;

/**
 * Shows the float point of the signed-in player over the game: binds FloatViewService with the
 * login's FloatDao, and shows or hides it as the game's activity resumes and pauses.
 */
public class FloatPointManager {

    /**
     * Created when the class loads; every caller shares this one connection and service.
     */
    private static final FloatPointManager instance = new FloatPointManager();

    /**
     * Set when binding completes and cleared on disconnect.
     */
    private FloatViewService service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast works only with the binder FloatViewService returns in the same process.
            service = ((FloatViewService.FloatViewServiceBinder) binder).getService();
            // Shown as soon as it connects; resume and pause later control it.
            service.showFloat();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static FloatPointManager getInstance() {
        return instance;
    }

    /** Does nothing when the login says the float is not shown, or when there is no activity. */
    public void show(Activity activity, FloatDao floatDao) {
        // floatDao must not be null: isShow is called on it once the activity check passes.
        if (activity == null || !floatDao.isShow()) {
            return;
        }
        if (service != null) {
            // The old binding is dropped first, so only one connection stays open. The same
            // application context is used to bind and to unbind, which is what unbindService
            // needs.
            activity.getApplicationContext().unbindService(connection);
            service.destroyFloat();
            service = null;
        }
        Intent intent = new Intent(activity, FloatViewService.class);
        // The FloatDao travels to the service as an intent extra.
        intent.putExtra("Float", floatDao);
        // Binding is asynchronous, so service stays null until onServiceConnected runs.
        activity.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void onRestart(Activity activity) {
        // A restart is handled the same way as a resume.
        onResume(activity);
    }

    public void onResume(Activity activity) {
        if (service != null) {
            service.showFloat();
        }
    }

    public void onPause(Activity activity) {
        // Before binding or after a disconnect, nothing is hidden.
        if (service != null) {
            service.hideFloat();
        }
    }
}
