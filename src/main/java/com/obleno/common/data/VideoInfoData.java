/*
 * Holds one recorded class session for display: text and numeric identifiers, titles in several
 * languages, a recording link, attendance and completion codes, and start and end times. Besides
 * its accessors it formats sessionStartDate, read as seconds since the epoch, into an abbreviated
 * weekday name and a 24-hour clock time, using the default locale and time zone. The constants
 * name the integer codes. completeStatus starts at COMPLETE_STATUS_NOT_FILLED, and attend starts
 * at 0, the same value as ATTEND_STATUS_ABSENT. As a Serializable, every field travels with the
 * object.
 */
package com.obleno.common.data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VideoInfoData implements Serializable {

    public static final int ATTEND_STATUS_ABSENT = 0; //學生 ABSENT

    public static final int ATTEND_STATUS_ATTENDED = 1; //學生 ATTENDED

    public static final int ATTEND_STATUS_NOT_START = 2; //學生 NOT_START_YET

    /**
     * These are the codes for completeStatus. The setter does not check that a value is one of
     * these three.
     */
    public static final int COMPLETE_STATUS_NOT_FILLED = 0;

    public static final int COMPLETE_STATUS_FINISHED = 1;

    public static final int COMPLETE_STATUS_NOT_FINISHED = 2;

    /**
     * Text forms of the class date and times, kept apart from the numeric sessionStartDate and
     * sessionEndDate. Nothing in this class keeps the two forms consistent.
     */
    private String classAttendDate;

    private String classEndTime;

    private String classStartTime;

    private String consultantName;

    private String consultantSn;

    private String description;

    private String descriptionCN;

    private String fileDate;

    private int fileSn;

    private String fileType;

    private boolean fileGenerated;

    /**
     * Starts at 0, which equals ATTEND_STATUS_ABSENT, until setAttend changes it.
     */
    private int attend;

    private boolean isJoinNet;

    private String level;

    private String recordingUrl;

    private String sessionSn;

    private int sessionType;

    private String title;

    private String titleCn;

    private String titleTw;

    /**
     * The point cost is a float here, whereas SubscribeClassInfoData holds it as a double and
     * SessionInfoData as text.
     */
    private float usePoint;

    private String materialSn;

    private String videoBrand;

    /**
     * dateToString and timeToString read this as seconds and multiply by 1000 to get the
     * milliseconds that Date expects. The multiplication is done in long arithmetic.
     */
    private long sessionStartDate;

    private long sessionEndDate;

    /**
     * false until setCanSetRating is called.
     */
    private boolean canSetRating = false;

    private int completeStatus = COMPLETE_STATUS_NOT_FILLED;

    /**
     * Creates a new SimpleDateFormat on each call, so no formatter is shared between threads or
     * stored in the serialized state. Pattern EEE gives the abbreviated weekday in the default
     * locale and zone. For example, sessionStartDate 0 gives Thu in an English locale with a UTC
     * zone.
     */
    public String dateToString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE");
        Date lastMsgDate = new Date(sessionStartDate * 1000);
        return dateFormat.format(lastMsgDate).toString();
    }

    /**
     * Uses the same seconds-to-milliseconds step with pattern HH:mm on a 24-hour clock. For
     * example, sessionStartDate 90000 becomes 90,000,000 ms, which is 25 hours after the epoch,
     * and formats as 01:00 under a UTC default zone.
     */
    public String timeToString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date lastMsgDate = new Date(sessionStartDate * 1000);
        return dateFormat.format(lastMsgDate).toString();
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionCN() {
        return descriptionCN;
    }

    public void setDescriptionCN(String descriptionCN) {
        this.descriptionCN = descriptionCN;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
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

    public boolean isJoinNet() {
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

    public void setMaterialSn(String materialId) {
        this.materialSn = materialId;
    }

    public String getRecordingUrl() {
        return recordingUrl;
    }

    public void setRecordingUrl(String recordingUrl) {
        this.recordingUrl = recordingUrl;
    }

    public String getSessionSn() {
        return sessionSn;
    }

    public void setSessionSn(String sessionId) {
        this.sessionSn = sessionId;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleTw() {
        return titleTw;
    }

    public void setTitleTw(String titleTw) {
        this.titleTw = titleTw;
    }

    public String getTitleCn() {
        return titleCn;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public float getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(float usePoint) {
        this.usePoint = usePoint;
    }

    public String getVideoBrand() {
        return videoBrand;
    }

    public void setVideoBrand(String videoBrand) {
        this.videoBrand = videoBrand;
    }

    public long getSessionEndDate() {
        return sessionEndDate;
    }

    public void setSessionEndDate(long sessionEndDate) {
        this.sessionEndDate = sessionEndDate;
    }

    public long getSessionStartDate() {
        return sessionStartDate;
    }

    public void setSessionStartDate(long sessionStartDate) {
        this.sessionStartDate = sessionStartDate;
    }

    public boolean canSetRating() {
        return canSetRating;
    }

    public void setCanSetRating(boolean canSetRating) {
        this.canSetRating = canSetRating;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    /**
     * Stores any int as it is, without checking it against the COMPLETE_STATUS codes.
     */
    public void setCompleteStatus(int completed) {
        this.completeStatus = completed;
    }
}
