/*
 * Single-method callback; implementers supply onDialogCancel.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

public interface WaitCancelListener {
    void onDialogCancel ();
}
