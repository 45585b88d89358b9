/*
 * Hosts the lessons screen: a tab bar linked to a pager holding BookedCourseFragment and then
 * ReviewCourseFragment. Tapping edit, select-all or cancel switches between the tab bar and the
 * edit title bar and broadcasts the matching action through LessonsCreator so the child pages can
 * react. Page changes record tracking events. They also show the vocabulary button only on the
 * second page, and only when the app config allows words. Back press leaves edit mode before
 * anything else handles it.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.lessons.booked.BookedCourseFragment;
import com.ralbevo.vipmobile.phone.app.business.lessons.review.ReviewCourseFragment;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.VocabularyActivity;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseHostFragment;
import com.ralbevo.vipmobile.phone.app.ui.widget.UnableScrollViewPager;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：课程页面
 */
public class LessonsFragment extends BaseHostFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public static final String TAG = "LessonsFragment";
    private TabLayout tl_lessons;
    private UnableScrollViewPager vp_lessons;
    private LessonsPagerAdapter mLessonsPagerAdapter;
    private TextView tv_title_cancel;
    private TextView tv_title_select_all;
    private TextView tv_title_select_count;
    private Button btn_lesson_wood;
    private TextView tv_lesson_edit;
    private RelativeLayout rl_lesson_edit_title;
    private Context context;
    private LessonsCreator lessonsCreator;
    private boolean isSelectAll;
    /**
     * The last page handled by onPageSelected. -1 means none yet, so the first call after the view
     * is built always runs.
     */
    private int mSelectedPosition = -1;

    @Override
    public ArrayList<Store> initFlux() {
        lessonsCreator = LessonsCreator.get(getDispatcher());
        addCreator(lessonsCreator);
        // Returns null instead of a store list, because this fragment only sends actions and reads
        // no store.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    protected void initView(View root) {
        LinearLayout ll_lesson_title=(LinearLayout)root. findViewById(R.id.ll_lesson_title);
        tl_lessons = (TabLayout) root.findViewById(R.id.tl_lessons);
        vp_lessons = (UnableScrollViewPager) root.findViewById(R.id.vp_lessons);
        btn_lesson_wood = (Button) root.findViewById(R.id.btn_lesson_wood);
        rl_lesson_edit_title = (RelativeLayout) root.findViewById(R.id.rl_lesson_edit_title);
        tv_title_select_count = (TextView) rl_lesson_edit_title.findViewById(R.id.tv_title_select_count);
        tv_title_select_all = (TextView) rl_lesson_edit_title.findViewById(R.id.tv_title_select_all);
        tv_title_cancel = (TextView) rl_lesson_edit_title.findViewById(R.id.tv_title_cancel);
        tv_lesson_edit = (TextView) root.findViewById(R.id.tv_lesson_edit);
        BookedCourseFragment bookedCourseFragment = new BookedCourseFragment();
        ReviewCourseFragment reviewCourseFragment = new ReviewCourseFragment();
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        // The order fixes the pages: index 0 is booked lessons and index 1 is review, which
        // onPageSelected depends on.
        fragmentList.add(bookedCourseFragment);
        fragmentList.add(reviewCourseFragment);
        mLessonsPagerAdapter = new LessonsPagerAdapter(getChildFragmentManager(),context,fragmentList);
        vp_lessons.setAdapter(mLessonsPagerAdapter);
        // Reset so that the first selection on a rebuilt view is not skipped as a repeat of the
        // old position.
        mSelectedPosition = -1;
        vp_lessons.setCurrentItem(0);
        vp_lessons.addOnPageChangeListener(this);
        tv_lesson_edit.setOnClickListener(this);
        btn_lesson_wood.setOnClickListener(this);
        tv_title_select_all.setOnClickListener(this);
        tv_title_cancel.setOnClickListener(this);
        // Linking the tab bar after the adapter is set lets it build its tabs and titles from that
        // adapter.
        tl_lessons.setupWithViewPager(vp_lessons);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_lessons;
    }

    private void navigationWordBank() {
        Intent intent = new Intent(getActivity(), VocabularyActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if(v==btn_lesson_wood){
            navigationWordBank();
        }else if(v==tv_lesson_edit){
            // Entering edit mode hides the tab bar behind the edit title bar before broadcasting
            // the edit action.
            TrackUtils.customTrack(getContext(), "已订课程", "编辑");
            tl_lessons.setVisibility(View.GONE);
            rl_lesson_edit_title.setVisibility(View.VISIBLE);
            lessonsCreator.clickEdit();
        }else if(v==tv_title_cancel){
            TrackUtils.customTrack(getContext(), "已订课程", "取消编辑");
            tl_lessons.setVisibility(View.VISIBLE);
            rl_lesson_edit_title.setVisibility(View.GONE);
            lessonsCreator.exitEditor();
        }else if(v==tv_title_select_all){
            TrackUtils.customTrack(getContext(), "已订课程", "全选");
            lessonsCreator.selectAll();
        }
    }

    @Override
    public boolean onBackPressed() {
        // A visible edit title bar means edit mode is on. Back then leaves edit mode and returns
        // true to consume the press; otherwise it returns false so the caller handles back.
        if(rl_lesson_edit_title.getVisibility()==View.VISIBLE){
            TrackUtils.customTrack(getContext(), "已订课程", "取消编辑");
            tl_lessons.setVisibility(View.VISIBLE);
            rl_lesson_edit_title.setVisibility(View.GONE);
            lessonsCreator.exitEditor();
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected void lazyLoad() {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Forwards every scroll callback so the page logic runs as soon as a page starts showing.
        // The repeat check in onPageSelected stops it from logging a tracking event on every
        // frame.
        onPageSelected(position);
    }

    @Override
    public void onPageSelected(int position) {
        if (position == mSelectedPosition) {
            return;
        }
        mSelectedPosition = position;
        if (position == 0) {
            TrackUtils.customTrack(getContext(), "我的课程", "已订课程");
            btn_lesson_wood.setVisibility(View.GONE);
        } else {
            TrackUtils.customTrack(getContext(), "我的课程", "课后复习");
            // On the review page, the edit title bar is hidden if open and the edit entry is
            // removed.
            if (rl_lesson_edit_title.getVisibility() == View.VISIBLE) {
                rl_lesson_edit_title.setVisibility(View.GONE);
            }
            tv_lesson_edit.setVisibility(View.GONE);
            AppConfigData.JsonResultBean appConfigData = AppConfigUtils.getConfig();
            // The vocabulary button follows the app config's show-words flag, read again on each
            // switch to this page.
            if (appConfigData.getIsShowWords() == true) {
                btn_lesson_wood.setVisibility(View.VISIBLE);
            }else{
                btn_lesson_wood.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
