/*
 * Holds the details of one session as plain fields that other code fills through setters and reads
 * back through getters; no method computes anything and no field depends on another. Because it
 * implements Serializable, every field is written out with the object, including the two text date
 * fields and the numeric start and end times. A new instance has each field at its Java default
 * except isOpenInvite, which starts as true.
 */
package com.obleno.common.data;

import java.io.Serializable;

public class SessionInfoData implements Serializable {

    private String lobbySn;

    private int sessionType;

    private String title;

    /**
     * Point usage is kept as text, so a caller has to parse it before doing any arithmetic with
     * it.
     */
    private String usePoints;

    private String attendSn;

    private String sessionSn;

    private boolean canCancel;

    private String consultantSn;

    private String materialSn;

    private int status;

    /**
     * The field name starts with a capital letter. Its setter assigns it without this. and can do
     * so only because the parameter name differs by case, so a rename must keep the two names
     * distinct.
     */
    private String HumanStartDate;

    private String HumanEndDate;

    private String titleEN;

    /**
     * Numeric start and end times are stored alongside the text forms in HumanStartDate and
     * HumanEndDate, and nothing in this class keeps the two forms in step.
     */
    private long startTime;

    private long endTime;

    private boolean isOpenInvite = true;

    private String consultantName;

    /**
     * The no-argument constructor sets nothing, so callers set each value they need one at a time.
     */
    public SessionInfoData() {}

    public String getLobbySn() {
        return lobbySn;
    }

    public void setLobbySn(String lobbySn) {
        this.lobbySn = lobbySn;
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

    public String getUsePoints() {
        return usePoints;
    }

    public void setUsePoints(String usePoints) {
        this.usePoints = usePoints;
    }

    public String getAttendSn() {
        return attendSn;
    }

    public void setAttendSn(String attendSn) {
        this.attendSn = attendSn;
    }

    public String getSessionSn() {
        return sessionSn;
    }

    public void setSessionSn(String sessionSn) {
        this.sessionSn = sessionSn;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getConsultantSn() {
        return consultantSn;
    }

    public void setConsultantSn(String consultantSn) {
        this.consultantSn = consultantSn;
    }

    public String getMaterialSn() {
        return materialSn;
    }

    public void setMaterialSn(String materialSn) {
        this.materialSn = materialSn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHumanStartDate() {
        return HumanStartDate;
    }

    public void setHumanStartDate(String humanStartDate) {
        HumanStartDate = humanStartDate;
    }

    public String getHumanEndDate() {
        return HumanEndDate;
    }

    public void setHumanEndDate(String humanEndDate) {
        HumanEndDate = humanEndDate;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }
}
