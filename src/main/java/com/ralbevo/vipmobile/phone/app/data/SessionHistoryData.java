/*
 * Models a session history response: DataBean carries a video count and a list of VideoInfoBean
 * entries, each describing one recorded session with class times and status, consultant, file
 * details, a recording URL, titles and descriptions in several variants, start and end values and
 * points used. VideoInfoBean extends MultiSelectBaseEntry and implements ISessionType, and its
 * session type and value methods store and return its own fields, so a value set through the
 * interface reads back unchanged. Both nested classes are static, so entries can be built without
 * an enclosing SessionHistoryData. Every accessor only copies a value in or out; no field is
 * derived from another.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ISessionType;

import java.util.List;

public class SessionHistoryData extends BaseEntry {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own.
     */
    public static class DataBean extends BaseEntry {
        /**
         * videoCount : 0
         * videoInfo : [{"attend":0,"classAttendDate":"","classEndTime":"","classStartTime":"","classStatus":"","consultantName":"","consultantSn":"","description":"","fileDate":"","fileGenerated":false,"fileSn":0,"fileType":"","isCanShow":false,"isJoinNet":false,"isTutorGlass":false,"level":"","materialSn":"","recordingUrl":"","sessionEndDate":0,"sessionSn":"","sessionStartDate":0,"sessionType":0,"sessionValue":"","title":"","titleCn":"","titleEN":"","titleLocal":"","titleTw":"","usePoint":0,"videoBrand":""}]
         */

        private int videoCount;
        /**
         * videoCount is stored separately from this list, so its value is not checked against the
         * list's size.
         */
        private List<VideoInfoBean> videoInfo;

        public int getVideoCount() {
            return videoCount;
        }

        public void setVideoCount(int videoCount) {
            this.videoCount = videoCount;
        }

        public List<VideoInfoBean> getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(List<VideoInfoBean> videoInfo) {
            this.videoInfo = videoInfo;
        }


    }

    /**
     * Static nested and a MultiSelectBaseEntry, so each entry also carries whatever that base
     * class adds besides the fields below.
     */
    public static class VideoInfoBean extends MultiSelectBaseEntry implements ISessionType {
        /**
         * attend : 0
         * classAttendDate :
         * classEndTime :
         * classStartTime :
         * classStatus :
         * consultantName :
         * consultantSn :
         * description :
         * fileDate :
         * fileGenerated : false
         * fileSn : 0
         * fileType :
         * isCanShow : false
         * isJoinNet : false
         * isTutorGlass : false
         * level :
         * materialSn :
         * recordingUrl :
         * sessionEndDate : 0
         * sessionSn :
         * sessionStartDate : 0
         * sessionType : 0
         * sessionValue :
         * title :
         * titleCn :
         * titleEN :
         * titleLocal :
         * titleTw :
         * usePoint : 0
         * videoBrand :
         */

        private int attend;
        /**
         * Class attend date, start time, end time and status are all kept as text, while
         * sessionStartDate and sessionEndDate are numeric; no conversion between the two forms
         * happens here.
         */
        private String classAttendDate;
        private String classEndTime;
        private String classStartTime;
        private String classStatus;
        private String consultantName;
        private String consultantSn;
        private String description;
        /**
         * The description has four independent variants, and this class picks none of them over
         * another.
         */
        private String descriptionCN;
        private String descriptionEN;
        private String descriptionLocal;
        private String fileDate;
        private boolean fileGenerated;
        /**
         * fileSn is an int while sessionSn and materialSn are Strings, so they are compared and
         * formatted differently by callers.
         */
        private int fileSn;
        private String fileType;
        /**
         * The three flags are plain booleans and read false when never set.
         */
        private boolean isCanShow;
        private boolean isJoinNet;
        private boolean isTutorGlass;
        private String level;
        private String materialSn;
        private String recordingUrl;
        /**
         * Held as double, so whole numbers above 2^53 cannot all be represented exactly, and a
         * caller needing a long must cast.
         */
        private double sessionEndDate;
        private String sessionSn;
        private double sessionStartDate;
        private int sessionType;
        private String sessionValue;
        /**
         * The five title variants are independent strings; no fallback between them happens in
         * this class.
         */
        private String title;
        private String titleCn;
        private String titleEN;
        private String titleLocal;
        private String titleTw;
        /**
         * usePoint is an int here, while ReserveResult keeps its points as a String.
         */
        private int usePoint;
        private String videoBrand;
        /**
         * Public with no accessor, so it is read and written directly, unlike the private fields
         * above.
         */
        public String consultantImg;

        /**
         * The tutor-glass and can-show accessors drop the is prefix from their property names,
         * giving tutorGlass and canShow, while isIsJoinNet and setIsJoinNet keep it as isJoinNet;
         * code that maps values by accessor name sees these three differently.
         */
        public boolean isTutorGlass() {
            return isTutorGlass;
        }

        public void setTutorGlass(boolean tutorGlass) {
            isTutorGlass = tutorGlass;
        }

        public boolean isCanShow() {
            return isCanShow;
        }

        public void setCanShow(boolean canShow) {
            isCanShow = canShow;
        }

        public int getFileSn() {
            return fileSn;
        }

        public void setFileSn(int fileSn) {
            this.fileSn = fileSn;
        }

        public String getClassStartTime() {
            return classStartTime;
        }

        public void setClassStartTime(String classStartTime) {
            this.classStartTime = classStartTime;
        }

        public String getClassAttendDate() {
            return classAttendDate;
        }

        public void setClassAttendDate(String classAttendDate) {
            this.classAttendDate = classAttendDate;
        }

        /**
         * Returns the raw double; a sample value of 0 stays 0.0.
         */
        public double getSessionEndDate() {
            return sessionEndDate;
        }

        public void setSessionEndDate(double sessionEndDate) {
            this.sessionEndDate = sessionEndDate;
        }

        public int getUsePoint() {
            return usePoint;
        }

        public void setUsePoint(int usePoint) {
            this.usePoint = usePoint;
        }

        public String getVideoBrand() {
            return videoBrand;
        }

        public void setVideoBrand(String videoBrand) {
            this.videoBrand = videoBrand;
        }

        public String getConsultantName() {
            return consultantName;
        }

        public void setConsultantName(String consultantName) {
            this.consultantName = consultantName;
        }

        public String getFileDate() {
            return fileDate;
        }

        public void setFileDate(String fileDate) {
            this.fileDate = fileDate;
        }

        /**
         * fileGenerated uses an is-getter because it is a primitive boolean.
         */
        public boolean isFileGenerated() {
            return fileGenerated;
        }

        public void setFileGenerated(boolean fileGenerated) {
            this.fileGenerated = fileGenerated;
        }

        public int getAttend() {
            return attend;
        }

        public void setAttend(int attend) {
            this.attend = attend;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getClassStatus() {
            return classStatus;
        }

        public void setClassStatus(String classStatus) {
            this.classStatus = classStatus;
        }

        public String getClassEndTime() {
            return classEndTime;
        }

        public void setClassEndTime(String classEndTime) {
            this.classEndTime = classEndTime;
        }

        public String getDescriptionLocal() {
            return descriptionLocal;
        }

        public void setDescriptionLocal(String descriptionLocal) {
            this.descriptionLocal = descriptionLocal;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitleCn() {
            return titleCn;
        }

        public void setTitleCn(String titleCn) {
            this.titleCn = titleCn;
        }

        /**
         * Doubled prefix keeps the bean property name isJoinNet, matching the field.
         */
        public boolean isIsJoinNet() {
            return isJoinNet;
        }

        public void setIsJoinNet(boolean isJoinNet) {
            this.isJoinNet = isJoinNet;
        }

        public String getConsultantSn() {
            return consultantSn;
        }

        public void setConsultantSn(String consultantSn) {
            this.consultantSn = consultantSn;
        }

        public String getRecordingUrl() {
            return recordingUrl;
        }

        public void setRecordingUrl(String recordingUrl) {
            this.recordingUrl = recordingUrl;
        }

        public String getTitleLocal() {
            return titleLocal;
        }

        public void setTitleLocal(String titleLocal) {
            this.titleLocal = titleLocal;
        }

        public String getDescriptionEN() {
            return descriptionEN;
        }

        public void setDescriptionEN(String descriptionEN) {
            this.descriptionEN = descriptionEN;
        }

        public double getSessionStartDate() {
            return sessionStartDate;
        }

        public void setSessionStartDate(double sessionStartDate) {
            this.sessionStartDate = sessionStartDate;
        }

        public String getTitleEN() {
            return titleEN;
        }

        public void setTitleEN(String titleEN) {
            this.titleEN = titleEN;
        }

        public String getTitleTw() {
            return titleTw;
        }

        public void setTitleTw(String titleTw) {
            this.titleTw = titleTw;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getSessionSn() {
            return sessionSn;
        }

        public void setSessionSn(String sessionSn) {
            this.sessionSn = sessionSn;
        }

        /**
         * The session type and value pair round-trips, unlike ReviewCourseData.RtnData, whose same
         * interface methods discard their input.
         */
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

        public String getDescriptionCN() {
            return descriptionCN;
        }

        public void setDescriptionCN(String descriptionCN) {
            this.descriptionCN = descriptionCN;
        }

        public String getMaterialSn() {
            return materialSn;
        }

        public void setMaterialSn(String materialSn) {
            this.materialSn = materialSn;
        }
    }
}
