/*
 * Dialog using the platform's full Theme with no title bar and pan mode for the soft keyboard,
 * optionally hiding the status bar with the fullscreen flag.
 */
package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public final class FullScreenDialog extends Dialog {
	public FullScreenDialog(Context context, boolean isFullScreen) {
		super(context, android.R.style.Theme);
		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
		// This must run before any content view is set, so it sits in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        
        if (isFullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
	}
	
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}
}
