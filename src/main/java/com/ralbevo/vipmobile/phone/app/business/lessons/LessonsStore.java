/*
 * Turns lesson-screen actions into change events in a flux store: onAction matches the action's
 * type string, stores a LessonsChangeEvent with the matching status in the inherited event field,
 * then emits it. Listeners read that event back through getStoreChangeEvent. Only the
 * booked-session-info action carries a payload, which is saved before the emit so sessionInfoData
 * is current when listeners react. Any unknown type leaves the previous event in place and emits
 * nothing.
 */
package com.ralbevo.vipmobile.phone.app.business.lessons;

import com.ralbevo.vipmobile.phone.app.data.SessionInfoData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;

public class LessonsStore extends Store {

    /**
     * Last payload of an action_booked_session_info action; no other action clears or replaces it.
     */
    private SessionInfoData sessionInfoData;

    public SessionInfoData getSessionInfoData() {
        return this.sessionInfoData;
    }

    //状态常量类
    public static class LessonsChangeEvent extends BaseStoreChangeEvent {
        /**
         * Each status names the action type that produced the event, one per case in onAction.
         */
        public static String TITLE_EVENT_STATUS = "title_event_status";
        public static String LESSON_EDIT_EVENT_STATUS = "lesson_edit_event_status";
        public static String LESSON_SELECT_ALL_EVENT_STATUS = "lesson_select_all_event_status";
        public static String LESSON_INVERT_SELECTION_EVENT_STATUS = "lesson_invert_selection_event_status";
        public static String LESSON_EXIT_EVENT_STATUS = "lesson_exit_event_status";
        public static String BOOKED_COURSE_DETAIL_EVENT_STATUS = "booked_course_detail_event_status";
        public static String BOOKED_DETAIL_NET_ERR_EVENT_STATUS = "booked_detail_net_err_event_status";


        public LessonsChangeEvent(String status) {
            super(status);
        }
    }

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_change_button"://管理,取消，全选按钮状态改变时若更新
                event = new LessonsChangeEvent(LessonsChangeEvent.TITLE_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_lesson_edit"://进行编辑状态操作
                event = new LessonsChangeEvent(LessonsChangeEvent.LESSON_EDIT_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_select_all"://进行全选操作
                event = new LessonsChangeEvent(LessonsChangeEvent.LESSON_SELECT_ALL_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_invert_selection"://进行反选操作
                event = new LessonsChangeEvent(LessonsChangeEvent.LESSON_INVERT_SELECTION_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_exit_editor"://退出
                event = new LessonsChangeEvent(LessonsChangeEvent.LESSON_EXIT_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_booked_session_info"://预约课程详情
                // The cast throws ClassCastException if the payload is another type; a null
                // payload is stored as null. It is set before emitEventChange so listeners see the
                // new data.
                sessionInfoData = (SessionInfoData) action.getData();
                event = new LessonsChangeEvent(LessonsChangeEvent.BOOKED_COURSE_DETAIL_EVENT_STATUS);
                emitEventChange();
                break;
            case "action_net_error"://网络请求错误
                event = new LessonsChangeEvent(LessonsChangeEvent.BOOKED_DETAIL_NET_ERR_EVENT_STATUS);
                emitEventChange();
                break;
            // Unmatched types neither change event nor notify anyone.
            default:
                break;
        }
    }

    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        // Returns whatever onAction stored last; each handled action overwrites it, so a late
        // reader sees only the newest status.
        return event;
    }
}
