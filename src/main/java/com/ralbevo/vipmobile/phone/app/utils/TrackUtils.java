/*
 * Sends analytics to two backends, Zhuge and MLSF, and maps screens to the page labels used in
 * those events. customTrack takes a page id, an action id and optional key/value pairs. It sends
 * Zhuge an event named page_action with a JSON property object, and sends MLSF the page and action
 * ids. getTrackPage resolves an activity, a fragment class name or an article transfer item to a
 * page label through a static map that is filled on first use. init fetches the logged-in user's
 * contract asynchronously, then identifies the user to both backends with level, brand, contract
 * name and status; the lifecycle methods forward to MLSFAgent.
 */
package com.ralbevo.vipmobile.phone.app.utils;

import android.app.Activity;
import android.content.Context;

import com.ralbevo.vipmobile.phone.app.data.EffectiveContractData;
import com.selmelia.business.module.base.IModelCallBack;
import com.selmelia.business.module.login.UserDataUtils;
import com.selmelia.business.module.startup.EffectiveContractUtils;
import com.ralbevo.androidcore.apisdk.http.Entry;
import com.ralbevo.androidcore.utils.TraceLog;
import com.ralbevo.track.MLSFAgent;
import com.ralbevo.vipmobile.phone.app.MobileApplication;
import com.ralbevo.vipmobile.phone.app.able.ITransferType;
import com.ralbevo.vipmobile.phone.app.business.center.CenterFragment;
import com.ralbevo.vipmobile.phone.app.business.center.CommonProblemActivity;
import com.ralbevo.vipmobile.phone.app.business.cloudLessons.CloudLessonsActivity;
import com.ralbevo.vipmobile.phone.app.business.courseDetail.CourseDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.dailyEnglish.details.DailyEnglishDetailActivity;
import com.ralbevo.vipmobile.phone.app.business.evaluationAfterClass.EvaluationAfterClassActivity;
import com.ralbevo.vipmobile.phone.app.business.freeLecture.list.FreeLectureListActivity;
import com.ralbevo.vipmobile.phone.app.business.guide.GuideActivity;
import com.ralbevo.vipmobile.phone.app.business.handpickArticle.HandpickArticleActivity;
import com.ralbevo.vipmobile.phone.app.business.homework.HomeworkActivity;
import com.ralbevo.vipmobile.phone.app.business.lessons.LessonsFragment;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.forget.newPassword.ForgetNewPasswordActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.login.LoginActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.register.details.RegisterDetailsActivity;
import com.ralbevo.vipmobile.phone.app.business.loginMobile.register.verify.RegisterPhoneVerifyActivity;
import com.ralbevo.vipmobile.phone.app.business.scheduled.ScheduledFragment;
import com.ralbevo.vipmobile.phone.app.business.setting.MultiLanguageActivity;
import com.ralbevo.vipmobile.phone.app.business.setting.SettingActivity;
import com.ralbevo.vipmobile.phone.app.business.vocabularys.VocabularyActivity;
import com.ralbevo.vipmobile.phone.app.ui.activity.MainActivity;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc : 统计分析
 */

public class TrackUtils {
    public static final String PAGE_GUIDE = "新用户首屏";// 首页一屏
    public static final String PAGE_DAILY_ENGLISH = "每日一句";// 每日一句详情
    public static final String PAGE_LOGIN = "登录";// 登录
    public static final String PAGE_REGISTER = "注册";// 注册
    public static final String PAGE_PHONE_CHECK = "手机验证";// 手机验证
    public static final String PAGE_SET_PASSWORD = "设置密码";// 设置密码
    public static final String PAGE_FORGET_PASSWORD = "忘记密码"; // 忘记密码
    public static final String PAGE_RESET_PASSWORD = "设置新密码"; // 设置新密码

    public static final String PAGE_MAIN = "首页";// 首页
    public static final String PAGE_CLOUD_COURSE = "云讲堂";// 云讲堂
    public static final String PAGE_WORDBOOK = "单词本";// 单词本
    public static final String PAGE_HANDPICK_ARTICLE = "精选好文";// 精选好文
    public static final String PAGE_HANDPICK_ARTICLE_DETAIL = "文章页";// 文章详情
    public static final String PAGE_FREE_LECTURE = "免费讲堂";// 免费讲堂
    public static final String PAGE_CLAUSES_OF_SERVICE = "服务条款";// 服务条款

