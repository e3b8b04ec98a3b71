/*
 * Generic response envelope that Gson fills from the keys Msg, Result and Data. FlatMapFunc and
 * ResultMapper test result to choose between emitting data and raising an error that carries msg.
 */
package com.dordavex.blend.api.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 接口响应的通用包装：Result、Msg、Data
 */
public class BaseData<T> implements Serializable {

    /**
     * Empty by default, so an error built from a body without a Msg key gets an empty message
     * rather than null.
     */
    @SerializedName("Msg")
    public String msg = "";

    /**
     * Defaults to false, so a body without a Result key counts as a failure downstream.
     */
    @SerializedName("Result")
    public boolean result = false;

    @SerializedName("Data")
    public T data;

    public String getMsg() {
        return msg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseData{" +
                "Msg='" + msg + '\'' +
                ", result=" + result +
                ", Data=" + data +
                '}';
    }


}
