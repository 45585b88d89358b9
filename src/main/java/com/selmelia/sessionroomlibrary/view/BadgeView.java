/*
 * Draws a red, rounded count label over a corner of a target view. The constructor styles the
 * label and hides it. Given a target, it puts a new FrameLayout where the target was in its
 * parent, at the same index and with the same layout params, then adds the target and the badge to
 * that frame. applyPosition sets the badge's gravity and margins for the chosen corner whenever
 * the position or margins change. show and hide only switch visibility.
 */
package com.selmelia.sessionroomlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A count shown on a corner of another view (unread chat, notices). The target is wrapped in a
 * FrameLayout that takes its place and layout params in its parent, and the badge sits on top of
 * it in that frame. Hidden until show().
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;

    private final GradientDrawable background = new GradientDrawable();
    private int position = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0 this gives 8 px of side padding and, below, a 32 px minimum width.
        int padding = Math.round(4 * density);
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        setMinWidth(Math.round(16 * density));
        background.setCornerRadius(8 * density);
        background.setColor(Color.RED);
        setBackground(background);
        setVisibility(View.GONE);
        // Without a target the badge is placed nowhere, and the caller must add it to a layout
        // itself.
        if (target != null) {
            attach(context, target);
        }
    }

    private void attach(Context context, View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame = new FrameLayout(context);
        // A target with no parent is only wrapped, and the frame has no parent until the caller
        // adds it.
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(frame, index, lp);
        }
        frame.addView(target);
        // Added after the target, so it is drawn on top of it.
        frame.addView(this);
        applyPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        horizontalMargin = horizontal;
        verticalMargin = vertical;
        applyPosition();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void applyPosition() {
        // Until the badge sits in a frame its params are not FrameLayout ones, so the setters only
        // store their values and attach applies them later.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (position == POSITION_TOP_LEFT) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
        } else {
            lp.gravity = Gravity.TOP | Gravity.RIGHT;
            // Any value other than POSITION_TOP_LEFT lands here, and the horizontal margin then
            // counts from the right edge.
            lp.setMargins(0, verticalMargin, horizontalMargin, 0);
        }
        setLayoutParams(lp);
    }
}
