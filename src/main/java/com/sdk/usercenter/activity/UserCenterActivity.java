/*
 * Shows a main page whose four bars each replace the content view with a freshly inflated page,
 * while mainView is kept so it can be restored. Each page loads its data through send, and every
 * reply goes through a UiListener. The UiListener moves the reply to the UI thread, shows a toast
 * for any failure code and passes the rest to the page's onResult. List pages parse the reply as a
 * JSON array and add one item per record. The bind page combines two replies with the verify-code
 * buttons, and the password page sends MD5 hashes.
 */
package com.sdk.usercenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.helper.YJInfoListener;
import com.sdk.helper.YJResultData;
import com.sdk.usercenter.info.GiftInfo;
import com.sdk.utils.MD5Util;
import com.sdk.yijie.sdk.ApiCommands;
import com.sdk.yijie.sdk.AppInfo;
import com.sdk.yijie.sdk.BindInfoCallback;
import com.sdk.yijie.sdk.GameServiceInfoCallback;
import com.sdk.yijie.sdk.GiftDetailDialog;
import com.sdk.yijie.sdk.GiftInfoCallback;
import com.sdk.yijie.sdk.GiftStateCallback;
import com.sdk.yijie.sdk.HttpRequester;
import com.sdk.yijie.sdk.PayDetailDialog;
import com.sdk.yijie.sdk.PayInfo;
import com.sdk.yijie.sdk.PayRecordCallback;
import com.sdk.yijie.sdk.PayService;
import com.sdk.yijie.sdk.RequestParams;
import com.sdk.yijie.sdk.ResourceHelper;
import com.sdk.yijie.sdk.ResponseCallback;
import com.sdk.yijie.sdk.SdkInstance;
import com.sdk.yijie.sdk.SdkLog;
import com.sdk.yijie.sdk.SdkUtils;
import com.sdk.yijie.sdk.ServiceInfoManager;
import com.sdk.yijie.sdk.ChangePasswordCallback;
import com.sdk.yijie.sdk.VerifyCodeManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user center that YJSdkManager.startUserCenter opens: the user's name, and the pages for the
 * gift list, the pay records, the bound phone/e-mail with binding one, and the password change.
 * Each page sends its request as a logged-in request (type 2).
 */
