/*
 * Describes one session: its dates, its titles and introductions in several languages, and its
 * type, consultant, material, points, attendance and level range. The formatting methods render
 * sessionBeginDateTS in the device's default time zone. sessionLevelString builds a level label
 * only for type codes above TutorConstants.SESSION_TYPE_1_6. Everything else is plain getters and
 * setters.
 */
package com.obleno.common.data;

import android.text.format.DateFormat;

import com.obleno.common.TutorConstants;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements Serializable, so any field added must be serializable; the instance TAG field is
 * serialized along with the data.
 */
public class SessionInfoBySessionSnData implements Serializable{
    private final String TAG = "SessionInfoBySessionSnData";

    private String sessionBeginDate; // 日期+時間
    /**
     * The formatting methods pass this straight to new Date, which reads it as milliseconds since
     * the epoch; sessionEndDateTS is not formatted here.
     */
    private long sessionBeginDateTS; // 日期+時間（unix時間戳記）
    private String sessionEndDate; // 日期+時間
    private long sessionEndDateTS; // 日期+時間（unix時間戳記）
    private int maxCount; // 最多可參加的人數
    private boolean canCancel; // 是否可取消
    private String sessionTitleEN; // 課堂名稱(英文)
    private String sessionTitleTW; // 課堂名稱(繁體)
    private String sessionTitleCN; // 課堂名稱(簡體)
    private String sessionIntroductionTW; // 課堂介紹(繁體)
    private String sessionIntroductionCN; // 課堂介紹(簡體)

    private String sessionTypeEN; // 課程種類(英文)
    private String sessionTypeTW; // 課程種類(繁體)
    private String sessionTypeCN; // 課程種類(簡體)
    /**
     * Compared with TutorConstants codes in sessionLevelString.
     */
    private int sessionTypeSn; // 列於sessionType 的課程對應CODE
    private String consultantSn; // 顧問SN 代碼
    private String consultantImg; // 顧問頭像
    private String materialSn; // 簡報編號
    private String materialImg; // 簡報縮圖
    private String sessionLevel; // 等級
    /**
     * A double, so fractional point deductions are kept.
     */
    private double usedPoint; // 扣款點數
    /**
     * noOrder and noCancel are kept apart from canCancel; none of the shown methods derives one
     * from another.
     */
    private int noOrder;
    private int noCancel;
    private int checkInStatus; // 是否可進教室
    private int sessionPeriod; // 課堂長度
    /**
     * Holds one of the ATTEND_STATUS constants below.
     */
    private int attend; // 出席狀態
    private int followConsultant; // 是否指定顧問
    /**
     * Used by sessionLevelString; the minimum level must be non-null for types above
     * SESSION_TYPE_1_6, since equals is called on it.
     */
    private String sessionMinLevel;//最小等級
    private String sessionMaxLevel;//最大等級


    /**
     * Values for the attend field.
     */
    public static final int ATTEND_STATUS_ABSENT = 0; // 未出勤
    public static final int ATTEND_STATUS_ATTENDED = 1; // 已出勤
    public static final int ATTEND_STATUS_NOT_START = 2; // 未上課

    /**
     * Fields keep Java defaults (0, false, null) until setters run.
     */
    public SessionInfoBySessionSnData() {
    }


    public String dateToString(){
        // Uses Android's DateFormat in the default locale; for example, a timestamp of 0 in UTC in
        // an English locale gives "1970/01/01 Thu".
        return DateFormat.format("yyyy/MM/dd EEE", new Date(sessionBeginDateTS)).toString();
    }
    public String timeToString(){
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // The local name DateFormat hides the imported Android class inside this method. HH is
        // 24-hour, so 3:05 pm prints "15:05".
        SimpleDateFormat DateFormat  = new SimpleDateFormat("HH:mm");
        return  DateFormat.format(new Date(sessionBeginDateTS));
    }
    public String datetimeToString(){
        // Combines the two patterns above in one formatter; for example, 0 in UTC in an English
        // locale gives "1970/01/01 Thu 00:00".
        SimpleDateFormat DateFormat  = new SimpleDateFormat("yyyy/MM/dd EEE HH:mm");
        return  DateFormat.format(new Date(sessionBeginDateTS));
    }

    public String sessionLevelString(){
        // Type codes 6 and below get no label; these are the group sizes 1 to 6 plus 0 and
        // negatives. The codes 10, 20, 77 to 80, 91, 93 and 99 all pass.
        if (sessionTypeSn <= TutorConstants.SESSION_TYPE_1_6){
            return null;
        }else {
            // Equal bounds collapse to one level: "3" and "3" give "Lv 3", while "2" and "5" give
            // "Lv 2 - 5"; a null maximum compares unequal and prints as "null".
            if (sessionMinLevel.equals(sessionMaxLevel)){
                return "Lv "+sessionMinLevel;
            }else{
                return "Lv "+sessionMinLevel + " - " + sessionMaxLevel;
            }
        }
    }

