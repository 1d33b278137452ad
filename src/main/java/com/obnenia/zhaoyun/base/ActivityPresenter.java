/*
 * Presenter contract for activity views: attach a view, later detach it.
 */
package com.obnenia.zhaoyun.base;

/**
 * 功能：BaseActivity表示层接口
 * 包名：com.obnenia.zhaoyun.base
 */
public interface ActivityPresenter<V extends IBaseActivityView> {

    void attachView(V view);

    void detachView();
}
