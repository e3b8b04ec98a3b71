// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// its reflection helper: on(class).call(method)... calls a no-argument method on the class (static)
// or on the last result, get() gives the last result.
package com.tencent.tmselfupdatesdk.util;

import java.lang.reflect.Method;

public class ReflectUtil {

    private final Class<?> type;
    private final Object value;

    private ReflectUtil(Class<?> type, Object value) {
        this.type = type;
        this.value = value;
    }

    public static ReflectUtil on(Class<?> type) {
        return new ReflectUtil(type, null);
    }

    public ReflectUtil call(String name) throws Exception {
        Method method = type.getMethod(name);
        Object result = method.invoke(value);
        return new ReflectUtil(result == null ? Object.class : result.getClass(), result);
    }

    public Object get() {
        return value;
    }
}
