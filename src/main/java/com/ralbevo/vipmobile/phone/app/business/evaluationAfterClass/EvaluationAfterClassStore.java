/*
 * Holds the after-class evaluation state. It reacts to dispatched actions by loading the question
 * set from a bundled JSON asset, storing the fetched rating and the save result, and announcing
 * each outcome through change events. onAction is the single entry point, and it writes the
 * inherited event field before each emitEventChange call. The question list and the fetched rating
 * arrive through separate actions, and loadUIData announces the ready UI only once both are
 * present, so the two actions may arrive in either order.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renronex.utils.sharedpreference.SettingUtils;
import com.obleno.common.data.FeedbackSubData;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.data.EvaluationFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.FeedbackFormat;
import com.ralbevo.vipmobile.phone.app.data.SaveRatingResult;
import com.ralbevo.vipmobile.phone.app.flux.Action;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课后评价Store
 */
public class EvaluationAfterClassStore extends Store {
    private static final String TAG = EvaluationAfterClassStore.class.getSimpleName();

    /**
     * Per-section items parsed from the asset's consultant, material, connection and classmate
     * arrays; they stay null until a load-question action parses successfully.
     */
    private List<FeedbackFormat> consultantItemsList;
    private List<FeedbackFormat> materialItemsList;
    private List<FeedbackFormat> connectionItemsList;
    private List<FeedbackFormat> classmateItemsList;
    /**
     * Consultant, material and connection items merged in that order; classmate items are kept
     * apart in classmateItemsList.
     */
    private List<FeedbackFormat> quesionLists;
    /**
     * Set only by the get-rating action and never cleared, so a later failed fetch keeps the
     * previous rating.
     */
    private EvaluationFeedbackData.DataBean evaluationFeedbackData;
    private SaveRatingResult saveRatingResult;

