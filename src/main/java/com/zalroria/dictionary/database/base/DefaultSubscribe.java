package com.zalroria.dictionary.database.base;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber that the data source's queries extend; on its own it only logs an error.
 */
public class DefaultSubscribe<T> extends Subscriber<T> {
    private static final String TAG = "DefaultSubscribe";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "query failed", e);
    }

    @Override
    public void onNext(T t) {
    }
}
