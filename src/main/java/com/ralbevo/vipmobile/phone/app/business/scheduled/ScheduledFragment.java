/*
 * Drives a class-booking screen: session types become tabs, a week picker chooses a day, and the
 * classes for that day and type fill a list in which several can be selected and then booked
 * through confirm dialogs. initFlux registers two action creators and five stores, and the
 * @Subscribe handlers read those stores' data when their change events arrive. Tab position i
 * always maps to index i of reservationClassTypeStore.getData(), and many methods depend on that.
 * The current selection lives in subscribeClassAdapter, and multiSelectUIChange keeps the bottom
 * bar, header buttons, open list dialog and week picker in step with it. The views bound in
 * initView are dereferenced by onResume, initData and every handler, so initView must run first.
 */
package com.ralbevo.vipmobile.phone.app.business.scheduled;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.able.SelectionListener;
import com.ralbevo.vipmobile.phone.app.business.lessons.LessonsCreator;
import com.ralbevo.vipmobile.phone.app.business.scheduled.getSessionTypeList.SessionTypeListActivity;
import com.ralbevo.vipmobile.phone.app.data.BaseEntry;
import com.ralbevo.vipmobile.phone.app.data.ListBaseEntry;
import com.ralbevo.vipmobile.phone.app.data.ReserveResultData;
import com.ralbevo.vipmobile.phone.app.data.SessionTypeData;
import com.ralbevo.vipmobile.phone.app.data.SubscribeClassInfoData;
import com.ralbevo.vipmobile.phone.app.data.TimeData;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.fragment.BaseHostFragment;
import com.ralbevo.vipmobile.phone.app.ui.widget.UniverseWeekPicker;
import com.ralbevo.vipmobile.phone.app.ui.widget.dialog.CustomDialog;
import com.ralbevo.vipmobile.phone.app.ui.widget.dialog.DialogBaseConfirm;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.SessionUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;
import com.ralbevo.vipmobile.phone.app.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the tab listener, the single SelectionListener for the week picker, the class adapter
 * and two dialogs, and the click handler for the header, bottom-bar and status buttons.
 */
public class ScheduledFragment extends BaseHostFragment implements TabLayout.OnTabSelectedListener, SelectionListener, View.OnClickListener {
    public static final String TAG = "ScheduledFragment";
    private UniverseWeekPicker wp_week;
    private TabLayout tl_tabs;
    private RecyclerView rv_class;
    private TextView tv_session_select_count;
    private TextView tv_reserve;
    private View ll_selected_session_list;
    /**
     * The same list instance is handed to the adapter in initView and only changed in place
     * (clear/add, then notifyDataSetChanged); replacing the reference would leave the adapter
     * showing a stale list.
     */
    private ArrayList<SubscribeClassInfoData.SubscribeClassInfo> classInfoList = new ArrayList<>();
    private SubscribeClassAdapter subscribeClassAdapter;

    private ScheduledActionsCreator actionsCreator;
    private LessonsCreator lessonsCreator;
    private ReservationClassTypeStore reservationClassTypeStore;
    private SubscribeClassInfoListStore subscribeClassInfoListStore;
    private ReserveStore reserveStore;
    private ImmediatelyStore immediatelyStore;
    private RegularSessionStore regularSessionStore;
    /**
     * Each dialog is built once in initView and reused; the confirm dialogs get a new
     * SelectionListener each time they are shown, so the listener always captures the current
     * arguments.
     */
    private CustomDialog<ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>> digSelectList;
    private CustomDialog<ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>> digConfirm;
    private CustomDialog<SubscribeClassInfoData.SubscribeClassInfo> conflictDigConfirm;
    private CustomDialog<TimeData.Data> digImmediatelyConfirm;
    private CustomDialog<ListBaseEntry<ReserveResultData.ReserveResult>> digSubscribeResult;
    /**
     * Record the day and tab in effect when a regular-session request is sent, so
     * onRegularSessionActionEvent can discard replies for an older day or type.
     */
    private UniverseWeekPicker.WeekOfDayData selectedWeekOfDayData;
    private int selectedSessionType;
    private ImageView iv_immediately;
    private ImageView iv_info;
    private View rl_tabs;
    private View rl_no_class;
    private View ll_client_status_normal_user;
    private View ll_client_status_out_of_due;
    private TextView tv_session_count_is_over;
    private View tv_session_count_is_ok;
    private View ll_client_status_register;

