/*
 * Builds two-button dialogs: showTelDialog uses the instance Context, while the static helpers
 * share showConfirmDialog, which wraps a View listener in the dialog's click callback. Every
 * dialog is shown before it is returned, and the cancel button just closes it.
 */
package com.obnenia.zhaoyun.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 功能:常用确认对话框（取消 + 确定）
 * 包名：com.obnenia.zhaoyun.common
 */
public class DialogUtil {

    private Context mContext;

    public DialogUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 联系客服：显示电话号码，点"拨打"时执行 onConfirm，点"取消"关闭。
     *
     * @param message   例如 "客服电话：400-xxx-xxxx"
     * @param onConfirm 确定按钮回调
     */
    public AlertDialog showTelDialog(String message, DialogInterface.OnClickListener onConfirm) {
        // Builder.show() creates and displays the dialog and returns it, so the caller can dismiss
        // it later.
        return new AlertDialog.Builder(mContext)
                .setTitle("联系客服")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", onConfirm)
                .show();
    }

    /**
     * 重新开通第三方：确认后执行 listener。
     */
    public static AlertDialog showAuthResultDialog(Context context, View.OnClickListener listener) {
        return showConfirmDialog(context, "是否重新开通第三方存管账户？", "重新开通", listener);
    }

    /**
     * 身份证输入有误：确认后执行 listener（重新输入身份证）。
     */
    public static AlertDialog showIdFailureDialog(Context context, View.OnClickListener listener) {
        return showConfirmDialog(context, "身份证输入有误，请重新输入", "重新输入", listener);
    }

    /**
     * The listener gets the dialog's positive Button as its View; the dialog closes after the click.
     */
    private static AlertDialog showConfirmDialog(Context context, String message, String confirmText,
                                                 final View.OnClickListener listener) {
        // One-element array so the anonymous listener can reach the dialog, which does not exist
        // yet when the listener is made.
        final AlertDialog[] holder = new AlertDialog[1];
        holder[0] = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener still closes the dialog, because AlertDialog dismisses
                        // itself after a button callback.
                        if (listener != null) {
                            // getButton returns the button only after show(), which has run before
                            // any click can arrive.
                            listener.onClick(holder[0].getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    }
                })
                .create();
        // create then show, instead of Builder.show, so holder[0] is filled before the dialog can
        // be clicked.
        holder[0].show();
        return holder[0];
    }
}