    @Override
    public void onAction(Action action) {
        switch (action.getType()) {
            case "action_evaluation_after_load_quesion":
                LogUtils.i(TAG, " onAction ACTION_EVALUATION_AFTER_LOAD_QUESION load quesions ");
                readAssest();
                // Questions are announced before loadUIData, so listeners get
                // EVENT_LOADED_QUESTIONS even with no rating yet; if a rating is already stored,
                // loadUIData then adds the rating events.
                event = new EvaluationAfterClassStoreChangeEvent(EvaluationAfterClassStoreChangeEvent.EVENT_LOADED_QUESTIONS);
                emitEventChange();
                loadUIData();
                LogUtils.i(TAG, " onAction ACTION_EVALUATION_AFTER_LOAD_QUESION emitEventChange ");
                break;
            case "action_evaluation_after_save_quesion":
                LogUtils.i(TAG, " onAction ACTION_EVALUATION_AFTER_SAVE_QUESION save raing  ");
                // A payload that is no result (null, or the ErrorCode of a failed call) counts as a
                // failed save.
                if (!(action.getData() instanceof SaveRatingResult)) {
                    event = new EvaluationAfterClassStoreChangeEvent(EvaluationAfterClassStoreChangeEvent.EVENT_SAVE_FAIL);
                } else {
                    saveRatingResult = (SaveRatingResult) action.getData();
                    // Success needs non-null data and a status code equal to 100000; anything else
                    // is reported as EVENT_SAVE_FAIL, while the result is still kept for
                    // getSaveRatingResult.
                    if (saveRatingResult != null &&
                            saveRatingResult.getData() != null &&
                            saveRatingResult.getStatus().getCode() == 100000) {
                        event = new EvaluationAfterClassStoreChangeEvent(EvaluationAfterClassStoreChangeEvent.EVENT_SAVE_SUCCESSFUL);
                    } else {
                        event = new EvaluationAfterClassStoreChangeEvent(EvaluationAfterClassStoreChangeEvent.EVENT_SAVE_FAIL);
                    }
                }
                emitEventChange();
                break;

            case "action_evaluation_after_get_rating":
                LogUtils.i(TAG, " onAction ACTION_EVALUATION_AFTER_GET_RATING get raing  ");
                // A null payload means the fetch failed. A non-null one is stored, but if no
                // questions are loaded yet nothing is emitted here, and the events come later from
                // the load-question action.
                if (action.getData() != null) {
                    evaluationFeedbackData = (EvaluationFeedbackData.DataBean) action.getData();
                    reviseRequirement();
                    loadUIData();
                } else {
                    event = new EvaluationAfterClassStoreChangeEvent(EvaluationAfterClassStoreChangeEvent.EVENT_GET_RATING_FAIL);
                    emitEventChange();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Emits EVENT_GET_RATING and then event_ui_success, but only when the merged question list is
     * non-empty and a rating is stored; otherwise it waits for the other action.
     */
    private void loadUIData() {
        if ((quesionLists != null && quesionLists.size() > 0)
                && evaluationFeedbackData != null) {
            LogUtils.i(TAG, " loadUIData ", Thread.currentThread().toString());
            event = new EvaluationAfterClassStoreChangeEvent(EvaluationAfterClassStoreChangeEvent.EVENT_GET_RATING);
            emitEventChange();
            event = new BaseStoreChangeEvent("event_ui_success");
            emitEventChange();
        }
    }

    /**
     * Returns the event written last; after loadUIData this is event_ui_success, because that
     * method writes two events in a row.
     */
    @Override
    public BaseStoreChangeEvent getStoreChangeEvent() {
        return event;
    }

    /**
     * Returns an empty list instead of null before loading. readAssest later assigns fresh lists
     * here and in classmateItemsList, so a list obtained earlier never sees the loaded items.
     */
    public List<FeedbackFormat> getQuesionLists() {
        if (quesionLists == null) {
            quesionLists = new ArrayList<>();
        }
        return quesionLists;
    }

    public List<FeedbackFormat> getClassmateItemsList() {
        if (classmateItemsList == null) {
            classmateItemsList = new ArrayList<>();
        }
        return classmateItemsList;
    }


    public EvaluationFeedbackData.DataBean getEvaluationFeedbackData() {
        return evaluationFeedbackData;
    }

    /**
     * True when a rating exists and at least one of difficulty, connection or skill is set.
     */
    public boolean isView() {
        return !(evaluationFeedbackData == null || (evaluationFeedbackData.getDifficulty() == null &&
                evaluationFeedbackData.getConnection() == null && evaluationFeedbackData.getSkill() == null));
    }

    /**
     * Rebuilds a missing requirement entry from requirementRating: text before the first '|'
     * becomes value, the rest becomes desc. For example, "4|Good" has its '|' at index 1, giving
     * value "4" and desc "Good".
     */
    private void reviseRequirement() {
        if (evaluationFeedbackData != null && evaluationFeedbackData.getRequirement() == null && !TextUtils.isEmpty(evaluationFeedbackData.getRequirementRating())) {
            FeedbackSubData feedbackSubData = new FeedbackSubData();
            String[] items = evaluationFeedbackData.getRequirementRating().split("|");
            int index = evaluationFeedbackData.getRequirementRating().indexOf("|");
            // An index of 0 or -1, meaning a leading '|' or none at all, leaves the requirement
            // unset.
            if (items != null && index>0) {
                feedbackSubData.value = evaluationFeedbackData.getRequirementRating().substring(0, index);
                if (evaluationFeedbackData.getRequirementRating().length() > index) {
                    // skip the "|" separator
                    feedbackSubData.desc = evaluationFeedbackData.getRequirementRating().substring(index + 1, evaluationFeedbackData.getRequirementRating().length());
                }
                evaluationFeedbackData.setRequirement(feedbackSubData);
            }
        }
    }


    public SaveRatingResult getSaveRatingResult() {
        return saveRatingResult;
    }

    /**
     * 读取本地评价的ＪＳＯＮ数据
     */
    private void readAssest() {
        LogUtils.i(TAG, "readAssest");
        try {
            Context context = MobileApplication.getApplication();
            InputStream is;
            // A non-CN setting selects the Japanese asset; otherwise the zh-TW asset is read.
            if (!SettingUtils.isCN(context)) {
                is = context.getAssets().open("feedback_ja.txt");
            } else {
                is = context.getAssets().open("feedback_zh-TW.txt");
            }
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String json = new String(buffer, "UTF-8");
            JSONObject obj = null;
            obj = new JSONObject(json);

            Gson gson = new Gson();
            Type listType = new TypeToken<ArrayList<FeedbackFormat>>() {
            }.getType();

            //read data
            consultantItemsList = gson.fromJson(obj.get("consultant").toString(), listType);
            materialItemsList = gson.fromJson(obj.get("material").toString(), listType);
            connectionItemsList = gson.fromJson(obj.get("connection").toString(), listType);
            classmateItemsList = gson.fromJson(obj.get("classmate").toString(), listType);

            //merge data
            quesionLists = new ArrayList<>();
            quesionLists.addAll(consultantItemsList);
            quesionLists.addAll(materialItemsList);
            quesionLists.addAll(connectionItemsList);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class EvaluationAfterClassStoreChangeEvent extends BaseStoreChangeEvent {
        public static final String EVENT_LOADED_QUESTIONS = "event_load_data_quesions";
        public static final String EVENT_SAVE_SUCCESSFUL = "event_save_successful";
        public static final String EVENT_SAVE_FAIL = "event_save_fail";
        public static final String EVENT_GET_RATING = "event_get_rating";

        public static final String EVENT_GET_RATING_FAIL = "event_get_rating_fail";

        public EvaluationAfterClassStoreChangeEvent(String eventString) {
            super(eventString);
        }
    }

}
