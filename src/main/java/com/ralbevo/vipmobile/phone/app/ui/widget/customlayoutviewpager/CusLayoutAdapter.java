/*
 * Holds the data list, the page layout and an OnBuildViewAction. Each instantiateItem inflates a
 * fresh page, maps its page index to a data position and hands both to the action. setEndless
 * decides, through isLooping, whether getCount reports ENDLESS_COUNT or the real size.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget.customlayoutviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter that inflates one layout per data item and lets an OnBuildViewAction fill it.
 * When endless and holding more than one item, it offers a very large page count and wraps the
 * page index around the data.
 */
public class CusLayoutAdapter extends PagerAdapter {

    private static final int DATA_STEP = 1;
    private static final int ENDLESS_COUNT = 10000;

    private final LayoutInflater inflater;
    private final List<?> data;
    private final int layoutId;
    private boolean endless;
    private OnBuildViewAction action;

    public CusLayoutAdapter(Context context, List<?> data, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.layoutId = layoutId;
    }

    public void setEndless(boolean endless) {
        this.endless = endless;
    }

    public void setAction(OnBuildViewAction action) {
        this.action = action;
    }

    public int getRealCount() {
        return data == null ? 0 : data.size();
    }

    public boolean isLooping() {
        // Looping needs at least two items, so a single item is never repeated.
        return endless && getRealCount() > 1;
    }

    @Override
    public int getCount() {
        return isLooping() ? ENDLESS_COUNT : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        // Maps a page to its data position: with three items, page 5000 shows item 2. ViewPager
        // asks for no pages when getCount is 0, so this runs only with data present.
        int position = page % getRealCount();
        View view = inflater.inflate(layoutId, container, false);
        if (action != null) {
            action.onInitView(view, DATA_STEP, position);
            action.onBindData(view, DATA_STEP, position);
        }
        // Pages are added here and removed in destroyItem, and isViewFromObject uses the view
        // itself as the page key.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
