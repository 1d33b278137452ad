package com.obnenia.zhaoyun.base;

import com.trello.rxlifecycle.ActivityEvent;

import rx.Observable;

/**
 * 功能：BaseActivity视图层接口
 * 包名：com.obnenia.zhaoyun.base
 */
public interface IBaseActivityView {

    /**
     * 吐司消息
     */
    void showMessage(String msg);

    /**
     * 用于与Activity生命周期绑定
     */
    <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event);

    /**
     *刷新
     */
    void finishRefresh();

}
