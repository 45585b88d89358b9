/*
 * Holds a list of bookable class slots and the status codes a slot can carry. Each
 * SubscribeClassInfo stores timing, points, status, a type code and label, and a ClassDetail with
 * lobby, material, consultant, level, and localized titles and descriptions. Slots fill three
 * roles through their supertypes: multi-select entries via MultiSelectBaseEntry, ISessionType
 * items via the type code and label, and ISelectedClassGroup items via the underline flag and
 * group date name. equals treats two slots as the same when they share lobby, start time and
 * session type.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ISelectedClassGroup;
import com.ralbevo.vipmobile.phone.app.able.ISessionType;

import java.util.List;

public class SubscribeClassInfoData extends BaseEntry {

    /**
     * Statuses 0 to 11 form a contiguous run of codes held in the int sessionStatus field; 98 and
     * 99 sit outside that run.
     */
    public static final int SESSION_STATUS_OVERDUE = 0;
    public static final int SESSION_STATUS_CAN_SUBSCRIBE_CAN_CANCEL = 1;
    public static final int SESSION_STATUS_SUBSCRIBED = 2;
    public static final int SESSION_STATUS_SUBSCRIBED_NOT_CANCEL = 3;
    public static final int SESSION_STATUS_CONFLICT_CAN_CANCEL = 4;
    public static final int SESSION_STATUS_NOT_OPENED = 5;
    public static final int SESSION_STATUS_LATE = 6;
    public static final int SESSION_STATUS_CAN_SUBSCRIBE_NOT_CANCEL = 7;
    public static final int SESSION_STATUS_CONFLICT_NOT_CANCEL = 8;
    public static final int SESSION_STATUS_CLASSINT_CONFLICT_CANCEL = 9;
    public static final int SESSION_STATUS_CLASSINT_CONFLICT_NOT_CANCEL = 10;
    public static final int SESSION_STATUS_CLASS_FULL = 11;

    public static final int SESSION_STATUS_NO_STATUS_98 = 98;
    public static final int SESSION_STATUS_NO_STATUS_99 = 99;

    /**
     * Slots in the order they were set; null until setData is called.
     */
    private List<SubscribeClassInfo> data;

    public void setData(List<SubscribeClassInfo> data) {
        this.data = data;
    }

    public List<SubscribeClassInfo> getData() {
        return data;
    }

    public static class SubscribeClassInfo extends MultiSelectBaseEntry implements ISessionType, ISelectedClassGroup {

        private double usePoints;
        /**
         * The _human fields are text forms stored next to startTime and sessionStatus. The setters
         * do not derive either form from the other.
         */
        private String startTime_human;

        private String sessionStatus_human;
        private int sessionStatus;
        /**
         * startTime and endTime are plain longs with no unit fixed in this class. getStartTime
         * overrides a supertype method, so it is also reached through that type.
         */
        private long startTime;
        private int sessionType;
        private String sessionValue;
        private boolean isNewbieGift;
        private long endTime;
        private ClassDetail classDetail;
        /**
         * A Boolean object rather than a boolean, so it stays null until setIsShowGroupUnderline
         * is called, and callers that unbox it must handle that.
         */
        private Boolean isShowGroupUnderline;
        private String groupDateName;

        /**
         * Overloads Object.equals with a SubscribeClassInfo parameter, so equals(Object) calls,
         * including those made by collections, do not reach it. Two slots match only when both
         * have a ClassDetail with the same lobbySn, the same startTime and the same sessionType.
         * For example, lobby 12, start 1000 and type 77 on both slots give true. A null
         * ClassDetail on either side gives false, even when the argument is this same object. The
         * argument itself must be non-null.
         */
        public Boolean equals (SubscribeClassInfoData.SubscribeClassInfo data) {
            ClassDetail classDetail01 = data.getClassDetail();
            ClassDetail classDetail02 = getClassDetail();
            Boolean isSameLobby = false;
            if (classDetail01 != null && classDetail02 != null) {
                isSameLobby = classDetail01.getLobbySn() == classDetail02.getLobbySn();
            }

            return isSameLobby && (data.getStartTime() == getStartTime()) && (data.getSessionType() == getSessionType()) ? true : false;
        }

        public void setClassDetail(ClassDetail classDetail) {
            this.classDetail = classDetail;
        }

        public ClassDetail getClassDetail() {
            return classDetail;
        }

        public void setUsePoints(double usePoints) {
            this.usePoints = usePoints;
        }

        public double getUsePoints() {
            return usePoints;
        }

        public void setStartTime_human(String startTime_human) {
            this.startTime_human = startTime_human;
        }

        public String getStartTime_human() {
            return startTime_human;
        }

        public void setSessionStatus_human(String sessionStatus_human) {
            this.sessionStatus_human = sessionStatus_human;
        }

        public String getSessionStatus_human() {
            return sessionStatus_human;
        }

        public void setStartTime(long StartTime) {
            this.startTime = StartTime;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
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

        public void setIsNewbieGift(boolean isNewbieGift) {
            this.isNewbieGift = isNewbieGift;
        }

        public boolean getIsNewbieGift() {
            return isNewbieGift;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setSessionStatus(int SessionStatus) {
            this.sessionStatus = SessionStatus;
        }

        public int getSessionStatus() {
            return sessionStatus;
        }

        @Override
        public void setIsShowGroupUnderline(Boolean isShowGroupUnderline) {
            this.isShowGroupUnderline = isShowGroupUnderline;
        }

        @Override
        public Boolean getIsShowGroupUnderline() {
            return isShowGroupUnderline;
        }

        /**
         * The group date name is stored as given; this class never derives it from startTime.
         */
        @Override
        public void setGroupDateName(String groupDateName) {
            this.groupDateName = groupDateName;
        }

        @Override
        public String getGroupDateName() {
            return groupDateName;
        }
    }

    /**
     * Lobby and booking details for one slot. Every field except lobbySn is a String, including
     * consultantSn and materialSn, so those serial values are held as text.
     */
    public static class ClassDetail extends BaseEntry {
        private String title;
        private String description;
        private String consultantSn;
        private String materialImage;
        private String consultant;
        private String consultantImage;
        private String level;
        private String materialSn;
        private String lobbyType;
        private String descriptionLocal;
        private String descriptionEN;
        private String isClientLevelMatched;
        private String titleLocal;
        private String titleEN;
        /**
         * lobbySn is the only value that SubscribeClassInfo.equals reads from this class.
         */
        private int lobbySn;
        /**
         * A public field preset to false and not read or written by any method here, so any change
         * comes through direct field access.
         */
        public Boolean isDuplicate = false;

        public void setDescription(String Description) {
            this.description = Description;
        }

        public String getDescription() {
            return description;
        }

        public void setLobbyType(String LobbyType) {
            this.lobbyType = LobbyType;
        }

        public String getLobbyType() {
            return lobbyType;
        }

        public void setDescriptionLocal(String DescriptionLocal) {
            this.descriptionLocal = DescriptionLocal;
        }

        public String getDescriptionLocal() {
            return descriptionLocal;
        }

        public void setConsultantSn(String ConsultantSn) {
            this.consultantSn = ConsultantSn;
        }

        public String getConsultantSn() {
            return consultantSn;
        }

        public void setDescriptionEN(String DescriptionEN) {
            this.descriptionEN = DescriptionEN;
        }

        public String getDescriptionEN() {
            return descriptionEN;
        }

        public void setTitleLocal(String TitleLocal) {
            this.titleLocal = TitleLocal;
        }

        public String getTitleLocal() {
            return titleLocal;
        }

        public void setMaterialImage(String MaterialImage) {
            this.materialImage = MaterialImage;
        }

        public String getMaterialImage() {
            return materialImage;
        }

        public void setIsClientLevelMatched(String IsClientLevelMatched) {
            this.isClientLevelMatched = IsClientLevelMatched;
        }

        public String getIsClientLevelMatched() {
            return isClientLevelMatched;
        }

        public void setTitleEN(String TitleEN) {
            this.titleEN = TitleEN;
        }

        public String getTitleEN() {
            return titleEN;
        }

        public void setTitle(String Title) {
            this.title = Title;
        }

        public String getTitle() {
            return title;
        }

        public void setConsultant(String Consultant) {
            this.consultant = Consultant;
        }

        public String getConsultant() {
            return consultant;
        }

        public void setMaterialSn(String MaterialSn) {
            this.materialSn = MaterialSn;
        }

        public String getMaterialSn() {
            return materialSn;
        }

        public void setLevel(String Level) {
            this.level = Level;
        }

        public String getLevel() {
            return level;
        }

        public void setConsultantImage(String ConsultantImage) {
            this.consultantImage = ConsultantImage;
        }

        public String getConsultantImage() {
            return consultantImage;
        }

        public void setLobbySn(int LobbySn) {
            this.lobbySn = LobbySn;
        }

        public int getLobbySn() {
            return lobbySn;
        }
    }
}
