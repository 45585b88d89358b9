/*
 * RecyclerView adapter that renders each homework question as a row, followed by one footer row
 * holding a submit button. setData keeps the homework and builds a shared option list for type-2
 * questions: an "all" placeholder first, then the type-2 question texts sorted by their numeric
 * answers. Type-1 rows show a RadioGroup whose selection writes the chosen option text back into
 * the question entity, while type-2 rows show a QuesionListView fed with that option list. The
 * activity reads answers from those same entities, uses getOptionsTwos to turn type-2 answers into
 * indexes, and sets the error flag so unanswered rows are colored on the next bind.
 */
package com.ralbevo.vipmobile.phone.app.business.homework;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.homework.views.QuesionListView;
import com.ralbevo.vipmobile.phone.app.data.HomeworkData;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 作业的适配器
 */
public class HomeworkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private static final String TAG = HomeworkAdapter.class.getSimpleName();
    private Context context;
    /**
     * Null until setData is called. While it is null the list has no rows, not even the footer.
     */
    private HomeworkData.DataBean homeworkData;
    private LayoutInflater layoutInflater;
    public static final int TYPE_ITEM = 0;
    /**
     * Returned for the single position one past the last question.
     */
    public static final int TYPE_FOOTER = 1;
    private OnSubmitListener onSubmitListener;

    private ViewGroup viewGroup;
    /**
     * 判断是否显示为必须选项
     */
    private boolean isShowEmptyError = false;
    /**
     * Forwards footer clicks to the registered listener. Nothing happens when no listener is set.
     */
    private View.OnClickListener onSubmitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit();
            }
        }
    };

    public interface OnSubmitListener {
        /**
         * 点击提交按钮时回调
         */
        public void onSubmit();
    }

    /**
     * Every question row holds both the radio group and the type-2 view. onBindViewHolder hides
     * whichever one the question type does not use.
     */
    public static class HomeworkViewHolder extends RecyclerView.ViewHolder {

        public View itemView;
        private TextView txt_title;
        private RadioGroup rd_selected;
        private TextView txt_question_name;

        private QuesionListView qv_quesion_view_two;

        public HomeworkViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_question_name = (TextView) itemView.findViewById(R.id.txt_question_name);
            rd_selected = (RadioGroup) itemView.findViewById(R.id.rd_selected);
            qv_quesion_view_two = (QuesionListView) itemView.findViewById(R.id.qv_quesion_view_two);
        }
    }

    public static class ViewFooterHeader extends RecyclerView.ViewHolder {

        public final TextView btnSumit;

        public ViewFooterHeader(View itemView) {
            super(itemView);
            btnSumit = (TextView) itemView.findViewById(R.id.btnSubmit);
        }
    }

    /**
     * 选中项内容状态监听器
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        // The group's tag is the question entity set in onBindViewHolder. The checked button's tag
        // holds the bare option text, without its letter prefix, and that text is what gets stored
        // as the answer.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            HomeworkData.QuestionsEntity questionsEntity = (HomeworkData.QuestionsEntity) group
                    .getTag();
            RadioButton radioButton = (RadioButton) group
                    .findViewById(checkedId);
            if (radioButton.getTag() != null) { //选中的文字
                String value = radioButton.getTag().toString();
                LogUtils.i(TAG, " onCheckedChanged select value ", value);
                questionsEntity.setHomeworkAnswer(value);
            }
            radioButton.setTextColor(context.getResources().getColor(
                    R.color.homework_option_correct));
            // Recolors every other button to normal so that only the checked one keeps the correct
            // color.
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                RadioButton childRadioButton = (RadioButton) group.getChildAt(i);
                if (childRadioButton.getId() != checkedId) {
                    childRadioButton.setTextColor(context.getResources().getColor(
                            R.color.homework_option_normal));
                }
            }
        }
    };

    /**
     * Type-2 questions in sorted order. Their texts fill the option list after the "all" entry.
     */
    private List<HomeworkData.QuestionsEntity> questionTwo = new ArrayList<HomeworkData.QuestionsEntity>();
    /**
     * Options shared by all type-2 rows. Index 0 is the "all" placeholder, and the activity sends
     * positions in this list as answers.
     */
    private List<CharSequence> quesionTwoOptions = new ArrayList<CharSequence>();
    /**
     * 题目2的个数
     */
    private int questionTwoCount = 0;
    /**
     * Placeholder text. A type-2 answer equal to it is highlighted as unanswered.
     */
    private String all;

    public void setData(final HomeworkData.DataBean homeworkData) {
        this.homeworkData = homeworkData;
        // 题目2的选项
        all = context.getString(R.string.homework_quesion_option_all);
        quesionTwoOptions.add(all);
        // Collects and counts the type-2 questions, then sorts them and appends their texts in
        // sorted order after "all".
        for (HomeworkData.QuestionsEntity questionsEntity : homeworkData.getQuestions()) {
            // 过滤出来题目2
            if (questionsEntity.getQuestionTypeId() == 2) {
                questionTwo.add(questionsEntity);
                questionTwoCount++;
            }

        }

        /**
         * 排序 如 按questionAnswer值从小到大排序
         */
        Collections.sort(questionTwo, new Comparator<HomeworkData.QuestionsEntity>() {
            @Override
            public int compare(HomeworkData.QuestionsEntity lhs, HomeworkData.QuestionsEntity rhs) {
                // Both answers are parsed as ints and their difference is returned. If either is
                // null or not numeric the pair compares as equal. For answers "3" and "1" the
                // result is 2, so the option list becomes [all, text of "1", text of "3"].
                int i = 0;
                try {
                    int quesionAnweer = Integer.parseInt(lhs.getQuestionAnswer());
                    int quesionAnweer1 = Integer.parseInt(rhs.getQuestionAnswer());

                    i = quesionAnweer - quesionAnweer1;
                } catch (Exception e) {

                }

                return i;
            }
        });
        for (HomeworkData.QuestionsEntity questionsEntity : questionTwo) {
            quesionTwoOptions.add(questionsEntity.getQuestion());
        }

    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public void setShowNotSelectedError(boolean isShowEmptyError) {
        this.isShowEmptyError = isShowEmptyError;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the stable id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 questions, positions 0 to 4 are questions and position 5 is the footer.
        if (homeworkData != null && position == (homeworkData.getQuestions()).size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    public HomeworkAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if (homeworkData != null && homeworkData.getQuestions() != null) {
            // One extra row for the submit footer. The count is 0 when there is no data or no
            // question list.
            return homeworkData.getQuestions().size() + 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewGroup = parent;
        RecyclerView.ViewHolder holder = null;
        // TYPE_FOOTER 底部提交按钮
        if (viewType == TYPE_FOOTER) {
            View v = layoutInflater.inflate(R.layout.item_homework_sore_footer, parent, false);
            holder = new ViewFooterHeader(v);
        } else {
            View v = layoutInflater.inflate(R.layout.item_homework_quesion_view, parent, false);
            holder = new HomeworkViewHolder(v);
        }
        return holder;
    }

    public List<CharSequence> getOptionsTwos() {
        // Returns the live list and not a copy. The activity's indexOf lookup reads it directly.
        return quesionTwoOptions;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.i(TAG, "onBindViewHolder");
        if (holder instanceof HomeworkViewHolder) {
            HomeworkViewHolder viewHolder = (HomeworkViewHolder) holder;
            // position indexes the questions directly because the footer only ever occupies the
            // last position.
            HomeworkData.QuestionsEntity questionsEntity = homeworkData.getQuestions().get(position);
            // 第一跟题目1
            if (position == 0 && questionsEntity.getQuestionTypeId() == 1) {
                viewHolder.txt_title.setText(context.getString(R.string.homework_quesion_one_title));
                viewHolder.txt_title.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txt_title.setVisibility(View.GONE);
            }
            // Clears the buttons left on a recycled row before adding this question's options.
            viewHolder.rd_selected.removeAllViews();
            // 初始化选择题的数据
            if (questionsEntity.getQuestionTypeId() == 1) {
                viewHolder.txt_question_name.setText(String.format("%s.%s",
                        String.valueOf(questionsEntity.getQuestionNumber()),
                        questionsEntity.getQuestion()));
                if (questionsEntity.getQuestionSelect() != null
                        && questionsEntity.getQuestionSelect().size() > 0) {
                    // The tag and listener are set before the buttons are added. As a result, the
                    // setChecked call below fires the listener, which restores the colors and
                    // writes the same answer back.
                    viewHolder.rd_selected.setTag(questionsEntity);
                    viewHolder.rd_selected.setOnCheckedChangeListener(onCheckedChangeListener);
                    for (int i = 0; i < questionsEntity.getQuestionSelect().size(); i++) {
                        RadioButton radioButton = (RadioButton) layoutInflater.inflate(
                                R.layout.item_homework_radiobutton, null);
                        String option = questionsEntity.getQuestionSelect().get(i);
                        // The tag keeps the bare option text. The visible text prefixes it with
                        // the name ListOptionsUtils gives index i.
                        radioButton.setTag(option);
                        radioButton.setText(String.format("%s.%s", ListOptionsUtils
                                .getOptionsName(i), option));
                        viewHolder.rd_selected.addView(radioButton);
                        // Re-checks the stored answer when the row is rebound. Empty options are
                        // never pre-checked.
                        if (!TextUtils.isEmpty(option)
                                && option.equals(questionsEntity.getHomeworkAnswer())) {
                            radioButton.setChecked(true);
                        }
                    }
                }
                viewHolder.qv_quesion_view_two.setVisibility(View.GONE);
            } else {
                // The type-2 title appears on a type-2 row that directly follows a type-1 row. A
                // type-2 row at position 0 gets no title.
                if (position > 0
                        && (homeworkData.getQuestions().get(position - 1).getQuestionTypeId() == 1)) {

                    viewHolder.txt_title.setText(context.getString(R.string.homework_quesion_two_title));
                    viewHolder.txt_title.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txt_title.setVisibility(View.GONE);
                }
                // 当前的题序号
                int index = questionsEntity.getQuestionNumber() - (homeworkData.getQuestions().size() - questionTwoCount);
                LogUtils.i(TAG, " onBindViewHolder quesion two index ", String.valueOf(index));
                viewHolder.txt_question_name.setText(String.format("%s.%s", String.valueOf(index),
                        questionsEntity.getDefinition()));
                // Every type-2 row gets the same option list. The tag and the selected value let
                // the view show and update this question's stored answer.
                viewHolder.qv_quesion_view_two.setData(quesionTwoOptions);
                viewHolder.qv_quesion_view_two.setTag(questionsEntity);
                viewHolder.qv_quesion_view_two.setSelectedValue(questionsEntity.getHomeworkAnswer());
                viewHolder.qv_quesion_view_two.setVisibility(View.VISIBLE);
                LogUtils.i(TAG, " onBindViewHolder quesion two end");
            }
            //提交、选择时变红以提醒
            if (isShowEmptyError
                    && (TextUtils.isEmpty(questionsEntity.getHomeworkAnswer()) || all
                            .equals(questionsEntity.getHomeworkAnswer()))) {
                viewHolder.txt_question_name.setTextColor(context.getResources().getColor(
                        R.color.homework_question_need_input));
            } else {
                viewHolder.txt_question_name.setTextColor(context.getResources().getColor(
                        R.color.homework_question_normal));
            }
        } else { // 底部提交按钮
            ViewFooterHeader footerHeader = (ViewFooterHeader) holder;
            if (footerHeader != null) {
                // Wires the footer button to the listener that forwards submits to the activity.
                footerHeader.btnSumit.setOnClickListener(onSubmitClickListener);
            }
        }

    }

}
