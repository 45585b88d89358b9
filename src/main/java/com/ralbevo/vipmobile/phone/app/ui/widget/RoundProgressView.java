/*
 * Draws the score from setRoundProgress as a full background ring, an arc over it and the number
 * in the middle, all fitted into the largest square centred in the view. Both ring paints stroke
 * at 4 dp, and the text uses the arc colour.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ralbevo.vipmobile.phone.R;

/**
 * A ring whose arc shows a score out of MAX (clockwise from the top), with the score in its
 * centre.
 */
public class RoundProgressView extends View {

    private static final int MAX = 10;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.widget_round_progress_ring));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.widget_round_progress_arc));
        textPaint.setColor(ContextCompat.getColor(context, R.color.widget_round_progress_arc));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getRoundProgress() {
        return progress;
    }

    public void setRoundProgress(int progress) {
        // Clamped to 0..MAX, so 12 shows as 10 and a negative score as 0; invalidate redraws.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        // The oval is inset by half the stroke width so the stroke, which is centred on the oval's
        // edge, stays inside the square.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Starts at -90 degrees (the top) and sweeps in proportion to the score: 7 of 10 gives 252
        // degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, arcPaint);
        textPaint.setTextSize(size / 3);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyphs are centred vertically; the text size is a third of the square.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, baseline, textPaint);
    }
}
