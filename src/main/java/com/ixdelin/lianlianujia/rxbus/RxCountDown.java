/*
 * Counts down on a one-second interval that fires at once, keeping time + 1 ticks and mapping each
 * tick to the seconds left.
 */
package com.ixdelin.lianlianujia.rxbus;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

/** A seconds countdown on the main thread: emits time, time - 1, ..., 0, then completes. */
public class RxCountDown {

    public static Observable<Integer> countdown(int time) {
        // Negative input becomes 0, so the observable emits a single 0 and completes.
        if (time < 0) {
            time = 0;
        }
        final int countTime = time;
        // For time 3, ticks 0, 1, 2 and 3 map to 3, 2, 1 and 0 over three seconds.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTime + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) {
                        return countTime - increaseTime.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
