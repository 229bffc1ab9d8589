/*
 * Stand-in for the SDK's server: role submit, real name, anti-addiction, gift code, customer-service
 * info and the user center (gift list, receive gift, bind info, change password). Each needs the
 * logged-in user that the request's app packet names with its session; see StubServer.
 */
package stub.server;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import com.sdk.yijie.sdk.ApiCommands;

import stub.server.StubServer.Account;
import stub.server.StubServer.Command;
import stub.server.StubServer.Out;
import stub.server.StubServer.Req;
import stub.server.StubServer.Role;

final class CenterCommands {
	static final String NOT_LOGGED_IN = "请先登录";

	/** A gift of the app's catalogue. Receiving it hands out its code, which checkGiftCode redeems once per user. */
	static final class Gift {
		final long id;
		final String name, content, code;
		final long total;

		Gift(long id, String name, String content, String code, long total) {
			this.id = id;
			this.name = name;
			this.content = content;
			this.code = code;
			this.total = total;
		}
	}

	static final Gift[] GIFTS = {new Gift(1, "新手礼包", "金币x100", "YJNEW2026", 100), new Gift(2, "每日礼包", "体力x20", "YJDAY0001", 500)};

	static void add(Map<Integer, Command> m) {
		m.put(ApiCommands.ROLE_SUBMIT_CMD, new Command(ApiCommands.ROLE_SUBMIT_RESULT, CenterCommands::submitRole));
		m.put(ApiCommands.realNameRegister, new Command(ApiCommands.realNameRegisterResult, CenterCommands::realName));
		m.put(ApiCommands.ANTI_ADDICTION_CMD, new Command(ApiCommands.ANTI_ADDICTION_RESULT, CenterCommands::antiAddiction));
		m.put(ApiCommands.GIFT_CODE_CMD, new Command(ApiCommands.GIFT_CODE_RESULT, CenterCommands::giftCode));
		m.put(ApiCommands.SERVICE_INFO_CMD, new Command(ApiCommands.SERVICE_INFO_RESULT, CenterCommands::serviceInfo));
		m.put(ApiCommands.GIFT_INFO_CMD, new Command(ApiCommands.GIFT_INFO_RESULT, CenterCommands::giftList));
		m.put(ApiCommands.GIFT_STATE_CMD, new Command(ApiCommands.GIFT_STATE_RESULT, CenterCommands::receiveGift));
		m.put(ApiCommands.BIND_INFO_CMD, new Command(ApiCommands.BIND_INFO_RESULT, CenterCommands::bindInfo));
		m.put(ApiCommands.CHANGE_PASSWORD_CMD, new Command(ApiCommands.CHANGE_PASSWORD_RESULT, CenterCommands::changePassword));
	}

	/** Fails the request when no user is logged in: int result 1 and the message. */
	static boolean noUser(Req r) {
		if (r.user == null) r.out().i(1).s(NOT_LOGGED_IN);
		return r.user == null;
	}

	/** Role submit: role type, id, name, level, server id, server name. Stored per user. */
	static void submitRole(StubServer s, Req r) {
		if (noUser(r)) return;
		r.user.role = new Role(r.in.i(), r.in.s(), r.in.s(), r.in.s(), r.in.s(), r.in.s());
		r.out().i(0).s("");
	}

	/** Real-name register: name, ID number (its birth date must be valid). */
	static void realName(StubServer s, Req r) {
		if (noUser(r)) return;
		String name = r.in.s(), id = r.in.s();
		if (name.isEmpty() || birth(id) == null) {
			r.out().i(1).s("身份证号无效");
			return;
		}
		r.user.realName = name;
		r.user.idCard = id;
		r.out().i(0).s("实名认证成功");
	}

	/** Anti-addiction: status 0 no real name, 1 minor, 2 adult, from the ID number's birth date. */
	static void antiAddiction(StubServer s, Req r) {
		if (noUser(r)) return;
		LocalDate birth = birth(r.user.idCard);
		r.out().i(0).s("").i(birth == null ? 0 : Period.between(birth, LocalDate.now()).getYears() < 18 ? 1 : 2);
	}

	/** The birth date of an 18- or 15-character ID number, or null. */
	static LocalDate birth(String id) {
		try {
			String date = id.length() == 18 ? id.substring(6, 14) : id.length() == 15 ? "19" + id.substring(6, 12) : "";
			LocalDate d = LocalDate.parse(date, DateTimeFormatter.BASIC_ISO_DATE);
			return d.isAfter(LocalDate.now()) ? null : d;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Gift code: a catalogue code, redeemed once per user. */
	static void giftCode(StubServer s, Req r) {
		if (noUser(r)) return;
		String code = r.in.s();
		Gift g = null;
		for (Gift x : GIFTS) if (x.code.equals(code)) g = x;
		if (g == null || r.user.redeemed.contains(code)) {
			r.out().i(g == null ? 1 : 2).s(g == null ? "礼包码无效" : "礼包码已使用");
			return;
		}
		r.user.redeemed.add(code);
		r.out().i(0).s("兑换成功：" + g.content);
	}

	/** Customer-service info: phone, email, QQ. */
	static void serviceInfo(StubServer s, Req r) {
		r.out().i(0).s("").s("400-000-0000").s("service@example.com").s("800000000");
	}

	/** Gift list: count, then each gift with whether the user received it and its code if so. */
	static void giftList(StubServer s, Req r) {
		if (noUser(r)) return;
		Out o = r.out().i(0).s("").i(GIFTS.length);
		for (Gift g : GIFTS) {
			String code = r.user.gifts.get(g.id);
			long taken = s.accounts.values().stream().filter(a -> a.gifts.containsKey(g.id)).count();
			o.i(code == null ? 0 : 1).l(g.id).l(1).s(g.name).s(g.content).s("").l(g.total).l(g.total - taken).s("2026-01-01").s("2026-12-31")
					.s(code == null ? "" : code);
		}
	}

	/** Receive a gift: its id. Result, message, the gift code. */
	static void receiveGift(StubServer s, Req r) {
		if (r.user == null) {
			r.out().i(1).s(NOT_LOGGED_IN).s("");
			return;
		}
		long id = r.in.l();
		Gift g = null;
		for (Gift x : GIFTS) if (x.id == id) g = x;
		if (g == null || r.user.gifts.containsKey(id)) {
			r.out().i(1).s(g == null ? "礼包不存在" : "礼包已领取").s("");
			return;
		}
		r.user.gifts.put(id, g.code);
		r.out().i(0).s("领取成功").s(g.code);
	}

	/** Bind info: flag (1 if a phone or email is bound), phone, email. */
	static void bindInfo(StubServer s, Req r) {
		if (noUser(r)) return;
		Account a = r.user;
		r.out().i(0).s("").b(a.phone.isEmpty() && a.email.isEmpty() ? 0 : 1).s(a.phone).s(a.email);
	}

	/** Change password: MD5(old), MD5(new). Result 2 when the old password is wrong. */
	static void changePassword(StubServer s, Req r) {
		if (noUser(r)) return;
		String old = r.in.s(), password = r.in.s();
		if (!r.user.password.equalsIgnoreCase(old)) {
			r.out().i(2).s("原密码错误");
			return;
		}
		r.user.password = password;
		r.out().i(0).s("密码修改成功");
	}
}
