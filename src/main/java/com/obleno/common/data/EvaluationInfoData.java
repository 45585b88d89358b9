/*
 * Plain holder for one class record: title, class type, consultant, description, feedback list,
 * timing, status, material and session identifiers, plus rating, attendance and favourite flags.
 * Each field has one getter and one setter. No method derives or checks anything, so every value
 * is exactly what the caller stored.
 */
package com.obleno.common.data;

import java.util.ArrayList;

public class EvaluationInfoData {
    private String title;
    private String classType;//课程类型
    private String consultantName;//老师名字
    private String consultantSn;
    private String introduction;//描述
    /**
     * Held as an ArrayList of strings. getAttendLevel returns this same list, so adding or
     * removing entries through it changes this object.
     */
    private ArrayList<String> attendLevel;//意见反馈
    /**
     * attendSestime and attendSesMinutes are separate ints. Nothing here derives either one from
     * the other or from attendDate, which stays a raw string.
     */
    private int attendSestime;//课程时间
    private int attendSesMinutes;//课程时长 分钟
    private String attendDate;// 课程上课时间
    /**
     * completeStatus and period read 0 when never set, and this class gives their values no
     * meaning.
     */
    private int completeStatus; // 课程状态
    private String materialSn;// 材料id
    private int period;

    /**
     * All three flags start false, so a record filled without them reads as not ratable, not
     * attended and not a favourite.
     */
    private boolean canSetRating;
    private boolean isAttend;
    private boolean isFavorite;
    private String sessionSn;

    public String getSessionSn() {
        return sessionSn;
    }

    public void setSessionSn(String sessionSn) {
        this.sessionSn = sessionSn;
    }

    public boolean canSetRating() {
        return canSetRating;
    }

    public void setCanSetRating(boolean canSetRating) {
        this.canSetRating = canSetRating;
    }

    public String getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(String attendDate) {
        this.attendDate = attendDate;
    }

    public int getAttendSestime() {
        return attendSestime;
    }

    public void setAttendSestime(int attendSestime) {
        this.attendSestime = attendSestime;
    }

    public int getAttendSesMinutes() {
        return attendSesMinutes;
    }

    public void setAttendSesMinutes(int attendSesMinutes) {
        this.attendSesMinutes = attendSesMinutes;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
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

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public boolean isAttend() {
        return isAttend;
    }

    public void setIsAttend(boolean isAttend) {
        this.isAttend = isAttend;
    }

    public int getCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteStatus(int completeStatus) {
        this.completeStatus = completeStatus;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public ArrayList<String> getAttendLevel() {
        return attendLevel;
    }

    /**
     * Stores the given list reference, not a copy. A null is accepted and is later returned by
     * getAttendLevel.
     */
    public void setAttendLevel(ArrayList<String> attendLevel) {
        this.attendLevel = attendLevel;
    }

    public String getMaterialSn() {
        return materialSn;
    }

    public void setMaterialSn(String materialSn) {
        this.materialSn = materialSn;
    }
}
