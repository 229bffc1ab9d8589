package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.sdk.helper.YJSDKHelper;

/**
 * A plain game Activity: the host side that a game writes. It calls the SDK's init and lifecycle calls, nothing else.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YJSDKHelper.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		YJSDKHelper.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		YJSDKHelper.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		YJSDKHelper.onStop(this);
	}

	@Override
	protected void onDestroy() {
		YJSDKHelper.onDestroy(this);
		super.onDestroy();
	}
}
