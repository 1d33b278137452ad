/*
 * Stand-in for Banner 1.4.x (com.youth.banner.Banner), which no registry here serves.
 * Holds only what the app calls: the layout constructors, setImageLoader, setImages,
 * setOnBannerListener, setIndicatorGravity and start().
 *
 * A FrameLayout holding a ViewPager with one ImageView per image (filled by the ImageLoader) and a row
 * of dots along the bottom. After start() it turns the page every 2 seconds, endlessly, pausing while
 * touched or detached. A tap on a page reports its 0-based index through OnBannerListener.
 * Indicator gravity: 5 = left, 6 = centre, 7 = right (Banner's LEFT, CENTER, RIGHT).
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paging carousel: start() copies the pending images, builds one dot per image and gives
 * the ViewPager an adapter that repeats the list LOOPS times, opening in the middle so the first
 * image shows. With 3 images the pager has 600 pages and opens at page 300, and page p shows image
 * p % 3, which both the adapter and markIndicator use to pick the image and the lit dot. The turn
 * runnable moves one page forward and calls schedule(), which posts it again only while started,
 * untouched, attached and holding more than one image. A tap on a page reports the image index p %
 * n, not the pager page.
 */
public class Banner extends FrameLayout {

    private static final int DELAY_MS = 2000;
    /** Virtual pages per real page, so the carousel can keep moving forward. */
    private static final int LOOPS = 200;

    /** What the pager shows; taken from pendingImages by start(). */
    private final List<Object> images = new ArrayList<>();
    private final List<Object> pendingImages = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Adapter adapter = new Adapter();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private boolean started;
    private boolean touching;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(10);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | indicatorGravity));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Replaces the images; they are shown from the next start(). */
    public Banner setImages(List<?> imageUrls) {
        pendingImages.clear();
        if (imageUrls != null) {
            pendingImages.addAll(imageUrls);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** 5 = left, 6 = centre, 7 = right; anything else keeps the current setting. */
    public Banner setIndicatorGravity(int type) {
        switch (type) {
            case 5:
                indicatorGravity = Gravity.LEFT;
                break;
            case 6:
                indicatorGravity = Gravity.CENTER_HORIZONTAL;
                break;
            case 7:
                indicatorGravity = Gravity.RIGHT;
                break;
            default:
                return this;
        }
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | indicatorGravity;
        indicator.requestLayout();
        return this;
    }

    /** Shows the current images from the first one and starts paging. May be called again. */
    public Banner start() {
        handler.removeCallbacks(turn);
        started = true;
        pager.setAdapter(null);
        images.clear();
        images.addAll(pendingImages);
        buildIndicator();
        pager.setAdapter(adapter);
        int n = images.size();
        pager.setCurrentItem(n > 1 ? n * (LOOPS / 2) : 0, false);
        markIndicator(pager.getCurrentItem());
        schedule();
        return this;
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        if (started && !touching && images.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(turn, DELAY_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            handler.removeCallbacks(turn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        int n = images.size();
        indicator.setVisibility(n > 1 ? VISIBLE : GONE);
        if (n <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < n; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void markIndicator(int pagerPosition) {
        int n = images.size();
        if (n <= 1 || indicator.getChildCount() != n) {
            return;
        }
        int selected = pagerPosition % n;
        for (int i = 0; i < n; i++) {
            GradientDrawable shape = (GradientDrawable) indicator.getChildAt(i).getBackground();
            shape.setColor(i == selected ? Color.WHITE : 0x88FFFFFF);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private final class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            int n = images.size();
            return n > 1 ? n * LOOPS : n;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % images.size();
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), images.get(index), view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(index);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
