/*
 * Public entry point of the SDK, kept as a lazily created singleton. init stores the context,
 * binds the float service and sets up helpers; FloatServiceConnection fills floatService once the
 * bind connects. The floating-button methods go through floatService and only log while it is
 * null. The other static methods start the user center or construct dialogs and request objects
 * for logout, real-name registration, anti-addiction checks and role submission.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.sdk.helper.YJInfoListener;
import com.sdk.usercenter.YJLoginListener;
import com.sdk.usercenter.YJRoleInfo;
import com.sdk.usercenter.YJSubmitRoleListener;
import com.sdk.usercenter.activity.UserCenterActivity;
import com.sdk.usercenter.buoy.ISFService;
import com.sdk.usercenter.buoy.SFService;
import com.sdk.usercenter.thirdlogin.ThirdLoginInfo;

public final class YJSdkManager   {
	public YJLoginListener loginListener;
	private static YJSdkManager sInstance;

	public static AutoLoginDialog autoLoginDialog = null;
	public Context context;
	public ISFService floatService;
	/**
	 * Created with the instance so init can bind with it; its callbacks set and clear
	 * floatService.
	 */
	public ServiceConnection serviceConnection = new FloatServiceConnection(this);

	private YJSdkManager() {
	}

	/**
	 * Synchronized, so concurrent first calls share one instance.
	 */
	public static synchronized YJSdkManager getInstance() {
		if (sInstance == null) {
			sInstance = new YJSdkManager();
		}
		return sInstance;
	}
    /**
     * 打开个人用户中心页面
     * @param context
     */
	public static void startUserCenter(Context context) {
		Intent intent = new Intent(context, UserCenterActivity.class);
		// NEW_TASK allows starting from a non-activity context, such as the view context
		// BuoyWindow passes.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 初始化
	 *
	 * @param context
	 */
	public static void init(Context context) {
		YJSdkManager sdkManager = getInstance();
		sdkManager.context = context;
        Intent intent = new Intent(sdkManager.context,
        		SFService.class);
        // Binding completes asynchronously, so floatService stays null until onServiceConnected.
        // Until then, show, hide and isFloatOpen only log.
        sdkManager.context.bindService(intent, sdkManager.serviceConnection,
                Context.BIND_AUTO_CREATE);
		SdkInitHelper.init(context);
		SdkUtils.init(context);
		ThirdLoginInfo.init(context);
	}

	public static void dismissDialog() {
		// Cleared after dismissal, so later calls do nothing until a new dialog is assigned.
		if (autoLoginDialog != null && autoLoginDialog.isShowing()) {
			autoLoginDialog.dismiss();
			autoLoginDialog = null;
		}
	}
    
	/**
	 * 登出
	 */
	public static void logout(Activity activity) {
			new LogoutRequester(activity, null);
	}
    
	/**
	 * 隐藏浮点
	 */
	public final void hideFloatingView() {
		if (null != this.floatService)
			try {
				this.floatService.hideFloatingView();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		else
			SdkLog.log("dismiss floating menu before initialization completed.");
	}
    /**
     * 实名制注册
     * @param activity
     */
	public static void showRealNameRegisterDialog(Activity activity) {
		 	RealNameRegisterDialog dialog = new RealNameRegisterDialog(activity);
		    dialog.show();
	}
    /**
     * 实名制查询
     * @param activity
     */
	public static void queryAntiAddiction(Activity activity,YJInfoListener listener) {
		new AntiAddictionChecker(activity,listener);
	}

	/**
	 * 显示浮点
	 */
	public final void showFloatingView(Activity activity) {
		if (null == activity) {
			return;
		}
		// Returns without doing anything when SdkUtils has floating disabled.
		if (SdkUtils.floatDisabled) {
			return;
		}
		// Without overlay permission, the runnable re-checks it per ROM and may prompt the user.
		if (ProtocolDecoder.hasOverlayPermission(activity)) {
			if (null != this.floatService)
				try {
					this.floatService.showFloatingView();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			else
				SdkLog.log("show floating view before initialization completed.");
		} else {
			showFloatPermissionPrompt(activity);
		}

	}

	private void showFloatPermissionPrompt(Activity activity) {
		// Posted to the main looper so the permission dialog is built on the UI thread, whatever
		// thread calls showFloatingView.
		new Handler(Looper.getMainLooper()).post(new FloatPermissionRunnable(this,
				activity));
	}

	/**
	 * 获取浮点（浮点菜单）状态-->是否打开,true/false
	 *
	 * @return
	 */
	public final boolean isFloatOpen() {
		// Reports false when the service is not bound or the remote call fails.
		boolean result = false;
		if (null != this.floatService) {
			try {
				result = this.floatService.isFloatOpen();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			SdkLog.log("isFloatOpen get float status before initialization completed.");
		}
		return result;
	}



	/**
	 * sdk是否初始化完成
	 *
	 * @return
	 */
	public static boolean isSdkReady() {
		return SdkUtils.isReady();
	}

	/**
	 * 创建角色后提交角色信息
	 *
	 * @param roleInfo
	 */
	public static void submitRoleInfo(Activity activity, final YJRoleInfo roleInfo,
			YJSubmitRoleListener listener) {
			new RoleSubmitter(activity,roleInfo,listener);
	}

}
