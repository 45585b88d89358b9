/*
 * Gson-mapped model of a cloud class list response: an envelope with a list of session records
 * (DataBean), a message string and a timestamp, plus int constants for session states. Each
 * DataBean copies one session's course, teacher, room, live-stream and enrollment values from
 * PascalCase JSON keys onto camelCase fields, and may carry a list of CourseLabel id/name pairs.
 * Nothing here validates or computes anything. When a key is missing from the JSON, a String or
 * List stays null, an int stays 0 and a boolean stays false.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudClassInfoData extends BaseEntry {
    /**
     * 还没有报名
     */
    public static final int STATUS_CLOUDSESSION_NOT_SIGNUP = 0;
    /**
     * 报名进入报名名单
     */
    public static final int STATUS_CLOUDSESSION_SIGNUP = 1;
    /**
     * Statuses 2 to 4 have no comment of their own. With 0, 1 and -1 they make six distinct ints,
     * and no code in this file reads them or ties them to DataBean.sessionStatus.
     */
    public static final int STATUS_CLOUDSESSION_UPCOMING_CLASS = 2;
    public static final int STATUS_CLOUDSESSION_ENTERIN_CLASS = 3;
    public static final int STATUS_CLOUDSESSION_SIGNUP_TIMEUP = 4;
    /**
     * 报名满了
     */
    public static final int STATUS_CLOUDSESSION_REMBER_FULL = -1;




    @SerializedName("Data")
    private List<DataBean> datas;
    private String Message;
    /**
     * Held as a long, so values above 2147483647 still fit. A missing key leaves 0.
     */
    private long TimeStamp;

    /**
     * Returns the list exactly as Gson built it. It is null when the response has no Data key, so
     * check for null before iterating.
     */
    public List<DataBean> getDatas() {
        return datas;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through
     * getDatas.
     */
    public void setData(List<DataBean> datas) {
        this.datas = datas;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    /**
     * The int overload widens its argument to long before storing. A call with an int argument
     * binds here rather than to the long version, and both store the same value: for example, 1500
     * is kept as 1500L.
     */
    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    public void setTimeStamp(long TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    /**
     * One class session from the Data array. Because it is a static nested class, it can be built
     * without an enclosing CloudClassInfoData instance.
     */
    public static class DataBean extends BaseEntry{
        /**
         * A missing AllCount key leaves 0, which cannot be told apart from a real count of zero.
         */
        @SerializedName("AllCount")
        private int allCount;

        @SerializedName("SessionId")
        private int sessionId;
        @SerializedName("SessionPeriod")
        private int sessionPeriod;
        @SerializedName("SessionSn")
        private String sessionSn;
        /**
         * Kept as unparsed text in whatever format the JSON supplies. CloudCourseEnterRequest
         * carries a date string too, under the key CloundCourseDate.
         */
        @SerializedName("CourseDate")
        private String courseDate;
        @SerializedName("RoomNumber")
        private int roomNumber;
        @SerializedName("TeacherFirstName")
        private String teacherFirstName;
        /**
         * Raw status int from the JSON. Nothing here checks it against the outer
         * STATUS_CLOUDSESSION_* values, and an absent key gives 0, the same number as
         * STATUS_CLOUDSESSION_NOT_SIGNUP.
         */
        @SerializedName("SessionStatus")
        private int sessionStatus;
        @SerializedName("ClientCourseId")
        private int clientCourseId;
        /**
         * Typed String even though it reads like a count, as is enrollCount below. Compared as
         * text, "9" sorts after "20", so parse both with Integer.parseInt before comparing; that
         * call throws NumberFormatException on null or non-numeric text.
         */
        @SerializedName("UpperLimit")
        private String upperLimit;
        @SerializedName("Remark")
        private String remark;
        /**
         * An absent IsH5Live key reads as false. The accessors isH5Live and setH5Live follow
         * boolean bean naming, but Gson reads and writes the field directly.
         */
        @SerializedName("IsH5Live")
        private boolean isH5Live;
        @SerializedName("CourseTitle")
        private String courseTitle;
        @SerializedName("CoursePic")
        private String coursePic;
        @SerializedName("CourseShortDescription")
        private String courseShortDescription;
        @SerializedName("ConsultantName")
        private String consultantName;
        @SerializedName("TeacherPic")
        private String teacherPic;
        @SerializedName("CourseLocation")
        private String courseLocation;
        @SerializedName("TutormeetStyle")
        private String tutormeetStyle;
        @SerializedName("TeacherType")
        private String teacherType;
        @SerializedName("CourseDescription")
        private String courseDescription;
        @SerializedName("LobbyLink")
        private String lobbyLink;
        @SerializedName("PlayType")
        private int playType;
        @SerializedName("H5LiveUrl")
        private String h5LiveUrl;
        @SerializedName("UserName")
        private String userName;
        @SerializedName("Imgfilepath")
        private String imgfilepath;
        @SerializedName("StatPart")
        private String statPart;
        @SerializedName("EnrollCount")
        private String enrollCount;
        /**
         * The same Fromwhere key appears in CloudCourseEnterRequest; here it is read back as a
         * String.
         */
        @SerializedName("Fromwhere")
        private String fromwhere;
        /**
         * The JSON key CourseLabel maps onto the field lableList, spelled as it stands. An absent
         * key leaves it null, not empty.
         */
        @SerializedName("CourseLabel")
        private List<CourseLabel> lableList;

        public int getSessionStatus() {
            return sessionStatus;
        }

        public void setSessionStatus(int sessionStatus) {
            this.sessionStatus = sessionStatus;
        }

        public int getSessionId() {
            return sessionId;
        }

        public void setSessionId(int sessionId) {
            this.sessionId = sessionId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public String getCoursePic() {
            return coursePic;
        }

        public void setCoursePic(String coursePic) {
            this.coursePic = coursePic;
        }

        public String getTeacherFirstName() {
            return teacherFirstName;
        }

        public void setTeacherFirstName(String teacherFirstName) {
            this.teacherFirstName = teacherFirstName;
        }

        public String getConsultantName() {
            return consultantName;
        }

        public void setConsultantName(String consultantName) {
            this.consultantName = consultantName;
        }

        public String getTeacherPic() {
            return teacherPic;
        }

        public void setTeacherPic(String teacherPic) {
            this.teacherPic = teacherPic;
        }

        public String getTeacherType() {
            return teacherType;
        }

        public void setTeacherType(String teacherType) {
            this.teacherType = teacherType;
        }

        public String getCourseDescription() {
            return courseDescription;
        }

        public void setCourseDescription(String courseDescription) {
            this.courseDescription = courseDescription;
        }

        public String getFromwhere() {
            return fromwhere;
        }

        public void setFromwhere(String fromwhere) {
            this.fromwhere = fromwhere;
        }

        public String getCourseDate() {
            return courseDate;
        }

        public void setCourseDate(String courseDate) {
            this.courseDate = courseDate;
        }

        public String getStatPart() {
            return statPart;
        }

        public void setStatPart(String statPart) {
            this.statPart = statPart;
        }

        public String getEnrollCount() {
            return enrollCount;
        }

        public void setEnrollCount(String enrollCount) {
            this.enrollCount = enrollCount;
        }

        public String getLobbyLink() {
            return lobbyLink;
        }

        public void setLobbyLink(String lobbyLink) {
            this.lobbyLink = lobbyLink;
        }

        public String getCourseShortDescription() {
            return courseShortDescription;
        }

        public void setCourseShortDescription(String courseShortDescription) {
            this.courseShortDescription = courseShortDescription;
        }

        public int getPlayType() {
            return playType;
        }

        public void setPlayType(int playType) {
            this.playType = playType;
        }

        public int getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(int roomNumber) {
            this.roomNumber = roomNumber;
        }

        public int getSessionPeriod() {
            return sessionPeriod;
        }

        public void setSessionPeriod(int sessionPeriod) {
            this.sessionPeriod = sessionPeriod;
        }

        public String getCourseLocation() {
            return courseLocation;
        }

        public void setCourseLocation(String courseLocation) {
            this.courseLocation = courseLocation;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getClientCourseId() {
            return clientCourseId;
        }

        public void setClientCourseId(int clientCourseId) {
            this.clientCourseId = clientCourseId;
        }

        public String getSessionSn() {
            return sessionSn;
        }

        public void setSessionSn(String sessionSn) {
            this.sessionSn = sessionSn;
        }

        public String getTutormeetStyle() {
            return tutormeetStyle;
        }

        public void setTutormeetStyle(String tutormeetStyle) {
            this.tutormeetStyle = tutormeetStyle;
        }

        public boolean isH5Live() {
            return isH5Live;
        }

        public void setH5Live(boolean h5Live) {
            isH5Live = h5Live;
        }

        public String getH5LiveUrl() {
            return h5LiveUrl;
        }

        public void setH5LiveUrl(String h5LiveUrl) {
            this.h5LiveUrl = h5LiveUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getImgfilepath() {
            return imgfilepath;
        }

        public void setImgfilepath(String imgfilepath) {
            this.imgfilepath = imgfilepath;
        }

        public String getUpperLimit() {
            return upperLimit;
        }

        public void setUpperLimit(String upperLimit) {
            this.upperLimit = upperLimit;
        }

        /**
         * Returns the stored reference, which may be null, so check before iterating.
         */
        public List<CourseLabel> getLableList() {
            return lableList;
        }

        public void setLableList(List<CourseLabel> lableList) {
            this.lableList = lableList;
        }

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }
    }

    /**
     * One id/name label held in DataBean.lableList. Unlike DataBean it is a non-static inner
     * class, so building one in code needs an enclosing instance, as in outer.new CourseLabel().
     */
    public class CourseLabel{

        /**
         * A missing LabelID leaves 0, and a missing LabelName leaves null.
         */
        @SerializedName("LabelID")
        private int labelID;
        @SerializedName("LabelName")
        private String labelName;

        public int getLabelID() {
            return labelID;
        }

        public void setLabelID(int labelID) {
            this.labelID = labelID;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
