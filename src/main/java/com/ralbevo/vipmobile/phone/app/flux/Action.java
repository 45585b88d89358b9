/*
 * An Action carries a type string that receivers branch on, plus either one payload of type T or a
 * list of payloads. Receivers such as AutoUIStore compare types by string content. Two constants
 * with equal values therefore act as one type, and changing a value stops it matching the cases
 * written for it. The class offers getters only, so what a constructor sets stays for the action's
 * life, though the payload objects themselves may still change.
 */
package com.ralbevo.vipmobile.phone.app.flux;

import com.ralbevo.vipmobile.phone.app.data.BaseEntry;

import java.util.List;
import java.util.Objects;

/**
 * AutoUIStore takes a raw Action, so there getData returns Object and the payload has to be tested
 * with instanceof before it is cast.
 */
public class Action<T> {
    //init
    public static final String ACTION_UI_INIT = "action_ui_init";    //注册事件
    /**
     * Each loading type leads AutoUIStore to post a UIChangeEvent with its own status, either
     * EVENT_UI_LOADING or EVENT_UI_LOADING_NO_CANCEL.
     */
    public static final String ACTION_UI_LOADING = "action_ui_loading";            //load事件
    public static final String ACTION_UI_LOADING_NO_CANCEL = "action_ui_loading_no_cancel";            //load事件
    public static final String ACTION_UI_SUCCESS = "action_ui_success";    //handler返回成功事件
    /**
     * AutoUIStore reads the payload of this type. An ErrorCode with code 100013 becomes the
     * event_need_login status, and any other ErrorCode becomes event_ui_show_error_code carrying
     * it. Any other payload, or none, gives EVENT_UI_FAILURE.
     */
    public static final String ACTION_UI_FAILURE = "action_ui_failure";    //handler返回失败事件
    /**
     * None of the types from here to the end of the list has a case in AutoUIStore, which receives
     * them with no effect and keeps its last event.
     */
    public static final String ACTION_MOBILE_API_INIT = "action_mobile_api_init";//初始化mobileapi事件
    public static final String ACTION_APP_CONFIG = "action_app_config";//获取对照表
    public static final String ACTION_AUTO_LOGIN = "action_auto_login";//自动登录
    public static final String ACTION_UI_DISMISS = "action_ui_dismiss";//UIStore状态重置事件
    /**
     * Its value differs from ACTION_NEED_LOGIN below, so a receiver matching one does not react to
     * the other. AutoUIStore signals a needed login through a failure code instead of either type.
     */
    public static final String ACTION_TOKEN_EXPIRED_NEED_LOGIN = "action_token_expired_need_login";
    public static final String ACTION_EXIT_EDITOR = "action_exit_editor";//退出编辑器
    public static final String ACTION_CONTRACT_ERROR = "action_contract_error";//合同有误
    public static final String ACTION_EFFECTIVE_CONTRACT = "action_effective_contract";
    public static final String ACTION_GET_REGULAR_SESSION = "action_get_regular_session";//周期性课程
    public static final String ACTION_NEED_LOGIN = "action_need_login";//VipStore中回注销需要登录操作通知UIStore
    public static final String ACTION_NET_ERROR = "action_net_error";
    //注册信息
    public static final String ACTION_REGISTER_SEND_CHECK_CODE = "action_register_send_check_code";//点击发送验证码事件
    public static final String ACTION_REGISTER_PHONE_CHECK = "action_register_phone_check";//检查手机号是否被注册
    public static final String ACTION_REGISTER_GET_CODE = "action_register_get_code";//提交手机号到客流终端并获取短信验证码
    public static final String ACTION_REGISTER_SEND_VERIFY_CODE = "action_register_send_verify_code";//用短信验证码验证
    /**
     * Most values here are action_ plus the lowercased name, but this one leaves out the register
     * part. Trace its handlers by the string value, not by the constant name.
     */
    public static final String ACTION_REGISTER_SET_PASSWORD = "action_set_password";//设置密码
    public static final String ACTION_REGISTER_PHONE_AUTH = "action_register_phone_auth";//获得手机认证结果
    public static final String ACTION_REGISTER_SUBMIT = "action_register_submit";//提交注册信息
    public static final String ACTION_ACTIVE_CLIENT = "action_active_client";//激活client
    public static final String ACTION_TRACK_START = "action_track_start";                     // greenday 用来获取时间

