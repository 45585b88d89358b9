package com.ralbevo.vipmobile.phone.app.ui.widget.recyclerViewScroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for a list placed inside a scrolling page: the list itself never
 * scrolls, the page does.
 */
public class NoScrollHorizontalLayoutManager extends LinearLayoutManager {

    public NoScrollHorizontalLayoutManager(Context context) {
        super(context);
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
