package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

/**
 * PhotoView that survives the errors zoom gestures and recycled bitmaps can raise while drawing
 * or touching inside a pager: the frame or event is dropped instead of crashing.
 */
public class TryCatchImageView extends PhotoView {

    private static final String TAG = TryCatchImageView.class.getSimpleName();

    public TryCatchImageView(Context context) {
        super(context);
    }

    public TryCatchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            Log.w(TAG, "onDraw", e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "dispatchTouchEvent", e);
            return false;
        }
    }
}
