/*
 * Builds one ContractFragment page per effective contract and titles each page with the
 * center_contract_title text plus its 1-based number; e.g. with title "T" and two contracts, the
 * titles are "T1" and "T2". Pages receive only their index, and ContractFragment reads the
 * contract itself from UserUtils, so that array must line up with the one given here.
 */
package com.ralbevo.vipmobile.phone.app.business.contractDetials;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.ralbevo.vipmobile.phone.R;

public class ContractPagerAdapter extends FragmentPagerAdapter {
    private int mChildCount = 0;
    private EffectiveContractData.EffectiveContract[] effectiveContract;
    private Context context;
    private String titles[];
    private String title;

    public ContractPagerAdapter(FragmentManager fm, EffectiveContractData.EffectiveContract[] effectiveContract, Context context) {
        super(fm);
        this.effectiveContract = effectiveContract;
        this.context = context;
        this.title = context.getString(R.string.center_contract_title);
        initTitles();
    }

    private void initTitles() {
        // Titles are built once in the constructor from the array length at that moment.
        titles = new String[effectiveContract.length];
        for (int i = 0; i < effectiveContract.length; i++) {
            titles[i] = title + (i + 1);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return ContractFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return effectiveContract.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged sets mChildCount to the page count, that many following calls
        // return POSITION_NONE, so the pager drops and recreates its existing pages; later calls
        // fall back to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }
}
