package com.ralbevo.vipmobile.phone.app.ui.widget.recyclerViewScroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Horizontal linear layout manager for a row placed inside a scrolling page: the row itself never
 * scrolls, the page does.
 */
public class NoScrollHorizontalLayoutManager extends LinearLayoutManager {

    public NoScrollHorizontalLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
