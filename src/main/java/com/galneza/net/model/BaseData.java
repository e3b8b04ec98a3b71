/*
 * A generic Serializable envelope for a JSON reply. It maps the keys Msg, Result, ErrorCode and
 * Data onto a message, a success flag, a numeric code and a payload of type T. The fields are
 * public and also have getters and setters, and toString prints all four.
 */
package com.galneza.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseData<T> implements Serializable {
    @SerializedName("Msg")
    public String msg = "";         //说明文字
    @SerializedName("Result")
    public boolean result = false;       //执行结果
    /**
     * Gson keeps field initializers for this class, so a reply without an ErrorCode key reads as
     * 200, and one without Result reads as false.
     */
    @SerializedName("ErrorCode")
    public int errorCode = 200;         //错误码
    @SerializedName("Data")
    public T data;                    //具体数据内容

    public String getMsg() {
        return msg;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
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

    public int getErrorCode() {
        return errorCode;
    }

    public boolean getResult() {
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
                ", errorCode=" + errorCode +
                ", Data=" + data +
                '}';
    }
}
