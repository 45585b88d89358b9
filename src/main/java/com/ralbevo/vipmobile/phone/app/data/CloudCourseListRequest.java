/*
 * Request body for fetching a cloud course list. It filters by client, new/hot choice, type,
 * level, play type, brand and a keyword.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.google.gson.annotations.SerializedName;

public class CloudCourseListRequest extends BaseEntry {
    /**
     * These three ints are not read anywhere in this file. isNewOrHot starts at 0, the same value
     * as BY_ALL, so a request built without setIsNewOrHot sends 0 under IsNewOrHot.
     */
    public static final int BY_ALL = 0;
    public static final int SORT_BY_NEW = 1;
    public static final int SORT_BY_HOT = 2;

    @SerializedName("ClientSn")
    private String clientSn;
    @SerializedName("IsNewOrHot")
    private int isNewOrHot;
    @SerializedName("Type")
    private int type;
    @SerializedName("Level")
    private int level;
    @SerializedName("PlayType")
    private int playType;
    @SerializedName("CourseBrand")
    private int courseBrand;
    /**
     * keyword stays null unless set. With Gson's default settings, null fields are left out when
     * serializing, so no Keyword key is written then.
     */
    @SerializedName("Keyword")
    private String keyword;

    public String getClientSn() {
        return clientSn;
    }

    public void setClientSn(String clientSn) {
        this.clientSn = clientSn;
    }

    public int getIsNewOrHot() {
        return isNewOrHot;
    }

    public void setIsNewOrHot(int isNewOrHot) {
        this.isNewOrHot = isNewOrHot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getCourseBrand() {
        return courseBrand;
    }

    public void setCourseBrand(int courseBrand) {
        this.courseBrand = courseBrand;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