    //课程排期
    public static final String ACTION_HOME_GET_DATA = "action_home_get_data";//获取首页数据
    public static final String ACTION_COURSE_GET_TIME_DATA = "action_course_get_time_data";//获取可预约的课程学科的时间
    public static final String ACTION_IMMEDIATE_SESSION_GET_TIME = "action_immediate_session_get_time";//获取可立刻预约的课程学科的时间
    /**
     * The value repeats session, so it does not follow the constant name.
     */
    public static final String ACTION_IMMEDIATE_SESSION_GET_DATA = "action_immediate_session_get_session_data";//获取可立即预约的上课
    public static final String ACTION_GET_TIME = "action_get_time";
    public static final String ACTION_GET_REVIEW_TIME = "action_get_review_time";

    public static final String ACTION_SP_ACTIVITY = "action_sp_activity";             //获取SP运营活动的信息
    /**
     * This value and the mp3 one below leave out get, so neither equals action_ plus the
     * lowercased name.
     */
    public static final String ACTION_MATERIAL_PREVIEW_GET_DATA = "action_material_preview_data";//获取教材预览信息
    public static final String ACTION_MATERIAL_PREVIEW_MP3_GET_DATA = "action_material_preview_mp3_data";//获取教材预览mp3信息

    //home tab
    public static final String ACTION_HOME_TIME = "action_home_time";//获取home tab上的时间
    public static final String ACTION_REVIEW_COURSE = "action_review_course";//获取回顾课程
    public static final String ACTION_NEW_FEATURE = "action_new_feature";//获取新版本消息
    public static final String ACTION_RESERVE = "action_reserve";//获取可排课程类型
    public static final String ACTION_RESERVE_LIST = "action_reserve_list";
    public static final String ACTION_BOOKED_COURSE = "action_booked_course";
    public static final String ACTION_CANCEL_COURSE = "action_cancel_course";
    public static final String ACTION_CANCEL_CLOUD_COURSE = "action_cancel_cloud_course";
    public static final String ACTION_CLOUD_COURSE_LIST = "action_cloud_course_list";
    public static final String ACTION_CLOUD_COURSE_CATEGORY = "action_cloud_course_category";

    //homefragment自动刷新
    public static final String ACTION_REFRESH_BOOKED_FRAGMENT = "action_refresh_booked_fragment";
    //localstudyroom
    public static final String ACTION_WORKBOOK = "action_workbook";
    public static final String ACTION_WORKBOOK_INFO_MATERIAL = "action_workbook_info_material";//获取某个学程下的教材目录
    /**
     * Shares its trailing comment with ACTION_APP_CONFIG, but the two values differ, so a receiver
     * matching one does not react to the other.
     */
    public static final String ACTION_DCGS = "action_dcgs";                                           //获取对照表
    public static final String ACTION_DCGS_COUNT = "action_dcgs_count";
    public static final String ACTION_EGL = "action_egl";

    //bookcourse
    public static final String ACTION_CHANGE_BUTTON = "action_change_button";//改变按钮状态事件
    /**
     * ACTION_NEW_FEATURE_RESERVE further down holds this same value. A receiver comparing type
     * strings therefore treats both constants as one type. One string switch also cannot list them
     * as two cases, because duplicate case labels do not compile.
     */
    public static final String ACTION_RESERVE_SINGLE = "action_reserve_single";
    public static final String ACTION_SELECT_ALL = "action_select_all";//全选事件
    public static final String ACTION_INVERT_SELECTION = "action_invert_selection";//反选事件
    public static final String ACTION_EMPTY_REVIEW_COURSE = "action_empty_review_course";//空回顾课程
    public static final String ACTION_EMPTY_BOOKED_COURSE = "action_empty_booked_course";//空预约课程
    public static final String ACTION_DAILY_ENGLISH_LIST = "action_daily_english_list";//获取每日一句列表
    public static final String ACTION_VIDEO_URL = "action_video_url";//获取视频地址
    public static final String ACTION_TUTOR_GET_CONFIG = "action_tutor_get_config";

