/*
 * Shows one homework session as a list of questions, collects the answers and submits them, then
 * switches the list to a score view. onCreate builds the list with a HomeworkAdapter and reads the
 * session serial from the intent. onResume asks HomeworkCreator to load the homework when none is
 * held yet, and HomeworkStore change events decide what the list shows. Submitting, from the top
 * bar or from the list footer, goes through a confirm dialog, checks that every question has an
 * answer, turns each answer into a JSON entry and hands the batch to the creator. Once a score
 * exists, the list is bound to HomeworkScoreAdapter and the top-bar submit text is hidden.
 */
package com.ralbevo.vipmobile.phone.app.business.homework;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.HomeworkData;
import com.ralbevo.vipmobile.phone.app.flux.Dispatcher;
import com.ralbevo.vipmobile.phone.app.flux.Store;
import com.ralbevo.vipmobile.phone.app.ui.base.BaseActivity;
import com.ralbevo.vipmobile.phone.app.ui.widget.TopNavigationBar;
import com.ralbevo.vipmobile.phone.app.utils.DialogUtils;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;
import com.ralbevo.vipmobile.phone.app.utils.TrackUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class HomeworkActivity extends BaseActivity {
    /**
     * Tracking labels sent under the "课后作业" category when the user finishes the homework or leaves
     * it.
     */
    private static final String TRACK_EVENT_FINISH = "完成";
    private static final String TRACK_EVENT_BACK = "返回";
    private static final String TAG = HomeworkActivity.class.getSimpleName();
    private RecyclerView homeworkRecyclerView;
    private TopNavigationBar topNavigationBar;

    private HomeworkAdapter adapter;
    private HomeworkStore homeworkStore;
    private HomeworkCreator homeworkCreator;
    /**
     * Session serial taken from the intent extra. It stays null when the extra is absent, and then
     * onResume never requests homework.
     */
    private String sessionSn;
    /**
     * Rebuilt each time a score becomes available, either from loaded data or from the submit
     * response.
     */
    private HomeworkScoreAdapter homeworkScoreAdapter;

    /**
     * Footer submit button inside the list. It shares the same confirm flow as the top-bar action
     * below.
     */
    private HomeworkAdapter.OnSubmitListener onSubmitListener = new HomeworkAdapter.OnSubmitListener() {

        @Override
        public void onSubmit() {
            subimitHomeworkShowDialog();
        }

    };

    private View.OnClickListener onClickSubmitListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            subimitHomeworkShowDialog();
        }
    };
    
    /**
     * 提交作业并显示对话框
     */
    private void subimitHomeworkShowDialog() {
        DialogUtils.showConfirmDialog(HomeworkActivity.this,
                getString(R.string.homework_submit_tip),
                null, null, new DialogUtils.OnClickDialogListener() {

                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int button) {
                        // Button 0 is treated as the confirm choice and goes on to submit. Any
                        // other button only closes the dialog.
                        if (button == 0) {
                            dialog.dismiss();
                            sumitHomework();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 提交作业
     */
    private void sumitHomework() {
        // Does nothing until the homework and its question list have loaded.
        if (homeworkStore.getHomeworkData() != null
                && homeworkStore.getHomeworkData().getQuestions() != null) {
            int count = homeworkStore.getHomeworkData().getQuestions().size();
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < count; i++) {
                HomeworkData.QuestionsEntity questionsEntity = homeworkStore.getHomeworkData()
                        .getQuestions().get(i);
                // The first unanswered question stops the whole submit and nothing is sent. The
                // error flag makes the adapter color unanswered titles on rebind, and i is a valid
                // scroll target because adapter positions match question indexes, with the footer
                // last.
                if (android.text.TextUtils.isEmpty(questionsEntity.getHomeworkAnswer())) { // 有未作答的题目
                    showDialog();
                    adapter.setShowNotSelectedError(true);
                    homeworkRecyclerView.smoothScrollToPosition(i);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // 准备提交数据
                jsonArray.add(buildResult(questionsEntity));
            }

            // One answered choice question gives, for example,
            // [{Questions:[{"Number":1,"Answer":"B"}]}]. The Questions key is left unquoted.
            String quesion = String.format("[{Questions:%s}]", jsonArray.toString());
            LogUtils.i(TAG, " onClickSubmitListener ", quesion);
            TrackUtils.customTrack(getApplicationContext(), "课后作业", TRACK_EVENT_FINISH);
            // The homework serial is sent as a string together with the answer payload.
            homeworkCreator.submitHomework(String.valueOf(homeworkStore.getHomeworkData().getHomeworkSn()), quesion);
        }

    }

    /**
     * 生成单个题目的提交答案
     * @param question
     * @return JsonObject jsonAnswer
     * {"Number":1,"Answer":"答案"}
     */
    private JsonObject buildResult(HomeworkData.QuestionsEntity question) {
        JsonObject jsonAnswer = new JsonObject();
        jsonAnswer.addProperty("Number", question.getQuestionNumber());
        // Type 1 sends the chosen option text. Other types send the answer's position in the
        // adapter's type-2 option list, where index 0 is the "all" entry and -1 means the text was
        // not found. Spaces become "%20" before URL encoding, so the encoder escapes that percent
        // too: "A B" is sent as "A%2520B".
        if (question.getQuestionTypeId() == 1) { //选择题只需要用户选择的值
            try {
                jsonAnswer.addProperty("Answer", URLEncoder.encode(question.getHomeworkAnswer().replace(" ", "%20"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            jsonAnswer.addProperty("Answer", adapter.getOptionsTwos().indexOf(question.getHomeworkAnswer()));
        }

        // Answer is missing only when encoding threw. In that case an empty string is sent.
        if (!jsonAnswer.has("Answer")) {
            if (question.getQuestionTypeId() == 1) {
                jsonAnswer.addProperty("Answer", "");
            } else {
                jsonAnswer.addProperty("Answer", "");
            }
        }
        return jsonAnswer;
    }

    @Override
    public ArrayList<Store> initFlux() {
        // The creator is registered through addCreator so the base activity knows it.
        homeworkCreator = HomeworkCreator.get(Dispatcher.get());
        addCreator(homeworkCreator);
        ArrayList<Store> list = new ArrayList<>();
        // The store is created only once. Later calls return an empty list, so the same store is
        // never handed back twice.
        if (homeworkStore == null) {
            homeworkStore = new HomeworkStore();
            list.add(homeworkStore);
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        initView();
        parseIntent();
    }

    @Override
    protected void onResume() {
        LogUtils.i(TAG, "onResume");
        super.onResume();
        // Fetches only when a serial is present and nothing is loaded yet, so resuming after the
        // data has arrived does not reload it.
        if (!android.text.TextUtils.isEmpty(sessionSn) && homeworkStore.getHomeworkData() == null) {
            homeworkCreator.getHomework(sessionSn);
        }
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through the same confirm logic as the top-bar back arrow.
        showBackDialog();
    }

    private void initView() {
        LogUtils.i(TAG, "initView");
        topNavigationBar = (TopNavigationBar) findViewById(R.id.topNavigationBar);
        topNavigationBar.setRightOnClickListener(onClickSubmitListener);
        topNavigationBar.setBackOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });

        homeworkRecyclerView = (RecyclerView) findViewById(R.id.homework_recycler_view);
        homeworkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the store's init event reaches initData, which binds data
        // into it.
        adapter = new HomeworkAdapter(this);
        adapter.setOnSubmitListener(onSubmitListener);
        homeworkRecyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void actionHomeworkEvent(HomeworkStore.HomeworkStoreStoreChangeEvent event) {
        LogUtils.i(TAG, "actionHomeworkEvent");
        String status = event.status;
        // The status string selects the reaction, and unknown statuses are ignored.
        switch (status) {
            case "event_load_homework_data_init_to_ui":
                LogUtils.i(TAG, " actionHomeworkEvent EVENT_DATA_INIT_TO_UI");
                initData();
                break;
            case "event_save_homework":
                LogUtils.i(TAG, " actionHomeworkEvent EVENT_SAVE_HOMEWORK");
                // After a submit, the score view is built from the submit response rather than
                // from the loaded homework.
                if (homeworkStore.getSubmitHomeworkData() != null
                        && homeworkStore.getSubmitHomeworkData().getQuestions() != null) {
                    homeworkScoreAdapter = new HomeworkScoreAdapter(HomeworkActivity.this,
                            homeworkStore.getSubmitHomeworkData().getQuestions(),
                            homeworkStore.getSubmitHomeworkData().getScore());
                    bindSoreData();
                }
                break;

            default:
                break;
        }
    }

    private void initData() {
        LogUtils.i(TAG, "initData");
        if (homeworkStore.getHomeworkData() != null) {
            // An empty score means the homework is not graded yet, so the editable list is shown.
            // A score such as "80" goes straight to the score view.
            if (TextUtils.isEmpty(homeworkStore.getHomeworkData().getScore())) {
                // Reattaches the editable adapter in case another adapter was bound to the list.
                homeworkRecyclerView.setAdapter(adapter);
                adapter.setData(homeworkStore.getHomeworkData());
                adapter.notifyDataSetChanged();
            } else {
                homeworkScoreAdapter = new HomeworkScoreAdapter(HomeworkActivity.this,
                        homeworkStore.getHomeworkData().getQuestions(),
                        homeworkStore.getHomeworkData().getScore());
                bindSoreData();

            }
        }
    }

    /**
     * 绑定数据
     */
    private void bindSoreData() {
        homeworkRecyclerView.setAdapter(homeworkScoreAdapter);
        homeworkScoreAdapter.notifyDataSetChanged();
        // Hiding the right text removes the top-bar submit once scores are shown. The footer
        // button belonged to the replaced adapter, so it disappears as well.
        topNavigationBar.setIsVisibilityRightText(false);
    }

    private void parseIntent() {
        if (getIntent().hasExtra("KEY_HOMEWORK_DATA")) {
            // The extra holds the session serial used by onResume to request the homework.
            sessionSn = getIntent().getStringExtra("KEY_HOMEWORK_DATA");
        }
    }

    /**
     * Warns that some questions are unanswered. Whichever button is pressed, the dialog only
     * closes.
     */
    private void showDialog() {
        DialogUtils.showConfirmDialog(HomeworkActivity.this,
                getString(R.string.homework_sessionCheckSubmit),
                null, new DialogUtils.OnClickDialogListener() {

                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int button) {
                        dialog.dismiss();
                    }
                });
    }
    
    /**
     * 显示返回确认对话框
     */
    private void showBackDialog() {
        // When the store reports that scores are being viewed, the activity closes at once.
        // Otherwise it asks first, and only button 0 records the back event and finishes.
        if (!homeworkStore.isViewScore()) { //有没有提交
            DialogUtils.showConfirmDialog(HomeworkActivity.this,
                    getString(R.string.homework_back_tip),
                    null, null, new DialogUtils.OnClickDialogListener() {

                        @Override
                        public void onClick(@NonNull DialogInterface dialog, int button) {
                            if (button == 0) {
                                TrackUtils.customTrack(getApplicationContext(), "课后作业", TRACK_EVENT_BACK);
                                HomeworkActivity.this.finish();
                            }
                            dialog.dismiss();
                        }
                    });
        } else {
            HomeworkActivity.this.finish();
        }
    }

}
