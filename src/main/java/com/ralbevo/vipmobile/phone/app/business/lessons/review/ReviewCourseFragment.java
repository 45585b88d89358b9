/*
 * Shows a paged list of review course sessions in a RecyclerView, swapping in empty, no-network or
 * contract-status panels in its place. Loading runs through Flux: requests go out through
 * lessonsCreator, the ReviewCourseStore built in initFlux handles the resulting actions, and its
 * change events come back to the three @Subscribe handlers, each of which filters by status. The
 * first page is requested when the tab first becomes visible or on pull-to-refresh, and scrolling
 * to the bottom requests the next page. Successful pages are appended to reviewCourseData, which
 * the adapter displays, while the page counter and the bottom flag keep the scroll listener in
 * step with these handlers.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons.review;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.CourseDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.lessons.LessonsCreator;
import com.ralbevo.vipmobile.phone.app.business.lessons.LessonsStore;
import com.ralbevo.vipmobile.phone.app.data.AppConfigData;
import com.ralbevo.vipmobile.phone.app.data.CourseDetailsViewData;
import com.ralbevo.vipmobile.phone.app.data.SessionHistoryData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.fragment.SwipeRefreshFragment;
import com.ralbevo.vipmobile.phone.app.ui.widget.MultiSwipeRefreshLayout;
import com.ralbevo.vipmobile.phone.app.utils.AppConfigUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Item clicks open the course detail screen, and view clicks handle the booking link shown in the
 * empty state.
 */
public class ReviewCourseFragment extends SwipeRefreshFragment implements ReviewCourseAdapter.OnItemClickListener, View.OnClickListener {

    private final String TAG = "ReviewCourseFragment";

    private ReviewCourseAdapter reviewCourseAdapter;

    private ReviewCourseStore reviewCourseStore;
    private LessonsStore lessonsStore;
    private LessonsCreator lessonsCreator;

    private MultiSwipeRefreshLayout review_swipe_refresh_layout;
    private RecyclerView rv_review_course;

    private LinearLayout ll_lessons_review_empty;  //空状态布局
    private LinearLayout ll_lessons_review_course_no_signal;
    private LinearLayout ll_lessons_un_period; //合同状态提示布局
    private TextView tv_review_lessons_book; //立即去预约
    private TextView tv_lesson_introduce_text; //课程合同介绍语
    private TextView tv_lessons_contact_service; //cap_lessons_contact_customer_service 联系客户

    private Context context;

    /**
     * Static, so one value is shared by every instance of this class; it is cleared when a
     * bottom-of-list load starts and set back to true by the next bottom scroll event, by onResume
     * and onPause, and by each course-data event.
     */
    public static boolean mIsFirstTimeTouchBottom = true;
    private boolean mIsRefresh = false;

    /**
     * Stays true until setUserVisibleHint makes its first load request, so later tab switches do
     * not reload.
     */
    public boolean mIsFirstInto = true;

    protected boolean isPrepared;

    /**
     * Holds the rows of every page loaded since the last reset; the adapter is given this same
     * list, and the error and empty handlers treat size zero as nothing loaded yet.
     */
    private List<SessionHistoryData.VideoInfoBean> reviewCourseData = new ArrayList<>();

    private Button btn_lesson_wood;
    private TextView tv_lesson_edit;
    private TextView btn_lesson_title_right;

