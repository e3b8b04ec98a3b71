/*
 * flatMap step used by ResultTransformer. A successful BaseData becomes a one-item stream of its
 * data, and a failed one becomes an error whose message is Msg.
 */
package com.dordavex.blend.network;

import com.dordavex.blend.api.network.model.BaseData;

import rx.Observable;
import rx.functions.Func1;

/**
 *
 * 业务错误处理器
 */
class FlatMapFunc<T> implements Func1<BaseData<T>, Observable<T>> {

    final ResultTransformer<T> transformer;

    FlatMapFunc(ResultTransformer<T> transformer) {
        this.transformer = transformer;
    }

    @Override
    public Observable<T> call(BaseData<T> baseData) {
        // A null data still emits one onNext with null before completing.
        if (baseData.isResult()) {
            return ObservableUtils.wrapInObservable(baseData.data);
        }
        return Observable.error(new Exception(baseData.getMsg()));
    }
}
