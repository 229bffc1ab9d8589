/*
 * Draws the floating button and turns raw touches into drags, snaps and clicks, which it reports
 * to a HotspotListener. Most state is static and shared with BuoyWindow, HotspotTimer and
 * HotspotIconView: the idle, hidden and moved flags, the last y, and one hide timer. In IDLE, a
 * move drags the window by the finger delta. A release then either counts as a click or snaps the
 * button to the nearer edge with an animation. In EXPANDED, a short tap inside the icon collapses
 * it.
 */
package com.sdk.yijie.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public final class HotspotView extends RelativeLayout {

	/**
	 * Static, so the timer and touch handlers reach only the icon of the most recently built view.
	 */
	static HotspotIconView iconView;
	public static Boolean isIdleState = true;
	public static Boolean isAutoHidden = false;
	/**
	 * Set when the timer hides the icon; the next idle touch restores the full icon and clears it.
	 */
	public static Boolean isMoved = false;
	public static Boolean isDragging = false;//浮点是否正在拖动
	/**
	 * Window y saved when a release is not a click; BuoyWindow reads it on the next show.
	 */
	public static int lastY = 10;
	private static CountDownTimer hideTimer = null;

	public Point center;
	private float lastRawX;
	private float lastRawY;

	static Context appContext;

	HotspotListener listener;

	private float downX;
	private float downY;
	private long downTime;
	/**
	 * A press is a click only if it lasts under 200 ms and travels under 10 px on each axis.
	 */
	private final int clickTimeout = 200;
	private final float clickSlop = 10.0f;

	public HotspotView(Context context) {
		super(context);

		appContext = context;
		HotspotView.iconView = new HotspotIconView(this.getContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				BuoyWindow.iconSize, BuoyWindow.iconSize);
		HotspotView.iconView.setLayoutParams(layoutParams);
		this.addView(HotspotView.iconView);
		center = new Point(0, 0);

		if (!isAutoHidden) {
			restartHideTimer();
		}
	}

	/**
	 * 重新启动定时器
	 */
	public static void restartHideTimer() {
		if (hideTimer == null) {
			// Hides after 7 s, and the 4 s ticks do nothing. Restarting cancels the running
			// countdown first, so it always starts over from 7 s.
			hideTimer = new HotspotTimer(7 * 1000, 4000);
		}else{
			hideTimer.cancel();
		}
		hideTimer.start();
	}

	/**
	 * IDLE from EXPANDED only flips the state, while IDLE when already idle re-adds the icon with
	 * zero margins. EXPANDED is taken only from IDLE, so a sliding button cannot expand.
	 */
	public final void onStateChanged(int state) {
		if (state == HotspotState.IDLE) {
			if (BuoyWindow.state == HotspotState.EXPANDED) {
				BuoyWindow.state = HotspotState.IDLE;
			} else if (BuoyWindow.state == HotspotState.IDLE) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) HotspotView.iconView
						.getLayoutParams();
				layoutParams.setMargins(0, 0, 0, 0);
				this.removeAllViews();
				this.addView(HotspotView.iconView, layoutParams);
			}
		} else if (state == HotspotState.EXPANDED
				&& BuoyWindow.state == HotspotState.IDLE) {
			BuoyWindow.state = HotspotState.EXPANDED;
		}
	}

	public final boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		// Touches are swallowed while the slide animation runs.
		if (BuoyWindow.state == HotspotState.MOVING) {
			return result;
		}

		switch (BuoyWindow.state) {
		case HotspotState.IDLE:
			// Any idle touch clears the hidden flag and restores a timer-hidden icon to its full
			// image.
			isAutoHidden = false;
			if (isMoved) {
				isIdleState = true;
				isMoved = false;
				iconView.setBackgroundResource(ResourceHelper.getDrawableId(appContext, "hotspot"));
				iconView.invalidate();
			}
			// hotspot idle state
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();

				downX = event.getRawX();
				downY = event.getRawY();
				downTime = System.currentTimeMillis();
				break;

			case MotionEvent.ACTION_MOVE:
				// process dragging event
				isDragging = true;
				// Uses the delta from the previous event; e.g. raw x 300 then 312 moves the window
				// 12 px right. updatePosition then clamps the new rect to the screen.
				int deltaX = (int) (event.getRawX() - lastRawX);
				int deltaY = (int) (event.getRawY() - lastRawY);
				WindowManager.LayoutParams windowLP = (WindowManager.LayoutParams) this
				.getLayoutParams();
				windowLP.x += deltaX;
				windowLP.y += deltaY;

				Rect r = BuoyWindow.toRect(windowLP);
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();

				if (listener != null) {
					// follow finger
					listener.updatePosition(r, false);
				}

				break;

			case MotionEvent.ACTION_UP:
				isDragging = false;
				// anchorY takes the finger's raw y, not the window's top.
				BuoyWindow.anchorY = ((int) lastRawY);
				if (!isAutoHidden) {
					restartHideTimer();
				}
				// 抬起后继续按取消的流程处理
			case MotionEvent.ACTION_CANCEL:
				// The click test below compares the release with the down position and time.
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();

				deltaX = (int) Math.abs(event.getRawX() - downX);
				deltaY = (int) Math.abs(event.getRawY() - downY);
				long elapsedTime = System.currentTimeMillis() - downTime;

				// detect from released state
				if (elapsedTime < clickTimeout && deltaX < clickSlop
						&& deltaY < clickSlop
						&& !(BuoyWindow.edgeState == EdgeState.FREE)) {
					if (listener != null) {
						listener.onHotspotClick(true);
					}
				} else {
					windowLP = (WindowManager.LayoutParams) this
							.getLayoutParams();
					// Saved before snapping; the snap keeps y and only changes x.
					lastY = windowLP.y;
					

					r = BuoyWindow.toRect(windowLP);
					// target rect width
					int w = r.width();

					// detect from borders, move to left or right edge
					if (r.left <= 0 || r.right >= BuoyWindow.getInstance().getScreenWidth()) {
						break;
					}
					int halfScreenWidth = BuoyWindow.getInstance().getScreenWidth() / 2;
					// Picks the nearer edge by center. For example, with width 1080 and an icon
					// 100 px wide at left 600, the center is 650, which is over 540, so the button
					// goes right to left 980.
					if (r.centerX() > halfScreenWidth) {
						// move to right
						r.right = BuoyWindow.getInstance().getScreenWidth();
						r.left = r.right - w;

						BuoyWindow.anchorX = r.left;
					} else {
						// move to left
						r.left = 0;
						r.right = r.left + w;

						BuoyWindow.anchorX = 0;
					}
					if (listener != null) {
						listener.updatePosition(r, true);
					}

				}

				break;

			default:
				break;
			}
			return true;

		case HotspotState.EXPANDED:
			// hotspot expanded state
			isIdleState = true;
			isAutoHidden = false;
			iconView.setBackgroundResource(ResourceHelper.getDrawableId(appContext, "hotspot"));
			iconView.invalidate();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Expanded mode uses view-local coordinates, which match the icon's margin-based
				// rect used for the hit test.
				downX = event.getX();
				downY = event.getY();
				downTime = System.currentTimeMillis();
				lastRawX = event.getX();
				lastRawY = event.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				lastRawX = event.getX();
				lastRawY = event.getY();
				break;

			case MotionEvent.ACTION_UP:

				lastRawX = event.getX();
				lastRawY = event.getY();

				int deltaX = (int) Math.abs(event.getX() - downX);
				int deltaY = (int) Math.abs(event.getY() - downY);
				long time = System.currentTimeMillis() - downTime;
				// dispatch Menu item touch event

				if (time < clickTimeout && deltaX < clickSlop
						&& deltaY < clickSlop) {
					// detect if collapse hotspot group
					RectF hotspotRect = new RectF(
							BuoyWindow.toRect(iconView.getLayoutParams()));

					// A tap inside the icon collapses it; a tap elsewhere goes to the default
					// RelativeLayout handling.
					if (hotspotRect.contains(event.getX(), event.getY())) {
						if (listener != null) {
							listener.onHotspotDismiss(true);
						}
					} else {
						return super.onTouchEvent(event);
					}
				}

				break;

			default:
				break;
			}

			return true;

		default:
			return true;
		}
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		// Lets the window re-snap the button for the new screen size before the default handling.
		if (listener != null) {
			listener.snapToEdge();
		}
		super.onConfigurationChanged(newConfig);
	}

}
