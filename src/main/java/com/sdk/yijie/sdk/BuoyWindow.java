/*
 * Owns the floating-button overlay as a process-wide singleton; createInstance must run first,
 * because the constructor fills the static window manager and context that the screen-size helpers
 * read. showFloatingView adds a HotspotView to the window manager once and restarts its hide
 * timer, and hideFloatingView removes it. As the view's HotspotListener, it moves the window
 * clamped to the screen, either directly or through the two slide listeners, snaps it to an edge
 * on configuration change, and opens the user center on click. Its static fields are shared with
 * HotspotView, HotspotTimer and HotspotIconView.
 */
package com.sdk.yijie.sdk;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public final class BuoyWindow implements View.OnClickListener,
		HotspotListener {
	private static BuoyWindow instance;                //单例模式
	private LoadingDialog menuDialog;

	private static WindowManager windowManager;
	private static Context appContext;                 //context
	/**
	 * Holds a HotspotState value; HotspotView swallows every touch while it is MOVING.
	 */
	public static int state;                           //state

	/**
	 * Holds the EdgeState the button rests on, with FREE meaning between edges. HotspotView only
	 * treats a release as a click when this is not FREE.
	 */
	public static int edgeState;                           //edgeState
	/**
	 * In pixels; it stays 0 until the constructor converts 50 dp.
	 */
	public static int iconSize = 0;                        //浮点的大小
	public static HotspotView hotspotView;          //浮点view
	/**
	 * Snapped x of the button: 0 at the left edge, or screen width minus icon width at the right.
	 * HotspotIconView and HotspotTimer choose the half icon's side from it.
	 */
	public static int anchorX = 0;
	/**
	 * Top y for a newly added window; each show overwrites it from HotspotView.lastY.
	 */
	public static int anchorY = 10;

	/**
	 * 获取浮动按钮的单例
	 * 
	 * @return 浮动按钮实例
	 */
	public static BuoyWindow getInstance() {
		// Returns null until createInstance has run; the log line is the only signal.
		if (null == instance) {
			SdkLog.log("Please create hotspot first");
		}

		return instance;
	}

	/**
	 * 构造函数
	 * @param wm app wm
	 * @param app app context
	 */
	private BuoyWindow(WindowManager wm, Context app) {
		windowManager = wm;
		appContext = app;
		state = HotspotState.IDLE;
		edgeState = EdgeState.LEFT;
		// For example, density 2.0 gives 2.0*50+0.5 = 100.5, truncated to 100 px.
		iconSize = dpToPx(50, appContext);
		// Starts the button at two fifths of the height, e.g. 1920 px tall gives y 768. It also
		// seeds HotspotView.lastY so the first show uses this value.
		anchorY = getScreenHeight() * 2 / 5;
		HotspotView.lastY = anchorY;
	}

	/**
	 * 创建BuoyWindow 实例
	 * @param wm windowManager
	 * @param app Application
	 */
	public static BuoyWindow createInstance(WindowManager wm,
			Context app) {
		// Later calls return the first instance and ignore their arguments.
		if (null == instance) {
			instance = new BuoyWindow(wm, app);
		}
		return instance;
	}

	/**
	 * 显示悬浮按钮
	 */
	public final void showFloatingView() {
		// Restores the y saved when the last drag released, so a reshown button returns to the
		// same height.
		anchorY = HotspotView.lastY;
		SdkLog.log("BuoyWindow showFloatingView");

		// Create hotspot view
		if (null == hotspotView) {
			WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
			wmParams.width = iconSize;
			wmParams.height = iconSize;
			// With not-focusable and not-touch-modal, key input and touches outside the button
			// still go to the app beneath.
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
					WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
			wmParams.format = PixelFormat.TRANSLUCENT;
			// wm版本不同用不同的type
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
					&& Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				wmParams.type = getOverlayWindowType();
			} else {
				wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}

			wmParams.gravity = Gravity.LEFT | Gravity.TOP;
			wmParams.x = anchorX;
			wmParams.y = anchorY;

			// Set float view
			hotspotView = new HotspotView(appContext);
			// Touches on the view call back into this object through HotspotListener.
			hotspotView.listener = this;

			// show float view
			windowManager.addView(hotspotView, wmParams);
			// Centered on the icon's own origin for now; updatePosition later replaces it with
			// screen coordinates.
			hotspotView.center = new Point(iconSize / 2, iconSize / 2);

			state = HotspotState.IDLE;
		}

		// Runs on every show, even when the view already exists, so the button shows its full
		// state and the hide countdown starts over.
		HotspotView.isAutoHidden = false;
		HotspotView.restartHideTimer();
	}

	// 获取对应版本值
	private static int getOverlayWindowType() {
		// Stays TYPE_PHONE if the reflective lookup below throws.
		int type = WindowManager.LayoutParams.TYPE_PHONE;
		try {
			Class<?> wmClz = Class.forName("android.view.WindowManager");
			for (Class<?> clz : wmClz.getDeclaredClasses()) {
				if ("LayoutParams".equals(clz.getSimpleName())) {
					// Reads the constant by reflection from the nested LayoutParams class; it is a
					// static field, so the receiver argument does not matter.
					type = clz.getField("TYPE_APPLICATION_OVERLAY").getInt(
							wmClz);
					break;
				}
			}
		} catch (ClassNotFoundException e) {
			SdkLog.logException(e);
		} catch (IllegalAccessException e) {
			SdkLog.logException(e);
		} catch (NoSuchFieldException e) {
			SdkLog.logException(e);
		}

		return type;
	}

	/**
	 * Hide float view
	 */
	public final void hideFloatingView() {
		SdkLog.log("BuoyWindow hideFloatingView");
		if (null != hotspotView) {
			// The menu dialog is dismissed along with its button.
			if (menuDialog != null) {
				menuDialog.dismiss();
			}
			windowManager.removeView(hotspotView);
			// Cleared so isShowing reports false and the next showFloatingView builds and adds a
			// new view.
			hotspotView = null;
		}
	}

	public static boolean isShowing() {
		return (hotspotView == null) ? false : true;
	}

	/**
	 * 根据rect去更新悬浮球的位置
	 * @param rect new rect
	 * @param animate 插入动画
	 */
	public final void updatePosition(Rect rect, boolean animate) {
		if (null != hotspotView) {
			// get hotspot layout params
			WindowManager.LayoutParams windowlp = (WindowManager.LayoutParams) hotspotView
					.getLayoutParams();

			// Captured before the params are overwritten; its left is the animation's start x.
			Rect source = toRect(windowlp);

			windowlp.x = rect.left;
			windowlp.y = rect.top;
			windowlp.width = rect.width();
			windowlp.height = rect.height();

			// Clamps into the screen. For example, with width 1080, an icon 100 px wide and a
			// requested left of 1050, x becomes 980.
			if (windowlp.x < 0) {
				windowlp.x = 0;
			}

			if (windowlp.y < 0) {
				windowlp.y = 0;
			}
			if (windowlp.x + windowlp.width > getScreenWidth()) {
				windowlp.x = getScreenWidth() - windowlp.width;
			}
			if (windowlp.y + windowlp.height > getScreenHeight()) {
				windowlp.y = getScreenHeight() - windowlp.height;
			}

			// Applies directly when animation is off or x does not change. Otherwise it slides x
			// from the old left to the requested left over 500 ms, and the two listeners update
			// the layout, center and state.
			if (!animate || Math.abs(source.left - rect.left) <= 0) {
				// update hotspot layout
				applyLayout(windowlp);
				// update hotspot center
				Rect realRect = toRect(windowlp);
				hotspotView.center.x = realRect.centerX();
				hotspotView.center.y = realRect.centerY();
			} else {
				ValueAnimator animator = ValueAnimator.ofInt(source.left, rect.left);
				animator.addUpdateListener(new BuoyMoveUpdateListener(this));
				animator.addListener(new BuoyMoveAnimatorListener(this, rect));
				animator.setDuration(500);
				animator.start();
			}
		}
	}

	/**
	 * Derives edgeState before pushing the params: x 0 is LEFT, a right side equal to the screen
	 * width is RIGHT, and anything else is FREE.
	 */
	void applyLayout(WindowManager.LayoutParams params) {
		if (params.x == 0) {
			// left edge
			edgeState = EdgeState.LEFT;
		} else if ((params.x + params.width) == getScreenWidth()) {
			edgeState = EdgeState.RIGHT;
		} else {
			// exceed edge
			edgeState = EdgeState.FREE;
		}
		windowManager.updateViewLayout(hotspotView, params);
	}

	@SuppressLint("NewApi")
	@Override
	public void onHotspotClick(boolean next) {
		// Opens the user center from the view's context, then switches to EXPANDED so later
		// touches take the expanded path.
		YJSdkManager sdk = YJSdkManager.getInstance();
		sdk.startUserCenter(hotspotView.getContext());
		hotspotView.onStateChanged(HotspotState.EXPANDED);
	}

	@Override
	public void onHotspotDismiss(boolean next) {
		// Returns the view to IDLE through onStateChanged; coming from EXPANDED, that only flips
		// the state.
		if (menuDialog != null && menuDialog.isShowing()) {
			menuDialog.dismiss();
		}
		if (hotspotView != null) {
			hotspotView.onStateChanged(HotspotState.IDLE);
		}
	}

	@Override
	public void onClick(View view) {
		// Opens the user center like a hotspot click, but collapses straight back to IDLE.
		if (hotspotView != null) {
			YJSdkManager sdk = YJSdkManager.getInstance();
			sdk.startUserCenter(hotspotView.getContext());
			onHotspotDismiss(true);
		}
	}

	public static int getScreenWidth() {
		// Read on each call, so it follows rotation; it needs appContext, which the constructor
		// sets.
		return appContext.getResources().getDisplayMetrics().widthPixels;
	}

	private static int getScreenHeight() {
		return appContext.getResources().getDisplayMetrics().heightPixels;
	}

	private static int dpToPx(int dp, Context ctx) {
		DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
		// Adding 0.5 before truncation rounds to the nearest pixel.
		return (int) (displayMetrics.density * dp + 0.5f);
	}

	@Override
	public void snapToEdge() {
		if (hotspotView != null) {
			WindowManager.LayoutParams windowLP = (WindowManager.LayoutParams) hotspotView
					.getLayoutParams();

			Rect r = toRect(windowLP);

			// target rect width
			int w = r.width();

			// detect from borders, move to left or right edge
			if (r.left > 0 && r.right < getInstance().getScreenWidth()) {

				// move to right
				r.right = getInstance().getScreenWidth();
				r.left = r.right - w;
				
				anchorX = r.left;

			}

			updatePosition(r, false);
		}
	}

	public static Rect toRect(ViewGroup.LayoutParams params) {
		Rect selfRect = null;
		// Window params use x/y, relative-layout params use margins, and anything else is placed
		// at the origin. For example, x 980, y 768 and size 100 give Rect(980, 768, 1080, 868).
		if (params instanceof WindowManager.LayoutParams) {
			WindowManager.LayoutParams windowLP = (WindowManager.LayoutParams) params;
			selfRect = new Rect(windowLP.x, windowLP.y, windowLP.x
					+ windowLP.width, windowLP.y + windowLP.height);
		} else if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutLP = (RelativeLayout.LayoutParams) params;
			selfRect = new Rect(layoutLP.leftMargin, layoutLP.topMargin,
					layoutLP.leftMargin + layoutLP.width, layoutLP.topMargin
							+ layoutLP.height);
		} else {
			selfRect = new Rect(0, 0, params.width, params.height);
		}
		return selfRect;
	}

}
