/*
 * Template base fragment that inflates its layout once and hands back that same view whenever the
 * fragment's view is created again. onCreateView returns the cached view. onViewCreated runs
 * initView and then initData only on the first creation, so subclasses set up their views and load
 * data once per fragment instance.
 */
package com.ralbevo.vipmobile.phone.app.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 提供布局定义
 */

public abstract class BaseHostFragment extends BaseFragment {

    private View  fragmentLayout;
    private Boolean hasInitializedRootView = false;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The flag is never reset, so a recreated view keeps the state from the first setup and is
        // not initialized again.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true;
            initView(view);
            initData();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getPersistentView(inflater, container, savedInstanceState, getLayoutId());
    }

    private View getPersistentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        if (fragmentLayout == null) {
            // Inflated without a parent; the returned view is attached to the container by the
            // framework.
            fragmentLayout = inflater.inflate(layoutId, null);
        } else {
            container.removeView(fragmentLayout);
        }

        return fragmentLayout;
    }


    protected abstract void initData();

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

}
