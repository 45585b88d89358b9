// Stand-in for the live-class SDK's whiteboard (new room SDK): draws nothing.
package com.tutormeetplus.whiteboardmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Where the class material and drawings would be shown; an empty view here. A long press grabs
 * the board until the finger is lifted, reported through WBLongPressGrabberEvent.
 */
public class WhiteboardContainer extends FrameLayout {

    public interface WBLongPressGrabberEvent {
        void onGrabberStart();

        void onGrabberStop();
    }

    private WBLongPressGrabberEvent grabberEvent;
    private boolean grabbing;

    public WhiteboardContainer(Context context) {
        super(context);
    }

    public WhiteboardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Drawing scale; there is nothing drawn to scale. */
    public void setScale(float scale) {
    }

    public void setWBLongPressGrabberEvent(WBLongPressGrabberEvent event) {
        grabberEvent = event;
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                grabbing = true;
                grabberEvent.onGrabberStart();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (grabbing && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            grabbing = false;
            grabberEvent.onGrabberStop();
        }
        return handled;
    }
}
