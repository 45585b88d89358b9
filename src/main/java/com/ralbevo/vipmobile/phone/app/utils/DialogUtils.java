/*
 * Builds and shows the app's rounded popup dialogs. Each public method follows the same steps:
 * inflate a layout, fill in its text and icon, wire its buttons to a listener, call show(), then
 * set the window width to a fraction of the screen and apply the rounded background drawable. The
 * listener interfaces report which button was pressed as an int constant and receive the
 * DialogInterface, so the caller decides whether to dismiss. The cloud-class dialog chooses its
 * main button from the session status and uses TouchListenerImpl to show or hide a shadow over the
 * scrolling description. dismissDialog acts only on the shared static dialog field.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.CloudClassInfoData;
import com.ralbevo.vipmobile.phone.app.ui.widget.BottomScrollView;

/**
 * Every member is static and each show call creates a new AlertDialog, so calling a method twice
 * puts two dialogs on screen.
 */
public class DialogUtils {

    /**
     * Used for the width of every dialog except the cloud-class one, which uses a literal 0.8; a
     * 1080-px-wide screen gives a dialog about 756 px wide.
     */
    private static final float DIALOG_PRENT = 0.7f;//宽度因子
    /**
     * Only the cloud-class dialog sets a height; on a 1920-px-tall screen (int)(1920 * 0.8f) gives
     * 1536 px.
     */
    private static final float DIALOG_PRENT_HEIGHT = 0.8f;//高度因子
    /**
     * Read only by dismissDialog; each show method declares its own local dialog with the same
     * name, so those calls never change this field.
     */
    private static AlertDialog dialog;

    /**
     * Callback for the two-button dialogs; which is OK for the confirm button and CANCEL for the
     * other one.
     */
    public interface OnClickDialogListener {
        /**
         * These values are what the click handlers pass as which; the download variants also
         * report their second button as CANCEL.
         */
        int OK = 0x00;
        int CANCEL = 0x01;

        void onClick(@NonNull DialogInterface dialog, int which);
    }
    /**
     * Callback for the cloud-class dialog; which method is called depends on the session status
     * chosen in showCloudClassSignUpDialog.
     */
    public interface OnClickSignUpDialogListener {

        int OK = 0x00;
        int CANCEL = 0x01;

        /**
         * Called by the main button in the default sign-up state; the button is passed so the
         * caller can change its text or state.
         */
        void onClick(@NonNull DialogInterface dialog, int which,TextView button);

        /**
         * Called by the main button when the session status is 3.
         */
        void onEnterInClass(@NonNull DialogInterface dialog, int which,TextView button);

        /**
         * Called by the main button when the session status is 1 or 2.
         */
        void onCancelClass(@NonNull DialogInterface dialog, int which,TextView button);

        /**
         * Called by the share icon with dataBean.getSessionId(), whatever the session status.
         */
        void onShare(@NonNull DialogInterface dialog, int sessionId);
    }

    /**
     * Callback for the hot-line dialog; which is LOCAL, OVERSEAS or CANCEL depending on the row or
     * button tapped.
     */
    public interface OnHotLineClickDialogListener {
        int LOCAL = 0x00;
        int OVERSEAS = 0x01;
        int CANCEL = 0x02;

        void onClick(@NonNull DialogInterface dialog, int which);
    }

