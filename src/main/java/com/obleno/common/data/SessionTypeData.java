/*
 * Maps a JSON object whose keys are numeric strings onto named String fields through Gson's
 * SerializedName annotation, so the value under a key such as "77" lands in the field annotated
 * with "77". The class only carries the parsed values through getters and setters and holds no
 * logic. A key missing from the JSON leaves its field null, and Gson skips any key that no
 * annotation names.
 */
package com.obleno.common.data;

import com.google.gson.annotations.SerializedName;

public class SessionTypeData {

    /**
     * Gson matches each field by the string in its annotation, not by the Java field name.
     * Renaming a field leaves parsing unchanged, while editing the annotation changes which JSON
     * key fills it.
     */
    @SerializedName("1")
    private String sessionType1_1;

    /**
     * In source order, keys 77, 78 and 79 sit between 1 and 2. Field order plays no part in
     * name-based matching, so moving these declarations has no effect on parsing.
     */
    @SerializedName("77")
    private String sessionType_1_1_25minutes;

    @SerializedName("78")
    private String sessionType_VC_25minutes;

    @SerializedName("79")
    private String sessionType_SJ_1_1_25minutes;

    @SerializedName("2")
    private String sessionType1_2;

    @SerializedName("3")
    private String sessionType1_3;

    @SerializedName("4")
    private String sessionType1_4;

    @SerializedName("6")
    private String sessionType1_6;

    @SerializedName("10")
    private String sessionType10minutes;

    @SerializedName("20")
    private String sessionType20minutes;

    @SerializedName("80")
    private String sessionType1on1_30min;

    @SerializedName("91")
    private String sessionTypeRightNow;

    /**
     * The highest key here is 99. Adding another key means adding another annotated field and its
     * accessors, because no generic lookup by key exists.
     */
    @SerializedName("99")
    private String sessionTypeLobby;

    /**
     * Every getter returns null unless the parsed JSON held that key or a setter stored a value.
     */
    public String getSessionType_1_1_25minutes() {
        return sessionType_1_1_25minutes;
    }

    public void setSessionType_1_1_25minutes(String sessionType_1_1_25minutes) {
        this.sessionType_1_1_25minutes = sessionType_1_1_25minutes;
    }

    public String getSessionType_VC_25minutes() {
        return sessionType_VC_25minutes;
    }

    public void setSessionType_VC_25minutes(String sessionType_VC_25minutes) {
        this.sessionType_VC_25minutes = sessionType_VC_25minutes;
    }

    public String getSessionType_SJ_1_1_25minutes() {
        return sessionType_SJ_1_1_25minutes;
    }

    public void setSessionType_SJ_1_1_25minutes(String sessionType_SJ_1_1_25minutes) {
        this.sessionType_SJ_1_1_25minutes = sessionType_SJ_1_1_25minutes;
    }

    public String getSessionType1_1() {
        return sessionType1_1;
    }

    public void setSessionType1_1(String sessionType1_1) {
        this.sessionType1_1 = sessionType1_1;
    }

    public String getSessionType1_2() {
        return sessionType1_2;
    }

    public void setSessionType1_2(String sessionType1_2) {
        this.sessionType1_2 = sessionType1_2;
    }

    public String getSessionType1_3() {
        return sessionType1_3;
    }

    public void setSessionType1_3(String sessionType1_3) {
        this.sessionType1_3 = sessionType1_3;
    }

    public String getSessionType1_4() {
        return sessionType1_4;
    }

    public void setSessionType1_4(String sessionType1_4) {
        this.sessionType1_4 = sessionType1_4;
    }

    public String getSessionType1_6() {
        return sessionType1_6;
    }

    public void setSessionType1_6(String sessionType1_6) {
        this.sessionType1_6 = sessionType1_6;
    }

    public String getSessionType10minutes() {
        return sessionType10minutes;
    }

    public void setSessionType10minutes(String sessionType10minutes) {
        this.sessionType10minutes = sessionType10minutes;
    }

    public String getSessionType20minutes() {
        return sessionType20minutes;
    }

    public void setSessionType20minutes(String sessionType20minutes) {
        this.sessionType20minutes = sessionType20minutes;
    }

    public String getSessionType1on1_30min() {
        return sessionType1on1_30min;
    }

    public void setSessionType1on1_30min(String sessionType1on1_30min) {
        this.sessionType1on1_30min = sessionType1on1_30min;
    }

    public String getSessionTypeRightNow() {
        return sessionTypeRightNow;
    }

    public void setSessionTypeRightNow(String sessionTypeRightNow) {
        this.sessionTypeRightNow = sessionTypeRightNow;
    }

    public String getSessionTypeLobby() {
        return sessionTypeLobby;
    }

    public void setSessionTypeLobby(String sessionTypeLobby) {
        this.sessionTypeLobby = sessionTypeLobby;
    }
}
