/*
 * Models a paged course-review response: Data holds page index, page size, a data count and a list
 * of RtnData rows, and each row describes one session with its consultant, titles, local labels,
 * attendance details, rating and favorite flags, and completion status. Data and RtnData are
 * inner, non-static classes, so instances of either need an enclosing ReviewCourseData. RtnData
 * implements ISessionType, but its four interface methods ignore their arguments and return 0 and
 * null, so a session type or value passed through that interface is not kept. Everything else is a
 * plain getter and setter over its field.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ISessionType;

import java.util.List;

public class ReviewCourseData extends BaseEntry {
    private Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }


    /**
     * The paging ints default to 0, and dataCount is stored separately from rtnData, so neither is
     * computed from or checked against the other.
     */
    public class Data {
        private int pageIndex;
        private int dataCount;
        private int pageSize;
        private List<RtnData> rtnData;

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setDataCount(int dataCount) {
            this.dataCount = dataCount;
        }

        public int getDataCount() {
            return dataCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setRtnData(List<RtnData> rtnData) {
            this.rtnData = rtnData;
        }

        public List<RtnData> getRtnData() {
            return rtnData;
        }
    }

    /**
     * Rows implement ISessionType, so code using that interface gets type 0 and value null for
     * every row, whatever was set on it.
     */
    public class RtnData extends BaseEntry implements ISessionType{
        private String sessionSn;
        private String consultantSn;
        private String classType;
        private int period;
        private String title;
        private String introduction;

        /**
         * isAttend is a plain boolean and attendSestime a plain int, so both read false and 0 when
         * never set.
         */
        private boolean isAttend;
        private int attendSestime;

        private String materialSn;
        /**
         * attendDate is a numeric long while sessionBeginDate below is a String; no conversion
         * between the two forms happens in this class.
         */
        private long attendDate;
        /**
         * Reached only through setString and getString, not through an accessor named after
         * attendLevel.
         */
        private List<String> attendLevel;
        private String consultantName;
        private int attendSesMinutes;
        private boolean canSetRating;
        /**
         * completeStatus is an int code with no mapping or range check here.
         */
        private int completeStatus;

        private boolean isFavorite;
        private String sessionBeginDate;
        private String consultantImg;
        /**
         * sessionTitleLocal and sessionTypeLocal are separate strings from title and classType; no
         * fallback between them is done here.
         */
        private String sessionTitleLocal;
        private String sessionTypeLocal;
        private String sessionValue;

        public String getSessionTitleLocal() {
            return sessionTitleLocal;
        }

        public void setSessionTitleLocal(String sessionTitleLocal) {
            this.sessionTitleLocal = sessionTitleLocal;
        }

        public String getSessionBeginDate() {
            return sessionBeginDate;
        }

        public void setSessionBeginDate(String sessionBeginDate) {
            this.sessionBeginDate = sessionBeginDate;
        }

        public String getConsultantImg() {
            return consultantImg;
        }

        public void setConsultantImg(String consultantImg) {
            this.consultantImg = consultantImg;
        }

        public String getSessionTypeLocal() {
            return sessionTypeLocal;
        }

        public void setSessionTypeLocal(String sessionTypeLocal) {
            this.sessionTypeLocal = sessionTypeLocal;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public boolean getIsFavorite() {
            return isFavorite;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIntroduction() {
            return introduction;
        }


        public void setClassType(String classType) {
            this.classType = classType;
        }

        public String getClassType() {
            return classType;
        }

        public void setSessionSn(String sessionSn) {
            this.sessionSn = sessionSn;
        }

        public String getSessionSn() {
            return sessionSn;
        }

        public void setConsultantSn(String consultantSn) {
            this.consultantSn = consultantSn;
        }

        public String getConsultantSn() {
            return consultantSn;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getPeriod() {
            return period;
        }

        public void setIsAttend(boolean isAttend) {
            this.isAttend = isAttend;
        }

        public boolean getIsAttend() {
            return isAttend;
        }

        public void setAttendSestime(int attendSestime) {
            this.attendSestime = attendSestime;
        }

        public int getAttendSestime() {
            return attendSestime;
        }

        public void setMaterialSn(String materialSn) {
            this.materialSn = materialSn;
        }

        public String getMaterialSn() {
            return materialSn;
        }

        public void setAttendDate(long attendDate) {
            this.attendDate = attendDate;
        }

        public long getAttendDate() {
            return attendDate;
        }

        /**
         * Bean-style tools that derive property names from accessors see this pair as a property
         * named string.
         */
        public void setString(List<String> attendLevel) {
            this.attendLevel = attendLevel;
        }

        public List<String> getString() {
            return attendLevel;
        }

        public void setConsultantName(String consultantName) {
            this.consultantName = consultantName;
        }

        public String getConsultantName() {
            return consultantName;
        }

        public void setAttendSesMinutes(int attendSesMinutes) {
            this.attendSesMinutes = attendSesMinutes;
        }

        public int getAttendSesMinutes() {
            return attendSesMinutes;
        }

        public void setCanSetRating(boolean canSetRating) {
            this.canSetRating = canSetRating;
        }

        public boolean getCanSetRating() {
            return canSetRating;
        }

        /**
         * Discards its argument, so a later getSessionType call still returns 0.
         */
        @Override
        public void setSessionType(int sessionType) {

        }

        @Override
        public void setSessionValue(String sessionValue) {

        }

        /**
         * Always returns 0 whatever was set, which code using ISessionType receives as the type of
         * every row.
         */
        @Override
        public int getSessionType() {
            return 0;
        }

        /**
         * Always returns null, so callers reading the value through ISessionType must handle null
         * for these rows.
         */
        @Override
        public String getSessionValue() {
            return null;
        }
    }

}
