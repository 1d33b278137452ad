/*
 * Mirrors BaseActivity for fragments: each lifecycle callback emits its FragmentEvent into
 * lifecycleSubject, and bindToLifecycle or bindUntilEvent end an Observable at the matching event.
 * The init hooks run from onActivityCreated, after onCreateView has built the view kept in layout.
 */
package com.obnenia.zhaoyun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle.FragmentEvent;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 功能：Fragment基类。子类在onCreateView里填充layout并绑定视图，
 * 视图建好后（onActivityCreated）这里依次调用initTitle、initPresenter、initView、initData；
 * setStatusBar由子类在onActivityCreated里自己调用。
 * 包名：com.obnenia.zhaoyun.base
 */
public abstract class BaseFragment extends Fragment {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Set by subclasses in onCreateView; the init hooks find their views through it.
     */
    protected View layout;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the host activity's onCreate, so getActivity() is usable in the hooks.
        initTitle();
        initPresenter();
        initView();
        initData();
    }

    protected abstract void initTitle();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setStatusBar();

    public void showToast(String msg) {
        // getActivity() is null once the fragment is detached, for example when a late response
        // calls this.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 请求在Fragment销毁时结束
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        // DESTROY, not DESTROY_VIEW: a bound stream can outlive the view, so its callbacks after
        // onDestroyView must not touch views.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * 请求在event发生时结束
     */
    public <T> Observable.Transformer<T, T> bindUntilEvent(final FragmentEvent event) {
        // Since the subject is a BehaviorSubject, binding until the event emitted last ends the
        // stream at once.
        return source -> source.takeUntil(lifecycleSubject.filter(e -> e == event));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Start-up events are emitted after super and teardown events before super, the same as in
        // BaseActivity.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Before super, so bound streams end while the fragment is still in its earlier state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
