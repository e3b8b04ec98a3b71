/*
 * Service binding callback that stores the bound service on the manager while connected and sets
 * it back to null when the connection drops.
 */
package com.dordavex.blend.module.point;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dordavex.blend.component.FloatViewService.FloatViewServiceBinder;

class FloatServiceConnection implements ServiceConnection {
    final FloatManager manager;

    FloatServiceConnection(FloatManager manager) {
        super();
        this.manager = manager;
    }

    @Override  // android.content.ServiceConnection
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is cast to FloatViewServiceBinder, so delivering a binder of any other type
        // here would throw ClassCastException.
        this.manager.floatService = ((FloatViewServiceBinder)binder).getService();
    }

    @Override  // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
        this.manager.floatService = null;
    }
}
