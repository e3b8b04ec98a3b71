// Stand-in for the YSDK vendor SDK (no registry serves it): creates and initialises the YSDK modules
// once, finds them by name and hands them the activity results and WeChat answers.
package com.tencent.ysdk.module;

import android.content.Intent;

import com.tencent.ysdk.module.share.impl.ShareModule;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();
    private final Map<String, BaseModule> modules = new LinkedHashMap<String, BaseModule>();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (!modules.isEmpty()) {
            return;
        }
        for (BaseModule module : new BaseModule[]{new ShareModule()}) {
            modules.put(module.getName(), module);
            module.onInit();
        }
    }

    public synchronized BaseModule getModule(String name) {
        return modules.get(name);
    }

    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public synchronized void onResp(Intent intent) {
        for (BaseModule module : modules.values()) {
            module.onResp(intent);
        }
    }
}
