/*
 * Base presenter for MVP screens that holds the view it is given and a public list of Rx
 * subscriptions for subclasses to add to. ondstroy disposes them, then clears and nulls the list
 * when it is non-empty.
 */
package com.ixdelin.lianlianujia.uirebild.base.base;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * mvp模式基类
 * <p>
 */
public abstract class BasePresenter<GV extends IBaseView> {

    protected GV mView;
    public List<Disposable> disposables;

    public BasePresenter(GV view) {
        mView = view;
        disposables = new ArrayList<>();
    }

    /**
     * Leaves mView and disposables null, so ondstroy then does nothing.
     */
    protected BasePresenter() {
    }

    public long getCurrentTime() {
        return new Date().getTime();
    }
    public void ondstroy(){
        if(disposables!=null&&disposables.size()!=0){
            for (Disposable disposable : disposables) {
                disposable.dispose();
            }
            disposables.clear();
            disposables=null;
        }
    }
}