    public String getSessionBeginDate() {
        return sessionBeginDate;
    }

    public void setSessionBeginDate(String sessionBeginDate) {
        this.sessionBeginDate = sessionBeginDate;
    }

    public long getSessionBeginDateTS() {
        return sessionBeginDateTS;
    }

    public void setSessionBeginDateTS(long sessionBeginDateTS) {
        this.sessionBeginDateTS = sessionBeginDateTS;
    }

    public String getSessionEndDate() {
        return sessionEndDate;
    }

    public void setSessionEndDate(String sessionEndDate) {
        this.sessionEndDate = sessionEndDate;
    }

    public long getSessionEndDateTS() {
        return sessionEndDateTS;
    }

    public void setSessionEndDateTS(long sessionEndDateTS) {
        this.sessionEndDateTS = sessionEndDateTS;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean canCancel() {
        return canCancel;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getSessionTitleEN() {
        return sessionTitleEN;
    }

    public void setSessionTitleEN(String sessionTitleEN) {
        this.sessionTitleEN = sessionTitleEN;
    }

    public String getSessionTitleTW() {
        return sessionTitleTW;
    }

    public void setSessionTitleTW(String sessionTitleTW) {
        this.sessionTitleTW = sessionTitleTW;
    }

    public String getSessionTitleCN() {
        return sessionTitleCN;
    }

    public void setSessionTitleCN(String sessionTitleCN) {
        this.sessionTitleCN = sessionTitleCN;
    }

    public String getSessionIntroductionTW() {
        return sessionIntroductionTW;
    }

    public void setSessionIntroductionTW(String sessionIntroductionTW) {
        this.sessionIntroductionTW = sessionIntroductionTW;
    }

    public String getSessionIntroductionCN() {
        return sessionIntroductionCN;
    }

    public void setSessionIntroductionCN(String sessionIntroductionCN) {
        this.sessionIntroductionCN = sessionIntroductionCN;
    }

    public String getSessionTypeEN() {
        return sessionTypeEN;
    }

    public void setSessionTypeEN(String sessionTypeEN) {
        this.sessionTypeEN = sessionTypeEN;
    }

    public int getSessionTypeSn() {
        return sessionTypeSn;
    }

    public void setSessionTypeSn(int sessionTypeSn) {
        this.sessionTypeSn = sessionTypeSn;
    }

    public String getSessionTypeTW() {
        return sessionTypeTW;
    }

    public void setSessionTypeTW(String sessionTypeTW) {
        this.sessionTypeTW = sessionTypeTW;
    }

    public String getSessionTypeCN() {
        return sessionTypeCN;
    }

    public void setSessionTypeCN(String sessionTypeCN) {
        this.sessionTypeCN = sessionTypeCN;
    }

    public String getConsultantSn() {
        return consultantSn;
    }

    public void setConsultantSn(String consultantSn) {
        this.consultantSn = consultantSn;
    }

    public String getConsultantImg() {
        return consultantImg;
    }

    public void setConsultantImg(String consultantImg) {
        this.consultantImg = consultantImg;
    }

    public String getMaterialSn() {
        return materialSn;
    }

    public void setMaterialSn(String materialSn) {
        this.materialSn = materialSn;
    }

    public String getMaterialImg() {
        return materialImg;
    }

    public void setMaterialImg(String materialImg) {
        this.materialImg = materialImg;
    }

    public String getSessionLevel() {
        return sessionLevel;
    }

    public void setSessionLevel(String sessionLevel) {
        this.sessionLevel = sessionLevel;
    }

    public double getUsedPoint() {
        return usedPoint;
    }

    public void setUsedPoint(double usedPoint) {
        this.usedPoint = usedPoint;
    }

    public int getNoOrder() {
        return noOrder;
    }

    public void setNoOrder(int noOrder) {
        this.noOrder = noOrder;
    }

    public int getNoCancel() {
        return noCancel;
    }

    public void setNoCancel(int noCancel) {
        this.noCancel = noCancel;
    }

    public int getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(int checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public int getSessionPeriod() {
        return sessionPeriod;
    }

    public void setSessionPeriod(int sessionPeriod) {
        this.sessionPeriod = sessionPeriod;
    }

    public int getAttend() {
        return attend;
    }

    public void setAttend(int attend) {
        this.attend = attend;
    }

    public int getFollowConsultant() {
        return followConsultant;
    }

    public void setFollowConsultant(int followConsultant) {
        this.followConsultant = followConsultant;
    }

    public String getSessionMinLevel() {
        return sessionMinLevel;
    }

    public void setSessionMinLevel(String sessionMinLevel) {
        this.sessionMinLevel = sessionMinLevel;
    }

    public String getSessionMaxLevel() {
        return sessionMaxLevel;
    }

    public void setSessionMaxLevel(String sessionMaxLevel) {
        this.sessionMaxLevel = sessionMaxLevel;
    }
}
