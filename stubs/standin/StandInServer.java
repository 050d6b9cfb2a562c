/*
 * Stand-in for the app's servers, which cannot be had: one small program on loopback that serves
 * every HTTP path the app calls (all hosts share one server; the app keeps the path) on port P, the
 * chat address probe on P+1 and the chat socket on P+2. Data lives in memory, seeded from
 * seed.json. Runs alone through main (port from args, default 18080) or from tests via start().
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.Store.Comment;
import standin.Store.Course;
import standin.Store.Order;
import standin.Store.Post;
import standin.Store.Review;
import standin.Store.User;

public final class StandInServer {
	/** The seeded coach (orders, reviews, course and posts belong to this account). */
	public static final int COACH_UID = 10001;
	public static final String COACH_PHONE = "13800000001";
	public static final String COACH_PASSWORD = "123456";
	/** The seeded customers (the other side of the orders and of the chat). */
	public static final int CUSTOMER_UID = 20001;
	public static final int CUSTOMER2_UID = 20002;
	/** The release the update check offers to any older version. */
	static final String RELEASE_VERSION = "2";

	private static final String NEED_LOGIN = "请先登录";
	private static final int PAGE = 10;
	private static final InetAddress LOOPBACK = loopback();

	interface Api {
		JSONObject handle(Map<String, String> p) throws Exception;
	}

	private final int port;
	private final Store store;
	private final HttpServer http;
	private final ExecutorService httpThreads = Executors.newFixedThreadPool(8, r -> {
		Thread t = new Thread(r, "standin-http");
		t.setDaemon(true); // a test JVM may end without stop()
		return t;
	});
	private final ChatServer chat;
	private final Map<String, Api> routes = new HashMap<>();
	public volatile boolean verbose;

	private StandInServer(int port, HttpServer http, ServerSocket probe, ServerSocket chatSocket) {
		this.port = port;
		this.http = http;
		this.store = new Store("http://127.0.0.1:" + port);
		this.chat = new ChatServer(store, probe, chatSocket);
		routes();
		http.createContext("/", this::exchange);
		http.setExecutor(httpThreads);
		Thread starter = new Thread(http::start); // the dispatcher thread inherits its daemon flag
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		chat.start();
	}

	/**
	 * Starts the stand-in with HTTP on port p, the chat probe on p+1 and the chat socket on p+2, all
	 * on 127.0.0.1. p == 0 picks a free p (three free consecutive ports).
	 */
	public static StandInServer start(int p) {
		if (p > 0)
			return bind(p);
		for (int attempt = 0; attempt < 50; attempt++) {
			int candidate;
			try (ServerSocket s = new ServerSocket(0, 1, LOOPBACK)) {
				candidate = s.getLocalPort();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			if (candidate > 65533)
				continue;
			try {
				return bind(candidate);
			} catch (UncheckedIOException e) {
				// one of the three ports was taken: try another
			}
		}
		throw new IllegalStateException("no three consecutive free ports on 127.0.0.1");
	}

	private static StandInServer bind(int p) {
		HttpServer h = null;
		ServerSocket probe = null;
		try {
			h = HttpServer.create(new InetSocketAddress(LOOPBACK, p), 32);
			probe = new ServerSocket(p + 1, 16, LOOPBACK);
			ServerSocket c = new ServerSocket(p + 2, 32, LOOPBACK);
			return new StandInServer(p, h, probe, c);
		} catch (IOException e) {
			if (h != null)
				h.stop(0);
			try {
				if (probe != null)
					probe.close();
			} catch (IOException ignored) {
			}
			throw new UncheckedIOException(e);
		}
	}

	private static InetAddress loopback() {
		try {
			return InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 });
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		http.stop(0);
		httpThreads.shutdownNow();
		chat.stop();
	}

	/** "127.0.0.1:P", the value for the app's youti.server property. */
	public String address() {
		return "127.0.0.1:" + port;
	}

	public int httpPort() {
		return port;
	}

	public int probePort() {
		return port + 1;
	}

	public int chatPort() {
		return port + 2;
	}

	// ---- for tests and the person running it

	/** The last SMS code issued for a phone (the stand-in's substitute for the phone), or null. */
	public String smsCode(String phone) {
		synchronized (store) {
			Store.Code c = store.smsCodes.get(phone);
			return c == null ? null : c.code;
		}
	}

	/** A fresh login token for an account, as a login would give. */
	public String issueToken(int uid) {
		synchronized (store) {
			return store.issueToken(uid);
		}
	}

	/** A chat client logged in as uid over the app's protocol (e.g. a test acting as a customer). */
	public ChatPeer peer(int uid) throws IOException {
		return ChatPeer.connect(address(), uid, issueToken(uid));
	}

	/** Pushes a chat message body (e.g. {"type":0,"body":"hi"}) from one uid to another. */
	public boolean push(int fromUid, int toUid, String body) {
		return chat.relay(fromUid, toUid, body);
	}

	/** Pushes a text message, wrapped as the app's chat JSON. */
	public boolean pushText(int fromUid, int toUid, String text) {
		return push(fromUid, toUid, "{\"type\":0,\"body\":" + JSONObject.quote(text) + "}");
	}

	/** True when uid has a chat connection whose alive was acknowledged. */
	public boolean isOnline(int uid) {
		return chat.isOnline(uid);
	}

	/** Every chat body relayed so far, as "from->to:body". */
	public List<String> chatLog() {
		return chat.log();
	}

	public List<String> feedbackTexts() {
		synchronized (store) {
			List<String> l = new ArrayList<>();
			for (String[] f : store.feedback)
				l.add(f[1]);
			return l;
		}
	}

	public boolean signedIn(int uid) {
		synchronized (store) {
			User u = store.users.get(uid);
			return u != null && u.signedIn;
		}
	}

	public List<String> devices(int uid) {
		synchronized (store) {
			User u = store.users.get(uid);
			return u == null ? List.of() : new ArrayList<>(u.devices);
		}
	}

	/** The uid of the account with this phone, or -1. */
	public int uidOf(String phone) {
		synchronized (store) {
			User u = store.byPhone(phone);
			return u == null ? -1 : u.uid;
		}
	}

	/** An order's state, or -1. */
	public int orderState(int orderId) {
		synchronized (store) {
			Order o = store.orders.get(orderId);
			return o == null ? -1 : o.state;
		}
	}

	public static void main(String[] args) throws Exception {
		int p = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		StandInServer s = start(p);
		s.verbose = true;
		Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
		System.out.println("Stand-in servers on 127.0.0.1: HTTP " + s.httpPort() + ", chat probe " + s.probePort()
				+ ", chat " + s.chatPort());
		System.out.println("Run the app with -Dyouti.server=" + s.address());
		System.out.println("Seeded coach: phone " + COACH_PHONE + " password " + COACH_PASSWORD + " (uid " + COACH_UID
				+ "); customers uid " + CUSTOMER_UID + ", " + CUSTOMER2_UID);
		System.out.println("SMS codes are printed here and served at GET http://" + s.address()
				+ "/debug/smscode?phone=NUMBER");
		Thread.currentThread().join();
	}

	// ---- HTTP

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			if (verbose)
				System.out.println("[standin] " + ex.getRequestMethod() + " " + path + " " + brief(p));
			if (path.isEmpty() || path.equals("/")) {
				String reply;
				synchronized (store) {
					reply = login(p);
				}
				send(ex, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/photo/") && !path.equals("/photo/upload")) {
				Store.Image img;
				synchronized (store) {
					img = store.images.get(path.substring(7));
				}
				if (img == null)
					send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
				else
					send(ex, 200, img.type, img.bytes);
			} else if (path.equals("/app/download/UpdateYotiRelease.apk")) {
				send(ex, 200, "application/vnd.android.package-archive", store.releaseApk);
			} else if (path.equals("/html/coach/sjxy.html")) {
				send(ex, 200, "text/html; charset=utf-8", CONDUCT.getBytes(StandardCharsets.UTF_8));
			} else {
				Api api = routes.get(path);
				JSONObject r;
				if (api == null) {
					r = fail("未知接口 " + path);
				} else {
					synchronized (store) {
						r = api.handle(p);
					}
				}
				if (verbose)
					System.out.println("[standin]   -> " + r.toString().substring(0, Math.min(300, r.toString().length())));
				send(ex, api == null ? 404 : 200, "application/json; charset=utf-8",
						r.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8",
					"{\"state\":\"0\",\"msg\":\"服务器内部错误\"}".getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static String brief(Map<String, String> p) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : p.entrySet()) {
			String v = e.getValue();
			sb.append(e.getKey()).append('=').append(v.length() > 40 ? v.substring(0, 40) + "…(" + v.length() + ")" : v)
					.append(' ');
		}
		return sb.toString();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}

	/** Params from the query string and from a form-encoded body (UTF-8); the later value wins. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		form(ex.getRequestURI().getRawQuery(), p);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (!"GET".equals(ex.getRequestMethod()) && (type == null || type.contains("x-www-form-urlencoded"))) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			try (InputStream in = ex.getRequestBody()) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					b.write(buf, 0, n);
					if (b.size() > 32 << 20)
						throw new IOException("request body too large");
				}
			}
			form(b.toString(StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static JSONObject ok(Object msg) throws JSONException {
		return new JSONObject().put("state", "1").put("msg", msg);
	}

	static JSONObject fail(String msg) throws JSONException {
		return new JSONObject().put("state", "0").put("msg", msg);
	}

	private static int num(Map<String, String> p, String key, int dflt) {
		try {
			return Integer.parseInt(p.get(key).trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	private static String str(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v;
	}

	private User me(Map<String, String> p) {
		return store.auth(p.get("uid"), p.get("token"));
	}

	private void routes() {
		routes.put("/sms/send", this::smsSend);
		routes.put("/user/findpwd", p -> {
			p.put("op", "1");
			return smsSend(p);
		});
		routes.put("/sms/valid", this::smsValid);
		routes.put("/user/named", this::named);
		routes.put("/user/reg", this::register);
		routes.put("/user/changepwd", this::changePassword);
		routes.put("/debug/smscode", p -> {
			Store.Code c = store.smsCodes.get(str(p, "phone"));
			return c == null ? fail("没有发给该号码的验证码") : ok(c.code);
		});
		routes.put("/user/coachinfo", this::coachInfo);
		routes.put("/user/signin", p -> {
			User u = me(p);
			if (u == null)
				return fail(NEED_LOGIN);
			u.signedIn = true;
			return ok("ok");
		});
		routes.put("/user/adddevice", p -> {
			User u = me(p);
			if (u == null)
				return fail(NEED_LOGIN);
			if (!str(p, "key").isEmpty() && !u.devices.contains(p.get("key")))
				u.devices.add(p.get("key"));
			return ok("ok");
		});
		routes.put("/user/upcoach", this::updateCoach);
		routes.put("/user/uptx", p -> {
			User u = me(p);
			if (u == null)
				return fail(NEED_LOGIN);
			if (!str(p, "tx").startsWith("http"))
				return fail("头像地址无效");
			u.tx = p.get("tx");
			return ok("ok");
		});
		routes.put("/user/upwd", this::updatePassword);
		routes.put("/user/userinfobyid", p -> {
			if (me(p) == null)
				return fail(NEED_LOGIN);
			User u = store.users.get(num(p, "userid", -1));
			if (u == null)
				return fail("用户不存在");
			return ok(new JSONObject().put("uid", u.uid).put("name", u.name).put("tx", u.tx).put("sex", u.sex));
		});
		routes.put("/user/isonline", p -> me(p) == null ? fail(NEED_LOGIN) : ok("online"));
		routes.put("/app/feedback", p -> {
			User u = me(p);
			if (u == null)
				return fail(NEED_LOGIN);
			if (str(p, "text").trim().isEmpty())
				return fail("反馈内容不能为空");
			store.feedback.add(new String[] { String.valueOf(u.uid), p.get("text"), Store.now() });
			System.out.println("[standin] feedback from " + u.uid + ": " + p.get("text"));
			return ok("ok");
		});
		routes.put("/app/update", p -> str(p, "version").compareTo(RELEASE_VERSION) >= 0 ? fail("已是最新版本")
				: ok(new JSONObject().put("dl_url", store.base + "/app/download/UpdateYotiRelease.apk")));
		routes.put("/order/coachnew", p -> orderList(p, new int[] { 0, 1, 2 }, true, false));
		routes.put("/order/coachcur", p -> orderList(p, new int[] { 3, 4, 5 }, false, false));
		routes.put("/order/coachhis", p -> orderList(p, new int[] { 8, 9 }, false, true));
		routes.put("/order/coachinfo", this::orderInfo);
		routes.put("/order/confirm", this::confirm);
		routes.put("/order/cmts", this::reviews);
		routes.put("/order/reply", this::reply);
		routes.put("/course/info", this::courseInfo);
		routes.put("/course/publish", this::publish);
		routes.put("/site/county", p -> {
			if (me(p) == null)
				return fail(NEED_LOGIN);
			JSONArray a = new JSONArray();
			for (Map.Entry<String, String[]> e : store.counties.entrySet())
				a.put(new JSONObject().put("county_id", e.getKey()).put("county_name", e.getValue()[0]));
			return ok(a);
		});
		routes.put("/site/town", p -> {
			if (!store.loginTokens.containsKey(str(p, "token")))
				return fail(NEED_LOGIN);
			JSONArray a = new JSONArray();
			for (String[] t : store.towns.getOrDefault(str(p, "id"), List.of()))
				a.put(new JSONObject().put("town_id", t[0]).put("town_name", t[1]));
			return ok(a);
		});
		routes.put("/photo/upload", this::upload);
		routes.put("/bbs/posts", p -> ok(postList(p, -1)));
		routes.put("/bbs/myposts", p -> {
			User u = me(p);
			return u == null ? fail(NEED_LOGIN) : ok(postList(p, u.uid));
		});
		routes.put("/bbs/info", this::postInfo);
		routes.put("/bbs/post", this::newPost);
		routes.put("/bbs/del", p -> {
			User u = me(p);
			if (u == null)
				return fail(NEED_LOGIN);
			Post post = store.posts.get(num(p, "postid", -1));
			if (post == null || post.uid != u.uid)
				return fail("帖子不存在或不是你的帖子");
			store.posts.remove(post.id);
			return ok("ok");
		});
		routes.put("/bbs/cmt", this::comment);
	}

	// ---- accounts

	/** The login host's root path: plain text "uid,token", anything else is a failure. */
	private String login(Map<String, String> p) {
		User u = store.byPhone(str(p, "mobile").trim());
		if (u == null || !u.password.equals(p.get("password")))
			return "用户名或密码错误";
		if (p.containsKey("userType") && !u.utype.equals(p.get("userType")))
			return "该账号不是教练账号";
		return u.uid + "," + store.issueToken(u.uid);
	}

	private JSONObject smsSend(Map<String, String> p) throws JSONException {
		String phone = str(p, "phone").trim();
		if (!phone.matches("1\\d{10}"))
			return fail("手机号码格式不正确");
		boolean reset = "1".equals(str(p, "op").trim());
		User u = store.byPhone(phone);
		if (!reset && u != null)
			return fail("该手机号已注册");
		if (reset && u == null)
			return fail("该手机号尚未注册");
		String code = store.newCode();
		store.smsCodes.put(phone, new Store.Code(code, System.currentTimeMillis()));
		System.out.println("[standin] SMS code for " + phone + ": " + code);
		return ok("验证码已发送");
	}

	/** Checks phone + SMS code; msg is a token for the next step (register or reset). */
	private JSONObject smsValid(Map<String, String> p) throws JSONException {
		String phone = str(p, "phone").trim();
		Store.Code c = store.smsCodes.get(phone);
		if (c == null || !c.code.equals(str(p, "scode").trim()))
			return fail("验证码错误");
		if (System.currentTimeMillis() - c.issued > 10 * 60 * 1000L)
			return fail("验证码已过期，请重新获取");
		store.smsCodes.remove(phone);
		String token = store.newToken();
		store.smsTokens.put(token, phone);
		return ok(token);
	}

	private JSONObject named(Map<String, String> p) throws JSONException {
		String phone = str(p, "phone").trim(), name = str(p, "name").trim();
		if (!phone.equals(store.smsTokens.get(str(p, "token"))))
			return fail("验证已失效，请重新获取验证码");
		if (name.isEmpty() || name.length() > 20)
			return fail("请填写1-20个字的名字");
		store.pendingNames.put(phone, name);
		User u = store.byPhone(phone);
		if (u != null)
			u.name = name;
		return ok("ok");
	}

	private JSONObject register(Map<String, String> p) throws JSONException {
		String phone = str(p, "phone").trim(), pwd = str(p, "pwd");
		if (!phone.equals(store.smsTokens.get(str(p, "token"))))
			return fail("验证已失效，请重新获取验证码");
		if (store.byPhone(phone) != null)
			return fail("该手机号已注册");
		if (pwd.length() < 6 || pwd.length() > 16)
			return fail("密码长度应为6-16位");
		String name = str(p, "name").trim().isEmpty() ? store.pendingNames.getOrDefault(phone, "") : p.get("name").trim();
		if (name.isEmpty())
			return fail("请填写名字");
		User u = new User();
		u.uid = store.nextUid++;
		u.phone = phone;
		u.password = pwd;
		u.name = name;
		u.utype = str(p, "utype").isEmpty() ? "1" : p.get("utype");
		store.users.put(u.uid, u);
		store.smsTokens.remove(p.get("token"));
		store.pendingNames.remove(phone);
		return ok("注册成功");
	}

	private JSONObject changePassword(Map<String, String> p) throws JSONException {
		String phone = str(p, "phone").trim(), pwd = str(p, "pwd");
		if (!phone.equals(store.smsTokens.get(str(p, "token"))))
			return fail("验证已失效，请重新获取验证码");
		User u = store.byPhone(phone);
		if (u == null)
			return fail("该手机号尚未注册");
		if (pwd.length() < 6 || pwd.length() > 16)
			return fail("密码长度应为6-16位");
		u.password = pwd;
		store.smsTokens.remove(p.get("token"));
		return ok("密码重置成功");
	}

	private JSONObject updatePassword(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		if (!u.password.equals(str(p, "op")))
			return fail("原密码错误");
		String np = str(p, "np");
		if (np.length() < 6 || np.length() > 16)
			return fail("新密码长度应为6-16位");
		u.password = np;
		return ok("ok");
	}

	private JSONObject updateCoach(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		int sex = num(p, "sex", -1), age = num(p, "age", -1);
		if (sex != 0 && sex != 1)
			return fail("性别无效");
		if (age < 1 || age > 120)
			return fail("年龄无效");
		u.sex = sex;
		u.age = age;
		return ok("ok");
	}

	/** The home screen's profile and statistics, counted from the coach's orders and reviews. */
	private JSONObject coachInfo(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		int todayOrders = 0, todayIn = 0, hisIn = 0, orderNum = 0, served = 0, reviews = 0;
		double td = 0, zl = 0, nr = 0, star = 0;
		for (Order o : store.orders.values()) {
			if (o.coach != u.uid)
				continue;
			orderNum++;
			boolean today = o.date.equals(LocalDate.now());
			boolean paid = o.state != 0 && o.state != 9;
			if (today && o.state != 9)
				todayOrders++;
			if (paid) {
				hisIn += o.price * o.hour;
				if (today)
					todayIn += o.price * o.hour;
			}
			if (o.state == 8)
				served++;
			if (o.review != null) {
				reviews++;
				td += o.review.td;
				zl += o.review.zl;
				nr += o.review.nr;
				star += o.review.score();
			}
		}
		JSONObject m = new JSONObject();
		m.put("ispass", u.ispass).put("tx", u.tx).put("rname", u.name).put("sex", u.sex).put("phone", u.phone);
		m.put("today_orders", todayOrders).put("today_in", todayIn).put("his_in", hisIn).put("fav", u.fav);
		m.put("star", avg(star, reviews)).put("td", avg(td, reviews)).put("zl", avg(zl, reviews)).put("nr", avg(nr, reviews));
		m.put("level", u.level).put("order_num", orderNum).put("age", u.age).put("serv_num", served);
		m.put("thumb", u.thumb).put("typeid", u.typeid).put("cmt_num", reviews);
		return ok(m);
	}

	private static double avg(double sum, int n) {
		return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
	}

	// ---- orders

	private JSONObject orderList(Map<String, String> p, int[] states, boolean week, boolean score) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		JSONArray a = new JSONArray();
		for (Order o : store.orders.values()) {
			if (o.coach != u.uid || !in(o.state, states))
				continue;
			User c = store.users.get(o.customer);
			JSONObject r = new JSONObject().put("orderid", o.id).put("tx", c == null ? "" : c.tx).put("hour", o.hour)
					.put("state", o.state).put("date", o.date.format(Store.ORDER_DATE)).put("time", o.time);
			if (week)
				r.put("week", Store.week(o.date));
			if (score && o.review != null)
				r.put("score", o.review.score());
			a.put(r);
		}
		return ok(a);
	}

	private static boolean in(int v, int[] set) {
		for (int s : set)
			if (s == v)
				return true;
		return false;
	}

	private Order myOrder(User u, Map<String, String> p) {
		Order o = store.orders.get(num(p, "id", -1));
		return o != null && o.coach == u.uid ? o : null;
	}

	private JSONObject orderInfo(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		Order o = myOrder(u, p);
		if (o == null)
			return fail("订单不存在");
		User c = store.users.get(o.customer);
		JSONObject m = new JSONObject().put("uid", o.customer).put("tx", c.tx).put("name", c.name).put("sex", c.sex)
				.put("hour", o.hour).put("pxdd", o.pxdd).put("date", o.date.format(Store.ORDER_DATE))
				.put("time", o.time).put("type", o.state).put("iscmt", o.review == null ? 0 : 1);
		if (o.review != null)
			m.put("td", o.review.td).put("zl", o.review.zl).put("nr", o.review.nr).put("comment", o.review.comment);
		return ok(m);
	}

	/** Starts the lesson the customer asked to start: state 2 (申请开始) becomes 3 (服务中). */
	private JSONObject confirm(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		Order o = myOrder(u, p);
		if (o == null)
			return fail("订单不存在");
		if (o.state != 2)
			return fail("学员尚未申请开始，不能开始课程");
		o.state = 3;
		return ok("课程已经开始");
	}

	/** Reviews of the coach's orders (uid only, as the app sends it), newest first. */
	private JSONObject reviews(Map<String, String> p) throws JSONException {
		int coach = num(p, "uid", -1);
		if (!store.users.containsKey(coach))
			return fail("用户不存在");
		List<Order> list = new ArrayList<>();
		for (Order o : store.orders.values())
			if (o.coach == coach && o.review != null)
				list.add(o);
		list.sort((a, b) -> b.review.date.compareTo(a.review.date));
		JSONArray a = new JSONArray();
		for (Order o : list) {
			User c = store.users.get(o.customer);
			Review r = o.review;
			JSONArray cmts = new JSONArray().put(new JSONObject().put("id", r.id).put("pid", "0")
					.put("comment", r.comment).put("date", r.date));
			for (String[] re : r.replies)
				cmts.put(new JSONObject().put("id", re[0]).put("pid", re[1]).put("comment", re[2]).put("date", re[3]));
			a.put(new JSONObject().put("order_id", o.id).put("tx", c.tx).put("name", c.name).put("score", r.score())
					.put("cmts", cmts));
		}
		return ok(a);
	}

	private JSONObject reply(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		Order o = store.orders.get(num(p, "oid", -1));
		if (o == null || o.coach != u.uid || o.review == null)
			return fail("评论不存在");
		String pid = str(p, "pid").trim();
		if (pid.isEmpty() || pid.equals("0") || pid.equals("null"))
			pid = o.review.id;
		boolean known = pid.equals(o.review.id);
		for (String[] re : o.review.replies)
			known |= re[0].equals(pid);
		if (!known)
			return fail("评论不存在");
		if (str(p, "text").trim().isEmpty())
			return fail("回复内容不能为空");
		o.review.replies.add(new String[] { String.valueOf(store.nextCommentId++), pid, p.get("text").trim(),
				LocalDate.now().format(Store.DAY) });
		return ok("回复成功");
	}

	// ---- course

	private JSONObject courseInfo(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		Course c = store.courses.getOrDefault(u.uid, new Course());
		JSONArray photos = new JSONArray();
		for (String url : c.photos)
			photos.put(new JSONObject().put("url", url));
		return ok(new JSONObject().put("servid", c.servid).put("servname", c.servname).put("price", c.price)
				.put("adv", c.adv).put("flow", c.flow).put("photo", photos).put("sign", c.sign));
	}

	private JSONObject publish(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		int price = num(p, "price", -1);
		if (price <= 0)
			return fail("请填写正确的价格");
		Course c = new Course();
		c.price = price;
		c.servid = str(p, "servid");
		c.servname = str(p, "servname");
		c.adv = str(p, "adv");
		c.flow = str(p, "flow");
		c.sign = str(p, "sign");
		for (String url : str(p, "photo").split(";"))
			if (!url.trim().isEmpty())
				c.photos.add(url.trim());
		store.courses.put(u.uid, c);
		return ok("保存成功");
	}

	// ---- photos

	private JSONObject upload(Map<String, String> p) throws JSONException {
		byte[] bytes;
		try {
			bytes = Base64.getMimeDecoder().decode(str(p, "imagedata"));
		} catch (IllegalArgumentException e) {
			return fail("图片数据无效");
		}
		String name = bytes.length == 0 ? null : store.addImage(bytes);
		if (name == null)
			return fail("图片数据无效");
		int dot = name.lastIndexOf('.');
		return ok(new JSONObject().put("url", store.base + "/photo/" + name).put("thumb",
				store.base + "/photo/" + name.substring(0, dot) + "_thumb" + name.substring(dot)));
	}

	// ---- board

	private JSONArray postList(Map<String, String> p, int ownerUid) throws JSONException {
		int lastId = num(p, "lastid", Integer.MAX_VALUE);
		JSONArray a = new JSONArray();
		for (Post post : store.posts.headMap(lastId, false).descendingMap().values()) {
			if (ownerUid >= 0 && post.uid != ownerUid)
				continue;
			a.put(postJson(post));
			if (a.length() == PAGE)
				break;
		}
		return a;
	}

	private static JSONObject postJson(Post post) throws JSONException {
		JSONArray photos = new JSONArray();
		for (String url : post.photos)
			photos.put(new JSONObject().put("url", url));
		return new JSONObject().put("id", post.id).put("uid", post.uid).put("uname", post.uname).put("tx", post.tx)
				.put("text", post.text).put("photo", post.photos.isEmpty() ? "" : photos.toString())
				.put("date", post.date).put("time", post.time).put("zfnum", post.zfnum)
				.put("plnum", post.comments.size());
	}

	private JSONObject postInfo(Map<String, String> p) throws JSONException {
		Post post = store.posts.get(num(p, "postid", -1));
		if (post == null)
			return fail("帖子不存在");
		JSONArray cmts = new JSONArray();
		for (Comment c : post.comments)
			cmts.put(new JSONObject().put("uid", c.uid).put("uname", c.uname).put("date", c.date)
					.put("comment", c.comment).put("tx", c.tx));
		return ok(postJson(post).put("cmts", cmts));
	}

	/** A new post; postid names the post being forwarded (its forward count goes up). */
	private JSONObject newPost(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		if (str(p, "text").trim().isEmpty())
			return fail("内容不能为空");
		Post post = new Post();
		post.id = store.nextPost++;
		post.uid = u.uid;
		post.uname = str(p, "uname").trim().isEmpty() ? u.name : p.get("uname").trim();
		post.tx = u.tx;
		post.text = p.get("text");
		LocalDateTime now = LocalDateTime.now();
		post.date = now.format(Store.DAY);
		post.time = now.format(Store.CLOCK);
		for (String url : str(p, "photo").split(";"))
			if (!url.trim().isEmpty())
				post.photos.add(url.trim());
		Post source = store.posts.get(num(p, "postid", -1));
		if (source != null)
			source.zfnum++;
		store.posts.put(post.id, post);
		return ok(new JSONObject().put("id", post.id));
	}

	/** type 1 comments on the post; type 2 replies to the comment author whose uid is cmtid. */
	private JSONObject comment(Map<String, String> p) throws JSONException {
		User u = me(p);
		if (u == null)
			return fail(NEED_LOGIN);
		Post post = store.posts.get(num(p, "postid", -1));
		if (post == null)
			return fail("帖子不存在");
		String text = str(p, "text").trim();
		if (text.isEmpty())
			return fail("评论内容不能为空");
		if (num(p, "type", 1) == 2) {
			User to = store.users.get(num(p, "cmtid", -1));
			if (to != null)
				text = "回复 " + to.name + ": " + text;
		}
		Comment c = new Comment();
		c.uid = u.uid;
		c.uname = str(p, "uname").trim().isEmpty() ? u.name : p.get("uname").trim();
		c.tx = u.tx;
		c.date = Store.now();
		c.comment = text;
		post.comments.add(c);
		return ok("ok");
	}

	private static final String CONDUCT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
			+ "<meta name=\"viewport\" content=\"width=device-width\"><title>教练员行为规范</title></head><body>"
			+ "<h2>教练员行为规范</h2><ol>"
			+ "<li>如实填写个人资料与资质，不冒用他人身份。</li>"
			+ "<li>按约定的时间和地点上课，因故不能上课须提前告知学员。</li>"
			+ "<li>尊重学员，耐心讲解，注意训练安全。</li>"
			+ "<li>不在平台外私下收费，不发布虚假或违法信息。</li>"
			+ "<li>认真对待学员的评价和建议，及时回复。</li>"
			+ "</ol><p>注册即表示您同意遵守以上规范。</p></body></html>";
}
