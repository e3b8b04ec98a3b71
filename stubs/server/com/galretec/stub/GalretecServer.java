// Stands in for the galretec SDK server (its REST API under /api/* and /pay/*, and its pay page): a local
// HTTP server on 127.0.0.1 that keeps accounts, device login logs, SMS codes, tokens and orders in memory.
// YSDK logins are checked with the YSDK stand-in's sign-in record, YSDK orders paid from its balances.
package com.galretec.stub;

import com.galretec.sdk.utils.Md5Util;
import com.galretec.sdk.utils.ParamUtils;
import com.google.gson.JsonParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.h5.stub.H5Server;
import com.tencent.ysdk.api.YSDKApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalretecServer {

	private static class Account {
		int memberId;
		String userName;
		String password;
		String mobile = "";
		String token;
	}

	private final HttpServer server;
	/** The H5 shell's API, on the same server. */
	public final H5Server h5 = new H5Server();
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, List<Account>> deviceLogs = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	/** order id -> {status, cpstatus, game coins}; status "2" once paid. */
	private final Map<String, String[]> orders = new HashMap<>();
	private final Map<Integer, String> roles = new HashMap<>();
	private int nextMemberId = 10001;
	private int nextOrder = 1;
	/** The platform fuseopen names: "" for the SDK's own screens, any other name for YSDK. */
	private volatile String platform = "";
	/** What payswitch answers: 2 sends YSDK pay to the web pay page. */
	private volatile int paySwitch = 1;

	private static final List<String> PATHS = Arrays.asList("/api/system/fuseopen", "/api/user/imeiuserlog",
			"/api/user/delImeiuserlog", "/api/user/login", "/api/user/register", "/api/user/regone",
			"/api/user/sendsmscode", "/api/user/regmobile", "/api/user/uproleinfo", "/api/user/logout",
			"/pay/pay/queryorder", "/api/ysdk/checktoken", "/api/system/payswitch", "/api/ysdk/preorder",
			"/api/ysdk/getbalancem");

	private GalretecServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.createContext("/api/sdk/", h5::handle);
		com.dordavex.stub.BlendServer.attach(server);
		server.createContext("/Api/Fusion/", new com.dordavex.stub.FusionServer());
	}

	public static GalretecServer start() throws IOException {
		GalretecServer s = new GalretecServer();
		s.server.start();
		return s;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The last code issued for this phone; a real server would text it to the phone. */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	public void usePlatform(String name) {
		platform = name;
	}

	public void usePaySwitch(int value) {
		paySwitch = value;
	}

	/** The pay channel's notice that an order was paid (no pay channel stands behind the pay page). */
	public synchronized void notifyPaid(String orderId) {
		orders.get(orderId)[0] = "2";
		orders.get(orderId)[1] = "2";
	}

	private void handle(HttpExchange ex) throws IOException {
		if (ex.getRequestURI().getPath().equals("/pay/pay/index")) {
			String query = ex.getRequestURI().getRawQuery();
			// the page URL carries the encoded values unescaped: a "+" there is Base64, not a space
			String page = payPage(parseForm(query == null ? "" : query.replace("+", "%2B")));
			byte[] body = page.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			ex.sendResponseHeaders(page.startsWith("<") ? 200 : 403, body.length);
			ex.getResponseBody().write(body);
			ex.close();
			return;
		}
		Map<String, String> form = parseForm(readBody(ex.getRequestBody()));
		JsonObject reply = answer(ex.getRequestURI().getPath(), form);
		if (reply == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JsonObject answer(String path, Map<String, String> form) {
		if (!PATHS.contains(path)) {
			return null;
		}
		if (!sign(form).equals(form.get("skin"))) {
			return error("401", "签名错误");
		}
		String device = field(form, "androidId");
		if (device.isEmpty()) {
			device = field(form, "imei");
		}
		JsonObject data = new JsonObject();
		switch (path) {
			case "/api/system/fuseopen":
				data.addProperty("platform", platform);
				return ok(data);
			case "/api/user/imeiuserlog": {
				JsonArray log = new JsonArray();
				for (Account a : deviceLog(device)) {
					JsonObject item = new JsonObject();
					item.addProperty("username", a.userName);
					item.addProperty("password", a.password);
					log.add(item);
				}
				data.add("userLog", log);
				return ok(data);
			}
			case "/api/user/delImeiuserlog":
				deviceLog(device).remove(accounts.get(field(form, "userName")));
				return ok(data);
			case "/api/user/login": {
				String name = field(form, "userName");
				String password = field(form, "password");
				if (name.isEmpty() || password.isEmpty()) {
					return error("201", "账号或密码不能为空");
				}
				Account a = accounts.containsKey(name) ? accounts.get(name) : byMobile(name);
				if (a == null || !a.password.equals(password)) {
					return error("201", "账号或密码错误");
				}
				return loggedIn(a, device);
			}
			case "/api/user/register": {
				String name = field(form, "userName");
				String password = field(form, "password");
				if (name.isEmpty() || password.isEmpty()) {
					return error("201", "账号或密码不能为空");
				}
				if (accounts.containsKey(name)) {
					return error("201", "账号已存在");
				}
				return loggedIn(create(name, password, ""), device);
			}
			case "/api/user/regone": {
				String name;
				do {
					name = String.format("sw%06d", random.nextInt(1000000));
				} while (accounts.containsKey(name));
				String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
				StringBuilder password = new StringBuilder();
				for (int i = 0; i < 8; i++) {
					password.append(chars.charAt(random.nextInt(chars.length())));
				}
				JsonObject user = new JsonObject();
				user.addProperty("userName", name);
				user.addProperty("password", password.toString());
				data.add("userInfo", user);
				return ok(data);
			}
			case "/api/user/sendsmscode": {
				String mobile = field(form, "mobile");
				if (!mobile.matches("1\\d{10}")) {
					return error("201", "手机号格式错误");
				}
				smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
				return ok(data);
			}
			case "/api/user/regmobile": {
				String mobile = field(form, "mobile");
				String code = smsCodes.get(mobile);
				if (code == null || !code.equals(field(form, "verification"))) {
					return error("201", "验证码错误");
				}
				if (accounts.containsKey(mobile) || byMobile(mobile) != null) {
					return error("201", "该手机号已注册");
				}
				return loggedIn(create(mobile, field(form, "password"), mobile), device);
			}
			case "/api/user/uproleinfo": {
				Account a = member(form);
				if (a == null) {
					return error("202", "登录已失效");
				}
				roles.put(a.memberId, field(form, "roleInfo"));
				return ok(data);
			}
			case "/api/user/logout": {
				Account a = member(form);
				if (a == null) {
					return error("202", "登录已失效");
				}
				a.token = null;
				return ok(data);
			}
			case "/api/ysdk/checktoken": {
				String openKey = field(form, "ysdkOpenKey");
				String openId = YSDKApi.openIdOf(openKey);
				if (openId == null || !Md5Util.md5(field(form, "timeStamp") + openKey).equals(field(form, ""))) {
					return error("201", "登录验证失败");
				}
				Account a = accounts.get("ysdk_" + openId);
				return loggedIn(a != null ? a : create("ysdk_" + openId, openKey, ""), device);
			}
			case "/api/system/payswitch":
				if (member(form, field(form, "userToken")) == null) {
					return error("202", "登录已失效");
				}
				data.addProperty("paySwitch", paySwitch);
				return ok(data);
			case "/api/ysdk/preorder": {
				if (member(form) == null) {
					return error("202", "登录已失效");
				}
				String orderId = newOrder(field(form, "orderInfo"));
				JsonObject order = new JsonObject();
				order.addProperty("orderId", orderId);
				order.addProperty("gmCnt", Integer.parseInt(orders.get(orderId)[2]));
				data.add("orderInfo", order);
				return ok(data);
			}
			case "/api/ysdk/getbalancem": {
				String openKey = field(form, "ysdkOpenKey");
				String openId = YSDKApi.openIdOf(openKey);
				String[] order = orders.get(field(form, "orderId"));
				if (openId == null || !Md5Util.md5(field(form, "timeStamp") + openKey).equals(field(form, ""))) {
					return error("201", "登录验证失败");
				}
				if (order == null) {
					return error("201", "订单不存在");
				}
				if (!"2".equals(order[0]) && YSDKApi.debit(openId, Integer.parseInt(order[2]))) {
					order[0] = "2";
					order[1] = "2";
				}
				JsonObject status = new JsonObject();
				status.addProperty("status", order[0]);
				status.addProperty("cpstatus", order[1]);
				data.add("orderInfo", status);
				return ok(data);
			}
			default: {
				String[] order = orders.get(field(form, "orderId"));
				if (order == null) {
					return error("201", "订单不存在");
				}
				data.addProperty("status", order[0]);
				data.addProperty("cpstatus", order[1]);
				return ok(data);
			}
		}
	}

	/** A new unpaid order for the client's order JSON; 10 game coins a yuan. */
	private String newOrder(String orderInfo) {
		double price = JsonParser.parseString(orderInfo).getAsJsonObject().get("product_price").getAsDouble();
		String orderId = String.format("SW%08d", nextOrder++);
		orders.put(orderId, new String[]{"1", "1", String.valueOf(Math.round(price * 10))});
		return orderId;
	}

	/** The pay page for a logged-in member: a new order and the channels, which call the page's JS bridge. */
	private synchronized String payPage(Map<String, String> query) {
		if (member(query) == null) {
			return "登录已失效";
		}
		String orderInfo = field(query, "orderInfo");
		String orderId = newOrder(orderInfo);
		double price = JsonParser.parseString(orderInfo).getAsJsonObject().get("product_price").getAsDouble();
		String alipay = "out_trade_no=" + orderId + "&total_amount=" + String.format("%.2f", price);
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>充值中心</title></head><body>"
				+ "<p id=\"order\">" + orderId + "</p><p>" + String.format("%.2f", price) + " 元</p>"
				+ "<button onclick=\"window[''].payType('alitype', '" + alipay + "')\">支付宝</button>"
				+ "<a href=\"weixin://wap/pay?prepay_id=" + orderId + "\">微信支付</a>"
				+ "<button onclick=\"window[''].payFail('" + orderId + "', " + price + ", true, '')\">已完成支付</button>"
				+ "</body></html>";
	}

	private Account create(String name, String password, String mobile) {
		Account a = new Account();
		a.memberId = nextMemberId++;
		a.userName = name;
		a.password = password;
		a.mobile = mobile;
		accounts.put(name, a);
		return a;
	}

	private Account byMobile(String mobile) {
		for (Account a : accounts.values()) {
			if (a.mobile.equals(mobile)) {
				return a;
			}
		}
		return null;
	}

	private JsonObject loggedIn(Account a, String device) {
		a.token = String.format("%032x", new BigInteger(128, random));
		List<Account> log = deviceLog(device);
		log.remove(a);
		log.add(a);
		JsonObject member = new JsonObject();
		member.addProperty("memberId", a.memberId);
		member.addProperty("userToken", a.token);
		member.addProperty("mobile", a.mobile);
		member.addProperty("userName", a.userName);
		JsonObject data = new JsonObject();
		data.add("memberInfo", member);
		return ok(data);
	}

	/** The account whose current token the request carries (memberId encoded, userToken plain), else null. */
	private Account member(Map<String, String> form) {
		return member(form, form.get("userToken"));
	}

	private Account member(Map<String, String> form, String token) {
		for (Account a : accounts.values()) {
			if (String.valueOf(a.memberId).equals(field(form, "memberId"))) {
				return a.token != null && a.token.equals(token) ? a : null;
			}
		}
		return null;
	}

	private List<Account> deviceLog(String device) {
		List<Account> log = deviceLogs.get(device);
		if (log == null) {
			log = new ArrayList<>();
			deviceLogs.put(device, log);
		}
		return log;
	}

	private static JsonObject ok(JsonElement data) {
		JsonObject o = new JsonObject();
		o.addProperty("errorCode", "200");
		o.addProperty("errorMsg", "");
		o.add("data", data);
		return o;
	}

	private static JsonObject error(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("errorCode", code);
		o.addProperty("errorMsg", msg);
		o.add("data", new JsonObject());
		return o;
	}

	/** A field as the client encoded it: Base64 of the UTF-8 bytes (XOR with the key, which is empty). */
	private static String field(Map<String, String> form, String name) {
		String v = form.get(name);
		if (v == null) {
			return "";
		}
		try {
			return new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	/** The client's own signature (ParamUtils) over all fields but skin, as sent. */
	private static String sign(Map<String, String> form) {
		Map<String, String> signed = new HashMap<>(form);
		signed.remove("skin");
		return ParamUtils.sign(signed);
	}

	/** A form body or query as name/value pairs; the one server's endpoint classes share it. */
	public static Map<String, String> parseForm(String body) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return form;
	}

	public static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) {
			buf.write(b, 0, n);
		}
		return new String(buf.toByteArray(), StandardCharsets.UTF_8);
	}
}
