/*
 * Builds an untitled dialog from a layout resource, with optional full-width and bottom-anchored
 * window settings and click listeners keyed by view id. The Builder stores the options; create()
 * applies them to a new dialog and binds every stored listener. The builder keeps that dialog, so
 * later setOnClickListener, getView and dismiss calls act on it. Calling create() again makes a
 * fresh dialog, and the builder then points only at the newest one.
 */
package com.obnenia.zhaoyun.weight.pwd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

/**
 * 功能:通用自定义布局对话框，用 {@link Builder} 创建
 * 包名：com.obnenia.zhaoyun.weight.pwd
 */
public class CommonDialog extends android.app.Dialog {

    private CommonDialog(Context context) {
        super(context);
    }

    /**
     * 对话框构建器：布局、全屏宽、底部弹出、子 View 点击事件。
     * getView and dismiss act on the dialog made by the last {@link #create()}.
     */
    public static class Builder {
        private final Context mContext;
        @LayoutRes
        private int mLayoutRes;
        private boolean mFullWidth;
        private boolean mFromBottom;
        /**
         * Listeners are keyed by view id; putting the same id again replaces the earlier listener.
         */
        private final SparseArray<View.OnClickListener> mClickListeners = new SparseArray<>();
        private CommonDialog mDialog;

        public Builder(Context context) {
            this.mContext = context;
        }

        /** 宽度铺满屏幕 */
        public Builder fullWidth() {
            mFullWidth = true;
            return this;
        }

        /** 从底部弹出 */
        public Builder fromBottom() {
            mFromBottom = true;
            return this;
        }

        /** 对话框内容布局 */
        public Builder setView(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        /** 给布局中 id 为 viewId 的 View 设置点击事件（create 时绑定） */
        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            mClickListeners.put(viewId, listener);
            // After create() the listener is bound at once as well as stored, so it also carries
            // over to a later create().
            if (mDialog != null) {
                bindListener(viewId, listener);
            }
            return this;
        }

        /**
         * 取已创建对话框中的 View；create() 之前或找不到时返回 null。
         */
        public View getView(int viewId) {
            return mDialog == null ? null : mDialog.findViewById(viewId);
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(mContext);
            // requestWindowFeature must come before setContentView, which is the next step.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 0 means no layout was set; the dialog is then created empty.
            if (mLayoutRes != 0) {
                dialog.setContentView(mLayoutRes);
                // The window itself is transparent, so a layout without a background gets white.
                ViewGroup content = dialog.findViewById(android.R.id.content);
                if (content != null && content.getChildCount() > 0
                        && content.getChildAt(0).getBackground() == null) {
                    content.getChildAt(0).setBackgroundColor(Color.WHITE);
                }
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background means only the layout's own background shows,
                // with no default frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (mFullWidth) {
                    // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
                if (mFromBottom) {
                    window.setGravity(Gravity.BOTTOM);
                    // 从底部滑入滑出（系统输入法动画）
                    window.setWindowAnimations(android.R.style.Animation_InputMethod);
                }
            }
            // Stored before binding, since bindListener looks views up in mDialog.
            mDialog = dialog;
            for (int i = 0; i < mClickListeners.size(); i++) {
                bindListener(mClickListeners.keyAt(i), mClickListeners.valueAt(i));
            }
            return dialog;
        }

        /** 关闭已创建的对话框 */
        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        private void bindListener(int viewId, View.OnClickListener listener) {
            View view = mDialog.findViewById(viewId);
            // Ids not found in the layout are skipped silently.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
