package com.ixdelin.lianlianujia.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: every posted event goes, on the posting thread, to everyone subscribed to
 * {@link #toObservable()} at that moment; subscribers pick the types they handle.
 */
public class RxBus {

    private static volatile RxBus instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
