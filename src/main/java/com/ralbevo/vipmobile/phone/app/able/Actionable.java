/*
 * Contract for any object that holds and hands back an Android Intent.
 */
package com.ralbevo.vipmobile.phone.app.able;

import android.content.Intent;

public interface Actionable {
    void setIntent(Intent intent);
    Intent getIntent();
}
