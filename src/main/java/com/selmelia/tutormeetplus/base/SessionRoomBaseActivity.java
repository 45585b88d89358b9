package com.selmelia.tutormeetplus.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelia.siena.util.HelperInfoUtils.HelpItemInfo;
import com.selmelia.tutormeetplus.R;
import com.tutormeetplus.whiteboardmodule.WhiteboardContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Base screen of the new ("plus") session room: the mode flags from the intent, the shared
 * progress, confirm and alert dialogs, and the ready-made messages to the consultant. The room
 * itself (the SDK's LiveClass) belongs to the subclass.
 */
public class SessionRoomBaseActivity extends AppCompatActivity implements WhiteboardContainer.WBLongPressGrabberEvent {

    private static final String TAG = "SessionRoomBaseActivity";

    private ProgressDialog progress = null;
    private AlertDialog dialog;
    protected boolean isConnection = false, isDemo = false, isInvitee = false, isPlayBack = false, isFinish = false;
    public boolean isMute = false;
    /**
     * The ready-made messages to the consultant, by id; a chat line that carries only an id is
     * shown with the text found here.
     */
    protected List<HelpItemInfo> msgToConsultantList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPlayBack = bundle.getBoolean("isPlayBack", false);
            isDemo = bundle.getBoolean("isDemo", false);
            isInvitee = bundle.getBoolean("isInvitee", false);
        }
    }

    /**
     * The subclass has built its views and chat panel in onCreate, so the messages can be handed
     * to it now.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initItAndConsultantsMsg();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeConnection();
        dismissProgress();
        dismissConfirmDialog();
    }

    /**
     * Builds msgToConsultantList from the consultant phrases (shown text and send id at the same
     * position), then hands it on through onLoadConsultantList.
     */
    public void initItAndConsultantsMsg() {
        String[] text = getResources().getStringArray(R.array.talkToConsultantArray);
        String[] ids = getResources().getStringArray(R.array.talkToConsultantArrayID);
        msgToConsultantList = new ArrayList<>();
        for (int i = 0; i < text.length && i < ids.length; i++) {
            HelpItemInfo item = new HelpItemInfo();
            item.id = ids[i];
            item.itemName = text[i];
            msgToConsultantList.add(item);
        }
        onLoadConsultantList();
    }

    /**
     * Called once msgToConsultantList is ready.
     */
    protected void onLoadConsultantList() {
    }

    /**
     * The room is left; later lifecycle calls no longer treat it as connected.
     */
    public void closeConnection() {
        isConnection = false;
    }

    public void mute() {
        isMute = true;
    }

    public void unmute() {
        isMute = false;
    }

    public void showInfo() {
    }

    /**
     * The whiteboard is held by a long press; nothing else reacts to it here.
     */
    @Override
    public void onGrabberStart() {
        LogUtil.i(TAG, "onGrabberStart");
    }

    @Override
    public void onGrabberStop() {
        LogUtil.i(TAG, "onGrabberStop");
    }

    public boolean isPlayBack() {
        return isPlayBack;
    }

    public boolean isActivityRunning() {
        return !isFinishing();
    }

    public void showProgress() {
        showProgress(null);
    }

    /**
     * One dialog is reused. Back cancels it only when a listener is given.
     */
    public void showProgress(DialogInterface.OnCancelListener onCancelListener) {
        if (!isFinishing()) {
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            if (progress == null) {
                progress = new ProgressDialog(this);
                progress.setMessage(getString(R.string.loading));
            }
            progress.setCancelable(onCancelListener != null);
            progress.setOnCancelListener(onCancelListener);
            progress.setCanceledOnTouchOutside(false);
            progress.show();
        }
    }

    public void dismissProgress() {
        if (!isFinishing() && progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * A notice the user only acknowledges, e.g. a camera or microphone request that failed.
     */
    public void showExceptionAlertDialog(String msg) {
        if (!isDestroyed() && !isFinishing()) {
            showAlertDialog(0, getString(R.string.alertTitle), msg, getString(R.string.iknown));
        }
    }

    /**
     * A logo of 0 uses the tips icon. The dialog is kept as the current one, so
     * dismissConfirmDialog closes it too.
     */
    public AlertDialog showAlertDialog(int logo, String title, String msg, String ok) {
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
        final AlertDialog showdialog = createDialog(dialogView, logo, title, msg);
        if (ok != null) {
            Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showdialog.dismiss();
                }
            });
            positiveButton.setText(ok);
        }
        dismissConfirmDialog();
        dialog = showdialog;
        if (isActivityRunning()) {
            showdialog.show();
        }
        return showdialog;
    }

    public void showConfirmDialog(String title, String msg, String pos, View.OnClickListener posListener, String neg) {
        showConfirmDialog(0, title, msg, pos, posListener, neg, null);
    }

    /**
     * Only one confirm dialog at a time. The positive listener must dismiss the dialog itself; a
     * negative button without a listener just closes it, and without text it is hidden.
     */
    public void showConfirmDialog(int logo, String title, String msg, String pos,
                                  View.OnClickListener posListener, String neg, View.OnClickListener negListener) {
        dismissConfirmDialog();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        dialog = createDialog(dialogView, logo, title, msg);
        if (pos != null) {
            Button positiveButton = (Button) dialogView.findViewById(R.id.positiveButton);
            positiveButton.setOnClickListener(posListener);
            positiveButton.setText(pos);
        }
        Button negativeButton = (Button) dialogView.findViewById(R.id.negativeButton);
        if (neg != null) {
            if (negListener != null) {
                negativeButton.setOnClickListener(negListener);
            } else {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissConfirmDialog();
                    }
                });
            }
            negativeButton.setText(neg);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        if (isActivityRunning()) {
            dialog.show();
        }
    }

    private AlertDialog createDialog(View dialogView, int logo, String title, String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(dialogView);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        ImageView dialogIcon = (ImageView) dialogView.findViewById(R.id.dialog_icon);
        dialogIcon.setImageResource(logo != 0 ? logo : R.drawable.learning_icon_tips);
        if (title != null) {
            ((TextView) dialogView.findViewById(R.id.titleTextView)).setText(title);
        }
        if (msg != null) {
            ((TextView) dialogView.findViewById(R.id.msgTextView)).setText(msg);
        }
        return alertDialog;
    }

    public void dismissConfirmDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
