/*
 * Builds confirm dialogs from one shared layout, with a message, an OK button and an optional
 * cancel button, each sized to 70% of the screen width. Every method works on a single static
 * AlertDialog: each show first dismisses the one on screen and then replaces it, so dismissDialog
 * always acts on the one created last. The screen width is cached in a static field. It is either
 * set beforehand through initScreenWidth or fetched on the first show, and then reused for every
 * later dialog.
 */
package com.selmelia.sessionroomlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selmelia.sessionroomlibrary.R;

public class DialogUtils {

    /**
     * Fraction of the screen width given to every dialog; for example, 1080 px × 0.7 = 756 px.
     */
    private static final float DIALOG_PRENT = 0.7f;
    /**
     * Stays 0 until initScreenWidth runs or a dialog is first shown. Once it is nonzero, it is
     * never recomputed here.
     */
    private static int mScreenWidth = 0;
    /**
     * Only one dialog is tracked at a time; every show method overwrites this reference.
     */
    private static AlertDialog dialog;

    public static void initScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    /**
     * Passes a null listener, so the OK button dismisses the dialog and finishes the context. In
     * that case the context must be an Activity.
     */
    public static void showConfirmDialog(Context context, String msg, @Nullable String buttonMsg) {
        showConfirmDialog(context, msg, buttonMsg, null);
    }

    /**
     * Two-button dialog. A button closes the dialog only if the listener given for it does so, for
     * example by calling dismissDialog. A button whose listener is null gets no click handler at
     * all.
     */
    public static void showConfirmDialog(final Context context, String msg, @Nullable String okButtonTxt, @Nullable String cancelButtonTxt, final View.OnClickListener onYesClickDialogListener, final View.OnClickListener onNoClickDialogListener) {
        if (context != null) {
            if (TextUtils.isEmpty(okButtonTxt)) {
                okButtonTxt = context.getResources().getString(R.string.msg_ok);
            }
            if (TextUtils.isEmpty(cancelButtonTxt)) {
                cancelButtonTxt = context.getResources().getString(R.string.msg_cancel);
            }

            // Closes any dialog still on screen before its reference is replaced, so no earlier
            // dialog is left open without a reference to close it.
            dismissDialog();
            dialog = null;
            dialog = new AlertDialog.Builder(context).create();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_tip, null);
            TextView tvSingleMessage = (TextView) layout.findViewById(R.id.tv_single_message);
            TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);
            TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);

            tvSingleMessage.setText(msg);
            tvNo.setText(cancelButtonTxt);
            tvYes.setText(okButtonTxt);

            dialog.setView(layout);

            if (onNoClickDialogListener != null) {
                tvNo.setOnClickListener(onNoClickDialogListener);
            }

            if (onYesClickDialogListener != null) {
                tvYes.setOnClickListener(onYesClickDialogListener);
            }

            // The window width is changed only after show(), and the shown window is then resized
            // to it.
            dialog.show();

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            // Falls back to measuring the display only when initScreenWidth was never called. The
            // result is cached for later dialogs.
            if (mScreenWidth == 0) {
                mScreenWidth = SystemUtils.getDisplayWidth(context);
            }
            params.width = (int) (mScreenWidth * DIALOG_PRENT);

            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
        }
    }

    /**
     * Single-button dialog. The cancel button and its divider are hidden. With a listener, a click
     * reports OK and leaves dismissing to the listener. Without one, the click dismisses the
     * dialog and finishes the context, cast to an Activity.
     */
    public static void showConfirmDialog(final Context context, String msg, @Nullable String buttonMsg, final OnClickDialogListener onClickDialogListener) {
        if (context != null) {
            if (TextUtils.isEmpty(buttonMsg)) {
                buttonMsg = context.getResources().getString(R.string.msg_ok);
            }

            dismissDialog();
            dialog = null;
            dialog = new AlertDialog.Builder(context).create();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_tip, null);
            TextView tvSingleMessage = (TextView) layout.findViewById(R.id.tv_single_message);
            TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);
            TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
            View view = layout.findViewById(R.id.vm_spilt);

            tvSingleMessage.setText(msg);
            tvNo.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            tvYes.setText(buttonMsg);

            dialog.setView(layout);
            // Back presses and outside touches cannot close this dialog. Only the button or
            // dismissDialog can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickDialogListener != null) {
                        onClickDialogListener.onClick(OnClickDialogListener.OK);
                    } else {
                        // Refers to the static field, which still holds this dialog unless another
                        // show has replaced it since.
                        dialog.dismiss();
                        ((Activity) context).finish();
                    }

                }
            });

            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            if (mScreenWidth == 0) {
                mScreenWidth = SystemUtils.getDisplayWidth(context);
            }
            params.width = (int) (mScreenWidth * DIALOG_PRENT);

            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);

        }
    }

    /**
     * Does nothing if no dialog was created or it is already hidden. The static reference is left
     * set.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * OK is 0 and CANCEL is 1. The single-button dialog passes only OK.
     */
    public interface OnClickDialogListener {
        int OK = 0;
        int CANCEL = 1;

        void onClick(int which);
    }

    /**
     * Like the single-button showConfirmDialog, but the dialog stays cancelable and its button
     * only dismisses it. The shown dialog is returned, or null when the context is null and
     * nothing is shown.
     */
    public static AlertDialog returnConfirmDialog(final Context context, String msg, @Nullable String buttonMsg) {
        if (context != null) {
            if (TextUtils.isEmpty(buttonMsg)) {
                buttonMsg = context.getResources().getString(R.string.msg_ok);
            }

            dismissDialog();
            dialog = null;
            dialog = new AlertDialog.Builder(context).create();
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_tip, null);
            TextView tvSingleMessage = (TextView) layout.findViewById(R.id.tv_single_message);
            TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);
            TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
            View view = layout.findViewById(R.id.vm_spilt);

            tvSingleMessage.setText(msg);
            tvNo.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            tvYes.setText(buttonMsg);

            dialog.setView(layout);
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            if (mScreenWidth == 0) {
                mScreenWidth = SystemUtils.getDisplayWidth(context);
            }
            params.width = (int) (mScreenWidth * DIALOG_PRENT);

            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
            return dialog;
        }
        return null;

    }


}
