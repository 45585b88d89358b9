/*
 * Gives a view pager a list of fragments that the caller builds, one page per fragment, and titles
 * the first two pages from string resources. The titles live in a static array that each
 * constructor call fills from its Context. Returning POSITION_NONE makes the pager rebuild every
 * page on each data-set change instead of keeping existing pages.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.ralbevo.vipmobile.phone.R;

import java.util.List;

public class LessonsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static and shared by every instance, so each new adapter overwrites the titles of all the
     * others; it holds two entries, so getPageTitle serves positions 0 and 1 only.
     */
    protected static final String[] CONTENT = {"已订课程", "已订课程"};
    private List<Fragment> fragmentList;

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public LessonsPagerAdapter(FragmentManager fm, Context context, List<Fragment> views) {
        super(fm);
        CONTENT[0] = context.getString(R.string.cap_lessons_vp_title_type01);
        CONTENT[1] = context.getString(R.string.cap_lessons_vp_title_type02);
        this.fragmentList = views;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every item as changed, so notifyDataSetChanged re-instantiates all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return CONTENT[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return super.isViewFromObject(view, o);
    }

}
