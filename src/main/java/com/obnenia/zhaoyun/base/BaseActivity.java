/*
 * Gives each screen a fixed setup order, a swipe-back layout and an Rx lifecycle stream. Each
 * lifecycle callback pushes its ActivityEvent into lifecycleSubject, and bindUntilEvent cuts an
 * Observable off when the chosen event arrives, so presenters can stop work tied to this screen.
 * The swipe layout and weak self-reference are built before the init hooks, so the hooks can use
 * them.
 */
package com.obnenia.zhaoyun.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obnenia.zhaoyun.weight.back_app.SwipeBackActivityBase;
import com.obnenia.zhaoyun.weight.back_app.SwipeBackLayout;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 功能：Activity基类。子类先setContentView并绑定视图，再调用super.onCreate，
 * 由这里依次调用initTitle、initPresenter、initView、initData，最后setStatusBar。
 * 包名：com.obnenia.zhaoyun.base
 */
public abstract class BaseActivity extends AppCompatActivity implements SwipeBackActivityBase {

    /**
     * A BehaviorSubject replays its last event to each new subscriber: if the last event was
     * RESUME, binding until RESUME ends the stream at once.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    protected SwipeBackLayout mSwipeBackLayout;

    private WeakReference<Activity> mWContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Created before the init hooks run, so hooks and subclass code after super.onCreate can
        // use mSwipeBackLayout.
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.attachToActivity(this);
        // Weak, so a holder of this reference, such as a title view's back handler, does not keep
        // a finished activity alive.
        mWContext = new WeakReference<Activity>(this);
        initTitle();
        initPresenter();
        initView();
        initData();
        setStatusBar();
    }

    protected abstract void initTitle();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setStatusBar();

    protected WeakReference<Activity> getWContext() {
        return mWContext;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 状态栏文字颜色：true为深色文字，false为浅色文字
     */
    protected void setStatusTextColor(boolean dark) {
        // The light-status-bar flag exists only from API 23 (M); on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                // The flag draws dark status-bar icons and text; reading and masking the current
                // value keeps the other visibility flags.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * 请求在event发生时结束
     */
    public <T> Observable.Transformer<T, T> bindUntilEvent(final ActivityEvent event) {
        // takeUntil completes the source and unsubscribes from it the first time the matching
        // event is emitted; other events are filtered out.
        return source -> source.takeUntil(lifecycleSubject.filter(e -> e == event));
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // Only valid after onCreate, which creates mSwipeBackLayout.
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Teardown events go out before super, so bound streams end while the activity is still in
        // its earlier state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
