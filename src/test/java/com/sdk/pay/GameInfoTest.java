/*
 * Drives the SDK's role submit, real-name dialog, anti-addiction query and gift-code check from
 * the game Activity against the per-test server, then checks both the listener callbacks and what
 * the server stored. Callbacks append strings to results, and each test polls with waitFor until
 * the expected number of entries has arrived, because replies come back asynchronously. uid keeps
 * the account id from logIn or addAccount so the server's records for that user can be read back.
 */
package com.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quicksdk.apiadapter.youxiangame.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.sdk.helper.YJSDKHelper;
import com.sdk.testing.SdkTestBase;
import com.sdk.usercenter.YJRoleInfo;
import com.sdk.usercenter.YJSubmitRoleListener;
import com.sdk.yijie.sdk.ResourceHelper;
import com.sdk.yijie.sdk.SdkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Role submit, real-name registration, anti-addiction query and gift code. */
public class GameInfoTest extends SdkTestBase {
	/**
	 * Callback outcomes in arrival order; JUnit builds a new instance for each test method, so
	 * every test starts with an empty list.
	 */
	private final List<String> results = new ArrayList<>();
	private long uid;

	@Test
	public void submitRoleInfoReachesSuccessAndServerHoldsRole() {
		uid = logIn("player");
		YJRoleInfo role = new YJRoleInfo();
		role.setRoleId("r1");
		role.setRoleName("勇者");
		role.setRoleLevel("10");
		role.setServerId("s1");
		role.setServerName("一区");
		role.setRoleType(2);
		YJSDKHelper.submitRoleInfo(activity, role, new YJSubmitRoleListener() {
			public void submitSuccess() {
				results.add("success");
			}

			public void submitFail(String msg) {
				results.add("fail " + msg);
			}
		});
		// The listener runs only after the server has replied, so the assertion has to wait.
		// Comparing the whole list also catches a fail that arrives next to a success.
		waitFor("submit result", () -> !results.isEmpty());
		assertEquals(Arrays.asList("success"), results);
		// Each stored field is read back in the order it was set, including role type 2.
		assertEquals(Arrays.asList(2, "r1", "勇者", "10", "s1", "一区"), Arrays.asList(server.role(uid).type,
				server.role(uid).id, server.role(uid).name, server.role(uid).level, server.role(uid).serverId,
				server.role(uid).serverName));
	}

	@Test
	public void hostRoleInfoIsSentAsCreateThenFirstThenOther() {
		initSdk();
		uid = server.addAccount("host", "secret1");
		submitLogin(openLogin(null), "host", "secret1");
		waitFor("host login", SdkUtils::isLoggedIn);
		idle();
		GameRoleInfo info = new GameRoleInfo();
		info.setGameRoleID("r9");
		// Traced through the loop: level 1 with create true is stored as type 2, level 2 as type
		// 1, and level 3 as type 3. So the first submit flagged as create becomes 2 and the later
		// ones become 1, then 3.
		boolean[] create = {true, false, false};
		for (int i = 0; i < create.length; i++) {
			// Each pass uses a new level, so the wait can tell the new submission apart from the
			// one already stored.
			String level = String.valueOf(i + 1);
			info.setGameUserLevel(level);
			UserAdapter.getInstance().setGameRoleInfo(activity, info, create[i]);
			waitFor("role " + level, () -> server.role(uid) != null && server.role(uid).level.equals(level));
			results.add(String.valueOf(server.role(uid).type));
		}
		assertEquals(Arrays.asList("2", "1", "3"), results);
	}

	/** Opens the real-name dialog, types a name and that ID and presses OK. */
	private Dialog realName(String id) {
		YJSDKHelper.realNameRegister(activity);
		// Lets the dialog be posted and shown before it is taken as the latest dialog.
		idle();
		Dialog d = ShadowDialog.getLatestDialog();
		type(d, "realname_input", "张三");
		type(d, "id_card_input", id);
		click(d, "btn_ok");
		return d;
	}

	@Test
	public void realNameRegisterClosesAndAntiAddictionReportsAdult() {
		logIn("player");
		Dialog d = realName("11010519491231002X");
		// The dialog closing marks that the server accepted the name; the success toast is checked
		// only after that.
		waitFor("real-name reply", () -> !d.isShowing());
		assertEquals("实名注册成功", ShadowToast.getTextOfLatestToast());
		YJSDKHelper.antiAddictionQuery(activity, (code, result) -> results.add(code + " " + result));
		waitFor("anti-addiction reply", () -> !results.isEmpty());
		// Code 0 with result 2 is what the query returns for the account whose ID was just
		// accepted.
		assertEquals(Arrays.asList("0 2"), results);
	}

	@Test
	public void idWithWrongCheckDigitIsRefusedAndNotSent() {
		uid = logIn("player");
		// This ID differs from the accepted one only in its last character. It is refused locally:
		// the error toast shows, the dialog stays open and the server's real name for the user is
		// still the empty string.
		Dialog d = realName("110105194912310021");
		assertEquals(ResourceHelper.getString(activity, "sf_id_card_error"), ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		assertEquals("", server.realName(uid));
	}

	@Test
	public void giftCodeKnownAndUnknown() {
		logIn("player");
		// The server's first gift code should answer 0 with some text. Waiting for size 1 and then
		// size 2 ties each reply to its own call.
		YJSDKHelper.checkGiftCode(activity, server.giftCodes().get(0), (code, result) -> results.add(code + " " + result));
		waitFor("gift reply", () -> results.size() == 1);
		YJSDKHelper.checkGiftCode(activity, "NO-SUCH-CODE", (code, result) -> results.add(code + " " + result));
		waitFor("gift reply", () -> results.size() == 2);
		assertTrue(results.get(0), results.get(0).matches("0 .+"));
		assertEquals("8 礼包码无效", results.get(1));
	}
}
