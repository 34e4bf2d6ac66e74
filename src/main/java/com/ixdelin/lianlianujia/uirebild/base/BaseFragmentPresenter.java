/*
 * Presenter base for fragments: holds the view given to setView and a handler that forwards
 * messages to handlermessage through a weak reference. clearView drops the view, removes pending
 * messages and nulls the handler.
 */
package com.ixdelin.lianlianujia.uirebild.base;

import android.os.Handler;
import android.os.Message;

import com.ixdelin.lianlianujia.utils.AppUtil;

import java.lang.ref.WeakReference;

public abstract class BaseFragmentPresenter implements IBasePresenter{
    /**
     * Created along with the presenter on the constructing thread, which must have a Looper.
     */
    public Handler handler= new MyHandler(this);
    private IBaseView mView;
    public void setView(IBaseView iBaseView) {
        this.mView = AppUtil.checkNotNull(iBaseView);
    }

    public IBaseView getView() {
        return mView;
    }

    @Override
    public void clearView() {
        this.mView = null;
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    protected abstract void handlermessage(Message msg);

    private static class MyHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep the presenter alive.
         */
        private WeakReference<BaseFragmentPresenter> mWeakReference;
        public MyHandler(BaseFragmentPresenter presenter) {
            mWeakReference= new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference!=null&&mWeakReference.get()!=null){
                mWeakReference.get().handlermessage(msg);
            }

        }
    }

}
