/*
 * Paints a FastScrollRecyclerView's section keys down its right edge after the rows are drawn.
 * While getTouchedSection is non-null, it also paints a rounded square with that key in the middle
 * of the list. The section height, the strip's top and the strip's width are read from the list on
 * every draw, so the decoration itself holds only paints and one reusable rectangle.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.fastScrollRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.ralbevo.vipmobile.phone.R;

/**
 * Draws a FastScrollRecyclerView's index strip over its rows and, while the strip is touched,
 * the touched key large in the middle of the list.
 */
public class FastScrollRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixels per dp; it sizes the key text, the bubble and the bubble's corners.
     */
    private final float density;
    private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every bubble, so onDrawOver allocates no rectangle per frame.
     */
    private final RectF bubble = new RectF();

    public FastScrollRecyclerViewItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        indexPaint.setColor(ContextCompat.getColor(context, R.color.widget_fast_scroll_index));
        indexPaint.setTextAlign(Paint.Align.CENTER);
        bubblePaint.setColor(ContextCompat.getColor(context, R.color.widget_fast_scroll_bubble));
        bubbleTextPaint.setColor(ContextCompat.getColor(context, R.color.widget_fast_scroll_bubble_text));
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleTextPaint.setTextSize(40 * density);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Attached to any other RecyclerView, the decoration draws nothing.
        if (!(parent instanceof FastScrollRecyclerView)) {
            return;
        }
        FastScrollRecyclerView list = (FastScrollRecyclerView) parent;
        String[] sections = list.getSections();
        if (sections.length == 0) {
            return;
        }
        float sectionHeight = list.getSectionHeight();
        float top = list.getIndexTop();
        float x = list.getWidth() - list.getIndexWidth() / 2;
        // Key text is 80% of a row, capped at 12dp: rows 20px tall at density 2 give min(16, 24) =
        // 16px.
        indexPaint.setTextSize(Math.min(sectionHeight * 0.8f, 12 * density));
        // ascent is negative and descent is positive, so this shift puts the middle of the glyphs,
        // not the baseline, on the y that is passed in.
        float offset = -(indexPaint.descent() + indexPaint.ascent()) / 2;
        for (int i = 0; i < sections.length; i++) {
            // Row i is centred at top + sectionHeight * (i + 0.5): with top 100 and rows of 20,
            // key 0 sits at 110 and key 1 at 130, both at the centre of the index strip.
            canvas.drawText(sections[i], x, top + sectionHeight * (i + 0.5f) + offset, indexPaint);
        }

        String touched = list.getTouchedSection();
        if (touched != null) {
            float half = 40 * density;
            float cx = list.getWidth() / 2f;
            float cy = list.getHeight() / 2f;
            // A square 80dp on a side, centred on the list, with 8dp corners.
            bubble.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(bubble, 8 * density, 8 * density, bubblePaint);
            float textOffset = -(bubbleTextPaint.descent() + bubbleTextPaint.ascent()) / 2;
            canvas.drawText(touched, cx, cy + textOffset, bubbleTextPaint);
        }
    }
}
