/*
 * Shows a full-screen Lottie splash animation and, after a fixed delay, opens MainActivity and
 * closes itself. startAnim starts playback and posts a delayed GOTO_NEXT message to a Handler
 * whose callback is this activity. handleMessage records the first launch in shared preferences
 * and calls gotoNext, which starts the main screen, finishes and stops the animation. onStop and
 * onDestroy stop the animation and drop any pending message.
 */
package com.obnenia.zhaoyun.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.LottieComposition;
import com.jaeger.library.StatusBarUtil;
import com.obnenia.zhaoyun.R;
import com.obnenia.zhaoyun.base.BaseActivity;
import com.obnenia.zhaoyun.constant.Constants;
import com.obnenia.zhaoyun.utils.SPUtils;

public class SplashActivity extends BaseActivity implements Handler.Callback {
    /**
     * Delay in milliseconds between posting GOTO_NEXT and leaving the splash; it does not depend
     * on how long the animation runs.
     */
    private static final long SPLASH_DELAY_MILLIS = 2500;
    private ImageView mImageView;
    private static final int GOTO_NEXT = 1111;
    private boolean isFirstIn = false;
    /**
     * Screen size in pixels, written by initView into public statics so it can be read without an
     * instance.
     */
    public static int width;
    public static int height;
    @BindView(R.id.animation_view)
    LottieAnimationView mAnimationView;
    /**
     * Uses the looper of the thread that builds the activity, the main thread, and sends every
     * message to this class's handleMessage.
     */
    private Handler mHandler = new Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before the base onCreate, so any setup done there
        // already finds mAnimationView.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Turns off the swipe-back gesture so the splash cannot be swiped away before the delayed
        // navigation.
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mImageView = (ImageView) findViewById(R.id.splash_img);
        // If the app already has a task and this activity was started again as a launcher entry,
        // it just finishes, so a second splash and a second main screen are not opened. The early
        // return also skips reading the screen size.
        if (!isTaskRoot()) {
            //判断当前activity是不是所在任务栈的根
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // getWidth and getHeight on the default display give its size in pixels.
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initData() {
        // The composition loads asynchronously from assets. When it is ready, playback starts at
        // 43.3% of its length rather than at the start.
        LottieComposition.fromAssetFileName(this, "splash_data.json", new LottieComposition.OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                mAnimationView.setComposition(composition);
                mAnimationView.setProgress(0.433f);
                mAnimationView.playAnimation();
            }
        });
        mAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

            }
        });
        // startAnim posts the navigation message, so the countdown starts in initData and not when
        // the composition finishes loading.
        startAnim();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case GOTO_NEXT:
                // Both branches open MainActivity. The only difference is that the first launch
                // writes first_in=true, so later launches find it already set.
                boolean first = (boolean) SPUtils.get(this, "first_in", false);
                if (!first) {
                    SPUtils.put(this, "first_in", true);
                    gotoNext(MainActivity.class);
                } else {
                    gotoNext(MainActivity.class);
                }
                break;
        }
        // Returning false passes the message on to the Handler's own handleMessage.
        return false;
    }


    /**
     * 跳转到下一个页面
     */
    private void gotoNext(Class cls) {
        // The next screen is started before finish, so the task is never left without an activity.
        startActivity(new Intent(this, cls));
        finish();
        stopAnim();
    }

    /**
     * 播放Lottie动画
     */

    private void startAnim() {
        boolean inPlaying = mAnimationView.isAnimating();
        //false表示逐帧动画不是在播放过程中
        if (!inPlaying) {
            // Only resets and plays when nothing is playing, so a run already started is not
            // restarted. loop(false) makes it play once.
            mAnimationView.setProgress(0);
            mAnimationView.playAnimation();
            mAnimationView.loop(false);
        }
        // Posted whatever the animation state, so the splash always leaves after
        // SPLASH_DELAY_MILLIS unless the message is removed.
        mHandler.sendEmptyMessageDelayed(GOTO_NEXT, SPLASH_DELAY_MILLIS);
    }

    //设置ip地址
    private void testIpConfig() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("设置全局ip地址")
                .content("请输入ip...")
                .widgetColor(Color.RED)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("192.168.2.111", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (input.toString().length() > 0) {
                            Constants.BaseUrl = "http://" + input.toString();
                        }
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (dialog.getInputEditText().length() <= 0) {
                            showToast("默认base url:" + Constants.BaseUrl);
                        } else {
                            showToast("新的base url");
                        }
                        mHandler.sendEmptyMessageDelayed(GOTO_NEXT, SPLASH_DELAY_MILLIS);
                    }
                });

        MaterialDialog dialog = builder.build();
        dialog.show();

    }

    /**
     * 关闭Lottie动画
     */

    private void stopAnim() {
        // Cancels only if playback is running.
        boolean inPlaying = mAnimationView.isAnimating();
        if (inPlaying) {
            mAnimationView.cancelAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops playback once the splash is no longer visible, including the case where gotoNext
        // has already moved on.
        mAnimationView.cancelAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed early, by back or as a second launch, must not open the main screen.
        mHandler.removeMessages(GOTO_NEXT);
    }
}
