/*
 * Shows curated article groups as scrollable tabs, with one HandpickArticleFragment page per
 * group. initFlux registers a HandpickArticleStore and a HandpickArticleCreator. Every onResume
 * requests the group list, and the resulting change event reaches actionHandpickArticle, which
 * hands the groups to the pager adapter. The TabLayout is bound to the ViewPager, so tab labels
 * come from the adapter's page titles.
 */
package com.ralbevo.vipmobile.phone.app.business.handpickArticle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.HandpickArticleGroupData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HandpickArticleActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager vp_handpick_article;
    private TabLayout tl_handpick_article;
    private HandpickArticlePagerAdapter adapter;

    private HandpickArticleCreator handpickArticleCreator;
    private HandpickArticleStore handpickArticleStore;
    private ImageView iv_title_left;

    @Override
    public ArrayList<Store> initFlux() {

        // get() returns a new creator on each call, so this screen uses its own instance,
        // registered through addCreator.
        handpickArticleCreator = HandpickArticleCreator.get(getDispatcher());
        ArrayList<Store> list = new ArrayList<>();
        handpickArticleStore = new HandpickArticleStore();
        list.add(handpickArticleStore);

        addCreator(handpickArticleCreator);
        return list;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choiceness_article);

        initView();
    }

    private void initView() {
        RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_public_title);
        TextView tv_title = (TextView) rl_title.findViewById(R.id.tv_title_center);
        iv_title_left = (ImageView) rl_title.findViewById(R.id.iv_title_left);
        rl_title.setBackground(getResources().getDrawable(R.drawable.bg_gradient_ralbevo_main));
        tv_title.setText(getString(R.string.cap_main_handpick_article));
        iv_title_left.setVisibility(View.VISIBLE);
        iv_title_left.setOnClickListener(this);


        vp_handpick_article = (ViewPager) findViewById(R.id.vp_handpick_article);
        tl_handpick_article = (TabLayout) findViewById(R.id.tl_handpick_article);

        // FragmentPagerAdapter keeps each fragment it creates in this fragment manager and reuses
        // it by position.
        adapter = new HandpickArticlePagerAdapter(getSupportFragmentManager());
        // 为了在滑动tab的时候不至于重复调用性能，设置一个屏幕外缓存
        vp_handpick_article.setAdapter(adapter);
        // Keeps up to 6 pages alive on each side of the current one. With seven or fewer groups,
        // every page stays loaded once it has been created.
        vp_handpick_article.setOffscreenPageLimit(6);
        tl_handpick_article.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets tabs run past the screen width when there are many group names.
        tl_handpick_article.setTabMode(TabLayout.MODE_SCROLLABLE);
        // 设置ViewPager
        tl_handpick_article.setupWithViewPager(vp_handpick_article);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_title_left) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the groups are requested again each time the screen returns to
        // the foreground.
        handpickArticleCreator.getContentGroup(HandpickArticleActivity.this);
    }

    @Subscribe
    public void actionHandpickArticle(HandpickArticleStore.HandpickArticleChangeEvent handpickArticleChangeEvent) {

        // The status is matched against a literal string, which has to equal the status text of
        // the store's group event. dismiss() runs for every event of this status, including empty
        // results.
        if ("handpick_article_group_event_status".equals(handpickArticleChangeEvent
                .status)) {
            dismiss();
            HandpickArticleGroupData groupData = handpickArticleStore.getGroupData();
            // A missing or empty result returns early and leaves the tabs as they were.
            if (groupData.getJsonResult() == null || groupData.getJsonResult().size() == 0) {
                return;
            }
            LogUtils.d("hand", "groupData = " + groupData.getJsonResult().toString());
            adapter.setList(groupData.getJsonResult());
            // Makes the ViewPager, and through it the linked tabs, read the count and titles
            // again.
            adapter.notifyDataSetChanged();
        }

    }


    class HandpickArticlePagerAdapter extends FragmentPagerAdapter {

        private List<HandpickArticleGroupData.JsonResult> groupList;

        public HandpickArticlePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only for positions that have no fragment yet; the
         * position and its group entry go to the fragment's factory.
         */
        @Override
        public Fragment getItem(int position) {
            HandpickArticleFragment fragment = null;
            try {
                fragment = HandpickArticleFragment.newInstance(position, groupList.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fragment;
        }

        @Override
        public int getCount() {

            // Zero until setList has supplied groups, so no pages or tabs exist before the first
            // response.
            return groupList == null ? 0 : groupList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab labels are the group names from the server response.
            return groupList.get(position).getGroupName();
        }

        public void setList(List<HandpickArticleGroupData.JsonResult> jsonResult) {
            groupList = jsonResult;
        }
    }
}
