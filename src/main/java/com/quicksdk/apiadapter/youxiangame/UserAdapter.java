/*
 * Adapts QuickSDK's user calls to the YJ SDK helper and keeps the signed-in user for QuickSDK.
 * login hands YJSDKHelper a listener. Its callbacks route through the getInstance singleton into
 * loginSuccessed, loginFailed and logoutSuccessed, which fill or clear userInfo and forward
 * results to QuickSDK's login or logout notifier, each only when that notifier is non-null.
 * hasLoggedIn links login to role reporting: loginSuccessed sets it, and the next setGameRoleInfo
 * call without isCreateRole consumes it. Exceptions thrown while starting login or logout go to
 * ExCollector and then to the matching failure method.
 */
package com.quicksdk.apiadapter.youxiangame;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.sdk.helper.YJSDKHelper;
import com.sdk.usercenter.YJLoginListener;
import com.sdk.usercenter.YJRoleInfo;
import com.sdk.usercenter.YJSubmitRoleListener;
import com.sdk.usercenter.YJUserInfo;

public class UserAdapter implements IUserAdapter {
    /**
     * Null until a login or account switch succeeds and reset to null by logoutSuccessed;
     * getUserInfo returns it as is, so callers get null when nobody is signed in.
     */
    private UserInfo userInfo = null;
    String logTag = ActivityAdapter.TAG;

    static class AdapterHolder {
        /**
         * The JVM creates INSTANCE when AdapterHolder is first used, which is the first
         * getInstance call.
         */
        static UserAdapter INSTANCE = new UserAdapter();

        private AdapterHolder() {
        }
    }
    public static UserAdapter getInstance() {
        return AdapterHolder.INSTANCE;
    }


    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    @Override
    public void login(Activity activity) {
        Log.d(logTag, "login");
        try {
            YJSDKHelper.login(activity, new YJLoginListener() {

                @Override
                public void loginFail(String content) {
                    // A null or empty SDK message falls back to the fixed login-failed text for
                    // the toast only; loginFailed still receives the original content.
                    Toast.makeText(activity, TextUtils.isEmpty(content)?"登录失败":content , Toast.LENGTH_SHORT).show();
                    UserAdapter.getInstance().loginFailed(content);
                }

                @Override
                public void loginSuccess(YJUserInfo user) {
                    // The floating view is shown before the result is forwarded and is hidden
                    // again in logoutSuccess.
                    YJSDKHelper.showFloatView(activity);
                    Log.d(logTag, "user.user_id===" + user.user_id + "&user.user_name===" + user.user_name
                        + "&user.session_id===" + user.session_id);

                    // The user id doubles as the display name when user_name is empty: user_name
                    // "" with user_id 1001 gives name "1001"; +"" turns the id into a string.
                    String name = TextUtils.isEmpty(user.user_name)?user.user_id+"":user.user_name;
                    UserAdapter.getInstance().loginSuccessed(activity, user.user_id+"", name, user.session_id);
                }

                @Override
                public void logoutSuccess() {
                    YJSDKHelper.hideFloatView(activity);
                    UserAdapter.getInstance().logoutSuccessed();
                }

            });
        } catch (Exception e) {
            // Covers only exceptions thrown synchronously by YJSDKHelper.login; failures reported
            // later arrive through loginFail.
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    public void loginCanceled() {
        Log.d(logTag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void loginFailed(String content) {
        Log.e(logTag, "login failed content："+content);

        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // A null content is sent as an empty string, and the second argument is empty.
            QuickSDK.getInstance().getLoginNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void loginFailed(Throwable e) {
        Log.e(logTag, "login failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // Unlike the String overload, there is no null check here, so an exception without a
            // message passes null.
            QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void loginSuccessed(Activity activity, String uid, String username, String token) {
        // Marks the next non-create role submission as the first one after login;
        // switchAccountSuccessed does not set this flag.
        hasLoggedIn = true;
        Log.d(logTag, "login successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        // userInfo is fully built before it is handed to Connect along with the login notifier,
        // which may be null.
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
    }

    @Override
    public void logout(Activity activity) {
        Log.d(logTag, "logout");
        try {
            // Success is not reported here; in these files logoutSuccessed is reached only through
            // the logoutSuccess callback of the listener registered in login.
            YJSDKHelper.logout(activity);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    public void logoutFailed(String content) {
        Log.e(logTag, "logout failed content："+content);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    public void logoutFailed(Throwable e) {
        Log.e(logTag, "logout failed");
        SdkAdapter.printThrowableInfo(e);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
        }
    }

    public void logoutSuccessed() {
        Log.d(logTag, "logout successed");
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }
    /**
     * Set by loginSuccessed, then read and cleared by setGameRoleInfo.
     */
    private boolean hasLoggedIn = false;
    @Override

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
        Log.d(logTag, "setGameRoleInfo");

        // The role is stored in CheckGameRoleInfo first, and every YJRoleInfo field is then read
        // back from there, not from info.
        CheckGameRoleInfo.setGameRoleInfo(info);
        YJRoleInfo roleinfo = new YJRoleInfo();
        roleinfo.setRoleId(CheckGameRoleInfo.getGameRoleID());
        roleinfo.setRoleName(CheckGameRoleInfo.getGameRoleName());
        roleinfo.setRoleLevel(CheckGameRoleInfo.getGameRoleLevel());
        roleinfo.setServerId(CheckGameRoleInfo.getServerID());
        roleinfo.setServerName(CheckGameRoleInfo.getServerName());

        // Example: after a login, setGameRoleInfo(false) gives 1 and clears the flag, and a second
        // call gives 3. setGameRoleInfo(true) gives 2 and leaves the flag set, so the next
        // non-create call still gives 1.
        int roleType = 3 ; //1-登录后首次提交 2-创建角色 3-其他
        if (isCreateRole) {
            roleType = 2 ;
        } else {
            if(hasLoggedIn) {
                roleType = 1;
                hasLoggedIn=false ;
            }else {
                roleType = 3;
            }
        }
        roleinfo.setRoleType(roleType);
        Log.d(logTag, "roleinfo.getRoleType()========"+roleinfo.getRoleType());
        // Results are only logged; the caller of setGameRoleInfo learns nothing of success or
        // failure.
        YJSDKHelper.submitRoleInfo(activity, roleinfo, new YJSubmitRoleListener() {

            @Override
            public void submitSuccess() {
                Log.d(logTag, "提交角色信息成功");
            }

            @Override
            public void submitFail(String exception) {
                Log.d(logTag, "提交角色信息失败："+exception);
            }
        });
    }

    public void switchAccountCanceled() {
        Log.d(logTag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    public void switchAccountFailed(String content) {
        Log.e(logTag, "switchAccount failed content："+content);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content == null ? "" : content, "");
        }
    }

    /**
     * Same steps as loginSuccessed, but the switch-account notifier receives the result and
     * hasLoggedIn is left untouched.
     */
    public void switchAccountSuccessed(Activity activity, String uid, String username, String token) {
        Log.d(logTag, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(username);
        userInfo.setToken(token);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }
}
