package com.selmelia.sessionroomlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.selmelia.sessionroomlibrary.listener.SessionGestureListener;

/**
 * Root of the room screens. It watches every touch on its way to the children (the whiteboard
 * takes most of them) and reports a confirmed single tap to the listener, which shows or hides
 * the tool bars. While it is not clickable (the bars are animating) taps are not reported.
 */
public class SessionLayout extends RelativeLayout {

    private final GestureDetector gestureDetector;
    private SessionGestureListener gestureListener;

    public SessionLayout(Context context) {
        this(context, null);
    }

    public SessionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null && isClickable()) {
                    gestureListener.onSingleTapConfirmed();
                }
                return true;
            }
        });
    }

    public void setGestureDetectorListener(SessionGestureListener listener) {
        gestureListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isClickable()) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
