/*
 * Holds the fragment's view from attachView until detachView; getView is null outside that window,
 * so callbacks that may arrive after detach must check for null.
 */
package com.obnenia.zhaoyun.base;

/**
 * 功能：Fragment表示层基类，持有视图
 * 包名：com.obnenia.zhaoyun.base
 */
public class BaseFragmentPresenter<V extends IBaseFragmentView> implements FragmentPresenter<V> {

    private V mView;

    @Override
    public void attachView(V baseView) {
        mView = baseView;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