    public static final String PAGE_LESSONS = "我的课程";
    public static final String PAGE_BOOKED_COURSE = "已订课程";
    public static final String PAGE_COURSE_DETAILS = "课程详情";
    public static final String PAGE_REVIEW_COURSE = "课后复习";
    public static final String PAGE_HOMEWORK = "课后作业";
    public static final String PAGE_EVALUATION = "课后评鉴";

    public static final String PAGE_SCHEDULED = "预订课程";// 预定课程
    public static final String PAGE_HISTORY_VIDEO = "历史录像";// 历史录像
    public static final String PAGE_FREE_SESSION = "免费公开课";// 免费公开课

    public static final String PAGE_CENTER = "个人";// 个人页面
    public static final String PAGE_CENTER_WONDER = "你可能想知道";// 你可能想知道
    public static final String PAGE_MULTI_LANGUAGE = "多语言";// 多语言
    public static final String PAGE_CENTER_SETTING = "设置";// 设置

    /**
     * Lock that guards the one-time fill of pages.
     */
    private static final Object object = new Object();
    /**
     * Maps class names, plus one literal key for article details, to page labels; stays empty
     * until the first getTrackPage call.
     */
    private static HashMap<String, String> pages = new HashMap<>();


    /**
     * Articles opened through TransferUtils carry their ITransferType under "KEY_ARTICLE_DATA".
     * Reading it here lets the overload label the hosting web activity by its content rather than
     * by its class. The cast expects the extra to be an ITransferType.
     */
    public static String getTrackPage(Activity activity) {
        ITransferType type = null;
        if (activity.getIntent().hasExtra("KEY_ARTICLE_DATA")) {
            type = (ITransferType) activity.getIntent().getSerializableExtra("KEY_ARTICLE_DATA");
        }
        return getTrackPage(activity.getClass().getName(), type);
    }

    public static String getTrackPage(String trackPageId, ITransferType type) {
        synchronized (object) {
            // Filled once, by the first call that finds the map empty; the lock keeps two first
            // callers from filling it at the same time.
            if (pages.size() == 0) {
                pages.put(GuideActivity.class.getName(), PAGE_GUIDE); // 首页
                pages.put(DailyEnglishDetailActivity.class.getName(), PAGE_DAILY_ENGLISH); // 每日一句
                pages.put(LoginActivity.class.getName(), PAGE_LOGIN);
                // Several classes are put twice and the later put replaces the earlier one, so
                // lookups return PAGE_PHONE_CHECK for RegisterPhoneVerifyActivity,
                // PAGE_RESET_PASSWORD for ForgetNewPasswordActivity, PAGE_HISTORY_VIDEO for
                // CourseDetailActivity and PAGE_FREE_SESSION for FreeLectureListActivity.
                pages.put(RegisterPhoneVerifyActivity.class.getName(), PAGE_REGISTER);
                pages.put(RegisterPhoneVerifyActivity.class.getName(), PAGE_PHONE_CHECK);
                pages.put(RegisterDetailsActivity.class.getName(), PAGE_SET_PASSWORD);
                pages.put(ForgetNewPasswordActivity.class.getName(), PAGE_FORGET_PASSWORD);
                pages.put(ForgetNewPasswordActivity.class.getName(), PAGE_RESET_PASSWORD);
                pages.put(MainActivity.class.getName(), PAGE_MAIN); // 首页
                pages.put(CloudLessonsActivity.class.getName(), PAGE_CLOUD_COURSE); // 云讲堂
                pages.put(VocabularyActivity.class.getName(), PAGE_WORDBOOK); // 单词本
                pages.put(HandpickArticleActivity.class.getName(), PAGE_HANDPICK_ARTICLE); // 精选好文
                // Literal key rather than a class name; it is read only through the target-2
                // branch below.
                pages.put("文章页", PAGE_HANDPICK_ARTICLE_DETAIL); // 文章详情
                pages.put(FreeLectureListActivity.class.getName(), PAGE_FREE_LECTURE); // 免费讲堂
                // Fragment class names are keys as well, so a fragment's class name can be looked
                // up directly.
                pages.put(LessonsFragment.class.getName(), PAGE_LESSONS); // 我的课程
                pages.put(CourseDetailActivity.class.getName(), PAGE_COURSE_DETAILS); // 课程详情
                pages.put(HomeworkActivity.class.getName(), PAGE_HOMEWORK); // 课后作业
                pages.put(EvaluationAfterClassActivity.class.getName(), PAGE_EVALUATION); // 课后评鉴
                pages.put(ScheduledFragment.class.getName(), PAGE_SCHEDULED); // 预定课程
                pages.put(CenterFragment.class.getName(), PAGE_CENTER); // 个人页面
                pages.put(SettingActivity.class.getName(), PAGE_CENTER_SETTING); // 设置
                pages.put(MultiLanguageActivity.class.getName(), PAGE_MULTI_LANGUAGE); // 多语言
                pages.put(CommonProblemActivity.class.getName(), PAGE_CENTER_WONDER); // 你可能想知道
                pages.put(CourseDetailActivity.class.getName(), PAGE_HISTORY_VIDEO); // 历史录像
                pages.put(FreeLectureListActivity.class.getName(), PAGE_FREE_SESSION); // 免费公开课
            }
        }
        // A transfer item with target 2 takes priority over the class name; any other target falls
        // back to the class lookup.
        if (type != null) {
            switch (type.getTarget()) {
                case 2: // 文章详情
                    return pages.get("文章页");
            }
        }
        // Returns null for any id that is not in the map.
        return pages.get(trackPageId);
    }

