/*
 * Holds shared constants for passing data between screens: string keys for intent extras, integer
 * codes for actions, subscribe events and reserve or cancel results, time-slot ids with their
 * clock times, and a negative code for a failed API call. The integer groups reuse values across
 * groups, so a receiver must know which group a code came from before comparing it.
 */
package com.ralbevo.vipmobile.phone.app.utils;

public class IntentUtils {
    /**
     * Negative so it cannot match any of the non-negative action, time or result codes below.
     */
    public static final int FAILED_TO_CALL_API = -100;
    public static final int ACTION_STATUS_SHOW_DIALOG = 1;

    public static final String KEY_OF_ACTION = "KEY_OF_ACTION";
    public static final String KEY_OF_ACTION_STATUS = "KEY_OF_ACTION_STATUS";
    public static final String KEY_OF_ACTION_DATA = "KEY_OF_ACTION_DATA";
    public static final String KEY_OF_ACTION_DATA_MILLISECOND = "KEY_OF_ACTION_DATA_MILLISECOND";
    public static final String KEY_OF_ACTION_DATALIST_MILLISECOND = "KEY_OF_ACTION_DATALIST_MILLISECOND";
    public static final String KEY_CONTRACT_ENTER_SESSION = "KEY_CONTRACT_ENTER_SESSION";
    public static final String KEY_OF_TIME_STATUS = "KEY_OF_TIME_STATUS";
    public static final String KEY_OF_ACTION_SIZE = "KEY_OF_ACTION_SIZE";
    public static final String KEY_OF_ACTION_TASK_ID = "KEY_OF_ACTION_TASK_ID";
    public static final String KEY_OF_DATE_MILLISECOND = "KEY_OF_DATE_MILLISECOND";

    /**
     * Shares the value 2 with TIME_NOON and RESULT_RESERVE_OR_CANCEL_CLASS_PART_SUCCESS; only the
     * key or context it travels with tells them apart.
     */
    public static final int UPDATE_API = 2;

    /**
     * Slot ids 1 to 3 pair with the 24-hour HH:mm strings below; TIME_ALL has no clock time of its
     * own.
     */
    public static final int TIME_ALL = 0;
    public static final int TIME_MORNING = 1;
    public static final int TIME_NOON = 2;
    public static final int TIME_EVENING = 3;

    public static final String TIME_MORNING_TIME_STRING = "06:30";
    public static final String TIME_NOON_TIME_STRING = "13:30";
    public static final String TIME_EVENING_TIME_STRING = "18:30";

    /**
     * Aliases ACTION_STATUS_SHOW_DIALOG, so both carry the value 1 and a receiver cannot tell one
     * from the other.
     */
    public static final int START_RESERVED_CLASS_LIST_FRAGMENT = ACTION_STATUS_SHOW_DIALOG;

    public static final String KEY_LOGIN_FLAG_RETURN = "KEY_LOGIN_FLAG_RETURN";
    public static final String KEY_COURSE_DETAILS_DATA = "KEY_COURSE_DETAILS_DATA";
    public static final String KEY_EVALUATION_SN_DATA = "KEY_EVALUATION_SN_DATA";
    public static final String KEY_HOMEWORK_DATA = "KEY_HOMEWORK_DATA";
    /**
     * The stored string omits the _DATA suffix, so readers must use this constant rather than a
     * string built from its name.
     */
    public static final String KEY_IMMEDIATE_ENTER_SESSION_DATA = "KEY_IMMEDIATE_ENTER_SESSION";
    public static final String KEY_CONSULTANT_ADVISER_REVIEW = "KEY_CONSULTANT_ADVISER_REVIEW";
    public static final String KEY_MATERIA_WORD_DATA = "KEY_MATERIA_WORD_DATA";
    public static final String KEY_ARTICLE_DATA = "KEY_ARTICLE_DATA";
    public static final String KEY_WEB_PAGE_DATA = "KEY_WEB_PAGE_DATA";

    public static final String ACTION_ENV_TEST = "ACTION_ENV_TEST";
    /**
     * Sits inside the 10 to 21 run used by the SUBSCRIBE_ codes, which skip 17 for it.
     */
    public static final int SHOW_ENV_TEST_DIALOG_FRAGMENT = 17;
    public static final String ACTION_UPDATE_SUBSCRIBE_FRAGMENT = "ACTION_UPDATE_SUBSCRIBE_FRAGMENT";
    public static final String KEY_OF_RESULT_RESERVE_OR_CANCEL_CLASS = "KEY_OF_RESULT_RESERVE_OR_CANCEL_CLASS";
    public static final int RESULT_RESERVE_OR_CANCEL_CLASS_FAIL = 0;
    public static final int RESULT_RESERVE_OR_CANCEL_CLASS_SUCCESS = 1;
    public static final int RESULT_RESERVE_OR_CANCEL_CLASS_PART_SUCCESS = 2;

    public static final int SUBSCRIBE_DISMISS_DIALOG = 10;
    public static final int SUBSCRIBE_REFRESH_POINTS_FRAGMENT = 11  ;
    public static final int SUBSCRIBE_REFRESH_INFO_LIST_FRAGMENT = 12;

    public static final int SUBSCRIBE_RESERVE_CLASSES = 13;
    public static final int SUBSCRIBE_CANCEL_CLASSES = 14;

    public static final int SUBSCRIBE_REFRESH_BY_TASK_SESSION_GET_PLAN = 15;
    public static final int SUBSCRIBE_REFRESH_BY_TASK_GET_CONTRACT_INFO = 16;

    public static final int SUBSCRIBE_CLASS_RESULT_START = 18;
    public static final int SUBSCRIBE_CLASS_RESULT_DONE = 19;

    public static final int SUBSCRIBE_RESERVE_CLASS_DONE = 20;

    public static final int SUBSCRIBE_RESERVE_RIGHT_NOW_CLASS_DONE = 21;


    public static final String KEY_OF_SESSION_TYPE = "KEY_OF_SESSION_TYPE";

}
