/*
 * Holds one view reference between attachView and detachView; getView returns null before attach
 * and after detach, so code running then must check for null.
 */
package com.obnenia.zhaoyun.base;

/**
 * 功能：Activity表示层基类，持有视图
 * 包名：com.obnenia.zhaoyun.base
 */
public class BaseActivityPresenter<V extends IBaseActivityView> implements ActivityPresenter<V> {

    private V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