    /**
     * Number of the next page to request: reset to 1 on refresh and incremented after each
     * successful page, so once page 1 arrives it is 2 and the next bottom scroll asks for page 2.
     */
    private int page = 1;
    /**
     * Page size used by both refresh and load-more requests.
     */
    private int recordCount = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        context = getActivity();
        //inflate the fragment layout
        View fragmentLayout = inflater.inflate(R.layout.fr_review_course, container, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_review_course = (RecyclerView) fragmentLayout.findViewById(R.id.rv_review_course_content);
        review_swipe_refresh_layout = (MultiSwipeRefreshLayout) fragmentLayout.findViewById(R.id.review_swipe_refresh_layout);
        ll_lessons_review_empty = (LinearLayout) fragmentLayout.findViewById(R.id.ll_lessons_review_empty);
        tv_review_lessons_book = (TextView) fragmentLayout.findViewById(R.id.tv_review_lessons_book);
        ll_lessons_review_course_no_signal = (LinearLayout) fragmentLayout.findViewById(R.id.ll_lessons_review_course_no_signal);
        ll_lessons_un_period = (LinearLayout) fragmentLayout.findViewById(R.id.ll_lessons_un_period);
        tv_lesson_introduce_text = (TextView) fragmentLayout.findViewById(R.id.tv_lesson_introduce_text);
        tv_lessons_contact_service = (TextView) fragmentLayout.findViewById(R.id.tv_lessons_contact_service);
        rv_review_course.setLayoutManager(linearLayoutManager);
        // The listener returned by getOnBottomListener triggers load-more when the list is
        // scrolled to its end.
        rv_review_course.addOnScrollListener(getOnBottomListener(linearLayoutManager));
        tv_review_lessons_book.setOnClickListener(this);

        reviewCourseAdapter = new ReviewCourseAdapter(context);
        reviewCourseAdapter.setOnItemClickListener(this);
        rv_review_course.setAdapter(reviewCourseAdapter);
        // Marks that the view references above have been assigned.
        isPrepared = true;
        return fragmentLayout;
    }

    @Override
    public void requestDataRefresh() {
        super.requestDataRefresh();
        AppConfigData.JsonResultBean appConfigData = AppConfigUtils.getConfig();
        // The words button is shown or hidden according to the app config's getIsShowWords flag.
        if (appConfigData.getIsShowWords()) {
            btn_lesson_wood.setVisibility(View.VISIBLE);
        } else {
            btn_lesson_wood.setVisibility(View.GONE);
        }
        mIsRefresh = true;
        if (reviewCourseData != null && reviewCourseData.size() != 0) {
            reviewCourseData.clear();
        }
        LogUtils.i(TAG, " requestDataRefresh  page = 1");
        page = 1;
        // The success handler increments page, so after this response the next load-more asks for
        // page 2.
        lessonsCreator.getReviewCourseList(1, recordCount, true);
    }

