package com.tc.tickets.train.request.url;

import com.qualerel.netframe.e.a.d;

/**
 * 描述：用户
 */

public enum  AccountUrl implements d {
    /**
     * 1.检查手机是否被注册过
     */
    CHECK_MOBILE_REGISTER("CheckMobileRegister","member/membershiphandler.ashx" , 16),
    /** 2.获取注册验证码*/
    GET_VERIFICATION_CODE_REGISTER("getverificationcoderegister", "member/membershiphandler.ashx",16),
    /** 3.注册*/
    REGISTERV2("registerv2", "member/membershiphandler.ashx",16),
    /** 4.抢票发送邮件接口*/
    SEND_SHOT_MAIL("sendregistormessage","mobileapi/GrabTicketHandler.ashx",16),
    /** 5.动态验证码登录（获取验证码） */
    GET_LOGIN_DYNAMIC_CODE("getlogindynamiccode", "member/membershiphandler.ashx",16),
    /** 6.动态验证码登录（登录） */
    LOGIN_BY_DYNAMIC_CODE("loginbydynamiccode", "member/membershiphandler.ashx",16),
    /** 7.12306账户是否绑定同程账户 */
    CHECK_BIND("train12306checkaccountbind","mobileapi/Train12306Handler.ashx",16),
    /** 8.12306登录 */
    LOGIN_12306("Train12306Login", "mobileapi/Train12306Handler.ashx",16),
    /** 9.账号密码登录 */
    LOGIN_BY_PASSWORD_LOCAL("loginbypasswordlocal", "member/membershiphandler.ashx",16),
    /** 10.短信验证码登录 */
    LOGIN_LOCAL_BY_CODE("loginlocalbycode", "member/membershiphandler.ashx",16),
    /** 11.发送短信验证码（登录、忘记密码、修改密码） */
    SEND_LOCAL_CODE("sendlocalcode", "member/membershiphandler.ashx",16),
    /** 12.校验忘记/修改密码的验证码 */
    VERIFY_PASSWORD_CODE("verifypasswordcode", "member/membershiphandler.ashx",16),
    /** 13.设置密码 */
    MODIFY_PASSWORD("modifypassword", "member/membershiphandler.ashx",16),
    /** 14.会员注册时的手机号 */
    GET_REGISTER_MOBILE("getregistermobile", "member/membershiphandler.ashx",16),
    /** 15.上报用户信息 */
    INSERT_DATA("insertuserdata", "member/membershiphandler.ashx",16)
    ;


    /**
     * Each constant fixes a service name, a handler path and a cache option. All use the
     * cache value 16. Several share one handler path, so only the service name tells those calls
     * apart.
     */
    final String serviceName;
    final String action;
    final int cache;

    /**
     * The values are stored as given. Nothing checks for null or empty strings.
     */
    AccountUrl(String serviceName,String action,int cache) {
        this.serviceName = serviceName;
        this.action = action;
        this.cache = cache;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }

    /**
     * Returns the constructor's cache value unchanged, which is 16 for every constant here.
     */
    @Override
    public int cacheOptions() {
        return cache;
    }

    @Override
    public String action() {
        return action;
    }
}
