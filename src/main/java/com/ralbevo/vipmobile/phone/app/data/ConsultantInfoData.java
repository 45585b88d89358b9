/*
 * Bean for the consultant answer. Its data field is a list, and each entry gives a consultant's
 * name parts, picture address and score.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

/**
 * Answer of consultant/1/getconsultantinfobysn: the consultant of a class.
 */
public class ConsultantInfoData extends BaseEntry {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The first and last name come separately, so a screen joins them itself to show a full
         * name.
         */
        private String firstName;
        private String lastName;
        private String consultantImg;
        private double score;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getConsultantImg() {
            return consultantImg;
        }

        public double getScore() {
            return score;
        }
    }
}