    /**
     * 显示圆角的通用提醒框，带确定和取消按钮
     */
    public static void showConfirmDialog(Context mContext, String message, @Nullable String okString, @Nullable String cancelString, final OnClickDialogListener onClickDialogListener) {
        // A null context shows nothing and never calls the listener.
        if (mContext == null) {
            return;
        }
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the msg_ok
        // string; any other value is shown as given.
        String confirmStr = TextUtils.isEmpty(okString) ? mContext.getResources().getString(R.string.msg_ok) : okString;
        String cancelStr = TextUtils.isEmpty(cancelString) ? mContext.getResources().getString(R.string.msg_cancel) : cancelString;
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the window is sized in code after show().
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_tip, null);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        tvSingleMessage.setText(message);
        tvNo.setText(cancelStr);
        tvYes.setText(confirmStr);
        dialog.setView(view);
        // With cancelable false the back key does not close the dialog, so only the listener can
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Neither button dismisses on its own; the listener gets the dialog and must call
        // dismiss() itself.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogListener != null) {
                    onClickDialogListener.onClick(dialog, OnClickDialogListener.CANCEL);
                }
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogListener != null) {
                    onClickDialogListener.onClick(dialog, OnClickDialogListener.OK);
                }
            }
        });
        // The window is sized after show(), so the window setup that show() performs does not
        // override the width.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Only the width is changed; the height stays as the window's own layout sets it.
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        // Replaces the default window background with the rounded shape drawable, so the rounded
        // corners show.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }

    /**
     * 使用取消样式布局的提醒框，带确定和取消按钮
     */
    public static void showCancelDialog(Context mContext, String message, @Nullable String okString, @Nullable String cancelString, final OnClickDialogListener onClickDialogListener) {
        if (mContext == null) {
            return;
        }
        String confirmStr = TextUtils.isEmpty(okString) ? mContext.getResources().getString(R.string.msg_ok) : okString;
        String cancelStr = TextUtils.isEmpty(cancelString) ? mContext.getResources().getString(R.string.msg_cancel) : cancelString;
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Same flow as the two-button showConfirmDialog above, but inflates dialog_cancel_tip
        // instead of dialog_confirm_tip.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cancel_tip, null);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        tvSingleMessage.setText(message);
        tvNo.setText(cancelStr);
        tvYes.setText(confirmStr);
        dialog.setView(view);
        // Not cancelable, so the back key does not close it; the buttons report to the listener
        // and do not dismiss.
        dialog.setCancelable(false);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogListener != null) {
                    onClickDialogListener.onClick(dialog, OnClickDialogListener.CANCEL);
                }
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogListener != null) {
                    onClickDialogListener.onClick(dialog, OnClickDialogListener.OK);
                }
            }
        });
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }

    /**
     * 显示圆角的HotLineDialog
     */
    public static void showHotLineDialog(Context mContext, String phoneMsg, String localPhone, String overseasPhone, @Nullable String cancelString, final OnHotLineClickDialogListener onHotLineClickDialogListener) {
        // A null context shows nothing. The phone strings are put into the layout exactly as
        // passed.
        if (mContext == null) {
            return;
        }
        // Only the cancel text has a default; the title and both numbers are not checked for empty
        // values.
        String cancelStr = TextUtils.isEmpty(cancelString) ? mContext.getResources().getString(R.string.msg_cancel) : cancelString;
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_hot_line, null);
        LinearLayout ll_phone_local = (LinearLayout) view.findViewById(R.id.ll_phone_local);
        LinearLayout ll_phone_overseas = (LinearLayout) view.findViewById(R.id.ll_phone_overseas);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_dialog_title);
        TextView tv_phone_local_number = (TextView) view.findViewById(R.id.tv_phone_local_number);
        TextView tv_phone_overseas_number = (TextView) view.findViewById(R.id.tv_phone_overseas_number);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSingleMessage.setText(phoneMsg);
        tv_phone_local_number.setText(localPhone);
        tv_phone_overseas_number.setText(overseasPhone);
        tv_cancel.setText(cancelStr);
        dialog.setView(view);
        dialog.setCancelable(false);
        // The whole local row responds to taps, not only the number text inside it.
        ll_phone_local.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHotLineClickDialogListener != null) {
                    onHotLineClickDialogListener.onClick(dialog, OnHotLineClickDialogListener.LOCAL);
                }
            }
        });
        ll_phone_overseas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHotLineClickDialogListener != null) {
                    onHotLineClickDialogListener.onClick(dialog, OnHotLineClickDialogListener.OVERSEAS);
                }
            }
        });
        // Cancel also only reports to the listener, so closing the dialog is the caller's job here
        // as well.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHotLineClickDialogListener != null) {
                    onHotLineClickDialogListener.onClick(dialog, OnHotLineClickDialogListener.CANCEL);
                }
            }
        });
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }

    /**
     * 显示圆角的通用提醒框，只有确定按钮
     */
    public static void showNormalConfirmDialog(Context mContext, String message, @Nullable String buttonMsg, final View.OnClickListener onClickDialogListener) {
        if (mContext == null) {
            return;
        }
        // Single-button dialog; an empty or null buttonMsg falls back to msg_ok.
        String confirmStr = TextUtils.isEmpty(buttonMsg) ? mContext.getResources().getString(R.string.msg_ok) : buttonMsg;
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_tip, null);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        View vMSpilt = view.findViewById(R.id.vm_spilt);
        tvSingleMessage.setText(message);
        // Hiding the no button and the divider leaves tv_yes as the only button in the shared
        // dialog_confirm_tip layout.
        tvNo.setVisibility(View.GONE);
        vMSpilt.setVisibility(View.GONE);
        tvYes.setText(confirmStr);
        dialog.setView(view);
        // A caller's listener replaces the default dismiss, and it receives only the clicked view,
        // so the dialog stays open unless that listener closes it some other way.
        if (onClickDialogListener != null) {
            tvYes.setOnClickListener(onClickDialogListener);
        } else {
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }

    /**
     * 显示圆角的通用提醒框，只有确定按钮,带默认图标
     */
    public static void showConfirmDialogWithIcon(Context mContext, int iconId, String message, @Nullable String buttonMsg, final OnClickDialogListener onClickDialogListener) {
        if (mContext == null) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_tip, null);
        TextView tv_single_dialog_title = (TextView) view.findViewById(R.id.tv_single_dialog_title);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        // Switches the shared layout to icon mode: shows the icon and hides the title, the second
        // button and the divider.
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_single_dialog_icon);
        View vMSpilt = view.findViewById(R.id.vm_spilt);
        ivIcon.setVisibility(View.VISIBLE);
        tv_single_dialog_title.setVisibility(View.GONE);
        tvNo.setVisibility(View.GONE);
        vMSpilt.setVisibility(View.GONE);
        tvSingleMessage.setText(message);
        // An iconId of 0 means no icon was given, so the default toast_alert drawable is used; any
        // other value is treated as a drawable resource id.
        if (iconId == 0) {
            ivIcon.setImageResource(R.drawable.toast_alert);
        } else {
            ivIcon.setImageResource(iconId);
        }
        // Unlike the methods above, buttonMsg gets no msg_ok fallback here and is set exactly as
        // passed.
        tvYes.setText(buttonMsg);
        dialog.setView(view);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the click reports OK and the listener must dismiss; without one
                // the dialog closes itself.
                if (onClickDialogListener != null) {
                    onClickDialogListener.onClick(dialog, OnClickDialogListener.OK);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }

    /**
     * 显示圆角的通用提醒框，带确定按钮和可选的下载按钮,图标由URL指定
     */
    public static void showConfirmDialogWithIconDownload(Context mContext, String iconUrl, String message, @Nullable String buttonMsg, final OnClickDialogListener onClickDialogListener, @Nullable String downloadMsg, final OnClickDialogListener onClickDialogDownloadListener, boolean isCancel) {
        if (mContext == null) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_tip, null);
        TextView tv_single_dialog_title = (TextView) view.findViewById(R.id.tv_single_dialog_title);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_single_dialog_icon);
        View vMSpilt = view.findViewById(R.id.vm_spilt);
        ivIcon.setVisibility(View.VISIBLE);
        tv_single_dialog_title.setVisibility(View.GONE);
        vMSpilt.setVisibility(View.GONE);
        tvSingleMessage.setText(message);
        // A null or empty URL uses the default toast_alert icon; otherwise ImageUtils loads the
        // image from the URL into the icon view.
        if (TextUtils.isEmpty(iconUrl)) {
            ivIcon.setImageResource(R.drawable.toast_alert);
        } else {
            ImageUtils.loadImageView(ivIcon, iconUrl);
        }
        tvYes.setText(buttonMsg);
        // The second button is shown only when downloadMsg has text; its click handler below is
        // attached either way.
        if (TextUtils.isEmpty(downloadMsg)) {
            tvNo.setVisibility(View.GONE);
        } else {
            tvNo.setText(downloadMsg);
        }
        dialog.setView(view);
        // isCancel decides whether the back key can close this dialog; the other buttons ignore
        // it.
        dialog.setCancelable(isCancel);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogListener != null) {
                    onClickDialogListener.onClick(dialog, OnClickDialogListener.OK);
                } else {
                    dialog.dismiss();
                }
            }
        });
        // The download button reports CANCEL to its own listener, separate from the confirm
        // listener, and dismisses itself when that listener is null.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogDownloadListener != null) {
                    onClickDialogDownloadListener.onClick(dialog, OnClickDialogListener.CANCEL);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }

    /**
     * 显示圆角的通用提醒框，带确定按钮和可选的下载按钮,带指定图标
     */
    public static void showConfirmDialogWithIconResDownload(Context mContext, int iconId, String message, @Nullable String buttonMsg, final OnClickDialogListener onClickDialogListener, @Nullable String downloadMsg, final OnClickDialogListener onClickDialogDownloadListener) {
        // Same as showConfirmDialogWithIconDownload except the icon is a resource id, with 0
        // meaning the default icon, and setCancelable is never called, so AlertDialog's default of
        // cancelable applies.
        if (mContext == null) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_tip, null);
        TextView tv_single_dialog_title = (TextView) view.findViewById(R.id.tv_single_dialog_title);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_single_dialog_icon);
        View vMSpilt = view.findViewById(R.id.vm_spilt);
        ivIcon.setVisibility(View.VISIBLE);
        tv_single_dialog_title.setVisibility(View.GONE);
        vMSpilt.setVisibility(View.GONE);
        tvSingleMessage.setText(message);
        if (iconId == 0) {
            ivIcon.setImageResource(R.drawable.toast_alert);
        } else {
            ivIcon.setImageResource(iconId);
        }
        tvYes.setText(buttonMsg);
        if (TextUtils.isEmpty(downloadMsg)) {
            tvNo.setVisibility(View.GONE);
        } else {
            tvNo.setText(downloadMsg);
        }
        dialog.setView(view);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogListener != null) {
                    onClickDialogListener.onClick(dialog, OnClickDialogListener.OK);
                } else {
                    dialog.dismiss();
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogDownloadListener != null) {
                    onClickDialogDownloadListener.onClick(dialog, OnClickDialogListener.CANCEL);
                } else {
                    dialog.dismiss();
                }
            }
        });
        // Sizing and background are applied after show(), as in the other methods.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }

    /**
     * 显示圆角的通用提醒框，带确定按钮返回dialog
     */
    public static AlertDialog returnConfirmDialog(Context mContext, String message, @Nullable String buttonMsg, final View.OnClickListener onClickDialogListener) {
        // Starts as null so that a null context returns null; callers must check the result before
        // using it.
        AlertDialog dialog = null;
        if (mContext == null) {
            return dialog;
        }
        // Same single-button flow as showNormalConfirmDialog, but the dialog is returned so the
        // caller can dismiss it from its own listener.
        String confirmStr = TextUtils.isEmpty(buttonMsg) ? mContext.getResources().getString(R.string.msg_ok) : buttonMsg;
        dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_tip, null);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        View vMSpilt = view.findViewById(R.id.vm_spilt);
        tvSingleMessage.setText(message);
        tvNo.setVisibility(View.GONE);
        vMSpilt.setVisibility(View.GONE);
        tvYes.setText(confirmStr);
        dialog.setView(view);
        // The anonymous listener needs a final variable, and dialog is reassigned above, so a
        // final copy is captured instead.
        final AlertDialog dialog1 = dialog;
        if (onClickDialogListener != null) {
            tvYes.setOnClickListener(onClickDialogListener);
        } else {
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                }
            });
        }
        // The returned dialog is already showing and sized by the time the caller gets it.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);

        return dialog;
    }

    /**
     * 显示圆角的带勾选提示的提醒框，带确定和取消按钮，返回dialog
     */
    public static AlertDialog returnCheckDialog(Activity mContext, String message, String checkBoxMsg,
                                                final View.OnClickListener checkBoxMsgClickListener,
                                                String buttonMsg, final View.OnClickListener positiveClickListener,
                                                String negativeMsg, final View.OnClickListener negativeClickListener) {
        // Unlike the other builders, there is no null check on the Activity. Empty or null button
        // texts fall back to msg_ok and msg_cancel.
        String positive = TextUtils.isEmpty(buttonMsg) ? mContext.getResources().getString(R.string.msg_ok) : buttonMsg;
        String nagative = TextUtils.isEmpty(negativeMsg) ? mContext.getResources().getString(R.string.msg_cancel) : negativeMsg;
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Uses dialog_confirm_checkbox_tip, which holds the extra tappable checkBoxMsgTextView
        // line between the message and the buttons.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_checkbox_tip, null);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);

        tvSingleMessage.setText(message);
        tvNo.setText(nagative);
        tvYes.setText(positive);
        // show the check box massage if it's not null
        if (checkBoxMsg != null) {
            // The click listener is attached only in this branch, so with a null checkBoxMsg that
            // text view keeps whatever the layout defines.
            TextView checkBoxMsgTextView = (TextView) view.findViewById(R.id.checkBoxMsgTextView);
            checkBoxMsgTextView.setText(checkBoxMsg);
            checkBoxMsgTextView.setOnClickListener(checkBoxMsgClickListener);
        }
        dialog.setView(view);
        // Each button uses the caller's listener when one is given; otherwise it just dismisses. A
        // caller's listener does not dismiss by itself.
        if (negativeClickListener != null) {
            tvNo.setOnClickListener(negativeClickListener);
        } else {
            tvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (positiveClickListener != null) {
            tvYes.setOnClickListener(positiveClickListener);
        } else {
            tvYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
        // Returned already shown, so the caller can dismiss it later, for example after the check
        // text has been tapped.
        return dialog;
    }

    /**
     * 显示圆角的通用提醒框，只有确定按钮
     */
    public static void showConfirmDialog(Context mContext, String message, @Nullable String buttonMsg, final OnClickDialogListener onClickDialogListener) {
        // Four-argument overload: a single OK button that reports to an OnClickDialogListener,
        // unlike the five-argument two-button version above.
        if (mContext == null) {
            return;
        }
        String confirmStr = TextUtils.isEmpty(buttonMsg) ? mContext.getResources().getString(R.string.msg_ok) : buttonMsg;
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_tip, null);
        TextView tvSingleMessage = (TextView) view.findViewById(R.id.tv_single_message);
        TextView tvNo = (TextView) view.findViewById(R.id.tv_no);
        TextView tvYes = (TextView) view.findViewById(R.id.tv_yes);
        View vMSpilt = view.findViewById(R.id.vm_spilt);
        tvSingleMessage.setText(message);
        tvNo.setVisibility(View.GONE);
        vMSpilt.setVisibility(View.GONE);
        tvYes.setText(confirmStr);
        dialog.setView(view);
        // The back key and outside touches cannot close it; only the OK button can, through the
        // listener or through the fallback dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogListener != null) {
                    onClickDialogListener.onClick(dialog, OnClickDialogListener.OK);
                } else {
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (ScreenUtils.getWidth() * DIALOG_PRENT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }

    /**
     * 线上课堂弹框
     *
     * @param mContext     上下文
     * @param dataBean     服务器返回的数据
     * @param okString     按钮文本显示
     * @param onClickDialogListener 按钮点击事件
     */
    public static void showCloudClassSignUpDialog(Context mContext, final CloudClassInfoData.DataBean dataBean, @Nullable String okString, final OnClickSignUpDialogListener onClickDialogListener) {
        // A null context shows nothing; dataBean is used without a null check, so it must not be
        // null.
        if (mContext == null) {
            return;
        }
        String confirmStr = TextUtils.isEmpty(okString) ? mContext.getResources().getString(R.string.sign_up) : okString;
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // dialog_cloud_class holds the course image, title, time, teacher info, scrollable
        // description, shadow view, share icon, close icon and main button.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cloud_class, null);
        SimpleDraweeView tv_cloud_signup_bg = (SimpleDraweeView) view.findViewById(R.id.tv_cloud_signup_bg);
        TextView tv_cloud_dialog_title = (TextView) view.findViewById(R.id.tv_cloud_dialog_title);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        SimpleDraweeView sdv_head = (SimpleDraweeView) view.findViewById(R.id.sdv_head);
        TextView teacher_des = (TextView) view.findViewById(R.id.teacher_des);
        TextView teacher_name = (TextView) view.findViewById(R.id.teacher_name);
        final TextView class_des = (TextView) view.findViewById(R.id.class_des);
        ImageView close = (ImageView) view.findViewById(R.id.close_dialog);
        TextView tv_remeber_count = (TextView) view.findViewById(R.id.tv_remeber_count);
        final TextView tv_yes = (TextView) view.findViewById(R.id.tv_yes);
        ImageView iv_cloud_share = (ImageView) view.findViewById(R.id.iv_cloud_share);
        // Marked final because the delayed Runnable and the scroll callbacks below refer to it
        // after this method returns.
        final View v_shadow = view.findViewById(R.id.v_shadow);

        // The course picture is loaded through ImageUtils, while the teacher photo below is set
        // directly as a Uri on its SimpleDraweeView.
        ImageUtils.loadImageView(tv_cloud_signup_bg, dataBean.getCoursePic());
        tv_cloud_dialog_title.setText(dataBean.getCourseTitle());
        tv_yes.setText(confirmStr);
        final BottomScrollView sv_des  = (BottomScrollView) view.findViewById(R.id.sv_des);
        class_des.setText(dataBean.getCourseDescription());

        // Runs 200 ms later so the description has been laid out and its measured height is set
        // before canScroll compares it with the scroll view's height.
        sv_des.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The shadow touch handling is attached only when the text is taller than the
                // scroll area; otherwise the shadow keeps its layout visibility.
                if(TouchListenerImpl.canScroll(sv_des,class_des)){
                    sv_des.setOnTouchListener(new TouchListenerImpl(sv_des,v_shadow));
                    // BottomScrollView reports reaching the bottom, which hides the shadow even
                    // when the exact-equality check in TouchListenerImpl misses.
                    sv_des.setScanScrollChangedListener(new BottomScrollView.ISmartScrollChangedListener() {
                        @Override
                        public void onScrolledToBottom() {
                            v_shadow.setVisibility(View.GONE);
                        }

                        @Override
                        public void onScrolledToTop() {

                        }
                    });

                }
            }
        },200);

        teacher_name.setText(dataBean.getTeacherType());
        teacher_des.setText(dataBean.getTeacherFirstName());
        sdv_head.setImageURI(Uri.parse(dataBean.getTeacherPic()));
        // The raw course date is turned into display text by DateFormatUtils.datesFormater.
        tv_time.setText(DateFormatUtils.datesFormater(dataBean.getCourseDate()));
        tv_remeber_count.setText(dataBean.getEnrollCount());
        dialog.setView(view);
        // Not cancelable, so the back key does nothing; the close icon is the way out when no
        // listener dismisses.
        dialog.setCancelable(false);

        // Placeholders only; every branch of the switch below assigns all three before they are
        // used.
        String btnStr = "";
        int buttonBg = 0;
        int textColor = 0;
        // Chooses the main button's text, background, color, enabled state and callback from the
        // session status; only the enabled branches attach a click listener.
        switch (dataBean.getSessionStatus()) {
            // Statuses 1 and 2 share this case: the button offers to cancel and calls
            // onCancelClass.
            case 1:
            case 2:
                btnStr = mContext.getString(R.string.cancel_cloud_lesson);
                buttonBg = R.drawable.shape_center_level;
                textColor = mContext.getResources().getColor(R.color.ralbevo_main_color);
                tv_yes.setEnabled(true);
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickDialogListener != null) {
                            onClickDialogListener.onCancelClass(dialog, OnClickDialogListener.OK,tv_yes);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                break;
            // Disabled and given no click listener, so tapping it does nothing.
            case -1:
                //满员
                btnStr = mContext.getString(R.string.rember_full);
                buttonBg = R.drawable.shape_cloud_course_will_start_class;
                textColor = mContext.getResources().getColor(R.color.white);
                tv_yes.setEnabled(false);
                break;
            // Also disabled with no listener, using the same background as the full case.
            case 4:
                //报名时间已过
                btnStr = mContext.getString(R.string.signup_timeup_cloud_lesson);
                buttonBg = R.drawable.shape_cloud_course_will_start_class;
                textColor = mContext.getResources().getColor(R.color.white);
                tv_yes.setEnabled(false);
                break;
            // Enabled, with the enter-class background and white text; a tap calls onEnterInClass.
            case 3:
                //课堂已开始
                btnStr = mContext.getString(R.string.enter_in_class);
                buttonBg = R.drawable.shape_cloud_course_entet_in_class;
                textColor = mContext.getResources().getColor(R.color.white);
                tv_yes.setEnabled(true);
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickDialogListener != null) {
                            onClickDialogListener.onEnterInClass(dialog, OnClickDialogListener.OK,tv_yes);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                break;
            // Any status not listed above, such as 0 or 5, falls here and shows the sign-up
            // button, which calls onClick.
            default:
                //报名
                btnStr = mContext.getString(R.string.sign_up);
                buttonBg = R.drawable.shape_enter_into_class;
                textColor = mContext.getResources().getColor(R.color.ralbevo_main_color);
                tv_yes.setEnabled(true);
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickDialogListener != null) {
                            onClickDialogListener.onClick(dialog, OnClickDialogListener.OK,tv_yes);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                break;
        }

        // Applied once after the switch, so the status-based label replaces the text set earlier
        // from confirmStr.
        tv_yes.setText(btnStr);
        tv_yes.setBackgroundResource(buttonBg);
        tv_yes.setTextColor(textColor);
        // Share goes only to the listener and never dismisses; with a null listener the icon does
        // nothing.
        iv_cloud_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDialogListener != null) {
                    onClickDialogListener.onShare(dialog, dataBean.getSessionId());
                }
            }
        });
        // The close icon always dismisses, whether or not a listener was given.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Uses a literal 0.8 for width and DIALOG_PRENT_HEIGHT for height; a 1080 x 1920 screen
        // gives 864 x 1536 px.
        params.width = (int) (ScreenUtils.getWidth() * 0.8);
        params.height = (int) (ScreenUtils.getHeight() * DIALOG_PRENT_HEIGHT);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_shape_dialog);
    }



    /**
     * Safe to call when nothing is showing: it dismisses only when the static field is non-null
     * and its dialog is showing.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * 滑动时控制阴影的显示，滑到底部时隐藏阴影
     */
    private static class TouchListenerImpl implements View.OnTouchListener {

        /**
         * The overlay that shows more text below the visible part; shown while moving and hidden
         * at the bottom.
         */
        private View vShadow;
        /**
         * Kept so onTouch can measure the scroll view's single child, the full description
         * content.
         */
        private ScrollView sv_des;

        /**
         * 判断ScrollView是否可以滑动
         */
        public static boolean canScroll(ScrollView scrollView, TextView class_des) {
            // A null scroll view or null text view counts as not scrollable.
            if (scrollView != null) {
                if (class_des == null) {
                    return false;
                }

                // Compares the full measured text height with the visible scroll view height; for
                // example, text of 650 px in a 400-px view gives true, while text of 300 px gives
                // false.
                int childHeight = class_des.getMeasuredHeight();
                int scrollViewHeight = scrollView.getHeight();
                return scrollViewHeight < childHeight;
            }
            return false;
        }

        /**
         * Both views must be non-null, since onTouch uses them without checks.
         */
        public TouchListenerImpl(ScrollView scrollView, View v_shadow) {
            this.sv_des = scrollView;
            this.vShadow = v_shadow;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_MOVE is handled; down, up and other actions leave the shadow as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Shown again on every move, so scrolling back up after reaching the bottom
                    // brings the shadow back.
                    vShadow.setVisibility(View.VISIBLE);
                    int scrollViewHeight = v.getScrollY();
                    int adrollViewHeight = v.getHeight();
                    int scrollViewMeasuredHeight = sv_des.getChildAt(0).getMeasuredHeight();
                    // At the bottom, scrollY plus the visible height equals the child's height: a
                    // 900-px child in a 300-px view hides the shadow at scrollY 600. The check
                    // needs an exact match.
                    if (scrollViewHeight + adrollViewHeight == scrollViewMeasuredHeight) {
                        vShadow.setVisibility(View.GONE);
                    }
                    break;
                default:
            }
            // Returning false leaves the event unconsumed, so the ScrollView still scrolls
            // normally.
            return false;
        }
    }
}
