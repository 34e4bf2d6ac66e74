// Stand-in for RxHttpUtils (com.allen.library): the running requests, so that cancelAll can dispose them.
package com.allen.library.observer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class Requests {
    private static CompositeDisposable running = new CompositeDisposable();

    private Requests() {
    }

    public static synchronized void add(Disposable d) {
        running.add(d);
    }

    public static synchronized void remove(Disposable d) {
        running.delete(d);
    }

    public static synchronized void cancelAll() {
        running.dispose();
        running = new CompositeDisposable();
    }

    /** The text handed to onError for a failed request. */
    public static String message(Throwable e) {
        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException http = (retrofit2.HttpException) e;
            return "HTTP " + http.code() + (http.message() == null ? "" : " " + http.message());
        }
        if (e instanceof java.net.SocketTimeoutException) return "timeout";
        if (e instanceof java.net.UnknownHostException || e instanceof java.net.ConnectException) return "network unavailable";
        if (e instanceof com.google.gson.JsonParseException) return "parse error";
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }
}