public class UserCenterActivity extends Activity {
	/**
	 * Has no parent while a sub-page is shown, which is the test onBackPressed uses.
	 */
	private View mainView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView = show("snowfish_usercenter");
		((TextView) find(mainView, "username")).setText(AppInfo.getUserName());
		find(mainView, "gift_bar").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showGifts();
			}
		});
		find(mainView, "pay_record_bar").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPayRecords();
			}
		});
		find(mainView, "security_bar").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showBindInfo();
			}
		});
		find(mainView, "modify_passwd_bar").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showChangePassword();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back leaves a page for the main page, and the main page for the game.
		if (mainView.getParent() == null) {
			setContentView(mainView);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Inflates the layout with no parent and makes it the whole content, replacing the current
	 * page.
	 */
	private View show(String layout) {
		View view = View.inflate(this, ResourceHelper.getLayoutId(this, layout), null);
		setContentView(view);
		return view;
	}

	private View find(View parent, String id) {
		return parent.findViewById(ResourceHelper.getId(this, id));
	}

	/**
	 * Each string becomes one request parameter, in order; pages with no input pass a single empty
	 * string.
	 */
	private void send(int requestCmd, int responseCmd, ResponseCallback callback, String... data) {
		RequestParams params = new RequestParams();
		for (String value : data) {
			params.add(value);
		}
		new HttpRequester().request(this, 2, false, params, requestCmd, responseCmd, callback);
	}

	private void showDetail(Dialog dialog) {
		// The detail dialogs look their views up through the owner activity.
		dialog.setOwnerActivity(this);
		dialog.show();
	}

	/**
	 * Shows a page's list: an empty reply ("" or no records) shows the page's empty text.
	 */
	private JSONArray showList(View page, String json) throws JSONException {
		// An empty reply becomes "[]", so "" shows the empty tip and adds no items. Malformed text
		// throws JSONException, which UiListener logs.
		JSONArray records = new JSONArray(json.length() == 0 ? "[]" : json);
		find(page, "empty_tip").setVisibility(records.length() == 0 ? View.VISIBLE : View.GONE);
		return records;
	}

	private void showGifts() {
		final View page = show("snowfish_gift_list");
		send(ApiCommands.GIFT_INFO_CMD, ApiCommands.GIFT_INFO_RESULT, new GiftInfoCallback(SdkInstance.getInstance(), new UiListener() {
			// Each record becomes a GiftInfo and a list item whose receive button asks for that
			// gift's code.
			void onResult(String result) throws JSONException {
				JSONArray gifts = showList(page, result);
				for (int i = 0; i < gifts.length(); i++) {
					final GiftInfo gift = new GiftInfo(gifts.getJSONObject(i));
					View item = View.inflate(UserCenterActivity.this, ResourceHelper.getLayoutId(UserCenterActivity.this, "snowfish_gift_list_item"), null);
					((TextView) find(item, "gift_name")).setText(gift.getGiftname());
					((TextView) find(item, "gift_content")).setText(gift.getContent());
					find(item, "btn_receive").setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							receiveGift(gift);
						}
					});
					((ViewGroup) find(page, "gift_list")).addView(item);
				}
			}
		}), "");
	}

	/**
	 * Sends only the gift id. On success it stores the returned code on the gift, then opens the
	 * detail dialog with that gift.
	 */
	private void receiveGift(final GiftInfo gift) {
		RequestParams params = new RequestParams();
		params.add(gift.getGiftid());
		new HttpRequester().request(this, 2, false, params, ApiCommands.GIFT_STATE_CMD, ApiCommands.GIFT_STATE_RESULT,
				new GiftStateCallback(SdkInstance.getInstance(), new UiListener() {
			void onResult(String code) {
				gift.setCode(code);
				showDetail(new GiftDetailDialog(UserCenterActivity.this, gift));
			}
		}));
	}

	private void showPayRecords() {
		final View page = show("snowfish_pay_record");
		send(ApiCommands.PAY_RECORD_CMD, ApiCommands.PAY_RECORD_RESULT, new PayRecordCallback(PayService.getInstance(), new UiListener() {
			void onResult(String result) throws JSONException {
				JSONArray records = showList(page, result);
				for (int i = 0; i < records.length(); i++) {
					JSONObject record = records.getJSONObject(i);
					// The whole record goes to PayInfo for the detail dialog. The item shows only
					// trade and amount, and optString gives "" for a missing field.
					final PayInfo payInfo = new PayInfo(record);
					View item = View.inflate(UserCenterActivity.this, ResourceHelper.getLayoutId(UserCenterActivity.this, "snowfish_pay_item"), null);
					((TextView) find(item, "orderid")).setText(record.optString("trade"));
					((TextView) find(item, "pay_amount")).setText(record.optString("amount"));
					item.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							showDetail(new PayDetailDialog(UserCenterActivity.this, payInfo));
						}
					});
					((ViewGroup) find(page, "pay_list")).addView(item);
				}
			}
		}), "");
	}

	private void showBindInfo() {
		final View page = show("snowfish_bind");
		// Bound values load here and again after each successful bind, so the page shows the
		// server's state.
		showBound(page);
		// The service contacts, for a phone or e-mail the user can no longer reach.
		send(ApiCommands.SERVICE_INFO_CMD, ApiCommands.SERVICE_INFO_RESULT, new GameServiceInfoCallback(ServiceInfoManager.getInstance(), new UiListener() {
			void onResult(String result) throws JSONException {
				JSONObject info = new JSONObject(result);
				((TextView) find(page, "contact")).setText(String.format(ResourceHelper.getString(UserCenterActivity.this, "sf_service_text"),
						info.getString("phone"), info.getString("qq")));
			}
		}), "");
		// Category 1 is the phone and 2 the e-mail, matching contact and the bind button.
		getCodeOnClick(page, 1, "phone");
		getCodeOnClick(page, 2, "email");
		find(page, "btn_bind").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Binds the phone when one is typed, else the e-mail, with the code sent to it.
				int category = text(page, "phone_input").length() > 0 ? 1 : 2;
				// contact has already shown a toast for a malformed entry, so a null result sends
				// nothing.
				String contact = contact(page, category);
				if (contact != null) {
					VerifyCodeManager.getInstance().checkVerifyCode(UserCenterActivity.this, category, contact,
							text(page, category == 1 ? "phone_code_input" : "email_code_input"), "", new UiListener() {
						// Reloads the bound values from the server instead of showing what was
						// typed.
						void onResult(String msg) {
							showBound(page);
						}
					});
				}
			}
		});
	}

	/** Shows the phone and e-mail that the server has bound to the user. */
	private void showBound(final View page) {
		send(ApiCommands.BIND_INFO_CMD, ApiCommands.BIND_INFO_RESULT, new BindInfoCallback(ServiceInfoManager.getInstance(), new UiListener() {
			void onResult(String result) throws JSONException {
				JSONObject info = new JSONObject(result);
				((TextView) find(page, "bind_phone")).setText(info.getString("phone"));
				((TextView) find(page, "bind_email")).setText(info.getString("email"));
			}
		}), "");
	}

	/** Has a code sent to the page's phone (category 1) or e-mail (2), and counts down the button that asked. */
	private void getCodeOnClick(final View page, final int category, String kind) {
		// The id is built from kind, so "phone" gives btn_get_phone_code.
		final Button button = (Button) find(page, "btn_get_" + kind + "_code");
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String contact = contact(page, category);
				if (contact == null) {
					return;
				}
				VerifyCodeManager.getInstance().getVerifyCode(UserCenterActivity.this, category, contact, new UiListener() {
					void onResult(String seconds) {
						// The reply is the wait in seconds: "60" runs the timer for 60000 ms, with
						// one tick each second.
						new CountDownTimer(Integer.parseInt(seconds) * 1000L, 1000) {
							public void onTick(long millisUntilFinished) {
								// Disabling on every tick keeps the button off for the whole
								// countdown; onFinish restores its text and enables it again.
								button.setEnabled(false);
								button.setText(String.format(ResourceHelper.getString(UserCenterActivity.this, "sf_time_show"), millisUntilFinished / 1000));
							}

							public void onFinish() {
								button.setText(ResourceHelper.getString(UserCenterActivity.this, "sf_get_verify_code"));
								button.setEnabled(true);
							}
						}.start();
					}
				});
			}
		});
	}

	/** The page's phone (category 1) or e-mail (2) when well formed; else says so and gives null. */
	private String contact(View page, int category) {
		// The entry is trimmed, then checked with the phone or e-mail rule chosen by category.
		String contact = text(page, category == 1 ? "phone_input" : "email_input").trim();
		if (category == 1 ? SdkUtils.isValidPhone(contact) : SdkUtils.isValidEmail(contact)) {
			return contact;
		}
		Toast.makeText(this, ResourceHelper.getString(this, category == 1 ? "sf_phone_error" : "sf_invalid_email"), Toast.LENGTH_SHORT).show();
		return null;
	}

	/**
	 * The id must name an EditText on the page, or the cast throws ClassCastException.
	 */
	private String text(View page, String id) {
		return ((EditText) find(page, id)).getText().toString();
	}

	private void showChangePassword() {
		final View page = show("snowfish_change_password");
		find(page, "btn_save_password").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The new password is validated locally before any request is sent.
				String password = text(page, "new_password_input");
				if (!SdkUtils.isValidPassword(password)) {
					Toast.makeText(UserCenterActivity.this, ResourceHelper.getString(UserCenterActivity.this, "sf_passwd_error"), Toast.LENGTH_SHORT).show();
					return;
				}
				// Both passwords are sent as lower-case MD5 hex, old first and new second.
				send(ApiCommands.CHANGE_PASSWORD_CMD, ApiCommands.CHANGE_PASSWORD_RESULT, new ChangePasswordCallback(ServiceInfoManager.getInstance(), new UiListener() {
					void onResult(String msg) {
						Toast.makeText(UserCenterActivity.this, ResourceHelper.getString(UserCenterActivity.this, "sf_change_psw_success"), Toast.LENGTH_SHORT).show();
						// Goes back to the main page only on success; a failure stays here with a
						// toast.
						setContentView(mainView);
					}
				}), MD5Util.MD5(text(page, "old_password_input")), MD5Util.MD5(password));
			}
		});
	}

	/**
	 * Hands a reply to the page on the UI thread (the list tasks report from their own thread): a
	 * result on code 0, the message as a toast on any other code.
	 */
	private abstract class UiListener implements YJInfoListener {
		@Override
		public void onCallBack(final int code, final String result) {
			// Both the failure toast and onResult run in this Runnable, so page code touches views
			// only on the UI thread.
			runOnUiThread(new Runnable() {
				public void run() {
					if (code != YJResultData.REQUST_SUCCESS) {
						Toast.makeText(UserCenterActivity.this, result, Toast.LENGTH_SHORT).show();
						return;
					}
					try {
						onResult(result);
					} catch (JSONException e) {
						SdkLog.log("UserCenterActivity: bad reply " + result);
					}
				}
			});
		}

		/**
		 * Each page's success handling; a JSONException it throws is caught and logged above.
		 */
		abstract void onResult(String result) throws JSONException;
	}
}
