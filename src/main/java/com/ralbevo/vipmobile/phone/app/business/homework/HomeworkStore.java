/*
 * Holds the results of the homework flux actions: onAction keeps the latest loaded homework bean
 * and the latest submit result, each replacing the previous one, and emits a change tagged with
 * one of two event statuses. Callers read the beans through the getters and ask isViewScore
 * whether a score is available. Actions of any other type leave the state untouched.
 */
package com.ralbevo.vipmobile.phone.app.business.homework;

import android.text.TextUtils;

import com.ralbevo.vipmobile.phone.app.data.HomeworkData;
import com.ralbevo.vipmobile.phone.app.data.SubmitHomeworkData;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

public class HomeworkStore extends Store {

    private static final String TAG = HomeworkStore.class.getSimpleName();
    private HomeworkData.DataBean homeworkData;
    private SubmitHomeworkData.DataBean submitHomeworkData;


    @Override
    public void onAction(Action action) {
        // In both cases the inherited event field is assigned before emitEventChange is called, so
        // the two statuses tell a load apart from a submit.
        switch (action.getType()) {
            case "action_homework_load_data":
                homeworkData = (HomeworkData.DataBean) action.getData();
                event = new HomeworkStoreStoreChangeEvent(HomeworkStoreStoreChangeEvent.EVENT_DATA_INIT_TO_UI);
                emitEventChange();
                LogUtils.i(TAG, " onAction ACTION_HOMEWORK_LOAD_DATA ");
                break;
            case "action_homework_submit_data":
                submitHomeworkData = (SubmitHomeworkData.DataBean) action.getData();
                event = new HomeworkStoreStoreChangeEvent(HomeworkStoreStoreChangeEvent.EVENT_SAVE_HOMEWORK);
                emitEventChange();
                LogUtils.i(TAG, " onAction ACTION_HOMEWORK_SUBMIT_DATA ");
                break;
            default:

                break;
        }
    }

    public HomeworkData.DataBean getHomeworkData() {
        return homeworkData;
    }

    /**
     * True when either the loaded homework or the submit result has a non-empty score; a loaded
     * homework with an empty score still yields true once a submit result with score "90" has been
     * stored.
     */
    public boolean isViewScore() {
        boolean isView = false;
        if ((getHomeworkData() != null
                && !TextUtils
                .isEmpty(getHomeworkData().getScore())) || (submitHomeworkData != null && !TextUtils.isEmpty(submitHomeworkData
                .getScore()))) {
            isView = true;
        }
        LogUtils.i(TAG, " isView ", String.valueOf(isView));
        return isView;
    }

    public SubmitHomeworkData.DataBean getSubmitHomeworkData() {
        return submitHomeworkData;
    }

    public static class HomeworkStoreStoreChangeEvent extends BaseStoreChangeEvent {


        public static final String EVENT_DATA_INIT_TO_UI = "event_load_homework_data_init_to_ui";
        public static final String EVENT_SAVE_HOMEWORK = "event_save_homework";


        public HomeworkStoreStoreChangeEvent(String status) {
            super(status);
        }


    }
}
