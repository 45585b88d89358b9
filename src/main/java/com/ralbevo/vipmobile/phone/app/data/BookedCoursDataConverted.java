/*
 * Holds a list of booked session entries. Each entry carries titles in several languages, readable
 * and numeric start and end times, identifiers, consultant details, an invite-display record and a
 * cancel flag, plus fields for marking an entry selectable and for grouping entries under a date
 * heading with an optional underline. Two methods derive values: getSessionEndTime parses the
 * readable end date and falls back to startTime, and getSessionPeriod turns the gap between
 * endTime and startTime into minutes. The nested classes are static, so they can be created
 * without an outer instance.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.selmelia.sessionroomlibrary.util.DateUtil;
import com.ralbevo.vipmobile.phone.app.able.ISelectedClassGroup;
import com.ralbevo.vipmobile.phone.app.able.ISessionType;

import java.text.ParseException;
import java.util.List;

public class BookedCoursDataConverted extends BaseEntry {
        /**
         * Null until setData is called; getData returns this same list reference, so a caller that
         * changes the returned list changes this object's list.
         */
        private List<Data> data;

        public void setData(List<Data> data) {
            this.data = data;
        }

        public List<Data> getData() {
            return data;
        }

        public static class Data extends MultiSelectBaseEntry implements ISessionType, ISelectedClassGroup {

            private String title;
            private String titleEN;
            private String humanStartDate;
            private String humanEndDate;
            /**
             * getSessionPeriod treats startTime and endTime as milliseconds because it divides
             * their difference by 60000 to get minutes.
             */
            private long startTime;
            private long endTime;
            private String sessionSn;
            private int consultantSn;
            private String consultantImg;
            private String consultantName;
            private CanShowMGMInviteInfo canShowMGMInviteInfo;
            private boolean canCancel;
            private String lobbySn;
            private String usePoints;
            private String titleLocal;
            private int sessionType;
            private String attendSn;
            private String materialSn;
            private String level;
            /**
             * Exposed as isSelect() and setSelect(), so bean-style tools see a property named
             * select, while Gson reads the field itself and uses the key isSelect.
             */
            private boolean isSelect;    // 是否可选
            private String sessionValue;
            /**
             * A primitive int, so it reads 0 when the value is absent or never set.
             */
            private int courseStatus;

            private String groupDateName;
            /**
             * A boxed Boolean that stays null until it is set, so a caller that unboxes
             * getIsShowGroupUnderline into a boolean before that gets a NullPointerException.
             */
            private Boolean isShowGroupUnderline;
            private String temporaryLevel;

            public String getTemporaryLevel() {
                return temporaryLevel;
            }

            public void setTemporaryLevel(String temporaryLevel) {
                this.temporaryLevel = temporaryLevel;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public int getCourseStatus() {
                return courseStatus;
            }

            public void setCourseStatus(int courseStatus) {
                this.courseStatus = courseStatus;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }


            public void setTitleEN(String TitleEN) {
                this.titleEN = TitleEN;
            }

            public String getTitleEN() {
                return titleEN;
            }

            public void setHumanEndDate(String HumanEndDate) {
                this.humanEndDate = HumanEndDate;
            }

            public String getHumanEndDate() {
                return humanEndDate;
            }

            public void setHumanStartDate(String HumanStartDate) {
                this.humanStartDate = HumanStartDate;
            }

            public String getHumanStartDate() {
                return humanStartDate;
            }

            public void setTitle(String Title) {
                this.title = Title;
            }

            public String getTitle() {
                return title;
            }

            public void setSessionSn(String SessionSn) {
                this.sessionSn = SessionSn;
            }

            public String getSessionSn() {
                return sessionSn;
            }

            public void setConsultantSn(int ConsultantSn) {
                this.consultantSn = ConsultantSn;
            }

            public int getConsultantSn() {
                return consultantSn;
            }

            public void setConsultantImg(String ConsultantImg) {
                this.consultantImg = ConsultantImg;
            }

            public String getConsultantImg() {
                return consultantImg;
            }

            public void setConsultantName(String ConsultantName) {
                this.consultantName = ConsultantName;
            }

            public String getConsultantName() {
                return consultantName;
            }

            public void setCanShowMGMInviteInfo(CanShowMGMInviteInfo CanShowMGMInviteInfo) {
                this.canShowMGMInviteInfo = CanShowMGMInviteInfo;
            }

            public CanShowMGMInviteInfo getCanShowMGMInviteInfo() {
                return canShowMGMInviteInfo;
            }

            public void setUsePoints(String UsePoints) {
                this.usePoints = UsePoints;
            }

            public String getUsePoints() {
                return usePoints;
            }

            public void setTitleLocal(String TitleLocal) {
                this.titleLocal = TitleLocal;
            }

            public String getTitleLocal() {
                return titleLocal;
            }

            public void setStartTime(long StartTime) {
                this.startTime = StartTime;
            }

            @Override
            public void setIsShowGroupUnderline(Boolean IsShowGroupUnderline) {
                this.isShowGroupUnderline = IsShowGroupUnderline;
            }

            @Override
            public Boolean getIsShowGroupUnderline() {
                return isShowGroupUnderline;
            }


            /**
             * groupDateName and isShowGroupUnderline are only stored here; whatever groups the
             * entries by date must set them on each entry.
             */
            @Override
            public void setGroupDateName(String GroupDateName) {
                this.groupDateName = GroupDateName;
            }

            @Override
            public String getGroupDateName() {
                return groupDateName;
            }

            @Override
            public long getStartTime() {
                return startTime;
            }

            // Falls back to the start time when the end date cannot be parsed
            public Long getSessionEndTime() {
                // Derived from the humanEndDate text rather than the endTime field, so the two can
                // disagree when the text and the number do not match.
                Long sessionEndTime;
                try {
                    // Only ParseException is caught, so any other exception thrown by
                    // DateUtil.transferStringDateToLong passes straight to the caller.
                    sessionEndTime = DateUtil.transferStringDateToLong(humanEndDate);
                } catch (ParseException e) {
                    // Example: if humanEndDate cannot be parsed and startTime is 1000000, the
                    // method returns 1000000, making the end the same as the start.
                    sessionEndTime = startTime;
                }
                return sessionEndTime;
            }

            @Override
            public void setSessionType(int SessionType) {
                this.sessionType = SessionType;
            }

            @Override
            public int getSessionType() {
                return sessionType;
            }


            @Override
            public void setSessionValue(String sessionValue) {
                this.sessionValue = sessionValue;
            }

            @Override
            public String getSessionValue() {
                return sessionValue;
            }

            public void setLobbySn(String LobbySn) {
                this.lobbySn = LobbySn;
            }

            public String getLobbySn() {
                return lobbySn;
            }

            public void setCanCancel(boolean CanCancel) {
                this.canCancel = CanCancel;
            }

            public boolean getCanCancel() {
                return canCancel;
            }

            public void setEndTime(long EndTime) {
                this.endTime = EndTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setMaterialSn(String MaterialSn) {
                this.materialSn = MaterialSn;
            }

            public String getMaterialSn() {
                return materialSn;
            }

            public void setAttendSn(String AttendSn) {
                this.attendSn = AttendSn;
            }

            public String getAttendSn() {
                return attendSn;
            }


            // Session length in minutes
            public int getSessionPeriod() {
                // Long division truncates toward zero before the cast. A gap of 2700000 ms gives
                // 45, 2699999 ms gives 44, an endTime earlier than startTime gives a negative
                // count, and if both times are unset the result is 0.
                return (int) ((endTime - startTime) / 60000);
            }
        }

        /**
         * Only a four-argument constructor is declared, so there is no no-argument constructor and
         * code creating this class must pass every value. The first argument, named hasSend, is
         * stored in canShow.
         */
        public static class CanShowMGMInviteInfo extends BaseEntry {
            private boolean canShow;
            /**
             * Nothing in this class compares showStartTime and showEndTime with each other or with
             * the current time, so any display window must be enforced by callers.
             */
            private long showStartTime;
            private long showEndTime;
            private String showLink;

            public CanShowMGMInviteInfo(boolean hasSend, long showStartTime, long showEndTime, String showLink) {
                this.canShow = hasSend;
                this.showStartTime = showStartTime;
                this.showEndTime = showEndTime;
                this.showLink = showLink;
            }

            public void setCanShow(boolean CanShow) {
                this.canShow = CanShow;
            }

            public boolean getCanShow() {
                return canShow;
            }

            public void setShowStartTime(long ShowStartTime) {
                this.showStartTime = ShowStartTime;
            }

            public long getShowStartTime() {
                return showStartTime;
            }

            public void setShowEndTime(long ShowEndTime) {
                this.showEndTime = ShowEndTime;
            }

            public long getShowEndTime() {
                return showEndTime;
            }

            public void setShowLink(String ShowLink) {
                this.showLink = ShowLink;
            }

            public String getShowLink() {
                return showLink;
            }


        }


}
