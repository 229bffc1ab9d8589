/*
 * Stand-in for the SDK's server (the real one can't be had). A plain HTTP server on 127.0.0.1 that reads
 * the SDK's request frame (magic, version, packet count, plain length, then the encoded packets, each a type,
 * a length and a payload), runs the last packet as the command with the identity the packets before it carry,
 * and answers in the reply frame (the same layout with the reply magic, its chunks typed per command). It
 * keeps accounts, sessions, verify codes, roles and orders in memory only and prints verify codes instead
 * of sending them. Billing answers every payment unpaid unless a test calls setPaid(true); logins carry the
 * sub-account switch off unless a test calls setSubAccountSwitch(true).
 * This file: HTTP, frame and codec, dispatch, state, and the accessors tests use. Handlers by area:
 * AccountCommands, PayCommands, CenterCommands, StatisticCommands.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.sdk.yijie.sdk.ApiCommands;

public final class StubServer {
	static final int REQUEST_MAGIC = 0x8EEF9FE1;
	static final int REPLY_MAGIC = 0xFAA554C9;
	static final int VERSION = 3;

	/** Writes the reply of one command into the request's chunks. */
	interface Handler {
		void handle(StubServer s, Req r);
	}

	/** A command: the type of its reply chunk and its handler. */
	static final class Command {
		final int reply;
		final Handler handler;

		Command(int reply, Handler handler) {
			this.reply = reply;
			this.handler = handler;
		}
	}

	/** A user account as the server keeps it. The password is the MD5 hex the SDK sends. */
	static final class Account {
		final long uid;
		String name, password, phone = "", email = "", third = "", avatar = "";
		Role role;
		String realName = "", idCard = "";
		long currency, wallet;
		final List<SubAccount> subs = new ArrayList<>();
		long activeSub;
		final Map<Long, String> gifts = new HashMap<>();
		final List<String> redeemed = new ArrayList<>();
		final List<PayCommands.RedEnvelope> redEnvelopes = new ArrayList<>();

		Account(long uid, String name, String password) {
			this.uid = uid;
			this.name = name;
			this.password = password;
		}
	}

	static final class SubAccount {
		final long id;
		final String name;
		final long time = System.currentTimeMillis();

		SubAccount(long id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	/** A submitted role, as stored per user. */
	public static final class Role {
		public final int type;
		public final String id, name, level, serverId, serverName;

		Role(int type, String id, String name, String level, String serverId, String serverName) {
			this.type = type;
			this.id = id;
			this.name = name;
			this.level = level;
			this.serverId = serverId;
			this.serverName = serverName;
		}
	}

	/** An order, as carried by the SDK's order packet. */
	public static final class Order {
		public final String id;
		public long uid;
		public String product;
		public int price, kind, payType, redEnvelope;
		public boolean paid;
		public final long time = System.currentTimeMillis();

		Order(String id) {
			this.id = id;
		}
	}

	/** One event row of a statistics upload. For error events (type 9) error is its text. */
	public static final class StatEvent {
		public int type, networkType;
		public long userId, time, value1, value2;
		public String roleId, level, error = "";
	}

	/** One packet (request) or chunk (reply): type and payload. */
	static final class Packet {
		final int type;
		final In in;

		Packet(int type, In in) {
			this.type = type;
			this.in = in;
		}
	}

	/** One command request: the identity the packets before it carry, its payload, and the reply chunks. */
	static final class Req {
		int cmd, reply;
		In in;
		long userId;
		String session = "";
		Account user;
		Order order;
		int redEnvelope;
		final List<Integer> types = new ArrayList<>();
		final List<Out> chunks = new ArrayList<>();

		/** The chunk of the command's reply type. */
		Out out() {
			return chunk(reply);
		}

		Out chunk(int type) {
			Out o = new Out();
			types.add(type);
			chunks.add(o);
			return o;
		}
	}

	/** Big-endian reader; strings are a u16 byte count and UTF-8. Reading past the end throws. */
	static final class In {
		final ByteBuffer buffer;

		In(byte[] a, int off, int len) {
			buffer = ByteBuffer.wrap(a, off, len).slice();
		}

		int i() {
			return buffer.getInt();
		}

		long l() {
			return buffer.getLong();
		}

		int b() {
			return buffer.get();
		}

		String s() {
			byte[] x = new byte[buffer.getShort() & 0xFFFF];
			buffer.get(x);
			return new String(x, StandardCharsets.UTF_8);
		}
	}

	/** Big-endian writer, the counterpart of In. */
	static final class Out {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		Out i(int v) {
			for (int k = 24; k >= 0; k -= 8) bytes.write(v >>> k);
			return this;
		}

		Out l(long v) {
			for (int k = 56; k >= 0; k -= 8) bytes.write((int) (v >>> k));
			return this;
		}

		Out b(int v) {
			bytes.write(v);
			return this;
		}

		Out sh(int v) {
			bytes.write(v >>> 8);
			bytes.write(v);
			return this;
		}

		Out s(String v) {
			byte[] x = (v == null ? "" : v).getBytes(StandardCharsets.UTF_8);
			sh(x.length);
			bytes.write(x, 0, x.length);
			return this;
		}
	}

	final Map<Long, Account> accounts = new LinkedHashMap<>();
	final Map<String, Long> sessions = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final List<StatEvent> statistics = new ArrayList<>();
	final Random random = new Random();
	long nextId = 10001;
	boolean subAccountSwitch;
	boolean paid;
	private HttpServer http;

	/** Starts a server on 127.0.0.1; port 0 takes a free one. */
	public static StubServer start(int port) throws IOException {
		StubServer s = new StubServer();
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/sdk", exchange -> s.serve(exchange, false));
		s.http.createContext("/stat", exchange -> s.serve(exchange, true));
		s.http.start();
		return s;
	}

	public String requestUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/sdk";
	}

	public String statisticUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/stat";
	}

	public void stop() {
		http.stop(0);
	}

	/** A known account; returns its user id. */
	public synchronized long addAccount(String name, String password) {
		return newAccount(name, md5(password)).uid;
	}

	/** Tests only: logins turn sub-accounts on and carry the user's list, even empty (default: off). */
	public synchronized void setSubAccountSwitch(boolean on) {
		subAccountSwitch = on;
	}

	/** Gives a user a red envelope of that amount, usable from that price; returns its id. */
	public synchronized int addRedEnvelope(long uid, int amount, int minPrice) {
		PayCommands.RedEnvelope e = new PayCommands.RedEnvelope((int) nextId++, amount, minPrice);
		accounts.get(uid).redEnvelopes.add(e);
		return e.id;
	}

	/** The last verify code "sent" to a phone or email, or null. */
	public synchronized String lastCode(String phoneOrEmail) {
		return codes.get(phoneOrEmail);
	}

	/** Tests only: billing answers paid from now on (default: unpaid). */
	public synchronized void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** The user id of an account name, or 0. */
	public synchronized long uid(String name) {
		Account a = byName(name);
		return a == null ? 0 : a.uid;
	}

	/** Whether the password is the account's password now. */
	public synchronized boolean hasPassword(String name, String password) {
		Account a = byName(name);
		return a != null && a.password.equalsIgnoreCase(md5(password));
	}

	/** Whether the user has an open session. */
	public synchronized boolean loggedIn(long uid) {
		return sessions.containsValue(uid);
	}

	/** The role last submitted for the user, or null. */
	public synchronized Role role(long uid) {
		return accounts.get(uid).role;
	}

	/** The real name registered for the user ("" if none). */
	public synchronized String realName(long uid) {
		return accounts.get(uid).realName;
	}

	/** The names of the user's sub-accounts. */
	public synchronized List<String> subAccounts(long uid) {
		List<String> l = new ArrayList<>();
		for (SubAccount sub : accounts.get(uid).subs) l.add(sub.name);
		return l;
	}

	/** The sub-account id the user last logged in with, or 0. */
	public synchronized long activeSubAccount(long uid) {
		return accounts.get(uid).activeSub;
	}

	/** The orders the server has seen. */
	public synchronized List<Order> orders() {
		return new ArrayList<>(orders.values());
	}

	/** The gift codes the server accepts (its catalogue's codes). */
	public List<String> giftCodes() {
		List<String> l = new ArrayList<>();
		for (CenterCommands.Gift g : CenterCommands.GIFTS) l.add(g.code);
		return l;
	}

	/** The event rows received by the statistics endpoint. */
	public synchronized List<StatEvent> statistics() {
		return new ArrayList<>(statistics);
	}

	/** main: port, then name:password pairs to seed. Prints the URLs. */
	public static void main(String[] args) throws IOException {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		for (int i = 1; i < args.length; i++) {
			int c = args[i].indexOf(':');
			System.out.println("account " + args[i].substring(0, c) + " uid " + s.addAccount(args[i].substring(0, c), args[i].substring(c + 1)));
		}
		System.out.println("request url " + s.requestUrl() + "\nstatistic url " + s.statisticUrl());
	}

	// --- state helpers used by the handlers ---

	Account newAccount(String name, String password) {
		Account a = new Account(nextId++, name, password);
		accounts.put(a.uid, a);
		return a;
	}

	Account byName(String name) {
		for (Account a : accounts.values()) if (a.name.equals(name)) return a;
		return null;
	}

	/** The account whose phone (category 1) or email (else) is the given one. */
	Account byContact(int category, String contact) {
		for (Account a : accounts.values()) if ((category == 1 ? a.phone : a.email).equals(contact)) return a;
		return null;
	}

	/** Opens a session for the user and returns its id. */
	String open(Account a) {
		String session = Long.toHexString(random.nextLong() | Long.MIN_VALUE);
		sessions.put(session, a.uid);
		return session;
	}

	/** Takes (uses up) the verify code sent to a phone or email; true if it matches. */
	boolean takeCode(String target, String code) {
		String sent = codes.get(target);
		if (sent == null || !sent.equals(code)) return false;
		codes.remove(target);
		return true;
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// --- HTTP, frames, dispatch ---

	/** The commands by request type, read from ApiCommands at each request (its values are mutable). */
	static Map<Integer, Command> commands() {
		Map<Integer, Command> m = new HashMap<>();
		AccountCommands.add(m);
		PayCommands.add(m);
		CenterCommands.add(m);
		return m;
	}

	private void serve(HttpExchange exchange, boolean statistic) throws IOException {
		byte[] reply;
		int status = 200;
		try (InputStream in = exchange.getRequestBody()) {
			List<Packet> packets = unframe(in.readAllBytes());
			synchronized (this) {
				reply = statistic ? StatisticCommands.upload(this, packets) : dispatch(packets);
			}
		} catch (RuntimeException e) {
			System.err.println("stub server: cannot answer the request: " + e);
			status = 400;
			reply = new byte[0];
		}
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	/** Reads the request frame: header, then the encoded run of packets. */
	static List<Packet> unframe(byte[] body) {
		In h = new In(body, 0, body.length);
		if (h.i() != REQUEST_MAGIC) throw new IllegalArgumentException("bad magic");
		h.i();
		int count = h.i(), plainLength = h.i();
		byte[] plain = code(java.util.Arrays.copyOfRange(body, 16, body.length));
		if (plain.length != plainLength) throw new IllegalArgumentException("body length " + plain.length + " != " + plainLength);
		In p = new In(plain, 0, plain.length);
		List<Packet> packets = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			int type = p.i(), length = p.i(), at = p.buffer.position();
			packets.add(new Packet(type, new In(plain, at, length)));
			p.buffer.position(at + length);
		}
		return packets;
	}

	/** Reads the identity packets, runs the command (the last packet) and frames its reply. */
	byte[] dispatch(List<Packet> packets) {
		Req r = new Req();
		for (Packet p : packets.subList(0, packets.size() - 1)) {
			if (p.type == ApiCommands.CMD_2) {
				p.in.b();
				p.in.s();
				p.in.s();
				r.userId = p.in.l();
				r.session = p.in.s();
				Long uid = sessions.get(r.session);
				if (uid != null && uid == r.userId) r.user = accounts.get(uid);
			} else if (p.type == ApiCommands.CMD_36) {
				p.in.l();
				String product = p.in.s();
				int price = p.in.i();
				long uid = p.in.l();
				p.in.s();
				String id = p.in.s();
				p.in.s();
				int kind = p.in.b();
				p.in.s();
				p.in.l();
				r.redEnvelope = p.in.i();
				if (!id.isEmpty()) {
					Order o = orders.computeIfAbsent(id, Order::new);
					if (!o.paid) {
						o.uid = uid;
						o.product = product;
						o.price = price;
						o.kind = kind;
						o.redEnvelope = r.redEnvelope;
					}
					r.order = o;
				}
			}
		}
		Packet c = packets.get(packets.size() - 1);
		Command command = commands().get(c.type);
		if (command == null) throw new IllegalArgumentException("unknown command " + c.type);
		r.cmd = c.type;
		r.reply = command.reply;
		r.in = c.in;
		command.handler.handle(this, r);
		return frame(r.types, r.chunks);
	}

	/** The reply frame: header with the plain length, then the encoded run of chunks. */
	static byte[] frame(List<Integer> types, List<Out> chunks) {
		Out body = new Out();
		for (int i = 0; i < chunks.size(); i++) {
			byte[] payload = chunks.get(i).bytes.toByteArray();
			body.i(types.get(i)).i(payload.length).bytes.write(payload, 0, payload.length);
		}
		byte[] plain = body.bytes.toByteArray();
		Out frame = new Out().i(REPLY_MAGIC).i(VERSION).i(chunks.size()).i(plain.length);
		byte[] encoded = code(plain);
		frame.bytes.write(encoded, 0, encoded.length);
		return frame.bytes.toByteArray();
	}

	/** YJEncode and YJDecode (one transform): byte i XOR (0x5A + 31 * i), as stubs/native/yjsdk.c. */
	static byte[] code(byte[] a) {
		byte[] o = a.clone();
		for (int i = 0; i < o.length; i++) o[i] ^= (byte) (0x5A + 31 * i);
		return o;
	}
}
