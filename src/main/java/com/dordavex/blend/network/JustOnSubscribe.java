/*
 * Emits the stored value, which may be null, once and then completes, separately for each
 * subscriber.
 */
package com.dordavex.blend.network;

import rx.Observable;
import rx.Subscriber;

/**
 *
 * 对值包装
 */
final class JustOnSubscribe<T> implements Observable.OnSubscribe<T> {

    final T value;

    JustOnSubscribe(T value) {
        this.value = value;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(value);
            subscriber.onCompleted();
        }catch (Exception e) {
            subscriber.onError(e);
        }

    }
}
