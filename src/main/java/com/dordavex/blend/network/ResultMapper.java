/*
 * Same mapping as FlatMapFunc but stateless, handed out by ObservableUtils.resultToObservable for
 * direct use in flatMap. On the primary client, non-200 replies already arrive here as Result
 * false bodies rewritten by SignInterceptor.
 */
package com.dordavex.blend.network;

import com.dordavex.blend.api.network.model.BaseData;

import rx.Observable;
import rx.functions.Func1;

/**
 * http 业务错误处理
 */
final class ResultMapper<T> implements Func1<BaseData<T>, Observable<T>> {
    @Override
    public Observable<T> call(BaseData<T> baseData) {
        if (baseData.isResult()) {
            return ObservableUtils.wrapInObservable(baseData.data);
        }
        return Observable.error(new Exception(baseData.getMsg()));
    }
}