    public static void customTrack(Context context, String pageId, String actionId) {
        // A one-slot array has odd length, so zhugeTrack adds no properties and sends an empty
        // JSON object.
        customTrack(context, pageId, actionId, new String[1]);
    }

    /**
     * Reads args as key, value, key, value: ("k1","v1","k2","v2") gives {"k1":"v1","k2":"v2"}.
     * Null or odd-length args are dropped entirely rather than truncated, and the event is still
     * sent. The event name joins the ids with an underscore, so "A" and "B" become "A_B".
     */
    private static void zhugeTrack(Context context, String pageId, String actionId, String... args) {
        JSONObject util = new JSONObject();
        if (args != null && args.length % 2 == 0) {
            try {
                String argKey = "";
                for (int i = 0; i < args.length; i++) {
                    // Even indexes hold keys; argKey keeps the key until its value arrives at the
                    // next odd index.
                    if (i % 2 == 0) {
                        argKey = args[i];
                    } else {
                        String valueStr = args[i];
                        util.put(argKey, valueStr);
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops adding further pairs, but the pairs already added are
                // still sent.
                e.printStackTrace();
            }
        }
        // zhugeSDK
        ZhugeSDK.getInstance().track(context.getApplicationContext(), pageId + "_" + actionId, util);
    }

    /**
     * MLSF gets the page id as the event, the fixed label "Action", 0L and the action id as a
     * separate argument.
     */
    private static void mlsfTrack(String pageId, String actionId) {
        // mlsf
        MLSFAgent.getInstance().trackEvent(pageId, "Action", 0L, actionId);
    }

    /**
     * Goes to MLSF only; Zhuge receives nothing for these events.
     */
    public static void customMlsfTrack(String actionId, HashMap<String, String> extended_fields) {
        MLSFAgent.getInstance().trackEvent(actionId, extended_fields);
    }


    /**
     * 发送事件
     *
     * @param context
     * @param pageId
     * @param actionId
     * @param args     附加内容
     */
    public static void customTrack(Context context, String pageId, String actionId, String... args) {
        // Each event reaches both backends, Zhuge first and then MLSF.
        zhugeTrack(context, pageId, actionId, args);
        mlsfTrack(pageId, actionId);
    }

    /**
     * 初始化用户信息
     */
    public static void init() {
        // Does nothing when the user is logged out. The contract request is asynchronous, so
        // identification happens later in the callback, not before init returns.
        if (UserDataUtils.Companion.isLogin()) {
            EffectiveContractUtils.Companion.getContract(new IModelCallBack() {
                @Override
                public void onSuccessful() {
                    // The success callback carries no data, so the contract is read back from
                    // EffectiveContractUtils' stored copy.
                    EffectiveContractData.Data contractData = EffectiveContractUtils.Companion
                            .getEffectiveContractData();
                    // 请求成功，发送TrackIdentify
                    trackIdentify(contractData);
                }

                @Override
                public void onFail(Entry.Status status) {
                    // Failure is only logged, and the user is not identified in that case.
                    TraceLog.i();
                }
            });
        }
    }

    /**
     * 根据用户有效合约信息，发送TrackUser
     *
     * @param contractData
     */
    private static void trackIdentify(EffectiveContractData.Data contractData) {
        // Three outcomes: a contract array is present and full properties are sent; there is no
        // contract but the user is logged in and fixed no-contract values are sent; otherwise
        // nothing is sent.
        if (contractData != null && contractData.getEffectiveContract() != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("client_sn", UserUtils.getClientSn());
                object.put("学习等级", UserUtils.getUserData().getEnglishLevel());
                if (contractData.getEffectiveContract() != null) {
                    // Only the first contract's product name is used; an empty array gives the
                    // fallback label.
                    object.put("合约名称", contractData.getEffectiveContract().length > 0 ? contractData
                            .getEffectiveContract()[0].getProductName() : "无");
                } else {
                    object.put("合约名称", "无");
                }
                object.put("用户品牌", UserUtils.getBrandId());
                // Status comes from the user data's client status, not from the contract.
                object.put("合约状态", getContractStatusString());
            } catch (JSONException e) {

            }
            // The client serial number is the uid. Zhuge receives the property object, while MLSF
            // receives only the brand id. If a JSONException occurred above, the object is sent
            // with whatever keys were put before it.
            identify(MobileApplication.getApplication(), UserUtils.getClientSn(), object, UserDataUtils.Companion
                    .getBrandId());
            TraceLog.i("track user data" + object.toString());
        } else if (UserDataUtils.Companion.isLogin()) {
            JSONObject object = new JSONObject();
            try {
                object.put("client_sn", UserUtils.getClientSn());
                object.put("学习等级", UserUtils.getUserData().getEnglishLevel());
                object.put("合约名称", "无");
                object.put("用户品牌", UserUtils.getBrandId());
                object.put("合约状态", "未购");
            } catch (JSONException e) {

            }
            identify(MobileApplication.getApplication(), UserUtils.getClientSn(), object, UserDataUtils.Companion
                    .getBrandId());
            TraceLog.i("track user data" + object.toString());
        }
    }

    /**
     * Track 用户属性合约状态
     *
     * @return
     */
    private static String getContractStatusString() {
        // Client statuses 1 to 5 map to labels; for example, 2 returns the expired label. Any
        // other value logs a warning and returns the empty initial value.
        String result = "";
        switch (UserUtils.getUserData().getClientStatus()) {
            case 1:
                result = "在期";
                break;
            case 2:
                result = "过期";
                break;
            case 3:
                result = "未购";
                break;
            case 4:
                result = "匿名";
                break;
            case 5:
                result = "未来合约";
                break;
            default:
                TraceLog.w("getClientStatus is error");
                break;
        }
        return result;
    }

    /**
     * These lifecycle methods forward only to MLSF; Zhuge has no lifecycle hooks here.
     */
    public static void onDestroy() {
        MLSFAgent.getInstance().onDestroy();
    }

    public static void onPause(Activity activity) {
        MLSFAgent.getInstance().onPause(activity);
    }

    public static void onResume(Activity activity) {
        MLSFAgent.getInstance().onResume(activity);
    }

    public static void onCreate(Activity mainActivity, String dbName) {
        MLSFAgent.getInstance().onCreate(mainActivity, dbName);
    }

    /**
     * Zhuge identify is called unguarded. The MLSF call is wrapped so that an exception from it is
     * printed and swallowed instead of propagating.
     */
    public static void identify(Context context, String uid, JSONObject jsob, int brandId) {
        ZhugeSDK.getInstance().identify(context, uid, jsob);
        try {
            MLSFAgent.getInstance().identify(context, uid, brandId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
