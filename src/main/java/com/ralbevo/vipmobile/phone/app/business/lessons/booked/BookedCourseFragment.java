/*
 * Shows the signed-in user's booked lessons in a pull-to-refresh list and lets the user open a
 * lesson, enter its classroom, preview its material or cancel several lessons at once. Loading is
 * a chain: getTime asks the creator for server time, getTimeData takes the answer and requests the
 * booked list, and loadBookedCourseData fills the adapter. Store results arrive as EventBus
 * events, and each handler checks the event's status string before acting. An edit mode, entered
 * by a long press or by a LessonsStore edit event, swaps the adapter's click listener for a no-op
 * one, shows checkboxes and drives the parent fragment's header views. Confirmed cancellations go
 * out as JSON, and onCancelCourse removes the lessons the server reports as cancelled.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons.booked;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmelia.business.databean.login.UserDataBean;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.materialWord.MaterialWordPreviewActivity;
import com.ralbevo.vipmobile.phone.app.business.lessons.BookedCourseDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.lessons.LessonsCreator;
import com.ralbevo.vipmobile.phone.app.business.lessons.LessonsStore;
import com.ralbevo.vipmobile.phone.app.business.sessionroom.SessionRoomControl;
import com.ralbevo.vipmobile.phone.app.business.setting.RenroNexUtils;
import com.ralbevo.vipmobile.phone.app.data.BookedCoursDataConverted;
import com.ralbevo.vipmobile.phone.app.data.CancelCourseData;
import com.ralbevo.vipmobile.phone.app.data.CancelCourseSerializeData;
import com.ralbevo.vipmobile.phone.app.data.MaterialWordData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.model.net.AppSetting;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseFragment;
import com.ralbevo.vipmobile.phone.app.utils.CalendarUtils;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.DimensionUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's normal-mode item listener, as the click listener for the book link and
 * cancel button, and as the checkbox listener that keeps the selection count and cancel button in
 * step.
 */
public class BookedCourseFragment extends BaseFragment implements BookedCourseAdapter.OnItemClickListener, View.OnClickListener, BookedCourseAdapter.OnCheckBoxChangeListener {
    private final String TAG = BookedCourseFragment.class.getSimpleName();

    private SwipeRefreshLayout booked_swipe_refresh_layout; //下拉刷新控件
    private RecyclerView rv_booked_course_content;
    private BookedCourseAdapter bookedCourseAdapter;
    private LinearLayout ll_lessons_booked_course_empty; //没有数据时的界面
    private LinearLayout ll_lessons_un_period;
    private LinearLayout ll_lessons_booked_course_no_signal; //无网络时界面
    private TextView tv_lessons_book, tv_lessons_contact_service, tv_lesson_introduce_text;

    private TextView btn_lesson_cancel;
    private RelativeLayout rl_lesson_edit_title;
    private TextView tv_title_select_count, tv_title_select_all, tv_lesson_edit;
    private TabLayout tl_lessons;
    /**
     * Set to true near the end of onCreateView, once every view is bound; lazyedLoad only requests
     * data after this flag is set.
     */
    private boolean isPrepared;
    private boolean mIsRefresh = false;

    private AlertDialog dialog;

    /**
     * The list last taken from bookedCourseStore and handed to the adapter; each item's selection
     * flag is stored on the item, and refresh, cancel and destroy change this list directly.
     */
    private List<BookedCoursDataConverted.Data> bookedCourseData;

    private LessonsCreator lessonsCreator;
    private BookedCourseStore bookedCourseStore;

    /**
     * sessionType through sessionEndDateTS are copied from the tapped item by enterSessionPage, so
     * that enterSession can still run later from the headset dialog's confirm callback.
     */
    private int sessionType;
    private String sessionSn;
    private String materialSn;
    private String lobbySn;
    private long sessionBeginDateTS;
    private long sessionEndDateTS;
    private boolean isVisible;
    /**
     * Follows the "do not remind" checkbox in the headset dialog; it is only read when the user
     * confirms entering the room.
     */
    private boolean isClosePrompt;
    /**
     * Millisecond offset that checkTime subtracts from the device clock before comparing it with a
     * session's start.
     */
    private long timeDifference = 0;

