/*
 * Binds a scored homework to a RecyclerView: position 0 is a header showing the total score, and
 * each later position p shows question p-1 of the given list. Type-1 questions show their labelled
 * options, with the correct one and a wrongly chosen one marked. Any other type shows its question
 * text as the correct entry, plus a second entry looked up in quesionTwoOptions when the recorded
 * answer differs. The constructor builds quesionTwoOptions once, so later changes to the question
 * list are not reflected in it.
 */
package com.ralbevo.vipmobile.phone.app.business.homework;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevo.vipmobile.phone.R;
import com.ralbevo.vipmobile.phone.app.business.homework.views.QuesionListScoreView;
import com.ralbevo.vipmobile.phone.app.data.HomeworkData;
import com.ralbevo.vipmobile.phone.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeworkScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = HomeworkScoreAdapter.class.getSimpleName();
    /**
     * Held as given; when null the adapter shows no rows, not even the header.
     */
    private List<HomeworkData.QuestionsEntity> questionsEntityList;
    private String scoreTotal;
    /**
     * Index 0 holds the homework_quesion_option_all string; indices 1..n hold the text of each
     * type-2 question in sorted order, and onBindViewHolder indexes into it with the parsed
     * homework answer.
     */
    private List<CharSequence> quesionTwoOptions = new ArrayList<>();
    /**
     * Type-2 questions only, filtered from questionsEntityList and then sorted by their numeric
     * answer.
     */
    private List<HomeworkData.QuestionsEntity> quesionTwo = new ArrayList<>();


    private Context context;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;

    public HomeworkScoreAdapter(Context context, List<HomeworkData.QuestionsEntity> questionsEntityList, String scoreTotal) {
        this.context = context;
        this.questionsEntityList = questionsEntityList;
        this.scoreTotal = scoreTotal;

        // init quesion two options
        quesionTwoOptions.add(context.getString(R.string.homework_quesion_option_all));
        if (questionsEntityList != null) {
            for (HomeworkData.QuestionsEntity question : questionsEntityList) {
                if (question.getQuestionTypeId() == 2) {
                    quesionTwo.add(question);
                }
            }
        }

        // Sorts by questionAnswer parsed as an int; if either answer fails to parse, the pair
        // compares equal and keeps its list order because Collections.sort is stable. Example:
        // answers "3", "1", "2" sort to 1, 2, 3, so the question answered "1" lands at option
        // index 1.
        Collections.sort(quesionTwo, new Comparator<HomeworkData.QuestionsEntity>() {
            @Override
            public int compare(HomeworkData.QuestionsEntity lhs, HomeworkData.QuestionsEntity rhs) {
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

        for (HomeworkData.QuestionsEntity question : quesionTwo) {
            quesionTwoOptions.add(question.getQuestion());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_homework_score_view, parent, false);
            holder = new HomeworkScoreHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_homework_score_header, parent, false);
            holder = new ViewHolderHeader(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof HomeworkScoreHolder) {
            HomeworkScoreHolder itemHolder = (HomeworkScoreHolder) holder;
            if (questionsEntityList != null) {
                // Position 0 is the header, so item positions map one lower into the list.
                HomeworkData.QuestionsEntity questionsEntity = questionsEntityList.get(position - 1);

                // The type-1 section title appears only on the first item, and only when that item
                // is type 1.
                if (position == 1 && questionsEntity.getQuestionTypeId() == 1) {
                    itemHolder.txtTitle.setText(context.getString(R.string.homework_quesion_one_title));
                    itemHolder.txtTitle.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.txtTitle.setVisibility(View.GONE);
                }

                // Holders are recycled, so option views from an earlier binding are removed first;
                // otherwise they would pile up.
                itemHolder.layout.removeAllViews();
                if (questionsEntity.getQuestionTypeId() == 1) {

                    itemHolder.txtQuesionName.setText(String.format("%s.%s", String.valueOf(questionsEntity.getQuestionNumber()),
                            questionsEntity.getQuestion()));

                    if (questionsEntity.getQuestionSelect() != null && questionsEntity.getQuestionSelect().size() > 0) {
                        // Empty options are skipped but i still advances, so each shown option
                        // keeps the label for its original index.
                        for (int i = 0; i < questionsEntity.getQuestionSelect().size(); i++) {
                            String optionName = questionsEntity.getQuestionSelect().get(i);
                            if (!TextUtils.isEmpty(optionName)) {
                                QuesionListScoreView quesionListScoreView = new QuesionListScoreView(context);
                                quesionListScoreView.setData(String.format("%s.%s", ListOptionsUtils.getOptionsName(i),
                                        optionName));
                                // The correct option is marked true; the chosen option is marked
                                // false only when it is not also the correct one; all others stay
                                // unmarked.
                                if (optionName.equals(questionsEntity.getQuestionAnswer())) {
                                    quesionListScoreView.setOptionResult(true);
                                }
                                if (optionName.equals(questionsEntity.getHomeworkAnswer())
                                        && !optionName.equals(questionsEntity.getQuestionAnswer())) {
                                    quesionListScoreView.setOptionResult(false);
                                }
                                itemHolder.layout.addView(quesionListScoreView);
                            }
                        }
                    }
                } else {

                    // After the first item, the type-2 section title shows where a type-2 question
                    // directly follows a type-1 one; when preIndex is negative the title keeps the
                    // state set above.
                    int preIndex = position - 2;
                    if (preIndex >= 0) {
                        HomeworkData.QuestionsEntity preQuesionEntity = questionsEntityList.get(preIndex);

                        if (position > 1 && (questionsEntity.getQuestionTypeId() == 2) && preQuesionEntity.getQuestionTypeId() == 1) {
                            itemHolder.txtTitle.setText(context.getString(R.string.homework_quesion_two_title));
                            itemHolder.txtTitle.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.txtTitle.setVisibility(View.GONE);
                        }
                    }


                    // optionsSize is the type-2 count plus one, so this yields questionNumber
                    // minus the number of non-type-2 questions. Example: five questions numbered
                    // 1..5 with the last two of type 2 give 4 - (5 - 3) - 1 = 1 and 5 - 2 - 1 = 2.
                    int quesionIndex = questionsEntity.getQuestionNumber() - (questionsEntityList.size() -
                            quesionTwoOptions.size()) - 1;
                    LogUtils.i(TAG, " onBindViewHolder quesion two index ", String.valueOf(quesionIndex));
                    itemHolder.txtQuesionName.setText(String.format("%s.%s", String.valueOf(quesionIndex), questionsEntity.getDefinition()));

                    QuesionListScoreView quesionListScoreView = new QuesionListScoreView(context);
                    quesionListScoreView.setData(questionsEntity.getQuestion());
                    quesionListScoreView.setOptionResult(true);
                    itemHolder.layout.addView(quesionListScoreView);

                    // A wrong entry is added only when a non-empty correct answer differs from the
                    // recorded one.
                    if (!TextUtils.isEmpty(questionsEntity.getQuestionAnswer()) && !questionsEntity
                            .getQuestionAnswer().equals(questionsEntity.getHomeworkAnswer())) {
                        QuesionListScoreView quesionWrongView = new QuesionListScoreView(context);
                        LogUtils.i(TAG, " onBindViewHolder 2 questionsEntity.getHomeworkAnswer() = ", String.valueOf(questionsEntity.getHomeworkAnswer()));
                        // The recorded answer is read as an index into quesionTwoOptions:
                        // unparsable text becomes 0 and negatives are clamped to 0, which selects
                        // the homework_quesion_option_all string; an index past the end leaves the
                        // entry without text, though it is still added and marked false.
                        int indexHome = 0;
                        try {
                            indexHome = Integer.parseInt(questionsEntity.getHomeworkAnswer());
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                        if (indexHome < 0) {
                            indexHome = 0;
                        }

                        if (indexHome < quesionTwoOptions.size()) {
                            quesionWrongView.setData(quesionTwoOptions.get(indexHome).toString());
                        }
                        quesionWrongView.setOptionResult(false);
                        itemHolder.layout.addView(quesionWrongView);
                    }
                }

            }
        } else {
            ViewHolderHeader headerHolder = (ViewHolderHeader) holder;
            if (headerHolder != null) {
                // The header simply shows scoreTotal as passed to the constructor.
                headerHolder.header.setText(scoreTotal);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 4 questions give 5 rows, and a null list gives 0.
        return questionsEntityList == null ? 0 : questionsEntityList.size() + 1;

    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    public static class ViewHolderHeader extends RecyclerView.ViewHolder {

        public final TextView header;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.txtScore);

        }
    }

    public class HomeworkScoreHolder extends RecyclerView.ViewHolder {
        public View itemView;
        private TextView txtTitle;
        private TextView txtQuesionName;
        private LinearLayout layout;

        public HomeworkScoreHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtQuesionName = (TextView) itemView.findViewById(R.id.txtQuesionName);
            layout = (LinearLayout) itemView.findViewById(R.id.layoutQuesionList);
        }
    }


}
