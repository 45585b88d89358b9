/*
 * Integer codes for session types, and they are not contiguous. The group sizes 1 through 6 sit at
 * or below SESSION_TYPE_1_6, which SessionInfoBySessionSnData uses as its cutoff for showing a
 * level.
 */
package com.obleno.common;

public class TutorConstants {

    public static final int SESSION_TYPE_RIGHT_NOW = 91;
    public static final int SESSION_TYPE_LOBBY = 99;


    public static final int SESSION_TYPE_1_1 = 1; // 1对1
    public static final int SESSION_TYPE_1_2 = 2; // 1对2
    public static final int SESSION_TYPE_1_3 = 3; // 1对3
    public static final int SESSION_TYPE_1_4 = 4; // 1对4
    public static final int SESSION_TYPE_1_6 = 6; // 1对6
    public static final int SESSION_TYPE_10_MINUTES = 10; // 10分流利课
    public static final int SESSION_TYPE_20_MINUTES = 20; // 20分流利课
    public static final int SESSION_TYPE_25_MINUTES = 93; // 25分流利课
    public static final int SESSION_TYPE_1_1_30_MINUTES = 80; // 1对1（30分）
    public static final int sessionType_1_1_25minutes = 77; //1对1 25分线上
    public static final int sessionType_VC_25minutes = 78; //小班 25分线上
    public static final int sessionType_SJ_1_1_25minutes = 79; //随便聊聊 25分线上
}
