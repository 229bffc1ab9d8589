package com.sdk.helper;

import android.app.Activity;

import com.sdk.pay.YJPayListener;
import com.sdk.usercenter.YJLoginListener;
import com.sdk.usercenter.YJRoleInfo;
import com.sdk.usercenter.YJSubmitRoleListener;
import com.sdk.yijie.sdk.EventReporter;
import com.sdk.yijie.sdk.PayCallbackHolder;
import com.sdk.yijie.sdk.PayManager;
import com.sdk.yijie.sdk.SdkInitHelper;
import com.sdk.yijie.sdk.SdkUtils;
import com.sdk.yijie.sdk.YJSdkManager;

/**
 * Static facade over YJSDKDispatcher. The public static listener fields keep only the most recent
 * callback, and each call replaces the one before.
 */
public class YJSDKHelper {
	public static YJLoginListener loginListener;
	public static YJPayListener payListener;
	
	/**
	 * 初始化SDK
	 * @param activity
	 */
	public static void init(Activity activity) {
		// This first reference to YJSDKDispatcher runs its static initializer and loads the native
		// library. A missing library throws UnsatisfiedLinkError here, before any other init step.
		YJSDKDispatcher.getInstance().disableHiddenApiWarning();
		// The returned instances are discarded. These calls only make sure both singletons exist
		// before SdkInitHelper and SdkUtils initialize.
		PayCallbackHolder.getInstance();
		PayManager.getInstance();
		SdkInitHelper.init(activity);
		SdkUtils.init(activity);
		YJSdkManager.getInstance().init(activity);
		EventReporter.INSTANCE.init(activity);
	}

	
	/**
	 * 调用登录接口
	 * @param activity 当前activity对象
	 * @param callback 登录回调接口
	 */
	public static void login(Activity activity, YJLoginListener callback) {
		// Stored before dispatch. A second login call replaces the first listener, so only the
		// latest one gets results.
		loginListener = callback;
		YJSDKDispatcher.getInstance().login(activity, loginListener);
		
		
	}

	/**
	 * 调用登出接口
	 * @param activity
	 */
	public static void logout(Activity activity){
		YJSDKDispatcher.getInstance().logout(activity);
	}
	
	/**
	 * 打开用户中心
	 * @param activity
	 */
	public static void enterUserCenter(Activity activity){
		YJSDKDispatcher.getInstance().enterUserCenter(activity);
	}
	
	/**
	 * 游戏在onStop中调用
	 * @param activity
	 */
	public static void onStop(Activity activity) {
		YJSDKDispatcher.getInstance().onStop(activity);
	}
	
	/**
	 * 游戏在onResume中调用
	 * @param activity
	 */
	public static void onResume(Activity activity) {
		YJSDKDispatcher.getInstance().onResume(activity);

	}
	
	/**
	 * 游戏在onPause中调用
	 * @param activity
	 */
	public static void onPause(Activity activity) {
		YJSDKDispatcher.getInstance().onPause(activity);
	}
	
	/**
	 * 游戏onDestroy中调用
	 * @param activity
	 */

	public static void onDestroy(Activity activity) {

		YJSDKDispatcher.getInstance().onDestroy(activity);
	}
	
	/**
	 * 游戏退出时调用
	 * @param activity
	 */
	public static void exit(Activity activity){
		YJSDKDispatcher.getInstance().exit(activity);
	}
	/**
	 * 显示浮标
	 * @param activity
	 */
	public static void showFloatView(Activity activity){
		YJSDKDispatcher.getInstance().showFloatView(activity);
	}
	
	/**
	 * 隐藏浮标
	 * @param activity
	 */
	public static void hideFloatView(Activity activity){
		YJSDKDispatcher.getInstance().hideFloatView(activity);
	}
	/**
	 * 查询用户是否已经登陆
	 */
	public static boolean  isLogin(){
		// Reports YJSdkManager.isSdkReady(); no separate login flag is kept.
		return YJSDKDispatcher.getInstance().isLogin();
	}
	
	/**
	 * 调用充值接口
	 * @param activity 当前activity对象
	 * @param orderid 充值订单号
	 * @param callback 支付回调接口
	 */
	public static void rechargeCurrency(Activity activity, String orderid, YJPayListener callback) {
		// pay, rechargeCurrency and rechargeWallet share this field. Starting another payment
		// replaces the listener of one still in progress.
		payListener = callback;
		YJSDKDispatcher.getInstance().rechargeCurrency(activity, orderid, payListener);
	}

	/**
	 * 钱包充值
	 * @param activity 当前activity对象
	 * @param orderid 充值订单号
	 * @param callback 支付回调接口
	 */
	public static void rechargeWallet(Activity activity, String orderid, YJPayListener callback) {
		payListener = callback;
		YJSDKDispatcher.getInstance().rechargeWallet(activity, orderid, payListener);
	}


	/**
	 * 调用支付接口
	 * @param activity 当前activity对象
	 * @param payinfo 商品信息
	 * @param callback 支付回调接口
	 */
	public static void pay(Activity activity, YJPayInfo payinfo, YJPayListener callback) {
		payListener = callback;
		YJSDKDispatcher.getInstance().pay(activity, payinfo, payListener);
	}

	/**
	 * 提交角色信息
	 * @param activity 当前activity对象
	 * @param roleinfo 游戏角色信息 
	 */
	public static void submitRoleInfo(Activity activity, YJRoleInfo roleinfo, YJSubmitRoleListener callback) {
		YJSDKDispatcher.getInstance().submitRoleInfo(activity, roleinfo, callback);
	}

	/**
	 * 调用实名认证接口
	 * @param activity 当前activity对象
	 */
	public static void realNameRegister(Activity activity) {
		YJSDKDispatcher.getInstance().realNameRegister(activity);
	}
	
	public static void antiAddictionQuery(Activity activity,YJInfoListener listener) {
		YJSDKDispatcher.getInstance().antiAddictionQuery(activity, listener);
	}


	/**
	 * 兑换码接口
	 */
	public static void checkGiftCode(Activity activity,String giftCode,YJInfoListener listener){
		YJSDKDispatcher.getInstance().checkGiftCode(activity,giftCode,listener);
	}

}
