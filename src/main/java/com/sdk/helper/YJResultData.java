/*
 * Holds the SDK's result constants: String codes "0", "1" and "2" for a user's adult status, and
 * int codes 0 to 21 for pay, gift, account and network outcomes. The status codes are Strings, so
 * they must be compared with equals, not ==.
 */
package com.sdk.helper;

/**
 * PAY_SUCCESS and REQUST_SUCCESS are both 0, so a 0 is read according to the call that returned
 * it; each failure code from 1 to 21 is distinct.
 */
public class YJResultData {

    // 0--无成年状态
    public static final String NO_USER_STATUS = "0";
    // 1--未成年用户
    public static final String MINOR_STATUS = "1";
    // 2--成年用户
    public static final String ADULTS_STATUS = "2";

    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 0;
    /**
     * 支付超时
     */
    public static final int PAY_TIMEOUT = 1;
    /**
     * 支付取消
     */
    public static final int PAY_CANCEL = 2;
    /**
     * 支付失败
     */
    public static final int PAY_FAIL = 3;
    /**
     * 支付信息获取失败
     */
    public static final int GET_PAY_INFO_FAIL = 4;
    /**
     * 获取支付记录失败
     */
    public static final int GET_PAY_RECORD_FAIL = 5;
    /**
     * 游戏币信息获取失败
     */
    public static final int GET_CURRENCY_INFO_FAIL = 6;
    /**
     * 礼包信息加载失败
     */
    public static final int GET_GIFT_INFO_FAIL = 7;
    /**
     * 礼包码检测失败
     */
    public static final int CHECK_GIFT_CODE_FAIL = 8;
    /**
     * 更新礼包状态失败
     */
    public static final int UPDATE_GIFT_STATE_FAIL = 9;
    /**
     * 网络连接失败
     */
    public static final int NETWORK_ERROR = 10;
    /**
     *充值虚拟币失败
     */
    public static final int PAY_CURRENCY_FAIL = 11;
    /**
     * 实名注册失败
     */
    public static final int REALNAME_REG_FAIL = 12;
    /**
     * 获取验证码失败
     */
    public static final int GET_VERIFY_CODE_FAIL = 13;
    /**
     * 验证验证码失败
     */
    public static final int CHECK_VERIFY_CODE_FAIL = 14;
    /**
     * 修改密码失败
     */
    public static final int CHANGE_PASSWD_FAIL = 15;
    /**
     * 获取区服信息失败
     */
    public static final int GET_SERVER_INFO_FAIL = 16;
    /**
     * 解绑失败
     */
    public static final int UNBIND_FAIL = 17;
    /**
     * 获取游戏列表信息失败
     */
    public static final int GET_GAME_LIST_FAIL = 18;

    public static final int GET_GAME_LABEL_FAIL = 19;
    /**
     * 添加子账号失败
     */
    public static final int ADD_SUB_ACCOUNT_FAIL = 20;
    /**
     * 子账号登录失败
     */
    public static final int SUB_ACCOUNT_LOGIN_FAIL = 21;
    /**
     * 请求成功
     */
    public static final int REQUST_SUCCESS = 0;
}