    RecyclerView.OnScrollListener getOnBottomListener(LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // The list is at its bottom when the last visible position is the last adapter
                // position, e.g. 10 items with position 9 visible gives 9 >= 9.
                if (lastVisibleItem >= totalItemCount - 1) {
                    // Loads only on a downward scroll (dy > 0), while the flag allows and no
                    // refresh is running; any other bottom scroll event resets the flag, so a
                    // later one may load.
                    if (mIsFirstTimeTouchBottom && dy > 0 && !mSwipeRefreshLayout.isRefreshing()) {
                        mIsFirstTimeTouchBottom = false;
                        mSwipeRefreshLayout.setRefreshing(true);
                        loadMoreData();
                    } else {
                        mIsFirstTimeTouchBottom = true;
                    }
                }
            }
        };
    }
    private void loadMoreData() {
        LogUtils.i(TAG, " loadMoreData2 page = " + page);
        lessonsCreator.getReviewCourseList(page, recordCount, true);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
    }

    @Override
    public ArrayList<Store> initFlux() {

        lessonsCreator = LessonsCreator.get(getDispatcher());

        addCreator(lessonsCreator);

        ArrayList<Store> stores = new ArrayList<>();
        reviewCourseStore = new ReviewCourseStore();

        lessonsStore = new LessonsStore();

        stores.add(reviewCourseStore);
        stores.add(lessonsStore);
        return stores;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on every visibility change, whether the tab is shown or hidden.
        dismiss();
        if (isVisibleToUser) {
            // 合同状态为 3 或 5 时只显示合同提示，不加载课程
            if (UserUtils.getUserData().getClientStatus() == 3 || UserUtils.getUserData().getClientStatus() == 5) {
                ll_lessons_un_period.setVisibility(View.VISIBLE);
                ll_lessons_review_course_no_signal.setVisibility(View.GONE);
                rv_review_course.setVisibility(View.GONE);
                ll_lessons_review_empty.setVisibility(View.GONE);
                tv_lesson_introduce_text.setText(getString(R.string.cap_lessons_contract_status_register));
                tv_lessons_contact_service.setText(getString(R.string.cap_lessons_contact_customer_service));
                tv_lessons_contact_service.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserUtils.callHotLine(context);
                    }
                });
                // Disabling pull-to-refresh and returning before the first-load block means no
                // course request is made while the contract prompt is shown.
                review_swipe_refresh_layout.setEnabled(false);
                return;
            } else {
                ll_lessons_un_period.setVisibility(View.GONE);
                // These parent-fragment views are looked up only here, yet requestDataRefresh and
                // actionReviewCourseData dereference them, so this branch must run before either
                // of them.
                btn_lesson_wood = (Button) getParentFragment().getView().findViewById(R.id.btn_lesson_wood);
                tv_lesson_edit = (TextView) getParentFragment().getView().findViewById(R.id.tv_lesson_edit);
                btn_lesson_wood.setVisibility(View.VISIBLE);
            }
        }
        // Runs once per fragment instance; page is still its initial 1 here, so the success
        // handler moves it to 2.
        if (isVisibleToUser && mIsFirstInto) {

            if (reviewCourseData != null && reviewCourseData.size() != 0) {
                reviewCourseData.clear();
            }
            LogUtils.i(TAG, " setUserVisibleHint  page = 1");
            //学法复习课程表请求

            lessonsCreator.getReviewCourseList(1, 10, false);
            mIsFirstInto = false;
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the flag lets the first bottom scroll after returning start a load.
        mIsFirstTimeTouchBottom = true;
        if (review_swipe_refresh_layout.isRefreshing()) {
            review_swipe_refresh_layout.setRefreshing(false);
        }
        // Reapplies the contract prompt for status 3 or 5 on each resume; unlike
        // setUserVisibleHint it neither disables refresh nor sets the contact click listener.
        if (UserUtils.getUserData().getClientStatus() == 3 || UserUtils.getUserData().getClientStatus() == 5) {

            ll_lessons_un_period.setVisibility(View.VISIBLE);
            tv_lesson_introduce_text.setText(getString(R.string.cap_lessons_contract_status_register));
            tv_lessons_contact_service.setText(getString(R.string.cap_lessons_contact_customer_service));
            ll_lessons_review_course_no_signal.setVisibility(View.GONE);
            rv_review_course.setVisibility(View.GONE);
            ll_lessons_review_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
        mIsFirstTimeTouchBottom = true;
        // Stops both the base class indicator used by load-more and this layout's own indicator.
        mSwipeRefreshLayout.setRefreshing(false);
        if (review_swipe_refresh_layout.isRefreshing()) {
            review_swipe_refresh_layout.setRefreshing(false);
        }
    }

    @Subscribe
    public void actionNetError(ReviewCourseStore.ReviewCourseChangeEvent errorEvent) {
        if (errorEvent != null) {
            dismiss();
            if (review_swipe_refresh_layout.isRefreshing()) {
                review_swipe_refresh_layout.setRefreshing(false);
            }
            if (ReviewCourseStore.ReviewCourseChangeEvent.REVIEW_TIME_ERROR.equals(errorEvent.status)) {
                // The no-signal panel replaces the list only when nothing is loaded, so a failed
                // later page leaves the existing rows visible.
                if (reviewCourseData.size() == 0) {
                    ll_lessons_review_course_no_signal.setVisibility(View.VISIBLE);
                    rv_review_course.setVisibility(View.GONE);
                    ll_lessons_review_empty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe
    public void actionReviewCourseData(ReviewCourseStore.ReviewCourseChangeEvent reviewCourseEvent) {
        if (reviewCourseEvent != null) {
            tv_lesson_edit.setVisibility(View.GONE);
            // Any course event reopens load-more, including one whose data turns out to be
            // missing.
            mIsFirstTimeTouchBottom = true;
            dismiss();
            if (review_swipe_refresh_layout.isRefreshing()) {
                review_swipe_refresh_layout.setRefreshing(false);
            }
            if (ReviewCourseStore.ReviewCourseChangeEvent.REVIEW_COURSE_EVENT_STATUS.equals(reviewCourseEvent.status)) {
                if(reviewCourseStore.getReviewCourseData() != null && reviewCourseStore.getReviewCourseData().getData() != null && reviewCourseStore.getReviewCourseData().getData().getVideoInfo() != null) {
                    // page advances only when a response with a video list arrives, so a failed or
                    // empty response leaves the next request on the same page.
                    page++;
                    reviewCourseData.addAll(reviewCourseStore.getReviewCourseData().getData().getVideoInfo());

                    // The check runs on the accumulated list, so an empty later page keeps the
                    // earlier rows on screen.
                    if (reviewCourseData == null || reviewCourseData.size() == 0) {
                        ll_lessons_review_empty.setVisibility(View.VISIBLE);
                        ll_lessons_review_course_no_signal.setVisibility(View.GONE);
                        rv_review_course.setVisibility(View.GONE);
                    } else {
                        rv_review_course.setVisibility(View.VISIBLE);
                        ll_lessons_review_empty.setVisibility(View.GONE);
                        ll_lessons_review_course_no_signal.setVisibility(View.GONE);
                        // The adapter receives the same list object each time, so it always holds
                        // all loaded pages.
                        reviewCourseAdapter.setData(reviewCourseData);
                        reviewCourseAdapter.notifyDataSetChanged();
                    }
                }

            }
        }
    }

    @Subscribe
    public void actionEmpty(ReviewCourseStore.ReviewCourseChangeEvent errorEvent) {
        if (errorEvent != null) {
            dismiss();
            if (review_swipe_refresh_layout.isRefreshing()) {
                review_swipe_refresh_layout.setRefreshing(false);
            }
            if (ReviewCourseStore.ReviewCourseChangeEvent.REVIEW_EMPTY_EVENT_STATUS.equals(errorEvent.status)) {
                // The empty panel appears only when nothing has been loaded; an empty further page
                // leaves the list as it is.
                if (reviewCourseData.size() == 0) {
                    ll_lessons_review_empty.setVisibility(View.VISIBLE);
                    ll_lessons_review_course_no_signal.setVisibility(View.GONE);
                    rv_review_course.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // Status 2 shows a dialog instead of opening details; its first button calls the hotline,
        // and every button closes the dialog.
        if (UserUtils.getUserData().getClientStatus() == 2) {
            DialogUtils.showConfirmDialog(getContext(), getString(R.string.cap_lessons_contract_status_over), getString(R.string.cap_lessons_contact_customer_service), getString(R.string.cap_lessons_cancel), new DialogUtils.OnClickDialogListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialog, int button) {
                    switch (button) {
                        case 0:
                            UserUtils.callHotLine(context);
                            break;
                    }
                    dialog.dismiss();
                }
            });
        } else {
            Intent intent = new Intent(context, CourseDetailActivity.class);
            Bundle bundle = new Bundle();
            // Positions beyond the loaded rows, or null rows, open nothing.
            if (reviewCourseData.size() > position && reviewCourseData.get(position) != null) {
                SessionHistoryData.VideoInfoBean rtnData = reviewCourseData.get(position);
                CourseDetailsViewData courseDetailsViewData = new CourseDetailsViewData();
                courseDetailsViewData.setSessionSn(rtnData.getSessionSn());
                // Integer.parseInt throws NumberFormatException if the consultant serial is not a
                // decimal integer.
                courseDetailsViewData.setConsultantSn(Integer.parseInt(rtnData.getConsultantSn()));
                // Times come in seconds and are cast to long before multiplying, so 1,500,000,000
                // s becomes 1,500,000,000,000 ms, which is beyond the int range.
                courseDetailsViewData.setSessionBeginDateTS(((long) rtnData.getSessionStartDate()) * 1000);
                courseDetailsViewData.setSessionEndDateTS(((long) rtnData.getSessionEndDate()) * 1000);
                courseDetailsViewData.setCompleteStatus(rtnData.getAttend());
                bundle.putSerializable("KEY_COURSE_DETAILS_DATA", courseDetailsViewData);
                intent.putExtras(bundle);
                startActivity(intent);
                TrackUtils.customTrack(getActivity(), "已订课程", "进入课程介绍");
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onClick(View view) {
        // The booking link switches tabs only when the host activity is a MainActivity; otherwise
        // the click does nothing.
        if (view == tv_review_lessons_book) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                activity.selectTab("ScheduledFragment");
                TrackUtils.customTrack(getActivity(), "已订课程", "去订课");
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the list drops all accumulated rows when the fragment is destroyed.
        if(reviewCourseData != null) {
            reviewCourseData.clear();
        }
    }
}
