/*
 * Collects a teacher's after-class evaluation for one session, or shows an earlier one read-only,
 * and sends it as JSON through the creator. onCreate binds the question widgets into a map keyed
 * by question name and reads the session number from the intent. onResume then asks the creator to
 * load the question list and any existing rating. Results come back as store change events, and
 * each @Subscribe handler acts only on its own status string: question formats fill the matching
 * widgets, a fetched rating either locks the form or resets the seek bars, and save outcomes show
 * a dialog that closes the screen.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obleno.common.data.FeedbackClassmateData;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views.EvaluationClassmateView;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views.EvaluationQuestionSeekBar;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views.EvaluationQuestionView;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views.EvaluationRequirementView;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views.IEvaluationQuesion;
import com.ralbevo.vipmobile.phone.app.data.EvaluationFeedbackData;
import com.ralbevo.vipmobile.phone.app.data.FeedbackFormat;
import com.ralbevo.vipmobile.phone.app.flux.BaseStoreChangeEvent;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationAfterClassActivity extends BaseActivity {

    private static final String TAG = EvaluationAfterClassActivity.class.getSimpleName();
    /**
     * Created once in initFlux and read by the event handlers and showBackDialog; its isView flag
     * decides whether the form is editable or view-only.
     */
    private EvaluationAfterClassStore evaluationAfterClassStore;
    private EvaluationAfterClassCreator evaluationAfterClassCreator;
    //导航栏
    private TopNavigationBar topNavigationBar;
    //提交按钮
    private Button btnSave;
    //课件编号
    private String sesstionSn;
    //老师打分
    private EvaluationQuestionSeekBar ev_consultant;
    //问题列表
    private Map<String, IEvaluationQuesion> quesionList;
    // 内容分配是否合理?
    private EvaluationQuestionView evDistribution;
    // 上课节奏是否合适?
    private EvaluationQuestionView evSpeed;
    // 课堂行为是否恰当?
    private EvaluationQuestionView evBehavior;
    // 消息收获？
    private EvaluationQuestionView evSkill;
    //教材打分
    private EvaluationQuestionSeekBar evMaterial;
    // 教材难易是否合适?
    private EvaluationQuestionView evDifficulty;
    // 教材课前联系礼貌程度?
    private EvaluationRequirementView evRequirement;
    //总体课程满意度
    private EvaluationQuestionSeekBar evOverall;
    // 连线操作是否正确？
    private EvaluationQuestionView evConnection;
    // 课程建议
    private EditText etEvaluationSuggest;
    // 课后点评
    private EditText etEvaluationCompliment;
    // 是否可以联系客户
    private CheckBox isContactClient;
    //同班同学评测
    private LinearLayout classmateLayout;
    //同班同学评测列表
    private List<EvaluationClassmateView> evaluationClassmateViews;

    // 点击保存评鉴
    private View.OnClickListener onSaveRatingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Keys are question names and values their checked answers; a JSONException from
                // any put goes to the catch below, and then nothing is submitted.
                JSONObject obj = new JSONObject();
                if (quesionList != null) {
                    // 判断课后评测输入项是否都有效
                    for (IEvaluationQuesion quesion : quesionList.values()) {
                        // Validation runs in the map's insertion order (speed, distribution,
                        // consultant, skill, behavior, material, difficulty, requirement, overall,
                        // connection). The first unfinished question gets the dialog and the whole
                        // save stops there, so no partial rating is sent.
                        if (validateInput(quesion)) {
                            // 未完成自评，直接返回
                            return;
                        }
                        if (quesion != null) {
                            obj.put(quesion.getQuesionName(), quesion.getCheckedValue());
                        }
                    }
                }
                // 获取同班同学评测
                if (evaluationClassmateViews != null) {
                    // 设置同班同学评测信息
                    JSONArray jsonArray = new JSONArray();
                    List<EvaluationClassmateView.ClassmateRating> classmateRatings = new ArrayList<>();
                    for (EvaluationClassmateView view : evaluationClassmateViews) {
                        // Only classmates with a non-null rating go into the array; e.g. with
                        // three classmate views of which one was rated, the array holds one
                        // object.
                        if (view.getCheckedValue() != null) {
                            classmateRatings.add(view.getCheckedValue());
                            JSONObject jsonObj = new JSONObject();
                            EvaluationClassmateView.ClassmateRating classmateRating = view.getCheckedValue();
                            jsonObj.put("clientsn", classmateRating.getClientSn());
                            jsonObj.put("condition", classmateRating.getCondition());
                            jsonObj.put("performance", classmateRating.getPerformance());
                            jsonArray.put(jsonObj);
                        }
                    }
                    // The classmate key is left out entirely when no classmate was rated, rather
                    // than being sent as an empty array.
                    if (jsonArray.length() > 0) {
                        obj.put("classmate", jsonArray);
                    }

                }
                String rating = obj.toString();
                LogUtils.i(TAG, " onSaveRatingClickListener save data ", rating, sesstionSn);
                // 进行课后评测提交
                TrackUtils.customTrack(getApplicationContext(), "课后评鉴", TRACK_EVENT_FINISH);
                // The free-text fields are read here as plain strings, and the creator turns empty
                // ones into null. Success or failure arrives later through the save event
                // handlers, not as a return value.
                evaluationAfterClassCreator.saveRating(sesstionSn, rating, etEvaluationSuggest.getText().toString(), etEvaluationCompliment.getText().toString(), isContactClient.isChecked());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public ArrayList<Store> initFlux() {
        LogUtils.i(TAG, " initFlux ");
        // A fresh creator is built on every initFlux call, but the store is created only while the
        // field is still null; on a later call the returned list is empty.
        evaluationAfterClassCreator = EvaluationAfterClassCreator.get(getDispatcher());

        ArrayList<Store> stores = new ArrayList<>();
        if (evaluationAfterClassStore == null) {
            evaluationAfterClassStore = new EvaluationAfterClassStore();
            stores.add(evaluationAfterClassStore);
        }
        addCreator(evaluationAfterClassCreator);
        return stores;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before any event arrives, because the handlers use the bound widgets;
        // parseIntent sets sesstionSn before onResume passes it to getRating.
        setContentView(R.layout.activity_evaluation_after_class);
        initView();
        parseIntent();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the navigation bar's back
        // button instead of closing at once.
        showBackDialog();
    }

    @Override
    protected void onResume() {
        LogUtils.i(TAG, " onResume ");
        super.onResume();
        // Requests go out only while the store holds no feedback data, so resuming after a rating
        // has been stored does not fetch again.
        if (evaluationAfterClassStore.getEvaluationFeedbackData() == null) {
            // 读取问题列表
            evaluationAfterClassCreator.loadEvaluationList();
            // 读取老师已经打分的评测项
            evaluationAfterClassCreator.getRating(sesstionSn);
        }
    }

    private static final String TRACK_EVENT_FINISH="完成";
    private static final String TRACK_EVENT_BACK="返回";
    private static final String TRACK_EVENT_SELECTE="勾选";
    private static final String TRACK_EVENT_UNSELECTED="取消";

    private void parseIntent() {
        // Without the extra, sesstionSn stays null, and that null is what getRating and saveRating
        // receive.
        if (getIntent().hasExtra("KEY_EVALUATION_SN_DATA")) {
            sesstionSn = getIntent().getStringExtra("KEY_EVALUATION_SN_DATA");
        }
        LogUtils.i(TAG, "  parseIntent sesstionSn ", sesstionSn);
    }

    private void initView() {
        LogUtils.i(TAG, " initView ");
        topNavigationBar = (TopNavigationBar) findViewById(R.id.topNavigationBar);
        classmateLayout = (LinearLayout) findViewById(R.id.classmateLayout);
        // 初始化课后评测问题
        quesionList = new LinkedHashMap<>();
        // 老师打分
        ev_consultant = (EvaluationQuestionSeekBar) findViewById(R.id.ev_consultant);
        // 内容分配是否合理?
        evDistribution = (EvaluationQuestionView) findViewById(R.id.ev_distribution);
        // 上课节奏是否合适?
        evSpeed = (EvaluationQuestionView) findViewById(R.id.ev_speed);
        // 课堂行为是否恰当?
        evBehavior = (EvaluationQuestionView) findViewById(R.id.ev_behavior);
        // 消息收获？
        evSkill = (EvaluationQuestionView) findViewById(R.id.ev_skill);
        // Each widget is keyed by its own question name. That name is also the JSON key on save
        // and what loadQuesionsItemsListUI matches server formats against, so two widgets
        // reporting the same name would leave only the later one in the map. The LinkedHashMap
        // keeps this put order for validation.
        quesionList.put(evSpeed.getQuesionName(), evSpeed);
        quesionList.put(evDistribution.getQuesionName(), evDistribution);
        quesionList.put(ev_consultant.getQuesionName(), ev_consultant);
        quesionList.put(evSkill.getQuesionName(), evSkill);
        quesionList.put(evBehavior.getQuesionName(), evBehavior);
        //------------------------------------------------------------------------------------------------------------------------------------------------
        // 教材打分
        evMaterial = (EvaluationQuestionSeekBar) findViewById(R.id.ev_material);
        // 教材难易是否合适?
        evDifficulty = (EvaluationQuestionView) findViewById(R.id.ev_difficulty);
        // 教材课前联系礼貌程度?
        evRequirement = (EvaluationRequirementView) findViewById(R.id.ev_requirement);

        quesionList.put(evMaterial.getQuesionName(), evMaterial);
        quesionList.put(evDifficulty.getQuesionName(), evDifficulty);
        quesionList.put(evRequirement.getQuesionName(), evRequirement);
        //------------------------------------------------------------------------------------------------------------------------------------------------
        // 总体课程满意度
        evOverall = (EvaluationQuestionSeekBar) findViewById(R.id.ev_overall);
        // 连线操作是否正确？
        evConnection = (EvaluationQuestionView) findViewById(R.id.ev_connection);

        quesionList.put(evOverall.getQuesionName(), evOverall);
        quesionList.put(evConnection.getQuesionName(), evConnection);
        //------------------------------------------------------------------------------------------------------------------------------------------------
        // 课程建议
        etEvaluationSuggest = (EditText) findViewById(R.id.et_evaluation_suggest);

        etEvaluationCompliment = (EditText) findViewById(R.id.et_evaluation_compliment);

        isContactClient = (CheckBox) findViewById(R.id.isContactClient);

        btnSave = (Button) findViewById(R.id.btn_save);

        // The save button and the navigation bar's right action share one listener, so both submit
        // through the same validation.
        if (btnSave != null) {
            btnSave.setOnClickListener(onSaveRatingClickListener);
        }
        if (topNavigationBar != null) {
            topNavigationBar.setRightOnClickListener(onSaveRatingClickListener);
            topNavigationBar.setBackOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBackDialog();
                }
            });
        }

        // Only records a tracking event; the checkbox state itself is read when saving.
        isContactClient.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TrackUtils.customTrack(getApplicationContext(), "课后评鉴", isChecked?TRACK_EVENT_SELECTE:TRACK_EVENT_UNSELECTED);
            }
        });

        // 设置Hint的字体大小
        SpannableString complimentHint = new SpannableString(getString(R.string.evaluation_input_compliment));
        // The true flag makes 13 a dip value, so the hint size scales with screen density; the
        // same span object is applied to both hints.
        AbsoluteSizeSpan complimentSS = new AbsoluteSizeSpan(13, true);
        complimentHint.setSpan(complimentSS, 0, complimentHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etEvaluationCompliment.setHint(complimentHint);

        SpannableString suggestionHint = new SpannableString(getString(R.string.evaluation_input_suggestion));
        suggestionHint.setSpan(complimentSS, 0, suggestionHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etEvaluationSuggest.setHint(suggestionHint);
    }

    /**
     * 加载问题列表
     */
    @Subscribe
    public void actionLoadQuesionsEvent(EvaluationAfterClassStore.EvaluationAfterClassStoreChangeEvent event) {
        // Every handler receives each event of its parameter type and acts only on a matching
        // status string, so several handlers can share one event class.
        if ("event_load_data_quesions".equals(event.status)) {
            LogUtils.i(TAG, " actionLoadQuesionsEvent load ui");
            //加载问题列表
            loadQuesionsItemsListUI();
        }
    }

    /**
     * 保存评测成功
     */
    @Subscribe
    public void actionSaveRatingEvent(EvaluationAfterClassStore.EvaluationAfterClassStoreChangeEvent event) {
        // Only the dialog's confirm callback closes the screen after a successful save.
        if ("event_save_successful".equals(event.status)) {
            LogUtils.i(TAG, " actionSaveRatingEvent load ui");
            // 点评课程成功之后，显示成功信息，然后关闭窗口
            DialogUtils.showConfirmDialog(
                    EvaluationAfterClassActivity.this,
                    getString(R.string.evaluation_msg_send_success_message),
                    null,
                    new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            EvaluationAfterClassActivity.this.finish();
                        }
                    }
            );
        }
    }

    /**
     * 保存评测失败
     */
    @Subscribe
    public void actionSaveRatingFailEvent(BaseStoreChangeEvent event) {
        // This handler takes the base event type, so it can also match the store's own change
        // event. The failure dialog appears only when the store holds a save result; otherwise
        // only the log line is written and the form stays open.
        if ("event_save_fail".equals(event.status)) {

            LogUtils.e(TAG, " actionSaveRatingFailEvent load ui ", event.status);
            // 显示网络错误信息，然后关闭窗口
            if (evaluationAfterClassStore.getSaveRatingResult() != null) {
                DialogUtils.showConfirmDialog(
                        EvaluationAfterClassActivity.this,
                        getString(R.string.msg_network),
                        null,
                        new DialogUtils.OnClickDialogListener() {
                            @Override
                            public void onClick(@NonNull DialogInterface dialog, int button) {
                                EvaluationAfterClassActivity.this.finish();
                            }
                        }
                );
            }
        }
    }

    /**
     * 获取评测失败
     */
    @Subscribe
    public void actionGetRatingFailEvent(EvaluationAfterClassStore.EvaluationAfterClassStoreChangeEvent event) {
        // Fetch failures are only logged, and the form stays usable without any existing data.
        if ("event_get_rating_fail".equals(event.status)) {
            // 失败时只记录日志
            LogUtils.e(TAG, " actionGetRatingFailEvent load ui ", event.status);
        }
    }

    /**
     * 获取评测成功
     */
    @Subscribe
    public void actionGetRatingEvent(EvaluationAfterClassStore.EvaluationAfterClassStoreChangeEvent event) {
        if ("event_get_rating".equals(event.status)) {
            LogUtils.i(TAG, " actionGetRatingEvent load ui ", event.status);
            //获取到老师的评测信息
            EvaluationFeedbackData.DataBean evaluationFeedbackData = evaluationAfterClassStore.getEvaluationFeedbackData();
            // In view mode every field is filled from the fetched data and locked. Otherwise only
            // the three seek bars are given an empty value, and the question views keep their
            // current state.
            if (evaluationAfterClassStore.isView()) {
                loadUIByView(evaluationFeedbackData);
            } else {
                //首次打开
                setSeekBarDefault();
            }
            //加载同学评测
            if (evaluationFeedbackData.getClassmateRating() != null){
                // Classmate views are built from the same fetched data in both modes; only their
                // edit state differs.
                loadClassmates(evaluationFeedbackData.getClassmateRating());
            }

        }
    }

    /**
     * UI默认选项
     */
    private void setSeekBarDefault() {
        ev_consultant.setCheckedValue("");
        evMaterial.setCheckedValue("");
        evOverall.setCheckedValue("");
    }

    /**
     * 加载课后评测，只可查看
     */
    private void loadUIByView(EvaluationFeedbackData.DataBean evaluationFeedbackData) {

        // Editing is disabled first and the values are filled in after. The save button and the
        // right navigation text are hidden at the end, so a viewed evaluation cannot be submitted
        // again.
        ev_consultant.setCanEdit(false);
        evDistribution.setCanEdit(false);
        evSpeed.setCanEdit(false);
        evBehavior.setCanEdit(false);
        evSkill.setCanEdit(false);

        evMaterial.setCanEdit(false);
        evDifficulty.setCanEdit(false);
        evRequirement.setCanEdit(false);

        evOverall.setCanEdit(false);
        evConnection.setCanEdit(false);

        etEvaluationSuggest.setEnabled(false);

        etEvaluationCompliment.setEnabled(false);

        isContactClient.setEnabled(false);

        ev_consultant.setCheckedValue(evaluationFeedbackData.getConsultantRating());
        evDistribution.setCheckedValue(evaluationFeedbackData.getDistribution());
        evSpeed.setCheckedValue(evaluationFeedbackData.getSpeed());
        evBehavior.setCheckedValue(evaluationFeedbackData.getBehavior());
        evSkill.setCheckedValue(evaluationFeedbackData.getSkill());

        evMaterial.setCheckedValue(evaluationFeedbackData.getMaterialRating());
        evDifficulty.setCheckedValue(evaluationFeedbackData.getDifficulty());
        evRequirement.setCheckedValue(evaluationFeedbackData.getRequirement());

        evOverall.setCheckedValue(evaluationFeedbackData.getOverallRating());
        evConnection.setCheckedValue(evaluationFeedbackData.getConnection());
        etEvaluationSuggest.setText(evaluationFeedbackData.getSuggestion());
        etEvaluationCompliment.setText(evaluationFeedbackData.getCompliment());
        isContactClient.setChecked(evaluationFeedbackData.isContactClient());

        topNavigationBar.setIsVisibilityRightText(false);
        btnSave.setVisibility(View.INVISIBLE);

    }

    /**
     * 加载问题列表到界面
     */
    private void loadQuesionsItemsListUI() {
        // Server formats whose question text is empty, or has no widget with that name, are
        // skipped. A widget with no matching format is left untouched.
        List<FeedbackFormat> consultantItemsList = evaluationAfterClassStore.getQuesionLists();
        for (FeedbackFormat feedbackFormat : consultantItemsList) {
            if (!TextUtils.isEmpty(feedbackFormat.question) && quesionList.containsKey(feedbackFormat.question)) {
                quesionList.get(feedbackFormat.question).setUIloadData(feedbackFormat);
            }
        }
    }

    /**
     * 加载同学评测列表
     */
    private void loadClassmates(List<FeedbackClassmateData> feedbackClassmateDatas) {
        // The section is hidden when there is no classmate data or fewer than two classmate items,
        // because each classmate view is built from items 0 and 1; e.g. an items list of size 1
        // hides the section.
        if (feedbackClassmateDatas == null || feedbackClassmateDatas.size() <= 0
                || evaluationAfterClassStore.getClassmateItemsList() == null
                || evaluationAfterClassStore.getClassmateItemsList().size() <= 1) {
            classmateLayout.setVisibility(View.GONE);
            return;
        }
        // 显示课后评测同学评测组件
        if (evaluationClassmateViews == null) {
            evaluationClassmateViews = new ArrayList<>();
        }
        // Once views have been added, a repeated get-rating event returns here, so the classmates
        // are not added a second time.
        if (evaluationClassmateViews.size() > 0) {
            return;
        }
        classmateLayout.setVisibility(View.VISIBLE);

        // 设置同班同学评测信息
        for (FeedbackClassmateData feedbackClassmateData : feedbackClassmateDatas) {
            // One view is built per classmate, and its edit state follows the store's view mode.
            EvaluationClassmateView evaluationClassmateView = new EvaluationClassmateView(this);
            if (evaluationAfterClassStore.isView()) {
                evaluationClassmateView.setCanEdit(false);
            } else {
                evaluationClassmateView.setCanEdit(true);
            }
            // 前两个评测项与该同学的评测数据
            evaluationClassmateView.setUIloadData(
                    evaluationAfterClassStore.getClassmateItemsList().get(0),
                    evaluationAfterClassStore.getClassmateItemsList().get(1),
                    feedbackClassmateData);
            classmateLayout.addView(evaluationClassmateView);
            evaluationClassmateViews.add(evaluationClassmateView);
        }
    }

    /**
     * 验证评测输入
     *
     * @return 未完成评测，返回true，否则返回false
     */
    private boolean validateInput(IEvaluationQuesion quesion) {
        // The return value is inverted: true means the question is unfinished and a dialog naming
        // it through its desc has already been shown, so the caller must abort.
        if (!quesion.validate()) {
        // 显示未完成评测
        DialogUtils.showConfirmDialog(
                EvaluationAfterClassActivity.this,
                String.format(getString(R.string.evaluation_msg_not_finish), quesion.getDesc()),
                null,
                null
        );
        return true;
        }
        return false;
    }

    /**
     * 显示退出对话框
     */
    private void showBackDialog() {
        // When the store is missing or not in view mode, the user must confirm before leaving; an
        // evaluation that is only being viewed closes at once.
        if (evaluationAfterClassStore != null && evaluationAfterClassStore.isView()) {
            // 查看课后评测，无需询问
            finish();
        } else {
            // 课后评测退出
            DialogUtils.showConfirmDialog(
                    EvaluationAfterClassActivity.this,
                    getString(R.string.evaluation_exit),
                    null,
                    null,
                    new DialogUtils.OnClickDialogListener() {
                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            // Only button 0 leaves the screen; any other button just dismisses the
                            // dialog and keeps the unsaved input.
                            if (button == 0) {
                                TrackUtils.customTrack(getApplicationContext(), "课后评鉴", TRACK_EVENT_BACK);
                                // 点击确定退出课后评测
                                EvaluationAfterClassActivity.this.finish();
                            }
                            dialog.dismiss();
                        }
                    }
            );
        }
    }
}
