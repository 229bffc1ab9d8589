/*
 * Stand-in for the SDK's server: account commands (login by account or phone, register by name, phone or
 * quick, verify codes, reset password, sub-accounts, WeChat and QQ login, logout, init with the
 * third-party ids). Computed from the request and the accounts in memory; see StubServer.
 */
package stub.server;

import java.util.Map;

import com.sdk.yijie.sdk.ApiCommands;

import stub.server.StubServer.Account;
import stub.server.StubServer.Command;
import stub.server.StubServer.Out;
import stub.server.StubServer.Req;
import stub.server.StubServer.SubAccount;

final class AccountCommands {
	/** The app's third-party settings, handed out by init (and the WeChat ones by pay info). */
	static final String QQ_APPID = "1100000001", QQ_APPKEY = "stubqqappkey", WX_APPID = "wxstub00000001",
			WX_SECRET = "stubwxsecret", WX_MCHID = "1230000001", WX_APIKEY = "stubwxapikey";

	static void add(Map<Integer, Command> m) {
		m.put(ApiCommands.LOGIN_CMD, new Command(ApiCommands.USER_LOGIN, AccountCommands::login));
		m.put(ApiCommands.usernameRegister, new Command(ApiCommands.usernameRegisterResult, AccountCommands::registerName));
		m.put(ApiCommands.quickRegister, new Command(ApiCommands.quickRegisterResult, AccountCommands::registerQuick));
		m.put(ApiCommands.VERIFY_CODE_CMD, new Command(ApiCommands.VERIFY_CODE_RESULT, AccountCommands::sendCode));
		m.put(ApiCommands.phoneRegister, new Command(ApiCommands.phoneRegisterResult, AccountCommands::checkCode));
		m.put(ApiCommands.CHECK_CODE_CMD, new Command(ApiCommands.CHECK_CODE_RESULT, AccountCommands::checkCode));
		m.put(ApiCommands.PHONE_LOGIN_CMD, new Command(ApiCommands.PHONE_LOGIN_RESULT, AccountCommands::phoneLogin));
		m.put(ApiCommands.WX_TOKEN_CMD, new Command(ApiCommands.WX_TOKEN_RESULT, AccountCommands::weChatLogin));
		m.put(ApiCommands.QQ_LOGIN_CMD, new Command(ApiCommands.QQ_LOGIN_RESULT, AccountCommands::qqLogin));
		m.put(ApiCommands.ADD_SUB_ACCOUNT_CMD, new Command(ApiCommands.ADD_SUB_ACCOUNT_RESULT, AccountCommands::addSubAccount));
		m.put(ApiCommands.SUB_ACCOUNT_LOGIN_CMD, new Command(ApiCommands.SUB_ACCOUNT_LOGIN_RESULT, AccountCommands::subAccountLogin));
		m.put(ApiCommands.LOGOUT_CMD, new Command(ApiCommands.LOGOUT_RESULT, AccountCommands::logout));
		m.put(ApiCommands.INIT_CMD, new Command(ApiCommands.INIT_RESULT, AccountCommands::init));
	}

	/** The LOGIN chunk: result, message and, on 0, the user's record with a new session. */
	static void loginChunk(StubServer s, Req r, Account a, String msg) {
		Out o = r.chunk(ApiCommands.loginResult).i(a == null ? 1 : 0).s(msg);
		if (a != null) subAccounts(s, o.s(a.name).l(a.uid).s(s.open(a)).s(a.third).s(a.avatar), a);
	}

	/** The sub-account switch (0: on, the user's list follows; 1: off), as the server's setting. */
	static Out subAccounts(StubServer s, Out o, Account a) {
		o.i(s.subAccountSwitch ? 0 : 1);
		return s.subAccountSwitch ? subList(o, a) : o;
	}

	static Out subList(Out o, Account a) {
		o.i(a.subs.size());
		for (SubAccount sub : a.subs) o.s(sub.name).l(sub.id);
		return o;
	}

	/** Account login: name, MD5(password). */
	static void login(StubServer s, Req r) {
		Account a = s.byName(r.in.s());
		boolean ok = a != null && a.password.equalsIgnoreCase(r.in.s());
		loginChunk(s, r, ok ? a : null, ok ? "登录成功" : "账号或密码错误");
	}

	/** Username register: name, MD5(password); the result chunk, then LOGIN. */
	static void registerName(StubServer s, Req r) {
		String name = r.in.s(), password = r.in.s();
		if (name.isEmpty() || s.byName(name) != null) {
			r.out().i(1).s(name.isEmpty() ? "账号不能为空" : "账号已存在");
			return;
		}
		r.out().i(0).s("注册成功");
		loginChunk(s, r, s.newAccount(name, password), "");
	}

	/** Quick register: the server picks a free name and a password; result chunk with both, then LOGIN. */
	static void registerQuick(StubServer s, Req r) {
		String name;
		do name = "yj" + (100000 + s.random.nextInt(900000)); while (s.byName(name) != null);
		String password = Long.toString(s.random.nextLong() & 0xFFFFFFFFFFL, 36);
		r.out().i(0).s("注册成功").s(name).s(password);
		loginChunk(s, r, s.newAccount(name, StubServer.md5(password)), "");
	}

