package com.sdk.yijie.sdk;

/**
 * Command numbers used as request types and parser keys. They are mutable statics, so a changed
 * value affects every later request.
 */
public final class ApiUrls {
    public static int CMD_1 = 1;
    public static int CMD_2 = 2;
    public static int CMD_3 = 3;
    public static int CMD_4 = 4;
    public static int CMD_5 = 5;
    public static int CMD_6 = 6;
    public static int CMD_7 = 7;
    public static int CMD_8 = 8;
    public static int CMD_9 = 9;
    public static int CMD_16 = 16;
    public static int CMD_17 = 17;
    public static int CMD_18 = 18;
    public static int CMD_19 = 19;
    public static int CMD_20 = 20;
    public static int CMD_21 = 21;
    public static int CMD_22 = 22;
    public static int CMD_23 = 23;
    public static int CMD_25 = 25;
    public static int CMD_26 = 26;
    public static int CMD_27 = 27;
    public static int CMD_28 = 28;
    public static int CMD_29 = 29;
    public static int CMD_30 = 30;
    public static int CMD_31 = 31;
    public static int CMD_32 = 32;
    public static int CMD_33 = 33;
    public static int CMD_34 = 34;
    public static int CMD_35 = 35;
    public static int CMD_36 = 36;
    public static int CMD_37 = 37;
    public static int CMD_38 = 38;
    public static int CMD_39 = 39;
    public static int CMD_40 = 40;
    public static int CMD_43 = 43;
    public static int CMD_44 = 44;
    public static int CMD_45 = 45;
    public static int CMD_46 = 46;
    public static int CMD_47 = 47;
    public static int CMD_48 = 48;
    public static int CMD_49 = 49;
    public static int CMD_50 = 50;
    public static int CMD_51 = 51;
    public static int CMD_52 = 52;
    public static int CMD_53 = 53;
    public static int CMD_54 = 54;
    public static int CMD_55 = 55;
    public static int CMD_56 = 56;
    public static int CMD_59 = 59;
    public static int CMD_60 = 60;
    public static int CMD_61 = 61;
    public static int CMD_62 = 62;
    public static int CMD_63 = 63;
    public static int CMD_64 = 64;
    public static int CMD_77 = 77;
    /**
     * Each value equals its name, whatever the field order.
     */
    public static int CMD_89 = 89;
    public static int CMD_69 = 69;
    public static int CMD_70 = 70;
    public static int CMD_71 = 71;
    public static int CMD_73 = 73;
    public static int CMD_75 = 75;
    public static int CMD_79 = 79;
    public static int CMD_92 = 92;
    public static int CMD_93 = 93;
    public static int CMD_94 = 94;
    public static int CMD_95 = 95;
    public static int CMD_96 = 96;
    public static int CMD_97 = 97;
    public static int CMD_98 = 98;
    public static int CMD_99 = 99;
    public static int CMD_100 = 100;
    public static int CMD_101 = 101;
    public static int CMD_102 = 102;
    public static int CMD_103 = 103;
    public static int CMD_104 = 104;
    public static int CMD_105 = 105;
    public static int CMD_106 = 106;
    public static int CMD_107 = 107;
    /**
     * Named commands: a request command and the type of its reply chunk (request + 1). Raw replies
     * are looked up by the type their chunk is built with: the result chunk (ResultChunk) always has
     * RESULT_CHUNK_TYPE and the login chunk (LoginRespChunk) USER_LOGIN, so the names that look those
     * chunks up share those values. Commands whose reply chunk type is a CommandType value are
     * background calls (no progress). The pairs of the other requests take CMD_n values nothing uses.
     */
    public static int LOGIN_CMD = 10;
    public static int USER_LOGIN = 11;
    public static int loginResult = 11;
    public static int MODIFY_ACCOUNT_CMD = 12;
    public static int phoneRegister = 12;
    public static int CHECK_CODE_URL = 12;
    public static int RESULT_CHUNK_TYPE = 13;
    public static int phoneRegisterResult = 13;
    public static int CHECK_CODE_KEY = 13;
    public static int usernameRegister = 14;
    public static int usernameRegisterResult = 13;
    public static int quickRegister = 41;
    public static int quickRegisterResult = 13;
    public static int VERIFY_CODE_URL = 57;
    public static int VERIFY_CODE_KEY = 58;
    public static int realNameRegister = 65;
    public static int realNameRegisterResult = 66;
    public static int GIFT_CODE_URL = 67;
    public static int GIFT_CODE_URL_2 = 68;
    public static int LOGOUT_URL = 71;
    public static int LOGOUT_CMD = 72;
    public static int SERVICE_INFO_URL = 73;
    public static int SERVICE_INFO_URL_2 = 74;
    public static int ANTI_ADDICTION_URL = 75;
    public static int ANTI_ADDICTION_CMD = 76;
    public static int ROLE_SUBMIT_URL = 79;
    public static int ROLE_SUBMIT_KEY = 80;
    public static int ALIPAY_ORDER_PATH = 81;
    public static int ALIPAY_ORDER_METHOD = 82;
    public static int WX_PREPAY_PATH = 83;
    public static int WX_PREPAY_METHOD = 84;
    public static int GIFT_PAY_PATH = 85;
    public static int GIFT_PAY_METHOD = 86;
    public static int WX_TOKEN_PATH = 87;
    public static int WX_TOKEN_METHOD = 88;
    public static int INIT_PATH = 89;
    public static int INIT_METHOD = 90;
    public static int PHONE_LOGIN_URL = 3;
    public static int PHONE_LOGIN_KEY = 4;
    public static int QQ_LOGIN_PATH = 5;
    public static int QQ_LOGIN_METHOD = 6;
    public static int ADD_SUB_ACCOUNT_URL = 7;
    public static int ADD_SUB_ACCOUNT_KEY = 8;
    public static int SUB_ACCOUNT_LOGIN_URL = 16;
    public static int SUB_ACCOUNT_LOGIN_KEY = 17;
    public static int BIND_INFO_URL = 18;
    public static int BIND_INFO_URL_2 = 19;
    public static int CHANGE_PASSWORD_URL = 20;
    public static int CHANGE_PASSWORD_URL_2 = 21;
    public static int GIFT_INFO_URL = 22;
    public static int GIFT_INFO_URL_2 = 23;
    public static int GIFT_STATE_URL = 25;
    public static int GIFT_STATE_URL_2 = 26;
    public static int PAY_RECORD_URL = 27;
    public static int PAY_RECORD_URL_2 = 28;
}
