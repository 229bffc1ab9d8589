package com.sdk.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public final class FullScreenDialog extends Dialog {
	public FullScreenDialog(Context context, boolean isFullScreen) {
		super(context, android.R.style.Theme);
		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
		// Window features must be requested before content is set. Feature 1 removes the title
		// bar.
		requestWindowFeature(1);
        getWindow().setSoftInputMode(32);
        
        if (isFullScreen) {
        	// Flag 1024 hides the status bar.
        	getWindow().setFlags(1024, 1024);
        }
	}
	
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}
}
