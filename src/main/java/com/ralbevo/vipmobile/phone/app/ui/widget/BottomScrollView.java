/*
 * On every scroll change, compares the vertical offset with the height of the first child and
 * calls the listener for the top or the bottom. The listener is called again on each scroll step
 * that stays at an edge.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener when a scroll reaches the top or the bottom of its child.
 */
public class BottomScrollView extends ScrollView {

    private ISmartScrollChangedListener mSmartScrollChangedListener;

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        mSmartScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener or a child there is nothing to report.
        if (mSmartScrollChangedListener == null || getChildCount() == 0) {
            return;
        }
        // The top check is made first. A child shorter than the view is always at offset 0, so it
        // reports the top and never the bottom.
        if (t == 0) {
            mSmartScrollChangedListener.onScrolledToTop();
        } else if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            mSmartScrollChangedListener.onScrolledToBottom();
        }
    }

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }
}
