/*
 * Starts a payment flow by mapping the caller's payment type to a PaymentHandler mode and
 * constructing that handler. The class also offers a lazily created singleton and the same
 * reflective app-op check as ChunkBase.
 */
package com.sdk.yijie.sdk;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import com.sdk.pay.YJPayListener;

import java.lang.reflect.Method;

public class PayLauncher {

	private static PayLauncher instance;

    /**
     * Check operation is allowed
     * 检查操作权限是否被允许
     * @param context 上下文
     * @param op 操作ID
     * @return 是否存在权限
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    static boolean checkOpPermission(Context context, int op) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			try {
				Method checkOpMethod = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
				int mode = (Integer) checkOpMethod.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());  
				if(mode == AppOpsManager.MODE_ALLOWED) {
					return true;
				};
			}catch(Exception e) {
				SdkLog.log( Log.getStackTraceString(e));
			}
        } else {
        	SdkLog.log( "Below API 19 cannot invoke!");
        }
		return false;
	}
    /**
     * 取得实例
     * @return SDK实例
     */
    public static synchronized PayLauncher getInstance(){
    	// getInstance is synchronized, so concurrent first calls still create a single instance.
    	if(instance == null){
            instance = new PayLauncher();
        }
        return instance;
    }

	/**
	 * 启动支付操作，根据不同的支付类型进行不同的支付操作
	 * @param context 上下文
	 * @param type 支付类型
	 * @param listener 支付回调
	 * @return 始终为true
	 */
	public static boolean startPayment(Context context, int type, YJPayListener listener) {
		boolean result = true;

		// Types 4, 2 and 256 map to handler modes 2, 1 and 4. Any other type creates no handler,
		// and this method makes no callback.
		if (type == 4) {
			new PaymentHandler(context, listener, 2);
		} else if (type == 2) {
			new PaymentHandler(context, listener, 1);
		} else if (type == 256) {
			new PaymentHandler(context, listener, 4);
		}
		return result;
	}
}
