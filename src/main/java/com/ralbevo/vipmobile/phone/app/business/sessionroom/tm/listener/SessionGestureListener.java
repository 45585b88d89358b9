/*
 * A single callback with no arguments, named for a confirmed single tap.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener;

public interface SessionGestureListener {
    void onSingleTapConfirmed();
}
