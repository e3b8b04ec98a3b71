/*
 * Packages the BaseData-to-payload flatMap as a Transformer so a call chain can apply it with
 * compose. Each subscription runs FlatMapFunc on every envelope emitted.
 */
package com.dordavex.blend.network;

import com.dordavex.blend.api.network.model.BaseData;

import rx.Observable;

/**
 *
 * RxJava 的变换器
 *
 * 实现了 Observable.Transformer 接口  来定制实现 一般处理 重用，例如 map filter 操作符的定制组合
 */
final class ResultTransformer<T> implements Observable.Transformer<BaseData<T>, T> {

    @Override
    public Observable<T> call(Observable<BaseData<T>> baseDataObservable) {
        return baseDataObservable.flatMap(new FlatMapFunc<T>(this));
    }
}
