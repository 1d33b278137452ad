/*
 * Stand-in for Lottie 1.0.0's LottieAnimationView (a renderer, not rebuilt): an ImageView that runs
 * a progress animator for the length of its composition and draws no frames.
 */
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.model.LottieComposition;

public class LottieAnimationView extends ImageView {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the animator's duration is set here, while Lottie's setComposition also makes the
     * composition the view's drawable to render.
     */
    public void setComposition(LottieComposition composition) {
        animator.setDuration(composition.getDuration());
    }

    public void setProgress(float progress) {
        animator.setCurrentFraction(progress);
    }

    public void playAnimation() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public boolean isAnimating() {
        return animator.isRunning();
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }
}
