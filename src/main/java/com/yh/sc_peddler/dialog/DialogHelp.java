/*
 * Builds the app's AlertDialog and ProgressDialog objects with fixed Chinese button labels. Each
 * method returns an unshown builder or dialog, so the caller can change it further before calling
 * show or create. Every builder starts from getDialog, so a change there reaches every variant. A
 * button given a null listener still closes the dialog, because AlertDialog buttons dismiss on
 * click; a listener only adds work on top of that.
 */
package com.yh.sc_peddler.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

/**
 * Builders of the app's dialogs; the caller shows them.
 */
public class DialogHelp {

    public static AlertDialog.Builder getDialog(Context context) {
        // A plain builder with the context's default theme; every other builder here starts from
        // it.
        return new AlertDialog.Builder(context);
    }

    /**
     * A spinner dialog with the message.
     */
    public static ProgressDialog getWaitDialog(Activity activity, String message) {
        ProgressDialog waitDialog = new ProgressDialog(activity);
        // The message is left unset when it is null or empty, so the spinner shows alone.
        if (!TextUtils.isEmpty(message)) {
            waitDialog.setMessage(message);
        }
        return waitDialog;
    }

    /**
     * A message with one "确定" button.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        // With a null listener the single button only dismisses.
        return getDialog(context).setMessage(message).setPositiveButton("确定", null);
    }

    /**
     * A message with "确定" (runs the listener) and "取消".
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onClickListener) {
        return getDialog(context).setMessage(message)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null);
    }

    /**
     * A custom view with "确定" and "取消" closing it.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, View view) {
        return getDialog(context).setView(view)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null);
    }

    /**
     * A custom view with "确定" (runs the listener) and "取消".
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, View view,
                                                       DialogInterface.OnClickListener onClickListener) {
        return getDialog(context).setView(view)
                .setPositiveButton("确定", onClickListener)
                .setNegativeButton("取消", null);
    }

    /**
     * A message with "确定" (runs the listener) and "取消".
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onClickListener) {
        // Delegates to the three-argument getMessageDialog, so both give the same message, labels
        // and buttons.
        return getMessageDialog(context, message, onClickListener);
    }

    /**
     * A titled message with "确定" and "取消" running their listeners.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancleClickListener) {
        // Either listener may be null; that button then just dismisses.
        return getDialog(context).setTitle(title).setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", onCancleClickListener);
    }

    /**
     * A titled message with two named buttons running their listeners.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String okString, String cancleString,
                                                       DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancleClickListener) {
        // okString labels the positive button and cancleString the negative one, matched in that
        // order to the two listeners.
        return getDialog(context).setTitle(title).setMessage(message)
                .setPositiveButton(okString, onOkClickListener)
                .setNegativeButton(cancleString, onCancleClickListener);
    }

    /**
     * The new version's notes with "立即更新" (runs the listener) and "以后再说".
     */
    public static AlertDialog.Builder getConfirmDialog1(Context context, String message,
                                                        DialogInterface.OnClickListener onClickListener) {
        // The title and both labels are fixed; only the notes and the action of the update button
        // vary.
        return getDialog(context).setTitle("发现新版本").setMessage(message)
                .setPositiveButton("立即更新", onClickListener)
                .setNegativeButton("以后再说", null);
    }

    /**
     * A titled single choice list; the listener gets the picked index.
     */
    public static AlertDialog.Builder getSingleChoiceDialog(Context context, String title, String[] arrays,
                                                            int selectIndex,
                                                            DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = getDialog(context);
        // selectIndex marks the row checked at first, and -1 leaves none checked. A tap passes the
        // row index to the listener but does not close the dialog, so the listener must dismiss it
        // if the dialog should close.
        builder.setSingleChoiceItems(arrays, selectIndex, onClickListener);
        // A null or empty title is skipped, so no title area appears.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setNegativeButton("取消", null);
        return builder;
    }
}