	/** Get a verify code: type (1 phone, 2 email), phone or email. It is printed, not sent. */
	static void sendCode(StubServer s, Req r) {
		int type = r.in.i();
		String target = r.in.s();
		if (type == 1 ? !target.matches("1\\d{10}") : !target.matches("[^@\\s]+@[^@\\s]+")) {
			r.out().i(1).s(type == 1 ? "手机号格式错误" : "邮箱格式错误").i(0);
			return;
		}
		String code = String.format("%06d", s.random.nextInt(1000000));
		s.codes.put(target, code);
		System.out.println("stub server: verify code for " + target + ": " + code);
		r.out().i(0).s("验证码已发送").i(60);
	}

	/**
	 * Check a code with a password: category (1 phone, 2 email), phone or email, code, MD5(password).
	 * The owner of the phone or email gets the password (reset); a logged-in user without one binds it;
	 * otherwise a phone registers a new account (phone register and check code are one command). Replies
	 * the result chunk, then LOGIN.
	 */
	static void checkCode(StubServer s, Req r) {
		int category = r.in.i();
		String contact = r.in.s(), code = r.in.s(), password = r.in.s();
		Account a = s.byContact(category, contact);
		String msg = "密码设置成功";
		if (!s.takeCode(contact, code)) {
			r.out().i(1).s("验证码错误");
			return;
		}
		if (a == null && r.user != null) {
			a = r.user;
			msg = "绑定成功";
		} else if (a == null && category == 1) {
			a = s.newAccount(contact, password);
			msg = "注册成功";
		} else if (a == null) {
			r.out().i(1).s("账号不存在");
			return;
		}
		if (category == 1) a.phone = contact;
		else a.email = contact;
		if (!password.equalsIgnoreCase(StubServer.md5(""))) a.password = password;
		r.out().i(0).s(msg);
		loginChunk(s, r, a, "");
	}

	/** Phone login: phone, code. The phone's account, created on first login. Flat reply. */
	static void phoneLogin(StubServer s, Req r) {
		String phone = r.in.s(), code = r.in.s();
		if (!s.takeCode(phone, code)) {
			r.out().i(1).s("验证码错误");
			return;
		}
		Account a = s.byContact(1, phone);
		if (a == null) {
			a = s.newAccount(phone, StubServer.md5(Long.toString(s.random.nextLong())));
			a.phone = phone;
		}
		subAccounts(s, r.out().i(0).s("登录成功").s(a.name).l(a.uid).s(s.open(a)).s(a.avatar), a);
	}

	/** WeChat login: appid, secret, authorization code, grant type. The code names the WeChat user. */
	static void weChatLogin(StubServer s, Req r) {
		String appid = r.in.s(), secret = r.in.s(), code = r.in.s();
		boolean ok = appid.equals(WX_APPID) && secret.equals(WX_SECRET) && !code.isEmpty();
		loginChunk(s, r, ok ? third(s, "wx_" + code, "微信用户" + code) : null, ok ? "登录成功" : "微信授权失败");
	}

	/** QQ login: QQ app id, openid, access token. */
	static void qqLogin(StubServer s, Req r) {
		String appid = r.in.s(), openid = r.in.s(), token = r.in.s();
		boolean ok = appid.equals(QQ_APPID) && !openid.isEmpty() && !token.isEmpty();
		loginChunk(s, r, ok ? third(s, "qq_" + openid, "QQ用户" + openid) : null, ok ? "登录成功" : "QQ授权失败");
	}

	/** The account of a third-party user, created on first login. */
	static Account third(StubServer s, String name, String nick) {
		Account a = s.byName(name);
		if (a == null) {
			a = s.newAccount(name, StubServer.md5(Long.toString(s.random.nextLong())));
			a.third = nick;
		}
		return a;
	}

	/** Add a sub-account: its name. Replies the user's sub-account list. */
	static void addSubAccount(StubServer s, Req r) {
		String name = r.in.s();
		if (r.user == null || name.isEmpty() || r.user.subs.stream().anyMatch(x -> x.name.equals(name))) {
			r.out().i(1).s(r.user == null ? CenterCommands.NOT_LOGGED_IN : name.isEmpty() ? "小号名不能为空" : "小号已存在");
			return;
		}
		r.user.subs.add(new SubAccount(s.nextId++, name));
		subList(r.out().i(0).s("添加成功"), r.user);
	}

	/** Log in with a sub-account: its id. */
	static void subAccountLogin(StubServer s, Req r) {
		long id = r.in.l();
		if (r.user == null || r.user.subs.stream().noneMatch(x -> x.id == id)) {
			r.out().i(1).s(r.user == null ? CenterCommands.NOT_LOGGED_IN : "小号不存在");
			return;
		}
		r.user.activeSub = id;
		r.out().i(0).s("登录成功");
	}

	/** Logout: the session. */
	static void logout(StubServer s, Req r) {
		boolean ok = s.sessions.remove(r.in.s()) != null;
		r.out().i(ok ? 0 : 1).s(ok ? "" : CenterCommands.NOT_LOGGED_IN);
	}

	/** Init: the app's QQ and WeChat settings as a JSON array. */
	static void init(StubServer s, Req r) {
		r.out().i(0).s("").s("[{\"qqappid\":\"" + QQ_APPID + "\",\"qqappkey\":\"" + QQ_APPKEY + "\",\"wxappid\":\"" + WX_APPID
				+ "\",\"wxappsecret\":\"" + WX_SECRET + "\",\"wxmchid\":\"" + WX_MCHID + "\",\"wxapikey\":\"" + WX_APIKEY + "\"}]");
	}
}
