/*
 * Presenter contract for fragment views, which are attached and later detached by callers.
 */
package com.obnenia.zhaoyun.base;

/**
 * 功能：BaseFragment表示层接口
 * 包名：com.obnenia.zhaoyun.base
 */
public interface FragmentPresenter<V extends IBaseFragmentView> {

    void attachView(V baseView);

    void detachView();
}
