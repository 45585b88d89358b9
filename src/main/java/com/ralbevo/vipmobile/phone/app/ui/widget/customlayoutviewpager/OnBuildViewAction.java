package com.ralbevo.vipmobile.phone.app.ui.widget.customlayoutviewpager;

import android.view.View;

/**
 * Fills a page of a CusLayoutAdapter. position is the page's index in the data (the same for
 * every copy of a page in an endless pager); position * datastep is the first data item it shows.
 */
public interface OnBuildViewAction {

    /**
     * Called once when the page view is inflated.
     */
    void onInitView(View view, int datastep, int position);

    /**
     * Called after onInitView to show the data of that position.
     */
    void onBindData(View view, int datastep, int position);
}
