/*
 * Holds a list of session records, each DataBean carrying one session's identifiers, times,
 * levels, cancellation flags, and titles, types and introductions in local, CN, TW and EN
 * variants. Nearly every member is a plain getter or setter over its own field. Three kinds of
 * method derive values instead: sessionLevelString builds a level range from the min and max
 * levels, getSessionTimeToString formats the begin timestamp as a clock time, and the ISessionType
 * methods expose sessionTypeSn and sessionTypeLocal under interface names. Writes through either
 * the named setters or the interface methods change the same fields.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ISessionType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SessionInfoData extends BaseEntry {

    /**
     * Attendance codes are strings, matching the String type of the attend field. Their numeric
     * order does not follow their meaning: absent is 0, attended 1, not yet started 2.
     */
    public static final String ATTEND_STATUS_ATTENDED = "1";          //已出席
    public static final String ATTEND_STATUS_NOT_START = "2";         //未开始
    public static final String ATTEND_STATUS_ABSENT = "0";            //缺席


    /**
     * Session entries in the order they were set. This is null until setData is called, and the
     * getter returns the same list instance that was stored.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One session. It shares sessionTypeSn and sessionTypeLocal with its ISessionType view, so
     * code holding it as an ISessionType sees the same type code and label as the named getters.
     */
    public static class DataBean extends BaseEntry implements ISessionType {

        private String sessionSn;
        private int sessionTypeSn;
        private String attend;
        private String materialImg;
        private int lobbySn;
        /**
         * Begin and end are held twice, as these strings and as the long timestamps below. The
         * setters never sync the two forms, so a caller that updates one must update the other
         * itself.
         */
        private String sessionBeginDate;
        private String sessionEndDate;
        /**
         * getSessionTimeToString reads sessionBeginDateTS as milliseconds since the epoch, because
         * that is what new Date(long) expects; the end timestamp is only stored and returned.
         */
        private long sessionBeginDateTS;
        private long sessionEndDateTS;
        private int checkInStatus;
        private int maxCount;
        private int sessionPeriod;
        private String sessionLevel;
        private int materialSn;
        private int noOrder;
        private int consultantSn;
        /**
         * canCancel and noCancel are separate fields with no link in this class; setting one
         * leaves the other unchanged.
         */
        private boolean canCancel;
        private String sessionMaxLevel;
        private String sessionMinLevel;
        /**
         * Each Local, CN, TW and EN text is stored and returned as given. Only sessionTypeLocal
         * also backs getSessionValue.
         */
        private String sessionTitleLocal;
        private String sessionTypeLocal;
        private String sessionIntroductionLocal;
        private String sessionTitleCN;
        private String sessionTypeCN;
        private String sessionIntroductionCN;
        private String sessionTitleTW;
        private String sessionTypeTW;
        private String sessionIntroductionTW;
        private String consultantImg;
        private String sessionTitleEN;
        private int noCancel;
        private String sessionIntroductionEN;
        private String sessionTypeEN;
        private int followConsultant;
        private float usedPoint;

        public String getSessionIntroductionLocal() {
            return sessionIntroductionLocal;
        }

        public void setSessionIntroductionLocal(String sessionIntroductionLocal) {
            this.sessionIntroductionLocal = sessionIntroductionLocal;
        }

        public int getSessionPeriod() {
            return sessionPeriod;
        }

        public void setSessionPeriod(int sessionPeriod) {
            this.sessionPeriod = sessionPeriod;
        }

        public String getConsultantImg() {
            return consultantImg;
        }

        public void setConsultantImg(String consultantImg) {
            this.consultantImg = consultantImg;
        }

        public String getSessionTypeEN() {
            return sessionTypeEN;
        }

        public void setSessionTypeEN(String sessionTypeEN) {
            this.sessionTypeEN = sessionTypeEN;
        }

        public long getSessionEndDateTS() {
            return sessionEndDateTS;
        }

        public void setSessionEndDateTS(long sessionEndDateTS) {
            this.sessionEndDateTS = sessionEndDateTS;
        }

        public String getSessionIntroductionCN() {
            return sessionIntroductionCN;
        }

        public void setSessionIntroductionCN(String sessionIntroductionCN) {
            this.sessionIntroductionCN = sessionIntroductionCN;
        }

        public String getSessionBeginDate() {
            return sessionBeginDate;
        }

        public void setSessionBeginDate(String sessionBeginDate) {
            this.sessionBeginDate = sessionBeginDate;
        }

        public String getAttend() {
            return attend;
        }

        public void setAttend(String attend) {
            this.attend = attend;
        }

        public String getSessionTypeCN() {
            return sessionTypeCN;
        }

        public void setSessionTypeCN(String sessionTypeCN) {
            this.sessionTypeCN = sessionTypeCN;
        }

        public long getSessionBeginDateTS() {
            return sessionBeginDateTS;
        }

        public void setSessionBeginDateTS(long sessionBeginDateTS) {
            this.sessionBeginDateTS = sessionBeginDateTS;
        }

        public String getMaterialImg() {
            return materialImg;
        }

        public void setMaterialImg(String materialImg) {
            this.materialImg = materialImg;
        }

        public String getSessionMaxLevel() {
            return sessionMaxLevel;
        }

        public void setSessionMaxLevel(String sessionMaxLevel) {
            this.sessionMaxLevel = sessionMaxLevel;
        }

        public int getLobbySn() {
            return lobbySn;
        }

        public void setLobbySn(int lobbySn) {
            this.lobbySn = lobbySn;
        }

        public boolean isCanCancel() {
            return canCancel;
        }

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        public String getSessionTypeTW() {
            return sessionTypeTW;
        }

        public void setSessionTypeTW(String sessionTypeTW) {
            this.sessionTypeTW = sessionTypeTW;
        }

        public int getCheckInStatus() {
            return checkInStatus;
        }

        public void setCheckInStatus(int checkInStatus) {
            this.checkInStatus = checkInStatus;
        }

        public int getConsultantSn() {
            return consultantSn;
        }

        public void setConsultantSn(int consultantSn) {
            this.consultantSn = consultantSn;
        }

        public int getNoOrder() {
            return noOrder;
        }

        public void setNoOrder(int noOrder) {
            this.noOrder = noOrder;
        }

        public String getSessionMinLevel() {
            return sessionMinLevel;
        }

        public void setSessionMinLevel(String sessionMinLevel) {
            this.sessionMinLevel = sessionMinLevel;
        }

        public String getSessionTitleEN() {
            return sessionTitleEN;
        }

        public void setSessionTitleEN(String sessionTitleEN) {
            this.sessionTitleEN = sessionTitleEN;
        }

        public int getFollowConsultant() {
            return followConsultant;
        }

        public void setFollowConsultant(int followConsultant) {
            this.followConsultant = followConsultant;
        }

        public String getSessionEndDate() {
            return sessionEndDate;
        }

        public void setSessionEndDate(String sessionEndDate) {
            this.sessionEndDate = sessionEndDate;
        }

        public int getSessionTypeSn() {
            return sessionTypeSn;
        }

        public void setSessionTypeSn(int sessionTypeSn) {
            this.sessionTypeSn = sessionTypeSn;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public float getUsedPoint() {
            return usedPoint;
        }

        public void setUsedPoint(int usedPoint) {
            this.usedPoint = usedPoint;
        }

        public String getSessionTitleTW() {
            return sessionTitleTW;
        }

        public void setSessionTitleTW(String sessionTitleTW) {
            this.sessionTitleTW = sessionTitleTW;
        }

        public String getSessionSn() {
            return sessionSn;
        }

        public void setSessionSn(String sessionSn) {
            this.sessionSn = sessionSn;
        }

        public int getNoCancel() {
            return noCancel;
        }

        public void setNoCancel(int noCancel) {
            this.noCancel = noCancel;
        }

        public String getSessionIntroductionTW() {
            return sessionIntroductionTW;
        }

        public void setSessionIntroductionTW(String sessionIntroductionTW) {
            this.sessionIntroductionTW = sessionIntroductionTW;
        }

        public String getSessionLevel() {
            return sessionLevel;
        }


        /**
         * Derives a level label from sessionMinLevel and sessionMaxLevel, gated on the type code;
         * the stored sessionLevel field is not used here.
         */
        public String sessionLevelString() {
            // Any type code of 6 or below gets null, so only higher codes produce a label. For
            // example, type 6 gives null whatever the levels are.
            if (sessionTypeSn <= 6) {
                return null;
            }

            // Returns the single level when min and max are equal, otherwise a range: min 3 and
            // max 3 give 3, while min 3 and max 5 give 3 - 5. sessionMinLevel must be non-null
            // here, since equals is called on it.
            return sessionMinLevel.equals(sessionMaxLevel) ? sessionMinLevel : (sessionMinLevel + " - " + sessionMaxLevel);
        }

        public void setSessionLevel(String sessionLevel) {
            this.sessionLevel = sessionLevel;
        }

        public String getSessionTitleCN() {
            return sessionTitleCN;
        }

        public void setSessionTitleCN(String sessionTitleCN) {
            this.sessionTitleCN = sessionTitleCN;
        }

        public int getMaterialSn() {
            return materialSn;
        }

        public void setMaterialSn(int materialSn) {
            this.materialSn = materialSn;
        }

        public String getSessionIntroductionEN() {
            return sessionIntroductionEN;
        }

        public void setSessionIntroductionEN(String sessionIntroductionEN) {
            this.sessionIntroductionEN = sessionIntroductionEN;
        }

        public String getSessionTypeLocal() {
            return sessionTypeLocal;
        }

        public void setSessionTypeLocal(String sessionTypeLocal) {
            this.sessionTypeLocal = sessionTypeLocal;
        }

        public String getSessionTitleLocal() {
            return sessionTitleLocal;
        }

        public void setSessionTitleLocal(String sessionTitleLocal) {
            this.sessionTitleLocal = sessionTitleLocal;
        }

        /**
         * Builds a new SimpleDateFormat on each call and formats in the device's default time zone
         * on a 24-hour clock. A begin timestamp of 0 shows 00:00 where the zone is UTC and 08:00
         * in UTC+8.
         */
        public String getSessionTimeToString() {
            return (new SimpleDateFormat("HH:mm")).format(new Date(sessionBeginDateTS));
        }

        /**
         * Interface view of the type code; it returns the same field as getSessionTypeSn.
         */
        @Override
        public int getSessionType() {
            return sessionTypeSn;
        }

        /**
         * Interface view of the label; it is the local type text, not the CN, TW or EN one.
         */
        @Override
        public String getSessionValue() {
            return sessionTypeLocal;
        }

        /**
         * Writes sessionTypeSn, which also changes what sessionLevelString returns, since that
         * method branches on the type code.
         */
        @Override
        public void setSessionType(int sessionType) {
            this.sessionTypeSn = sessionType;
        }

        /**
         * Overwrites sessionTypeLocal, so getSessionTypeLocal returns the new value as well.
         */
        @Override
        public void setSessionValue(String sessionValue) {
            this.sessionTypeLocal = sessionValue;
        }
    }
}
