/*
 * Collects integer status and error codes, grouped in editor folds by area: login and token,
 * sub-accounts, registration, rank upgrade, lesson booking with a temporary-booking subgroup, and
 * system codes. Most names embed their own value, so a name and its value must change together.
 * All are static final ints and therefore compile-time constants inlined where they are used, so
 * callers must be recompiled after a value changes. Every value here is distinct, so each can
 * appear as its own switch case.
 */
package com.ralbevo.vipmobile.phone.app.common;

/**
 * Description:状态码
 */
public class StatusCode {

    /**
     * 99999999 is larger than every other code here, including the seven-digit 1000006, so it
     * can't collide with a listed code.
     */
    public static final int UN_KNOW = 99999999;
    //<editor-fold desc="登录相关错误码">

    //token过期或者非法的token
    public static final int ERROR_CODE_100013_TOKEN_EXPIRED = 100013;
    //没有登录信息
    public static final int ERROR_CODE_1000006 = 1000006;
    //分享业务 当前用户没有分享权限.
    public static final int ERROR_CODE_100021 = 100021;
    //<editor-fold desc="login">
    //登陆失败
    public static final int ERROR_CODE_100101 = 100101;
    //账号已被禁用
    public static final int ERROR_CODE_100102 = 100102;
    //登陆失败账号已被禁用次数已超过 n 次
    public static final int ERROR_CODE_100103 = 100103;
    //</editor-fold>

    //<editor-fold desc="子账号相关错误码">
    //没有课程信息的用户，未注册的用户，未开始用户，已过期用户，都不能添加或者编辑子账号。
    public static final int ERROR_CODE_100201 = 100201;
    //未有分配座位的用户或为注册用户，customerId异常 不允许添加或修改子账号或注册
    public static final int ERROR_CODE_100202 = 100202;
    //为注册客户
    public static final int ERROR_CODE_100204 = 100204;
    //为注册客户
    public static final int ERROR_CODE_100205 = 100205;
    //昵称重复
    public static final int ERROR_CODE_100206 = 100206;
    //客户存在停用子账号 不允许添加新子账号
    public static final int ERROR_CODE_100207 = 100207;
    //子账号不存在
    public static final int ERROR_CODE_100208 = 100208;
    //客户还存在子账号  不允许停用主账号
    public static final int ERROR_CODE_100209 = 100209;
    //子账号超过了课程信息里申请的范围
    public static final int ERROR_CODE_100210 = 100210;
    //该子账号已经启用  如果要启用请先停用主账号
    public static final int ERROR_CODE_100211 = 100211;
    //</editor-fold>

    //<editor-fold desc="注册相关错误码">
    //该用户已经注册  但是绑定子账号的时候  没有绑定 绑定子账号的时候 会
    public static final int ERROR_CODE_100401 = 100401;
    //</editor-fold>

    //主卡段位升级资格校验未通过
    public static final int ERROR_CODE_100501 = 100501;


    //<editor-fold desc="预约相关错误码">

    //用户信息不存在
    public static final int ERROR_CODE_200000 = 200000;
    //<editor-fold desc="课程预约">
    //此课程不存在
    public static final int ERROR_CODE_200002 = 200002;
    //该老师没课程安排or由于你处于黑名单教师等状态无法进行预订
    public static final int ERROR_CODE_200003 = 200003;
    //用户尚未安排课程
    public static final int ERROR_CODE_200004 = 200004;
    //过去的课程，无法预约
    public static final int ERROR_CODE_200005 = 200005;
    //无效的BuType
    public static final int ERROR_CODE_200006 = 200006;
    //Customerid无效
    public static final int ERROR_CODE_200007 = 200007;
    //该时段在您的课表中不存在
    public static final int ERROR_CODE_200010 = 200010;
    //<editor-fold desc="临时预约">
    //客户端时间与系统时间不符
    public static final int ERROR_CODE_200017 = 200017;
    //该老师已经没有课堂,请尝试其它老师
    public static final int ERROR_CODE_200018 = 200018;
    //系统繁忙
    public static final int ERROR_CODE_200019 = 200019;
    //预订时段不在老师的排班时间内
    public static final int ERROR_CODE_200020 = 200020;
    //近期已有相同教师排班
    public static final int ERROR_CODE_200021 = 200021;
    //预约时间距离太近(五分钟之内)
    public static final int ERROR_CODE_200022 = 200022;
    //当前时段老师不喜欢,请尝试其它老师
    public static final int ERROR_CODE_200023 = 200023;
    //您的过去课时不足,无法预订过去课
    public static final int ERROR_CODE_200024 = 200024;
    //  当天已安排课程,点击确定预约过去课,将取消当天已安排课程
    public static final int ERROR_CODE_200025 = 200025;
    //预约当天不允许预约过去和未来课程
    public static final int ERROR_CODE_200026 = 200026;
    //该老师最近30天未预约
    public static final int ERROR_CODE_200032 = 200032;
    //当前约课卡类型无法再继续预约未来课程
    public static final int ERROR_CODE_200033 = 200033;
    //Linkid失效
    public static final int ERROR_CODE_200512 = 200512;
    //运营主账号或其子账号请求Linkid时，customerId与针对资源的请求参数customerId不同
    public static final int ERROR_CODE_200513 = 200513;
    //非运营主账号或其子账号请求Linkid时，customerId不为该运营主账号或其子账号
    public static final int ERROR_CODE_200514 = 200514;
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="系统问题">
    public static final int ERROR_CODE_90006 = 90006;

    /**
     * 90006 and 90007 are the only five-digit codes in this class.
     */
    public static final int ERROR_CODE_90007 = 90007;

    /**
     * The name doesn't embed its value: it holds 100012, one below
     * ERROR_CODE_100013_TOKEN_EXPIRED.
     */
    public static final int STATUS_CODE_NO_12 = 100012;

    /**
     * Holds 100000, which is below every 100xxx code in this class and distinct from each of them.
     */
    public static final int STATUS_CODE = 100000;

    /**
     * The 60xxxx codes form three runs of three values: 601001 to 601003, 602001 to 602003 and
     * 603001 to 603003. The 602 run is declared first, but declaration order has no effect on the
     * values.
     */
    public static final int ERROR_CODE_602001 = 602001;

    public static final int ERROR_CODE_602002 = 602002;

    public static final int ERROR_CODE_602003 = 602003;

    /**
     * This run starts at 601001.
     */
    public static final int ERROR_CODE_601001 = 601001;

    public static final int ERROR_CODE_601002 = 601002;

    public static final int ERROR_CODE_601003 = 601003;

    /**
     * This run holds 603001 to 603003, and 603304 follows it.
     */
    public static final int ERROR_CODE_603001 = 603001;

    public static final int ERROR_CODE_603002 = 603002;

    public static final int ERROR_CODE_603003 = 603003;

    /**
     * 603304 falls outside the 603001 to 603003 run, so code that checks these values by range
     * would miss it; match it by its exact value.
     */
    public static final int ERROR_CODE_603304 = 603304;
    //</editor-fold>
}