    /**
     * ACTION_NET_ERROR, this type, ACTION_LOGIN_NET_ERROR and ACTION_HOME_NET_ERROR all have
     * distinct values, so a receiver listening for one network-error type does not see the others.
     */
    public static final String ACTION_BOOKED_NET_ERROR = "action_booked_net_error";

    //evalation
    public static final String ACTION_EVALUATION_AFTER_LOAD_QUESION = "action_evaluation_after_load_quesion";
    public static final String ACTION_EVALUATION_AFTER_SAVE_QUESION = "action_evaluation_after_save_quesion";
    public static final String ACTION_EVALUATION_AFTER_GET_RATING = "action_evaluation_after_get_rating";

    //外教评价
    public static final String ACTION_CONSULTANT_INFO_DATA = "action_consultant_info_init_data";
    public static final String ACTION_COURSE_INF_INIT_DATA = "action_course_info_init_data";
    public static final String ACTION_CONSULTANT_FEEBACK = "action_consultant_feeback";

    //lessonEditer_homework
    public static final String ACTION_HOMEWORK_LOAD_DATA = "action_homework_load_data";
    public static final String ACTION_HOMEWORK_SUBMIT_DATA = "action_homework_submit_data";
    public static final String ACTION_LESSON_EDIT = "action_lesson_edit";
    public static final String ACTION_HOMEWORK = "action_homework";
    public static final String ACTION_VOCABULARY_DELETE = "action_vocabulary_delete";
    public static final String ACTION_VOCABULARY_ALL = "action_vocabulary_all";
    public static final String ACTION_VOCABULARY_RECENT = "action_vocabulary_recent";
    public static final String ACTION_VOCABULARY_DIFF = "action_vocabulary_diff";
    public static final String ACTION_VOCABULARY_ADD_BY_DIFF = "action_vocabulary_add_by_diff";

    //lessonEditer_workbook
    public static final String ACTION_WORKBOOK_SORT_LIST = "action_workbook_sort_list";
    public static final String ACTION_WORKBOOK_INFO_LIST = "action_workbook_info_list";
    public static final String ACTION_WORKBOOK_ADD = "action_workbook_add";
    /**
     * The value says edit_type where the constant name says type.
     */
    public static final String ACTION_WORKBOOK_TYPE = "action_workbook_edit_type";
    /**
     * The value leaves out new. The sort variant on the next line keeps its sort part.
     */
    public static final String ACTION_WORKBOOK_INFO_LIST_NEW_DELETE = "action_workbook_info_list_delete";
    public static final String ACTION_WORKBOOK_INFO_LIST_SORT_DELETE = "action_workbook_info_list_sort_delete";
    /**
     * The value keeps a capital M. Types are compared exactly, case included, so a lowercased copy
     * of this string would match no case written with this constant.
     */
    public static final String ACTION_WORKBOOK_REMOVE_BY_MATERIAL = "action_workbook_remove_by_Material";

    //TypeDateInfoQuery
    public static final String ACTION_SESSION_TYPE_INFO_LIST = "action_session_type_info_list";
    public static final String ACTION_SETTING_CLASS_INFO_LIST = "action_setting_class_info_list";
    public static final String ACTION_RECENT_CLASS_INFO_LIST = "action_recent_class_info_list";
    public static final String ACTION_CHECK_USER_EXIST = "action_check_user_exist";
    public static final String ACTION_PERSONALHEADDATA_CLASS_INFO_LIST = "action_personalheaddata_class_info_list";
    public static final String ACTION_PERSONALSUBMIT_CLASS_INFO_LIST = "action_personalsubmit_class_info_list";
    public static final String ACTION_SUBSCRIBE_CLASS_INFO_LIST = "action_subscribe_class_info_list";
    public static final String ACTION_SUBSCRIBE_CLASS_INFO_LIST_SPECIAL_SESSION = "action_subscribe_class_info_list_special_session";

    //SessionDetail
    public static final String ACTION_SESSION_DETAILS_INIT_DATA = "action_class_details_init_data";

