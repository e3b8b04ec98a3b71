package com.galneza.module;

public interface ResultCallback<T>
{
    void onResult(T result);
}
