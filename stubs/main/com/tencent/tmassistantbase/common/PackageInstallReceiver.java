// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the receiver of package added / removed broadcasts, handed on to its listeners.
package com.tencent.tmassistantbase.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PackageInstallReceiver extends BroadcastReceiver {

    private static final PackageInstallReceiver INSTANCE = new PackageInstallReceiver();
    private final List<c> listeners = new CopyOnWriteArrayList<c>();
    private boolean registered;

    public static PackageInstallReceiver a() {
        return INSTANCE;
    }

    public void a(c listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void a(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        boolean installed = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
        for (c listener : listeners) {
            listener.a(packageName, installed);
        }
    }
}
