/*
 * Holds one homework record, with its booking, session, material and score details and its list of
 * questions. HomeworkData wraps a single DataBean, whose Questions list holds QuestionsEntity
 * items. Each question keeps its text, its answers and a parallel list of Boolean flags that
 * records which entries the user has tapped. setupQuestionSelected builds that flag list once, all
 * false, sized by the option list for type 1 or by a caller-given count for type 2. Later calls
 * leave an existing list as it is.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.ArrayList;
import java.util.List;

public class HomeworkData extends BaseEntry {

    /**
     * Values compared against QuestionTypeId in setupQuestionSelected: type 1 sizes the selection
     * flags from QuestionSelect, and type 2 sizes them from the count passed in.
     */
    public static final int QUESTION_TYPE_ONE = 1;
    public static final int QUESTION_TYPE_TWO = 2;

    /**
     * Null until setData is called, and getData returns it as held.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Score and CreatedTime are kept as strings and Valid as an int, and nothing in this class
     * parses or checks them.
     */
    public static class DataBean extends BaseEntry {
        private int BookingRecordSn;
        private String SessionSn;
        private String Score;
        private int Valid;
        private int HomeworkSn;
        private String CreatedTime;
        private int MaterialSn;
        /**
         * Nothing in this class creates this list, so it stays null unless it is set.
         */
        private List<QuestionsEntity> Questions;

        public int getBookingRecordSn() {
            return BookingRecordSn;
        }

        public void setBookingRecordSn(int BookingRecordSn) {
            this.BookingRecordSn = BookingRecordSn;
        }

        public String getSessionSn() {
            return SessionSn;
        }

        public void setSessionSn(String SessionSn) {
            this.SessionSn = SessionSn;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public int getValid() {
            return Valid;
        }

        public void setValid(int Valid) {
            this.Valid = Valid;
        }

        public int getHomeworkSn() {
            return HomeworkSn;
        }

        public void setHomeworkSn(int HomeworkSn) {
            this.HomeworkSn = HomeworkSn;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        public int getMaterialSn() {
            return MaterialSn;
        }

        public void setMaterialSn(int MaterialSn) {
            this.MaterialSn = MaterialSn;
        }

        public List<QuestionsEntity> getQuestions() {
            return Questions;
        }

        public void setQuestions(List<QuestionsEntity> Questions) {
            this.Questions = Questions;
        }

    }

    /**
     * QuestionSelected is not filled from QuestionSelect automatically; only setupQuestionSelected
     * or setQuestionSelected fill it, so it is null until one of them runs.
     */
    public static class QuestionsEntity extends BaseEntry {
        /**
         * Question : string
         * QuestionTypeId : 0
         * QuestionSn : 0
         * QuestionAnswer : string
         * HomeworkAnswer : string
         * QuestionSelect : ["string","a"]
         */

        private int QuestionNumber;

        private String Definition;
        private String RandomDefinition;
        private String Question;
        private int QuestionTypeId;
        private int QuestionSn;
        private String QuestionAnswer;
        private String HomeworkAnswer;
        private List<String> QuestionSelect;
        /**
         * Flag i lines up with option i of QuestionSelect for type 1, or with position i of the
         * caller's count for type 2.
         */
        private List<Boolean> QuestionSelected;//用户点击的状态
        /**
         * A single flag kept apart from QuestionSelected; neither field updates the other.
         */
        private boolean isSelect;

        /**
         * Stored separately from QuestionSn, and neither setter touches the other.
         */
        private int sn;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Builds QuestionSelected once, with every flag false. For type 1 with QuestionSelect
         * ["a","b","c"] it becomes [false,false,false]. For type 2 with wordNumber 4 it becomes
         * four falses, and a wordNumber of 0 or less gives an empty list. Any other type id leaves
         * the field untouched, so it may stay null.
         */
        public void setupQuestionSelected(int wordNumber) {
            if (QuestionTypeId == QUESTION_TYPE_ONE) {
                // Returns early when there are no options, which leaves the list null. It also
                // returns early when flags already exist, so a second call never clears the user's
                // taps.
                if (QuestionSelect == null || QuestionSelected != null) {
                    return;
                }
                QuestionSelected = new ArrayList<>();
                for (String item :
                        QuestionSelect) {
                    QuestionSelected.add(false);
                }
            } else if (QuestionTypeId == QUESTION_TYPE_TWO) {
                // Unlike type 1, no option list is needed here; only an existing flag list stops
                // the rebuild.
                if (QuestionSelected != null) return;

                QuestionSelected = new ArrayList<>();
                for (int i = 0; i < wordNumber; i++) {
                    QuestionSelected.add(false);
                }
            }
        }

        public int getQuestionNumber() {
            return QuestionNumber;
        }

        public void setQuestionNumber(int questionNumber) {
            QuestionNumber = questionNumber;
        }

        public String getDefinition() {
            return Definition;
        }

        public void setDefinition(String definition) {
            Definition = definition;
        }

        public String getRandomDefinition() {
            return RandomDefinition;
        }

        public void setRandomDefinition(String randomDefinition) {
            RandomDefinition = randomDefinition;
        }

        public String getQuestion() {
            return Question;
        }

        public void setQuestion(String Question) {
            this.Question = Question;
        }


        public int getQuestionTypeId() {
            return QuestionTypeId;
        }

        public void setQuestionTypeId(int QuestionTypeId) {
            this.QuestionTypeId = QuestionTypeId;
        }

        public int getSn() {
            return sn;
        }

        public void setSn(int sn) {
            this.sn = sn;
        }

        public int getQuestionSn() {
            return QuestionSn;
        }

        public void setQuestionSn(int QuestionSn) {
            this.QuestionSn = QuestionSn;
        }

        public String getQuestionAnswer() {
            return QuestionAnswer;
        }

        public void setQuestionAnswer(String QuestionAnswer) {
            this.QuestionAnswer = QuestionAnswer;
        }

        public String getHomeworkAnswer() {
            return HomeworkAnswer;
        }

        public void setHomeworkAnswer(String HomeworkAnswer) {
            this.HomeworkAnswer = HomeworkAnswer;
        }

        public List<String> getQuestionSelect() {
            return QuestionSelect;
        }

        public void setQuestionSelect(List<String> QuestionSelect) {
            this.QuestionSelect = QuestionSelect;
        }

        public List<Boolean> getQuestionSelected() {
            return QuestionSelected;
        }

        /**
         * A list set here also makes later setupQuestionSelected calls keep it instead of building
         * a new one.
         */
        public void setQuestionSelected(List<Boolean> questionSelected) {
            QuestionSelected = questionSelected;
        }

    }
}
