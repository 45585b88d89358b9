/*
 * Bean for the personal-center answer. Every value under data arrives as a string, including the
 * class hours and the average score.
 */
package com.ralbevo.vipmobile.phone.app.data;

/**
 * Answer of user/1/getUserAchievementBasicData: what the personal center shows of the user.
 */
public class PersonalSetttingData extends BaseEntry {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Numbers come as text. A screen can show them as given, but it must parse them before any
         * arithmetic.
         */
        private String totalAttendClassHour;
        private String avgAttendClassShowScore;
        private String name;
        private String level;
        private String headImgUrl;

        public String getTotalAttendClassHour() {
            return totalAttendClassHour;
        }

        public String getAvgAttendClassShowScore() {
            return avgAttendClassShowScore;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
