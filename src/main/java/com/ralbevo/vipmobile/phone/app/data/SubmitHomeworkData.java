/*
 * Wraps the single result of a homework submission. A DataBean holds the booking record, homework
 * and material codes, a score, a validity flag, a creation time and the list of questions. Both
 * classes only store and return what is set.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

public class SubmitHomeworkData extends BaseEntry {

    /**
     * A single object rather than a list, unlike the list-valued data field of SessionInfoData; it
     * is null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseEntry {

        private int BookingRecordSn;
        /**
         * Score is kept as text and CreatedTime as an unparsed string; nothing here converts
         * either one.
         */
        private String Score;
        private int Valid;
        private int HomeworkSn;
        private String CreatedTime;
        private int MaterialSn;
        /**
         * Reuses the question type from HomeworkData, so this result shares that class's question
         * model. The list is stored and returned as given.
         */
        private List<HomeworkData.QuestionsEntity> Questions;


        public int getBookingRecordSn() {
            return BookingRecordSn;
        }

        public void setBookingRecordSn(int BookingRecordSn) {
            this.BookingRecordSn = BookingRecordSn;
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

        public List<HomeworkData.QuestionsEntity> getQuestions() {
            return Questions;
        }

        public void setQuestions(List<HomeworkData.QuestionsEntity> Questions) {
            this.Questions = Questions;
        }

    }
}
