/*
 * Configures a confirmation dialog's title, message, OK and Cancel labels; title and message take
 * a String or an int, buttons an int only.
 */
package com.ralbevo.vipmobile.phone.app.able;

public interface IDialogConfirm {
    void setDialogConfirmTitle(String pDialogConfirmTitle);

    void setDialogConfirmTitle(int pDialogConfirmTitle);

    void setDialogConfirmOk(int pDialogConfirmOk);

    void setDialogConfirmCancel(int pDialogConfirmCancel);

    void setDialogConfirmMsg(String pDialogConfirmMsg);

    void setDialogConfirmMsg(int pDialogConfirmMsg);
}
