/*
 * Bottom bar of four tabs in which one tab is shown as selected. Clicking a tab maps its id to an
 * index from 0 to 3 and calls selectTab. selectTab first records the currently selected tab as the
 * previous index, then clears all four tabs, selects the new one and notifies the listener.
 * getPreClickSelectIndex therefore returns the tab that was selected before the last change.
 */
package com.ralbevo.vipmobile.phone.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralbevo.vipmobile.phone.R;

/**
 * Universe 底部导航条
 */
public class UniverseBottomNavBar extends RelativeLayout implements View.OnClickListener {

    private View rl_tab01;
    private View rl_tab02;
    private View rl_tab03;
    private View rl_tab04;

    /**
     * Defaults to 0, and it stays 0 after the initial selection because no tab is selected yet at
     * that point.
     */
    private int preClickSelectIndex;
    private TabSelectedListener mTabSelectedListener;


    public UniverseBottomNavBar(Context context) {
        this(context, null);
    }

    public UniverseBottomNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniverseBottomNavBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        if (!isInEditMode()) {
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.universe_bottom_nav_bar, null);

            rl_tab01 = convertView.findViewById(R.id.rl_tab01);
            rl_tab02 = convertView.findViewById(R.id.rl_tab02);
            rl_tab03 = convertView.findViewById(R.id.rl_tab03);
            rl_tab04 = convertView.findViewById(R.id.rl_tab04);

            rl_tab01.setOnClickListener(this);
            rl_tab02.setOnClickListener(this);
            rl_tab03.setOnClickListener(this);
            rl_tab04.setOnClickListener(this);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            addView(convertView, params);
            // Runs during construction, before any listener can be set, so this first selection
            // notifies nobody.
            selectTab(0);
        }
    }


    public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
    }

    public void selectTab(int position) {

        // Must run before the tabs are cleared, or the previous selection would be lost. For
        // example, with tab 0 selected and tab 2 clicked, this sets the previous index to 0, then
        // tab 2 is selected and the listener receives 2.
        setPreIndex();
        rl_tab01.setSelected(false);
        rl_tab02.setSelected(false);
        rl_tab03.setSelected(false);
        rl_tab04.setSelected(false);

        switch (position) {
            case 0:
                rl_tab01.setSelected(true);
                break;
            case 1:
                rl_tab02.setSelected(true);
                break;
            case 2:
                rl_tab03.setSelected(true);
                break;
            case 3:
                rl_tab04.setSelected(true);
                break;
            // An out-of-range position highlights the first tab, but the listener below still
            // receives the raw position, for example 7.
            default:
                rl_tab01.setSelected(true);
                break;
        }
        // Fires even when the chosen tab was already selected: reselecting tab 1 reports 1 again
        // and sets the previous index to 1.
        if (mTabSelectedListener != null)
            mTabSelectedListener.onTabSelected(position);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tab01:
                selectTab(0);
                break;
            case R.id.rl_tab02:
                selectTab(1);
                break;
            case R.id.rl_tab03:
                selectTab(2);
                break;
            case R.id.rl_tab04:
                selectTab(3);
                break;
        }
    }

    public int getPreClickSelectIndex() {
        return preClickSelectIndex;
    }

    /**
     * If no tab is selected the index keeps its old value. If several are, the highest index wins,
     * because later checks overwrite earlier ones.
     */
    private void setPreIndex() {
        if (rl_tab01.isSelected()) {
            preClickSelectIndex = 0;
        }
        if (rl_tab02.isSelected()) {
            preClickSelectIndex = 1;
        }
        if (rl_tab03.isSelected()) {
            preClickSelectIndex = 2;
        }
        if (rl_tab04.isSelected()) {
            preClickSelectIndex = 3;
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(int position);
    }
}
