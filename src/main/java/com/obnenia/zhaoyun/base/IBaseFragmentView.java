package com.obnenia.zhaoyun.base;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;

/**
 * 功能：BaseFragment视图层接口
 * 包名：com.obnenia.zhaoyun.base
 */
public interface IBaseFragmentView {

    /**
     * 吐司消息
     */
    void showMessage(String msg);

    /**
     * 绑定生命周期
     */
    <T> Observable.Transformer<T, T> bindToLifecycle();

    /**
     * 用于与Fragment生命周期绑定
     */
    <T> Observable.Transformer<T, T> bindUntilEvent(FragmentEvent event);

    /**
     *刷新
     */
    void finishRefresh();

}
