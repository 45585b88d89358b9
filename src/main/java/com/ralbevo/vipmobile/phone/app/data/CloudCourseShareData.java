/*
 * Gson-mapped response carrying the share details of a single cloud course. It is an envelope of
 * an int Code, a message and a timestamp around one DataBean with session, topic, introduction,
 * banner, media, recording and booking fields. Unlike CloudCourseCancelData and
 * CloudCourseEnterData, it declares its own Code field. Values pass through unchanged: a missing
 * key leaves an int at 0, a boolean false and a String null.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class CloudCourseShareData extends BaseEntry {
    @SerializedName("Data")
    private DataBean data;
    /**
     * Code, Message and TimeStamp have no annotation, so under Gson's default naming their
     * capitalized field names are the JSON keys. Code reads 0 when the key is absent, which cannot
     * be told apart from a real 0.
     */
    private int Code;
    private String Message;
    private long TimeStamp;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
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
     * The int overload widens its argument to long, so setTimeStamp(5) and setTimeStamp(5L) both
     * store 5.
     */
    public void setTimeStamp(int TimeStamp) {
        this.TimeStamp = TimeStamp;
    }

    /**
     * One course's share details. UpperLimit is an int here, while CloudClassInfoData.DataBean
     * holds its UpperLimit as a String, so shared logic over both classes must convert one side.
     */
    public static class DataBean extends BaseEntry{
        /**
         * The field is named ID, with accessors getID and setID. Gson uses the annotated key ID
         * whatever the field is named.
         */
        @SerializedName("ID")
        private int ID;
        /**
         * The start time is stored as text, unparsed, in whatever format the JSON holds.
         */
        @SerializedName("SessionStartTime")
        private String sessionStartTime;
        @SerializedName("Topic")
        private String topic;
        @SerializedName("ShortTopic")
        private String shortTopic;
        @SerializedName("Introduction")
        private String introduction;
        @SerializedName("ShortIntroduction")
        private String shortIntroduction;
        @SerializedName("SessionPeriod")
        private int sessionPeriod;
        @SerializedName("NewBannerUrl")
        private String newBannerUrl;
        /**
         * Gson also accepts a numeric string such as "30" for this int field. A non-numeric string
         * makes deserialization fail with JsonSyntaxException.
         */
        @SerializedName("UpperLimit")
        private int upperLimit;
        @SerializedName("CourseType")
        private String courseType;

        /**
         * The field keeps the capitalized name MediaTrackUrl. Its accessors sit at the end of the
         * class, after isBooked.
         */
        @SerializedName("MediaTrackUrl")
        private String MediaTrackUrl;


        @SerializedName("ShowTextIntroduction")
        private String showTextIntroduction;
        @SerializedName("RoomNumber")
        private String roomNumber;
        @SerializedName("TutormeetStyle")
        private String tutormeetStyle;
        @SerializedName("Remark")
        private String remark;
        @SerializedName("MediaCode")
        private String mediaCode;
        @SerializedName("RecordingStatus")
        private int recordingStatus;
        /**
         * Held as an int, unlike SessionStartTime, which is a String. The JSON value must
         * therefore be a whole number within int range.
         */
        @SerializedName("RecordingStartTime")
        private int recordingStartTime;
        @SerializedName("ClientNum")
        private int clientNum;
        /**
         * An absent IsBooked key reads as false, the same as not booked. The accessors isBooked
         * and setBooked follow boolean bean naming.
         */
        @SerializedName("IsBooked")
        private boolean isBooked;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getSessionStartTime() {
            return sessionStartTime;
        }

        public void setSessionStartTime(String sessionStartTime) {
            this.sessionStartTime = sessionStartTime;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getShortTopic() {
            return shortTopic;
        }

        public void setShortTopic(String shortTopic) {
            this.shortTopic = shortTopic;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getShortIntroduction() {
            return shortIntroduction;
        }

        public void setShortIntroduction(String shortIntroduction) {
            this.shortIntroduction = shortIntroduction;
        }

        public int getSessionPeriod() {
            return sessionPeriod;
        }

        public void setSessionPeriod(int sessionPeriod) {
            this.sessionPeriod = sessionPeriod;
        }

        public String getNewBannerUrl() {
            return newBannerUrl;
        }

        public void setNewBannerUrl(String newBannerUrl) {
            this.newBannerUrl = newBannerUrl;
        }

        public int getUpperLimit() {
            return upperLimit;
        }

        public void setUpperLimit(int upperLimit) {
            this.upperLimit = upperLimit;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getShowTextIntroduction() {
            return showTextIntroduction;
        }

        public void setShowTextIntroduction(String showTextIntroduction) {
            this.showTextIntroduction = showTextIntroduction;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getTutormeetStyle() {
            return tutormeetStyle;
        }

        public void setTutormeetStyle(String tutormeetStyle) {
            this.tutormeetStyle = tutormeetStyle;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMediaCode() {
            return mediaCode;
        }

        public void setMediaCode(String mediaCode) {
            this.mediaCode = mediaCode;
        }

        public int getRecordingStatus() {
            return recordingStatus;
        }

        public void setRecordingStatus(int recordingStatus) {
            this.recordingStatus = recordingStatus;
        }

        public int getRecordingStartTime() {
            return recordingStartTime;
        }

        public void setRecordingStartTime(int recordingStartTime) {
            this.recordingStartTime = recordingStartTime;
        }

        public int getClientNum() {
            return clientNum;
        }

        public void setClientNum(int clientNum) {
            this.clientNum = clientNum;
        }

        public boolean isBooked() {
            return isBooked;
        }

        public void setBooked(boolean booked) {
            isBooked = booked;
        }

        public String getMediaTrackUrl() {
            return MediaTrackUrl;
        }

        public void setMediaTrackUrl(String mediaTrackUrl) {
            MediaTrackUrl = mediaTrackUrl;
        }
    }
}
