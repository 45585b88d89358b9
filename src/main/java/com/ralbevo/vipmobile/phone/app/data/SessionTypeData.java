/*
 * Pairs a session-type code with its display text and exposes both through ISessionType, alongside
 * the numeric type and service codes used for sessions. The constructor sets both parts. The
 * setters and interface methods write the same two fields. equals compares two pairs by both code
 * and text.
 */
package com.ralbevo.vipmobile.phone.app.data;

import com.ralbevo.vipmobile.phone.app.able.ISessionType;

public class SessionTypeData extends BaseEntry implements ISessionType{
    public static final int SERVICE_ID_IMMEDIATELY = 1; //服务类型:即刻上课
    public static final int SERVICE_ID_NORMAL = 0;//服务类型:包班
    public static final int TYPE_ONE_ON_ONE_SESSION = 1;//1对1课程
    public static final int TYPE_ONE_ON_TWO_SESSION = 2;//1对2课程
    public static final int TYPE_ONE_ON_THREE_SESSION = 3; //1对3课程
    public static final int TYPE_ONE_ON_FOUR_SESSION = 4; //1对4课程
    /**
     * Codes 1 to 4 and 6 are the only codes here at or below 6, which
     * SessionInfoData.DataBean.sessionLevelString treats as having no level label; every other
     * code listed is above 6.
     */
    public static final int TYPE_REGULAR_SESSION = 6; //预约课程
    public static final int TYPE_QUICK_SESSION_10MIN = 10; //10分钟即刻
    public static final int TYPE_QUICK_SESSION_20MIN = 20; //20分钟即刻
    public static final int TYPE_ONE_ON_ONE_25MIN = 77;//25分钟口语 SJTEL 25分钟
    public static final int TYPE_VIRTUAL_CLASS_25MIN = 78;//25分钟口语 虚拟课堂
    public static final int TYPE_ONE_ON_ONE_SJ_25MIN = 79;//25分钟一对一
    public static final int TYPE_ONE_ON_ONE_30MIN = 80;//30分钟口语 SJTEL
    public static final int TYPE_VIRTUAL_CLASS_30MIN = 81;//30分钟口语 虚拟课堂
    public static final int TYPE_QUICK_SESSION_25MIN = 93; //25分钟即刻
    public static final int TYPE_REGULAR_SESSION_NOW = 91; //即刻上课
    public static final int TYPE_TOEIC_ONE_ON_ONE_SESSION = 33; //多益一对一
    public static final int TYPE_TOEIC_REGULAR_SESSION = 34; //多益一对一至三人
    public static final int TYPE_SPECIAL_TOEIC_SESSION = 35; //多益特训
    public static final int TYPE_SPECIAL_GOOGLE_GLASS_SESSION = 96;
    public static final int TYPE_SPECIAL_SESSION = 99; //特训课程



    /**
     * key is the display text and value the numeric code. The names cross over in the interface:
     * getSessionValue returns key and getSessionType returns value.
     */
    private String key;
    private int value;
    /**
     * A Boolean object that the constructor leaves null until setIsSpecialSession is called, so
     * callers that unbox it must handle null.
     */
    private Boolean isSpecialSession;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public SessionTypeData(String k, int v) {
        this.key = k;
        this.value = v;
    }

    public void setIsSpecialSession(Boolean isSpecialSession) {
        this.isSpecialSession = isSpecialSession;
    }

    public Boolean getIsSpecialSession() {
        return isSpecialSession;
    }

    @Override
    public int getSessionType() {
        return value;
    }

    @Override
    public String getSessionValue() {
        return key;
    }

    @Override
    public void setSessionType(int sessionType) {
        this.value = sessionType;
    }

    @Override
    public void setSessionValue(String sessionValue) {
        this.key = sessionValue;
    }


    /**
     * Overloads rather than overrides Object.equals, so calls through equals(Object), such as
     * those made by collections, do not reach it. It runs only when the argument's static type is
     * SessionTypeData.
     */
    public Boolean equals (SessionTypeData data) {
        if (null == data) {
            return false;
        }

        // Two entries match when both code and text are equal: (77, "A") against (77, "A") gives
        // true, and against (78, "A") gives false. The argument's text must be non-null, since
        // equals is called on it.
        int key01 = data.getSessionType();
        int key02 = getSessionType();
        String value01 = data.getSessionValue();
        String value02 = getSessionValue();

        return (key01 == key02) && value01.equals(value02) ? true : false;
    }
}
