/*
 * Static entry points that the helper facade reaches through getInstance; they forward login, pay,
 * role and lifecycle calls to YJSdkManager and the other SDK classes. Loading the class loads the
 * native YJSdk library. Login is gated on SdkUtils.isInitSuccess. Pay, both recharges and
 * gift-code checks are gated on YJSdkManager.isSdkReady and only show a toast when it is false.
 * Listeners are parked on shared singletons (YJSdkManager.loginListener,
 * PayCallbackHolder.payListener), so a newer call replaces an earlier call's listener. onDestroy
 * tears down the float service and clears SdkUtils flags.
 */
package com.sdk.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.sdk.pay.YJPayListener;
import com.sdk.usercenter.YJLoginListener;
import com.sdk.usercenter.YJRoleInfo;
import com.sdk.usercenter.YJSubmitRoleListener;
import com.sdk.usercenter.buoy.SFService;
import com.sdk.yijie.sdk.OpenPayActivityCallback;
import com.sdk.yijie.sdk.ApiCommands;
import com.sdk.yijie.sdk.AppInfo;
import com.sdk.yijie.sdk.EventReporter;
import com.sdk.yijie.sdk.GameServiceInfoCallback;
import com.sdk.yijie.sdk.GiftCodeCallback;
import com.sdk.yijie.sdk.LoginDialog;
import com.sdk.yijie.sdk.HttpRequester;
import com.sdk.yijie.sdk.AutoLoginDialog;
import com.sdk.yijie.sdk.LoginPrecheck;
import com.sdk.yijie.sdk.PayCallbackHolder;
import com.sdk.yijie.sdk.PayService;
import com.sdk.yijie.sdk.ServiceQqListener;
import com.sdk.yijie.sdk.RechargeCurrencyCallback;
import com.sdk.yijie.sdk.RechargeWalletCallback;
import com.sdk.yijie.sdk.RequestParams;
import com.sdk.yijie.sdk.SdkConfig;
import com.sdk.yijie.sdk.SdkInstance;
import com.sdk.yijie.sdk.SdkLog;
import com.sdk.yijie.sdk.SdkUtils;
import com.sdk.yijie.sdk.ServiceInfoManager;
import com.sdk.yijie.sdk.YJSdkManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class YJSDKDispatcher {

	static {
		// Runs once when the class is initialised; if the library cannot be loaded,
		// UnsatisfiedLinkError is thrown and the class is unusable afterwards.
		System.loadLibrary("YJSdk");
	}
	private static YJSDKDispatcher instance;

	public static YJSDKDispatcher getInstance() {
		// Lazily created on the first call; every method reached through it is static.
		if (instance == null) {
			instance = new YJSDKDispatcher();
		}
		return instance;
	}

	// 通过反射关闭隐藏API的警告提示
    static void disableHiddenApiWarning() {
		// Each reflective step has its own try block that swallows all exceptions, so a missing
		// class, method or field only skips that step.
		try {
			Class.forName("android.content.pm.PackageParser$Package").getDeclaredConstructor(String.class)
					.setAccessible(true);
		} catch (Exception ignored) {
		}

		try {
			Class cls = Class.forName("android.app.ActivityThread");
			Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
			declaredMethod.setAccessible(true);
			// currentActivityThread is static, so it is invoked with a null receiver; the flag
			// below is set on the object it returns.
			Object activityThread = declaredMethod.invoke(null, new Object[0]);
			Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
			mHiddenApiWarningShown.setAccessible(true);
			mHiddenApiWarningShown.setBoolean(activityThread, true);
		} catch (Exception ignored) {
		}
	}

    public static void login(Activity activity, YJLoginListener callback) {
		YJSdkManager yjSdkManager = YJSdkManager.getInstance();


		//如果初始化失败，就提示重新启动游戏
		if(!SdkUtils.isInitSuccess()){
			// Returns before the listener is stored; the caller gets loginFail with the same text.
			Toast.makeText(activity, "初始化失败，请重新启动游戏", Toast.LENGTH_LONG).show();
			callback.loginFail("初始化失败，请重新启动游戏");
			return;
		}

		// The listener is stored only after the init check passes; on init failure it is called
		// directly and never kept.
		yjSdkManager.loginListener = callback;
		LoginPrecheck.check(activity);
		String session = AppInfo.getSessionId();
		SdkLog.log("login #session=" + session);
		// 检测session id是否为空
		if (session == null || session.equals("")) {
			new LoginDialog(activity).show();
		} else {
			yjSdkManager.autoLoginDialog = new AutoLoginDialog(activity);
			yjSdkManager.autoLoginDialog.show();
		}
	}


	public static boolean isLogin(){
		// Login state is read as SDK readiness, the same check that gates pay, recharge and gift
		// codes.
		return YJSdkManager.getInstance().isSdkReady();
	}

    public static void logout(Activity activity) {
		YJSdkManager.getInstance().logout(activity);
		EventReporter.INSTANCE.onLogout();
	}
	public static void pay(Activity activity, YJPayInfo payinfo, YJPayListener payListener){
		YJSdkManager yjSdkManager = YJSdkManager.getInstance();
		if (yjSdkManager.isSdkReady()) {
			PayCallbackHolder holder = PayCallbackHolder.getInstance();
			Log.e("yjsdk", "pay");
			// The holder is a shared singleton, so this replaces the listener of any earlier pay
			// or recharge.
			holder.payListener = payListener;
			// The first argument is 0 here, 1 in rechargeCurrency and 2 in rechargeWallet; the
			// last three come from payinfo's orderid, callbackInfo and callbackURL.
			SdkConfig.setOrderInfo(0, payinfo.productName, payinfo.productPrice,
					payinfo.orderid, payinfo.callbackInfo, payinfo.callbackURL);
			ServiceInfoManager serviceInfoManager = ServiceInfoManager.getInstance();
			ServiceQqListener infoListener = new ServiceQqListener(holder);
			RequestParams requestParams = new RequestParams();
			requestParams.add("");

			HttpRequester httpRequester = new HttpRequester();
			// The service info request and getPayInfo are issued back to back. getPayInfo does not
			// wait for GameServiceInfoCallback.
			httpRequester.request(activity, 1, false, requestParams,
					ApiCommands.SERVICE_INFO_CMD, ApiCommands.SERVICE_INFO_RESULT,
					new GameServiceInfoCallback(serviceInfoManager,infoListener));

			PayService.getInstance().getPayInfo(activity,
					new OpenPayActivityCallback(holder, activity));
		} else {
			// When not ready, payListener is neither stored nor called.
			Toast.makeText(activity, "请先登陆", Toast.LENGTH_LONG).show();
		}
	}
	public static void rechargeCurrency(Activity activity, String orderid, YJPayListener payListener){
		YJSdkManager yjSdkManager = YJSdkManager.getInstance();
		if (yjSdkManager.isSdkReady()) {
			PayCallbackHolder holder = PayCallbackHolder.getInstance();
			Log.e("yjsdk", "rechargeCurrency");
			holder.payListener = payListener;
			// orderid fills both slots that pay takes from payinfo.orderid and
			// payinfo.callbackInfo, and the callback URL slot is empty.
			SdkConfig.setOrderInfo(1, "充值平台币", 500L, orderid, orderid, "");
			PayService.getInstance().getPayInfo(activity,
					new RechargeCurrencyCallback(holder, activity));
		} else {
			Toast.makeText(activity, "请先登陆", Toast.LENGTH_LONG).show();
		}
	}

	public static void rechargeWallet(Activity activity, String orderid, YJPayListener payListener){
		YJSdkManager yjSdkManager = YJSdkManager.getInstance();
		if (yjSdkManager.isSdkReady()) {
			PayCallbackHolder holder = PayCallbackHolder.getInstance();
			Log.e("yjsdk", "rechargeWallet");
			holder.payListener = payListener;
			// Same argument layout as rechargeCurrency, with first argument 2.
			SdkConfig.setOrderInfo(2, "充值钱包", 0L, orderid, orderid, "");
			PayService.getInstance().getPayInfo(activity,
					new RechargeWalletCallback(holder, activity));
		} else {
			Toast.makeText(activity, "请先登陆", Toast.LENGTH_LONG).show();
		}
	}

	public static void showFloatView(Activity activity) {
		YJSdkManager.getInstance().showFloatingView(activity);
	}

	public static void hideFloatView(Activity activity) {
		// The activity argument is not used.
		YJSdkManager.getInstance().hideFloatingView();
	}

	public static void exit(Activity activity) {
		YJSdkManager.getInstance();
	}

	public static void onPause(Activity activity) {
		YJSdkManager.getInstance().hideFloatingView();
		EventReporter.INSTANCE.onPause();
	}

	public static void onResume(Activity activity) {
		YJSdkManager yjSdkManager = YJSdkManager.getInstance();

		if (yjSdkManager.isSdkReady()) {
            // Skips showFloatingView while isFloatOpen reports true.
            if (!YJSdkManager.getInstance().isFloatOpen()) {
                yjSdkManager.showFloatingView(activity);
            }
		}
		EventReporter.INSTANCE.onResume();
	}
	
	public static void onStop(Activity activity) {
		YJSdkManager.getInstance();
	}

	public static void onDestroy(Activity activity) {
		YJSdkManager yjSdkManager = YJSdkManager.getInstance();
		yjSdkManager.hideFloatingView();
		SdkUtils.setStarted(false);
		// context is nulled at the end of this block, so a second onDestroy skips stopping and
		// unbinding the service.
		if (yjSdkManager.context != null) {
			Intent intent = new Intent(yjSdkManager.context, SFService.class);
			yjSdkManager.context.stopService(intent);

			yjSdkManager.context.unbindService(yjSdkManager.serviceConnection);
			yjSdkManager.context = null;
			yjSdkManager.floatService = null;
		}
		// Cleared whether or not the service branch ran.
		SdkUtils.initialized = false;
		EventReporter.INSTANCE.onDestroy();
	}
	
	public static void realNameRegister(Activity activity) {
		YJSdkManager.getInstance().showRealNameRegisterDialog(activity);
	}
	
	public static void antiAddictionQuery(Activity activity,YJInfoListener listener) {
		YJSdkManager.getInstance().queryAntiAddiction(activity,listener);
	}
	
    public static void submitRoleInfo(Activity activity, YJRoleInfo roleinfo, YJSubmitRoleListener callback) {
    	YJSdkManager yjSdkManager = YJSdkManager.getInstance();
		// The callback sees only the manager's submission result; the event report below is
		// separate, and its JSON error is only printed.
		yjSdkManager.submitRoleInfo(activity, roleinfo, callback);

        try {
			JSONObject jsonData = new JSONObject();

			jsonData.put("userid", AppInfo.getUserId());
			jsonData.put("userLevel", roleinfo.getRoleLevel());
			// The role id is sent as a string (42 becomes "42"); userLevel is put as returned.
			jsonData.put("userRoleId", roleinfo.getRoleId()+"");
			EventReporter.INSTANCE.reportRoleInfo(jsonData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    
    public static void checkGiftCode(Activity activity,String giftCode,YJInfoListener listener){
		// 检验SDK是否初始化完成
		YJSdkManager yjSdkManager = YJSdkManager.getInstance();
		// Same readiness gate as pay; on failure the listener is not called.
		if (yjSdkManager.isSdkReady()) {
		PayCallbackHolder.getInstance();
		Log.e("yjsdk", "checkGiftCode");
		SdkInstance sdkInstance = SdkInstance.getInstance();
		RequestParams requestParams = new RequestParams();
		requestParams.add(giftCode);
		HttpRequester httpRequester = new HttpRequester();
		// 通过平台请求礼包码信息
		httpRequester.request(activity, 2, false, requestParams,
				ApiCommands.GIFT_CODE_CMD, ApiCommands.GIFT_CODE_RESULT,
				new GiftCodeCallback(sdkInstance, listener));
		} else {
		Toast.makeText(activity, "请先登陆", Toast.LENGTH_LONG).show();
		}
	}
    public static void enterUserCenter(Activity activity) {
    	YJSdkManager.getInstance().startUserCenter(activity);
	}
}
