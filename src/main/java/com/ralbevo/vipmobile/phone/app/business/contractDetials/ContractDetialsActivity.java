/*
 * Shows the user's effective contracts as swipeable pages, one per contract held by UserUtils,
 * with a tab bar bound to the pager and a back icon that closes the screen. The tab bar is hidden
 * when there is exactly one contract.
 */
package com.ralbevo.vipmobile.phone.app.business.contractDetials;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;

public class ContractDetialsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener{

    public final String TAG = ContractDetialsActivity.class.getSimpleName();

    private ContractPagerAdapter contractPagerAdapter;
    private RecentCurriculumAdapter adapter;
    private TabLayout tabs;
    private ViewPager mViewPager;

    @Override
    public ArrayList<Store> initFlux() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById lookup depends on it.
        setContentView(R.layout.activity_contract);
        initView();
    }


    private void initView() {
        tabs = (TabLayout) findViewById(R.id.tabs);
        // tabs is assigned here before initEffective runs, since initEffective hides it and binds
        // it to the pager.
        tabs.setOnTabSelectedListener(this);
        ImageView mImg_Back = (ImageView)findViewById(R.id.iv_back);
        mImg_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initEffective();
    }
    /**
     * When UserUtils has no effective contract data, no adapter is built and mViewPager is never
     * looked up, so the screen shows no contract pages.
     */
    private void initEffective(){

        EffectiveContractData.Data effectiveData =  UserUtils.getEffectiveContract();
            if(effectiveData != null){
            EffectiveContractData.EffectiveContract[] effectiveContract = effectiveData.getEffectiveContract();
           // Only a single contract hides the tabs; an empty array keeps them visible over an
           // empty pager.
           if(effectiveContract.length == 1){
               tabs.setVisibility(View.GONE);
           }
            contractPagerAdapter = new ContractPagerAdapter(getSupportFragmentManager(),effectiveContract,this);
                mViewPager = (ViewPager) findViewById(R.id.viewPager);
                mViewPager.setAdapter(contractPagerAdapter);
                // Binding creates the tabs from the adapter's pages, so it must follow setAdapter.
                tabs.setupWithViewPager(mViewPager);
        }
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the index of the tapped tab.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
