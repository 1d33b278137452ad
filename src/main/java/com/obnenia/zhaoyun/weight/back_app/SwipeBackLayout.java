/*
 * Reparents an activity's content under a ViewDragHelper. The helper captures drags only when they
 * start at the left edge and moves the content horizontally between 0 and the view width. On
 * release it either finishes the activity or settles the content back to 0. attachToActivity must
 * run before any touch or scrollToFinishActivity, since it sets the activity and content view
 * those paths use. computeScroll keeps the settle animation running frame by frame.
 */
package com.obnenia.zhaoyun.weight.back_app;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.viewpager.widget.ViewPager;

/**
 * Wraps an activity's content: dragging it from the left edge past a third of the width (or
 * flinging it right) closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Fraction of the width past which a release finishes: 0.3 × 1080 px = 324 px.
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private ViewPager mViewPager;
    private boolean mEnable = true;

    public SwipeBackLayout(Context context) {
        super(context);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the activity's content into this layout.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is taken as the content; it is removed from the decor
        // before addView, because a view can have only one parent.
        mContentView = decor.getChildAt(0);
        decor.removeView(mContentView);
        addView(mContentView);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Horizontal swipes page this pager, and only close the screen on its first page.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void scrollToFinishActivity() {
        // Shifts the content fully off to the right, then finishes with no transition animation.
        mContentView.offsetLeftAndRight(getWidth() - mContentView.getLeft());
        finishActivity();
    }

    private boolean gestureAllowed() {
        // With a pager set, the gesture works only while its first page (item 0) is showing.
        return mEnable && (mViewPager == null || mViewPager.getCurrentItem() == 0);
    }

    private void finishActivity() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureAllowed() && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureAllowed()) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Captures only the content view, and only from a left-edge touch.
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.min(getWidth(), Math.max(0, left));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Read as (rightward fling and moved at all) or past the threshold: at width 1080,
            // left 200 with xvel 500 finishes, left 200 with xvel 0 settles back, and left 400
            // finishes either way.
            if (xvel > 0 && releasedChild.getLeft() > 0
                    || releasedChild.getLeft() > getWidth() * FINISH_THRESHOLD) {
                finishActivity();
            } else {
                mDragHelper.settleCapturedViewAt(0, 0);
                invalidate();
            }
        }
    }
}
