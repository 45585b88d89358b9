/*
 * After the view is created, it searches the view tree depth-first for a refresh layout, so the
 * layout can sit anywhere inside the fragment's view. A pull on that layout calls
 * requestDataRefresh, which subclasses override; setRefreshing lets them stop the spinner when
 * loading ends.
 */
package com.ralbevo.vipmobile.phone.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment with pull to refresh: the first SwipeRefreshLayout of its view calls
 * requestDataRefresh.
 */
public class SwipeRefreshFragment extends BaseFragment {

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must contain a SwipeRefreshLayout; when it has none, the search returns null.
        mSwipeRefreshLayout = findSwipeRefreshLayout(view);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestDataRefresh();
            }
        });
    }

    private static SwipeRefreshLayout findSwipeRefreshLayout(View view) {
        // The root is tested before its children, and children are searched in index order, so the
        // first layout found in pre-order wins.
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeRefreshLayout found = findSwipeRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void requestDataRefresh() {
    }

    public void setRefreshing(boolean refreshing) {
        // Only valid after onViewCreated has found the layout.
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }
}
