/*
 * Touch listener that keeps a dragged child's gesture from being taken over by its parent. On the
 * first move event it asks the parent to stop intercepting, and on lift or cancel it lets the
 * parent intercept again.
 */
package com.selmelia.sessionroomlibrary.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ParentDisallowTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view's parent must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup vg = (ViewGroup) v.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                vg.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                vg.requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles its own touches.
        return false;
    }
}