    @Nullable
    private Context context;

    /**
     * Created on the first classroom entry and reused after that; it needs the hosting activity to
     * be a BaseActivity.
     */
    private SessionRoomControl sessionRoomControl;

    @Override
    public ArrayList<Store> initFlux() {
        lessonsCreator = LessonsCreator.get(getDispatcher());
        addCreator(lessonsCreator);

        ArrayList<Store> stores = new ArrayList<>();
        bookedCourseStore = new BookedCourseStore();
        stores.add(bookedCourseStore);

        LessonsStore lessonsStore = new LessonsStore();
        stores.add(lessonsStore);
        return stores;
    }

    @Nullable
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the adapter, the layout manager and the hotline click listeners created in
        // lazyedLoad.
        context = getActivity();
        View view = inflater.inflate(R.layout.fr_booked_course, container, false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);

        // These header views belong to the parent fragment's view, so the parent's view must
        // already exist when this fragment builds its own view.
        tv_lesson_edit = (TextView) getParentFragment().getView().findViewById(R.id.tv_lesson_edit);
        //底部编辑title
        rl_lesson_edit_title = (RelativeLayout) getParentFragment().getView().findViewById(R.id.rl_lesson_edit_title);
        tl_lessons = (TabLayout) getParentFragment().getView().findViewById(R.id.tl_lessons);
        tv_title_select_count = (TextView) getParentFragment().getView().findViewById(R.id.tv_title_select_count);
        tv_title_select_all = (TextView) getParentFragment().getView().findViewById(R.id.tv_title_select_all);


