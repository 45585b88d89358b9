/*
 * Watches touches at two points. dispatchTouchEvent reports every move and the lift or cancel to
 * the OnScrollMove before normal handling. onInterceptTouchEvent decides per gesture whether a
 * drag is horizontal. downX, downY and horizontalDrag are reset on each down and read on the moves
 * that follow it.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves mostly horizontal drags to its children (e.g. a banner pager)
 * and reports every drag to an OnScrollMove: scrollMove while the finger moves, scrollStop when it
 * lifts.
 */
public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalDrag;
    private OnScrollMove onScrollMove;

    public SimpleSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollMove(OnScrollMove onScrollMove) {
        this.onScrollMove = onScrollMove;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported before super so the listener hears each event, including those a child ends up
        // consuming.
        if (onScrollMove != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    onScrollMove.scrollMove();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onScrollMove.scrollStop();
                    break;
                default:
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A drag counts as horizontal once it passes the touch slop sideways and is wider
                // than it is tall, e.g. 20 px across and 5 px down with a slop of 8; it then stays
                // horizontal until the next down.
                if (horizontalDrag || (dx > touchSlop && dx > Math.abs(ev.getY() - downY))) {
                    horizontalDrag = true;
                    // Not intercepting leaves the whole drag with the child, so no refresh pull
                    // starts.
                    return false;
                }
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnScrollMove {
        void scrollMove();

        void scrollStop();
    }
}
