/*
 * Contract for showing a wait dialog with text and a cancel flag, closing it, and exposing the
 * Dialog.
 */
package com.ralbevo.vipmobile.phone.app.ui.base;

import android.app.Dialog;

public interface IDialog {
    void showWaitDialog(String text, Boolean cancelable);

    void dismiss();

    Dialog getDialog();
}
