/*
 * Holds the command numbers as two overlapping sets: CMD_n fields whose value is n, and named
 * fields given as a request number followed by its reply number. Several names share one value, so
 * a test against one name also matches every name with that value. The fields are not final, so
 * they are not compile-time constants: they cannot be switch case labels, and each read sees the
 * value current at that moment.
 */
package com.sdk.yijie.sdk;

/**
 * Command numbers used as request types and parser keys. They are mutable statics, so a changed
 * value affects every later request.
 */
public final class ApiCommands {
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
    /**
     * CMD_69, CMD_70, CMD_71, CMD_73, CMD_75, CMD_79 and CMD_89 hold the same numbers as the
     * CommandType constants, but those are final, so changing these fields does not change them.
     */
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
    /**
     * Both names hold 11, the number after LOGIN_CMD 10, so changing one without the other makes
     * them stop matching.
     */
    public static int USER_LOGIN = 11;
    public static int loginResult = 11;
    /**
     * MODIFY_ACCOUNT_CMD, phoneRegister and CHECK_CODE_CMD all send 12, so the number alone does
     * not tell these three requests apart.
     */
    public static int MODIFY_ACCOUNT_CMD = 12;
    public static int phoneRegister = 12;
    public static int CHECK_CODE_CMD = 12;
    public static int RESULT_CHUNK_TYPE = 13;
    public static int phoneRegisterResult = 13;
    public static int CHECK_CODE_RESULT = 13;
    /**
     * usernameRegister is 14 and quickRegister is 41, yet both results are 13, so request plus one
     * does not hold for them.
     */
    public static int usernameRegister = 14;
    public static int usernameRegisterResult = 13;
    public static int quickRegister = 41;
    public static int quickRegisterResult = 13;
    /**
     * From here each pair keeps request plus one, e.g. VERIFY_CODE_CMD 57 gives 58 and INIT_CMD 89
     * gives 90.
     */
    public static int VERIFY_CODE_CMD = 57;
    public static int VERIFY_CODE_RESULT = 58;
    public static int realNameRegister = 65;
    public static int realNameRegisterResult = 66;
    public static int GIFT_CODE_CMD = 67;
    public static int GIFT_CODE_RESULT = 68;
    /**
     * LOGOUT_CMD 71, SERVICE_INFO_CMD 73, ANTI_ADDICTION_CMD 75, ROLE_SUBMIT_CMD 79 and INIT_CMD
     * 89 equal CommandType request values, so a test against those CommandType values also matches
     * these requests.
     */
    public static int LOGOUT_CMD = 71;
    public static int LOGOUT_RESULT = 72;
    public static int SERVICE_INFO_CMD = 73;
    public static int SERVICE_INFO_RESULT = 74;
    public static int ANTI_ADDICTION_CMD = 75;
    public static int ANTI_ADDICTION_RESULT = 76;
    public static int ROLE_SUBMIT_CMD = 79;
    public static int ROLE_SUBMIT_RESULT = 80;
    public static int ALIPAY_ORDER_CMD = 81;
    public static int ALIPAY_ORDER_RESULT = 82;
    public static int WX_PREPAY_CMD = 83;
    public static int WX_PREPAY_RESULT = 84;
    public static int GIFT_PAY_CMD = 85;
    public static int GIFT_PAY_RESULT = 86;
    public static int WX_TOKEN_CMD = 87;
    public static int WX_TOKEN_RESULT = 88;
    public static int INIT_CMD = 89;
    public static int INIT_RESULT = 90;
    /**
     * These pairs reuse numbers that also exist as CMD_n: PHONE_LOGIN_CMD 3 equals CMD_3, and so
     * on up to PAY_RECORD_RESULT 28 and CMD_28.
     */
    public static int PHONE_LOGIN_CMD = 3;
    public static int PHONE_LOGIN_RESULT = 4;
    public static int QQ_LOGIN_CMD = 5;
    public static int QQ_LOGIN_RESULT = 6;
    public static int ADD_SUB_ACCOUNT_CMD = 7;
    public static int ADD_SUB_ACCOUNT_RESULT = 8;
    public static int SUB_ACCOUNT_LOGIN_CMD = 16;
    public static int SUB_ACCOUNT_LOGIN_RESULT = 17;
    public static int BIND_INFO_CMD = 18;
    public static int BIND_INFO_RESULT = 19;
    public static int CHANGE_PASSWORD_CMD = 20;
    public static int CHANGE_PASSWORD_RESULT = 21;
    public static int GIFT_INFO_CMD = 22;
    public static int GIFT_INFO_RESULT = 23;
    public static int GIFT_STATE_CMD = 25;
    public static int GIFT_STATE_RESULT = 26;
    public static int PAY_RECORD_CMD = 27;
    public static int PAY_RECORD_RESULT = 28;
}
