/*
 * Draws a row of STAR_COUNT stars for the value given to setRating. onMeasure asks for one
 * DEFAULT_STAR_DP square per star plus padding. onDraw lays the stars left to right at the largest
 * square that fits, draws each in the off colour, then clips the on colour to the filled fraction.
 * buildStar rebuilds one shared Path for every star, so each star is fully drawn before the next
 * one is built.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ralbevo.vipmobile.phone.R;

/**
 * Five stars filled up to a fractional rating, e.g. 3.5 fills three stars and half of the fourth.
 */
public class RatingFloatBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int DEFAULT_STAR_DP = 16;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingFloatBar(Context context) {
        this(context, null);
    }

    public RatingFloatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(ContextCompat.getColor(context, R.color.widget_rating_star_on));
        offPaint.setColor(ContextCompat.getColor(context, R.color.widget_rating_star_off));
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamped to 0..STAR_COUNT, so 7 becomes 5 and -1 becomes 0; invalidate redraws with the
        // new fill.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    /**
     * At density 2 a star is 32 px, so the wanted width is 160 px plus horizontal padding;
     * resolveSize keeps it within the parent's spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = Math.round(DEFAULT_STAR_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(star * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Stars are squares sized by the tighter of width per star and height, then centred
        // vertically; leftover width stays on the right.
        float size = Math.min(width / STAR_COUNT, height);
        float top = getPaddingTop() + (height - size) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left, top, size);
            canvas.drawPath(star, offPaint);
            // Fraction of star i to fill: for rating 3.5, stars 0-2 get 1, star 3 gets 0.5 and
            // star 4 gets -0.5, which the check below skips.
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                canvas.save();
                // Clipping to the filled width shows only that left part of the on-colour star;
                // save/restore drops the clip before the next star.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, onPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size * 0.45f;
        float inner = outer * 0.4f;
        // Ten points alternate outer and inner radius, 36 degrees apart, starting at -90 degrees
        // so the first outer point is at the top; the outer radius of 0.45 of the box leaves a
        // small margin.
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
