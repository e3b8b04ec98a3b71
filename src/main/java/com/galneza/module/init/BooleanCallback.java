package com.galneza.module.init;

/**
 * Result of an update dialog: true for "next", false for "update".
 */
interface BooleanCallback {

    /**
     * 处理结果
     *
     * @param result boolean
     */
    void onResult(boolean result);
}
