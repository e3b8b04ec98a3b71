package com.dordavex.blend.module;

public interface ResultListener<T> {
    void onResult(T result);
}
