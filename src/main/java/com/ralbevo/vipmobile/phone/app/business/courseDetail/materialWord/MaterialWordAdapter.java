/*
 * Feeds a fixed list of fragments to a view pager, one page per entry. Each tab title is taken
 * from a second list at the same index. Both lists are held by reference, so the adapter keeps no
 * copy of its own.
 */
package com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the material/word preview: one fragment per tab, titled by the entry of the same index.
 */
public class MaterialWordAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public MaterialWordAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone. titles therefore needs at least as many
        // entries, or getPageTitle throws IndexOutOfBoundsException for a page that has no title.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
