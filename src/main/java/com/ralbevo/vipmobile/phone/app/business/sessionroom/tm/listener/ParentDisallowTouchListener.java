/*
 * While the touched view is being dragged, this listener asks the view's parent not to intercept
 * touch events. It lifts that request when the gesture ends with up or cancel. Returning false
 * leaves every event to the view's own handling.
 */
package com.ralbevo.vipmobile.phone.app.business.sessionroom.tm.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ParentDisallowTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup parent = (ViewGroup) v.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
            default:
                break;
        }
        return false;
    }
}
