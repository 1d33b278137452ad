/*
 * Inflates the title bar layout into itself, lets ButterKnife fill the view fields, then shows the
 * back button or the right-hand text when a page asks for them. onClick routes taps by view id:
 * the back button finishes the remembered activity, and the right text calls the registered
 * listener.
 */
package com.obnenia.zhaoyun.weight;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.obnenia.zhaoyun.R;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;

/**
 * 页面标题栏：返回按钮、标题、右侧文字按钮。视图由TitleView_ViewBinding绑定。
 */
public class TitleView extends FrameLayout {

    public ImageView mLeftBtn;
    TextView mTitle;
    ImageView hLeftBtn;
    TextView bTitle;
    TextView mRightText;
    ImageView mRightbtn;
    LinearLayout titleView;

    /**
     * Held weakly, so the bar does not keep a finished activity reachable; onClick does nothing
     * once get() returns null.
     */
    private WeakReference<Activity> mContext;
    private OnRightButtonClickListener mRightListener;

    public interface OnRightButtonClickListener {
        void onClick(View button);
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this FrameLayout; bind
        // must follow inflation or the fields would find nothing.
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        ButterKnife.bind(this);
    }

    public void setBTitle(String title) {
        bTitle.setText(title);
        bTitle.setVisibility(VISIBLE);
    }

    /**
     * 显示返回按钮，点击关闭页面
     */
    public void clickLeftGoBack(WeakReference<Activity> context) {
        mContext = context;
        mLeftBtn.setVisibility(VISIBLE);
    }

    public void clickLeftGoBack(@DrawableRes int imgRes, WeakReference<Activity> context) {
        // The icon is set before the shared overload makes the button visible.
        mLeftBtn.setImageResource(imgRes);
        clickLeftGoBack(context);
    }

    public void setRightButton(String text, OnRightButtonClickListener listener) {
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
        mRightListener = listener;
    }

    public void onClick(View view) {
        int id = view.getId();
        // Ids other than left_btn and right_text are ignored; a back tap before clickLeftGoBack
        // finds mContext null and does nothing.
        if (id == R.id.left_btn) {
            Activity activity = mContext == null ? null : mContext.get();
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.right_text) {
            if (mRightListener != null) {
                mRightListener.onClick(view);
            }
        }
    }
}