    //setting
    public static final String ACTION_LOGO_FAILURE = "action_logo_failure";
    public static final String ACTION_SETTING = "action_setting";

    //注册忘记密码
    public static final String ACTION_FORGET_PASSWORD = "action_forget_password";
    public static final String ACTION_SEND_RESET_PASSWORD = "action_send_reset_password";
    public static final String ACTION_RESET_PASSWORD = "action_reset_password";
    public static final String ACTION_ERROR_PASSWORD = "action_error_password";
    /**
     * This action value is not the event_ui_show_error_code status that AutoUIStore posts. That
     * status comes from ACTION_UI_FAILURE with an ErrorCode payload.
     */
    public static final String ACTION_SHOW_ERROR_CODE = "action_show_error_code";

    public static final String ACTION_UN_READ_MSG_COUNT = "action_un_read_msg_count";

    //登录
    public static final String ACTION_LOGIN = "action_login";
    public static final String ACTION_LOGIN_NET_ERROR = "action_login_net_error";

    //NestedGridView预留单节课换成可点击状态
    public static final String ACTION_NEW_FEATURE_RESERVE = "action_reserve_single";
    public static final String ACTION_BOOKED_SESSION_INFO = "action_booked_session_info";
    public static final String ACTION_IMMEDIATELY = "action_immediately";

    //home tab 往期课程里极速预定
    public static final String ACTION_HANDPICK_ARTICLE_GROUP = "action_handpick_article_group";//获取精选课程分组
    public static final String ACTION_HANDPICK_ARTICLE_LIST = "action_handpick_article_list";//获取精选课程列表

    public static final String ACTION_HOME_NET_ERROR = "action_home_net_error";

    //home tab 往期课程 最近观看列表
    public static final String ACTION_HISTORY_VIDEO = "action_history_video";//获取最近观看课程历史列表

    //免费讲座
    public static final String ACTION_FREE_LECTURE_DETAIL = "action_free_lecture_detail";//获取免费讲座详情
    public static final String ACTION_FREE_LECTURE_CATEGORY = "action_free_lecture_category";//获取免费讲座分类
    public static final String ACTION_FREE_LECTURE_LIST = "action_free_lecture_list";//获取免费讲座列表
    public static final String ACTION_HOME_FREE_LECTURE = "action_home_free_lecture";//获取首页免费讲座列表

    // 最新预约下课课程
    public static final String ACTION_BOOKED_COURSE_DETAIL = "action_booked_course_detail";
    public static final String ACTION_REVIEW_COURSE_DETAIL = "action_review_course_detail";

    // CloudCourse
    public static final String ACTION_NEWEST_CLOUD_COURSE_LIST_MAIN_PAGE = "action_newest_cloud_course_list_main_page";
    public static final String ACTION_SCHEDULED_RESERVATION_CLASS_TYPE = "action_scheduled_reservation_class_type";
    public static final String ACTION_SHARE_CLOUD_COURSE = "action_share_cloud_course";
    public static final String ACTION_BOOK_CLOUD_COURSE = "action_book_cloud_course";
    public static final String ACTION_ENTER_CLOUD_COURSE_MAIN_PAGE = "action_enter_cloud_course_main_page";
    public static final String ACTION_ENTER_CLOUD_COURSE_MORE = "action_enter_cloud_course_more";

    /**
     * Set once by either constructor. A value outside the constants above matches no case in
     * AutoUIStore.
     */
    private final String type;
    /**
     * Each constructor sets only one of data and datas and leaves the other null. Neither has a
     * setter, so which one is filled is fixed when the action is built.
     */
    private T data;
    private List<T> datas;

    /**
     * Single-payload form: getDatas returns null for actions built here.
     */
    public Action(String type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * List form: data stays null. A receiver reading getData, as AutoUIStore does for
     * ACTION_UI_FAILURE, finds no ErrorCode and falls back to EVENT_UI_FAILURE.
     */
    public Action(String type, List<T> datas, Objects data) {
        this.type = type;
        this.datas = datas;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    /**
     * Hands out the list reference itself, so changes made through it are seen by every other
     * holder of this action.
     */
    public List<T> getDatas() {
        return datas;
    }

}
