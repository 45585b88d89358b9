/*
 * Advances its pages on a timer. scheduleSwitch always cancels the pending switchRunnable and
 * reposts it only while auto switch is on and the view is attached, and each run reschedules
 * itself. Touches, attach, detach and every setter either call scheduleSwitch or cancel, so at
 * most one switch is pending.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.customlayoutviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager over a CusLayoutAdapter. With auto switch on it moves to the next page every
 * scroll-switch delay while shown and not touched; an endless adapter starts in its middle so it
 * can be swiped both ways.
 */
public class GalleryView extends ViewPager {

    private static final long DEFAULT_DELAY = 5000;

    private boolean isAutoSwitch;
    private long switchDelay = DEFAULT_DELAY;

    private final Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to move to, but the timer keeps running, so
            // data set later can start moving.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Wraps past the last page to page 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            scheduleSwitch();
        }
    };

    public GalleryView(Context context) {
        super(context);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAdapter(CusLayoutAdapter adapter) {
        setAdapter(adapter);
        if (adapter.isLooping()) {
            // Starts at a page near the middle that maps to item 0: with 10000 pages and 3 items,
            // 5000 - 5000 % 3 = 4998, which shows item 0 and leaves about 5000 pages either way.
            int middle = adapter.getCount() / 2;
            setCurrentItem(middle - middle % adapter.getRealCount(), false);
        }
        scheduleSwitch();
    }

    public void setIsAutoSwitch(boolean isAutoSwitch) {
        this.isAutoSwitch = isAutoSwitch;
        scheduleSwitch();
    }

    public void setScrollSwitchDelay(long delay) {
        this.switchDelay = delay;
        scheduleSwitch();
    }

    private void scheduleSwitch() {
        removeCallbacks(switchRunnable);
        if (isAutoSwitch && isAttachedToWindow()) {
            postDelayed(switchRunnable, switchDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger on the pager pauses switching; a lift or cancel restarts the full delay.
            removeCallbacks(switchRunnable);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleSwitch();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleSwitch();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so no switch runs for a view that is off screen.
        removeCallbacks(switchRunnable);
        super.onDetachedFromWindow();
    }
}
