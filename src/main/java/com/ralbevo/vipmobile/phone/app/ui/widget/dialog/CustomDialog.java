/*
 * Wraps any content view in a full-screen translucent Dialog and forwards populate, selection and
 * confirm-text calls to that view only when it implements the matching interface. Selection events
 * from the view come back through onSelectionChanged, which dismisses the dialog when the item's
 * intent action is ACTION_DIALOG_CLOSE and then passes the event on to the caller's listener.
 * setSelectionListener is what registers the dialog with the view, so it has to be called before
 * any events reach the caller.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.IDialogConfirm;
import com.ralbevo.vipmobile.phone.app.able.IPopulate;
import com.ralbevo.vipmobile.phone.app.able.Selectable;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.data.BaseEntry;

/**
 * !  外层的dialog.
 */
public class CustomDialog<E extends BaseEntry>
        extends Dialog
        implements IPopulate<E>,
                SelectionListener<E>,
                IDialogConfirm {
    public static final String ACTION_DIALOG_CLOSE = "ACTION_DIALOG_CLOSE";
    private SelectionListener<E> mListener;
    private View view;
    /**
     * Window animation style; a value of 0 turns off all of the window setup in onCreate.
     */
    private int style = R.style.dialog_window_anim;

    public CustomDialog(View view, int style) {
        // The translucent, title-less theme lets the dimmed content view act as the whole visible
        // surface.
        super(view.getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        this.view = view;
        this.style = style;
    }

    public CustomDialog(View view) {
        this(view, R.style.dialog_window_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setCancelable(true);
        // With style 0, neither the animation nor the full-screen, centred layout params are
        // applied, so the window keeps its theme defaults.
        if (style != 0) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setWindowAnimations(style);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        // Setting the color first gives the view a ColorDrawable background, so getBackground()
        // below is non-null; alpha 166 of 255 is about 65% opacity.
        view.setBackgroundColor(Color.BLACK);
        view.getBackground().setAlpha(166);// 0 - 255 给一个透明背景, 占满屏幕.
        this.setContentView(view);
    }

    public void setSelectionListener(SelectionListener<E> mListener) {
        this.mListener = mListener;
        // The view reports to this dialog, not straight to the caller, so close actions can be
        // handled here before forwarding.
        if (view instanceof Selectable) {
            ((Selectable) view).setSelectionListener(this);
        }
    }

    @Override
    public void populate(E data) {
        if (view instanceof IPopulate<?>) {
            ((IPopulate<E>) view).populate(data);
        }
    }

    @Override
    public void onSelectionChanged(E item, boolean selected) {
        // With no listener set, every event is dropped, including close requests, so the dialog
        // stays open.
        if (mListener != null) {
            // Expects a non-null item whose intent carries an action; the dialog is dismissed
            // before the caller's listener runs.
            if (item.getIntent().getAction().equals(ACTION_DIALOG_CLOSE)) {
                this.dismiss();
            }
            mListener.onSelectionChanged(item, selected);
        }
    }

    /**
     * Each confirm setter does nothing when the content view does not implement IDialogConfirm.
     */
    @Override
    public void setDialogConfirmTitle(int title) {
        if (view instanceof IDialogConfirm) {
            ((IDialogConfirm) view).setDialogConfirmTitle(title);
        }
    }

    @Override
    public void setDialogConfirmMsg(int msg) {
        if (view instanceof IDialogConfirm) {
            ((IDialogConfirm) view).setDialogConfirmMsg(msg);
        }
    }

    @Override
    public void setDialogConfirmOk(int resId) {
        if (view instanceof IDialogConfirm) {
            ((IDialogConfirm) view).setDialogConfirmOk(resId);
        }
    }

    @Override
    public void setDialogConfirmCancel(int resId) {
        if (view instanceof IDialogConfirm) {
            ((IDialogConfirm) view).setDialogConfirmCancel(resId);
        }
    }

    @Override
    public void setDialogConfirmTitle(String title) {
        if (view instanceof IDialogConfirm) {
            ((IDialogConfirm) view).setDialogConfirmTitle(title);
        }
    }

    @Override
    public void setDialogConfirmMsg(String msg) {
        if (view instanceof IDialogConfirm) {
            ((IDialogConfirm) view).setDialogConfirmMsg(msg);
        }
    }
}
