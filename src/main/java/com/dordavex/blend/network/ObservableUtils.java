/*
 * Entry points for turning BaseData streams into payload streams. resultTransformer plugs in
 * through compose and resultToObservable through flatMap. Both emit data when Result is true and
 * an error carrying Msg otherwise.
 */
package com.dordavex.blend.network;

import com.dordavex.blend.api.network.model.BaseData;

import rx.Observable;
import rx.functions.Func1;

/**
 * Observable 工具类
 *
 */

public class ObservableUtils {



    public static <T> Observable.Transformer<BaseData<T>, T> resultTransformer() {

        return new ResultTransformer();
    }


    /**
     * Package-private, so only the mappers in this package build these single-value streams.
     */
    static <T> Observable<T> wrapInObservable(T data) {
        return Observable.create(new JustOnSubscribe(data));
    }


    /**
     * 只是处理业务上的错误，没有对http 请求错误作处理
     */
    public static <T> Func1<BaseData<T>, Observable<T>> resultToObservable() {
        return new ResultMapper();
    }


}
