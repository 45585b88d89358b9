/*
 * A confirm panel built as a LinearLayout, with a title, a message and two buttons, inflated once
 * at construction and meant to serve as a CustomDialog's content. populate stores one entry. Each
 * click stamps that entry's intent with either ACTION_DIALOG_OK or CustomDialog's close action and
 * reports it to the selection listener with selected=true. Clicks are ignored until
 * setSelectionListener has been called, normally by the hosting dialog.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.IDialogConfirm;
import com.ralbevo.vipmobile.phone.app.able.IPopulate;
import com.ralbevo.vipmobile.phone.app.able.Selectable;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.data.BaseEntry;

/**
 * !  内层的dialog.
 */

public class DialogBaseConfirm<E extends BaseEntry>
        extends LinearLayout
        implements IPopulate<E>,
                Selectable<E>,
                SelectionListener<E>,
                View.OnClickListener,
                IDialogConfirm {
    public static final String ACTION_DIALOG_OK = "ACTION_DIALOG_OK";
    private TextView tv_title;
    private TextView tv_msg;
    private Button btn_left, btn_right;
    private SelectionListener<E> selectionListener;
    /**
     * Entry reported back on every click; if populate was never called it stays null, no intent is
     * set, and the listener receives null.
     */
    private E data;

    public DialogBaseConfirm(Context context) {
        this(context, null);
    }

    public DialogBaseConfirm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogBaseConfirm(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent; the MATCH_PARENT params passed to addView make it fill this
        // layout.
        View v = (LayoutInflater.from(getContext()))
                .inflate(R.layout.dialog_base_confirm, null);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        tv_msg = (TextView) v.findViewById(R.id.tv_msg);
        btn_left = (Button) v.findViewById(R.id.btn_left);
        btn_right = (Button) v.findViewById(R.id.btn_right);
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        // Taps on the ll_bg background fall into the default branch of onClick and close the panel
        // just like cancel does.
        v.findViewById(R.id.ll_bg).setOnClickListener(this);
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        // Default captions, which setDialogConfirmCancel and setDialogConfirmOk can replace.
        btn_left.setText(R.string.cap_dialog_cancel);
        btn_right.setText(R.string.cap_dialog_ok);
        addView(v, params);
    }

    @Override
    public void populate(E data) {
        this.data = data;
    }

    @Override
    public void setSelectable(boolean selectable) {
    }

    @Override
    public void setXSelected(boolean selected) {
    }

    @Override
    public void setSelectionListener(SelectionListener<E> mListener) {
        this.selectionListener = mListener;
    }

    @Override
    public void onSelectionChanged(E item, boolean selected) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(item, selected);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, every click is ignored, cancel included.
        if (selectionListener != null) {
            switch (v.getId()) {
                case R.id.btn_left:
                    dismiss();
                    break;
                case R.id.btn_right:
                    confirmOK();
                    break;
                default:
                    dismiss();
                    break;
            }
        }
    }

    /**
     * The OK action does not match ACTION_DIALOG_CLOSE, so CustomDialog stays open and the
     * listener decides what happens next.
     */
    private void confirmOK() {
        if (data != null) {
            data.setIntent(new Intent(ACTION_DIALOG_OK));
        }
        selectionListener.onSelectionChanged(data, true);
    }

    /**
     * Closes nothing itself; it only tags the entry with ACTION_DIALOG_CLOSE, and
     * CustomDialog.onSelectionChanged dismisses when it sees that action.
     */
    private void dismiss() {
        if (data != null) {
            data.setIntent(new Intent(CustomDialog.ACTION_DIALOG_CLOSE));
        }
        selectionListener.onSelectionChanged(data, true);
    }

    /**
     * The int overloads resolve the string resource and delegate to the String versions.
     */
    @Override
    public void setDialogConfirmTitle(int resId) {
        setDialogConfirmTitle(getContext().getString(resId));
    }

    @Override
    public void setDialogConfirmTitle(String title) {
        tv_title.setText(title);
    }

    @Override
    public void setDialogConfirmMsg(String msg) {
        tv_msg.setText(msg);
    }

    @Override
    public void setDialogConfirmMsg(int resId) {
        setDialogConfirmMsg(getContext().getString(resId));
    }

    /**
     * OK maps to the right button and cancel to the left one.
     */
    @Override
    public void setDialogConfirmOk(int resId) {
        btn_right.setText(getContext().getString(resId));
    }

    @Override
    public void setDialogConfirmCancel(int resId) {
        btn_left.setText(getContext().getString(resId));
    }
}
