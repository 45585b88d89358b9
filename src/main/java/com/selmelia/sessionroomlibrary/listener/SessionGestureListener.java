/*
 * Callback fired when the session view confirms a single tap.
 */
package com.selmelia.sessionroomlibrary.listener;

public interface SessionGestureListener {

    void onSingleTapConfirmed();

}
