/*
 * Shows one classmate's name with two rating rows, condition and performance, each an
 * EvaluationQuestionView. setUIloadData fills the rows from the question formats and the
 * classmate's saved values. getCheckedValue reads the user's choices back into a ClassmateRating.
 * setCanEdit toggles the rows and stores the flag, so a later data load applies it as well.
 */
package com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obleno.common.data.FeedbackClassmateData;
import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.data.FeedbackFormat;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

/**
 * 课后评价中单个同学的评分视图
 */
public class EvaluationClassmateView extends LinearLayout {
    private final static String TAG = EvaluationClassmateView.class.getSimpleName();

    private TextView txtName;
    private EvaluationQuestionView evCondition;

    private EvaluationQuestionView evPerformance;

    /**
     * Kept from the last setUIloadData that had full data; getCheckedValue takes the client sn
     * from it.
     */
    private FeedbackClassmateData feedbackClassmateData;
    /**
     * Rows are editable by default until setCanEdit says otherwise.
     */
    private boolean isCanEdit = true;

    public EvaluationClassmateView(Context context) {
        super(context);
        initUI();
    }

    public EvaluationClassmateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public EvaluationClassmateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_evaluation_classmate, this);

        // The layout is inflated even in the layout editor, but child lookups are skipped there,
        // so the row fields stay null in that mode.
        if (!isInEditMode()) {
            txtName = (TextView) findViewById(R.id.txt_name);
            evCondition = (EvaluationQuestionView) findViewById(R.id.ev_condition);
            evPerformance = (EvaluationQuestionView) findViewById(R.id.ev_performance);
        }
    }

    /**
     * 设置数据
     *
     * @param feedbackFormatBehavior 行为态度
     * @param feedbackFormatPerformance 学习表现
     * @param feedbackClassmateData 同学信息
     */
    public void setUIloadData(FeedbackFormat feedbackFormatBehavior, FeedbackFormat feedbackFormatPerformance, FeedbackClassmateData feedbackClassmateData) {
        LogUtils.i(TAG, "setUIloadData");
        // Any null argument makes the call a no-op, keeping the previous classmate and row
        // contents.
        if (feedbackClassmateData == null || feedbackFormatBehavior == null || feedbackFormatPerformance == null) {
            return;
        }
        this.feedbackClassmateData = feedbackClassmateData;

        txtName.setText(feedbackClassmateData.classmateFullName);
        evCondition.setUIloadData(feedbackFormatBehavior);
        evPerformance.setUIloadData(feedbackFormatPerformance);
        // Reapplies a flag that setCanEdit may have stored before the data arrived, this time
        // through each row's own setCanEdit.
        evCondition.setCanEdit(isCanEdit);
        evPerformance.setCanEdit(isCanEdit);
        evCondition.setCheckedValue(feedbackClassmateData.classmateCondition);
        evPerformance.setCheckedValue(feedbackClassmateData.classmatePerformance);

    }

    /**
     * Returns null when neither row has a choice. Otherwise it returns a rating with the client sn
     * and only the chosen values, leaving the other null. An earlier setUIloadData with data is
     * required, since the client sn is read from the stored classmate.
     */
    public ClassmateRating getCheckedValue() {
        ClassmateRating classmateRating = null;
        if (!TextUtils.isEmpty(evCondition.getCheckedValue()) ||
                !TextUtils.isEmpty(evPerformance.getCheckedValue())) {
            classmateRating = new ClassmateRating();
            classmateRating.setClientSn(feedbackClassmateData.classmateClientSn);
            if (!TextUtils.isEmpty(evCondition.getCheckedValue())) {
                classmateRating.setCondition(evCondition.getCheckedValue());
            }
            if (!TextUtils.isEmpty(evPerformance.getCheckedValue())) {
                classmateRating.setPerformance(evPerformance.getCheckedValue());
            }
        }
        return classmateRating;
    }

    /**
     * Stores the flag for the next setUIloadData and, for now, enables or disables only the two
     * row views themselves.
     */
    public void setCanEdit(boolean isEnable) {
        LogUtils.i(TAG, " setCanEdit ", String.valueOf(isEnable));
        this.isCanEdit = isEnable;

        evCondition.setEnabled(isCanEdit);
        evPerformance.setEnabled(isCanEdit);
    }

    /**
     * One classmate's answers for submission; each field stays null until set.
     */
    public static class ClassmateRating {
        private String clientsn;
        private String condition;
        private String performance;

        public String getClientSn() {
            return clientsn;
        }

        public void setClientSn(String clientSn) {
            this.clientsn = clientSn;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getPerformance() {
            return performance;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }
    }
}
