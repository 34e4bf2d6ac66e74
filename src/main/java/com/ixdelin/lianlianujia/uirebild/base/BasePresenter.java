/*
 * Presenter base for activities: stores the view and a handler that forwards messages to
 * handlermessage and runs delayed Runing tasks that call handlPostDelay, both through weak
 * references so queued work does not keep the presenter alive. clearView drops the view and
 * cancels all queued work.
 */
package com.ixdelin.lianlianujia.uirebild.base;

import android.os.Handler;
import android.os.Message;

import com.ixdelin.lianlianujia.utils.AppUtil;

import java.lang.ref.WeakReference;

public abstract class BasePresenter implements IBasePresenter {
    public MyHandler handler = new MyHandler(this);
    private IBaseView mView;

    /**
     * After clearView the handler is null; the resulting exception is swallowed here, so the post
     * is dropped silently.
     */
    public void postDelay(Runing runable, long time) {
        try {
            handler.postDelayed(runable, time);
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the Runing overload, this one throws NullPointerException if called after clearView.
     */
    public void postDelay(Runnable runable, long time) {

        handler.postDelayed(runable, time);
    }

    /**
     * Does nothing once clearView has nulled the handler.
     */
    public void sendMessage(int type) {
        if (handler!=null){
            handler.sendEmptyMessage(type);
        }

    }

    public void sendMessage(Message message) {
        if (handler!=null){
            handler.sendMessage(message);
        }

    }

    public void setView(IBaseView iBaseView) {
        this.mView = AppUtil.checkNotNull(iBaseView);
    }

    public IBaseView getView() {
        return mView;
    }

    @Override
    public void clearView() {
        this.mView = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    protected abstract void handlPostDelay(int type);

    protected abstract void handlermessage(Message msg);

    private static class MyHandler extends Handler {
        private WeakReference<BasePresenter> mWeakReference;

        public MyHandler(BasePresenter presenter) {
            mWeakReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            BasePresenter presenter = mWeakReference.get();
            if (presenter != null) {
                presenter.handlermessage(msg);
            }
        }
    }

    /**
     * Example: postDelay(new Runing(this, 3), 1000) calls handlPostDelay(3) about a second later,
     * unless clearView removed it or the presenter was collected.
     */
    public static class Runing implements Runnable {

        private WeakReference<BasePresenter> mWeakReference;

        private int type;

        public Runing(BasePresenter presenter, int type) {
            mWeakReference = new WeakReference<>(presenter);
            this.type = type;
        }

        @Override
        public void run() {
            BasePresenter presenter = mWeakReference.get();
            if (presenter != null) {
                presenter.handlPostDelay(type);
            }
        }
    }
}
