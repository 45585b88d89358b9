/*
 * Holds a list of booked session entries in a simpler form. Each Data entry has titles in several
 * languages, readable and numeric start and end times, identifiers, consultant details, an
 * invite-display record, a cancel flag, a level and a status. It has most of the fields of
 * BookedCoursDataConverted.Data but lacks its selection, date-grouping and course-status fields
 * and its derived getters, and it adds status. Both nested classes are inner (non-static), so each
 * instance is tied to an enclosing BookedCourseData, and there is no shared state or required call
 * order beyond setting a value before reading it.
 */
package com.ralbevo.vipmobile.phone.app.data;

import java.util.List;

public class BookedCourseData extends BaseEntry {


    /**
     * Null until setData is called; getData returns the stored list itself, not a copy, so changes
     * made through either reference are seen by both.
     */
    private List<Data> data;

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * As an inner class, a Data can only be built as outer.new Data(), and each instance keeps a
     * hidden reference to its enclosing BookedCourseData, which also keeps that outer object
     * reachable.
     */
    public class Data {

        private String title;
        private String titleEN;
        private String humanStartDate;
        private String humanEndDate;
        /**
         * The numeric times are plain longs that default to 0 and are separate from humanStartDate
         * and humanEndDate; nothing in this class keeps the numeric and text forms consistent.
         */
        private long startTime;
        private long endTime;
        private String sessionSn;
        private int consultantSn;
        private String consultantImg;
        private String consultantName;
        private CanShowMGMInviteInfo canShowMGMInviteInfo;
        /**
         * A primitive boolean, so an entry whose value is absent or never set reads as not
         * cancellable.
         */
        private boolean canCancel;
        private String lobbySn;
        private String usePoints;
        private String titleLocal;
        private int sessionType;
        private String attendSn;
        private String materialSn;
        /**
         * status is public, so code can change it directly as well as through setStatus, and both
         * routes write the same field.
         */
        public int status;
        private String level;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setTitleEN(String titleEN) {
            this.titleEN = titleEN;
        }

        public String getTitleEN() {
            return titleEN;
        }

        public void setHumanEndDate(String humanEndDate) {
            this.humanEndDate = humanEndDate;
        }

        public String getHumanEndDate() {
            return humanEndDate;
        }

        public void setHumanStartDate(String humanStartDate) {
            this.humanStartDate = humanStartDate;
        }

        public String getHumanStartDate() {
            return humanStartDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setSessionSn(String sessionSn) {
            this.sessionSn = sessionSn;
        }

        public String getSessionSn() {
            return sessionSn;
        }

        public void setConsultantSn(int consultantSn) {
            this.consultantSn = consultantSn;
        }

        public int getConsultantSn() {
            return consultantSn;
        }

        public void setConsultantImg(String consultantImg) {
            this.consultantImg = consultantImg;
        }

        public String getConsultantImg() {
            return consultantImg;
        }

        public void setConsultantName(String consultantName) {
            this.consultantName = consultantName;
        }

        public String getConsultantName() {
            return consultantName;
        }

        public void setCanShowMGMInviteInfo(CanShowMGMInviteInfo canShowMGMInviteInfo) {
            this.canShowMGMInviteInfo = canShowMGMInviteInfo;
        }

        public CanShowMGMInviteInfo getCanShowMGMInviteInfo() {
            return canShowMGMInviteInfo;
        }

        public void setUsePoints(String usePoints) {
            this.usePoints = usePoints;
        }

        public String getUsePoints() {
            return usePoints;
        }

        public void setTitleLocal(String titleLocal) {
            this.titleLocal = titleLocal;
        }

        public String getTitleLocal() {
            return titleLocal;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        public int getSessionType() {
            return sessionType;
        }

        public void setLobbySn(String lobbySn) {
            this.lobbySn = lobbySn;
        }

        public String getLobbySn() {
            return lobbySn;
        }

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        public boolean getCanCancel() {
            return canCancel;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setMaterialSn(String materialSn) {
            this.materialSn = materialSn;
        }

        public String getMaterialSn() {
            return materialSn;
        }

        public void setAttendSn(String attendSn) {
            this.attendSn = attendSn;
        }

        public String getAttendSn() {
            return attendSn;
        }
    }

    /**
     * Unlike the static CanShowMGMInviteInfo in BookedCoursDataConverted, this one is an inner
     * class with only the implicit constructor, so its fields start as false, 0, 0 and null until
     * set.
     */
    public class CanShowMGMInviteInfo {
        private boolean canShow;
        private long showStartTime;
        private long showEndTime;
        private String showLink;

        public void setCanShow(boolean canShow) {
            this.canShow = canShow;
        }

        public boolean getCanShow() {
            return canShow;
        }

        public void setShowStartTime(long showStartTime) {
            this.showStartTime = showStartTime;
        }

        public long getShowStartTime() {
            return showStartTime;
        }

        public void setShowEndTime(long showEndTime) {
            this.showEndTime = showEndTime;
        }

        public long getShowEndTime() {
            return showEndTime;
        }

        public void setShowLink(String showLink) {
            this.showLink = showLink;
        }

        public String getShowLink() {
            return showLink;
        }
    }
}