        rv_booked_course_content = (RecyclerView) view.findViewById(R.id.rv_booked_course_content);
        ll_lessons_booked_course_empty = (LinearLayout) view.findViewById(R.id.ll_lessons_booked_course_empty);
        ll_lessons_booked_course_no_signal = (LinearLayout) view.findViewById(R.id.ll_lessons_booked_course_no_signal);
        TextView lesson_empty_text = (TextView) view.findViewById(R.id.tv_lesson_empty_text);
        tv_lessons_book = (TextView) view.findViewById(R.id.tv_lessons_book);
        btn_lesson_cancel = (TextView) view.findViewById(R.id.btn_lesson_cancel); // 取消课程按钮
        booked_swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.booked_swipe_refresh_layout);
        ll_lessons_un_period = (LinearLayout) view.findViewById(R.id.ll_lessons_un_period);
        tv_lesson_introduce_text = (TextView) view.findViewById(R.id.tv_lesson_introduce_text);
        tv_lessons_contact_service = (TextView) view.findViewById(R.id.tv_lessons_contact_service);

        //刷新
        booked_swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the shared list and redraws so old rows disappear during the reload;
                // getTime(true) then restarts the time-then-list chain.
                if (bookedCourseData != null && bookedCourseData.size() != 0) {
                    bookedCourseData.clear();
                    bookedCourseAdapter.notifyDataSetChanged();
                }
                lessonsCreator.getTime(true);
            }
        });

        rv_booked_course_content.setLayoutManager(mLinearLayoutManager);
        bookedCourseAdapter = new BookedCourseAdapter(context);
        bookedCourseAdapter.setOnItemClickListener(this);
        bookedCourseAdapter.setOnCheckBoxListener(this);
        // Starts in normal mode, with no checkboxes and this fragment receiving item clicks.
        bookedCourseAdapter.setShowCheckBox(false);
        rv_booked_course_content.setAdapter(bookedCourseAdapter);


        tv_lessons_book.setOnClickListener(this);
        btn_lesson_cancel.setOnClickListener(this);


        // The wait dialog is dismissed by the restricted-status branches of lazyedLoad, by a
        // network error or when the booked list arrives.
        showWaitDialog("", false);
        // Must be set before lazyedLoad runs, because lazyedLoad returns without a request while
        // the flag is false.
        isPrepared = true;
        lazyedLoad();
        return view;
    }

    private void lazyedLoad() {
        // Client statuses 2, 3 and 5 show the ll_lessons_un_period panel with a contact-service
        // link and disable pull-to-refresh; status 2 gets a different intro text from 3 and 5. Any
        // other status takes the loading branch.
        if (UserUtils.getUserData().getClientStatus() == 2) {
            ll_lessons_un_period.setVisibility(View.VISIBLE);
            ll_lessons_booked_course_no_signal.setVisibility(View.GONE);
            ll_lessons_booked_course_empty.setVisibility(View.GONE);
            rv_booked_course_content.setVisibility(View.GONE);
            tv_lesson_edit.setVisibility(View.GONE);
            tv_lesson_introduce_text.setText(getString(R.string.cap_lessons_contract_status_over));
            tv_lessons_contact_service.setText(getString(R.string.cap_lessons_contact_customer_service));
            tv_lessons_contact_service.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    UserUtils.callHotLine(context);
                }
            });
            // No request is made in this branch, so the wait dialog shown in onCreateView is
            // closed here.
            dismiss();
            booked_swipe_refresh_layout.setEnabled(false);
        } else if (UserUtils.getUserData().getClientStatus() == 3 || UserUtils.getUserData().getClientStatus() == 5) {
            ll_lessons_un_period.setVisibility(View.VISIBLE);
            ll_lessons_booked_course_no_signal.setVisibility(View.GONE);
            ll_lessons_booked_course_empty.setVisibility(View.GONE);
            rv_booked_course_content.setVisibility(View.GONE);
            tv_lesson_edit.setVisibility(View.GONE);
            tv_lesson_introduce_text.setText(getString(R.string.cap_lessons_contract_status_register));
            tv_lessons_contact_service.setText(getString(R.string.cap_lessons_contact_customer_service));
            tv_lessons_contact_service.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    UserUtils.callHotLine(context);
                }
            });
            dismiss();
            booked_swipe_refresh_layout.setEnabled(false);
        } else {
            ll_lessons_un_period.setVisibility(View.GONE);

            // Data is requested only while this page is visible to the user and its views are
            // bound.
            if (getUserVisibleHint()) {
                if (isPrepared) {
                    // Starts the load chain; the edit toggle below reflects whatever list is
                    // already held, and on the first load the list is still null, so the toggle is
                    // left as it is.
                    lessonsCreator.getTime(false);
                    //根据数据判定是否出现底部编辑按钮
                    if (bookedCourseData != null) {
                        if (bookedCourseData.size() != 0) {
                            tv_lesson_edit.setVisibility(View.VISIBLE);
                        } else {
                            tv_lesson_edit.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the restricted layout again on each resume for the same statuses lazyedLoad
        // treats as restricted; other statuses leave the views unchanged.
        if (UserUtils.getUserData().getClientStatus() == 2 || UserUtils.getUserData().getClientStatus() == 3 || UserUtils.getUserData().getClientStatus() == 5) {
            ll_lessons_un_period.setVisibility(View.VISIBLE);
            ll_lessons_booked_course_no_signal.setVisibility(View.GONE);
            ll_lessons_booked_course_empty.setVisibility(View.GONE);
            rv_booked_course_content.setVisibility(View.GONE);
            tv_lesson_edit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open dialog and stops the refresh spinner, so neither stays up when the
        // fragment returns.
        dismiss();
        if (booked_swipe_refresh_layout.isRefreshing()) {
            booked_swipe_refresh_layout.setRefreshing(false);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only client status 1 counts as visible here, and the edit toggle appears only when a
        // non-empty list is already loaded.
        if (isVisibleToUser && UserUtils.getUserData().getClientStatus() == 1) {
            isVisible = true;
            if (bookedCourseData != null && bookedCourseData.size() != 0) {
                tv_lesson_edit.setVisibility(View.VISIBLE);
            }
        } else {
            isVisible = false;
        }
    }


    @Override
    protected void lazyLoad() {
        //do nothing
    }


    @Subscribe
    public void getTimeData(BookedCourseStore.BookedCourseChangeEvent timeEvent) {
        // All four handlers that take BookedCourseChangeEvent receive every such event, so each
        // one filters on its own status string. This one sets the calendar's server time only when
        // it is positive, yet always passes now to the list request, even when it is 0.
        if ("lesson_time_event_status".equals(timeEvent.status)) {
            TimeData.Data time = bookedCourseStore.getTimeData();
            long now = time.getNow();
            if (now > 0) {
                CalendarUtils.setServerTime(now);
            }

            lessonsCreator.getBookedCourseList(now, false);
        }
    }

    //网络异常，结束下拉刷新
    @Subscribe
    public void netError(BookedCourseStore.BookedCourseChangeEvent event) {
        // Stops the spinner for any event of this type; only "get_time_net_error" switches to the
        // no-signal panel and hides the list and the edit toggle.
        if (booked_swipe_refresh_layout.isRefreshing()) {
            booked_swipe_refresh_layout.setRefreshing(false);
        }
        if ("get_time_net_error".equals(event.status)) {
            dismiss();
            ll_lessons_booked_course_no_signal.setVisibility(View.VISIBLE);
            ll_lessons_booked_course_empty.setVisibility(View.GONE);
            rv_booked_course_content.setVisibility(View.GONE);
            tv_lesson_edit.setVisibility(View.GONE);
        }


    }

    @Subscribe
    public void refresh(BookedCourseStore.BookedCourseChangeEvent event) {
        // Reruns the whole chain with the same flag that pull-to-refresh uses.
        if ("refresh_booked_fragment".equals(event.status)) {
            lessonsCreator.getTime(true);
        }
    }


    //请求已订课程
    @Subscribe
    public void loadBookedCourseData(BookedCourseStore.BookedCourseChangeEvent bookedCourseEvent) {
        if (bookedCourseEvent != null) {
            // The spinner stops for any event of this type, before the status check.
            if (booked_swipe_refresh_layout.isRefreshing()) {
                booked_swipe_refresh_layout.setRefreshing(false);
            }
            if ("booked_course_event_status".equals(bookedCourseEvent.status)) {
                dismiss();
                // A null list from the store keeps the previously held list, so the empty-or-list
                // choice below may use data from an earlier load.
                if (bookedCourseStore.getBookedCourseData() != null) {
                    bookedCourseData = bookedCourseStore.getBookedCourseData();
                }

                if (bookedCourseData != null && bookedCourseData.size() != 0) {
                    rv_booked_course_content.setVisibility(View.VISIBLE);
                    ll_lessons_booked_course_empty.setVisibility(View.GONE);
                    ll_lessons_booked_course_no_signal.setVisibility(View.GONE);
                    // The edit toggle lives in the shared parent header, so it is shown only when
                    // this page is the visible one.
                    if (getUserVisibleHint()) {
                        tv_lesson_edit.setVisibility(View.VISIBLE);
                    }
                    bookedCourseAdapter.setData(bookedCourseData);
                    bookedCourseAdapter.notifyDataSetChanged();
                } else {
                    ll_lessons_booked_course_empty.setVisibility(View.VISIBLE);
                    ll_lessons_booked_course_no_signal.setVisibility(View.GONE);
                    rv_booked_course_content.setVisibility(View.GONE);
                    tv_lesson_edit.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * 编辑事件处理
     */
    @Subscribe
    public void onLessonEdit(LessonsStore.LessonsChangeEvent lessonsChangeEvent) {
        //点击编辑
        if (LessonsStore.LessonsChangeEvent.LESSON_EDIT_EVENT_STATUS.equals(lessonsChangeEvent.status)) {
            //底部tab栏消失
            getActivity().sendBroadcast(new Intent("ACTION_BOTTOM_HIDE"));
            //可编辑
            editor();
        } else if (LessonsStore.LessonsChangeEvent.LESSON_SELECT_ALL_EVENT_STATUS.equals(lessonsChangeEvent.status)) {
            //全选
            if (bookedCourseData != null) {
                // Marks every item as selected and tells the adapter to select all, so the item
                // flags and the adapter's selection agree.
                for (BookedCoursDataConverted.Data listData : bookedCourseData) {
                    listData.setSelect(true);
                }
                bookedCourseAdapter.setData(bookedCourseData);
                bookedCourseAdapter.selectAll();
                bookedCourseAdapter.notifyDataSetChanged();
            }
        } else if (LessonsStore.LessonsChangeEvent.LESSON_INVERT_SELECTION_EVENT_STATUS.equals(lessonsChangeEvent.status)) {
            if (bookedCourseData != null) {
                // The invert-selection event clears every selection and leaves edit mode through
                // clearData, then redraws.
                clearData();
                bookedCourseAdapter.notifyDataSetChanged();
            }
        } else if (LessonsStore.LessonsChangeEvent.LESSON_EXIT_EVENT_STATUS.equals(lessonsChangeEvent.status)) {
            //底部tab栏显示
            getActivity().sendBroadcast(new Intent("ACTION_BOTTOM_SHOW"));
            // Restores the bottom tabs, then clears the selections and leaves edit mode.
            clearData();
        }
    }


    /**
     * Walks bookedCourseData directly, so it needs a non-null list; it unmarks every item, clears
     * the adapter's selection, leaves edit mode and sets the count label back to "0".
     */
    private void clearData() {
        for (BookedCoursDataConverted.Data listData : bookedCourseData) {
            listData.setSelect(false);
        }
        bookedCourseAdapter.selectNull();
        exitEditor();
        tv_title_select_count.setText("0");

    }

    /**
     * 进入管理状态，可编辑
     */
    private void editor() {
        // A no-op listener replaces this fragment's listener so that taps on rows neither open
        // details nor enter classrooms while checkboxes are shown.
        bookedCourseAdapter.setOnItemClickListener(new BookedCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onTextViewClick(View view, int position) {

            }
        });
        // Pull-to-refresh is disabled in edit mode because a refresh clears the list that the
        // selection refers to.
        booked_swipe_refresh_layout.setEnabled(false);
        bookedCourseAdapter.setShowCheckBox(true);
        bookedCourseAdapter.notifyDataSetChanged();
    }

    /**
     * 退出编辑状态,取消点击
     **/
    private void exitEditor() {
        // Undoes both ways into edit mode: it restores the tab layout, hides the edit title bar
        // and cancel button, removes the bottom padding, reattaches this fragment as item listener
        // and re-enables refresh.
        tl_lessons.setVisibility(View.VISIBLE);
        rl_lesson_edit_title.setVisibility(View.GONE);
        btn_lesson_cancel.setVisibility(View.GONE);
        setScrollRecyclerView(false);
        bookedCourseAdapter.setOnItemClickListener(this);
        booked_swipe_refresh_layout.setEnabled(true);
        bookedCourseAdapter.setShowCheckBox(false);
        bookedCourseAdapter.notifyDataSetChanged();
    }

    /**
     * Adds 50dp of bottom padding while a selection exists and removes it otherwise;
     * onCheckBoxSelect always changes it together with the cancel button's visibility.
     */
    public void setScrollRecyclerView(boolean isSelect) {
        if (isSelect) {
            rv_booked_course_content.setPadding(0, 0, 0, DimensionUtils.dp2px(getContext(), 50));
        } else {
            rv_booked_course_content.setPadding(0, 0, 0, 0);
        }
    }


    /**
     * 处理取消课程结果
     */
    @Subscribe
    public void onCancelCourse(BookedCourseStore.BookedCourseChangeEvent cancelCourseEvent) {
        // Each successful result is matched back to a list item by start time, and failed or
        // unmatched results stay in the list. Example: three lessons are selected and the server
        // reports success for the start times of two of them, so those two are removed and the
        // third remains until clearData unmarks it.
        if ("cancel_course_event_status".equals(cancelCourseEvent.status)) {
            dismiss();

            List<CancelCourseData.Data> cancelData = bookedCourseStore.getCancelCourseData().getData();
            mIsRefresh = false;
            List<BookedCoursDataConverted.Data> selectList = new ArrayList<>();
            for (int i = 0; i < cancelData.size(); i++) {
                if (cancelData.get(i).getIsSuccess()) {
                    BookedCoursDataConverted.Data data = getDataByStartTime(cancelData.get(i).getStartTime());
                    if (data != null) {
                        selectList.add(data);
                    }
                }
            }
            //清除所有请求成功数据
            bookedCourseData.removeAll(selectList);

            //刷新页面
            if (bookedCourseData == null || bookedCourseData.size() == 0) {
                // With nothing left, the empty panel replaces the list and the edit toggle is
                // hidden.
                ll_lessons_booked_course_empty.setVisibility(View.VISIBLE);
                ll_lessons_booked_course_no_signal.setVisibility(View.GONE);
                rv_booked_course_content.setVisibility(View.GONE);
                tv_lesson_edit.setVisibility(View.GONE);
            }

            // The adapter gets the shortened list before clearData leaves edit mode.
            bookedCourseAdapter.setData(bookedCourseData);
            bookedCourseAdapter.notifyDataSetChanged();
            clearData();
            // The success message is built only from the lessons actually removed, not from the
            // whole selection.
            String showMsg = SessionUtils.cancelDialogSuccessMsg(getContext(), selectList);

            //成功提示
            DialogUtils.showConfirmDialog(getContext(), showMsg, null, new DialogUtils.OnClickDialogListener() {
                @Override
                public void onClick(@NonNull DialogInterface dialogInterface, int button) {
                    // Only button index 0 also restores the bottom tabs; every other button just
                    // closes the dialog.
                    switch (button) {
                        case 0:
                            //底部tab栏显示
                            getActivity().sendBroadcast(new Intent("ACTION_BOTTOM_SHOW"));
                            dialogInterface.dismiss();
                            break;
                        default:
                            dialogInterface.dismiss();
                            break;
                    }
                }
            });
        }

    }

    /**
     * 根据开始时间获取课程数据
     */
    private BookedCoursDataConverted.Data getDataByStartTime(long startTime) {
        // Start time serves as the key here; if two items share a start time, the first one in
        // list order is returned. Null comes back when nothing matches or no list is loaded.
        if (bookedCourseData != null) {
            for (BookedCoursDataConverted.Data data : bookedCourseData) {
                if (data.getStartTime() == startTime) {
                    return data;
                }
            }
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the detail screen only when the item has a local title and a session number and
        // its session type is neither 10 nor 20; other items do nothing on tap.
        if (bookedCourseData != null && bookedCourseData.get(position) != null) {
            TrackUtils.customTrack(getContext(),"已订课程","进入课程介绍");

            BookedCoursDataConverted.Data itemData = bookedCourseData.get(position);


            if(itemData.getTitleLocal() != null && itemData.getSessionSn() != null) {
                if(itemData.getSessionType() != 10 && itemData.getSessionType() != 20){
                    Intent intent = new Intent(getContext(), BookedCourseDetailActivity.class);
                    intent.putExtra("sessionSn", itemData.getSessionSn());
                    intent.putExtra("consultantName",itemData.getConsultantName());
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * Copies the item's session fields first, because the classroom may be entered later from the
     * dialog callback. The headset prompt appears when the setting asks for it and the session
     * type is not a lobby class type; otherwise progress is shown and the room is entered straight
     * away.
     */
    private void enterSessionPage(final BookedCoursDataConverted.Data itemData) {

        if (sessionRoomControl == null) {
            sessionRoomControl = new SessionRoomControl((BaseActivity) getActivity());
        }

        sessionType = itemData.getSessionType();
        sessionSn = itemData.getSessionSn();
        materialSn = String.valueOf(itemData.getMaterialSn());
        lobbySn = itemData.getLobbySn();
        sessionBeginDateTS = itemData.getStartTime();
        sessionEndDateTS = itemData.getSessionEndTime();


        if (AppSetting.getInstance(getContext()).isShowHeadsetPrompt()
                && (!RenroNexUtils.isLobbyClassSessionType(sessionType))) {
            showHeadsetPrompt();
        } else {
            getBaseAppCompatActivity().showProgress();
            enterSession();
        }
    }

    private void enterSession() {

        // The start time is in milliseconds and is divided by 1000 to give the seconds that
        // checkTime compares.
        sessionRoomControl.enterSessionRoom(sessionSn, String.valueOf(materialSn), checkTime(sessionBeginDateTS / 1000), sessionBeginDateTS, sessionEndDateTS, lobbySn);
    }

    /**
     * Returns true when serverTime is 0, or when the offset-adjusted clock in seconds is still
     * before serverTime. Example: start 1000 s with the clock at 999,500 ms gives 999 < 1000, so
     * true; at 1,000,200 ms it gives 1000 >= 1000, so false.
     */
    private boolean checkTime(long serverTime) {
        if (serverTime == 0) {
            return true;
        } else {
            Date curDate = new Date();
            long tutorTime = curDate.getTime();
            tutorTime = (tutorTime - timeDifference) / 1000;
            if (tutorTime >= serverTime) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void showHeadsetPrompt() {

        // The checkbox listener toggles the view's selected state and isClosePrompt together.
        // Confirming closes the dialog, shows progress and enters the room, and when the box is
        // ticked it saves the setting as false so later entries skip the prompt.
        dialog = DialogUtils.returnCheckDialog(
                getBaseAppCompatActivity(),
                getString(R.string.sessionroom_enter_tip_mic),
                getString(R.string.tip_donnot_remind),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.isSelected()) {
                            view.setSelected(false);
                            isClosePrompt = false;
                        } else {
                            view.setSelected(true);
                            isClosePrompt = true;
                        }
                    }
                },
                getString(R.string.reserve_can_enter_class),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getBaseAppCompatActivity().showProgress();
                        enterSession();
                        if (isClosePrompt) {
                            AppSetting.getInstance(getBaseAppCompatActivity()).setShowHeadsetPrompt(false);
                            AppSetting.getInstance(getBaseAppCompatActivity()).saveData();
                        }
                    }
                },
                getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Enters edit mode directly with the pressed row preselected. Unlike editor(), it also
        // hides the tabs and shows the edit title bar and the cancel button itself; the count
        // label is not updated here.
        TrackUtils.customTrack(getContext(),"已订课程","右划取消");
        //底部tab栏消失
        getActivity().sendBroadcast(new Intent("ACTION_BOTTOM_HIDE"));
        tl_lessons.setVisibility(View.GONE);
        btn_lesson_cancel.setVisibility(View.VISIBLE);
        rl_lesson_edit_title.setVisibility(View.VISIBLE);
        bookedCourseAdapter.setOnItemClickListener(new BookedCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onTextViewClick(View view, int position) {

            }
        });
        booked_swipe_refresh_layout.setEnabled(false);
        bookedCourseAdapter.setShowCheckBox(true);
        BookedCoursDataConverted.Data itemData = bookedCourseData.get(position);
        itemData.setSelect(true);
        bookedCourseAdapter.setData(bookedCourseData);
        bookedCourseAdapter.notifyDataSetChanged();


    }

    @Override
    public void onTextViewClick(View view, int position) {
        // The three-minute check runs first, so a start time that would pass both checks enters
        // the classroom rather than opening the preview. Outside both windows, or without a
        // material number, the tap does nothing.
        if (bookedCourseData != null && bookedCourseData.get(position) != null) {
            BookedCoursDataConverted.Data data = bookedCourseData.get(position);
            long startTime = data.getStartTime();
            if (CalendarUtils.inThreeMinutes(startTime)) {
                TrackUtils.customTrack(getContext(), "已订课程", "即将开课-进教室");

                enterSessionPage(data);
            } else if (CalendarUtils.inOneHour(startTime)) {

                if (!TextUtils.isEmpty(data.getMaterialSn())) {
                    TrackUtils.customTrack(getContext(), "已订课程", "即将开课-课前预习");
                    Intent intent = new Intent(getContext(), MaterialWordPreviewActivity.class);
                    MaterialWordData materialWordData = new MaterialWordData();
                    Bundle bundle = new Bundle();
                    // The preview opens at word index 0 and takes the data as a Serializable under
                    // "KEY_MATERIA_WORD_DATA".
                    materialWordData.setMaterialSn(String.valueOf(data.getMaterialSn()));
                    materialWordData.setSessionSn(data.getSessionSn());
                    materialWordData.setSelectedIndex(0);
                    materialWordData.setSessionPeriod(data.getSessionPeriod());

                    bundle.putSerializable("KEY_MATERIA_WORD_DATA", materialWordData);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        }

    }

    @Override
    public void onCheckBoxSelect(View view, int selectedCount) {
        // Keeps the count label, cancel button and bottom padding in step with the adapter's
        // selection. Example: a count of 2 shows "2", shows the button and adds 50dp of padding,
        // while 0 reverses all three.
        if (selectedCount == 0) {
            tv_title_select_count.setText("0");
            btn_lesson_cancel.setVisibility(View.GONE);
            setScrollRecyclerView(false);
        } else {
            tv_title_select_count.setText(selectedCount + "");
            btn_lesson_cancel.setVisibility(View.VISIBLE);
            setScrollRecyclerView(true);
        }
    }

    @Override
    public void onClick(View view) {

        // Switches to the schedule tab only when the host is MainActivity; in any other host the
        // tap does nothing.
        if (view == tv_lessons_book) { //跳转到约课界面
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectTab("ScheduledFragment");
            }
        } else if (view == btn_lesson_cancel) { //退订课程
            // No dialog appears when the confirmation message is empty. On confirm,
            // initCancelCourseData runs before exitEditor, so the request is built from the
            // adapter's selection before the checkboxes are hidden.
            List<BookedCoursDataConverted.Data> selectList = bookedCourseAdapter.getSelectList();
            final String showMsg = SessionUtils.getCancelDialogConfirmMsg(getContext(), selectList);

            if (!TextUtils.isEmpty(showMsg)) {
                //确认取消弹框
                DialogUtils.showCancelDialog(getContext(), showMsg, null, null, new DialogUtils.OnClickDialogListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialogInterface, int button) {
                        switch (button) {
                            case 0:
                                initCancelCourseData();
                                //底部tab栏显示
                                getActivity().sendBroadcast(new Intent("ACTION_BOTTOM_SHOW"));
                                exitEditor();
                                dialogInterface.dismiss();
                                break;
                            default:
                                dialogInterface.dismiss();
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * 初始化退订课程数据
     */
    private void initCancelCourseData() {
        // Builds one CancelCourseSerializeData per selected lesson, with the user's client number,
        // the start time as a string and the session type, and sends them as one JSON array. An
        // empty selection sends no request.
        List<BookedCoursDataConverted.Data> selectList = bookedCourseAdapter.getSelectList();
        if (!selectList.isEmpty()) {
            //数据创建
            UserDataBean.Data data = UserUtils.getUserData();

            String clientSn = data.getClientSn();
            List<CancelCourseSerializeData> cancelCourseDatas = new ArrayList<>();
            for (BookedCoursDataConverted.Data selectData : selectList) {
                CancelCourseSerializeData cancelCourseData = new CancelCourseSerializeData();
                cancelCourseData.setClientSn(clientSn);
                cancelCourseData.setStartTime(String.valueOf(selectData.getStartTime()));
                cancelCourseData.setSessionType(selectData.getSessionType());
                cancelCourseDatas.add(cancelCourseData);
            }
            Gson gsonResult = new Gson();
            String gsonString = gsonResult.toJson(cancelCourseDatas);
            lessonsCreator.cancelCourse(gsonString);
        }
    }

    @Override
    public void onDestroy() {
        // Empties the held list when the fragment is destroyed.
        super.onDestroy();
        if (bookedCourseData != null) {
            bookedCourseData.clear();
        }
    }
}