    private Animation downToUpAnimation;
    private Animation upDownToUpAnimation;
    private TextView tv_cancel;


    @Override
    public ArrayList<Store> initFlux() {
        // The creators are registered with addCreator and the stores are also kept in fields,
        // because the event handlers read data straight from those fields.
        actionsCreator = ScheduledActionsCreator.get(getDispatcher());
        lessonsCreator = LessonsCreator.get(getDispatcher());
        addCreator(actionsCreator);
        addCreator(lessonsCreator);

        ArrayList<Store> stores = new ArrayList<>();
        stores.add(reservationClassTypeStore = new ReservationClassTypeStore());
        stores.add(subscribeClassInfoListStore = new SubscribeClassInfoListStore());
        stores.add(reserveStore = new ReserveStore());
        stores.add(immediatelyStore = new ImmediatelyStore());
        stores.add(regularSessionStore = new RegularSessionStore());
        return stores;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three status panels start hidden; one of them is shown only when UserUtils.msgDCGS()
        // is empty, and the client status chooses which.
        ll_client_status_normal_user.setVisibility(View.GONE);
        ll_client_status_out_of_due.setVisibility(View.GONE);
        ll_client_status_register.setVisibility(View.GONE);

        if (TextUtils.isEmpty(UserUtils.msgDCGS())) {
            if (UserUtils.getUserData().getClientStatus() == 2) {
                //课程已到期
                ll_client_status_out_of_due.setVisibility(View.VISIBLE);
                iv_info.setVisibility(View.GONE);
            } else if (UserUtils.getUserData().getClientStatus() == 3) {
                //新注册
                iv_info.setVisibility(View.GONE);
                ll_client_status_register.setVisibility(View.VISIBLE);
            } else {
                ll_client_status_normal_user.setVisibility(View.VISIBLE);
                // Session types are requested only while the store has no data, so returning to
                // the fragment keeps the tabs already built.
                if (reservationClassTypeStore.getData() == null) {
                    this.actionsCreator.getAvaliableSessionType(getActivity());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment from the week picker and the adapter so they stop calling back
        // into a destroyed fragment, then empties the shared list.
        wp_week.setSelectionListener(null);
        subscribeClassAdapter.setSelectionListener(null);
        classInfoList.clear();
    }

    @Override
    protected void initView(View root) {

        iv_immediately = (ImageView) root.findViewById(R.id.iv_immediately);
        tl_tabs = (TabLayout) root.findViewById(R.id.tl_tabs);
        rl_tabs = root.findViewById(R.id.rl_tabs);
        wp_week = (UniverseWeekPicker) root.findViewById(R.id.wp_week);
        rl_no_class = root.findViewById(R.id.rl_no_class);
        rv_class = (RecyclerView) root.findViewById(R.id.rv_class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_class.setLayoutManager(layoutManager);
        // The adapter wraps classInfoList itself, so later in-place edits to that list are what
        // the RecyclerView shows.
        subscribeClassAdapter = new SubscribeClassAdapter(classInfoList);
        ll_selected_session_list = root.findViewById(R.id.ll_selected_session_list);
        tv_session_select_count = (TextView) root.findViewById(R.id.tv_session_select_count);

        tv_reserve = (TextView) root.findViewById(R.id.tv_reserve);
        iv_info = (ImageView) root.findViewById(R.id.iv_info);
        tv_cancel = (TextView) root.findViewById(R.id.tv_cancel);
        ll_client_status_normal_user = root.findViewById(R.id.ll_client_status_normal_user);
        ll_client_status_out_of_due = root.findViewById(R.id.ll_client_status_out_of_due);
        ll_client_status_register = root.findViewById(R.id.ll_client_status_register);
        tv_session_count_is_over = (TextView) root.findViewById(R.id.tv_session_count_is_over);
        tv_session_count_is_ok = root.findViewById(R.id.tv_session_count_is_ok);
        // The trailing 0 is passed only to the selected-class list dialog, which also reports its
        // reserve action back through this fragment's onSelectionChanged.
        digSelectList = new CustomDialog<>(new DialogSelectClass(getActivity()), 0);
        digSelectList.setSelectionListener(this);
        digConfirm = new CustomDialog<>(new DialogBaseConfirm(getActivity()));
        conflictDigConfirm = new CustomDialog<>(new DialogBaseConfirm(getActivity()));
        digImmediatelyConfirm = new CustomDialog<>(new DialogBaseConfirm(getActivity()));
        digSubscribeResult=new CustomDialog<>(new DialogSubscribeResult(getActivity()));
        rv_class.setAdapter(subscribeClassAdapter);
        tv_reserve.setOnClickListener(this);
        tl_tabs.setOnTabSelectedListener(this);
        wp_week.setSelectionListener(this);
        subscribeClassAdapter.setSelectionListener(this);
        iv_immediately.setOnClickListener(this);
        iv_info.setOnClickListener(this);

        tv_cancel.setOnClickListener(this);
        root.findViewById(R.id.rl_selected_class).setOnClickListener(this);
        root.findViewById(R.id.btn_client_status_out_of_due).setOnClickListener(this);
        root.findViewById(R.id.btn_client_status_register).setOnClickListener(this);
        digSubscribeResult.setSelectionListener(this);
    }

    @Override
    protected void initData() {
        // Animations are loaded once and kept, so repeated initData calls reuse them.
        if (downToUpAnimation == null) {
            downToUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_down_to_up);
        }
        if (upDownToUpAnimation == null) {
            upDownToUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_up_to_down);
        }
        // INVISIBLE rather than GONE keeps the button's space in the header; multiSelectUIChange
        // applies the same rule when the selection empties.
        iv_immediately.setVisibility(UserUtils.isImmeDiately() ? View.VISIBLE : View.INVISIBLE);
        // A non-empty UserUtils.msgDCGS() is shown as a confirm dialog; in that case onResume
        // leaves every status panel hidden.
        if (!TextUtils.isEmpty(UserUtils.msgDCGS())) {
            DialogUtils.showConfirmDialog(getContext(), UserUtils.msgDCGS(), this.getContext().getResources().getString(R.string.cap_confrim), null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_scheduled;
    }

    @Subscribe
    public void onReservationClassTypeActionEvent(ReservationClassTypeStore.ReservationClassTypeChangeEvent storeChangeEvent) {
        // Rebuilds the tabs in store order so that tab position equals list index. With the
        // support TabLayout, adding the first tab selects it, and that selection starts
        // onTabSelected. The tab row is hidden when there is one type, for example a list of size
        // 1 gives GONE.
        if (storeChangeEvent.status == "event_success") {
            tl_tabs.removeAllTabs();
            List<SessionTypeData> list = reservationClassTypeStore.getData();
            for (SessionTypeData data : list) {
                tl_tabs.addTab(tl_tabs.newTab().setText(data.getKey()));
            }
            rl_tabs.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void onReserveActionEvent(ReserveStore.ReserveChangeEvent storeChangeEvent) {
        if (storeChangeEvent.status == "event_success") {
            // A batch booking clears every selection (passing the reserve results to the adapter),
            // collapses the selection bar, shows the results dialog and asks lessonsCreator to
            // refresh the booked list.
            subscribeClassAdapter.removeAllSelectClass(true,reserveStore.getData());
            multiSelectUIChange(false);
            digSubscribeResult.populate(new ListBaseEntry<>(reserveStore.getData()));
            digSubscribeResult.show();
            lessonsCreator.refreshBookedFragment();

        } else if (storeChangeEvent.status == "EVENT_RESERVE_SINGLE_SUCCESS") {
            // A single booking marks only the first requested class with the first result; the
            // adapter update is skipped when the store holds no reserve list, but the results
            // dialog is still shown.
            if (reserveStore.getReserveList()!=null){
                subscribeClassAdapter.subscribedSelectClass(reserveStore.getReserveList().get(0),reserveStore.getData().get(0));
            }
            digSubscribeResult.populate(new ListBaseEntry<>(reserveStore.getData()));
            digSubscribeResult.show();
            lessonsCreator.refreshBookedFragment();
        }
    }
    @Subscribe
    public void onImmediatelyActionEvent(ImmediatelyStore.ImmediatelyStoreChangeEvent storeChangeEvent) {
        // Arrives after immediately() has requested data; the confirm dialog is built from
        // immediatelyStore at this point, not earlier.
        if (storeChangeEvent.status == "event_success") {
            this.immediatelyReserve();
        }
    }

    @Subscribe
    public void onRegularSessionActionEvent(RegularSessionStore.RegularSessionStoreChangeEvent storeChangeEvent) {
        // The reply is applied only when its baseDate equals the selected day's timeLong and its
        // session type equals the current tab's type, so a reply for a day or tab the user has
        // already left is ignored.
        if (storeChangeEvent.status == "event_success") {
            int sessionType = regularSessionStore.getData().getSessionType();

            //检测返回请求是否是当前的类型
            if (selectedWeekOfDayData != null && selectedWeekOfDayData.timeLong == regularSessionStore.getData().baseDate && selectedSessionType == sessionType) {
                int sessions = regularSessionStore.getData().getAvailableSessionsOfWeek();
                // No sessions left this week, for example 0, shows the "count is over" text and an
                // empty class list. Any positive count clears that text and goes on to
                // showSubscribeClass.
                if (sessions <= 0) {
                    setSessionCountOverText(getActivity().getString(R.string.cap_session_count_is_over));
                    subscribeClassListChange(new ArrayList<SubscribeClassInfoData.SubscribeClassInfo>());
                    tv_session_count_is_over.setVisibility(View.VISIBLE);
                } else {
                    setSessionCountOverText("");
                    this.showSubscribeClass();
                }
            }
        }
    }

    /**
     * 显示课时已满提示；text 为空时显示正常提示
     *
     * @param text
     */
    private void setSessionCountOverText(String text) {
        if (TextUtils.isEmpty(text)) {
            tv_session_count_is_over.setVisibility(View.GONE);
            tv_session_count_is_ok.setVisibility(View.VISIBLE);
        } else {
            tv_session_count_is_over.setVisibility(View.VISIBLE);
            tv_session_count_is_ok.setVisibility(View.GONE);
        }
        tv_session_count_is_over.setText(text);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The type comes from the selected tab's position. Both the visible list and the store's
        // class list are cleared so that classes of the previous type cannot be filtered into the
        // new tab.
        selectedSessionType = reservationClassTypeStore.getData().get(tl_tabs.getSelectedTabPosition()).getSessionType();
        classInfoList.clear();
        subscribeClassAdapter.notifyDataSetChanged();
        subscribeClassInfoListStore.getData().clear();
        // Session type 35 hides the week picker; its classes are shown as a whole list in
        // onSubscribeClassInfoActionEvent instead of per day.
        if (reservationClassTypeStore.getData().get(tab.getPosition()).getSessionType() == 35) {//特殊课，星期不显示。
            wp_week.setVisibility(View.GONE);
        } else {
            wp_week.setVisibility(View.VISIBLE);
        }
        // For special sessions the picker's bookable range is computed locally from the type.
        // Other types request their class list, and the picker range is set when that list arrives
        // in onSubscribeClassInfoActionEvent.
        if (SessionUtils.isSpecialSession(reservationClassTypeStore.getData().get(tl_tabs.getSelectedTabPosition()))) {
            wp_week.setCanSubscribeClassTime(SessionUtils.getBeginTimeForSubscribeClassInfoList(reservationClassTypeStore.getData().get(tab.getPosition()))
                    , SessionUtils.getEndTimeForSubscribeClassInfoList(reservationClassTypeStore.getData().get(tab.getPosition()), false));
            wp_week.goCanSubscribeSessionDay();
        } else {
            actionsCreator.getSubscribeClassInfoList(getActivity(), reservationClassTypeStore.getData().get(tab.getPosition()));
        }

        // Tracking only; it records the selected type's session value.
        TrackUtils.customTrack(getActivity(), "预订课程", "课程类型", "类型", reservationClassTypeStore.getData().get(tab.getPosition()).getSessionValue());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Subscribe
    public void onSubscribeClassInfoActionEvent(SubscribeClassInfoListStore.SubscribeClassInfoListChangeEvent storeChangeEvent) {
        // A full class list for the tab sets the picker's bookable days and moves it to one. A
        // special-session reply is shown whole when its first entry is type 35; otherwise it is
        // narrowed to the picker's selected day.
        if (storeChangeEvent.status == "event_success") {
            wp_week.setCanSubscribeClassTime(subscribeClassInfoListStore.getData());
            wp_week.goCanSubscribeSessionDay();
        } else if (storeChangeEvent.status == "event_subscribe_special_session_success") {
            List<SubscribeClassInfoData.SubscribeClassInfo> list;
            if (subscribeClassInfoListStore.getData().size() > 0 && subscribeClassInfoListStore.getData().get(0).getSessionType() == 35) {
                list = subscribeClassInfoListStore.getData();
            } else {
                list = SessionUtils.getSameDaySubscribeClassInfo(wp_week.getSelectedWeekOfDayData(), subscribeClassInfoListStore.getData());
            }
            subscribeClassListChange(list);
        }
    }

    /**
     * Special sessions empty the list and request that day's classes, which arrive as
     * event_subscribe_special_session_success. Other types filter the already loaded store list to
     * the selected day with no request.
     */
    private void showSubscribeClass() {
        if (SessionUtils.isSpecialSession(reservationClassTypeStore.getData().get(tl_tabs.getSelectedTabPosition()))) {
            classInfoList.clear();
            subscribeClassAdapter.notifyDataSetChanged();
            actionsCreator.getSpecialSessionSubscribeClassInfoList(getActivity(), reservationClassTypeStore.getData().get(tl_tabs.getSelectedTabPosition()), selectedWeekOfDayData);
        } else {
            List<SubscribeClassInfoData.SubscribeClassInfo> list = SessionUtils.getSameDaySubscribeClassInfo(selectedWeekOfDayData, subscribeClassInfoListStore.getData());
            subscribeClassListChange(list);
        }
    }

    @Override
    public void onSelectionChanged(BaseEntry item, boolean selected) {
        LogUtils.i(TAG, " onSelectionChanged item ");
        // A picked day scrolls the list to the top and resets the count hint. When
        // UserUtils.getFiveLessonsOfWeek() is true, the weekly allowance is checked first and
        // onRegularSessionActionEvent shows the classes; otherwise they are shown directly.
        if (item instanceof UniverseWeekPicker.WeekOfDayData) {
            //点击日期
            LogUtils.i(TAG, " onSelectionChanged item WeekOfDayData");
            selectedWeekOfDayData = (UniverseWeekPicker.WeekOfDayData) item;
            rv_class.smoothScrollToPosition(0);
            setSessionCountOverText("");
            if (UserUtils.getFiveLessonsOfWeek()) {
                actionsCreator.getRegularSession(reservationClassTypeStore.getData().get(tl_tabs.getSelectedTabPosition()).getSessionType(), selectedWeekOfDayData);
            } else {
                showSubscribeClass();
            }

        } else if (item instanceof SubscribeClassInfoData.SubscribeClassInfo) {
            //点击具体一门课程
            LogUtils.i(TAG, " onSelectionChanged item SubscribeClassInfo");
            // The kind of tap on a class item is carried in the intent action set on the item, and
            // each branch below handles one action string.
            String action = item.getIntent().getAction();
            if (action.equals("ACTION_SESSION_DETAIL")) {
                //显示单门课程详情
                gotoSubscribeDetail((SubscribeClassInfoData.SubscribeClassInfo) item);

            } else if (action.equals("ACTION_SESSION_SELECT")) {
                // When the limit check removes the item, nothing else happens. Otherwise a
                // conflict with an already selected class is handled only while selecting, so
                // deselecting a class never opens the conflict dialog.
                if (!selectSizeLimitCheck(getActivity(), (SubscribeClassInfoData.SubscribeClassInfo) item)) {
                    SubscribeClassInfoData.SubscribeClassInfo subscribeClassInfo = SessionUtils.getSubscribedOfSubscribeClassInfoList((SubscribeClassInfoData.SubscribeClassInfo) item, subscribeClassAdapter.getSelectSessionList());
                    if (subscribeClassInfo != null && selected) {
                        //选中的课程与已选课程冲突
                        selectConflictClass(getActivity(), (SubscribeClassInfoData.SubscribeClassInfo) item, subscribeClassInfo);

                    } else {
                        //多选UI变化
                        multiSelectUIChange(selected);
                    }
                    // Runs after either branch so the picker follows the days that now hold
                    // selected classes.
                    wp_week.goSelectedSubscribeSessionDay();
                }


            } else if (action.equals("ACTION_REMOVE_SELECTED_CLASS")) {
                //删除课程
                subscribeClassAdapter.removeSelectClass((SubscribeClassInfoData.SubscribeClassInfo) item);

            } else if (action.equals("ACTION_REMOVE_ALL")) {
                //删除所有课程
                DialogUtils.showConfirmDialog(getActivity(), getString(R.string.cap_dialog_msg_remove_session), getString(R.string.msg_ok), getString(R.string.msg_cancel), new DialogUtils.OnClickDialogListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        if (which == 0) {
                            dialog.dismiss();
                            subscribeClassAdapter.removeAllSelectClass(false,null);
                            multiSelectUIChange(false);
                            TrackUtils.customTrack(getActivity(), "预订课程", "清空", "弹框", "确认");
                        } else {
                            dialog.dismiss();
                            TrackUtils.customTrack(getActivity(), "预订课程", "清空", "弹框", "取消");
                        }
                    }
                });

            } else if (action.equals("ACTION_DIALOG_RESERVE")) {
                //对选中课程预订
                digSelectList.dismiss();
                // The list dialog is closed before the confirm dialog opens for the whole current
                // selection.
                reserve(subscribeClassAdapter.getSelectSessionList(), false);

            }
        }
    }

    /**
     * OK keeps the newly tapped class and drops the earlier conflicting selection; close drops the
     * new class. The listener is replaced on every call so that it captures this particular pair.
     */
    private void selectConflictClass(final Context context, final SubscribeClassInfoData.SubscribeClassInfo classInfo, final SubscribeClassInfoData.SubscribeClassInfo subscribedSessionInfo) {
        conflictDigConfirm.setDialogConfirmTitle(R.string.cap_dialog_title_conflict_tip);
        conflictDigConfirm.setDialogConfirmMsg(SessionUtils.getDialogConflictClassMsg(context, classInfo));
        conflictDigConfirm.populate(classInfo);
        conflictDigConfirm.setSelectionListener(new SelectionListener<SubscribeClassInfoData.SubscribeClassInfo>() {
            @Override
            public void onSelectionChanged(SubscribeClassInfoData.SubscribeClassInfo item, boolean selected) {
                if (item.getIntent().getAction().equals("ACTION_DIALOG_OK")) {
                    conflictDigConfirm.dismiss();
                    subscribeClassAdapter.removeSelectClass(subscribedSessionInfo);
                } else if (item.getIntent().getAction().equals("ACTION_DIALOG_CLOSE")) {
                    subscribeClassAdapter.removeSelectClass(item);
                }

            }
        });
        conflictDigConfirm.show();
    }

    /**
     * Runs after the tap has reached the adapter. When its selected list holds more than 10
     * entries, for example 11, it shows the limit message, removes this item again and returns
     * true so the caller stops.
     */
    private Boolean selectSizeLimitCheck(Context context, SubscribeClassInfoData.SubscribeClassInfo item) {
        Boolean isLimit = false;
        if (subscribeClassAdapter.getSelectSessionList().size() > 10) {
            //提示
            DialogUtils.showConfirmDialog(context, this.getString(R.string.cap_public_dialog_msg_session_limit), null, null);
            subscribeClassAdapter.removeSelectClass(item);
            isLimit = true;
        }
        return isLimit;
    }

    /**
     * The bar slides in and a broadcast hides the bottom navigation only when a selection brings
     * the count to exactly 1. At 0 the bar slides out and the navigation is shown again; counts in
     * between only update the label.
     */
    private void multiSelectUIChange(boolean selected) {
        int subscribeClassInfoListChangeEventSize = subscribeClassAdapter.getSelectSessionList().size();
        if (subscribeClassInfoListChangeEventSize == 1 && selected) {
            getActivity().sendBroadcast(new Intent("ACTION_BOTTOM_HIDE"));
            ll_selected_session_list.setVisibility(View.VISIBLE);
            ll_selected_session_list.startAnimation(downToUpAnimation);

        } else if (subscribeClassInfoListChangeEventSize == 0) {
            ll_selected_session_list.startAnimation(upDownToUpAnimation);
            ll_selected_session_list.setVisibility(View.GONE);
            getActivity().sendBroadcast(new Intent("ACTION_BOTTOM_SHOW"));
        }

        tv_session_select_count.setText(String.valueOf(subscribeClassInfoListChangeEventSize));

        // An open list dialog is closed once the selection empties (showDialogSelectedClass
        // dismisses at size 0), and otherwise it is refilled with the current selection.
        if (digSelectList.isShowing()) {
            if (subscribeClassAdapter.getSelectSessionList().size() == 0) {
                showDialogSelectedClass();
            } else {
                digSelectList.populate(new ListBaseEntry<>(subscribeClassAdapter.getSelectSessionList()));
            }
        }
        wp_week.selectChange(subscribeClassAdapter.getSelectSessionList());
        // With nothing selected the header shows the info button and, if allowed, the
        // immediate-booking button; with any selection it shows the cancel button instead.
        if (subscribeClassInfoListChangeEventSize == 0) {
            iv_info.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.GONE);
            iv_immediately.setVisibility(UserUtils.isImmeDiately() ? View.VISIBLE : View.INVISIBLE);
        } else {
            iv_info.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.VISIBLE);
            iv_immediately.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the entries into the adapter's own list rather than swapping references; an empty
     * list shows the no-class view in place of the RecyclerView.
     */
    private void subscribeClassListChange(List<SubscribeClassInfoData.SubscribeClassInfo> list) {
        classInfoList.clear();
        if (list.size() > 0) {
            for (SubscribeClassInfoData.SubscribeClassInfo entry : list) {
                classInfoList.add(entry);
            }
            rl_no_class.setVisibility(View.GONE);
            rv_class.setVisibility(View.VISIBLE);
        } else {
            rl_no_class.setVisibility(View.VISIBLE);
            rv_class.setVisibility(View.GONE);
        }
        subscribeClassAdapter.notifyDataSetChanged();
    }

    /**
     * isSingle picks the dialog title and is passed on to the booking call. The listener captures
     * this exact list, and the outcome comes back through onReserveActionEvent.
     */
    private void reserve(final List<SubscribeClassInfoData.SubscribeClassInfo> list, final Boolean isSingle) {
        if (list.size() >= 0) {
            digConfirm.setDialogConfirmTitle(isSingle ? R.string.cap_dialog_title_single_subscribe : R.string.cap_dialog_title_subscribe);
            digConfirm.setDialogConfirmMsg(SessionUtils.getDialogConfirmMsg(getActivity(), list));
            digConfirm.populate(new ListBaseEntry<>(list));
            digConfirm.setSelectionListener(new SelectionListener<ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo>>() {
                @Override
                public void onSelectionChanged(ListBaseEntry<SubscribeClassInfoData.SubscribeClassInfo> item, boolean selected) {
                    if (item.getIntent().getAction().equals("ACTION_DIALOG_OK")) {
                        digConfirm.dismiss();
                        actionsCreator.reserve(list, isSingle);
                        TrackUtils.customTrack(getActivity(), "预订课程", "预定课程", "弹框", "确认");
                    } else if (item.getIntent().getAction().equals("ACTION_DIALOG_CLOSE")) {
                        TrackUtils.customTrack(getActivity(), "预订课程", "预定课程", "弹框", "取消");
                    }

                }
            });
            digConfirm.show();
        }
    }

    /**
     * Built from the data immediatelyStore just delivered. On OK that data is turned into a class
     * list by SessionUtils.getImmediately and booked with both flags true; closing the dialog only
     * records tracking.
     */
    private void immediatelyReserve() {

        digImmediatelyConfirm.setDialogConfirmTitle(R.string.cap_dialog_immediately_title);
        digImmediatelyConfirm.setDialogConfirmMsg(SessionUtils.getImmediatelyDialogMsg(getActivity(), immediatelyStore.getData()));
        digImmediatelyConfirm.setDialogConfirmOk(R.string.cap_dialog_btn_subscribe);
        digImmediatelyConfirm.setDialogConfirmCancel(R.string.cap_dialog_btn_subscribe_cancel);
        digImmediatelyConfirm.populate(immediatelyStore.getData());
        digImmediatelyConfirm.setSelectionListener(new SelectionListener<TimeData.Data>() {
            @Override
            public void onSelectionChanged(TimeData.Data item, boolean selected) {
                if (item.getIntent().getAction().equals("ACTION_DIALOG_OK")) {
                    digImmediatelyConfirm.dismiss();
                    actionsCreator.reserve(SessionUtils.getImmediately(item), true, true);
                    TrackUtils.customTrack(getActivity(), "预订课程", "立马上", "弹框", "确认");
                } else if (item.getIntent().getAction().equals("ACTION_DIALOG_CLOSE")) {
                    TrackUtils.customTrack(getActivity(), "预订课程", "立马上", "弹框", "取消");
                }

            }
        });
        digImmediatelyConfirm.show();
    }

    /**
     * Only sends the request; the dialog opens when onImmediatelyActionEvent receives the reply.
     */
    private void immediately() {
        actionsCreator.immediately();
    }

    /**
     * Acts as a toggle: it opens the list when there is a selection, the dialog is not already
     * showing and the activity is not finishing; in every other case it dismisses, so a second tap
     * closes it.
     */
    private void showDialogSelectedClass() {
        int size = subscribeClassAdapter.getSelectSessionList().size();
        if (size > 0 && !digSelectList.isShowing() && !getActivity().isFinishing()) {
            digSelectList.populate(new ListBaseEntry<>(subscribeClassAdapter.getSelectSessionList()));
            digSelectList.show();
        } else {
            digSelectList.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The register and out-of-due buttons share one branch and both call the hotline.
        switch (v.getId()) {
            case R.id.tv_reserve:
                reserve(subscribeClassAdapter.getSelectSessionList(), false);
                break;
            case R.id.tv_cancel:
                subscribeClassCancel();
                break;
            case R.id.iv_immediately:
                immediately();
                break;
            case R.id.iv_info:
                gotoSessionTypeInfo();
                break;
            case R.id.rl_selected_class:
                showDialogSelectedClass();
                break;
            case R.id.btn_client_status_register:
            case R.id.btn_client_status_out_of_due:
                UserUtils.callHotLine(getActivity());
                break;
        }
    }

    /**
     * Builds a placeholder item carrying ACTION_REMOVE_ALL and routes it through
     * onSelectionChanged, so the cancel button and the back key use the same clear-all
     * confirmation.
     */
    private void subscribeClassCancel() {
        SubscribeClassInfoData.SubscribeClassInfo action = new SubscribeClassInfoData.SubscribeClassInfo();
        action.setIntent(new Intent("ACTION_REMOVE_ALL"));
        onSelectionChanged(action, false);
    }

    private void gotoSessionTypeInfo() {
        TrackUtils.customTrack(getActivity(), "预订课程", "课程类型介绍");
        Intent intent = new Intent(getActivity(), SessionTypeListActivity.class);
        startActivity(intent);
    }

    /**
     * The class is passed under its class name as the extra key, and onActivityResult reads it
     * back with that same key. A null class opens nothing.
     */
    private void gotoSubscribeDetail(SubscribeClassInfoData.SubscribeClassInfo data) {
        if (data != null) {
            TrackUtils.customTrack(getActivity(), "预订课程", "课程简介");
            Intent intent = new Intent(getActivity(), SubscribeDetailActivity.class);
            intent.putExtra(SubscribeClassInfoData.SubscribeClassInfo.class.getName(), data);
            startActivityForResult(intent, 666);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 666 carries one class back from the detail screen, which then goes
        // through the single-booking confirm dialog.
        switch (resultCode) {
            case 666:
                List<SubscribeClassInfoData.SubscribeClassInfo> list = new ArrayList<>();
                list.add((SubscribeClassInfoData.SubscribeClassInfo) data.getSerializableExtra(SubscribeClassInfoData.SubscribeClassInfo.class.getName()));
                reserve(list, true);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        int size = subscribeClassAdapter.getSelectSessionList().size();
        if (size > 0) {
            subscribeClassCancel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void lazyLoad() {

    }


}
