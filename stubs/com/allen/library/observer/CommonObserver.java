// Stand-in for RxHttpUtils (com.allen.library): an Observer that hands each result to onSuccess and a
// failure's text to onError.
package com.allen.library.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class CommonObserver<T> implements Observer<T> {
    private Disposable disposable;

    protected abstract void onError(String errorMsg);

    protected abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        Requests.add(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (disposable != null) Requests.remove(disposable);
        onError(Requests.message(e));
    }

    @Override
    public void onComplete() {
        if (disposable != null) Requests.remove(disposable);
    }
}
