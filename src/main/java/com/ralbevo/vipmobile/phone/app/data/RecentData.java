/*
 * Wraps a list of recent session video records together with a count. RecentData holds one
 * DataBean, which keeps videoCount and a list of VideoInfoBean. Each VideoInfoBean implements
 * ISessionType by mapping the session type to its sessionType field and the session value to its
 * key field. As a result setKey and setSessionValue write the same field. The bean also defines
 * the numeric session type codes.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ISessionType;

import java.util.List;

public class RecentData extends BaseEntry {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseEntry {

        /**
         * Kept apart from videoInfo, and nothing here keeps it equal to the list's size.
         */
        private int videoCount;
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

        /**
         * Its only constructor takes a key and a type, so there is no no-argument constructor and
         * every instance starts with both set. All other fields keep their defaults of 0, false or
         * null until set.
         */
        public static class VideoInfoBean extends BaseEntry implements ISessionType {
            /**
             * classStartTime : string
             * videoBrand : string
             * sessionEndDate : 0
             * fileDate : string
             * title : string
             * titleCn : string
             * sessionType : 0
             * sessionSn : string
             * attend : 0
             * materialSn : string
             * fileSn : 0
             * fileType : string
             * fileGenerated : true
             * usePoint : 0
             * titleTw : string
             * consultantName : string
             * level : string
             * sessionStartDate : 0
             * consultantSn : string
             * classEndTime : string
             * classStatus : string
             * isJoinNet : true
             */

            public static final int TYPE_QUICK_SESSION_10MIN = 10;//快学时10分钟
            /**
             * The codes are not contiguous, so code should compare exact values rather than
             * ranges. Nothing here limits sessionType to this set.
             */
            public static final int TYPE_QUICK_SESSION_20MIN = 20;//快学时20分钟
            public static final int TYPE_ONE_ON_ONE_SESSION = 1;//1v1
            public static final int TYPE_ONE_ON_TWO_SESSION = 2;//1v2
            public static final int TYPE_ONE_ON_THREE_SESSION = 3;//1v3
            public static final int TYPE_ONE_ON_FOUR_SESSION = 4;//1v4
            public static final int TYPE_REGULAR_SESSION = 6;//常规课程
            public static final int TYPE_REGULAR_SESSION_NOW = 91;//常规课程立即预约的类型
            public static final int TYPE_ONE_ON_ONE_30MIN = 80; //1V1三十分钟
            public static final int TYPE_SPECIAL_SESSION = 99;//特殊课程

            /**
             * Backs both getKey and the interface's getSessionValue, so the two always return the
             * same value.
             */
            private String key;
            private String classStartTime;
            private String videoBrand;
            /**
             * The session dates are ints while the class times are strings, and no conversion
             * between them happens here.
             */
            private int sessionEndDate;
            private String fileDate;
            private String title;
            private String titleCn;
            private int sessionType;
            private String sessionSn;
            private int attend;
            private String materialSn;
            private int fileSn;
            private String fileType;
            private boolean fileGenerated;
            private int usePoint;
            private String titleTw;
            private String consultantName;
            private String level;
            private int sessionStartDate;
            private String consultantSn;
            /**
             * Not in the key list of the comment above, but read and written like the other
             * fields.
             */
            private String classAttendDate;
            private String classEndTime;
            private String classStatus;
            /**
             * The getter is named isIsJoinNet because the field name itself starts with is.
             */
            private boolean isJoinNet;

            public void setKey(String key) {
                this.key = key;
            }

            public String getKey() {
                return key;
            }

            /**
             * Sets key and sessionType together. For example, new VideoInfoBean(k,
             * TYPE_REGULAR_SESSION) makes getSessionType return 6 and getSessionValue return k.
             */
            public VideoInfoBean(String key, int type) {
                this.key = key;
                this.sessionType = type;
            }

            public int getAttend() {
                return attend;
            }

            public void setAttend(int attend) {
                this.attend = attend;
            }

            public String getClassAttendDate() {
                return classAttendDate;
            }

            public void setClassAttendDate(String classAttendDate) {
                this.classAttendDate = classAttendDate;
            }

            public String getClassEndTime() {
                return classEndTime;
            }

            public void setClassEndTime(String classEndTime) {
                this.classEndTime = classEndTime;
            }

            public String getClassStartTime() {
                return classStartTime;
            }

            public void setClassStartTime(String classStartTime) {
                this.classStartTime = classStartTime;
            }

            public String getClassStatus() {
                return classStatus;
            }

            public void setClassStatus(String classStatus) {
                this.classStatus = classStatus;
            }

            public String getConsultantName() {
                return consultantName;
            }

            public void setConsultantName(String consultantName) {
                this.consultantName = consultantName;
            }

            public String getConsultantSn() {
                return consultantSn;
            }

            public void setConsultantSn(String consultantSn) {
                this.consultantSn = consultantSn;
            }

            public String getFileDate() {
                return fileDate;
            }

            public void setFileDate(String fileDate) {
                this.fileDate = fileDate;
            }

            public boolean isFileGenerated() {
                return fileGenerated;
            }

            public void setFileGenerated(boolean fileGenerated) {
                this.fileGenerated = fileGenerated;
            }

            public int getFileSn() {
                return fileSn;
            }

            public void setFileSn(int fileSn) {
                this.fileSn = fileSn;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public boolean isIsJoinNet() {
                return isJoinNet;
            }

            public void setIsJoinNet(boolean isJoinNet) {
                this.isJoinNet = isJoinNet;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getMaterialSn() {
                return materialSn;
            }

            public void setMaterialSn(String materialSn) {
                this.materialSn = materialSn;
            }

            public int getSessionEndDate() {
                return sessionEndDate;
            }

            public void setSessionEndDate(int sessionEndDate) {
                this.sessionEndDate = sessionEndDate;
            }

            public String getSessionSn() {
                return sessionSn;
            }

            public void setSessionSn(String sessionSn) {
                this.sessionSn = sessionSn;
            }

            public int getSessionStartDate() {
                return sessionStartDate;
            }

            public void setSessionStartDate(int sessionStartDate) {
                this.sessionStartDate = sessionStartDate;
            }

            /**
             * Interface accessor over the same sessionType field that the constructor sets.
             */
            @Override
            public int getSessionType() {
                return sessionType;
            }

            /**
             * Returns key, so a later setKey also changes this value.
             */
            @Override
            public String getSessionValue() {
                return this.key;
            }

            @Override
            public void setSessionType(int sessionType) {
                this.sessionType = sessionType;
            }

            /**
             * Writes key, which overwrites whatever setKey or the constructor stored.
             */
            @Override
            public void setSessionValue(String sessionValue) {
                this.key = sessionValue;
            }

            /**
             * Three title variants are held separately, and nothing here chooses one by language.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleCn() {
                return titleCn;
            }

            public void setTitleCn(String titleCn) {
                this.titleCn = titleCn;
            }

            public String getTitleTw() {
                return titleTw;
            }

            public void setTitleTw(String titleTw) {
                this.titleTw = titleTw;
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
        }
    }
}
